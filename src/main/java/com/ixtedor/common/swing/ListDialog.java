/*
 * A modal dialog that shows a list in a scroll pane. In selection mode it adds a prompt label, a
 * Select button and a Cancel button; otherwise it shows only an OK button. Select stores the
 * chosen item and closes the dialog, and the caller then reads it with getSelectedObject. The list
 * and message fields are initialized before the constructor body runs, so the layout code can use
 * them.
 */
package com.ixtedor.common.swing;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JScrollPane;

public class ListDialog extends JDialog {

	/**
	 * Builds the dialog first, then installs the model.
	 */
	public ListDialog(DefaultListModel listModel, Frame parent, String title,
			boolean hasButton) {

		this(parent, title, hasButton);
		this.setListModel(listModel);
	}

	public ListDialog(Frame parent, String title, boolean hasButton) {

		// The final argument makes the dialog modal.
		super(parent, title, true);

		// declara variaveis
		JScrollPane listBoxScrollPane;
		JLabelIxtedor jLabel;
		JButtonIxtedor jButtonSelect;
		JButtonIxtedor jButtonCenacel;

		// Cria Componentes
		listBoxScrollPane = new JScrollPane();
		jLabel = new JLabelIxtedor();
		jButtonSelect = new JButtonIxtedor();
		// GridBagLayout sizes by preferred size, so the 85x25 preferred size is what takes effect.
		jButtonSelect.setSize(90, 25);
		jButtonSelect.setPreferredSize(new Dimension(85, 25));
		jButtonCenacel = new JButtonIxtedor();
		jButtonCenacel.setSize(90, 25);
		jButtonCenacel.setPreferredSize(new Dimension(85, 25));

		// Configura Frame
		this.getContentPane().setLayout(new GridBagLayout());

		// Configura Label
		if (hasButton) {
			jLabel.setText(this.rsbMsgs.getString("Select_One:")); //$NON-NLS-1$

			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(2, 2, 2, 2);

			this.getContentPane().add(jLabel, gridBagConstraints);
		}

		// listBox is already built, because field initializers run right after the super call.
		listBoxScrollPane.getViewport().add(this.listBox);

		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints4.fill = GridBagConstraints.BOTH;
		gridBagConstraints4.weightx = 1;
		gridBagConstraints4.weighty = 1;
		gridBagConstraints4.insets = new Insets(2, 2, 2, 2);
		// The list fills both directions and takes the extra space through its weights.
		this.getContentPane().add(listBoxScrollPane, gridBagConstraints4);

		// Configura JButton Selecionar
		GridBagConstraints gridBagConstraints5;
		if (hasButton) {
			jButtonSelect.setText(this.rsbMsgs.getString("Select")); //$NON-NLS-1$

			gridBagConstraints5 = new GridBagConstraints();
			// With weightx 1 and EAST anchor the Select button sits right-aligned, sharing the
			// last row with the other button.
			gridBagConstraints5.anchor = GridBagConstraints.EAST;
			gridBagConstraints5.weightx = 1;
			gridBagConstraints5.weighty = 0;
			gridBagConstraints5.insets = new Insets(2, 2, 2, 2);

			this.getContentPane().add(jButtonSelect, gridBagConstraints5);
		}

		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		// Without selection mode the single button reads OK and only closes the dialog.
		if (!hasButton) {
			jButtonCenacel.setText(this.rsbMsgs.getString("OK")); //$NON-NLS-1$

			gridBagConstraints3.anchor = GridBagConstraints.EAST;
			gridBagConstraints3.weighty = 0;
		} else {
			jButtonCenacel.setText(this.rsbMsgs.getString("Cancel")); //$NON-NLS-1$

			gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
		}
		gridBagConstraints3.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints3.insets = new Insets(2, 2, 2, 2);

		this.getContentPane().add(jButtonCenacel, gridBagConstraints3);

		jButtonSelect.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Pressing Select with nothing selected does nothing, and the dialog stays open.
				if (!ListDialog.this.listBox.isSelectionEmpty()) {
					ListDialog.this.selectedValue = ListDialog.this.listBox
							.getSelectedValue();
					ListDialog.this.dispose();
				}
			}
		});

		jButtonCenacel.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Closing this way leaves selectedValue untouched, null unless Select succeeded
				// earlier.
				ListDialog.this.dispose();
			}
		});

		// Configura Frame
		this.pack();
		// Overrides the packed size, so the dialog always opens at 600x500.
		this.setSize(600, 500);
		super.setLocationRelativeTo(parent);
	}

	/**
	 * Returns null unless Select was pressed with an item selected.
	 */
	public Object getSelectedObject() {
		return this.selectedValue;
	}

	public void setListModel(DefaultListModel listModel) {
		this.listBox.setModel(listModel);
	}

	private Object selectedValue = null;

	private ResourceBundle rsbMsgs = ResourceBundle
			.getBundle("com/endeeper/common/i18n/MessagesBundle"); //$NON-NLS-1$

	private JListIxtedor listBox = new JListIxtedor();
}
