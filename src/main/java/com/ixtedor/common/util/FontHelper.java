/*
 * Returns a bold copy of the font with the same name and size. Any italic style is dropped,
 * because the style is set to BOLD alone.
 */
package com.ixtedor.common.util;

import java.awt.Font;

public class FontHelper {
	public static Font setBold(Font font) {
		return new Font(font.getName(), Font.BOLD, font.getSize());
	}
}
