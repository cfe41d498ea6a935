/*
 * Reads country ontology codes, one at a time by ID or as the full nomenclature list, through a
 * country D2D object. DescriptiveModelD2DFactory creates that object once in the constructor. The
 * class only delegates and changes no data; unlike the other controllers shown, its constructor is
 * public.
 */
package com.ixtedor.strataledge.descriptive.controller.model.defaultimpl;

import com.ixtedor.strataledge.descriptive.controller.model.ICountryController;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.DescriptiveModelD2DFactory;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.ICountryD2D;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueCode;

import java.util.List;

class CountryControllerImpl implements ICountryController {

	private final ICountryD2D countryD2D;

	public CountryControllerImpl() {
		this.countryD2D = DescriptiveModelD2DFactory.getInstance().newCountryD2D();
	}

	@Override
	public IOntologyDefinedValueCode getCountryById(Long countryId) {
		return countryD2D.getCountryByID(countryId);
	}

	@Override
	public List<IOntologyDefinedValueCode> getNomenclature() {
		return countryD2D.getNomenclature();
	}
}
