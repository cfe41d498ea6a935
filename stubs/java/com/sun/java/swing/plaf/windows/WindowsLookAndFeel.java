package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * STAND-IN for the JDK's Windows look and feel, which only Windows JDKs hold (and do not export).
 * com.ixtedor.common.swing.LFStandard names the class and installs it on Windows only; here it is
 * Metal under the Windows name.
 */
@SuppressWarnings("serial")
public class WindowsLookAndFeel extends MetalLookAndFeel {
}
