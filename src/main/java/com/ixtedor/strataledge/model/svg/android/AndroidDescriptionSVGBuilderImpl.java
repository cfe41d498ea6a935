/*
 * Lays out a description table as a row of SVG column builders placed left to right, each spanning
 * the full height from top to bottom. The constructor creates eleven fixed column builders through
 * the shared factory and registers them as children. onLayout gives the box column the
 * description's box column and every other column the facies column, placing each one a fixed
 * width after the previous. The width left up to the right edge is shared among percentage columns
 * that are rebuilt on every layout from the facies column's integer-measure dynamic attributes.
 * Model and context must be set before layout, since onLayout reads both.
 */
package com.ixtedor.strataledge.model.svg.android;

import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.svg.ISVGModelBuilder;
import com.ixtedor.strataledge.common.svg.SVGBuilderFactory;
import com.ixtedor.strataledge.common.svg.defaultimpl.AbstractSVGModelBuilder;
import com.ixtedor.strataledge.descriptive.model.EnumDescriptiveColumnType;
import com.ixtedor.strataledge.descriptive.model.IBoxColumn;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;
import com.ixtedor.strataledge.metamodel.attribute.IAttribute;
import com.ixtedor.strataledge.metamodel.attribute.IAttributeIntegerMeasureUnit;

import java.util.ArrayList;
import java.util.List;

class AndroidDescriptionSVGBuilderImpl extends AbstractSVGModelBuilder<IDescription>{
	/**
	 * Fixed widths, in the same units as the layout coordinates. Together they take
	 * 8+32+8+8+8+8+8+8+12+11+22 = 133 units, so with left = 0 the dynamic columns start at x =
	 * 133.
	 */
	private final static float BOX_COLUMN_WIDTH = 8f;
	private final static float GRAIN_SIZE_COLUMN_WIDTH = 32f;
	private final static float ROCK_COLOR_COLUMN_WIDTH = 8f;
	private final static float NAME_COLUMN_WIDTH = 8f;
	private final static float LITHOLOGY_COLUMN_WIDTH = 8f;
	private final static float STRUCTURES_COLUMN_WIDTH = 8f;
	private final static float FOSSIL_COLUMN_WIDTH = 8f;
	private final static float SORTING_COLUMN_WIDTH = 8f;
	private final static float ROUNDNESS_COLUMN_WIDTH = 12f;
	private final static float SPHERICITY_COLUMN_WIDTH = 11f;
	private final static float NOTES_COLUMN_WIDTH = 22f;
	
	/**
	 * Passed to every column builder, fixed and dynamic, so all table borders are drawn with the
	 * same stroke.
	 */
	private final static float DESCRIPTION_TABLE_STROKE_WIDTH = 0.5f;
	
	/**
	 * Kept because dynamic column builders are created later, in onLayout, and need the same scale
	 * as the fixed ones.
	 */
	private final Pair<Integer,Integer> scalePair;
	private final float headerHeight;
	
	private final ISVGModelBuilder<IBoxColumn> boxColumnBuilder;
	private final ISVGModelBuilder<IFaciesColumn> grainSizeColumnBuilder;
	private final ISVGModelBuilder<IFaciesColumn> rockColorColumnBuilder;
	private final ISVGModelBuilder<IFaciesColumn> faciesNameColumnBuilder;
	private final ISVGModelBuilder<IFaciesColumn> lithologyColumnBuilder;
	private final ISVGModelBuilder<IFaciesColumn> structureColumnBuilder;
	private final ISVGModelBuilder<IFaciesColumn> fossilColumnBuilder;
	private final ISVGModelBuilder<IFaciesColumn> sortingColumnBuilder;
	private final ISVGModelBuilder<IFaciesColumn> roundnessColumnBuilder;
	private final ISVGModelBuilder<IFaciesColumn> sphericityColumnBuilder;
	private final ISVGModelBuilder<IFaciesColumn> notesColumnBuilder;
	/**
	 * Holds only the builders made by the most recent onLayout, so they can be told apart from the
	 * fixed children and removed on the next pass.
	 */
	private final List<ISVGModelBuilder<IFaciesColumn>> dynamicAttributeColumnBuilders = new ArrayList<ISVGModelBuilder<IFaciesColumn>>();
	
	/**
	 * Children are added in the same order the columns are placed from left to right. Every column
	 * gets the same header height so the header cells line up across the table.
	 */
	protected AndroidDescriptionSVGBuilderImpl(Pair<Integer, Integer> scalePair, float fontSizePt, float headerHeight) {
		super(scalePair, fontSizePt);
		
		this.scalePair = scalePair;
		this.headerHeight = headerHeight;
		
		this.boxColumnBuilder = SVGBuilderFactory.getInstance().newBoxColumnSVGBuilder(scalePair, this.fontSizePt, this.headerHeight, DESCRIPTION_TABLE_STROKE_WIDTH);
		this.children.add(this.boxColumnBuilder);
		
		this.grainSizeColumnBuilder = SVGBuilderFactory.getInstance().newGrainSizeColumnSVGBuilder(scalePair, this.fontSizePt, this.headerHeight, DESCRIPTION_TABLE_STROKE_WIDTH);
		this.children.add(this.grainSizeColumnBuilder);
		
		this.rockColorColumnBuilder = SVGBuilderFactory.getInstance().newRockColorColumnSVGBuilder(scalePair, this.fontSizePt, this.headerHeight, DESCRIPTION_TABLE_STROKE_WIDTH);
		this.children.add(this.rockColorColumnBuilder);
		
		this.faciesNameColumnBuilder = SVGBuilderFactory.getInstance().newFaciesNameColumnSVGBuilder(scalePair, this.fontSizePt, this.headerHeight, DESCRIPTION_TABLE_STROKE_WIDTH);
		this.children.add(this.faciesNameColumnBuilder);
		
		this.lithologyColumnBuilder = SVGBuilderFactory.getInstance().newLithologyColumnSVGBuilder(scalePair, this.fontSizePt, this.headerHeight, DESCRIPTION_TABLE_STROKE_WIDTH);
		this.children.add(this.lithologyColumnBuilder);
		
		this.structureColumnBuilder = SVGBuilderFactory.getInstance().newStructureColumnSVGBuilder(scalePair, this.fontSizePt, this.headerHeight, DESCRIPTION_TABLE_STROKE_WIDTH);
		this.children.add(this.structureColumnBuilder);
		
		this.fossilColumnBuilder = SVGBuilderFactory.getInstance().newFossilColumnSVGBuilder(scalePair, this.fontSizePt, this.headerHeight, DESCRIPTION_TABLE_STROKE_WIDTH);
		this.children.add(this.fossilColumnBuilder);
		
		this.sortingColumnBuilder = SVGBuilderFactory.getInstance().newSortingColumnSVGBuilder(scalePair, this.fontSizePt, this.headerHeight, DESCRIPTION_TABLE_STROKE_WIDTH);
		this.children.add(this.sortingColumnBuilder);
		
		this.roundnessColumnBuilder = SVGBuilderFactory.getInstance().newRoundnessColumnSVGBuilder(scalePair, this.fontSizePt, this.headerHeight, DESCRIPTION_TABLE_STROKE_WIDTH);
		this.children.add(this.roundnessColumnBuilder);
		
		this.sphericityColumnBuilder = SVGBuilderFactory.getInstance().newSphericityColumnSVGBuilder(scalePair, this.fontSizePt, this.headerHeight, DESCRIPTION_TABLE_STROKE_WIDTH);
		this.children.add(this.sphericityColumnBuilder);
		
		this.notesColumnBuilder = SVGBuilderFactory.getInstance().newNotesColumnSVGBuilder(scalePair, this.fontSizePt, this.headerHeight, DESCRIPTION_TABLE_STROKE_WIDTH);
		this.children.add(this.notesColumnBuilder);
	}

	@Override
	public void onLayout(float left, float top, float right, float bottom) {
		// startX and endX walk across the table: each column takes [startX, startX + width], and
		// the next column starts at that endX.
		float startX = left;
		float endX = left;
		
		// The cast throws ClassCastException if the description returns a different column type
		// for this key.
		IBoxColumn boxColumn = ((IBoxColumn)model.getDescriptiveColumn(EnumDescriptiveColumnType.BOX_COLUMN_TYPE));
		
		this.boxColumnBuilder.setContext(this.context);
		this.boxColumnBuilder.setModel(boxColumn);
		endX = startX + BOX_COLUMN_WIDTH;
		this.boxColumnBuilder.layout(startX, top, endX, bottom);
		
		startX = endX;
		// A single facies column backs every remaining column; each builder draws a different
		// aspect of the same intervals.
		IFaciesColumn faciesColumn = ((IFaciesColumn)this.model.getDescriptiveColumn(EnumDescriptiveColumnType.FACIES_COLUMN_TYPE));
		
		this.grainSizeColumnBuilder.setContext(this.context);
		this.grainSizeColumnBuilder.setModel(faciesColumn);
		endX = startX + GRAIN_SIZE_COLUMN_WIDTH;
		this.grainSizeColumnBuilder.layout(startX, top, endX, bottom);
		
		startX = endX;
		this.rockColorColumnBuilder.setContext(this.context);
		this.rockColorColumnBuilder.setModel(faciesColumn);
		endX = startX + ROCK_COLOR_COLUMN_WIDTH;
		this.rockColorColumnBuilder.layout(startX, top, endX, bottom);
		
		startX = endX;
		this.faciesNameColumnBuilder.setContext(this.context);
		this.faciesNameColumnBuilder.setModel(faciesColumn);
		endX = startX + NAME_COLUMN_WIDTH;
		this.faciesNameColumnBuilder.layout(startX, top, endX, bottom);
		
		startX = endX;
		this.lithologyColumnBuilder.setContext(this.context);
		this.lithologyColumnBuilder.setModel(faciesColumn);
		endX = startX + LITHOLOGY_COLUMN_WIDTH;
		this.lithologyColumnBuilder.layout(startX, top, endX, bottom);
		
		startX = endX;
		this.structureColumnBuilder.setContext(this.context);
		this.structureColumnBuilder.setModel(faciesColumn);
		endX = startX + STRUCTURES_COLUMN_WIDTH;
		this.structureColumnBuilder.layout(startX, top, endX, bottom);
		
		startX = endX;
		this.fossilColumnBuilder.setContext(this.context);
		this.fossilColumnBuilder.setModel(faciesColumn);
		endX = startX + FOSSIL_COLUMN_WIDTH;
		this.fossilColumnBuilder.layout(startX, top, endX, bottom);

		startX = endX;
		this.sortingColumnBuilder.setContext(this.context);
		this.sortingColumnBuilder.setModel(faciesColumn);
		endX = startX + SORTING_COLUMN_WIDTH;
		this.sortingColumnBuilder.layout(startX, top, endX, bottom);
		
		startX = endX;
		this.roundnessColumnBuilder.setContext(this.context);
		this.roundnessColumnBuilder.setModel(faciesColumn);
		endX = startX + ROUNDNESS_COLUMN_WIDTH;
		this.roundnessColumnBuilder.layout(startX, top, endX, bottom);
		
		startX = endX;
		this.sphericityColumnBuilder.setContext(this.context);
		this.sphericityColumnBuilder.setModel(faciesColumn);
		endX = startX + SPHERICITY_COLUMN_WIDTH;
		this.sphericityColumnBuilder.layout(startX, top, endX, bottom);
		
		startX = endX;
		this.notesColumnBuilder.setContext(this.context);
		this.notesColumnBuilder.setModel(faciesColumn);
		endX = startX + NOTES_COLUMN_WIDTH;
		this.notesColumnBuilder.layout(startX, top, endX, bottom);
		
		startX = endX;
		// A null facies column fails here with a NullPointerException, after all fixed columns
		// have already been laid out.
		List<IAttribute> dynamicAttributeList = faciesColumn.getDynamicAttributes();
		// removeAll must run before clear: with the list emptied first, the previous pass's
		// dynamic builders would stay in children and repeated layouts would pile up duplicate
		// columns.
		this.children.removeAll(this.dynamicAttributeColumnBuilders);
		this.dynamicAttributeColumnBuilders.clear();
		// Example: right = 213 and endX = 133 with 4 dynamic attributes give (213 - 133) / 4 = 20
		// units each. The divisor counts every dynamic attribute, including the ones the loop
		// skips. With an empty list the float division gives Infinity or NaN instead of throwing,
		// and the loop does not run.
		float dynamicAttributeWidth = (this.right - endX) / dynamicAttributeList.size();
		for (IAttribute attribute : dynamicAttributeList) {
			// Attributes of any other type get no column, and startX does not advance for them.
			if (attribute instanceof IAttributeIntegerMeasureUnit) {
				// The header title always uses the US English name, whatever the current locale.
				String title = attribute.getName(LocaleManager.ENUS);
				ISVGModelBuilder<IFaciesColumn> dynamicAttributeColumnBuilder = SVGBuilderFactory.getInstance().newPercentageColumnSVGBuilder(this.scalePair, this.fontSizePt, this.headerHeight, DESCRIPTION_TABLE_STROKE_WIDTH, title);
				
				dynamicAttributeColumnBuilder.setContext(this.context);
				dynamicAttributeColumnBuilder.setModel(faciesColumn);
				
				endX = startX + dynamicAttributeWidth;
				dynamicAttributeColumnBuilder.layout(startX, top, endX, bottom);
				
				// Added only after layout, both to children for drawing and to the tracking list
				// so the next onLayout can remove it.
				this.children.add(dynamicAttributeColumnBuilder);
				this.dynamicAttributeColumnBuilders.add(dynamicAttributeColumnBuilder);

				startX = endX;
			}
		}
	}

}
