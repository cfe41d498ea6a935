/*
 * Installs and tunes a Swing look and feel: Windows with enlarged fonts, or Metal with plain fonts
 * and an etched titled border, turning on antialiased text in every case.
 */
package com.ixtedor.common.swing;

import com.ixtedor.common.util.SystemHelper;
import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.Font;

import javax.swing.LookAndFeel;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.EtchedBorder;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class LFStandard {
	public static void configure(LookAndFeel laf) {
		System.setProperty("swing.aatext", "true");
		if (laf != null) {
			// Windows is used only when running on Windows and the given instance is exactly
			// WindowsLookAndFeel; if it cannot be installed, Metal is used instead.
			if (SystemHelper.isWindows()
					&& laf.getClass().equals(WindowsLookAndFeel.class)) {
				try {
					configureWindowsLookAndFeel();
				} catch (UnsupportedLookAndFeelException e) {
					configureMetalLookAndFeel();
				}
			} else if (laf.getClass().equals(MetalLookAndFeel.class)) {
				configureMetalLookAndFeel();
			}
		} else {
			configureMetalLookAndFeel();
		}
	}

	private static void configureMetalLookAndFeel() {
		// Set before installing Metal so its fonts are plain rather than bold.
		UIManager.put("swing.boldMetal", Boolean.FALSE);
		try {
			UIManager.setLookAndFeel(new MetalLookAndFeel());
			UIDefaults defaults = UIManager.getDefaults();

			EtchedBorder border = new EtchedBorder(EtchedBorder.RAISED);
			defaults.put("TitledBorder.border", border);
			return;
		} catch (UnsupportedLookAndFeelException e) {
			// Metal failing is treated as unrecoverable.
			throw new RuntimeException(e);
		}
	}

	private static void configureWindowsLookAndFeel()
			throws UnsupportedLookAndFeelException {
		// Cria LaF
		UIManager.setLookAndFeel(new WindowsLookAndFeel());

		// Edita fontes
		Font font = UIManager.getDefaults().getFont("TextField.font");

		// Fonts grow one point over the default TextField font, e.g. 11 to 12, and menus get one
		// point more, 13.
		Font bigFont = font.deriveFont(font.getSize() + 1f);

		UIDefaults defaults = UIManager.getDefaults();
		defaults.put("Label.font", bigFont);
		defaults.put("TextArea.font", bigFont);
		defaults.put("TextField.font", bigFont);
		defaults.put("FormattedTextField.font", bigFont);
		defaults.put("PasswordField.font", bigFont);
		defaults.put("TitledBorder.font", bigFont);

		defaults.put("CheckBox.font", bigFont);
		defaults.put("ComboBox.font", bigFont);
		defaults.put("RadioButton.font", bigFont);

		defaults.put("List.font", bigFont);
		defaults.put("Button.font", bigFont);
		defaults.put("TabbedPane.font", bigFont);
		defaults.put("ScrollPane.font", bigFont);
		defaults.put("Table.font", bigFont);
		defaults.put("TableHeader.font", bigFont);

		defaults.put("Menu.font", bigFont.deriveFont(bigFont.getSize() + 1f));
		defaults.put("MenuItem.font", bigFont.deriveFont(bigFont.getSize() + 1f));
		defaults.put("Spinner.font", bigFont);
		defaults.put("OptionPane.messageFont", bigFont);
		defaults.put("OptionPane.buttonFont", bigFont);
		defaults.put("InternalFrame.titleFont", bigFont);

		// Inactive text fields take the formatted text field's inactive background color.
		defaults.put("TextField.inactiveBackground",
				UIManager.getDefaults().getColor(
						"FormattedTextField.inactiveBackground"));
	}

	private static Font DEFAULT_TEXT_FONT = new Font("Dialog", Font.PLAIN, 12);
}
