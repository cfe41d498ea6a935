package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * STAND-IN for the JDK's Windows look and feel, which only Windows JDKs hold (and do not export).
 * com.ixtedor.common.swing.LFStandard names the class and installs it on Windows only. Here it is
 * Metal under the Windows name; off Windows it reports itself unsupported, so installing it fails
 * with UnsupportedLookAndFeelException as the real one does.
 */
@SuppressWarnings("serial")
public class WindowsLookAndFeel extends MetalLookAndFeel {

	private static final boolean ON_WINDOWS = System.getProperty("os.name", "").startsWith("Windows");

	@Override
	public String getName() {
		return "Windows";
	}

	@Override
	public String getID() {
		return "Windows";
	}

	@Override
	public String getDescription() {
		return "Stand-in for the Windows look and feel";
	}

	@Override
	public boolean isNativeLookAndFeel() {
		return ON_WINDOWS;
	}

	@Override
	public boolean isSupportedLookAndFeel() {
		return ON_WINDOWS;
	}
}
