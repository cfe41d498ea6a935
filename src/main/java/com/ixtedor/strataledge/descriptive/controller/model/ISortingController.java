/*
 * Extends the generic attribute controller for sorting, adding lookup of iconified ontology values
 * by ID, listing of their nomenclature, and setting or removing the value on a sorting attribute.
 */
package com.ixtedor.strataledge.descriptive.controller.model;

import com.ixtedor.strataledge.descriptive.model.attribute.ISorting;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

import java.util.List;

public interface ISortingController extends IAttributeController<ISorting, IOntologyDefinedValueStringIcon> {

	public IOntologyDefinedValueStringIcon getSortingById(Long id);

	public List<IOntologyDefinedValueStringIcon> listNomenclature();

	public void removeSorting(ISorting sorting);

	public void setSorting(ISorting sorting, IOntologyDefinedValueStringIcon ontSorting);
}
