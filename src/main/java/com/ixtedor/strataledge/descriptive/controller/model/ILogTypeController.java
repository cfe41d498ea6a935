/*
 * Declares lookups of colored ontology log types by ID or by value, and listing of their
 * nomenclature. A default color kept per type ID can be read, set or removed, and setLogType
 * assigns a coded type to a log-type attribute.
 */
package com.ixtedor.strataledge.descriptive.controller.model;

import com.ixtedor.strataledge.descriptive.model.attribute.ILogType;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueCodeColor;

import java.util.List;

public interface ILogTypeController {

	public String getDefaultLogTypeColor(Long id);

	public IOntologyDefinedValueCodeColor getLogTypeByID(Long id);

	public IOntologyDefinedValueCodeColor getLogTypeByValue(String type);

	public List<IOntologyDefinedValueCodeColor> listNomenclature();

	public void removeDefaultLogTypeColor(Long id);

	public void setDefaultLogTypeColor(Long id, String color);

	public void setLogType(ILogType logType, IOntologyDefinedValueCodeColor type);

}
