/*
 * Plain JRadioButton subclass that declares no members of its own.
 */
package com.ixtedor.common.swing;

import javax.swing.JRadioButton;

public class JRadioButtonIxtedor  extends JRadioButton{

}
