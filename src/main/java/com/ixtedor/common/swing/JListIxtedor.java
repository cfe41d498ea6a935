/*
 * Plain JList subclass that declares no members of its own.
 */
package com.ixtedor.common.swing;

import javax.swing.JList;

public class JListIxtedor  extends JList{


}
