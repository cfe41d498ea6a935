package com.ixtedor.strataledge.descriptive.model.las.defaultimpl;

import com.ixtedor.strataledge.common.DataFormatter;
import com.ixtedor.strataledge.common.DataTable;
import com.ixtedor.strataledge.common.csv.ICSVHeader;
import com.ixtedor.strataledge.common.csv.defaultimpl.CSVHeader;
import com.ixtedor.strataledge.common.las.ILASModelBuilder;
import com.ixtedor.strataledge.common.las.LASBuilderFactory;
import com.ixtedor.strataledge.common.las.defaultimpl.AbstractLASModelBuilder;
import com.ixtedor.strataledge.common.las.defaultimpl.LASCurveAsciiSection;
import com.ixtedor.strataledge.common.las.defaultimpl.LASWellSection;
import com.ixtedor.strataledge.descriptive.model.EnumDescriptiveColumnType;
import com.ixtedor.strataledge.descriptive.model.IBox;
import com.ixtedor.strataledge.descriptive.model.IBoxColumn;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.descriptive.model.attribute.IContactType;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

class WellDescriptionLASBuilderImpl extends AbstractLASModelBuilder<String, IDescription> {

	protected WellDescriptionLASBuilderImpl() {
		super();
	}
	
	/**
	 * Appends rows of four cells each: depth, box, top contact, facies. A null contact cell means
	 * no contact starts at that depth. The facies column and the box column must both be present.
	 */
	private void fillLASTable(DataTable<String> dt) {
		
		IBoxColumn bc = (IBoxColumn) model.getDescriptiveColumn(EnumDescriptiveColumnType.BOX_COLUMN_TYPE);
		
		ILASModelBuilder<String, IBox> boxBuilder = LASBuilderFactory.getInstance().newBoxLASBuilder();
		
		IFaciesColumn facCol = (IFaciesColumn)model.getDescriptiveColumn(EnumDescriptiveColumnType.FACIES_COLUMN_TYPE);
		List<IFacies> facIntvls = facCol.getAllIntervals();
		
		ILASModelBuilder<String, IFacies> facBuilder = LASBuilderFactory.getInstance().newFaciesLASBuilder();
		
		ILASModelBuilder<String, IContactType> ctBuilder = LASBuilderFactory.getInstance().newContactTypeLASBuilder();
		
		//we keep track of boxes we've already written out so we can fill in any boxes that have depth 
		//but no matching facies
		Set<IBox> boxSet = new HashSet<IBox>();
		
		// Takes facies intervals from the front of the list until it is empty. Each interval is
		// handled once, in list order.
		while(facIntvls.size() > 0) {

			IFacies facIntvl = facIntvls.remove(0);
			
			facBuilder.setModel(facIntvl);
			 
			int ftop = facIntvl.getTopMeasure();
			int fbot = facIntvl.getBottomMeasure();

			// The box is looked up by the facies top depth, not matched by position. A cuttings
			// description has no box column, so it has no box at any depth.
			IBox boxIntvl = bc == null ? null : bc.getIntervalByDepth(ftop);
			
			if(boxIntvl == null) {
				//It is possible that there is no box for the facies interval depth
				//This means it is likely the box-edge defines the facies interval
				dt.putElement(DataFormatter.formatMachineNumber(ftop));
				boxBuilder.setModel(null);
				boxBuilder.toLAS(dt);
				
				ctBuilder.setModel((IContactType)facIntvl.getTopContact().getAttribute("Contact Type"));
				ctBuilder.toLAS(dt);
				
				facBuilder.toLAS(dt);
			} else {
				boxBuilder.setModel(boxIntvl);
				
				int btop = boxIntvl.getTopMeasure();

				// The box starts above this facies. Its top row is written only once, because
				// boxSet records every box that has been written.
				if(btop < ftop) {
					//This case indicates that the facies interval begins at a later depth than this box
					//it is bounded by another [still to be processed] facies interval.
					//i.e. the facies above has a distinct ontology value to this one, but both occupy the same box
					//Add the top box interval if we haven't written it to the table yet
					if(!boxSet.contains(boxIntvl)) {
						dt.putElement(DataFormatter.formatMachineNumber(btop));
						boxBuilder.setModel(boxIntvl);
						boxBuilder.toLAS(dt);
						
						//the contact has already been added to the previous record 
						//so we set the contact as null and skip because there is no top contact to write
						dt.putElement(null);
						
						//set the facies model to the facies that occupies this interval
						facBuilder.setModel(facCol.getIntervalByDepth(btop));
						facBuilder.toLAS(dt);
					}
					
					//switch back to this facies and add it
					facBuilder.setModel(facIntvl);
					dt.putElement(DataFormatter.formatMachineNumber(ftop));
					boxBuilder.toLAS(dt);
					
					//we have just added a contact
					ctBuilder.setModel((IContactType)facIntvl.getTopContact().getAttribute("Contact Type"));
					ctBuilder.toLAS(dt);
					
					facBuilder.toLAS(dt);

				} else if(btop > ftop) {
					//This case indicates that the box interval begins at a later depth than this facies
					//it is bounded by another facies interval.
					//i.e. the box above has a distinct ontology value to this one, but both occupy the same facies
					//Add the box interval.
					
					dt.putElement(DataFormatter.formatMachineNumber(ftop));
					boxBuilder.toLAS(dt);
					
					//we have just added a contact
					ctBuilder.setModel((IContactType)facIntvl.getTopContact().getAttribute("Contact Type"));
					ctBuilder.toLAS(dt);
					
					facBuilder.toLAS(dt);
					
					//If the box state has not been handled by a previous facies interval,
					//insert it here
					if(!boxSet.contains(boxIntvl)) {
						dt.putElement(DataFormatter.formatMachineNumber(btop));
						boxBuilder.toLAS(dt);
						
						//the contact has already been added
						//so we set the contact as null because there is no top contact to write
						dt.putElement(null);
						
						facBuilder.toLAS(dt);

					}
				} else {
					//otherwise they are equal and we insert them both
					// but include the contact for the facies
					dt.putElement(DataFormatter.formatMachineNumber(ftop));
					boxBuilder.toLAS(dt);		
					
					//we have just added a contact
					ctBuilder.setModel((IContactType)facIntvl.getTopContact().getAttribute("Contact Type"));
					ctBuilder.toLAS(dt);
					
					facBuilder.toLAS(dt);
				}
				
				//now add the lower box boundary if it is within the facies interval
				int bbot = boxIntvl.getBottomMeasure();
				// Adds a row only when the box ends strictly inside the facies. For example,
				// facies 100..300 with a box ending at 250 gives an extra row at 250.
				if(bbot > ftop && bbot < fbot) {
					dt.putElement(DataFormatter.formatMachineNumber(bbot));
					boxBuilder.toLAS(dt);
					dt.putElement(null);
					facBuilder.toLAS(dt);
				}
			}
			
			//store this box interval
			if(boxIntvl != null) {
				boxSet.add(boxIntvl);
			}
			
		}
		
		//we have now run out of facies
		//write down the contact for the last facies interval
		IFacies baseFacIntvl = facCol.getBaseInterval();
		int bottomFacD = baseFacIntvl.getBottomMeasure();
		dt.putElement(DataFormatter.formatMachineNumber(bottomFacD));
		
		IBox lastBox = bc == null ? null : bc.getIntervalByDepth(bottomFacD);
		boxBuilder.setModel(lastBox);
		boxBuilder.toLAS(dt);
		
		ctBuilder.setModel((IContactType)baseFacIntvl.getBaseContact().getAttribute("Contact Type"));

		ctBuilder.toLAS(dt);
		
		facBuilder.setModel(baseFacIntvl);
		facBuilder.toLAS(dt);
	}
	
	@Override
	public void toCSV(DataTable<String> dt) {
		// The header goes in first, so the data rows follow it in the table.
		ICSVHeader header = new CSVHeader();
		header.setModel(model);
		header.toCSV(dt);
		
		fillLASTable(dt);
		
	}

	@Override
	public void toLAS(DataTable<String> dt) {
		// The well section comes first, then the curve section, then the data rows. Changing this
		// order changes the output layout.
		LASWellSection wlsec = new LASWellSection(model);
		wlsec.toLAS(dt);
		
		LASCurveAsciiSection curvSec = new LASCurveAsciiSection(model);
		curvSec.toLAS(dt);
		
		fillLASTable(dt);
		
	}

}
