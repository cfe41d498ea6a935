/*
 * Builds the dialog shown when a database connection cannot be made: a message, a clickable label
 * and a hidden scrollable text area holding exception details. showDialog fills the details with
 * the exception's message and its cause's message. It then shows the panel in an option dialog
 * with reconnect and exit choices and returns the chosen index. Clicking the label toggles the
 * details and repacks the enclosing window so it grows or shrinks to fit.
 */
package com.ixtedor.common.db;

import com.ixtedor.common.swing.FrameBack;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class CatastrophicErrorPanel extends JPanel {
    /**
     * Each panel loads its own bundle; the lookup keys below must exist in it, or getString throws
     * MissingResourceException.
     */
    private ResourceBundle rsbMsgs = ResourceBundle.getBundle("com/endeeper/common/i18n/MessagesBundle");

    private JLabel jLabel1;
    private JLabel jlblShowDetails;
    private JScrollPane scrpDetails;
    private JTextArea txtDetails;
    
    public CatastrophicErrorPanel() {
    	this.initComponents();
    	
    	// Details start hidden, which matches the "show" text given to the label in
    	// initComponents.
    	scrpDetails.setVisible(false);
    }
    
    private void initComponents() {
        this.jLabel1 = new JLabel();
        this.jlblShowDetails = new JLabel();
        this.scrpDetails = new JScrollPane();
        this.txtDetails = new JTextArea();

        this.setLayout(new GridBagLayout());

        this.jLabel1.setText(rsbMsgs.getString("com.ixtedor.petroledge.db.CatastrophicErrorPanel.ConnectionLost_TryAgain"));

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        // The message takes the first cell and stretches horizontally. The label that follows ends
        // the row with REMAINDER, so the details area gets a row of its own.
        this.add(jLabel1, gridBagConstraints);

        this.jlblShowDetails.setText(rsbMsgs.getString("com.ixtedor.petroledge.db.CatastrophicErrorPanel.ShowDetails"));
        this.jlblShowDetails.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
            	jlblShowDetailsMouseClicked(evt);
            }
        });
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        this.add(jlblShowDetails, gridBagConstraints);

        this.txtDetails.setColumns(20);
        this.txtDetails.setLineWrap(true);
        this.txtDetails.setRows(5);
        this.scrpDetails.setViewportView(txtDetails);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        // BOTH with weights of 1.0 lets the details area take all extra space when the window is
        // resized.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        this.add(scrpDetails, gridBagConstraints);
    }
    
    private void jlblShowDetailsMouseClicked(MouseEvent evt) {
    	// Visibility is flipped first, so the label text chosen below names the action the next
    	// click will perform.
    	scrpDetails.setVisible(!scrpDetails.isVisible());
    	
    	if (scrpDetails.isVisible() == false)
    		this.jlblShowDetails.setText(rsbMsgs.getString("com.ixtedor.petroledge.db.CatastrophicErrorPanel.ShowDetails"));
    	else
    		this.jlblShowDetails.setText(rsbMsgs.getString("com.ixtedor.petroledge.db.CatastrophicErrorPanel.HideDetails"));
    	
    	// Repacking makes the window recompute its size around the shown or hidden area.
    	SwingUtilities.windowForComponent(this).pack();
    }

    /**
     * Creates the Panel and displays the results of the 'ex' exception.
     *
     * @return The value returned by the JOptionPane.showOptionDialog.
     */
    public static int showDialog(Exception ex) {
    	ResourceBundle rsb = ResourceBundle.getBundle("com/endeeper/common/i18n/MessagesBundle");

    	String strOriginalCauseMessage = ex.getLocalizedMessage();
        String strCauseMessage;

        // Without a cause, an empty string is appended, so the details end with the "Original
        // cause:" heading alone.
        if (ex.getCause() != null)
            strCauseMessage = ex.getCause().getLocalizedMessage();
        else
            strCauseMessage = "";

        CatastrophicErrorPanel cp = new CatastrophicErrorPanel();
        cp.appendTextDetails(strOriginalCauseMessage);
        cp.appendTextDetails("\n\nOriginal cause:");
        cp.appendTextDetails(strCauseMessage);

        // Order matters: index 0 is reconnect and index 1 is exit, the value
        // AbstractWatchdogConnection treats as giving up.
        Object[] options = { rsb.getString("com.ixtedor.petroledge.db.CatastrophicErrorPanel.TryReconnect"), rsb.getString("com.ixtedor.petroledge.db.CatastrophicErrorPanel.ExitPetroledge") };

        // The result is 0 or 1 for a button, or JOptionPane.CLOSED_OPTION (-1) if the dialog is
        // closed without a choice.
        return JOptionPane.showOptionDialog(FrameBack.getInstance().getParent(), cp, rsb.getString("com.ixtedor.petroledge.db.CatastrophicErrorPanel.DBConnProblems"), JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, options, null);
    }

    /**
     * Appends the given text to the bottom of the text for details.
     *
     * @param strText The text to be added to the TextArea.
     */
    public void appendTextDetails(String strText) {
        this.txtDetails.append(strText);
    }
}
