/*
 * Declares lookups of ontology-coded log measure units by ID or by abbreviation, listing of the
 * whole unit nomenclature, and assignment of a chosen coded unit to a measure-unit attribute.
 */
package com.ixtedor.strataledge.descriptive.controller.model;

import com.ixtedor.strataledge.descriptive.model.attribute.ILogMeasureUnit;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueCode;

import java.util.List;

public interface ILogMeasureUnitController {

	public IOntologyDefinedValueCode getLogMeasureUnitByID(Long id);

	public IOntologyDefinedValueCode getLogMeasureUnitByValue(String abbreviation);

	public List<IOntologyDefinedValueCode> listNomenclature();

	public void setLogMeasureUnit(ILogMeasureUnit measureUnit, IOntologyDefinedValueCode logMeasureUnit);
}
