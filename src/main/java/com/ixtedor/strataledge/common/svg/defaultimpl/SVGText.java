/*
 * Renders an SVG text element with font settings written as an inline style. Long text is wrapped
 * into tspan lines that are centred vertically around the set y, and it is cut short with "..."
 * when a line limit applies. The setters keep the style list and the y position in sync: each
 * style setter rebuilds the style, and each font or baseline change recomputes y. The width and
 * height limits derive from the current font size, so they must be set after setFontSize. onLayout
 * does nothing, so toSVG works from the stored state alone.
 */
package com.ixtedor.strataledge.common.svg.defaultimpl;

import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.xml.XMLHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * <b> SVG Text element </b>
 * 
 * <p>
 * <br>
 * Represents a text element.
 */
public class SVGText extends AbstractSVGBasicElement {

	private static final String TEXT_TAG = "text";
	private static final String TSPAN_TAG = "tspan";
	private static final String FONT_FAMILY_TAG = "font-family";
	private static final String FONT_WEIGHT_TAG = "font-weight";
	private static final String FONT_SIZE_TAG = "font-size";
	private static final String TEXT_ANCHOR_TAG = "text-anchor";
	private static final String DOMINANT_BASELINE_TAG = "dominant-baseline";
	private static final String FONT_FAMILY = "Verdana, Helvetica, Arial, sans-serif";
	private static final float STROKE_WIDTH_PT = 0f;
	public static final String FONT_WEIGHT_NORMAL = "normal", FONT_WEIGHT_BOLD = "bold";
	public static final String TEXT_ANCHOR_START = "start",
			TEXT_ANCHOR_MIDDLE = "middle", TEXT_ANCHOR_END = "end";
	public static final String DOMINANT_BASELINE_AUTO = "auto",
			DOMINANT_BASELINE_CENTRAL = "central";

	private float fontSizePt = 0f;
	/**
	 * Vertical distance between wrapped lines, in mm; it stays 0 until setFontSize is called.
	 */
	private float lineHeight = 0f;

	private String fontFamily = FONT_FAMILY;
	private String fontWeight = FONT_WEIGHT_NORMAL;
	private String textAnchor = TEXT_ANCHOR_START;
	private String dominantBaseline = DOMINANT_BASELINE_AUTO;

	private String text;
	/**
	 * 0 means no wrapping: the text is written as a single run.
	 */
	private int maxLettersPerLine;
	/**
	 * 0 means no limit on the number of wrapped lines.
	 */
	private int maxLines;
	
	private float originalY; // Y may get modifed depending on dominantBaseline
								// but keep the demanded value

	public SVGText() {
		super(TEXT_TAG);

		updateStyle();

		this.text = "";
		this.maxLettersPerLine = 0;
		this.maxLines = 0;
		super.setFill(FILL_BLACK);
		super.setStroke(FILL_NONE);
		super.setStrokeWidthPt(STROKE_WIDTH_PT);
		super.setStrokeFill(FILL_NONE);

		this.originalY = 0;
	}

	private void addText(StringBuilder sb) {

		// A text of exactly maxLettersPerLine letters takes the else branch, but the loop below
		// does not run, so it becomes a single tspan.
		if (maxLettersPerLine == 0 || text.length() < maxLettersPerLine) {

			sb.append(escapeText(text));

		} else {

			// Text must be broken into lines

			StringBuilder builder = new StringBuilder(text);
			// The text is reversed so that indexOf can search forward from position length-max.
			// That finds the last space within the first max letters of the remaining original
			// text. Example: "hello big world" with max 10 reverses to "dlrow gib olleh". The
			// search from 5 finds the space at 5, and the split gives "hello big " then "world".
			builder.reverse();

			List<Pair<String, Float>> lines = new ArrayList<Pair<String, Float>>();

			// Lines are first given y positions from top downward, one lineHeight apart; they are
			// shifted up later for centring.
			float dy = this.top;

			while (builder.length() > maxLettersPerLine) {

				int idx = builder.indexOf(" ", builder.length()
						- maxLettersPerLine);

				if (idx < 0) {

					// No space found, just break the line
					idx = builder.length() - maxLettersPerLine;

				}

				StringBuilder aux = new StringBuilder(builder.substring(idx,
						builder.length()));
				aux.reverse();
				// The split space stays at the end of the line taken off, so wrapped lines keep a
				// trailing space.
				builder.delete(idx, builder.length());

				lines.add(new Pair<String, Float>(aux.toString(), dy));

				dy += lineHeight;

			}

			if (builder.length() > 0) {

				lines.add(new Pair<String, Float>(builder.reverse().toString(),
						dy));

			}

			if (maxLines > 0 && lines.size() > maxLines) {

				// Drop lines to fill exactly the required space

				while (lines.size() > maxLines) {

					lines.remove(lines.size() - 1);

				}

				// Add '...' to last line

				Pair<String, Float> lastLine = lines.get(lines.size() - 1);
				lines.remove(lines.size() - 1);

				String lastText = lastLine.getFirst();

				// Example: with a limit of 10, "hello big " becomes "hello b...". A line shorter than
				// three letters is replaced by "..." alone.
				if (lastText.length() > maxLettersPerLine - 3) {

					lastText = lastText.substring(0, Math.max(0, lastText.length() - 3));
					lastText = lastText + "...";

				} else {

					lastText = lastText + "...";

				}

				lines.add(new Pair<String, Float>(lastText, lastLine.getSecond()));

			}

			// Vertical placement

			float initialY = lines.size() > 1 ? ((lineHeight / 2) * (lines
					.size() - 1)) : 0;

			// Render tspans

			List<Pair<String, String>> tspanAtt = new ArrayList<Pair<String, String>>();
			// Index 0 holds x and is shared by every tspan; y is added at index 1 for each line.
			tspanAtt.add(new Pair<String, String>(X_TAG, String.valueOf(left)
					+ MM_UNIT));

			Iterator<Pair<String, Float>> it = lines.iterator();

			while (it.hasNext()) {

				Pair<String, Float> line = it.next();

				tspanAtt.add(new Pair<String, String>(Y_TAG, String
						.valueOf(line.getSecond() - initialY)
						+ MM_UNIT));
				XMLHelper.openTag(TSPAN_TAG, tspanAtt, sb);

				// Removes this line's y so that the next iteration's y again lands at index 1 and
				// the list does not grow.
				tspanAtt.remove(1);

				sb.append(escapeText(line.getFirst()));

				XMLHelper.closeTag(TSPAN_TAG, sb);

			}

		}

	}

	private static String escapeText(String s) {
		// "&" must be replaced first; otherwise the "&" inside "&lt;" and "&gt;" would be escaped
		// a second time.
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/**
	 * Rebuilds the whole style list from the current fields, which is why every font setter calls
	 * it.
	 */
	private void updateStyle() {

		List<Pair<String, String>> styleList = new ArrayList<Pair<String, String>>();
		styleList.add(new Pair<String, String>(FONT_FAMILY_TAG, fontFamily));
		styleList.add(new Pair<String, String>(FONT_WEIGHT_TAG, fontWeight));
		styleList.add(new Pair<String, String>(FONT_SIZE_TAG, String
				.valueOf(fontSizePt) + PT_UNIT));
		styleList.add(new Pair<String, String>(TEXT_ANCHOR_TAG, textAnchor));
		styleList.add(new Pair<String, String>(DOMINANT_BASELINE_TAG,
				dominantBaseline));

		super.setStyle(styleList);

	}

	private void updateY() {

		if (this.dominantBaseline.equals(DOMINANT_BASELINE_CENTRAL)) {

			// Offset y by a third of the font height for a central baseline
			super.setY(originalY + (fontSizePt * PT_TO_MM_FACTOR) / 3);

		} else {

			super.setY(originalY);

		}

	}

	public float getFontSize() {
		return this.fontSizePt;
	}

	@Override
	public void onLayout(float left, float top, float right, float bottom) {
	}

	public void setAnchor(String anchor) {
		this.textAnchor = anchor;

		updateStyle();
	}

	public void setDominantBaseline(String dominantBaseline) {
		this.dominantBaseline = dominantBaseline;

		updateStyle();
		updateY();
	}

	public void setFontSize(float fontSizePt) {
		this.fontSizePt = fontSizePt;
		// Line height is the font height in mm plus a fixed 0.5mm gap.
		this.lineHeight = (fontSizePt * PT_TO_MM_FACTOR) + 0.5f;

		updateStyle();
		updateY();
	}

	public void setHeightLimit(float heightMm) {
		// Counts the whole lines that fit after a 1mm margin, with at least 1. Example: heightMm
		// 10 with lineHeight 4 gives 9/4 = 2.25, so 2 lines. It divides by the current lineHeight,
		// so setFontSize must come first.
		this.maxLines = (int) ((heightMm - 1) / this.lineHeight);

		if (this.maxLines == 0) {

			this.maxLines = 1;

		}

	}

	public void setText(String text) {

		this.text = text == null ? "" : text;

	}

	public void setWeight(String fontWeight) {
		this.fontWeight = fontWeight;

		updateStyle();
	}

	public void setWidthLimit(float widthMm) {
		// Each letter is estimated at 0.2 × the font size in pt, after a 0.4mm margin. Example:
		// 20mm at 10pt gives 19.6/2 = 9.8, so 9 letters. It also depends on setFontSize having
		// been called first.
		this.maxLettersPerLine = (int) ((widthMm - 0.4f) / (this.fontSizePt * 0.2f));
	}

	@Override
	public void setY(float y) {

		super.setY(y);
		// The requested y is kept apart from the adjusted one, so that later baseline or font
		// changes recompute from it rather than adding offsets on top of each other.
		this.originalY = y;

		updateY();

	}

	@Override
	public String toSVG() {
		StringBuilder sb = new StringBuilder();

		List<Pair<String, String>> textAtt = super.getBasicAttributes();
		XMLHelper.openTag(TAG, textAtt, sb);

		addText(sb);

		XMLHelper.closeTag(TAG, sb);

		textAtt.clear();

		return sb.toString();
	}

}
