package com.ixtedor.strataledge.common.svg.defaultimpl;

import com.ixtedor.strataledge.common.DataFormatter;
import com.ixtedor.strataledge.common.EnumMeasurementUnit;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.util.rulergenerator.IRulerGenerator;
import com.ixtedor.strataledge.util.rulergenerator.RulerGeneratorManager;
import com.ixtedor.strataledge.util.rulergenerator.RulerSteps;

/**
 * Depth ruler drawn over the laid-out box for a (from, to) depth range in millimetres: a border,
 * large and small ticks at the right edge and a depth label at each large tick.
 */
public class SVGDepthColumnContent extends AbstractSVGModelBuilder<Pair<Integer, Integer>>
		implements IRulerGenerator.IRulerGeneratorListener {

	private static final float SMALL_LINE_PROPORTION = 0.2f;
	private static final float LARGE_LINE_PROPORTION = 0.5f;

	private final EnumMeasurementUnit outputDepthUnit;
	private final IRulerGenerator rulerGenerator;
	private final SVGRect borders = new SVGRect();
	private RulerSteps rulerSteps;

	public SVGDepthColumnContent(final float fontSizePt, final EnumMeasurementUnit outputDepthUnit) {
		super(fontSizePt);
		this.outputDepthUnit = outputDepthUnit;
		rulerGenerator = RulerGeneratorManager.getInstance(outputDepthUnit);
		rulerGenerator.addRulerGeneratorListener(this);
	}

	@Override
	public void onLayout(float left, float top, float right, float bottom) {
		borders.layout(left, top, right, bottom);
		rulerGenerator.generateRuler(model.getFirst(), model.getSecond(), width, height);
	}

	@Override
	public void onRulerGenerated(RulerSteps rulerSteps) {
		this.rulerSteps = rulerSteps;
	}

	private SVGLine tick(float y, float proportion) {
		SVGLine line = new SVGLine();
		line.setX(right - width * proportion);
		line.setX2(right);
		line.setY(top + y);
		line.setY2(top + y);
		return line;
	}

	@Override
	public String toSVG() {
		StringBuilder result = new StringBuilder(borders.toSVG());
		for (float y : rulerSteps.smallScreenSteps) {
			result.append(tick(y, SMALL_LINE_PROPORTION).toSVG());
		}
		for (float y : rulerSteps.largeScreenSteps) {
			result.append(tick(y, LARGE_LINE_PROPORTION).toSVG());
		}
		for (int i = 0; i < rulerSteps.labelSteps.size(); i++) {
			int value = rulerSteps.labelValues.get(i).intValue();
			SVGText label = new SVGText();
			label.setFontSize(fontSizePt);
			label.setAnchor(SVGText.TEXT_ANCHOR_END);
			label.setX(right - width * LARGE_LINE_PROPORTION);
			label.setY(top + rulerSteps.labelSteps.get(i));
			// The meter generator gives millimetres, the feet generator gives feet.
			label.setText(EnumMeasurementUnit.METER == outputDepthUnit
					? DataFormatter.convertFormatTwoDecimal(value, outputDepthUnit)
					: DataFormatter.formatTwoDecimal(value));
			result.append(label.toSVG());
		}
		return result.toString();
	}

}
