/*
 * Comment interval defined by top and bottom measures, with a default of 0 to 0.
 */
package com.ixtedor.strataledge.descriptive.model.defaultimpl;

import com.ixtedor.strataledge.descriptive.model.IComment;
import com.ixtedor.strataledge.descriptive.model.meta.defaultimpl.AbstractDescriptiveInterval;
import com.ixtedor.strataledge.descriptive.model.meta.validator.IDescriptiveIntervalValidator;
import com.ixtedor.strataledge.descriptive.model.validator.ICommentValidator;

class CommentImpl extends AbstractDescriptiveInterval implements IComment
{
	public CommentImpl(int top, int bottom,
		IDescriptiveIntervalValidator validator)
	{
		super(top, bottom, validator);
	}

	public CommentImpl(ICommentValidator validator) {
		this(0, 0, validator);
	}
}
