/*
 * Assembles the whole description report as one SVG tree. The constructor gets header, legend,
 * detail column, description and footer builders from the factory and adds them as children, in
 * that order, after a defs container. setContext and setModel must reach this builder before
 * layout, because they are forwarded to the five section builders and onLayout reads the model
 * length. onLayout stacks the sections top to bottom, each one MARGIN_BETWEEN_ELEMENTS below the
 * previous bottom, and only then fills the defs container from SvgMediaResource.
 */
package com.ixtedor.strataledge.model.svg.android;

import android.content.Context;

import com.ixtedor.strataledge.common.MeasureUnitHelper;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.svg.ISVGModelBuilder;
import com.ixtedor.strataledge.common.svg.SVGBuilderFactory;
import com.ixtedor.strataledge.common.svg.defaultimpl.AbstractSVGBasicElement;
import com.ixtedor.strataledge.common.svg.defaultimpl.AbstractSVGModelBuilder;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGDefs;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGIcon;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGPattern;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGTextureWrapper;
import com.ixtedor.strataledge.common.svg.defaultimpl.SvgMediaResource;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;

import java.util.Collection;

class AndroidSVGReportBuilderImpl extends AbstractSVGModelBuilder<IDescription> {
    /**
     * Height reserved above the detail and description columns for their headers; it is passed to
     * both column builders and also added into the description's bottom, so these uses must stay
     * equal.
     */
    private static final float COLUMN_HEADERS_HEIGHT = 8.0f;
    /**
     * Width the detail column is laid out with; the description column then starts at whatever
     * right edge the detail builder reports.
     */
    private static final float DETAIL_COLUMN_WIDTH = 7.0f;
    private final SVGDefs svgDefsBuilder = new SVGDefs();
    private final ISVGModelBuilder<IDescription> footerBuilder;
    private final ISVGModelBuilder<IDescription> headerBuilder;
    private final ISVGModelBuilder<IDescription> legendBuilder;
    private final ISVGModelBuilder<IDescription> detailBuilder;
    private final ISVGModelBuilder<IDescription> descriptionBuilder;

    /**
     * Legend and footer get fontSizePt - 3, and the detail and description columns get
     * fontSizePt - 4, so fontSizePt must stay above 4 for every section to get a positive font
     * size.
     */
    protected AndroidSVGReportBuilderImpl(
            Pair<Integer, Integer> scalePair,
            float fontSizePt,
            String title,
            String paperName,
            String paperOrientation) {
        super(scalePair, fontSizePt);
        headerBuilder = SVGBuilderFactory.getInstance()
                .newHeaderSVGBuilder(scalePair, fontSizePt, title);
        legendBuilder = SVGBuilderFactory.getInstance()
                .newLegendSVGBuilder(scalePair, fontSizePt - 3.0f);
        detailBuilder = SVGBuilderFactory.getInstance()
                .newDetailColumnSVGBuilder(scalePair,
                        fontSizePt - 4.0f,
                        COLUMN_HEADERS_HEIGHT);
        descriptionBuilder = SVGBuilderFactory.getInstance()
                .newDescriptionSVGBuilder(scalePair,
                        fontSizePt - 4.0f,
                        COLUMN_HEADERS_HEIGHT);

        footerBuilder = SVGBuilderFactory.getInstance()
                .newFooterSVGBuilder(fontSizePt - 3.0f, paperName, paperOrientation);
        children.add(svgDefsBuilder);
        children.add(headerBuilder);
        children.add(legendBuilder);
        children.add(detailBuilder);
        children.add(descriptionBuilder);
        children.add(footerBuilder);

    }

    /**
     * Reads every icon and pattern entry from SvgMediaResource as id/content pairs and turns each
     * one into a definition inside svgDefsBuilder; icon entries keep their content unchanged,
     * while pattern entries get a view box computed from their content.
     */
    private void compileDefsRegion() {
        Collection<Pair<String, String>> allSVGIconMedia = SvgMediaResource.getInstance().getSvgIconMedia();
        Collection<Pair<String, String>> allSVGPatternMedia = SvgMediaResource.getInstance().getSvgPatternMedia();

        for (Pair<String, String> id2Icon : allSVGIconMedia) {
            SVGIcon svgIcon = new SVGIcon();
            svgIcon.setId(id2Icon.getFirst());
            svgIcon.setIcon(id2Icon.getSecond());
            svgDefsBuilder.addContent(svgIcon);
        }

        for (Pair<String, String> id2Pattern : allSVGPatternMedia) {
            String id = id2Pattern.getFirst();
            String content = id2Pattern.getSecond();
            String viewBox = SvgMediaResource.getInstance().getViewBox(content);
            AbstractSVGBasicElement pattern;
            if (id.contains("CONTP")) {
                //CONTP entries are added as icons instead of repeated patterns
                SVGIcon icon = new SVGIcon();
                icon.setIcon(content);
                icon.setId(id);
                icon.setViewBox(viewBox);
                pattern = icon;
            } else {
                // Pattern entries other than CONTP are wrapped as a texture with the computed view
                // box and placed inside an SVGPattern that carries the entry's id.
                SVGTextureWrapper svgTexture = new SVGTextureWrapper(content);
                svgTexture.setViewBox(viewBox);
                SVGPattern svgPattern = new SVGPattern();
                svgPattern.addContent(svgTexture);
                svgPattern.setId(id2Pattern.getFirst());
                pattern = svgPattern;
            }
            svgDefsBuilder.addContent(pattern);
        }

        // Comes after both collections and every view box lookup have been read, since each of
        // them goes through SvgMediaResource.getInstance().
        SvgMediaResource.destroy();
    }

    @Override
    public void onLayout(float left, float top, float right, float bottom) {
        svgDefsBuilder.layout(left, top, right, bottom);
        // The header is laid out with a bottom of 0, and its real bottom is read back afterwards,
        // so the header builder sets its own height; the legend, detail column and footer are
        // placed the same way.
        headerBuilder.layout(left, top, right, 0);
        this.bottom = headerBuilder.getBottomPosition();
        legendBuilder.layout(left, this.bottom + MARGIN_BETWEEN_ELEMENTS, right, 0);
        float legendBottom = legendBuilder.getBottomPosition();
        // A legend bottom of 0 leaves this.bottom at the header's bottom; for example, a header
        // ending at 30 then puts the detail top at 30 + MARGIN_BETWEEN_ELEMENTS.
        if (legendBottom != 0) {
            this.bottom = legendBottom;
        }
        detailBuilder.layout(left,
                this.bottom + MARGIN_BETWEEN_ELEMENTS,
                left + DETAIL_COLUMN_WIDTH,
                0);
        // The description shares the detail column's top and begins at its reported right edge, so
        // the two columns sit side by side.
        float descriptionLeft = detailBuilder.getRightPosition();
        float descriptionTop = this.bottom + MARGIN_BETWEEN_ELEMENTS;
        // Height is the column headers plus the model length scaled to drawing units. For example,
        // 10 m of length gives 8 + 10 * scaleFactor * M_TO_MM_FACTOR below descriptionTop.
        float descriptionBottom = descriptionTop + COLUMN_HEADERS_HEIGHT + (MeasureUnitHelper.mmToMeters(model.getLength()) * scaleFactor * M_TO_MM_FACTOR);
        descriptionBuilder
                .layout(descriptionLeft,
                        descriptionTop,
                        right,
                        descriptionBottom);
        this.bottom = descriptionBuilder.getBottomPosition();
        footerBuilder.layout(left, this.bottom + MARGIN_BETWEEN_ELEMENTS, right, 0);
        this.bottom = footerBuilder.getBottomPosition();
        // Runs last, after every section has been placed, so svgDefsBuilder was laid out while it
        // was still empty.
        compileDefsRegion();
    }

    @Override
    public void setContext(Context context) {
        super.setContext(context);

        headerBuilder.setContext(context);
        legendBuilder.setContext(context);
        detailBuilder.setContext(context);
        descriptionBuilder.setContext(context);
        footerBuilder.setContext(context);
    }

    @Override
    public void setModel(IDescription model) {
        super.setModel(model);

        headerBuilder.setModel(model);
        legendBuilder.setModel(model);
        detailBuilder.setModel(model);
        descriptionBuilder.setModel(model);
        footerBuilder.setModel(model);
    }
}
