/*
 * Toolbar of toggle buttons, one per point shape, each showing an icon drawn from a PointShape
 * constant. The chosen shape is kept in currentShape and announced through a "currentShape"
 * property change. Construction creates the button group, then builds the icons and buttons, and
 * finally clicks the first button so that currentShape starts as PointShape.getShape(0). A
 * button's position in the bar doubles as its shape code: button i sets PointShape.getShape(i),
 * and setShape finds its button by PointShape.getCode. The six icons therefore rely on being in
 * the same order as PointShape's codes.
 */
package com.ixtedor.common.swing.descriptionplotting;

import com.ixtedor.common.swing.PointShape;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

/**
 * Description: <br>
 * Selector for point shapes. It allows us to set the sample icon and the concrete shape associated to it. <br>
 * <br>
 */
@SuppressWarnings("serial")
public class PointShapeBar extends JToolBar {

   private static float SAMPLE_POINT_SIZE = 4;

   // Members
   private ButtonGroup bgPlotIcons;
   private Shape       currentShape;

   /**
    * Constructor
    */
   public PointShapeBar() {
      super();
      initComponents();
      initSampleIcons();
   }

   private static List<ImageIcon> getGroupsIcons() {

      List<ImageIcon> groupsIcons = new ArrayList<ImageIcon>();

      AffineTransform at = new AffineTransform();
      // With SAMPLE_POINT_SIZE 4 the scale is 16 / 4 = 4, so a shape spanning 4 units is drawn 16
      // pixels across inside the 17×17 image.
      float scale = 16 / SAMPLE_POINT_SIZE;
      at.setToScale(scale, scale);

      // Circle
      BufferedImage bi1 = new BufferedImage(17, 17, BufferedImage.TYPE_4BYTE_ABGR);
      Graphics2D g1 = bi1.createGraphics();
      g1.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      g1.setStroke(new BasicStroke(1));
      // The background colour has alpha 0, so clearRect leaves the icon background transparent.
      g1.setBackground(new Color(204, 204, 204, 0));
      g1.clearRect(-1, -1, 17, 17);
      g1.setColor(Color.black);
      g1.draw(at.createTransformedShape(PointShape.CIRCLE));
      groupsIcons.add(new ImageIcon(bi1));

      // Square
      BufferedImage bi2 = new BufferedImage(17, 17, BufferedImage.TYPE_4BYTE_ABGR);
      Graphics2D g2 = bi2.createGraphics();
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      g2.setStroke(new BasicStroke(1));
      g2.setBackground(new Color(204, 204, 204, 0));
      g2.clearRect(-1, -1, 17, 17);
      g2.setColor(Color.black);
      g2.draw(at.createTransformedShape(PointShape.SQUARE));
      groupsIcons.add(new ImageIcon(bi2));

      // X
      BufferedImage bi3 = new BufferedImage(17, 17, BufferedImage.TYPE_4BYTE_ABGR);
      Graphics2D g3 = bi3.createGraphics();
      g3.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      // Only the X icon also sets pure stroke control.
      g3.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
      g3.setStroke(new BasicStroke(1));
      g3.setBackground(new Color(204, 204, 204, 0));
      g3.clearRect(-1, -1, 17, 17);
      g3.setColor(Color.black);
      g3.draw(at.createTransformedShape(PointShape.X));
      groupsIcons.add(new ImageIcon(bi3));

      // Triangle
      BufferedImage bi4 = new BufferedImage(17, 17, BufferedImage.TYPE_4BYTE_ABGR);
      Graphics2D g4 = bi4.createGraphics();
      g4.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      g4.setStroke(new BasicStroke(1));
      g4.setBackground(new Color(204, 204, 204, 0));
      g4.clearRect(-1, -1, 17, 17);
      g4.setColor(Color.black);
      g4.draw(at.createTransformedShape(PointShape.TRIANGLE));
      groupsIcons.add(new ImageIcon(bi4));

      // Lozenge
      BufferedImage bi5 = new BufferedImage(17, 17, BufferedImage.TYPE_4BYTE_ABGR);
      Graphics2D g5 = bi5.createGraphics();
      g5.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      g5.setStroke(new BasicStroke(1));
      g5.setBackground(new Color(204, 204, 204, 0));
      g5.clearRect(-1, -1, 17, 17);
      g5.setColor(Color.black);
      g5.draw(at.createTransformedShape(PointShape.LOZENGE));
      groupsIcons.add(new ImageIcon(bi5));

      // Cross
      BufferedImage bi6 = new BufferedImage(17, 17, BufferedImage.TYPE_4BYTE_ABGR);
      Graphics2D g6 = bi6.createGraphics();
      g6.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      g6.setStroke(new BasicStroke(1));
      g6.setBackground(new Color(204, 204, 204, 0));
      g6.clearRect(-1, -1, 17, 17);
      g6.setColor(Color.black);
      g6.draw(at.createTransformedShape(PointShape.CROSS));
      groupsIcons.add(new ImageIcon(bi6));

      return groupsIcons;

   }

   private void initComponents() {
      bgPlotIcons = new ButtonGroup();
      setFloatable(false);
      setAlignmentX(0);
   }

   private void initSampleIcons() {

      // List position i becomes the button's shape code in the listener below.
      List<ImageIcon> groupsIcons = PointShapeBar.getGroupsIcons();

      JToggleButton firstButton = null;

      for (int i = 0; i < groupsIcons.size(); i++) {
         JToggleButton btn = new JToggleButton();
         btn.setIcon(groupsIcons.get(i));

         // currentShape has not been set yet, so each button stores null under this key.
         btn.putClientProperty("currentShape", currentShape);
         // Joined through its model so that the group keeps at most one button selected.
         btn.getModel().setGroup(bgPlotIcons);

         if (i == 0) {
            firstButton = btn;
         }

         // Each new button takes the group's selection in turn, so the last one ends up selected
         // until the first is reselected after the loop.
         btn.setSelected(true);

         // The loop index is copied into a final local so the listener can capture it.
         final int shapeIndex = i;
         btn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
               Shape old = currentShape;
               currentShape = PointShape.getShape(shapeIndex);
               // Component.firePropertyChange sends nothing when the old and new values are equal,
               // so clicking the current shape again fires no event.
               firePropertyChange("currentShape", old, currentShape);
            }
         });

         this.add(btn);
      }

      // Selects the first button, and doClick runs its listener, so currentShape changes from null
      // to shape 0 and the change is fired.
      bgPlotIcons.setSelected(firstButton.getModel(), true);
      firstButton.doClick();

      // Replaces the toolbar's default layout after the buttons are added, placing them
      // left-aligned with no gaps.
      setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));  
   }

   public Shape getCurrentShape() {
      return currentShape;
   }

   public Shape getDefaultShape() {
      return null;
   }

   @Override
   public void setEnabled(boolean enabled) {
      // Passes the enabled state on to each button in the bar.
      Component[] components = this.getComponents();

      for (Component comp : components) {
         comp.setEnabled(enabled);
      }
   }

   public void setShape(Shape shape) {
      int code = PointShape.getCode(shape);
      // The code from getCode is used directly as the button's position among the toolbar's
      // children.
      AbstractButton btn = ((AbstractButton) this.getComponents()[code]);
      // Selecting through the group does not fire the button's action listener, so the change is
      // made and announced below.
      bgPlotIcons.setSelected(btn.getModel(), true);

      Shape old = currentShape;
      // Taken from the code rather than the argument, so currentShape is always PointShape's own
      // instance for that code.
      currentShape = PointShape.getShape(code);
      firePropertyChange("currentShape", old, currentShape);
   }

}
