/*
 * Finds internal frames by title: getNames lists titles, isOpen tests whether any frame has a
 * title, and selectInternal brings the first match forward.
 */
package com.ixtedor.common.swing;

import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JInternalFrame;

public class FrameHelper {

  private FrameHelper() {
  }

  public static Collection<String> getNames (JInternalFrame[] frames) {
    Collection<String> names = new ArrayList<String>();
    if (frames != null) {
      for (JInternalFrame currentFrame : frames) {
        names.add(currentFrame.getTitle());
      }
    }
    return names;
  }

  public static boolean isOpen(JInternalFrame[] frames, String strName) {
    boolean open = false;

    // Unlike getNames, frames must not be null here; the loop keeps going after a match.
    for (JInternalFrame currentFrame : frames) {
      if (currentFrame.getTitle().equals(strName)) {
        open = true;
      }
    }
    return open;
  }

  public static void selectInternal(String strName, JInternalFrame[] frames) {
    JInternalFrame internal = null;
    int i = 0;

    while (internal == null && i < frames.length) {
      if (frames[i].getTitle().equals(strName)) {
        internal = frames[i];
      } else {
        i++;
      }
    }
    // The frame is selected, restored from its icon and moved to front; a veto of either step is
    // printed and the later steps still run.
    if (internal != null) {
      try {
        internal.setSelected(true);
      } catch (PropertyVetoException ex) {
        ex.printStackTrace();
      }

      try {
        internal.setIcon(false);
      } catch (PropertyVetoException ex) {
        ex.printStackTrace();
      }

      internal.moveToFront();
    }
  }

}
