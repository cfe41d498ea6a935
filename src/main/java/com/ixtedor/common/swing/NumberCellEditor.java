/*
 * A table cell editor that edits numbers through a JTextFieldNumber. Editing stops only once the
 * field's validation passes, and the edited value is returned as the field's text.
 */
package com.ixtedor.common.swing;

import com.ixtedor.common.security.SessionManagement;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.UUID;

import javax.swing.AbstractAction;
import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;

public class NumberCellEditor extends DefaultCellEditor {

	protected final UUID sessionID = SessionManagement.getInstance()
			.getClientCurrentSessionUUID();

	public NumberCellEditor(JTextFieldNumber textField) {

		super(textField);

		final JTextFieldNumber jtdNumber = (JTextFieldNumber) this.getComponent();

		jtdNumber.setHorizontalAlignment(JTextField.TRAILING);

		// Posting the action event lets DefaultCellEditor stop editing, but only when validation
		// passes; validation may rewrite the text first.
		jtdNumber.getActionMap().put("check", new AbstractAction() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				if (jtdNumber.isEditValid()) {
					jtdNumber.postActionEvent();
				}
			}
		});
	}

	public Object getCellEditorValue() {
		// Returns a String, not a Number.
		return ((JTextFieldNumber) this.getComponent()).getText();
	}

	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int col) {

		final JTextFieldNumber jtfNumber = (JTextFieldNumber) super
				.getTableCellEditorComponent(table, value, isSelected, row, col);

			if (value != null) {
				jtfNumber.setText(value.toString());
			}

		return jtfNumber;
	}

	public boolean stopCellEditing() {

		final JTextFieldNumber jtf = (JTextFieldNumber) this.getComponent();
		// Returning false keeps the editor active, so the table stays in editing mode.
		if (jtf.isEditValid()) {
			return super.stopCellEditing();
		}
		jtf.setRequestFocusEnabled(true);
		return false;
	}

}
