/*
 * Controls attribute definitions by passing every call, unchanged, to an attribute D2D taken from
 * the D2D factory singleton when the controller is constructed. The controller keeps no state of
 * its own, so any caching lives behind the D2D and refreshCache simply forwards to it.
 */
package com.ixtedor.strataledge.descriptive.controller.model.meta.defaultimpl;

import com.ixtedor.strataledge.descriptive.controller.model.meta.IDynamicAttributeController;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.DescriptiveModelD2DFactory;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.IDynamicAttributeD2D;
import com.ixtedor.strataledge.metamodel.attribute.IAttribute;

import java.util.List;

class DynamicAttributeControllerImpl implements IDynamicAttributeController {

	private IDynamicAttributeD2D d2d;

	protected DynamicAttributeControllerImpl() {
		super();
		d2d = DescriptiveModelD2DFactory.getInstance().newDynamicAttributeD2D();
	}

	@Override
	public IAttribute load(Long ID) {
		return d2d.load(ID);
	}

	@Override
	public List<IAttribute> load() {
		return d2d.load();
	}

	@Override
	public void refreshCache() {
		d2d.refreshCache();
	}

	@Override
	public void save(IAttribute attribute) {
		d2d.save(attribute);
	}
}
