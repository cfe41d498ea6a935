/*
 * Gives read-only access to geodetic datum values, by ID or as the full nomenclature list, by
 * delegating to one IGeodeticDatumD2D made at construction.
 */
package com.ixtedor.strataledge.descriptive.controller.model.defaultimpl;

import com.ixtedor.strataledge.descriptive.controller.model.IGeodeticDatumController;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.DescriptiveModelD2DFactory;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.IGeodeticDatumD2D;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueCode;

import java.util.List;

public class GeodeticDatumControllerImpl implements IGeodeticDatumController
{
	/**
	 * Comes from DescriptiveModelD2DFactory rather than the DAO factory the sibling controllers
	 * use, and both lookups share it.
	 */
	private final IGeodeticDatumD2D datumD2D;
	
	public GeodeticDatumControllerImpl()
	{
		DescriptiveModelD2DFactory daof;
		
		daof = DescriptiveModelD2DFactory.getInstance();
		datumD2D = daof.newGeodeticDatumD2D();
	}
	
	@Override
	public IOntologyDefinedValueCode getGeodeticDatumByID(Long id)
	{
		return (datumD2D.getGeodeticDatumByID(id));
	}

	@Override
	public List<IOntologyDefinedValueCode> getNomenclature()
	{
		return (datumD2D.getNomenclature());
	}
}
