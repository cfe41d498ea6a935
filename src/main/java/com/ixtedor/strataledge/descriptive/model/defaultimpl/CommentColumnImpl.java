/*
 * Column holding comment intervals, ordered ascending, with a minimum interval length of 0.
 */
package com.ixtedor.strataledge.descriptive.model.defaultimpl;

import com.ixtedor.strataledge.descriptive.model.EnumDescriptiveColumnType;
import com.ixtedor.strataledge.descriptive.model.IComment;
import com.ixtedor.strataledge.descriptive.model.ICommentColumn;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;
import com.ixtedor.strataledge.descriptive.model.meta.defaultimpl.AbstractDescriptiveColumnImpl;
import com.ixtedor.strataledge.descriptive.model.meta.validator.IDescriptiveColumnValidator;
import com.ixtedor.strataledge.metamodel.attribute.EnumOrientation;

class CommentColumnImpl
	extends AbstractDescriptiveColumnImpl<IComment> implements ICommentColumn
{
	/**
	 * Calling the parent-taking superclass constructor and then throwing leaves this constructor
	 * unusable. Build instances with the validator-only constructor.
	 */
	public	CommentColumnImpl(IDescription parent,
		IDescriptiveColumnValidator validator)
	{
		super(parent, validator);
		throw new IllegalStateException(
			"This constructor is not supposed to be used.");
	}
	
	public CommentColumnImpl(IDescriptiveColumnValidator validator)
	{
		super(validator);
	}
	
	@Override
	public EnumOrientation getOrientation()
	{
		// Comment columns are ascendant, unlike box columns, which report DESCENDANT_COLUMN_TYPE.
		return EnumOrientation.ASCENDANT_COLUMN_TYPE;
	}
	
	@Override
	protected EnumDescriptiveColumnType initColumnType(
		)
	{
		return EnumDescriptiveColumnType.COMMENT_COLUMN_TYPE;
	}
	
	@Override
	protected int initMinimumIntervalLength()
	{
		return 0;
	}
}
