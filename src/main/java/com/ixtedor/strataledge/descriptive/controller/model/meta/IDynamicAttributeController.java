/*
 * Contract for loading attribute definitions singly or all together, saving one, and refreshing
 * the attribute cache.
 */
package com.ixtedor.strataledge.descriptive.controller.model.meta;

import com.ixtedor.strataledge.metamodel.attribute.IAttribute;

import java.util.List;

public interface IDynamicAttributeController {

	public IAttribute load(Long ID);
	
	public List<IAttribute> load();
	
	public void refreshCache();
	
	public void save(IAttribute attribute);

}
