/*
 * Lays out a boxed header block for a description and writes it as SVG. The constructor sets the
 * row height from the font size. It also turns the scale pair into a "first:second" string.
 * onLayout places an optional title, then eight bold right-aligned labels, and on the same rows
 * eight normal-weight left-aligned values read from the model. It then sizes the enclosing
 * rectangle to fit them. toSVG joins the elements in a fixed order, so it shows whatever the last
 * onLayout call set; the model and context must be available before layout.
 */
package com.ixtedor.strataledge.model.svg.android;

import android.content.Context;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.common.DataFormatter;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.svg.defaultimpl.AbstractSVGModelBuilder;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGRect;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGText;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;

import java.text.SimpleDateFormat;

/**
 * The text and box elements are created once in the constructor. Each layout pass only moves them
 * and fills them again, so repeated layouts reuse the same objects.
 */
class AndroidHeaderSVGBuilderImpl extends AbstractSVGModelBuilder<IDescription> {
	
	/**
	 * Offset from the builder's left edge to the shared right edge of the label column; each value
	 * starts 5 units past that edge.
	 */
	private static final float LABEL_LEFT_PADDING = 35;
	private static final float STROKE_WIDTH_PT = 1.0f;
	
	// layout variables
	private final float lineHeightMm;
	/**
	 * Recomputed on every onLayout from this.left. It is the anchor for both the end-anchored
	 * labels and the start-anchored values.
	 */
	private float labelsRight;
	private final float boxBottomPadding;
	private final float boxTopPadding;
	
	// text datas
	private final String scale;
	private final String title;
	
	// text elements
	private final SVGText titleSVGLabel;
	
	private final SVGText descriptionNameSVGLabel;
	private final SVGText sectionUnitSVGLabel;
	private final SVGText wellNameSVGLabel;
	private final SVGText lastEditionDataSVGLabel;
	private final SVGText authorSVGLabel;
	private final SVGText scaleSVGLabel;
	private final SVGText descriptionLenghtSVGLabel;
	private final SVGText descriptionElevationSVGLabel;
	
	private final SVGText descriptionNameSVGText;
	private final SVGText sectionUnitSVGText;
	private final SVGText wellNameSVGText;
	private final SVGText lastEditionDataSVGText;
	private final SVGText authorSVGText;
	private final SVGText scaleSVGText;
	private final SVGText descriptionLengthSVGText;
	private final SVGText descriptionElevationSVGText;
	
	// box elements
	private final SVGRect headerBox;

	/**
	 * Passes scale and font size to the superclass, then derives the fixed layout values; the
	 * title may be null or empty.
	 */
	protected AndroidHeaderSVGBuilderImpl(Pair<Integer, Integer> scale, float fontSizePt, String title) {
		super(scale, fontSizePt);
		// Row pitch is one and a half times the font size converted to millimetres, so a larger
		// font spreads every row proportionally.
		this.lineHeightMm = this.fontSizePt * PT_TO_MM_FACTOR * 1.5f;
		// A scale pair of 1 and 500 becomes "1:500". Both parts must be non-null, since toString
		// is called on each.
		this.scale = scale.getFirst().toString() + ":" + scale.getSecond().toString();
		this.title = title;
		this.boxBottomPadding = lineHeightMm;
		// An empty title is treated like a null one, here and in onLayout and toSVG, which all
		// test it the same way.
		if( title != null && title.length() > 0 ){
			this.boxTopPadding = lineHeightMm;
		}else{
			this.boxTopPadding = 2*lineHeightMm;
		}
		// INITIALIZE TEXTS
		titleSVGLabel = new SVGText();
		descriptionNameSVGLabel = new SVGText();
		sectionUnitSVGLabel = new SVGText();
		wellNameSVGLabel = new SVGText();
		lastEditionDataSVGLabel = new SVGText();
		authorSVGLabel = new SVGText();
		scaleSVGLabel = new SVGText();
		descriptionLenghtSVGLabel = new SVGText();
		descriptionElevationSVGLabel = new SVGText();
		
		descriptionNameSVGText = new SVGText();
		sectionUnitSVGText = new SVGText();
		wellNameSVGText = new SVGText();
		lastEditionDataSVGText = new SVGText();
		authorSVGText= new SVGText();
		scaleSVGText = new SVGText();
		descriptionLengthSVGText = new SVGText();
		descriptionElevationSVGText = new SVGText();
		// INITIALIZE BOXES
		headerBox = new SVGRect();	
	}

	@Override
	public void onLayout(float l, float t, float r, float b) {
		// Rows are placed relative to t, starting one line below it; bottom is shifted back to
		// this.top at the end.
		float currentAutoTop = t+lineHeightMm;
		
		final Context ctx = this.context;
		
		// Taken from the builder's own left, not from the l argument.
		labelsRight = this.left+LABEL_LEFT_PADDING;
		
		// Title layout
		if( title != null && title.length() > 0 ){
			titleSVGLabel.setText(title);
			
			titleSVGLabel.setX(boxTopPadding);
			titleSVGLabel.setY(currentAutoTop);
			titleSVGLabel.setFontSize(fontSizePt);
			
			// The title takes two rows, so one blank row separates it from the first label.
			currentAutoTop = currentAutoTop+2*lineHeightMm;
		}
		// Saved so the value column can restart on the first label's row, keeping each value on
		// the same line as its label.
		float topOfFirstColumn = currentAutoTop;
		
		// Labels layout
		{
			// Description Name
			descriptionNameSVGLabel.setX(labelsRight);
			descriptionNameSVGLabel.setY(currentAutoTop);
			descriptionNameSVGLabel.setFontSize(fontSizePt);
			// End anchoring right-aligns each label against labelsRight, so labels of different
			// lengths share one right edge.
			descriptionNameSVGLabel.setAnchor(SVGText.TEXT_ANCHOR_END);
			descriptionNameSVGLabel.setWeight(SVGText.FONT_WEIGHT_BOLD);
			
			String descriptionName = ctx.getString(R.string.header_svg_builder_description_name);
			descriptionNameSVGLabel.setText(descriptionName);
			
			//	increment top position
			currentAutoTop += lineHeightMm;
			// Section name
			sectionUnitSVGLabel.setX(labelsRight);
			sectionUnitSVGLabel.setY(currentAutoTop);
			sectionUnitSVGLabel.setFontSize(fontSizePt);
			sectionUnitSVGLabel.setAnchor(SVGText.TEXT_ANCHOR_END);
			sectionUnitSVGLabel.setWeight(SVGText.FONT_WEIGHT_BOLD);
			
			String section = ctx.getString( R.string.header_svg_builder_section_unit);
			sectionUnitSVGLabel.setText(section);
			
			//	increment top position
			currentAutoTop += lineHeightMm;
			// Sample Name
			String sampleSelected = ctx.getResources().getStringArray(R.array.header_svg_builder_sample_type)[ model.getOriginType().ordinal() ];
			wellNameSVGLabel.setX(labelsRight);
			wellNameSVGLabel.setY(currentAutoTop);
			wellNameSVGLabel.setFontSize(fontSizePt);
			wellNameSVGLabel.setAnchor(SVGText.TEXT_ANCHOR_END);
			wellNameSVGLabel.setWeight(SVGText.FONT_WEIGHT_BOLD);
			wellNameSVGLabel.setText(sampleSelected+":");
			
			//	increment top position
			currentAutoTop += lineHeightMm;
			// Last Edition Date
			lastEditionDataSVGLabel.setX(labelsRight);
			lastEditionDataSVGLabel.setY(currentAutoTop);
			lastEditionDataSVGLabel.setFontSize(fontSizePt);
			lastEditionDataSVGLabel.setAnchor(SVGText.TEXT_ANCHOR_END);
			lastEditionDataSVGLabel.setWeight(SVGText.FONT_WEIGHT_BOLD);
			
			String lastEditionDate = ctx.getString(R.string.header_svg_builder_last_edition_date );
			lastEditionDataSVGLabel.setText(lastEditionDate);
			
			//	increment top position
			currentAutoTop += lineHeightMm;
			// Author
			authorSVGLabel.setX(labelsRight);
			authorSVGLabel.setY(currentAutoTop);
			authorSVGLabel.setFontSize(fontSizePt);
			authorSVGLabel.setAnchor(SVGText.TEXT_ANCHOR_END);
			authorSVGLabel.setWeight(SVGText.FONT_WEIGHT_BOLD);
			String author =  ctx.getString( R.string.header_svg_builder_author );
			authorSVGLabel.setText(author);
			
			//	increment top position
			currentAutoTop += lineHeightMm;
			// Scale
			scaleSVGLabel.setX(labelsRight);
			scaleSVGLabel.setY(currentAutoTop);
			scaleSVGLabel.setFontSize(fontSizePt);
			scaleSVGLabel.setAnchor(SVGText.TEXT_ANCHOR_END);
			scaleSVGLabel.setWeight(SVGText.FONT_WEIGHT_BOLD);
			String scaleLabel = ctx.getString(R.string.header_svg_builder_scale);
			scaleSVGLabel.setText(scaleLabel);
			
			//	increment top position
			currentAutoTop += lineHeightMm;
			// Lenght
			descriptionLenghtSVGLabel.setX(labelsRight);
			descriptionLenghtSVGLabel.setY(currentAutoTop);
			descriptionLenghtSVGLabel.setFontSize(fontSizePt);
			descriptionLenghtSVGLabel.setAnchor(SVGText.TEXT_ANCHOR_END);
			descriptionLenghtSVGLabel.setWeight(SVGText.FONT_WEIGHT_BOLD);
			String lenght = ctx.getString(R.string.header_svg_builder_description_length );
			descriptionLenghtSVGLabel.setText(lenght);
			
			//	increment top position
			currentAutoTop += lineHeightMm;
			// Ground level
			descriptionElevationSVGLabel.setX(labelsRight);
			descriptionElevationSVGLabel.setY(currentAutoTop);
			descriptionElevationSVGLabel.setFontSize(fontSizePt);
			descriptionElevationSVGLabel.setAnchor(SVGText.TEXT_ANCHOR_END);
			descriptionElevationSVGLabel.setWeight(SVGText.FONT_WEIGHT_BOLD);
			String groundLevel = ctx.getString(R.string.header_svg_builder_elevation );
			descriptionElevationSVGLabel.setText(groundLevel);

			
			// Texts layout: 
			currentAutoTop = topOfFirstColumn;	// vertical position of first line
			// Description Name
			descriptionNameSVGText.setX(labelsRight + 5);
			descriptionNameSVGText.setY(currentAutoTop);
			descriptionNameSVGText.setFontSize(fontSizePt);
			descriptionNameSVGText.setAnchor(SVGText.TEXT_ANCHOR_START);
			descriptionNameSVGText.setWeight(SVGText.FONT_WEIGHT_NORMAL);
			descriptionNameSVGText.setText(model.getName() );
			
			//	increment top position
			currentAutoTop += lineHeightMm;

			// Without a described sample this row shows an empty value instead of failing; the
			// sample name and elevation below are handled the same way.
			String basinName = model.getDescribedSample() == null ? "" : model.getDescribedSample().getIdentification().getBasinName() ;
			// Section Name
			sectionUnitSVGText.setX(labelsRight + 5);
			sectionUnitSVGText.setY(currentAutoTop);
			sectionUnitSVGText.setFontSize(fontSizePt);
			sectionUnitSVGText.setAnchor(SVGText.TEXT_ANCHOR_START);
			sectionUnitSVGText.setWeight(SVGText.FONT_WEIGHT_NORMAL);
			sectionUnitSVGText.setText( basinName );
			
			//	increment top position
			currentAutoTop += lineHeightMm;
			
			//Sample Name
			String sampleName = model.getDescribedSample() == null ? "" : model.getDescribedSample().getIdentification().getName() ;
			wellNameSVGText.setX(labelsRight + 5);
			wellNameSVGText.setY(currentAutoTop);
			wellNameSVGText.setFontSize(fontSizePt);
			wellNameSVGText.setAnchor(SVGText.TEXT_ANCHOR_START);
			wellNameSVGText.setWeight(SVGText.FONT_WEIGHT_NORMAL);
			wellNameSVGText.setText(sampleName);
			
			//	increment top position
			currentAutoTop += lineHeightMm;
			
			String pattern = "yyyy/MM/dd";
	        // The yyyy/MM/dd pattern uses the default locale and time zone. The last edition date
	        // must be set, since it is passed straight to format.
	        SimpleDateFormat  simpleDateFormat = new SimpleDateFormat(pattern);
	        
	        //Last Edition Date
			lastEditionDataSVGText.setX(labelsRight +5);
			lastEditionDataSVGText.setY(currentAutoTop);
			lastEditionDataSVGText.setFontSize(fontSizePt);
			lastEditionDataSVGText.setAnchor(SVGText.TEXT_ANCHOR_START);
			lastEditionDataSVGText.setWeight(SVGText.FONT_WEIGHT_NORMAL);
			lastEditionDataSVGText.setText(simpleDateFormat.format(model.getIdentification().getLastEditionDate()));
			
			//	increment top position
			currentAutoTop += lineHeightMm;
			// Author
			authorSVGText.setX(labelsRight + 5);
			authorSVGText.setY(currentAutoTop);
			authorSVGText.setFontSize(fontSizePt);
			authorSVGText.setAnchor(SVGText.TEXT_ANCHOR_START);
			authorSVGText.setWeight(SVGText.FONT_WEIGHT_NORMAL);
		    // Only the first description user is shown. The list must hold at least one entry.
		    authorSVGText.setText( model.getIdentification().getDescriptionUsers().get(0).getName() );
			
			//	increment top position
			currentAutoTop += lineHeightMm;
			// Scale
			scaleSVGText.setX(labelsRight +5);
			scaleSVGText.setY(currentAutoTop);
			scaleSVGText.setFontSize(fontSizePt);
			scaleSVGText.setAnchor(SVGText.TEXT_ANCHOR_START);
			scaleSVGText.setWeight(SVGText.FONT_WEIGHT_NORMAL);
			// Shows the "first:second" string built in the constructor.
			scaleSVGText.setText(scale);
			
			//	increment top position
			currentAutoTop += lineHeightMm;
			// Lenght
			descriptionLengthSVGText.setX(labelsRight +5);
			descriptionLengthSVGText.setY(currentAutoTop);
			descriptionLengthSVGText.setFontSize(fontSizePt);
			descriptionLengthSVGText.setAnchor(SVGText.TEXT_ANCHOR_START);
			descriptionLengthSVGText.setWeight(SVGText.FONT_WEIGHT_NORMAL);
			descriptionLengthSVGText.setText( DataFormatter.convertFormatTwoDecimalMeasure( model.getLength() ) );
			
			//	increment top position
			currentAutoTop += lineHeightMm;
			// Ground level
			descriptionElevationSVGText.setX(labelsRight +5);
			descriptionElevationSVGText.setY(currentAutoTop);
			descriptionElevationSVGText.setFontSize(fontSizePt);
			descriptionElevationSVGText.setAnchor(SVGText.TEXT_ANCHOR_START);
			descriptionElevationSVGText.setWeight(SVGText.FONT_WEIGHT_NORMAL);
			// Elevation is kept as a boxed Integer so that a missing sample or a missing elevation
			// can leave the row blank.
			Integer elevation = model.getDescribedSample() == null ? null
					: model.getDescribedSample().getIdentification().getGeographicalCoordinate().getElevation();
			descriptionElevationSVGText.setText( elevation == null ? "" : 
				DataFormatter.convertFormatTwoDecimalMeasure( elevation));
	
		}
		// With a title the last value row sits at t + 10 line heights, so bottom becomes this.top
		// + 11 line heights; without a title it is this.top + 9. Subtracting t and adding this.top
		// turns the t-relative position back into the builder's own coordinates.
		bottom =  currentAutoTop+lineHeightMm-t + this.top;
		// Update box dimensions and alignment
		headerBox.setStrokeWidthPt(STROKE_WIDTH_PT);
		// The box spans the builder's left, top and right and the computed bottom, so it encloses
		// all rows plus one line below the last.
		headerBox.layout(left, top, right, bottom);
		
	}

	@Override
	public String toSVG() {
		StringBuilder strBld = new StringBuilder();
		// The title is written only under the same condition that made onLayout place it.
		if( title != null && title.length() > 0 ){
			strBld.append( titleSVGLabel.toSVG() );
		}
		
		// Labels come first, then values, then the box. SVG paints later elements over earlier
		// ones, so the rectangle is drawn over the text.
		strBld.append(  descriptionNameSVGLabel.toSVG() ).append( sectionUnitSVGLabel.toSVG() )
			.append( wellNameSVGLabel.toSVG() ).append( lastEditionDataSVGLabel.toSVG() )
			.append( authorSVGLabel.toSVG() ).append( scaleSVGLabel.toSVG() )
			.append( descriptionLenghtSVGLabel.toSVG() ).append( descriptionElevationSVGLabel.toSVG() )
			.append( descriptionNameSVGText.toSVG() ).append( sectionUnitSVGText.toSVG() )
			.append( wellNameSVGText.toSVG() ).append( lastEditionDataSVGText.toSVG() )
			.append( authorSVGText.toSVG() ).append( scaleSVGText.toSVG() )
			.append( descriptionLengthSVGText.toSVG() ).append( descriptionElevationSVGText.toSVG() )
			.append( headerBox.toSVG() );
		return strBld.toString();
	}
	
}
