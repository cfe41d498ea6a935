/*
 * Holds a column's type and the ordered list of attribute configurations that belong to it.
 * Attributes are added one at a time through addAttributeConf and read back through getAttributes,
 * which hands out that same list.
 */
package com.ixtedor.strataledge.descriptive.model.configuration.defaultimpl;

import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.descriptive.model.configuration.IDescriptiveAttributeConf;
import com.ixtedor.strataledge.descriptive.model.configuration.IDescriptiveColumnConf;
import com.ixtedor.strataledge.metamodel.attribute.EnumOrientation;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is the implementation for the IDescriptiveColumnConf.
 *
 * @see IDescriptiveColumnConf
 */
public class DescriptiveColumnConfImpl implements IDescriptiveColumnConf {

	protected List<IDescriptiveAttributeConf> lstAttributeConf = new ArrayList<IDescriptiveAttributeConf>();
	
	protected EnumOrientation columnType;
	
	protected DescriptiveColumnConfImpl(EnumOrientation type) {
		// The type is stored as given; no validation happens here.
		this.columnType = type;
	}
	
	/**
	 * @see com.ixtedor.strataledge.descriptive.model.configuration.IDescriptiveColumnConf#addAttributeConf(com.ixtedor.strataledge.descriptive.model.configuration.IDescriptiveAttributeConf)
	 */
	@Override
	public void addAttributeConf(IDescriptiveAttributeConf conf) {
		if (!ValidatorUtils.validateNotNull(conf)) {
			throw new IllegalArgumentException();
		} else if (!this.lstAttributeConf.contains(conf)) {
			this.lstAttributeConf.add(conf);
		}
	}

	/**
	 * @see com.ixtedor.strataledge.descriptive.model.configuration.IDescriptiveColumnConf#getAttributes()
	 */
	@Override
	public List<IDescriptiveAttributeConf> getAttributes() {
		return lstAttributeConf;
	}

	@Override
	public EnumOrientation getDescriptiveColumnType() {
		return columnType;
	}
}
