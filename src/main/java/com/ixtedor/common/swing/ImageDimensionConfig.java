/*
 * Edits the pixel width and height of an exported image in a titled panel, with a keep-proportion
 * box that locks the height field and derives height from the width through the export config's
 * ExportableImage. Constructors given an ExportConfig load an ImageDimensionPreferences instance
 * whose values fill the fields, and savePreferences writes the fields back to it. Width edits by
 * Enter or key release feed refreshProportionalHeight, and getDimension turns the text into a
 * Dimension with no side below 1.
 */
package com.ixtedor.common.swing;

import com.ixtedor.common.export.ExportConfig;
import com.ixtedor.common.image.ExportableImage;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

public class ImageDimensionConfig extends javax.swing.JPanel {

    // ------------------------------------------------------------------------
    // variables
    // ------------------------------------------------------------------------
    private ExportableImage exportable = null;
    /**
     * Read by initComponents for the border title, so each constructor sets it before building the
     * components.
     */
    private String title = "";
    /**
     * Stays null with the no-argument constructor; it is set together with exportable, so
     * refreshProportionalHeight tests it before using exportable.
     */
    private ImageDimensionPreferences imgDimensionPref = null;

    // ------------------------------------------------------------------------
    // event handling methods
    // ------------------------------------------------------------------------
    private void cbxKeepProportionActionPerformed(ActionEvent e) {
      // Unchecked, the height is typed by hand; checked, the field is locked and recomputed from
      // the current width. The event is never read, so initCustom passes null.
      if (!getKeepProportion()) {
        txtHeight.setEnabled(true);
      } else {
        txtHeight.setEnabled(false);
        refreshProportionalHeight();
      }
    }

    // ------------------------------------------------------------------------
    // constructor
    // ------------------------------------------------------------------------
    public ImageDimensionConfig() {
      setTitle(ResourceBundle.getBundle("com/endeeper/common/i18n/MessagesBundle").getString("Image_dimensions"));
      initComponents();
      initCustom();
    }

    public ImageDimensionConfig(ExportConfig exportConfig) {
      setTitle(ResourceBundle.getBundle("com/endeeper/common/i18n/MessagesBundle").getString("Image_dimensions"));
      initComponents();
      // Preferences and exportable must be in place before initCustom, whose refreshValues copies
      // the stored values into the fields.
      imgDimensionPref = ImageDimensionPreferences.getInstance(exportConfig);
      exportable = exportConfig.getSingleTriangleExportableImage();
      initCustom();
    }

    public ImageDimensionConfig(ExportConfig exportConfig, String title) {
      setTitle(title);
      initComponents();
      imgDimensionPref = ImageDimensionPreferences.getInstance(exportConfig);
      exportable = exportConfig.getSingleTriangleExportableImage();
      initCustom();
    }

    // ------------------------------------------------------------------------
    // interface components
    // ------------------------------------------------------------------------
    private javax.swing.JPanel pnlDimensions;
    private com.ixtedor.common.swing.JTextFieldNumber txtHeight;
    private com.ixtedor.common.swing.JLabelIxtedor lblWidth;
    private com.ixtedor.common.swing.JTextFieldNumber txtWidth;
    private com.ixtedor.common.swing.JLabelIxtedor lblHeight;
    private com.ixtedor.common.swing.JLabelIxtedor lblPixels2;
    private com.ixtedor.common.swing.JLabelIxtedor lblPixels1;
    private com.ixtedor.common.swing.JCheckBoxIxtedor cbxKeepProportion;

    private void initComponents () {
      pnlDimensions = new javax.swing.JPanel();
      txtHeight = new com.ixtedor.common.swing.JTextFieldNumber();
      lblWidth = new com.ixtedor.common.swing.JLabelIxtedor();
      txtWidth = new com.ixtedor.common.swing.JTextFieldNumber();
      lblHeight = new com.ixtedor.common.swing.JLabelIxtedor();
      lblPixels2 = new com.ixtedor.common.swing.JLabelIxtedor();
      lblPixels1 = new com.ixtedor.common.swing.JLabelIxtedor();
      cbxKeepProportion = new com.ixtedor.common.swing.JCheckBoxIxtedor();

      setAlignmentX(0.0F);
      setAlignmentY(0.0F);
      setLayout(new java.awt.GridBagLayout());

      // The title is built into the border once here, so a later setTitle does not change what is
      // shown.
      pnlDimensions.setBorder(javax.swing.BorderFactory.createTitledBorder(getTitle()));
      pnlDimensions.setLayout(new java.awt.GridBagLayout());

      // Grid layout: row 0 holds the width label, field and unit, row 1 the same for height, and
      // row 2 the keep-proportion box spanning all three columns; the text fields take the spare
      // width.
      txtHeight.setText("0");
      txtHeight.setMinimumSize(new java.awt.Dimension(40, 21));
      txtHeight.setPreferredSize(new java.awt.Dimension(40, 21));
      txtHeight.addFocusListener(new java.awt.event.FocusAdapter() {
          public void focusGained(FocusEvent e) {
              txtHeightFocusGained(e);
          }
        });
      
      GridBagConstraints gridBagConstraints;
      
      gridBagConstraints  = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);

      pnlDimensions.add(txtHeight, gridBagConstraints );

      ResourceBundle rsbMsgs = ResourceBundle.getBundle("com/endeeper/common/i18n/MessagesBundle");
      lblWidth.setText(rsbMsgs.getString("Width"));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
      gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);

      pnlDimensions.add(lblWidth, gridBagConstraints);

      txtWidth.setText("0");
      txtWidth.setMinimumSize(new java.awt.Dimension(40, 21));
      txtWidth.setPreferredSize(new java.awt.Dimension(40, 21));
      txtWidth.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(ActionEvent e) {
              txtWidthActionPerformed(e);
          }
      });
      
      txtWidth.addFocusListener(new java.awt.event.FocusAdapter() {
          public void focusGained(FocusEvent e) {
              txtWidthFocusGained(e);
          }

          public void focusLost(FocusEvent e) {
              txtWidthFocusLost(e);
          }
      });
      
      txtWidth.addKeyListener(new java.awt.event.KeyAdapter() {
          public void keyReleased(KeyEvent e) {
              txtWidthKeyReleased(e);
          }
      });

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
      
      pnlDimensions.add(txtWidth, gridBagConstraints);

      lblHeight.setText(rsbMsgs.getString("Height"));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
      gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
      
      pnlDimensions.add(lblHeight, gridBagConstraints);

      lblPixels2.setText(rsbMsgs.getString("pixels"));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
      
      pnlDimensions.add(lblPixels2, gridBagConstraints);
      
      lblPixels1.setText(rsbMsgs.getString("pixels"));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
      
      pnlDimensions.add(lblPixels1, gridBagConstraints);

      // Starts checked, but refreshValues replaces this with the stored choice when preferences
      // exist.
      cbxKeepProportion.setSelected(true);
      cbxKeepProportion.setText(rsbMsgs.getString("Keep_proportion"));
      cbxKeepProportion.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(ActionEvent e) {
              cbxKeepProportionActionPerformed(e);
          }
      });
      
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
      
      pnlDimensions.add(cbxKeepProportion, gridBagConstraints );

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 1.0;
      
      add(pnlDimensions, gridBagConstraints);
    }

    // ------------------------------------------------------------------------
    // methods
    // ------------------------------------------------------------------------
    private void refreshProportionalHeight(){
      // Height falls back to 0 when no preferences were loaded or the width is not a number; in
      // the second case the width text is reset to "0" as well, e.g. "12a" gives width "0" and
      // height "0".
      int heightAux = 0;
      // Does nothing while the box is unchecked, so a hand-typed height is left alone.
      if (getKeepProportion()) {
        try {
          if (imgDimensionPref != null) {
            // The height is whatever the exportable image reports for a picture of this width, so
            // the ratio comes from the image rather than from the previous field values.
            heightAux = exportable.getDimension(Integer.parseInt(txtWidth.getText())).height;
          }
        } catch (NumberFormatException exception) {
          txtWidth.setText("0");
        }
        txtHeight.setText(""+heightAux);
      }
    }

    private void refreshValues() {
        if (imgDimensionPref != null) {
          // Copies the stored width, height and keep-proportion choice as they are, without
          // recomputing the height.
          int aux_wid = imgDimensionPref.getImageWidth();
          int aux_hgt = imgDimensionPref.getImageHeight();
          txtWidth.setText(""+aux_wid);
          txtHeight.setText(""+aux_hgt);
          cbxKeepProportion.setSelected(imgDimensionPref.isKeepProportion());
        }
    }
    
    /**
     * Selecting all text on focus lets a new number replace the old one by typing.
     */
    private void txtHeightFocusGained(FocusEvent e) { 
        txtHeight.selectAll();
    }
    
    /**
     * Enter in the width field recomputes the height, then reselects the text for the next entry.
     */
    private void txtWidthActionPerformed(ActionEvent e) {
        refreshProportionalHeight();
        txtWidth.selectAll();
    }
    
    private void txtWidthFocusGained(FocusEvent e) {   
        txtWidth.selectAll();
    }
    
    private void txtWidthFocusLost(FocusEvent e) {
        // An emptied width is put back as "0" when focus leaves, so later parsing sees a number.
        if (txtWidth.getText().equals("")) {
          txtWidth.setText("0");
        }
    }
    
    private void txtWidthKeyReleased(KeyEvent e) {
        // Empty text is skipped while typing, since parsing it would fail and
        // refreshProportionalHeight would then write "0" into the field being edited.
        if (!txtWidth.getText().equals("")) {
          refreshProportionalHeight();
        }
    }

    public Dimension getDimension() {
        // Both fields must hold integers or parseInt throws NumberFormatException; a 0 becomes 1,
        // e.g. "0" and "250" give 1x250.
        int width = Integer.parseInt(txtWidth.getText());
        int height = Integer.parseInt(txtHeight.getText());

        if (width == 0) {
          width = 1;
        }

        if (height == 0) {
          height = 1;
        }

      return new Dimension(width, height);
    }

    public boolean getKeepProportion() {
      return cbxKeepProportion.isSelected();
    }

    public String getTitle() {
        return title;
    }

    public void initCustom() {

      // Both fields are given integer limits of 1 to Integer.MAX_VALUE. The stored values are then
      // loaded, and the checkbox handler runs once so the height field's enabled state and value
      // match the loaded choice.
      txtWidth.setLimits(JTextFieldNumber.NumberType.INTEGER,
                         JTextFieldNumber.ComparisonType.CLOSED_CLOSED,
                         1, Integer.MAX_VALUE);

      txtHeight.setLimits(JTextFieldNumber.NumberType.INTEGER,
                          JTextFieldNumber.ComparisonType.CLOSED_CLOSED,
                          1, Integer.MAX_VALUE);

      refreshValues();
      cbxKeepProportionActionPerformed(null);
    }

    public void restoreDefaultPreferences () {
      // Needs preferences from an ExportConfig constructor; the reset values are then reloaded
      // into the fields.
      imgDimensionPref.restoreDefault();
      refreshValues();
    }

    public void savePreferences () {

        // Goes through getDimension, so a 0 in either field is saved as 1.
        Dimension aux_dim = getDimension();

        imgDimensionPref.setImageWidth(aux_dim.width);
        imgDimensionPref.setImageHeight(aux_dim.height);
        imgDimensionPref.setKeepProportion(getKeepProportion());
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public void setUsingPreferences(boolean value) {
      // Passes the flag to the preferences, then reloads the fields from them.
      imgDimensionPref.setUsingPreferences(value);
      refreshValues();
    }
}
