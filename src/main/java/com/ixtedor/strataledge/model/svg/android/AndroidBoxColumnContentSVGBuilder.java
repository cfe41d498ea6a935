/*
 * Draws a column of named boxes as SVG: one bordered frame over the whole area and one bordered
 * text shape per box. onLayout rebuilds the shapes from the model and places each box by its
 * offset from the column's top measure, scaled into drawing units. toSVG joins the frame markup
 * and the box markup. The model must be set and onLayout run before toSVG shows any box.
 */
package com.ixtedor.strataledge.model.svg.android;

import com.ixtedor.strataledge.common.MeasureUnitHelper;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.svg.defaultimpl.AbstractSVGModelBuilder;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGBorderedText;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGRect;
import com.ixtedor.strataledge.descriptive.model.IBox;
import com.ixtedor.strataledge.descriptive.model.IBoxColumn;
import com.ixtedor.strataledge.descriptive.model.attribute.IName;

import java.util.ArrayList;
import java.util.List;

class AndroidBoxColumnContentSVGBuilder extends AbstractSVGModelBuilder<IBoxColumn> {
    
    // Layout
    private final SVGRect boundingBox = new SVGRect();
    private final List<SVGBorderedText> boxList = new ArrayList<>();
    // Attributes
    private final float strokeWidthInPt;
    
    protected AndroidBoxColumnContentSVGBuilder(Pair<Integer, Integer>aScalePair, float aFontSizePt, float aStrokeWidthInPt) {
        super(aScalePair, aFontSizePt);
        strokeWidthInPt = aStrokeWidthInPt;
    }

    /*
     * @see ISVGModelBuilder#toSVG()
     */
    @Override
    public String toSVG() {
        final StringBuilder sb = new StringBuilder();
        
        // The frame is written first so the boxes, written after it, paint over it.
        sb.append(boundingBox.toSVG());
        for (SVGBorderedText box : boxList) {
            sb.append(box.toSVG());
        }
        return sb.toString();
    }

    /*
     * @see AbstractSVGModelBuilder#onLayout(final float aLeft, final float aTop,
     * final float aRight, final float aBottom)
     */
    @Override
    public void onLayout(float aLeft, float aTop, float aRight, float aBottom) {
        // Medida superior de la columna en metros
        final float maximumMeasure = MeasureUnitHelper.mmToMeters(model.getTopMeasure());
        float boxTopInMm;
        float boxHeightInMm;

        boundingBox.setStrokeWidthPt(strokeWidthInPt);
        boundingBox.layout(aLeft, aTop, aRight, aBottom);

        // Cleared so that repeated layouts do not pile up boxes from earlier layouts.
        boxList.clear();
        for (IBox box : model.getAllIntervals()) {
            // Transformar el a los dimensiones de Graficacion
            boxHeightInMm = MeasureUnitHelper.mmToMeters(box.getHeight()) * scaleFactor * M_TO_MM_FACTOR;
            // Only the difference from the column top is scaled. If mmToMeters gives 1.0 for the
            // column and 3.0 for the box, and scaleFactor times M_TO_MM_FACTOR is 10, the box
            // starts 20 below aTop.
            boxTopInMm = aTop + (MeasureUnitHelper.mmToMeters(box.getTopMeasure()) - maximumMeasure) * scaleFactor * M_TO_MM_FACTOR;
            // Agregar la caja
            final SVGBorderedText boxShape = new SVGBorderedText();

            boxShape.setFontSize(fontSizePt);
            boxShape.setStrokeWidthPt(strokeWidthInPt);
            // Each box needs a Name attribute of type IName, or this cast or the getText call
            // fails.
            boxShape.setText(((IName) box.getAttribute("Name")).getText());
            // Inset by the stroke width on both sides so the box borders sit inside the frame's
            // border.
            boxShape.layout(aLeft + strokeWidthInPt, boxTopInMm, aRight - strokeWidthInPt, boxTopInMm + boxHeightInMm);
            boxList.add(boxShape);
        }
    }
}
