/*
 * Receives changed pointer annotations and reports an available area as a Rectangle2D.
 */
package com.ixtedor.common.swing.descriptionplotting;

import java.awt.geom.Rectangle2D;

public interface AnnotationContainer {

   void annotationChanged(XYPointerAnnotationIxtedor annotation);

   Rectangle2D getAvailableArea();

}
