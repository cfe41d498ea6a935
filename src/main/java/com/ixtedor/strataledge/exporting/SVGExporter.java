/*
 * Builds an SVG report for a description and writes it as a UTF-8 file in the application's
 * reports directory. Calls must come in order: one of the exportDescription overloads first, then
 * flush. The paper overload stores a paper name and orientation in fields, then hands off to the
 * width overload. That overload turns the content width from cm into mm and creates and configures
 * the SVG model builder. flush rebuilds the shared StringBuilder from that builder (layout, root
 * tag, builder output, closing tag) and writes it to the named file.
 */
package com.ixtedor.strataledge.exporting;

import android.content.Context;
import android.content.res.Resources;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.exporter.PaperDimensions;
import com.ixtedor.strataledge.common.exporter.PaperOrientation;
import com.ixtedor.strataledge.common.svg.ISVGModelBuilder;
import com.ixtedor.strataledge.common.svg.SVGBuilderFactory;
import com.ixtedor.strataledge.common.xml.XMLHelper;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class SVGExporter extends AbstractFileExporter {
   // ===========================================================
   // Constants
   // ===========================================================

   // ----------------------------------------------
   // Constants - SVG tags
   // ----------------------------------------------
   private static final String XML_TAG        = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
   /**
    * Root element name, used both when the tag is opened and when it is closed.
    */
   private static final String SVG_TAG        = "svg";

   private static final String TITLE_OPEN_TAG  = "<title>";
   private static final String TITLE_CLOSE_TAG = "</title>";

   // ----------------------------------------------
   // Constants - SVG image properties
   // ----------------------------------------------
   private static final String SVG_SIZE_UNIT = "mm";
   /**
    * Content widths arrive in cm and the SVG is sized in mm, e.g. 21.59 cm becomes 215.9 mm.
    */
   private static final float CM_TO_MM_FACTOR  = 10.0f;
   /**
    * Font size in points, handed to the factory when the report builder is created.
    */
   private static final float FONT_SIZE_PT = 8.0f;
   /**
    * Margin in mm on every side of the drawing; with a 215.9 mm image the content area is 211.9 mm
    * wide.
    */
   private static final float SVG_IMAGE_PADDING  = 2.0f;

   // ===========================================================
   // Fields
   // ===========================================================
   private StringBuilder stringBuilder = new StringBuilder ();

   /**
    * Set by exportDescription and read by generateSVG for both the layout width and the root width
    * attribute.
    */
   private float imageWidthMm;
   /**
    * Replaced on every exportDescription call; generateSVG and flush need it to be non-null.
    */
   private ISVGModelBuilder<IDescription> svgReportBuilder;

   /**
    * Read only when the report builder is created, so they must be set before the width overload
    * runs; PLOTTER sets both to null.
    */
   private String paperName = null;
   private String paperOrientation = null;

   // ===========================================================
   // Constructors
   // ===========================================================
   public SVGExporter (Context context) {
      super (context);
   }

   // ===========================================================
   // Methods
   // ===========================================================
   private void closeSVGTag () {
      XMLHelper.closeTag (SVG_TAG, stringBuilder);
   }

   /**
    * Layout has to run before openSVGTag, because the image height is taken from the builder's
    * bottom position after layout. For example, content ending at 150 mm gives a 152 mm tall
    * image.
    */
   private void generateSVG () {
      final float padding = SVG_IMAGE_PADDING;

      // Layout the SVG drawing and set the height to the content height of the drawing
      final float contentWidth = imageWidthMm - padding * 2;
      // Left and top are the padding and right is padding plus content width; the bottom is passed
      // as 0 and the real height is read back afterwards.
      svgReportBuilder.layout (padding, padding, padding + contentWidth, 0);

      // Open SVG tag and set entire image dimensions to be the content width and content height + padding at top & bottom
      openSVGTag (imageWidthMm, svgReportBuilder.getBottomPosition () + padding);
      // Write report SVG code
      stringBuilder.append (svgReportBuilder.toSVG ());
      // Close SVG tag
      closeSVGTag ();
   }

   /**
    * Maps an orientation to its localized string in lower case; any value other than LANDSCAPE or
    * PORTRAIT yields null.
    */
   private String getPaperOrientationStr (PaperOrientation orientation) {
      String result = null;
      final Resources res = context.getResources ();

      switch (orientation) {
         case LANDSCAPE:
            result = res.getString (R.string.paper_orientation_landscape).toLowerCase ();
            break;

         case PORTRAIT:
            result = res.getString (R.string.paper_orientation_portrait).toLowerCase ();
            break;

         default:
            // TODO What do to when some unexpected orientation value is given?
            break;
      }

      return result;
   }

   /**
    * Appends the XML declaration, opens the svg root with its size in mm and adds a title element;
    * the caller must append the content and then closeSVGTag.
    */
   private void openSVGTag (float widthMillimeters, float heightMillimeters) {
      stringBuilder.append (XML_TAG);
      final String title = context.getString (R.string.svg_exporter_report_title);

      final List<Pair<String, String>> svgAttributes = new ArrayList<Pair<String, String>> ();
      svgAttributes.add (new Pair<String, String> ("version", "1.2"));
      svgAttributes.add (new Pair<String, String> ("baseProfile", "full"));
      svgAttributes.add (new Pair<String, String> ("xmlns", "http://www.w3.org/2000/svg"));
      svgAttributes.add (new Pair<String, String> ("xmlns:xlink", "http://www.w3.org/1999/xlink"));
      // A float such as 215.9f is written as "215.9", so the attribute becomes "215.9mm".
      svgAttributes.add (new Pair<String, String> ("width", String.valueOf (widthMillimeters) + SVG_SIZE_UNIT));
      svgAttributes.add (new Pair<String, String> ("height", String.valueOf (heightMillimeters) + SVG_SIZE_UNIT));

      XMLHelper.openTag (SVG_TAG, svgAttributes, stringBuilder);
      stringBuilder
         .append (TITLE_OPEN_TAG)
         .append (title)
         .append (TITLE_CLOSE_TAG);
   }

   /**
    * Returns true only when the name is non-empty, storage is writeable, the reports directory
    * exists and the created file can be written. Failures print a stack trace and return false,
    * leaving the text in the builder.
    */
   private boolean writeTextFile (String svgFilename) {
      boolean success = false;
      final String textFile = stringBuilder.toString ();
      final boolean hasTextFile = textFile != null;
      final boolean hasSvgFilename = svgFilename != null && svgFilename.length () > 0;
      final boolean appCanWrite = userStorageManager.isStorageWriteable ();
      final File pathFile = userStorageManager.getApplicationReportsDirectory ();

      // Do stuff only if svg file text is found
      if (hasTextFile && hasSvgFilename && appCanWrite && pathFile.exists ()) {
         try {
            final File file = new File (pathFile, svgFilename);
            // Opening the FileOutputStream creates or truncates the file before canWrite is
            // checked.
            final BufferedOutputStream bufOutStream = new BufferedOutputStream (new FileOutputStream (file));

            try {
               if (file.canWrite ()) {
                  bufOutStream.write (textFile.getBytes (Charset.forName ("UTF-8")));
                  bufOutStream.flush ();
                  bufOutStream.close ();
                  success = true;
                  // Tell system storage media that the file exists so it will be discovered and able to be read by outside apps
                  userStorageManager.startFileScan (file);
                  // Clear text file
                  stringBuilder.delete (0, stringBuilder.length ());
               }
            } finally {
               // Closes the stream again so it is released even when canWrite is false or the
               // write throws.
               bufOutStream.close ();
            }
         } catch (IOException e) {
            e.printStackTrace ();
         }
      } else {
         // Checks run in the same order as the gate above, so only the first failing condition is
         // reported.
         String error = null;
         if (!hasTextFile) error = "null svg file";
         else if (!hasSvgFilename) error = "invalid svg report file name";
         else if (!appCanWrite) error = "device output media is NOT writeable";
         else if (!pathFile.exists ()) error = "application path doesn't exist";

         if (error != null) new Exception (error).printStackTrace ();
      }

      return success;
   }

   // ===========================================================
   // Overridden Methods from AbtractFileExporter
   // ===========================================================
   @Override
   public void exportDescription (IDescription description, final Pair<Integer, Integer> imageDimensions, final float contentWidth, final float contentHeight) {
      // e.g. a contentWidth of 20 cm gives imageWidthMm = 200 mm.
      imageWidthMm = CM_TO_MM_FACTOR * contentWidth;

      final String reportTitle = context.getString (R.string.svg_exporter_report_title);
      // Paper name and orientation are taken from the fields at this moment, so values from an
      // earlier paper export carry over if this overload is called directly.
      svgReportBuilder = SVGBuilderFactory.getInstance ().newSVGReportBuilder (imageDimensions, FONT_SIZE_PT,
         reportTitle, paperName, paperOrientation);
      svgReportBuilder.setContext (context);
      svgReportBuilder.setModel (description);
   }

   @Override
   public void exportDescription (final IDescription description, final Pair<Integer, Integer> imageSize, final PaperDimensions paperDimensions) {
      // Get paper type for addition to the SVG report's metadata
      final Resources res = context.getResources ();

      // LETTER uses a localized lower-case name, PLOTTER carries no paper metadata, and any other
      // size uses its enum constant name as it stands.
      switch (paperDimensions) {
         case LETTER:
            paperName = res.getString (R.string.paper_type_letter).toLowerCase ();
            paperOrientation = getPaperOrientationStr (paperDimensions.getPaperOrientation ());
            break;

         case PLOTTER:
            paperName = null;
            paperOrientation = null;
            break;

         default:
            paperName = paperDimensions.name ();
            paperOrientation = getPaperOrientationStr (paperDimensions.getPaperOrientation ());
            break;
      }

      // Do normal export with image dimensions and sizes
      exportDescription (description, imageSize, paperDimensions.getContentWidth (), paperDimensions.getContentHeight ());
   }

   @Override
   public boolean flush (final String fileName) {
      boolean success = false;

      // Discards text left behind by an earlier failed write, since writeTextFile clears the
      // builder only on success.
      stringBuilder.setLength (0);
      generateSVG ();
      success = writeTextFile (fileName);

      return success;
   }
}
