/*
 * Builds a legend for the facies column of a description and appends it to a caller-supplied
 * LinearLayout. createLegend takes the facies column from the description, gets one inflated row
 * for each recognised nomenclature attribute that has used values, and adds those rows in order.
 * Each row shows the ontology attribute's name as a label and a GridView of the used values. The
 * GridView adapter varies by attribute: icons, colours, or icons with colours. The ontology is
 * read from the shared CacheSystem, and the used values and attribute order come from the facies
 * column controller.
 */
package com.ixtedor.strataledge.exporting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtedor.common.cache.CacheSystem;
import com.ixtedor.common.ontology.metamodel.OntologyValue;
import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;
import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IFaciesColumnController;
import com.ixtedor.strataledge.descriptive.model.EnumDescriptiveColumnType;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;
import com.ixtedor.strataledge.exporting.adapter.AndroidODVStringColorAdapter;
import com.ixtedor.strataledge.exporting.adapter.AndroidODVStringIconAdapter;
import com.ixtedor.strataledge.exporting.adapter.AndroidODVStringIconColorAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds only the Context and a controller, so one instance can build legends for any number of
 * descriptions.
 */
public class LegendViewBuilder {

	/**
	 * Used both to inflate each row layout and to construct the grid adapters.
	 */
	private Context context;
	/**
	 * Obtained once from the factory and reused for the attribute ordering and used-value lookups
	 * of every legend.
	 */
	private IFaciesColumnController faciesController;

	/**
	 * Protected, so instances come only from this package or subclasses.
	 */
	protected LegendViewBuilder(Context ctx) {
		context = ctx;
		faciesController = DescriptiveModelControllerFactory.getInstance()
				.newFaciesColumnController();

	}

	/**
	 * Casts the column stored under FACIES_COLUMN_TYPE to IFaciesColumn, so that column must
	 * implement it. Rows are appended to the given layout in place rather than to a new one.
	 */
	public LinearLayout createLegend(IDescription model, LinearLayout layout) {

		List<View> views = createFaciesColumnLegendRows((IFaciesColumn) model
				.getDescriptiveColumn(EnumDescriptiveColumnType.FACIES_COLUMN_TYPE));

		// Adds rows in list order, so the legend top-to-bottom follows the ordering built in
		// createFaciesColumnLegendRows.
		Iterator<View> iter = views.iterator();
		while (iter.hasNext()) {
			View v = iter.next();
			layout.addView(v);
		}

		// Returns null when no row was produced, even though the layout itself is then untouched;
		// callers must check for null before using the result.
		return views.isEmpty() ? null : layout;
	}

	private List<View> createFaciesColumnLegendRows(IFaciesColumn faciesModel) {

		// Collects one row per attribute that has used values and a matching branch below; may end
		// up empty.
		List<View> viewArray = new ArrayList<View>();

		// create legend rows

		ArrayList<String> nomenclatureNames = new ArrayList<String>(
				faciesController
						.getNomenclatureAttributesUserOrdering(faciesModel));
		// The controller's list is copied into a new ArrayList first, so inserting here leaves the
		// controller's list unchanged. Index 0 makes the contact row come first. For example,
		// ["Lithology", "Fossil"] becomes ["Contact Type", "Lithology", "Fossil"].
		nomenclatureNames.add(0, "Contact Type"); // add contact type to
													// beginning of list

		Map<String, Set<OntologyValue>> nomenclatureUsedMap = faciesController
				.getUsedNomenclature(faciesModel);

		// Continuing the example: if "Contact Type" maps to an empty set, "Lithology" to two
		// values and "Fossil" is absent from the map, only the Lithology row is built.
		for (String facieColumnLegendNomenclatureAttribute : nomenclatureNames) {

			Set usedAttributeNomenclature = nomenclatureUsedMap
					.get(facieColumnLegendNomenclatureAttribute);

			// Skipping both missing and empty entries keeps rows with a label but no grid items
			// out of the legend.
			if (usedAttributeNomenclature == null
					|| usedAttributeNomenclature.isEmpty())
				continue;

			LinearLayout layout = null;
			// The ontology and its two concepts are fetched on each iteration, but only after the
			// skip check, so unused attributes cost no lookup.
			ItfOntology facieColumnOntology = (ItfOntology) CacheSystem
					.getInstance().get(ItfOntology.class);

			ItfOntologyConcept sedimentaryFacieConcept = facieColumnOntology
					.getConcept("Sedimentary Facies");

			ItfOntologyConcept contactConcept = facieColumnOntology
					.getConcept("Contact");

			ItfOntologyAttribute facieAttribute;

			GridView gv;
			TextView label;

			// Contact Type is the only attribute resolved against the "Contact" concept. Every
			// other branch looks its name up on "Sedimentary Facies".
			if ("Contact Type"
					.equals(facieColumnLegendNomenclatureAttribute)) {

				// get the legend item
				facieAttribute = contactConcept
						.getAttribute(facieColumnLegendNomenclatureAttribute);

				layout = (LinearLayout) LayoutInflater.from(context).inflate(
						R.layout.report_image_legend_row_layout, null);
				gv = (GridView) layout
						.findViewById(R.id.gridviewLegendGroupForReportImage);

				label = (TextView) layout
						.findViewById(R.id.txtLabelForLegendGroup);

				// The label shows the name stored on the ontology attribute, not the key string
				// used for matching.
				label.setText(facieAttribute.getName());

				// Contact types are drawn as icons from the set of values actually used in the
				// column.
				gv.setAdapter(new AndroidODVStringIconAdapter(context,
						usedAttributeNomenclature));
				viewArray.add(layout);

			} else if ("Structure"
					.equals(facieColumnLegendNomenclatureAttribute)) {

				// get the legend item
				facieAttribute = sedimentaryFacieConcept
						.getAttribute(facieColumnLegendNomenclatureAttribute);

				layout = (LinearLayout) LayoutInflater.from(context).inflate(
						R.layout.report_image_legend_row_layout, null);
				gv = (GridView) layout
						.findViewById(R.id.gridviewLegendGroupForReportImage);

				label = (TextView) layout
						.findViewById(R.id.txtLabelForLegendGroup);

				label.setText(facieAttribute.getName());

				gv.setAdapter(new AndroidODVStringIconAdapter(context,
						usedAttributeNomenclature));
				viewArray.add(layout);

			} else if ("Lithology"
					.equals(facieColumnLegendNomenclatureAttribute)) {

				// get the legend item
				facieAttribute = sedimentaryFacieConcept
						.getAttribute(facieColumnLegendNomenclatureAttribute);

				layout = (LinearLayout) LayoutInflater.from(context).inflate(
						R.layout.report_image_legend_row_layout, null);
				gv = (GridView) layout
						.findViewById(R.id.gridviewLegendGroupForReportImage);

				label = (TextView) layout
						.findViewById(R.id.txtLabelForLegendGroup);

				label.setText(facieAttribute.getName());

				// Lithology is the only attribute given the combined icon-and-colour adapter.
				gv.setAdapter(new AndroidODVStringIconColorAdapter(context,
						usedAttributeNomenclature));
				viewArray.add(layout);

			} else if ("Rock Color"
					.equals(facieColumnLegendNomenclatureAttribute)) {

				// get the legend item
				facieAttribute = sedimentaryFacieConcept
						.getAttribute(facieColumnLegendNomenclatureAttribute);

				layout = (LinearLayout) LayoutInflater.from(context).inflate(
						R.layout.report_image_legend_row_layout, null);
				gv = (GridView) layout
						.findViewById(R.id.gridviewLegendGroupForReportImage);

				label = (TextView) layout
						.findViewById(R.id.txtLabelForLegendGroup);

				label.setText(facieAttribute.getName());

				// Rock Color uses the colour-only adapter, so its entries show colours without
				// icons.
				gv.setAdapter(new AndroidODVStringColorAdapter(context,
						usedAttributeNomenclature));
				viewArray.add(layout);

			} else if ("Fossil".equals(facieColumnLegendNomenclatureAttribute)) {

				// get the legend item
				facieAttribute = sedimentaryFacieConcept
						.getAttribute(facieColumnLegendNomenclatureAttribute);

				layout = (LinearLayout) LayoutInflater.from(context).inflate(
						R.layout.report_image_legend_row_layout, null);
				gv = (GridView) layout
						.findViewById(R.id.gridviewLegendGroupForReportImage);

				label = (TextView) layout
						.findViewById(R.id.txtLabelForLegendGroup);

				label.setText(facieAttribute.getName());

				// Fossil, Sorting, Roundness and Sphericity all use the icon adapter, like
				// Structure.
				gv.setAdapter(new AndroidODVStringIconAdapter(context,
						usedAttributeNomenclature));
				viewArray.add(layout);

			} else if ("Sorting"
					.equals(facieColumnLegendNomenclatureAttribute)) {

				// get the legend item
				facieAttribute = sedimentaryFacieConcept
						.getAttribute(facieColumnLegendNomenclatureAttribute);

				layout = (LinearLayout) LayoutInflater.from(context).inflate(
						R.layout.report_image_legend_row_layout, null);
				gv = (GridView) layout
						.findViewById(R.id.gridviewLegendGroupForReportImage);

				label = (TextView) layout
						.findViewById(R.id.txtLabelForLegendGroup);

				label.setText(facieAttribute.getName());

				gv.setAdapter(new AndroidODVStringIconAdapter(context,
						usedAttributeNomenclature));
				viewArray.add(layout);

			} else if ("Roundness"
					.equals(facieColumnLegendNomenclatureAttribute)) {

				// get the legend item
				facieAttribute = sedimentaryFacieConcept
						.getAttribute(facieColumnLegendNomenclatureAttribute);

				layout = (LinearLayout) LayoutInflater.from(context).inflate(
						R.layout.report_image_legend_row_layout, null);
				gv = (GridView) layout
						.findViewById(R.id.gridviewLegendGroupForReportImage);

				label = (TextView) layout
						.findViewById(R.id.txtLabelForLegendGroup);

				label.setText(facieAttribute.getName());

				gv.setAdapter(new AndroidODVStringIconAdapter(context,
						usedAttributeNomenclature));
				viewArray.add(layout);

			} else if ("Sphericity"
					.equals(facieColumnLegendNomenclatureAttribute)) {

				// get the legend item
				facieAttribute = sedimentaryFacieConcept
						.getAttribute(facieColumnLegendNomenclatureAttribute);

				layout = (LinearLayout) LayoutInflater.from(context).inflate(
						R.layout.report_image_legend_row_layout, null);
				gv = (GridView) layout
						.findViewById(R.id.gridviewLegendGroupForReportImage);

				label = (TextView) layout
						.findViewById(R.id.txtLabelForLegendGroup);

				label.setText(facieAttribute.getName());

				gv.setAdapter(new AndroidODVStringIconAdapter(context,
						usedAttributeNomenclature));
				viewArray.add(layout);

			}

		}

		// An attribute name that matches none of the branches above yields no row, even when it
		// has used values.
		return viewArray;

	}
}
