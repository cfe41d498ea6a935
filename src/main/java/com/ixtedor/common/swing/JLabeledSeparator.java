package com.ixtedor.common.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.accessibility.AccessibleContext;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.plaf.LabelUI;

/**
 * Panel that shows a label at the leading edge with a horizontal separator filling the rest of the
 * width. The label's properties are forwarded to the inner JLabel, and the label's text starts as
 * a placeholder until setText is called.
 */
public class JLabeledSeparator extends JPanel {

    /** Creates new form JLabeledSeperator */
    public JLabeledSeparator() {
        initComponents();
    }

    // Variables declaration - do not modify
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JSeparator jSeparator1;
    private JLabel lblLabel;
    // End of variables declaration

    private void initComponents() {
        lblLabel = new JLabel();
        jPanel3 = new JPanel();
        jPanel2 = new JPanel();
        jPanel1 = new JPanel();
        jSeparator1 = new JSeparator();

        setLayout(new BorderLayout());

        lblLabel.setText("jLabel1");
        // BEFORE_LINE_BEGINS follows component orientation, so in a right-to-left layout the label
        // moves to the right edge.
        add(lblLabel, BorderLayout.BEFORE_LINE_BEGINS);

        // Two equal rows. The empty upper cell pushes the separator into the lower half, so its
        // line is drawn near the vertical middle of the label.
        jPanel3.setLayout(new GridLayout(2, 1));

        // Empty spacer that only fills the upper grid cell.
        jPanel2.setLayout(null);
        jPanel3.add(jPanel2);

        jPanel1.setLayout(new BorderLayout());
        jPanel1.add(jSeparator1, BorderLayout.CENTER);

        jPanel3.add(jPanel1);

        add(jPanel3, BorderLayout.CENTER);

    }

    /**
     * Returns the label's context, so assistive technology reports the label text rather than an
     * anonymous panel.
     */
    public AccessibleContext getAccessibleContext() {
        return lblLabel.getAccessibleContext();
    }

    /**
     * Гетер для свойства DisabledIcon.
     *
     * @return Значение свойства DisabledIcon.
     */
    public Icon getDisabledIcon() {
        return lblLabel.getDisabledIcon();
    }

    /**
     * Гетер для свойства DisplayedMnemonic.
     *
     * @return Значение свойства DisplayedMnemonic.
     */
    public int getDisplayedMnemonic() {
        return lblLabel.getDisplayedMnemonic();
    }

    /**
     * Гетер для свойства DisplayedMnemonicIndex.
     *
     * @return Значение свойства DisplayedMnemonicIndex.
     */
    public int getDisplayedMnemonicIndex() {
        return lblLabel.getDisplayedMnemonicIndex();
    }

    /**
     * Гетер для свойства HorizontalAlignment.
     *
     * @return Значение свойства HorizontalAlignment.
     */
    public int getHorizontalAlignment() {
        return lblLabel.getHorizontalAlignment();
    }

    /**
     * Гетер для свойства HorizontalTextPosition.
     *
     * @return Значение свойства HorizontalTextPosition.
     */
    public int getHorizontalTextPosition() {
        return lblLabel.getHorizontalTextPosition();
    }

    /**
     * Гетер для свойства Icon.
     *
     * @return Значение свойства Icon.
     */
    public Icon getIcon() {
        return lblLabel.getIcon();
    }

    /**
     * Гетер для свойства IconTextGap.
     *
     * @return Значение свойства IconTextGap.
     */
    public int getIconTextGap() {
        return lblLabel.getIconTextGap();
    }

    /**
     * Гетер для свойства LabelFor.
     *
     * @return Значение свойства LabelFor.
     */
    public Component getLabelFor() {
        return lblLabel.getLabelFor();
    }

/**
 * Гетер для свойства MaximumSize.
 *
 * @return Значение свойства MaximumSize.
 */
public Dimension getMaximumSize() {
    // Width is label plus separator. Height is the label's alone, so the separator never makes the
    // component taller.
    Dimension l1 = this.lblLabel.getMaximumSize();
    Dimension s1 = this.jSeparator1.getMaximumSize();
    return new Dimension(l1.width + s1.width, l1.height);
}

/**
 * Гетер для свойства MinimumSize.
 *
 * @return Значение свойства MinimumSize.
 */
public Dimension getMinimumSize() {
    // Same rule as the maximum size: widths are summed and the height comes only from the label.
    Dimension l1 = this.lblLabel.getMinimumSize();
    Dimension s1 = this.jSeparator1.getMinimumSize();
    return new Dimension(l1.width + s1.width, l1.height);
}

/**
 * Гетер для свойства PreferredSize.
 *
 * @return Значение свойства PreferredSize.
 */
public Dimension getPreferredSize() {
    // Example: label preferred 60x16 and separator 0x2 give 60x16. The separator contributes width
    // but never height.
    Dimension l1 = this.lblLabel.getPreferredSize();
    Dimension s1 = this.jSeparator1.getPreferredSize();
    return new Dimension(l1.width + s1.width, l1.height);
}

    /**
     * Гетер для свойства Text.
     *
     * @return Значение свойства Text.
     */
    public String getText() {
        return lblLabel.getText();
    }

    /**
     * Гетер для свойства VerticalAlignment.
     *
     * @return Значение свойства VerticalAlignment.
     */
    public int getVerticalAlignment() {
        return lblLabel.getVerticalAlignment();
    }

    /**
     * Гетер для свойства VerticalTextPosition.
     *
     * @return Значение свойства VerticalTextPosition.
     */
    public int getVerticalTextPosition() {
        return lblLabel.getVerticalTextPosition();
    }

    /**
     * Сетер для свойства DisabledIcon.
     *
     * @param disalbedIcon
     */
    public void setDisabledIcon(Icon disalbedIcon) {
        lblLabel.setDisabledIcon(disalbedIcon);
    }

    /**
     * Сетер для свойства DisplayedMnemonic.
     *
     * @param key
     */
    public void setDisplayedMnemonic(char key) {
        lblLabel.setDisplayedMnemonic(key);
    }

    /**
     * Сетер для свойства DisplayedMnemonic.
     *
     * @param key
     */
    public void setDisplayedMnemonic(int key) {
        lblLabel.setDisplayedMnemonic(key);
    }

    /**
     * Сетер для свойства DisplayedMnemonicIndex.
     *
     * @param index
     * @throws IllegalArgumentException
     */
    public void setDisplayedMnemonicIndex(int index) throws IllegalArgumentException {
        // JLabel rejects an index outside the text with IllegalArgumentException, and -1 clears
        // the underline.
        lblLabel.setDisplayedMnemonicIndex(index);
    }

    /**
     * Сетер для свойства HorizontalAlignment.
     *
     * @param alignment
     */
    public void setHorizontalAlignment(int alignment) {
        lblLabel.setHorizontalAlignment(alignment);
    }

    /**
     * Сетер для свойства HorizontalTextPosition.
     *
     * @param textPosition
     */
    public void setHorizontalTextPosition(int textPosition) {
        lblLabel.setHorizontalTextPosition(textPosition);
    }

    /**
     * Сетер для свойства Icon.
     *
     * @param icon
     */
    public void setIcon(Icon icon) {
        lblLabel.setIcon(icon);
    }

    /**
     * Сетер для свойства IconTextGap.
     *
     * @param iconTextGap
     */
    public void setIconTextGap(int iconTextGap) {
        lblLabel.setIconTextGap(iconTextGap);
    }

    /**
     * Сетер для свойства LabelFor.
     *
     * @param c
     */
    public void setLabelFor(Component c) {
        lblLabel.setLabelFor(c);
    }

    /**
     * Сетер для свойства Text.
     *
     * @param text
     */
    public void setText(String text) {
        lblLabel.setText(text);
    }

    /**
     * Сетер для свойства UI.
     *
     * @param ui
     */
    public void setUI(LabelUI ui) {
        // Overload taking a LabelUI. It swaps only the inner label's delegate and leaves the
        // panel's own UI as it is.
        lblLabel.setUI(ui);
    }

    /**
     * Сетер для свойства VerticalAlignment.
     *
     * @param alignment
     */
    public void setVerticalAlignment(int alignment) {
        lblLabel.setVerticalAlignment(alignment);
    }

    /**
     * Сетер для свойства VerticalTextPosition.
     *
     * @param textPosition
     */
    public void setVerticalTextPosition(int textPosition) {
        lblLabel.setVerticalTextPosition(textPosition);
    }

}
