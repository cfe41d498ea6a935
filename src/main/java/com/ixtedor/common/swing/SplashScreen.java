/*
 * Shows an undecorated, fixed-size loading dialog with a localized caption, a progress bar and an
 * optional banner image above them. The constructor builds the layout, hides the banner and
 * centers the dialog. setBanner resizes the panel around an icon or back to the compact size, and
 * setBarValue moves the bar.
 */
package com.ixtedor.common.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.LineBorder;

public class SplashScreen extends javax.swing.JDialog {

    private JPanel jPanel1;
    private JLabel lblLoading;
    private JLabel lblPicture;
    private JProgressBar pbLoad;
    /**
     * Panel size when no banner is shown; banner sizes are derived from it.
     */
    private final Dimension compactDimension = new Dimension(400, 70);

    public SplashScreen() {
        initComponents();
        this.lblPicture.setVisible(false);
        pack();
        setLocationRelativeTo(null);
    }

    private void initComponents() {

        jPanel1 = new JPanel();
        lblLoading = new JLabel();
        lblPicture = new JLabel();
        pbLoad = new JProgressBar();

        // The window ignores close requests and has no title bar, so only code can hide it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setResizable(false);
        setUndecorated(true);

        jPanel1.setBorder(new LineBorder(new Color(0, 0, 0), 1, true));
        jPanel1.setMaximumSize(compactDimension);
        jPanel1.setMinimumSize(compactDimension);
        jPanel1.setPreferredSize(compactDimension);
        jPanel1.setLayout(new GridBagLayout());

        // The caption comes from a resource bundle; a missing bundle or key makes getBundle or
        // getString throw MissingResourceException.
        ResourceBundle bundle = ResourceBundle.getBundle("com/endeeper/common/i18n/MessagesBundle");
        lblLoading.setText(bundle.getString("Initializing..."));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 25, 3, 10);
        jPanel1.add(lblLoading, gridBagConstraints);

        // The banner occupies row 0 across all columns, above the caption and bar in row 1.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        jPanel1.add(lblPicture, gbc);

        pbLoad.setMinimumSize(new Dimension(300, 18));
        pbLoad.setPreferredSize(new Dimension(300, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(25, 0, 25, 25);
        jPanel1.add(pbLoad, gridBagConstraints);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        pack();
    }

    /**
     * Sizes the panel to fit the icon. The width is the larger of 400 and the icon width, and the
     * height is 70 plus the icon height, so a 500 by 200 icon gives 500 by 270 and a 300 by 100
     * icon gives 400 by 170. A null icon hides the banner and restores 400 by 70. The dialog is
     * then repacked and recentered on screen.
     */
    public void setBanner(Icon icon) {
        if (icon == null) {
            this.lblPicture.setVisible(false);
            this.jPanel1.setMaximumSize(compactDimension);
            this.jPanel1.setMinimumSize(compactDimension);
            this.jPanel1.setPreferredSize(compactDimension);
        } else {
            this.lblPicture.setIcon(icon);
            Dimension d = new Dimension(Math.max(compactDimension.width, icon.getIconWidth()),
                    compactDimension.height + icon.getIconHeight());
            this.jPanel1.setMaximumSize(d);
            this.jPanel1.setMinimumSize(d);
            this.jPanel1.setPreferredSize(d);
            this.lblPicture.setVisible(true);
        }
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Sets the bar position; the bar keeps JProgressBar's default range of 0 to 100.
     */
    public void setBarValue(int valor) {
        this.pbLoad.setValue(valor);
    }
}
