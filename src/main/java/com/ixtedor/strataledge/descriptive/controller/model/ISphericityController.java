/*
 * Extends the generic attribute controller for sphericity, adding lookup of iconified ontology
 * values by ID, listing of their nomenclature, and setting or removing the value on a sphericity
 * attribute.
 */
package com.ixtedor.strataledge.descriptive.controller.model;

import com.ixtedor.strataledge.descriptive.model.attribute.ISphericity;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

import java.util.List;

public interface ISphericityController extends IAttributeController<ISphericity, IOntologyDefinedValueStringIcon> {

	public IOntologyDefinedValueStringIcon getSphericityByID(Long id);

	public List<IOntologyDefinedValueStringIcon> listNomenclature();

	public void removeSphericity(ISphericity sphericity);

	public void setSphericity(ISphericity sphericity, IOntologyDefinedValueStringIcon ontSphericity);
}
