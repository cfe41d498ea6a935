/*
 * Paper sizes in centimetres with mutable orientation and margins per constant; since each enum
 * constant is one shared instance, changing orientation or margins on it affects every user of
 * that constant. Orientation swaps the base width and height into the oriented values that all
 * size, content and pixel getters read, while PLOTTER keeps its own oriented size, set through the
 * plotter setters.
 */
package com.ixtedor.strataledge.common.exporter;

public enum PaperDimensions {
	A0(84.1f, 118.9f, 2.0f), 
	A1(59.4f, 84.1f,2.0f), 
	A2(42.0f, 59.4f, 2.0f), 
	A3(29.7f, 42.0f, 2.0f),
	A4(21.0f, 29.7f, 2.0f), 
	LETTER(21.59f, 27.94f, 2.0f),
	/**
	 * PLOTTER's height of -1 comes from construction: the PLOTTER field is not yet assigned while
	 * its constructor runs, so setPaperOrientation takes the portrait branch and stores 21 by -1
	 * until setPlotterPaperHeight is called.
	 */
	PLOTTER(21, -1, 2.0f);	
	
	public final static double ONE_CM_IN_PIXELS = 37.79527;
	
	public final static double ONE_MM_IN_PIXELS = 3.779527;

	private final float width;
	private final float height;
	
	private float orientedWidth;
	private float orientedHeight;
	
	private PaperOrientation paperOrientation;
	
	private float leftMargin;
	private float topMargin;
	private float rightMargin;
	private float bottomMargin;
	
	private PaperDimensions(float width, float height, float margin) {
		this.width = width;
		this.height = height;

		setPaperOrientation(PaperOrientation.PORTRAIT);
		setMargins(margin);
	}

	public float getBottomMargin() {
		return bottomMargin;
	}
	
	public float getBottomMarginMm() {
		return bottomMargin * 10;
	}

	public float getContentHeight() {
		// The content area is the oriented size less the margins, e.g. A4 portrait width 21 - 2 -
		// 2 = 17 cm; margins do not swap with orientation.
		return orientedHeight - topMargin - bottomMargin;
	}

	public float getContentWidth() {
		return orientedWidth - leftMargin - rightMargin;
	}

	/**
	 * Altura do papel em CENTIMETROS
	 */
	public float getHeight() {
		return orientedHeight;
	}
	
	public int getHeightInPx() {
		// Truncates to int: A4 portrait height 29.7 * 37.79527 = 1122.5 gives 1122.
		return (int)(orientedHeight * ONE_CM_IN_PIXELS);
	}
	
	public float getHeightMm() {
		return orientedHeight * 10;
	}

	public float getLeftMargin() {
		return leftMargin;
	}

	public float getLeftMarginMm() {
		return leftMargin * 10;
	}
	
	public PaperOrientation getPaperOrientation() {
		return paperOrientation;
	}

	public float getRightMargin() {
		return rightMargin;
	}
	
	public float getRightMarginMm() {
		return rightMargin * 10;
	}

	public float getTopMargin() {
		return topMargin;
	}
	
	public float getTopMarginMm() {
		return topMargin * 10;
	}
	
	/**
	 * Largura do papel em CENTIMETROS
	 */
	public float getWidth() {
		return orientedWidth;
	}
	
	public int getWidthInPx() {
		return (int)(orientedWidth * ONE_CM_IN_PIXELS);
	}

	public float getWidthMm() {
		return orientedWidth * 10;
	}

	/**
	 * Seta todas as margens com o mesmo valor passado em CENTIMETROS
	 * @param margin
	 */
	public void setMargins(float margin) {
		setMargins(margin, margin, margin, margin);
	}
	
	/**
	 * Seta as margens conforme os parâmetros passados em CENTIMETROS
	 * @param left
	 * @param top
	 * @param right
	 * @param bottom
	 */
	public void setMargins(float left, float top, float right, float bottom) {
		this.leftMargin = left;
		this.topMargin = top;
		this.rightMargin = right;
		this.bottomMargin = bottom;
	}

	public void setPaperOrientation(PaperOrientation value) {
		paperOrientation = value;
		// After construction, PLOTTER only records the orientation and keeps its oriented width
		// and height.
		if (PLOTTER == this)
			return;

		switch(paperOrientation) {
		case PORTRAIT:
			orientedWidth = width;
			orientedHeight = height;
			break;
		case LANDSCAPE:
			orientedWidth = height;
			orientedHeight = width;
			break;
		}
	}
	
	public void setPlotterPaperHeight(float value) {
		if (this != PLOTTER)
			return;
		orientedHeight = value;
	}
	
	public void setPlotterPaperWidth(float value) {
		if (this != PLOTTER)
			return;
		orientedWidth = value;
	}
	
}
