/*
 * Shows a titled panel with two grouped radio buttons, one for a single output file and one for a
 * file per element, and keeps the choice in the shared OutputFileCardinalityPreferences object.
 * The constructor fetches that object before building the buttons, and the single-file button
 * starts selected whatever the stored value is. The setters and restoreDefaultPreferences write
 * the store first and then call updateSelection so the buttons match it. savePreferences goes the
 * other way, copying the selected button into the store. Callers can follow either button through
 * PropertyChangeListeners fed by item events.
 */
package com.ixtedor.common.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;
import javax.swing.event.ChangeListener;

/**
 * Classe responsável por configurar o output dos dados.
 * Permite a configuração de duas formas de output:
 * 1 - Um único ficheiro;
 * 2 - Um ficheiro por elemento.
 */
public class OutputFileCardinalityConfigPanel extends JPanel {

  /**
   * Toda a configuração é efetuada aqui.
   */
  private static OutputFileCardinalityPreferences outCardinalityPref = null;

  /**
   * Holds both radio buttons, so choosing one deselects the other.
   */
  private ButtonGroup buttonGroup1;
  private JRadioButton jRadioButtonConcatenated;
  private JRadioButton jRadioButtonOneForEach;

  public OutputFileCardinalityConfigPanel() {
    outCardinalityPref = OutputFileCardinalityPreferences.getInstance();

    initComponents();
  }

  private void initComponents() {
    buttonGroup1 = new ButtonGroup();
    jRadioButtonConcatenated = new JRadioButton();
    jRadioButtonOneForEach = new JRadioButton();

    ResourceBundle rsbMsgs = ResourceBundle.getBundle("com/endeeper/common/i18n/MessagesBundle");

    setBorder(BorderFactory.createTitledBorder(rsbMsgs.getString("Report_Output_Cardinality")));

    buttonGroup1.add(jRadioButtonConcatenated);
    // This runs before any listener is attached, so the initial selection fires no item event and
    // ignores the stored value until updateSelection runs.
    jRadioButtonConcatenated.setSelected(true);
    jRadioButtonConcatenated.setText(rsbMsgs.getString("Report_Output_Single"));
    jRadioButtonConcatenated.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jRadioButtonConcatenatedActionPerformed(evt);
      }
    });

    buttonGroup1.add(jRadioButtonOneForEach);
    jRadioButtonOneForEach.setText(rsbMsgs.getString("Report_Output_Multiple"));
    jRadioButtonOneForEach.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jRadioButtonOneForEachActionPerformed(evt);
      }
    });

    // Both buttons share one leading column that stretches with the panel width; vertically they
    // are stacked with an unrelated gap, and the trailing gap absorbs extra height.
    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                          .addComponent(jRadioButtonConcatenated, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                        Short.MAX_VALUE)
                          .addComponent(jRadioButtonOneForEach, GroupLayout.DEFAULT_SIZE, 168, Short.MAX_VALUE))
                .addContainerGap()));
    layout.setVerticalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jRadioButtonConcatenated)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jRadioButtonOneForEach)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
  }

  private void jRadioButtonConcatenatedActionPerformed(ActionEvent evt) {
  }

  private void jRadioButtonOneForEachActionPerformed(ActionEvent evt) {
  }

  private void updateSelection() {
    // Clearing first leaves no button selected for a moment, then the branch selects exactly one
    // of them.
    buttonGroup1.clearSelection();
    if(!getUsesSingleOutputFile()) {
      jRadioButtonOneForEach.setSelected(true);
    } else {
      jRadioButtonConcatenated.setSelected(true);
    }
  }

  /**
   * Adiciona um listener via ButtonGroup para capturar alterações da seleção.
   *
   * @param listener listener
   */
  public void addButtonGroupChangeListener(ChangeListener listener) {
    // getSelection returns the model of whichever button is selected at call time, so the listener
    // is bound to that one button's model only.
    buttonGroup1.getSelection().addChangeListener(listener);
  }

  public void addChangeListenerRadioButtonConcatenated(PropertyChangeListener listener) {
    // Fires a "selected" property change when the button's selection state changes.
    addSelectedListener(jRadioButtonConcatenated, listener);
  }

  private void addSelectedListener(final JRadioButton button, final PropertyChangeListener listener) {
    button.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        // Inside the group, choosing a button fires DESELECTED on the other and SELECTED on this
        // one, so listeners on both buttons hear a switch. The old value is always the opposite of
        // the new one; for example, a selection reports false to true.
        boolean selected = evt.getStateChange() == ItemEvent.SELECTED;
        listener.propertyChange(new PropertyChangeEvent(button, "selected", !selected, selected));
      }
    });
  }

  public void addChangeListenerRadioButtonOneForEach(PropertyChangeListener listener) {
    addSelectedListener(jRadioButtonOneForEach, listener);
  }

  public boolean getUsesSingleOutputFile() {
    return outCardinalityPref.getUsesSingleOutputFile();
  }

  public boolean isButtonConcatenatedSelected() {
    return jRadioButtonConcatenated.isSelected();
  }

  public boolean isButtonOneForEachSelected() {
    return jRadioButtonOneForEach.isSelected();
  }

  public void restoreDefaultPreferences() {
    // The default written is false, so the refresh that follows selects the one-for-each button.
    outCardinalityPref.restoreDefault();
    updateSelection();
  }

  public void savePreferences() {
    // The store is written from the buttons, so a choice made in the panel is only kept once this
    // is called.
    if (jRadioButtonConcatenated.isSelected()) {
      outCardinalityPref.setUsesSingleOutputFile(true);
    } else if (jRadioButtonOneForEach.isSelected()) {
      outCardinalityPref.setUsesSingleOutputFile(false);
    }
  }

  public void setUsesSingleOutputFile(boolean usesSingleOutputFile) {
    outCardinalityPref.setUsesSingleOutputFile(usesSingleOutputFile);
    updateSelection();
  }

  
    /**
     * Define se usa preferências ou não na execução de aplicações.
     * @param isUsingPreferences 
     */
  public void setUsingPreferences(boolean isUsingPreferences) {
    // With preferences off, getUsesSingleOutputFile answers false, so the refresh selects the
    // one-for-each button even when the stored value is true.
    outCardinalityPref.setUsingPreferences(isUsingPreferences);
    updateSelection();
  }


}
