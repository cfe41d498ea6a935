/*
 * Inserts HTML <br> breaks so no line of visible text grows wider than the screen, as measured
 * with the label's font. Characters between < and > count as markup and add no width. The emitted
 * pieces are cut from the original text, so they keep their markup.
 */
package com.ixtedor.common.util;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Toolkit;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

public class ToolTipHelper {
	public static String fitToolTip(String strText, JLabel lblHolder) {
		int intBegin = 0;
		int intIn = 0;
		int intSpacePos = 0;
		String strFinalString = "";
		String strPart = "";
		char schar;

		FontMetrics fontMetrics = Toolkit.getDefaultToolkit().getFontMetrics(lblHolder.getFont());
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

		for (int i = 0; i < strText.length(); i++) {
			schar = strText.charAt(i);
			switch (schar) {
			case '<':
				intIn = 1;
				break;

			case '>':
				intIn = 0;
				break;

			// Falls through to default, so the space is also measured. Only spaces outside tags
			// become break points.
			case ' ':
				if (intIn == 0) {
					intSpacePos = i;
				}
			default:
				if (intIn == 0) {
					strPart += schar;
				}

				// break the line at the last space once the text gets wider than the screen
				if (SwingUtilities.computeStringWidth(fontMetrics, strPart) >= screenSize.width) {
					// On overflow, text from the previous break up to the last space is emitted.
					// Measuring then restarts from that space through the current character.
					if (!strFinalString.equals("")) {
						strFinalString += "<br>";
					}

					strFinalString += strText.substring(intBegin, intSpacePos);
					strPart = strText.substring(intSpacePos, i) + schar;
					intBegin = intSpacePos;
				}
				break;
			}
		}

		if (!strFinalString.equals("")) {
			strFinalString += "<br>";
		}

		// The remainder after the last break is always appended, even when it is empty.
		strFinalString += strText.substring(intBegin, strText.length());

		return strFinalString;
	}
}
