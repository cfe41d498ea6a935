/*
 * Extends the generic attribute controller for rock colors, adding lookup of an ontology color by
 * ID, listing of the color nomenclature, retrieval of the rock class linked to a color, and
 * removal. Setting a color takes both the ontology color and a rock class.
 */
package com.ixtedor.strataledge.descriptive.controller.model;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.descriptive.model.attribute.IRockColor;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyColorValue;

import java.util.List;

public interface IRockColorController extends IAttributeController<IRockColor, IOntologyColorValue> {

	public IOntologyColorValue getRockColorByID(Long colorId);

	public OntologyDefinedValueString getRockColorRockClass(IOntologyColorValue color);

	public List<IOntologyColorValue> listNomenclature();

	public void removeRockColor(IRockColor color);

	public void setRockColor(IRockColor color, IOntologyColorValue ontColor, OntologyDefinedValueString rockClass);
}
