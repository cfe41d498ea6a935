/*
 * Serves facies-column queries and edits. Depth repositioning of contacts and facies tops and
 * bottoms is delegated to commands from the command factory, run on the command stack manager.
 * Each object-based overload converts its argument to an index with the column's indexOf and calls
 * the index-based version. The used-nomenclature query sorts each attribute's value set in place
 * with a comparator chosen by attribute name and returns the same map the column supplied.
 */
package com.ixtedor.strataledge.descriptive.controller.model.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyColorValue;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.metamodel.OntologyValue;
import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.common.command.CommandStackManager;
import com.ixtedor.strataledge.descriptive.command.CommandFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IFaciesColumnController;
import com.ixtedor.strataledge.descriptive.model.IContact;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.ontology.metamodel.comparator.OntologyColorValueCodeComparator;
import com.ixtedor.strataledge.ontology.metamodel.comparator.OntologyDefinedValueIndexOrderingComparator;
import com.ixtedor.strataledge.ontology.metamodel.comparator.OntologyDefinedValueStringComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * See {@link IFaciesColumnController}.
 * 
 */
public class FaciesColumnControllerImpl implements IFaciesColumnController {

	/**
	 * Copies the set into a list, sorts it, then clears the set and re-adds the values in sorted
	 * order. That order survives only if the set keeps insertion order, as a LinkedHashSet does.
	 * Every element must be an OntologyColorValue, or the cast throws ClassCastException.
	 */
	private void sortColorByCode(Set<OntologyValue> colors,
			OntologyColorValueCodeComparator c) {
		
		List<OntologyColorValue> l = new ArrayList<OntologyColorValue>();
		for (OntologyValue v : colors) {
			l.add((OntologyColorValue) v);
		}
		
		Collections.sort(l, c);
		colors.clear();
		
		for (OntologyColorValue v : l) {
			colors.add(v);
		}
	}
	
	/**
	 * Same copy, sort and refill steps, for values that must all be OntologyDefinedValueIndex.
	 */
	private void sortNomenclature(Set<OntologyValue> nomenclature,
			OntologyDefinedValueIndexOrderingComparator c) {
		List<OntologyDefinedValueIndex> l = new ArrayList<OntologyDefinedValueIndex>();
		for (OntologyValue v : nomenclature) {
			l.add((OntologyDefinedValueIndex) v);
		}
		
		Collections.sort(l, c);
		nomenclature.clear();
		
		for (OntologyDefinedValueIndex v : l) {
			nomenclature.add(v);
		}
	}

	/**
	 * Same again, for values that must all be OntologyDefinedValueString.
	 */
	private void sortNomenclature(Set<OntologyValue> nomenclature,
			OntologyDefinedValueStringComparator c) {
		List<OntologyDefinedValueString> l = new ArrayList<OntologyDefinedValueString>();
		for (OntologyValue v : nomenclature) {
			l.add((OntologyDefinedValueString) v);
		}
		
		Collections.sort(l, c);
		nomenclature.clear();
		
		for (OntologyDefinedValueString v : l) {
			nomenclature.add(v);
		}
	}
	
	@Override
	public List<String> getNomenclatureAttributesUserOrdering(IFaciesColumn column) {
		return column.getNomenclatureAttributesUserOrdering();
	}

	@Override
	public Map<String, Set<OntologyValue>> getUsedNomenclature(IFaciesColumn column) {
		// The sets in this map are reordered in place, and this same map is returned.
		Map<String, Set<OntologyValue>> nomenclature = column.getUsedNomenclature();

		Iterator<Map.Entry<String, Set<OntologyValue>>> i = nomenclature.entrySet().iterator();
		
		// One instance of each comparator is shared across all attributes in this call. The color
		// comparator is created per color entry.
		OntologyDefinedValueStringComparator stringComparator = new OntologyDefinedValueStringComparator();
		OntologyDefinedValueIndexOrderingComparator indexComparator = 
			new OntologyDefinedValueIndexOrderingComparator();
		
		while (i.hasNext()) {
			Map.Entry<String, Set<OntologyValue>> e = i.next();
			String att = e.getKey();
			Set<OntologyValue> nomenc = e.getValue();
			
			if ("Grain Size".equals(att)) {
				sortNomenclature(nomenc, stringComparator);
			} else if ("Contact Type".equals(att)) {
				sortNomenclature(nomenc, stringComparator);
			} else if ("Rock Color".equals(att)) {
				sortColorByCode(nomenc, new OntologyColorValueCodeComparator());
			} else if ("Lithology".equals(att)) {
				sortNomenclature(nomenc, stringComparator);
			} else if ("Structure".equals(att)) {
				sortNomenclature(nomenc, stringComparator);
			} else if ("Fossil".equals(att)) {
				sortNomenclature(nomenc, stringComparator);
			} else if ("Sorting".equals(att)) {
				sortNomenclature(nomenc, indexComparator);
			} else if ("Roundness".equals(att)) {
				sortNomenclature(nomenc, indexComparator);
			} else if ("Sphericity".equals(att)) {
				sortNomenclature(nomenc, indexComparator);
			} else {
				// Any other attribute name stops the whole call, and attributes already visited
				// stay sorted.
				throw new IllegalArgumentException("CAN'T HANDLE THIS ATTRIBUTE FOR THE MOMENT: " + att);
			}
		}
		
		return nomenclature;
	}

	@Override
	public void repositionContact(IFaciesColumn column, int contactIndex, int newDepth) {
		Command c = CommandFactory.getInstance().newRepositionContactCommand(column, contactIndex, newDepth);
		CommandStackManager.getInstance().execute(c);
	}

	@Override
	public void repositionContact(IFaciesColumn column, IContact contact, int newDepth) {
		// Whatever column.indexOf reports for the contact is passed on as the index.
		repositionContact(column, column.indexOf(contact), newDepth);
	}

	@Override
	public void repositionFaciesBottom(IFaciesColumn column, int faciesIndex, int newDepth) {
		Command c = CommandFactory.getInstance().newFaciesRepositionBottomCommand(column, faciesIndex, newDepth);
		CommandStackManager.getInstance().execute(c);
	}

	@Override
	public void repositionFaciesBottom(IFaciesColumn column, IFacies facies, int newDepth) {
		// The facies is turned into its column index, and the index-based overload does the work.
		repositionFaciesBottom(column, column.indexOf(facies), newDepth);
	}
	
	@Override
	public void repositionFaciesTop(IFaciesColumn column, int faciesIndex, int newDepth) {
		Command c = CommandFactory.getInstance().newFaciesRepositionTopCommand(column, faciesIndex, newDepth);
		CommandStackManager.getInstance().execute(c);
	}

	@Override
	public void repositionFaciesTop(IFaciesColumn column, IFacies facies, int newDepth) {
		repositionFaciesTop(column, column.indexOf(facies), newDepth);
	}
}
