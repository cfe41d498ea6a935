/*
 * Two paper orientations; LANDSCAPE makes PaperDimensions swap width and height.
 */
package com.ixtedor.strataledge.common.exporter;

public enum PaperOrientation {
	PORTRAIT, LANDSCAPE
}
