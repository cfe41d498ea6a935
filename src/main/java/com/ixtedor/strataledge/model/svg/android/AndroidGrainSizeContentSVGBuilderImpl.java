/*
 * Draws the grain size content of a facies column: a bounding box, vertical dashed guide lines,
 * one grain size view per interval placed by depth, and one contact view per inner contact. Layout
 * rebuilds these lists on every pass. Rendering writes the interval views, then contacts, then
 * guide lines, then the box; in SVG paint order, later items are drawn over earlier ones.
 */
package com.ixtedor.strataledge.model.svg.android;

import com.ixtedor.strataledge.common.MeasureUnitHelper;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.svg.ISVGModelBuilder;
import com.ixtedor.strataledge.common.svg.SVGBuilderFactory;
import com.ixtedor.strataledge.common.svg.defaultimpl.AbstractSVGModelBuilder;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGLine;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGRect;
import com.ixtedor.strataledge.descriptive.model.IContact;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.descriptive.model.attribute.IContactType;
import com.ixtedor.strataledge.util.GrainSizeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Android grain size content SVG builder implementation.
 *
 */
class AndroidGrainSizeContentSVGBuilderImpl extends AbstractSVGModelBuilder<IFaciesColumn> {
    /**
     * Dash pattern given to every vertical guide line.
     */
    private static final int[] VERTICAL_DASH_ARRAY = { 7, 1 };
    private final List<ISVGModelBuilder<IFacies>> grainSizeViewBuilderList = new ArrayList<ISVGModelBuilder<IFacies>>();
    private final List<ISVGModelBuilder<IContactType>> contactViewBuilderList = new ArrayList<ISVGModelBuilder<IContactType>>();
    /**
     * Not kept among the inherited children; toSVG writes it directly, last.
     */
    private final SVGRect boundingBox;
    private final List<SVGLine> verticalDashLines;

    protected AndroidGrainSizeContentSVGBuilderImpl(final Pair<Integer, Integer> scalePair, final float fontSizePt) {
        super(scalePair, fontSizePt);
        boundingBox = new SVGRect();
        verticalDashLines = new ArrayList<SVGLine>();
    }

    public void onLayout(final float left, final float top, final float right, final float bottom) {
        // Cleared so that a new layout does not append to views from an earlier pass.
        verticalDashLines.clear();
        grainSizeViewBuilderList.clear();
        contactViewBuilderList.clear();
        // bounding box
        boundingBox.layout(left, top, right, bottom);

        // vertical line
        final List<Float> dashLines = GrainSizeUtils.getGuideLinesPositions((int) width);
        // Positions are relative to the left edge for the width truncated to an integer, which is
        // why left is added to each x.
        for (final float line : dashLines) {
            final SVGLine vertical = new SVGLine();
            vertical.setFill(SVGRect.FILL_NONE);
            vertical.setStroke("#808080");
            vertical.setStrokeDashArray(VERTICAL_DASH_ARRAY);
            vertical.setX(line + left);
            vertical.setX2(line + left);
            vertical.setY(top);
            vertical.setY2(bottom);
            verticalDashLines.add(vertical);
        }
        // grain size views
        final float columnTop = MeasureUnitHelper.mmToMeters(model.getTopMeasure());

        for (final IFacies interval : model.getAllIntervals()) {
            final ISVGModelBuilder<IFacies> grainSizeBuilder = SVGBuilderFactory.getInstance().newGrainSizeViewSVGBuilder(
                    fontSizePt);
            grainSizeBuilder.setContext(context);
            grainSizeBuilder.setModel(interval);

            // Math.abs makes the offset a distance from the column's top measure. The bottom is
            // derived from the interval's height: a column top of 1000 mm, an interval top of 2500
            // mm and a height of 500 mm give an offset of 1.5 m and a span of 0.5 m, each
            // multiplied by scaleFactor * M_TO_MM_FACTOR.
            final float intervalTop = top
                    + ((Math.abs(MeasureUnitHelper.mmToMeters(interval.getTopMeasure()) - columnTop)) * scaleFactor * M_TO_MM_FACTOR);
            final float intervalBottom = intervalTop
                    + (MeasureUnitHelper.mmToMeters(interval.getHeight()) * scaleFactor * M_TO_MM_FACTOR);

            grainSizeBuilder.layout(left, intervalTop, right, intervalBottom);
            grainSizeViewBuilderList.add(grainSizeBuilder);
        }

        // contact views, skipping the first and last contact
        final List<IContact> contactList = model.getAllContacts();
        boolean previousContactHidden = false;
        // With fewer than three contacts, the loop body never runs.
        for (int x = 1; x < contactList.size() - 1; x++) {
            // The height check below reads the grain size view at the same index x as this
            // contact.
            final IContact contact = contactList.get(x);
            final IContactType contactValue = (IContactType) contact.getAttribute("Contact Type");
            final ISVGModelBuilder<IContactType> contactBuilder = SVGBuilderFactory.getInstance().newContactViewSVGBuilder(
                    fontSizePt);
            contactBuilder.setContext(context);
            contactBuilder.setModel(contactValue);

            final float contactTop = top
                    + ((Math.abs(MeasureUnitHelper.mmToMeters(contact.getDepth()) - columnTop)) * scaleFactor * M_TO_MM_FACTOR);
            // Top and bottom are equal, so the contact is placed as a line at its depth.
            contactBuilder.layout(left, contactTop, right, contactTop);
            // hide contacts bordering intervals too thin to show them
            if (grainSizeViewBuilderList.get(x).getHeight() <= CONTACT_VIEWS_HEIGHT) {
                ((AndroidContactViewSVGBuilderImpl) contactBuilder).setContactHidden();
                // Hiding carries over once: after a contact is hidden for a thin view, the next
                // contact is also hidden even if its view is taller, and then the flag resets.
                previousContactHidden = true;
            } else if (previousContactHidden) {
                ((AndroidContactViewSVGBuilderImpl) contactBuilder).setContactHidden();
                previousContactHidden = false;
            }

            contactViewBuilderList.add(contactBuilder);
        }

    }

    /**
     * Writes only what the most recent layout built, since every list here is filled in onLayout.
     */
    public String toSVG() {
        final StringBuilder sb = new StringBuilder();
        for (final ISVGModelBuilder<IFacies> builder : grainSizeViewBuilderList) {
            sb.append(builder.toSVG());
        }
        for (final ISVGModelBuilder<IContactType> builder : contactViewBuilderList) {
            sb.append(builder.toSVG());
        }
        for (final SVGLine line : verticalDashLines) {
            sb.append(line.toSVG());
        }
        sb.append(boundingBox.toSVG());
        return sb.toString();
    }
}
