/*
 * Computes how many menu items of a given height fit on the screen.
 */
package com.ixtedor.common.swing;

import java.awt.Insets;
import java.awt.Toolkit;

public class MenuItemHelper {

	public static final Insets DEFAULT_MENU_ITEM_MARGIN = new Insets(5, 5, 5, 5);
	public static final double DEFAULT_MENU_ITEM_HEIGHT = 40.0;

	public static int calculateItensPerPage(double itemHeight, int maxValue) {
		double screenHeight = Toolkit.getDefaultToolkit().getScreenSize()
				.getHeight();

		// With a 1080 px screen and 40 px items: 27 - 4 = 23, capped by maxValue only when it is
		// positive.
		int ipp = (int) (screenHeight / itemHeight) - 4;
		if ((maxValue > 0) && (ipp > maxValue)) {
			ipp = maxValue;
		}
		return ipp;
	}

}
