/*
 * Shows a modal dialog that lists the plug-ins known to a PluginManager and lets the user install
 * or uninstall them. The list comes from getAvailablePlugins and is shown as a read-only table of
 * name and version. Install takes a zip or jar picked in the file chooser. Uninstall acts on the
 * selected rows after asking for confirmation on each one. After either action, refreshTable
 * rebuilds the whole table from the manager, so the display always follows the manager's current
 * list. The constructor must run initComponents before initCustom, because refreshTable needs the
 * table widget to exist.
 */
package com.ixtedor.common.plugin.gui;

import com.ixtedor.common.plugin.AbstractPluginDescriptor;
import com.ixtedor.common.plugin.PluginHost;
import com.ixtedor.common.plugin.PluginManager;
import com.ixtedor.common.swing.JButtonIxtedor;
import com.ixtedor.common.swing.filechooser.GenericFileFilter;
import com.ixtedor.common.swing.filechooser.InteligentFileChooser;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class DiagPluginManager extends JDialog
{

    /**
     * Rejects a null host or manager before any widget is built. The order of the later steps
     * matters: the widgets first, then the table data and file chooser, and only then the size and
     * position.
     */
    public DiagPluginManager(Frame owner, PluginHost pgHost, PluginManager pgManager)
    {
        // The dialog is modal, so making it visible blocks the owner frame until close() disposes
        // it.
        super(owner, true);
        if(pgHost == null || pgManager == null)
            throw new IllegalArgumentException("");
        this.pgHost = pgHost;
        this.pgManager = pgManager;
        initComponents();
        initCustom();
        // The preferred size of 600x400 is also made the minimum, so the user cannot shrink the
        // dialog below it.
        setPreferredSize(new Dimension(600, 400));
        setMinimumSize(getPreferredSize());
        // Centering on the owner happens after the size is fixed, so the final dimensions are used
        // to compute the position.
        setLocationRelativeTo(owner);
    }

    private void btnCloseActionPerformed(ActionEvent event)
    {
        close();
    }

    private void btnInstallActionPerformed(ActionEvent event)
    {
        // When this returns null, nothing is installed and the table is left as it is.
        File filPlug = fcPlug.openFileProcedure(this);
        if(filPlug != null)
            try
            {
                // The table is refreshed only when install succeeds; on failure the exception
                // message is shown as an error dialog.
                pgManager.install(filPlug.getPath());
                refreshTable();
            }
            catch(Exception exception)
            {
                JOptionPane.showMessageDialog(this, exception.getMessage(), rsbMsgs.getString("Error"), JOptionPane.ERROR_MESSAGE);
            }
    }

    private void btnUninstallActionPerformed(ActionEvent event)
    {
        // Selected row indices are used directly as indexes into getAvailablePlugins. This works
        // because refreshTable adds rows in that same list order, and the table offers no sorting.
        int a_intRows[] = tblPlugin.getSelectedRows();
        // Every confirmation is asked and every descriptor is looked up before any uninstall runs.
        // As a result, no uninstall can change the plug-in list while row indices are still being
        // mapped.
        List listPlugs = new ArrayList();
        for(int i = 0; i < a_intRows.length; i++)
        {
            AbstractPluginDescriptor pltDesc = pgManager.getAvailablePlugins().get(a_intRows[i]);
            // Answering No to a plug-in only leaves it out; the remaining selected rows are still
            // asked about.
            if(JOptionPane.showConfirmDialog(this, rsbMsgs.getString("Do_you_really_wish_to_uninstall") + pltDesc.getName() + "?", rsbMsgs.getString("Plug-in_Manager"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION)
                listPlugs.add(pltDesc);
        }

        Iterator iterator = listPlugs.iterator();
        // A failing uninstall is logged and reported and the rest continue; the table is refreshed either
        // way.
        do
        {
            if(!iterator.hasNext())
                break;
            AbstractPluginDescriptor pltDesc = (AbstractPluginDescriptor)iterator.next();
            try
            {
                pgManager.uninstall(pltDesc);
            }
            catch(Exception e)
            {
                e.printStackTrace();
                JOptionPane.showMessageDialog(this, e.getMessage(), rsbMsgs.getString("Error"), JOptionPane.ERROR_MESSAGE);
            }
        } while(true);
        refreshTable();
    }

    /**
     * This is the single exit path for both the Close button and the window's close control.
     * dispose() also ends the modal wait in the caller.
     */
    private void close()
    {
        dispose();
    }

    private void formWindowClosing(WindowEvent event)
    {
        close();
    }

    private void initComponents()
    {
        pnlPlugin = new JPanel();
        scpTable = new JScrollPane();
        tblPlugin = new JTable();
        btnInstall = new JButtonIxtedor();
        btnUninstall = new JButtonIxtedor();
        btnClose = new JButtonIxtedor();
        // The window close button goes through formWindowClosing and close().
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle(rsbMsgs.getString("Plug-in_Manager"));
        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent event)
            {
                formWindowClosing(event);
            }

        }
);
        // This placeholder model has no columns and is replaced by refreshTable, which initCustom
        // calls.
        tblPlugin.setModel(new DefaultTableModel(new Object[][] {
            new Object[0], new Object[0]
        }, new String[0]));
        scpTable.setViewportView(tblPlugin);
        GroupLayout pnlPluginLayout = new GroupLayout(pnlPlugin);
        pnlPlugin.setLayout(pnlPluginLayout);
        // The maximum of Short.MAX_VALUE lets the table grow with the dialog.
        pnlPluginLayout.setHorizontalGroup(pnlPluginLayout.createParallelGroup(GroupLayout.LEADING).add(scpTable, GroupLayout.DEFAULT_SIZE, 573, Short.MAX_VALUE));
        pnlPluginLayout.setVerticalGroup(pnlPluginLayout.createParallelGroup(GroupLayout.LEADING).add(scpTable, GroupLayout.DEFAULT_SIZE, 378, Short.MAX_VALUE));
        btnInstall.setText(rsbMsgs.getString("Install"));
        btnInstall.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent event)
            {
                btnInstallActionPerformed(event);
            }

        }
);
        btnUninstall.setText(rsbMsgs.getString("Uninstall"));
        btnUninstall.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent event)
            {
                btnUninstallActionPerformed(event);
            }

        }
);
        btnClose.setText(rsbMsgs.getString("Close"));
        btnClose.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent event)
            {
                btnCloseActionPerformed(event);
            }

        }
);
        // The table panel fills the left side and stretches; the three buttons form a fixed-width
        // column on the right.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(pnlPlugin, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createParallelGroup(GroupLayout.TRAILING).add(btnUninstall, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(btnClose, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).add(btnInstall, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        // All three buttons get the width of the widest.
        layout.linkSize(new Component[] {
            btnClose, btnInstall, btnUninstall
        }, GroupLayout.HORIZONTAL);
        // The stretchable gap (preferred 297) keeps Close at the bottom, with Install and Uninstall
        // at the top.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(GroupLayout.TRAILING).add(GroupLayout.LEADING, pnlPlugin, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(layout.createSequentialGroup().add(btnInstall, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(btnUninstall, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED, 297, Short.MAX_VALUE).add(btnClose, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).addContainerGap()));
        // Sizes the dialog to its components' preferred sizes; the constructor then applies the
        // 600x400 size.
        pack();
    }

    private void initCustom()
    {
        // The widths set in refreshTable are kept and the scroll pane scrolls horizontally.
        tblPlugin.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblPlugin.getTableHeader().setReorderingAllowed(false);
        refreshTable();
        // The chooser offers only the zip and jar filters, with no "all files" option, and selects
        // a single plain file.
        fcPlug = new InteligentFileChooser();
        fcPlug.setDialogTitle(rsbMsgs.getString("Plug-in"));
        fcPlug.addChoosableFileFilter(new GenericFileFilter("zip", "Zip"));
        fcPlug.addChoosableFileFilter(new GenericFileFilter("jar", "Jar"));
        fcPlug.setAcceptAllFileFilterUsed(false);
        fcPlug.setMultiSelectionEnabled(false);
        fcPlug.setFileSelectionMode(JFileChooser.FILES_ONLY);
        // Clears any preselected file, so the chooser opens with nothing chosen.
        fcPlug.setSelectedFiles(null);
    }

    private void refreshTable()
    {
        // A new model is built on every refresh; overriding isCellEditable makes every cell
        // read-only.
        DefaultTableModel tblModel = new DefaultTableModel() {

            public boolean isCellEditable(int row, int column)
            {
                return false;
            }

        }
;
        tblModel.addColumn(rsbMsgs.getString("Plug-in"));
        tblModel.addColumn(rsbMsgs.getString("Version"));
        for(AbstractPluginDescriptor pltDesc : pgManager.getAvailablePlugins())
        {
            Vector vecRow = new Vector(2);
            vecRow.add(pltDesc.getName());
            // The integer version is stored as text, so the column is displayed and sorted as
            // strings.
            vecRow.add(Integer.toString(pltDesc.getVersion()));
            tblModel.addRow(vecRow);
        }

        // Installing a new model makes the table recreate its columns and drop earlier widths.
        // That is why the widths are set again after each refresh. The two minimums (480 + 90 =
        // 570) fit within the panel's preferred 573 width.
        tblPlugin.setModel(tblModel);
        TableColumn cmnColumn = tblPlugin.getColumnModel().getColumn(0);
        cmnColumn.setPreferredWidth(480);
        cmnColumn.setMinWidth(cmnColumn.getPreferredWidth());
        cmnColumn = tblPlugin.getColumnModel().getColumn(1);
        cmnColumn.setPreferredWidth(90);
        cmnColumn.setMinWidth(cmnColumn.getPreferredWidth());
    }

    private JButtonIxtedor btnClose;
    private JButtonIxtedor btnInstall;
    private JButtonIxtedor btnUninstall;
    private InteligentFileChooser fcPlug;
    private JPanel pnlPlugin;
    private JScrollPane scpTable;
    private JTable tblPlugin;
    /**
     * Every visible text in the dialog, including titles, button labels and error captions, is
     * looked up by key in this bundle.
     */
    private ResourceBundle rsbMsgs = ResourceBundle.getBundle("com/endeeper/common/i18n/MessagesBundle");
    private boolean shouldRestart = false;
    private PluginManager pgManager = null;
    private PluginHost pgHost = null;
}
