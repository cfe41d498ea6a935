/*
 * Extends the generic attribute controller for roundness, adding lookup of iconified ontology
 * values by ID, listing of their nomenclature, and setting or removing the value on a roundness
 * attribute.
 */
package com.ixtedor.strataledge.descriptive.controller.model;

import com.ixtedor.strataledge.descriptive.model.attribute.IRoundness;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

import java.util.List;

public interface IRoundnessController extends IAttributeController<IRoundness, IOntologyDefinedValueStringIcon> {

	public IOntologyDefinedValueStringIcon getRoundnessByID(Long id);

	public List<IOntologyDefinedValueStringIcon> listNomenclature();

	public void removeRoundness(IRoundness roundness);

	public void setRoundness(IRoundness roundness, IOntologyDefinedValueStringIcon ontRoundness);
}
