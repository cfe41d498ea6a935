/*
 * Draws a pointer annotation (a line, a triangular arrowhead and a centred text label, optionally
 * on a filled box) that the user can drag to move the label around its anchor. The geometry and
 * text live in a wrapped XYPointerAnnotation: the label sits at the base radius along the angle
 * from the anchor, and the line runs from there to the tip radius. The anchor comes from data
 * coordinates through draw when used as a chart annotation, or from the component location through
 * paint(Graphics) when used as a Swing child. Each paint records the label centre and hit box that
 * contains and the drag listener later read, so a paint must come before any mouse interaction. An
 * optional available area makes angle changes search for a direction whose label box fits inside
 * it.
 */
package com.ixtedor.common.swing.descriptionplotting;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;
import javax.swing.event.MouseInputAdapter;

import org.jfree.chart.annotations.XYAnnotation;
import org.jfree.chart.annotations.XYPointerAnnotation;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.event.AnnotationChangeListener;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;
import org.jfree.text.TextUtilities;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.TextAnchor;

@SuppressWarnings("serial")
public class XYPointerAnnotationIxtedor
    extends JComponent
    implements XYAnnotation
{
    // Attributes with XYPointerAnnotation's visible from this class
    private XYPointerAnnotation annot = null;

    // Configuraciones iniciales
    private static double DEFAULT_ANGLE = Math.PI / 2;
    /**
     * The default anchor is data point (0, 0); the default angle of π/2 points straight down on
     * screen, because Java2D y grows downward.
     */
    private static double DEFAULT_X = 0;
    private static double DEFAULT_Y = 0;

    // Text and box data
    private Rectangle textBox = null;
    /**
     * Box fill and text/outline colours; both stay null until their setters are called.
     */
    private Color clrBoxColor;
    private Color clrTextColor;

    // Auxiliar fields for automatic boundaries checking
    private XYPointerAnnotationIxtedor autoReference = null;
    /**
     * Screen position of the label centre, written by each paint and used by the drag listener as
     * the start of a move; -1 until the first paint.
     */
    private double labelX = -1;
    private double labelY = -1;
    /**
     * When true, paint fills a box behind the label and outlines it in the text colour.
     */
    private boolean bDrawBox = true;
    /**
     * Region the label box must fit in; while it is null no angle search happens.
     */
    private Rectangle2D availableArea = null;

    /**
     * Default constructor using default values
     * @param text String
     */
    public XYPointerAnnotationIxtedor(String text) {
        this(text,
             DEFAULT_X,
             DEFAULT_Y);
    }

    /**
     * Constructor that allows indicate coordinates
     * @param text String
     * @param x double
     * @param y double
     */
    public XYPointerAnnotationIxtedor(String text, double x, double y) {
        // The wrapped annotation stores the data anchor (x, y) used by draw and starts at the
        // default angle.
        this.annot = new XYPointerAnnotation(text,
                                             x,
                                             y,
                                             this.DEFAULT_ANGLE);

        // One listener is registered for both kinds of events because drag tracking needs
        // mouseDragged and mouseReleased together.
        DefaultMouseListener listener = new DefaultMouseListener();
        this.addMouseListener(listener);
        this.addMouseMotionListener(listener);

        // Inside the inner listener "this" is the listener, so this reference is what it passes to
        // the container.
        this.autoReference = this;
    }

    // ==================
    // Auxiliar methods
    // ==================
    private double adjustAngleToArea(double angle) {
        // Steps the angle forward by π/360 (half a degree) starting just after the given angle,
        // each time placing the label box at the base radius from the component location and
        // testing it against availableArea, which must be non-null. The given angle itself is not
        // tested. The search stops at the first fit or once more than π has been added, about 360
        // steps; from π/2 it tries π/2 + π/360 and goes up to about 3π/2, turning clockwise on
        // screen.
        double proposal = angle;

        boolean bValid = true;
        Point2D.Double newBoxPos;
        Rectangle newBox;
        boolean bSearch;

        do {
            // Advance half a degree per step
            proposal += 1/360.000 * Math.PI;

            newBoxPos = this.getNewBoxPosition(this.getX(),
                                               this.getY(),
                                               proposal);

            newBox = this.getNewBox(newBoxPos.x,
                                    newBoxPos.y);

            bValid = this.availableArea.contains(newBox);

            // Searching continues while proposal ≤ angle + π, so at most half a turn is covered.
            bSearch = ((proposal - Math.PI) <= angle);
        } while(bValid == false && bSearch == true);

        // -1 means no tested direction fits; the wrapped angle is then left unchanged.
        if(bValid == false) {
            return -1;
        }

        // Only a fitting angle is stored on the wrapped annotation.
        this.annot.setAngle(proposal);

        return proposal;
    }

    /**
     * Measures the label text centred on (x, y) in the component's font and returns the integer
     * rectangle enclosing it; a 1×1 scratch image supplies a Graphics2D for font metrics when no
     * painting graphics is at hand.
     */
    private Rectangle getNewBox(double x,
                                double y) {

        java.awt.image.BufferedImage dummy =
                new java.awt.image.BufferedImage(1, 1, java.awt.image.BufferedImage.TYPE_4BYTE_ABGR);
        Graphics2D g2d = dummy.createGraphics();
        g2d.setFont(this.getFont());
        java.awt.Shape r2d = TextUtilities.calculateRotatedStringBounds(this.annot.getText(),
                                                                     g2d,
                                                                     (float)x,
                                                                     (float)y,
                                                                     org.jfree.ui.TextAnchor.CENTER,
                                                                     0,
                                                                     org.jfree.ui.TextAnchor.CENTER);

        // Releases the scratch context; the bounds have already been computed.
        g2d.dispose();
        return r2d.getBounds();
    }

    /**
     * Point at the base radius along the angle from (x1, y1), rounded to whole pixels; for x1 =
     * 100, y1 = 50, base radius 30 and angle π/2 it gives (100, 80), below the anchor on screen.
     */
    private Point2D.Double getNewBoxPosition(double x1, double y1,
                                             double angle) {

        int newX = (int)Math.round(x1 + this.annot.getBaseRadius() *
                                   Math.cos(angle));

        int newY = (int)Math.round(y1 + this.annot.getBaseRadius() *
                                   Math.sin(angle));

        return new Point2D.Double(newX, newY);
    }

    /**
     * Draws relative to the anchor (x1, y1) along the wrapped angle: the line runs from the base
     * radius to the tip radius, and the arrowhead is a triangle whose point sits at the tip end,
     * facing the anchor, with its base arrowLength further along the angle.
     */
    private void paint(Graphics2D g2,
                       double x1, double y1) {
        double startX = x1 + (this.annot.getBaseRadius() *
                              Math.cos(this.annot.getAngle()));

        double startY = y1 + (this.annot.getBaseRadius() *
                              Math.sin(this.annot.getAngle()));

        double endX = x1 + (this.annot.getTipRadius() *
                            Math.cos(this.annot.getAngle()));

        double endY = y1 + (this.annot.getTipRadius() *
                            Math.sin(this.annot.getAngle()));

        double headX = endX
                            + this.annot.getArrowLength()
                            * Math.cos(this.annot.getAngle());

        double headY = endY
                            + this.annot.getArrowLength()
                            * Math.sin(this.annot.getAngle());

        // The two base corners of the arrowhead, offset arrowWidth each way along the direction
        // perpendicular to the angle.
        double normalX1 = headX
                                + this.annot.getArrowWidth()
                                * Math.cos(this.annot.getAngle()
                                           + Math.PI / 2.0);

        double normalY1 = headY
                                + this.annot.getArrowWidth()
                                * Math.sin(this.annot.getAngle()
                                           + Math.PI / 2.0);

        double normalX2 = headX
                                - this.annot.getArrowWidth()
                                * Math.cos(this.annot.getAngle()
                                           + Math.PI / 2.0);

        double normalY2 = headY
                                - this.annot.getArrowWidth()
                                * Math.sin(this.annot.getAngle()
                                           + Math.PI / 2.0);

        java.awt.geom.GeneralPath arrow = new java.awt.geom.GeneralPath();
        arrow.moveTo((float)endX, (float)endY);
        arrow.lineTo((float)normalX1, (float)normalY1);
        arrow.lineTo((float)normalX2, (float)normalY2);
        arrow.closePath();

        g2.setStroke(this.annot.getArrowStroke());
        g2.setPaint(this.annot.getArrowPaint());
        java.awt.geom.Line2D line = new java.awt.geom.Line2D.Double(startX,
                                                                    startY,
                                                                    endX,
                                                                    endY);
        g2.draw(line);
        g2.fill(arrow);


        // The label centre is the unrounded base-radius point; the drag listener adds mouse deltas
        // to it.
        this.labelX = x1 + this.annot.getBaseRadius() *
                                       Math.cos(this.annot.getAngle());

        this.labelY = y1 + this.annot.getBaseRadius() *
                                       Math.sin(this.annot.getAngle());

        // Text and box data
        g2.setFont(this.getFont());
        g2.setPaint(this.clrTextColor);
        // The box is filled first and outlined in the text colour, so the string drawn next sits
        // on top of it.
        if(this.bDrawBox) {
            Point2D.Double newBoxPos;
            Rectangle newBox;
            newBoxPos = this.getNewBoxPosition(x1,
                                               y1,
                                               annot.getAngle());
            newBox = this.getNewBox(newBoxPos.x,
                                    newBoxPos.y);
            g2.setPaint(clrBoxColor);
            g2.fill(newBox);
            g2.setPaint(this.clrTextColor);
            g2.draw(newBox);
        }

        // Draws the string centred on the rounded label point and returns its bounds in user
        // space.
        Rectangle2D hitArea = TextUtilities.drawAlignedString(this.annot.getText(),
                                                            g2,
                                                            Math.round(this.labelX),
                                                            Math.round(this.labelY),
                                                            org.jfree.ui.TextAnchor.CENTER);

        // Converts the text bounds to device space with the current transform, then shifts them by
        // minus the component location, giving the box that contains tests against.
        this.textBox = g2.getTransform().createTransformedShape(hitArea).getBounds();
        this.textBox.translate(-this.getLocation().x, -this.getLocation().y);
        this.getBounds().translate(this.getLocation().x, this.getLocation().y);
    }

    /**
     * Converts a new label point to polar form around the component location: angle = atan2(dy,
     * dx) and base radius = distance; a point 30 px right and 40 px below gives radius 50 and
     * angle about 0.927 rad.
     */
    private void refreshAngleAndBaseRadius(double newX,
                                           double newY) {
        double variationX = newX - this.getX();
        double variationY = newY - this.getY();
        double angle = Math.atan2(variationY,
                                  variationX);

        double hipotenues = Math.sqrt(variationX * variationX + variationY * variationY);

        this.annot.setAngle(angle);
        this.annot.setBaseRadius(hipotenues);
    }

    // =================
    // Overriden methods
    // =================
    public boolean contains(int x, int y) {
        // Swing hit testing calls contains, so the component responds to the mouse only over the
        // painted label; before the first paint there is no box and nothing is hit.
        if (textBox == null) {
            return false;
        } else {
            return textBox.contains(x, y);
        }
    }

    /**
     * Chart entry point: converts the wrapped data anchor to Java2D coordinates with each axis on
     * its resolved edge, then paints from there.
     */
    public void draw(Graphics2D g2, XYPlot plot, Rectangle2D dataArea, ValueAxis domainAxis, ValueAxis rangeAxis, int rendererIndex, PlotRenderingInfo info) {
        PlotOrientation orientation = plot.getOrientation();
        RectangleEdge domainEdge = Plot.resolveDomainAxisLocation(plot.getDomainAxisLocation(),
                                                                  orientation);
        RectangleEdge rangeEdge = Plot.resolveRangeAxisLocation(plot.getRangeAxisLocation(),
                                                                orientation);

        double transX = domainAxis.valueToJava2D(this.annot.getX(),
                                                 dataArea,
                                                 domainEdge);

        double transY = rangeAxis.valueToJava2D(this.annot.getY(),
                                                dataArea,
                                                rangeEdge);

        double tmp;
        // In a horizontal plot the domain runs vertically, so the two screen coordinates are
        // swapped.
        if (orientation == PlotOrientation.HORIZONTAL) {
            tmp = transX;
            transX = transY;
            transY = tmp;
        }

        this.paint(g2, transX, transY);
    }

    /**
     * Where the label box would be at the current angle, anchored at the component location rather
     * than a chart point, returned as a new Rectangle.
     */
    public Rectangle getTextBoxBounds() {
        Point2D.Double newBoxPos;
        Rectangle newBox;
        newBoxPos = this.getNewBoxPosition(this.getX(),
                                           this.getY(),
                                           annot.getAngle());
        newBox = this.getNewBox(newBoxPos.x,
                                newBoxPos.y);

        int x = newBox.getBounds().x;
        int y = newBox.getBounds().y;
        int width = newBox.getBounds().width;
        int height = newBox.getBounds().height;
        return new Rectangle(x,
                             y,
                             width,
                             height);
    }

    // ================
    // JComponent methods
    // ================
    public void paint(Graphics g) {
        // Invisible components draw nothing; otherwise the anchor is the component's location.
        super.paintComponent(g);

        if(this.isVisible() == false) {
            return;
        }

        this.paint((Graphics2D)g, this.getLocation().x, this.getLocation().y);
        this.paintChildren(g);
    }

    // ===============================
    // XYPointerAnnotation's old methods
    // ===============================
     public void setAvailableArea(Rectangle2D r) {
        // Setting the area immediately searches for a fitting angle from the current one, so the
        // argument must not be null.
        this.availableArea = r;
        this.adjustAngleToArea(this.annot.getAngle());
    }
    public void setBaseRadius(double r) {
        this.annot.setBaseRadius(r);
    }
    public void setBoxColor(Color clr) {
        this.clrBoxColor = clr;
    }
    public void setDrawBox(boolean b) {
        this.bDrawBox = b;
    }
    /**
     * Sets the angle, then, if an area is set, replaces it with the first fitting angle after it
     * and returns that, or returns -1 with the requested angle kept.
     */
    public double setPreferredAngle(double angle) {
        this.annot.setAngle(angle);
        if(this.availableArea == null) {
            return angle;
        }
        return this.adjustAngleToArea(angle);
    }
    public void setTextAnchor(TextAnchor anchor) {
        this.annot.setTextAnchor(anchor);
    }
    public void setTextColor(Color clr) {
        this.clrTextColor = clr;
    }
    public void setTipRadius(double r) {
        this.annot.setTipRadius(r);
    }
    public void setVisible(boolean b) {
        super.setVisible(b);

        // The parent must be an AnnotationContainer or absent; a present one is notified through
        // annotationChanged whenever visibility changes.
        AnnotationContainer annotContainer = (AnnotationContainer)this.getParent();
        if(annotContainer != null) {
            annotContainer.annotationChanged(this);
        }
    }
    /**
     * Moves the data anchor used by draw, separate from the component's own pixel location.
     */
    public void setX(double x) {
        this.annot.setX(x);
    }
    public void setY(double y) {
        this.annot.setY(y);
    }

    // =================================================
    // Annotation's listeners, kept by the wrapped annotation
    // =================================================
    public void addChangeListener(AnnotationChangeListener listener) {
        // Listeners are registered on the wrapped annotation, so they receive its change events.
        this.annot.addChangeListener(listener);
    }
    public void removeChangeListener(AnnotationChangeListener listener) {
        this.annot.removeChangeListener(listener);
    }

    // ==============================
    // Mouse event to interactive move
    // ==============================
    private class DefaultMouseListener
      extends MouseInputAdapter
    {
        /**
         * Mouse position at the previous drag event, in component coordinates.
         */
        private int lastGrabX = 0;
        private int lastGrabY = 0;
        /**
         * False until the first drag event of a gesture; that event only records the grab point.
         */
        boolean dragging = false;

        public void mouseClicked(MouseEvent e) {
            super.mouseClicked(e);
            e.getComponent().getParent().repaint();
        }

        /**
         * Each later drag event moves the label by the mouse movement since the previous event:
         * labelX 120 with the mouse going from x 10 to 15 gives newX 125, which is turned into
         * angle and base radius before the parent container is notified.
         */
        public void mouseDragged(MouseEvent e) {
            super.mouseDragged(e);

            if(dragging == true) {
                double newX = labelX + (e.getX() - this.lastGrabX);
                double newY = labelY + (e.getY() - this.lastGrabY);

                refreshAngleAndBaseRadius(newX, newY);
                ((AnnotationContainer)e.getComponent().getParent()).annotationChanged(autoReference);
            } else {
                this.dragging = true;
            }

            // The grab point is updated on every event, so each delta is applied once.
            this.lastGrabX = e.getX();
            this.lastGrabY = e.getY();
        }

        public void mouseReleased(MouseEvent e) {
            super.mouseReleased(e);
            // Ends the gesture, so the next drag starts by recording a fresh grab point.
            this.dragging = false;
        }
    }
}
