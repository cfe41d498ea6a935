/*
 * Lays out the non-iconified internal frames of a JDesktopPane as an overlapping cascade or as a
 * grid of tiles. Both methods first count the visible frames, size them from that count and the
 * pane size, then un-maximize and reshape each one in array order.
 */
package com.ixtedor.common.swing;

import java.beans.PropertyVetoException;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

public class DesktopPaneHelper {

  private DesktopPaneHelper() {
  }

  /**
   * Arranges the internal frames on a JDesktopPane in a cascade structure
   * @param desktopPane The desktop pane that receives the operation
   */
  public static void cascadeInternals(JDesktopPane desktopPane) {
    JInternalFrame[] internals = desktopPane.getAllFrames();
    int internalNumber = 0;

    for (int i=0; i< internals.length; i++) {
      if (!internals[i].isIcon()) {
        internalNumber++;
      }
    }

    // Each frame is shrunk by 50 pixels plus 30 per extra frame so the stack fits, e.g. an 800x600
    // pane with 3 frames gives 690x490 frames at offsets 0, 30 and 60.
    int newWidth = desktopPane.getWidth()-50-((internalNumber-1)*30);
    int newHeight = desktopPane.getHeight()-50-((internalNumber-1)*30);

    int currentX=0;
    int currentY=0;

    for (int i=0; i< internals.length; i++) {
      if (!internals[i].isIcon()) {
        // If un-maximizing is vetoed, the frame is left as it is and the offsets do not advance.
        try{
          internals[i].setMaximum(false);
          internals[i].reshape(currentX, currentY, newWidth, newHeight);
          currentX+=30;
          currentY+=30;
          // An offset that would push a frame past the pane's edge restarts that axis at 0.
          if (currentX+newWidth > desktopPane.getWidth()) {
            currentX = 0;
          }
          if (currentY+newHeight > desktopPane.getHeight()) {
            currentY = 0;
          }
        }catch (PropertyVetoException e) {
        }
      }
    }
  }

  /**
   * Arranges the internal frames on a JDesktopPane in a tile structure
   * @param desktopPane The desktop pane that receives the operation
   */
  public static void tileInternals(JDesktopPane desktopPane) {
    JInternalFrame[] internals = desktopPane.getAllFrames();
    int internalNumber = 0;
    int currentX=0;
    int currentY=0;

    for (int i=0; i< internals.length; i++) {
      if (!internals[i].isIcon()) {
        internalNumber++;
      }
    }

    // nothing to arrange
    if (internalNumber == 0) {
      return;
    }

    int squareRoot = (int)Math.sqrt(internalNumber);

    int lines = internalNumber/squareRoot;
    int badLines = internalNumber%squareRoot;

    int newWidth = desktopPane.getWidth()/lines;
    int newHeight = desktopPane.getHeight()/squareRoot;
    int countSquare = squareRoot;

    for (int i=0; i< internals.length; i++) {
      if (!internals[i].isIcon()) {
        try{
          internals[i].setMaximum(false);
          internals[i].reshape(currentX*newWidth, currentY*newHeight, newWidth, newHeight);
          currentY++;
          if (currentY==countSquare) {
            currentX++;
            if (currentX==(lines-badLines)) {
              // the remaining columns hold one more frame each
              countSquare++;
              newHeight = desktopPane.getHeight()/countSquare;
              currentY=0;
            } else {
              currentY=0;
            }
          }
        }catch (PropertyVetoException e) {
        }
      }
    }
  }
}
