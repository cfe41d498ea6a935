/*
 * Builds an SVG legend for a description's facies column. For each nomenclature attribute in use,
 * it lists a bold heading followed by a grid of icon-and-text entries for the values in use.
 * setModel must run first: it loads the used values for each attribute and the attribute order,
 * putting contact type first. onLayout then discards entries from any earlier layout, splits the
 * width into equal columns and wraps values into rows. It grows the rectangle kept at index 0 of
 * the children list to fit the content, or collapses it to zero when nothing is shown.
 */
package com.ixtedor.strataledge.model.svg.android;

import com.ixtedor.common.cache.CacheSystem;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.metamodel.OntologyValue;
import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.svg.defaultimpl.AbstractSVGBasicElement;
import com.ixtedor.strataledge.common.svg.defaultimpl.AbstractSVGModelBuilder;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGIcon;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGRect;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGText;
import com.ixtedor.strataledge.common.svg.defaultimpl.SvgMediaResource;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IFaciesColumnController;
import com.ixtedor.strataledge.descriptive.model.EnumDescriptiveColumnType;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyColorValue;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIconTextureColor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Layout constants share the units of the l, t, r, b arguments. Icons are 5 by 5 squares, and each
 * row of values takes the icon height plus a 2.5 margin, 7.5 in all.
 */
class AndroidLegendSVGBuilderImpl extends AbstractSVGModelBuilder<IDescription> {
	
    private static final float BOX_TOP_PADDING = 3;
    private final static float BOX_LEFT_PADDING = 3;

    private static final float ATT_TYPE_TOP_MARGIN = 2;
    private static final float ATTRIBUTES_LEFT_MARGIN = 7;
    private static final float ATTRIBUTES_TOP_MARGIN = 2.5f;
    private static final float ATT_TEXT_LEFT_MARGIN = 1.5f;
    private static final float ATTRIBUTE_ICON_HEIGHT = 5;
    private static final float ATTRIBUTE_ICON_WIDTH = ATTRIBUTE_ICON_HEIGHT;
    private static final float ATTRIBUTE_HEIGHT = ATTRIBUTE_ICON_HEIGHT;
    /**
     * Minimum column width, used to decide how many value columns fit across the legend.
     */
    private static final float ATTRIBUTE_MIN_WIDTH = 35;
    private static final float BOX_STROKE_WIDTH_PT = 1.0f;

    /**
     * Added to children in the constructor, so it always sits at index 0; onLayout relies on that
     * when it clears everything after it.
     */
    private final SVGRect legendBox = new SVGRect();
    /**
     * Maps each attribute name to the set of its used values. setModel fills it and onLayout
     * dereferences it, so setModel must come before layout.
     */
    private Map<String, Set<OntologyValue>> usedNomenclature;
    private List<String> orderedLegendAttributes;

    private int numberOfColumns;
    private float[] columnsPositions;

    protected AndroidLegendSVGBuilderImpl(final Pair<Integer, Integer> scale, final float fontSizePt) {
        super(scale, fontSizePt);
        children.add(legendBox);
    }

    /**
     * Value texts use a central dominant baseline, so their y is the vertical middle of the text;
     * onLayout passes the icon's centre for it.
     */
    private SVGText getAttributeNameValue(final String value) {
        final SVGText result = new SVGText(); 
        result.setWeight(SVGText.FONT_WEIGHT_NORMAL );
        result.setAnchor(SVGText.TEXT_ANCHOR_START);
        result.setDominantBaseline(SVGText.DOMINANT_BASELINE_CENTRAL);
        result.setFontSize(fontSizePt);
        result.setText(value);
        return result;
    }

    
    // Builds a borderless rect filled with the RGB part of the passed color.
    private SVGRect getBackgroundColor(final Integer RGB) {
    	final SVGRect result = new SVGRect();
    	// Only the low 24 bits are read, so alpha is dropped: an ARGB of 0xFF102030 gives
    	// rgb(16,32,48). The argument is unboxed for the shifts and must not be null.
    	final String fill = "rgb(" + ((RGB >> 16) & 0xff) 
    	+ ","  + ((RGB >> 8) & 0xff) 
    	+ ","  + ((RGB >> 0) & 0xff) 
    	+ ")";
        result.setStroke(SVGRect.FILL_NONE);
        result.setFill(fill);
        return result;
    }
    
    private String resolveAttributeName(ItfOntologyConcept faciesConcept, ItfOntologyConcept contactConcept, String attribute) {
    	// Only the literal "Contact Type" is looked up on the contact concept. Every other
    	// attribute in the ordering must exist on the facies concept.
    	return "Contact Type".equals(attribute) ? contactConcept.getAttribute(attribute).getName() : faciesConcept.getAttribute(attribute).getName();
    }

    @Override
    public void onLayout(final float l, final float t, final float r, final float b) {
    	// Entries of an earlier layout go; the box added by the constructor stays first.
    	children.subList(1, children.size()).clear();
    	// An empty map collapses the box without touching the ontology.
    	if (usedNomenclature.isEmpty()) {
    		// There is no used nomenclature.
    		legendBox.layout(0, 0, 0, 0);
    	} else {
    		// The ontology comes from the shared cache and must already be loaded there.
    		ItfOntology ontology = (ItfOntology) CacheSystem.getInstance().get(ItfOntology.class);
    		final ItfOntologyConcept faciesConcept = ontology.getConcept("Sedimentary Facies");
    		final ItfOntologyConcept contactConcept = ontology.getConcept("Contact");
    		
            // actual top, left of attributes list
            float currentAutoTop = t + BOX_TOP_PADDING;
            float currentAutoLeft = l + BOX_LEFT_PADDING;

            // left of the first column, based on margin
            float currentAutoRight = l + ATTRIBUTES_LEFT_MARGIN;

            // The column count is floor((width - 7) / 35). Width 180 gives 173 / 35, so 4 columns.
            // A width under 42 still gives one column.
            numberOfColumns = Math.max(1, (int)((width - ATTRIBUTES_LEFT_MARGIN) / ATTRIBUTE_MIN_WIDTH));
            columnsPositions = new float[numberOfColumns];

            // Continuing the width 180 example, each column is 173 / 4 = 43.25 wide and the text
            // limit is 43.25 - 5 - 1.5 = 36.75. Columns therefore start at l + 7, l + 50.25, l +
            // 93.5 and l + 136.75.
            float columnWidth = (width - ATTRIBUTES_LEFT_MARGIN) / numberOfColumns;
            float attributeWidth = columnWidth - ATTRIBUTE_ICON_WIDTH - ATT_TEXT_LEFT_MARGIN;
            
            // Add first column
            columnsPositions[0] = currentAutoRight;

            // calculate all columns positions
            for (int i = 1; i < numberOfColumns; i++) {
                columnsPositions[i] = (columnsPositions[i - 1]) + (columnWidth);
            }

            SvgMediaResource svgMediaResources = SvgMediaResource.getInstance();
            int displayedAttributesCounter = 0;

            // Attributes with no used values add nothing and leave the vertical position
            // unchanged.
            for (String attribute : orderedLegendAttributes) {

                Set<OntologyValue> ontologyDomain = usedNomenclature.get(attribute);
                if (ontologyDomain != null && !ontologyDomain.isEmpty()) {
                    displayedAttributesCounter += 1;

                    // Text top adjust
                    currentAutoTop += ATT_TYPE_TOP_MARGIN;
                    currentAutoLeft = l + BOX_LEFT_PADDING;

                    String attributeName = resolveAttributeName(faciesConcept, contactConcept, attribute);

                    SVGText innerSVGTextTitle = new SVGText();
                    innerSVGTextTitle.setWeight(SVGText.FONT_WEIGHT_BOLD);
                    innerSVGTextTitle.setFontSize(fontSizePt);
                    innerSVGTextTitle.setX(currentAutoLeft);
                    innerSVGTextTitle.setY(currentAutoTop);
                    innerSVGTextTitle.setText(attributeName);
                    children.add(innerSVGTextTitle);

                    // increment top position
                    currentAutoTop += ATTRIBUTES_TOP_MARGIN;
                    
                    boolean isLithology = "Lithology".equals(attribute);
                    // The two flags never both hold: for Lithology isRockColor is forced false,
                    // and otherwise it is true only for Rock Color.
                    boolean isRockColor = isLithology ? ! isLithology : "Rock Color".equals(attribute);

                    int columnIndex = 0;
                    for (OntologyValue ontologyValue : ontologyDomain) {
                        // if has no more columns available create a new row
                        if (columnIndex == numberOfColumns) {
                            columnIndex = 0;

                            currentAutoTop += ATTRIBUTE_HEIGHT + ATTRIBUTES_TOP_MARGIN;
                        }

                        // Every value must be an OntologyDefinedValueString; the branches below
                        // cast further to the color or lithology types.
                        OntologyDefinedValueString value = (OntologyDefinedValueString)ontologyValue;
                        
                        currentAutoLeft = columnsPositions[columnIndex];
                        final float currentAutoLeftMasterColumn = currentAutoLeft;
                        
                        currentAutoLeft += ATTRIBUTE_ICON_WIDTH + ATT_TEXT_LEFT_MARGIN;
                        
                        final float currentAutoLeftValue = currentAutoLeft;
                        
                        // text is vertically centered on the icon
                        final float currentAutoTopValue = currentAutoTop + ATTRIBUTE_ICON_HEIGHT / 2f;
                        
                        final String textValue;
                        final AbstractSVGBasicElement attributeIcon;
                        if (isRockColor) {
                        	IOntologyColorValue color = (IOntologyColorValue) value;
                        	// A rock color is shown as a swatch filled with its color, with the
                        	// text "code - value" and no media icon.
                        	textValue = color.getCode() + " - " + color.getValue();
                        	SVGRect svgRect = getBackgroundColor(color.getARGB());
                        	svgRect.layout(currentAutoLeftMasterColumn, currentAutoTop, 
                        			currentAutoLeftMasterColumn + ATTRIBUTE_ICON_WIDTH, currentAutoTop + ATTRIBUTE_ICON_HEIGHT);
                        	attributeIcon = svgRect;
                        } else {
	                		if (isLithology) {
	                			// Add background color
	                			IOntologyDefinedValueStringIconTextureColor lithology = (IOntologyDefinedValueStringIconTextureColor) value;
	                			SVGRect svgRect = getBackgroundColor(lithology.getColor().getARGB());
	                			svgRect.layout(currentAutoLeftMasterColumn, currentAutoTop, 
	                        			currentAutoLeftMasterColumn + ATTRIBUTE_ICON_WIDTH, currentAutoTop + ATTRIBUTE_ICON_HEIGHT);
	                			// The lithology color rect is added before the icon, so the icon
	                			// is painted over the same 5 by 5 square.
	                			children.add(svgRect);
	                		}
	                        
	                        // Only the first element of the returned pair is used, as the icon id.
	                        Pair<String, String> svgData = svgMediaResources.getSvgIconMedia(attribute, value);
	                		SVGIcon svgIcon = new SVGIcon();
	                		svgIcon.setId(svgData.getFirst());
	                		textValue = value.getValue();
	                		attributeIcon = svgIcon;
                        }
                        
                        attributeIcon.layout(currentAutoLeftMasterColumn, currentAutoTop, 
                        		currentAutoLeftMasterColumn + ATTRIBUTE_ICON_WIDTH, currentAutoTop + ATTRIBUTE_ICON_HEIGHT);
                        children.add(attributeIcon);
                        
                        SVGText innerSVGText = getAttributeNameValue(textValue);
                		// Text is limited to the column width left after the icon and its gap, and
                		// to one row height of 7.5.
                		innerSVGText.setWidthLimit(attributeWidth);
                		innerSVGText.setHeightLimit(ATTRIBUTE_HEIGHT + ATTRIBUTES_TOP_MARGIN);
                		innerSVGText.setX(currentAutoLeftValue);
                		innerSVGText.setY(currentAutoTopValue);
                        children.add(innerSVGText);
                        
                        columnIndex++;
                    }//end for attribute values

                    currentAutoTop += ATTRIBUTE_HEIGHT + ATTRIBUTES_TOP_MARGIN;

                }
            }//end for all the attribute types

            // if has not displayed attributes, finish the process!
            if (displayedAttributesCounter <= 0) {
            	legendBox.layout(0, 0, 0, 0);
            	return;
            }
            // Fit the box to the laid out content
            bottom = currentAutoTop;
            legendBox.setStrokeWidthPt(BOX_STROKE_WIDTH_PT);
            legendBox.layout(l, t, r, bottom);
    	}
	}

	@Override
	public void setModel(IDescription description) {
		super.setModel(description);
		
    	// Each call rebuilds usedNomenclature and the attribute order from the facies column of
    	// the model set just above.
    	IFaciesColumnController faciesColumnController = DescriptiveModelControllerFactory.getInstance().newFaciesColumnController();
    	IFaciesColumn column = (IFaciesColumn) model.getDescriptiveColumn(EnumDescriptiveColumnType.FACIES_COLUMN_TYPE);
    	usedNomenclature = faciesColumnController.getUsedNomenclature(column);
    	// Copying the ordering into a new list lets "Contact Type" be inserted at index 0, which
    	// makes it the first heading laid out.
    	orderedLegendAttributes = new ArrayList<String>(faciesColumnController.getNomenclatureAttributesUserOrdering(column));
    	orderedLegendAttributes.add(0, "Contact Type");
	}

}
