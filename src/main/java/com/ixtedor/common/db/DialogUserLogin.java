/*
 * Shows a modal login dialog that asks for a user name and password and, behind an Options button,
 * the connection settings of two bases, a data base and a knowledge base, taken from a
 * DBConnectionParams. The constructor builds the widgets and wires the listeners. customInit,
 * which this class never calls itself, then sets field sizes, picks the focused field, hides the
 * options and fills the fields; the subclass supplies okAction, run by the OK button and by Enter
 * in any field. Cancel or closing the window sets the shared static flag bCanLogin to false and
 * disposes the dialog, and login reports that flag. Choosing a DBMS in either combo resets that
 * base's parameters and refreshes every field, but only once isLoading is false.
 */
package com.ixtedor.common.db;

import com.ixtedor.common.config.SystemConfig;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.i18n.I18NProviderCommon;
import com.ixtedor.common.security.SessionManagement;
import com.ixtedor.common.swing.text.FixedSizePlainDocument;
import com.ixtedor.common.validator.gui.InvalidCharTypedException;
import com.ixtedor.common.validator.gui.TextValidator;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;
import java.util.UUID;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.text.JTextComponent;

/**
 * Abstract because okAction has no body here; a subclass decides what OK does, and the protected
 * fields let it reach the widgets.
 */
public abstract class DialogUserLogin extends JDialog
{
    /**
     * Loaded once, when the class is first initialised, and shared by every instance; every label
     * and button text except "OK" is read from it.
     */
    protected static ResourceBundle rsbMsgs = I18NProviderCommon.getInstance().getBundle();
    /**
     * Static, so one value is shared by every login dialog in the process. Within this class only
     * cancel writes it, always to false, and login only returns it, so a true value can only come
     * from code outside this class.
     */
    protected static boolean bCanLogin = false;
    private JButton btnCancel;
    protected JButton btnDBOptions;
    private JButton btnOk;
    protected JComboBox comboDBMSData;
    protected JComboBox comboDBMSKnow;
    private JLabel jLabel1;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JSeparator jSeparator1;
    private JLabel lblDBNameData;
    private JLabel lblDBNameKnow;
    protected JLabel lblPass;
    private JLabel lblPassData;
    private JLabel lblPassKnow;
    private JLabel lblUser;
    private JLabel lblUserData;
    private JLabel lblUserKnow;
    private JPanel panelOptions;
    protected JPasswordField passData;
    protected JPasswordField passKnow;
    protected JPasswordField passPassword;
    private JPanel pnlBtn;
    protected JTextField txtDBNameData;
    protected JTextField txtDBNameKnow;
    protected JTextField txtHostData;
    protected JTextField txtHostKnow;
    protected JTextField txtPortData;
    protected JTextField txtPortKnow;
    protected JTextField txtUser;
    protected JTextField txtUserData;
    protected JTextField txtUserKnow;
    
    /**
     * Guards the two DBMS combo listeners so that filling the combos does not reset connp. It
     * starts true and nothing in this class clears it, so those listeners do nothing until a
     * subclass sets it false.
     */
    protected boolean isLoading = true;
    
    /**
     * One validator serves both login fields: it checks typed characters in textComponentKeyTyped
     * and pasted clipboard text in textComponentKeyPressed.
     */
    private TextValidator inOnlyText = new TextValidator();
    
    /**
     * Source of every value fillInterface shows and target of the DBMS default resets; it is
     * assigned only after initComponents has run.
     */
    protected DBConnectionParams connp = null;
    
    /**
     * Taken from the client's current session and used here only to look up sysConfig.
     */
    protected UUID sessionID;
    
    private SystemConfig sysConfig;

    /**
     * paramFrame becomes the dialog's owner and is later cast back to Frame by setImageIcons.
     */
    protected DialogUserLogin(Frame paramFrame, DBConnectionParams connp)
    {
        // true makes the dialog modal, so setVisible(true) blocks the caller until dispose runs,
        // after which the caller can read login().
        super(paramFrame, true);
        // The session ID is fetched first because the configuration is looked up per session;
        // customInit later reads the auth method, system user name and debug flag from sysConfig.
        sessionID = SessionManagement.getInstance().getClientCurrentSessionUUID();
        sysConfig = SystemConfigImpl.getInstance(sessionID);
        // Runs before connp is assigned; this is harmless because the combo listeners it registers
        // do nothing while isLoading is true.
        initComponents();
        
        this.connp = connp;
        
        // Both listener setups need the widgets that initComponents has just created.
        initOKActions();
        initFocusActions();
    }
    
    private void btnCancelActionPerformed(ActionEvent paramActionEvent)
    {
        cancel();
    }
    
    private void btnDBOptionsActionPerformed(ActionEvent paramActionEvent)
    {
        // Toggles the panel: a shown panel is hidden and a hidden one is shown.
        boolean bShow = ! (panelOptions.isVisible());
        
        panelOptions.setVisible(bShow);
        // The dialog is not resizable, so pack is what grows or shrinks it to fit the panel's new
        // state.
        pack();
        
        // The caption names the next action: "Options" while the panel is hidden, a close caption
        // while it is shown.
        if(!bShow)
            btnDBOptions.setText(rsbMsgs.getString("Options"));
        else
            btnDBOptions.setText(rsbMsgs.getString("IntMsgConnection_Login_CloseOptions"));
    }
    
    private void btnOkActionPerformed(ActionEvent paramActionEvent)
    {
        // The event is ignored, which is why the login-field key handlers can call this with null.
        okAction();
    }
    
    /**
     * Run for the OK button, for Enter in the user and password fields, and, through doClick, for
     * Enter in any connection field or combo.
     */
    protected abstract void okAction();

    private void cancel()
    {
    	// Because the flag is static, this marks login as refused for every dialog, not just this
    	// one, before the window is released.
    	bCanLogin = false;
        // Disposing the modal dialog returns control to the code that showed it.
        dispose();
    }

    /**
     * @return the bCanLogin
     */
    protected boolean login()
    {
    	// Returns the static flag, so the answer reflects the last write made through any dialog.
    	return bCanLogin;
    }

    private void comboDBMSDataActionPerformed(ActionEvent paramActionEvent)
    {
        if(! isLoading)
        {
            // Replaces the data base's parameters with the defaults for the chosen DBMS, using the
            // code DBType gives for the selected item.
            connp.setToDefaultData(DBType.getDatabaseCode(comboDBMSData.getSelectedItem()));
            // Refreshes all ten connection fields from connp, so edits typed into either panel and
            // never stored in connp are overwritten.
            fillInterface();
        }
    }
    
    private void comboDBMSKnowActionPerformed(ActionEvent paramActionEvent)
    {
    	if(!isLoading)
        {
            // Same as the data combo, but resets the knowledge-base parameters instead.
            connp.setToDefaultKnow(DBType.getDatabaseCode(comboDBMSKnow.getSelectedItem()));
            fillInterface();
        }
    }

    private void formWindowClosing(WindowEvent paramWindowEvent)
    {
        // With DO_NOTHING_ON_CLOSE set, this handler is the only thing the title-bar close button
        // triggers, and it counts as a cancel.
        cancel();
    }

    /**
     * Maximum length for a login field, used by the typed-key check and the clipboard test. Only
     * txtUser and passPassword send keys here, so the result in practice is 15; any other
     * component gets 1. Example: with 15 characters in txtUser, typing 'x' is refused because 15
     * >= 15.
     */
    private int getLimit(JTextComponent paramJTextComponent)
    {
        int i = 1;
        if(paramJTextComponent == txtUser)
            i = 15;
        else if(paramJTextComponent == passPassword)
            i = 15;
        
        return i;
    }

    private void initComponents()
    {
        this.jLabel1 = new JLabel();
        this.lblUser = new JLabel();
        this.txtUser = new JTextField();
        this.lblPass = new JLabel();
        this.passPassword = new JPasswordField();
        this.jSeparator1 = new JSeparator();
        this.panelOptions = new JPanel();
        this.jPanel1 = new JPanel();
        this.comboDBMSData = new JComboBox();
        this.jLabel3 = new JLabel();
        this.txtHostData = new JTextField();
        this.jLabel4 = new JLabel();
        this.txtPortData = new JTextField();
        this.lblDBNameData = new JLabel();
        this.txtDBNameData = new JTextField();
        this.lblUserData = new JLabel();
        this.txtUserData = new JTextField();
        this.lblPassData = new JLabel();
        this.passData = new JPasswordField();
        this.jPanel2 = new JPanel();
        this.comboDBMSKnow = new JComboBox();
        this.jLabel6 = new JLabel();
        this.txtHostKnow = new JTextField();
        this.jLabel7 = new JLabel();
        this.txtPortKnow = new JTextField();
        this.lblDBNameKnow = new JLabel();
        this.txtDBNameKnow = new JTextField();
        this.lblUserKnow = new JLabel();
        this.txtUserKnow = new JTextField();
        this.lblPassKnow = new JLabel();
        this.passKnow = new JPasswordField();
        this.pnlBtn = new JPanel();
        this.btnOk = new JButton();
        this.btnCancel = new JButton();
        this.btnDBOptions = new JButton();

        // Pairs with the window listener below, so closing goes through cancel instead of Swing's
        // default hide.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        // The size is set only by the pack calls here and in the options toggle.
        setResizable(false);
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent evt)
            {
                DialogUserLogin.this.formWindowClosing(evt);
            }
        });
        // Rows are built in add order: icon, user, password, separator, options panel, buttons;
        // gridwidth REMAINDER on the last component of a row ends that row.
        getContentPane().setLayout(new GridBagLayout());

        // Centred label that holds only the icon set by setImageIcons. gridwidth REMAINDER makes it
        // span the whole row.
        this.jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        GridBagConstraints loginTopicGridBagConstraints = new GridBagConstraints();
        loginTopicGridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        loginTopicGridBagConstraints.fill = GridBagConstraints.BOTH;
        loginTopicGridBagConstraints.insets = new Insets(3, 3, 3, 3);
        getContentPane().add(this.jLabel1, loginTopicGridBagConstraints);

        lblUser.setText(rsbMsgs.getString("Login"));
        GridBagConstraints userLabelGridBagConstraints = new GridBagConstraints();
        // Labels anchor EAST and fields WEST: labels hug the right edge of their cell and fields hug
        // the left, which lines the pairs up along a shared centre line.
        userLabelGridBagConstraints.anchor = GridBagConstraints.EAST;
        userLabelGridBagConstraints.weightx = 1.0D;
        userLabelGridBagConstraints.insets = new Insets(3, 3, 3, 3);
        getContentPane().add(lblUser, userLabelGridBagConstraints);

        // Preferred width 200 sets the field's width, since the field is anchored without fill.
        this.txtUser.setMinimumSize(new Dimension(11, 20));
        this.txtUser.setPreferredSize(new Dimension(200, 20));
        this.txtUser.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent evt)
            {
                DialogUserLogin.this.txtUserKeyPressed(evt);
            }

            public void keyTyped(KeyEvent evt)
            {
                DialogUserLogin.this.txtUserKeyTyped(evt);
            }
        });
        GridBagConstraints userFieldGridBagConstraints = new GridBagConstraints();
        userFieldGridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        userFieldGridBagConstraints.anchor = GridBagConstraints.WEST;
        userFieldGridBagConstraints.weightx = 1.0D;
        userFieldGridBagConstraints.insets = new Insets(3, 3, 3, 3);
        getContentPane().add(this.txtUser, userFieldGridBagConstraints);

        lblPass.setText(rsbMsgs.getString("IntMsgConnection_Login_Password"));
        GridBagConstraints passLabelGridBagConstraints = new GridBagConstraints();
        passLabelGridBagConstraints.anchor =GridBagConstraints.EAST;
        passLabelGridBagConstraints.weightx = 1.0D;
        passLabelGridBagConstraints.insets = new Insets(3, 3, 3, 3);
        getContentPane().add(lblPass, passLabelGridBagConstraints);

        this.passPassword.setMinimumSize(new Dimension(11, 20));
        this.passPassword.setPreferredSize(new Dimension(200, 20));
        this.passPassword.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent evt)
            {
                DialogUserLogin.this.passPasswordKeyPressed(evt);
            }

            public void keyTyped(KeyEvent evt)
            {
                DialogUserLogin.this.passPasswordKeyTyped(evt);
            }
        });
        GridBagConstraints passFieldGridBagConstraints = new GridBagConstraints();
        passFieldGridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        passFieldGridBagConstraints.anchor=GridBagConstraints.WEST;
        passFieldGridBagConstraints.weightx = 1.0D;
        passFieldGridBagConstraints.insets = new Insets(3, 3, 3, 3);
        getContentPane().add(this.passPassword, passFieldGridBagConstraints);

        GridBagConstraints separatorGridBagConstraints = new GridBagConstraints();
        separatorGridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        separatorGridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        separatorGridBagConstraints.weightx = 1.0D;
        separatorGridBagConstraints.insets = new Insets(3, 4, 3, 4);
        getContentPane().add(this.jSeparator1, separatorGridBagConstraints);

        this.panelOptions.setBorder(BorderFactory.createTitledBorder(rsbMsgs.getString("IntMsgConnection_Login_Options")));
        // Minimum and preferred size are both fixed so the two bases fit side by side.
        this.panelOptions.setMinimumSize(new Dimension(389, 210));
        this.panelOptions.setPreferredSize(new Dimension(389, 210));
        this.panelOptions.setLayout(new GridBagLayout());

        this.jPanel1.setBorder(BorderFactory.createTitledBorder(rsbMsgs.getString("IntMsgConnection_Login_DataBase")));
        this.jPanel1.setLayout(new GridBagLayout());

        this.comboDBMSData.setMinimumSize(new Dimension(23, 22));
        this.comboDBMSData.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                DialogUserLogin.this.comboDBMSDataActionPerformed(evt);
            }
        });
        // The combo fills its own row above the label and field pairs; the bottom inset of 10 sets
        // it apart from them.
        GridBagConstraints db1DBMS1GridBagConstraints1 = new GridBagConstraints();
        db1DBMS1GridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        db1DBMS1GridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        db1DBMS1GridBagConstraints1.insets = new Insets(0, 5, 10, 5);
        this.jPanel1.add(this.comboDBMSData, db1DBMS1GridBagConstraints1);

        this.jLabel3.setText(rsbMsgs.getString("IntMsgConnection_Login_Host"));
        GridBagConstraints hostLabelGridBagConstraints = new GridBagConstraints();
        hostLabelGridBagConstraints.anchor = GridBagConstraints.EAST;
        hostLabelGridBagConstraints.insets = new Insets(0, 5, 0, 5);
        this.jPanel1.add(this.jLabel3, hostLabelGridBagConstraints);

        this.txtHostData.setMinimumSize(new Dimension(11, 20));
        // The preferred width of 11 is only a floor: fill HORIZONTAL with weightx 1 stretches the
        // field across its column.
        this.txtHostData.setPreferredSize(new Dimension(11, 20));
        GridBagConstraints host11GridBagConstraints = new GridBagConstraints();
        host11GridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        host11GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        host11GridBagConstraints.weightx = 1.0D;
        host11GridBagConstraints.insets = new Insets(2, 0, 2, 5);
        this.jPanel1.add(this.txtHostData, host11GridBagConstraints);

        this.jLabel4.setText(rsbMsgs.getString("IntMsgConnection_Login_Port"));
        GridBagConstraints portLabelGridBagConstraints = new GridBagConstraints();
        portLabelGridBagConstraints.anchor = GridBagConstraints.EAST;
        portLabelGridBagConstraints.insets = new Insets(0, 5, 0, 5);
        this.jPanel1.add(this.jLabel4, portLabelGridBagConstraints);

        this.txtPortData.setMinimumSize(new Dimension(11, 20));
        this.txtPortData.setPreferredSize(new Dimension(11, 20));
        GridBagConstraints port11GridBagConstraints = new GridBagConstraints();
        port11GridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        port11GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        port11GridBagConstraints.weightx = 1.0D;
        port11GridBagConstraints.insets = new Insets(2, 0, 2, 5);
        this.jPanel1.add(this.txtPortData, port11GridBagConstraints);

        this.lblDBNameData.setText(rsbMsgs.getString("IntMsgConnection_Login_DBName"));
        GridBagConstraints DBName11LabelGridBagConstraints = new GridBagConstraints();
        DBName11LabelGridBagConstraints.anchor = GridBagConstraints.EAST;
        DBName11LabelGridBagConstraints.insets = new Insets(0, 5, 0, 5);
        this.jPanel1.add(this.lblDBNameData, DBName11LabelGridBagConstraints);

        this.txtDBNameData.setMinimumSize(new Dimension(11, 20));
        this.txtDBNameData.setPreferredSize(new Dimension(11, 20));
        GridBagConstraints DBname11GridBagConstraints = new GridBagConstraints();
        DBname11GridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        DBname11GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        DBname11GridBagConstraints.weightx = 1.0D;
        DBname11GridBagConstraints.insets = new Insets(2, 0, 2, 5);
        this.jPanel1.add(this.txtDBNameData, DBname11GridBagConstraints);

        this.lblUserData.setText(rsbMsgs.getString("IntMsgConnection_Login_User"));
        GridBagConstraints user11LabelGridBagConstraints = new GridBagConstraints();
        user11LabelGridBagConstraints.anchor = GridBagConstraints.EAST;
        user11LabelGridBagConstraints.insets = new Insets(0, 5, 0, 5);
        this.jPanel1.add(this.lblUserData, user11LabelGridBagConstraints);

        this.txtUserData.setMinimumSize(new Dimension(11, 20));
        this.txtUserData.setPreferredSize(new Dimension(11, 20));
        GridBagConstraints user113GridBagConstraints = new GridBagConstraints();
        user113GridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        user113GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        user113GridBagConstraints.weightx = 1.0D;
        user113GridBagConstraints.insets = new Insets(2, 0, 2, 5);
        this.jPanel1.add(this.txtUserData, user113GridBagConstraints);

        this.lblPassData.setText(rsbMsgs.getString("IntMsgConnection_Login_Password"));
        GridBagConstraints passLabel1GridBagConstraints = new GridBagConstraints();
        passLabel1GridBagConstraints.anchor = GridBagConstraints.EAST;
        passLabel1GridBagConstraints.insets = new Insets(0, 5, 0, 5);
        this.jPanel1.add(this.lblPassData, passLabel1GridBagConstraints);

        this.passData.setMinimumSize(new Dimension(11, 20));
        this.passData.setPreferredSize(new Dimension(11, 20));
        GridBagConstraints pass1GridBagConstraints = new GridBagConstraints();
        pass1GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // This is the last component in the panel, so it needs no gridwidth REMAINDER to end its
        // row.
        pass1GridBagConstraints.anchor = GridBagConstraints.NORTH;
        pass1GridBagConstraints.insets = new Insets(2, 0, 5, 5);
        this.jPanel1.add(this.passData, pass1GridBagConstraints);

        GridBagConstraints db1GridBagConstraints1 = new GridBagConstraints();
        // The data panel sits at column 1 and the knowledge panel at column 3 of the same row;
        // columns 0 and 2 hold nothing and take no width, and equal weightx splits the spare width
        // evenly.
        db1GridBagConstraints1.gridx = 1;
        db1GridBagConstraints1.gridy = 1;
        db1GridBagConstraints1.fill = GridBagConstraints.BOTH;
        db1GridBagConstraints1.weightx = 1.0D;
        this.panelOptions.add(this.jPanel1, db1GridBagConstraints1);

        this.jPanel2.setBorder(BorderFactory.createTitledBorder(rsbMsgs.getString("IntMsgConnection_Login_KnowledgeBase")));
        this.jPanel2.setLayout(new GridBagLayout());

        this.comboDBMSKnow.setMinimumSize(new Dimension(23, 22));
        this.comboDBMSKnow.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                DialogUserLogin.this.comboDBMSKnowActionPerformed(evt);
            }
        });
        GridBagConstraints db2DBMS2GridBagConstraints1 = new GridBagConstraints();
        db2DBMS2GridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        db2DBMS2GridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        db2DBMS2GridBagConstraints1.insets = new Insets(0, 5, 10, 5);
        this.jPanel2.add(this.comboDBMSKnow, db2DBMS2GridBagConstraints1);

        this.jLabel6.setText(rsbMsgs.getString("IntMsgConnection_Login_Host"));
        this.jLabel6.setToolTipText("");
        GridBagConstraints hostLabelGridBagConstraints1 = new GridBagConstraints();
        hostLabelGridBagConstraints1.anchor = GridBagConstraints.EAST;
        hostLabelGridBagConstraints1.insets = new Insets(0, 5, 0, 5);
        this.jPanel2.add(this.jLabel6, hostLabelGridBagConstraints1);

        this.txtHostKnow.setMinimumSize(new Dimension(11, 20));
        this.txtHostKnow.setPreferredSize(new Dimension(11, 20));
        GridBagConstraints host21GridBagConstraints = new GridBagConstraints();
        host21GridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        host21GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        host21GridBagConstraints.weightx = 1.0D;
        host21GridBagConstraints.insets = new Insets(2, 0, 2, 5);
        this.jPanel2.add(this.txtHostKnow, host21GridBagConstraints);

        this.jLabel7.setText(rsbMsgs.getString("IntMsgConnection_Login_Port"));
        GridBagConstraints portLabelGridBagConstraints1 = new GridBagConstraints();
        portLabelGridBagConstraints1.anchor = GridBagConstraints.EAST;
        portLabelGridBagConstraints1.insets = new Insets(0, 5, 0, 5);
        this.jPanel2.add(this.jLabel7, portLabelGridBagConstraints1);

        this.txtPortKnow.setMinimumSize(new Dimension(11, 20));
        this.txtPortKnow.setPreferredSize(new Dimension(11, 20));
        GridBagConstraints port21GridBagConstraints = new GridBagConstraints();
        port21GridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        port21GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        port21GridBagConstraints.weightx = 1.0D;
        port21GridBagConstraints.insets = new Insets(2, 0, 2, 5);
        this.jPanel2.add(this.txtPortKnow, port21GridBagConstraints);

        this.lblDBNameKnow.setText(rsbMsgs.getString("IntMsgConnection_Login_DBName"));
        GridBagConstraints DBName21LabelGridBagConstraints = new GridBagConstraints();
        DBName21LabelGridBagConstraints.anchor = GridBagConstraints.EAST;
        DBName21LabelGridBagConstraints.insets = new Insets(0, 5, 0, 5);
        this.jPanel2.add(this.lblDBNameKnow, DBName21LabelGridBagConstraints);

        this.txtDBNameKnow.setMinimumSize(new Dimension(11, 20));
        this.txtDBNameKnow.setPreferredSize(new Dimension(11, 20));
        GridBagConstraints DBName21GridBagConstraints = new GridBagConstraints();
        DBName21GridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        DBName21GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        DBName21GridBagConstraints.weightx = 1.0D;
        DBName21GridBagConstraints.insets = new Insets(2, 0, 2, 5);
        this.jPanel2.add(this.txtDBNameKnow, DBName21GridBagConstraints);

        this.lblUserKnow.setText(rsbMsgs.getString("IntMsgConnection_Login_User"));
        GridBagConstraints user21LabelGridBagConstraints = new GridBagConstraints();
        user21LabelGridBagConstraints.anchor = GridBagConstraints.EAST;
        user21LabelGridBagConstraints.insets = new Insets(0, 5, 0, 5);
        this.jPanel2.add(this.lblUserKnow, user21LabelGridBagConstraints);

        this.txtUserKnow.setMinimumSize(new Dimension(11, 20));
        this.txtUserKnow.setPreferredSize(new Dimension(11, 20));
        GridBagConstraints user21GridBagConstraints = new GridBagConstraints();
        user21GridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        user21GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        user21GridBagConstraints.weightx = 1.0D;
        user21GridBagConstraints.insets = new Insets(2, 0, 2, 5);
        this.jPanel2.add(this.txtUserKnow, user21GridBagConstraints);

        this.lblPassKnow.setText(rsbMsgs.getString("IntMsgConnection_Login_Password"));
        GridBagConstraints passLabel2GridBagConstraints = new GridBagConstraints();
        passLabel2GridBagConstraints.anchor = GridBagConstraints.EAST;
        passLabel2GridBagConstraints.insets = new Insets(0, 5, 0, 5);
        this.jPanel2.add(this.lblPassKnow, passLabel2GridBagConstraints);

        this.passKnow.setMinimumSize(new Dimension(11, 20));
        this.passKnow.setPreferredSize(new Dimension(11, 20));
        GridBagConstraints pass2GridBagConstraints = new GridBagConstraints();
        pass2GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        pass2GridBagConstraints.anchor = GridBagConstraints.NORTH;
        pass2GridBagConstraints.insets = new Insets(2, 0, 5, 5);
        this.jPanel2.add(this.passKnow, pass2GridBagConstraints);

        GridBagConstraints db2GridBagConstraints1 = new GridBagConstraints();
        db2GridBagConstraints1.gridx = 3;
        db2GridBagConstraints1.gridy = 1;
        db2GridBagConstraints1.fill = GridBagConstraints.BOTH;
        db2GridBagConstraints1.weightx = 1.0D;
        this.panelOptions.add(this.jPanel2, db2GridBagConstraints1);

        GridBagConstraints optionsGridBagConstraints = new GridBagConstraints();
        optionsGridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        optionsGridBagConstraints.fill = GridBagConstraints.BOTH;
        // weighty 1 gives the options panel any extra height in the content pane.
        optionsGridBagConstraints.weighty = 1.0D;
        optionsGridBagConstraints.insets = new Insets(0, 4, 0, 4);
        getContentPane().add(this.panelOptions, optionsGridBagConstraints);

        this.pnlBtn.setMinimumSize(new Dimension(201, 35));
        // The only caption not read from the bundle.
        this.btnOk.setText("OK");
        this.btnOk.setPreferredSize(new Dimension(120, 25));
        this.btnOk.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                DialogUserLogin.this.btnOkActionPerformed(evt);
            }
        });
        this.pnlBtn.add(this.btnOk);

        this.btnCancel.setText(rsbMsgs.getString("Cancel"));
        this.btnCancel.setPreferredSize(new Dimension(120, 25));
        this.btnCancel.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                DialogUserLogin.this.btnCancelActionPerformed(evt);
            }
        });
        this.pnlBtn.add(this.btnCancel);

        this.btnDBOptions.setText(rsbMsgs.getString("Options"));
        this.btnDBOptions.setPreferredSize(new Dimension(120, 25));
        this.btnDBOptions.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                DialogUserLogin.this.btnDBOptionsActionPerformed(evt);
            }
        });
        this.pnlBtn.add(this.btnDBOptions);

        GridBagConstraints btnGridBagConstraints = new GridBagConstraints();
        btnGridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        btnGridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        getContentPane().add(this.pnlBtn, btnGridBagConstraints);

        // Sizes the dialog while the options panel is still visible; customInit hides it
        // afterwards.
        pack();
    }

    private void initFocusActions()
    {
        FocusAdapter focusSelectionListener = new FocusAdapter()
        {
            public void focusGained(FocusEvent evt)
            {
                // JPasswordField extends JTextField, so both password fields pass this check as
                // well; selecting all on focus lets the next keystroke replace the whole value.
                if ((evt.getSource() instanceof JTextField))
                {
                    ((JTextField) evt.getSource()).selectAll();
                }
            }
        };
        // Only the ten connection fields get this; the user and password fields keep the caret
        // where it falls.
        this.txtHostData.addFocusListener(focusSelectionListener);
        this.txtPortData.addFocusListener(focusSelectionListener);
        this.txtDBNameData.addFocusListener(focusSelectionListener);
        this.txtUserData.addFocusListener(focusSelectionListener);
        this.passData.addFocusListener(focusSelectionListener);

        this.txtHostKnow.addFocusListener(focusSelectionListener);
        this.txtPortKnow.addFocusListener(focusSelectionListener);
        this.txtDBNameKnow.addFocusListener(focusSelectionListener);
        this.txtUserKnow.addFocusListener(focusSelectionListener);
        this.passKnow.addFocusListener(focusSelectionListener);
    }

    /**
     * doClick routes Enter in any connection field or combo through the OK button's own listener.
     */
    private void initOKActions()
    {
        // One listener instance is shared by all twelve components below.
        KeyAdapter OKEnterListener = new KeyAdapter()
        {
            public void keyPressed(KeyEvent keyEvent)
            {
                if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    // doClick runs the OK button's action listeners as a real click would, so
                    // Enter ends in okAction.
                    DialogUserLogin.this.btnOk.doClick();
                }
            }
        };
        // txtUser and passPassword are not registered here because their own key handlers already
        // run okAction on Enter; registering them would run it twice per press.
        this.comboDBMSData.addKeyListener(OKEnterListener);
        this.txtHostData.addKeyListener(OKEnterListener);
        this.txtPortData.addKeyListener(OKEnterListener);
        this.txtDBNameData.addKeyListener(OKEnterListener);
        this.txtUserData.addKeyListener(OKEnterListener);
        this.passData.addKeyListener(OKEnterListener);

        this.comboDBMSKnow.addKeyListener(OKEnterListener);
        this.txtHostKnow.addKeyListener(OKEnterListener);
        this.txtPortKnow.addKeyListener(OKEnterListener);
        this.txtDBNameKnow.addKeyListener(OKEnterListener);
        this.txtUserKnow.addKeyListener(OKEnterListener);
        this.passKnow.addKeyListener(OKEnterListener);
    }

    private void passPasswordKeyPressed(KeyEvent paramKeyEvent)
    {
        // The paste check runs first; on Enter okAction is then called directly instead of through
        // doClick.
        textComponentKeyPressed(paramKeyEvent);
        if (paramKeyEvent.getKeyCode() == KeyEvent.VK_ENTER)
        {
            // Passing null works because btnOkActionPerformed never reads its event.
            btnOkActionPerformed(null);
        }
    }

    private void passPasswordKeyTyped(KeyEvent paramKeyEvent)
    {
        textComponentKeyTyped(paramKeyEvent);
    }

    /**
     * On Ctrl+V the clipboard contents are checked against the validator and against this field's
     * length limit; consuming the event when the validator throws stops the paste.
     */
    private void textComponentKeyPressed(KeyEvent paramKeyEvent)
    {
        // The cast holds because only the user and password fields route keys here.
        JTextComponent localJTextComponent = (JTextComponent) paramKeyEvent.getSource();

        if (((paramKeyEvent.getKeyChar() == '\t') || (paramKeyEvent.getKeyChar() == '\n'))
                && ((localJTextComponent instanceof JTextArea)))
        {
            paramKeyEvent.consume();
        }
        else if ((paramKeyEvent.getKeyCode() == KeyEvent.VK_V) && (paramKeyEvent.isControlDown()))
        {
            try
            {
                // The limit passed is this field's getLimit value, 15 for both callers.
                this.inOnlyText.testClipboard(paramKeyEvent, getToolkit(), getLimit(localJTextComponent));
            }
            catch (InvalidCharTypedException localInvalidCharTypedException)
            {
                // Consuming the key press stops the Ctrl+V from reaching the field's paste action.
                paramKeyEvent.consume();
            }
        }
    }

    private void textComponentKeyTyped(KeyEvent paramKeyEvent)
    {
        JTextComponent localJTextComponent = (JTextComponent) paramKeyEvent.getSource();
        try
        {
            // A character the validator rejects is consumed, which keeps it out of the field.
            this.inOnlyText.testQuoting(paramKeyEvent);
        }
        catch (InvalidCharTypedException localInvalidCharTypedException)
        {
            paramKeyEvent.consume();
        }
        // Runs even after a rejected character; consuming an event twice has no extra effect. Only
        // the current length counts, so typing over a selection in a full field is refused too.
        // Backspace is exempt, so a field holding 15 characters can still shrink, while any other
        // key is dropped.
        if ((localJTextComponent.getText().length() >= getLimit(localJTextComponent)) && (paramKeyEvent.getKeyChar() != '\b'))
        {
            paramKeyEvent.consume();
        }
    }

    private void txtUserKeyPressed(KeyEvent paramKeyEvent)
    {
        textComponentKeyPressed(paramKeyEvent);
        if (paramKeyEvent.getKeyCode() == KeyEvent.VK_ENTER)
        {
            // Same order as the password field: checks first, then okAction directly on Enter.
            btnOkActionPerformed(null);
        }
    }

    private void txtUserKeyTyped(KeyEvent paramKeyEvent)
    {
        textComponentKeyTyped(paramKeyEvent);
    }
    
    @SuppressWarnings("deprecation")
    protected void customInit()
	{
		// Both login fields get a document sized 15, the same figure getLimit returns for them.
		// Replacing the document drops any earlier text, so this must come before the user name is
		// set below.
		this.txtUser.setDocument(new FixedSizePlainDocument(15));
        this.passPassword.setDocument(new FixedSizePlainDocument(15));

        // OS-based authentication takes the user name from the system
        if(sysConfig.getAuthMethod() != SystemConfig.AUTH_OS_BASED)
        {
        	// Manual login starts with the user typing a name, so the cursor goes there first.
        	this.txtUser.requestFocus();
        }
        else
        {
        	// With OS-based authentication the user name comes from the system config, so focus
        	// goes straight to the password field. The name can be edited only in debug mode.
        	this.txtUser.setText(sysConfig.getSystemUsername());
            this.passPassword.requestFocus();
            
            // Outside debug mode the system user name is shown but cannot be edited.
            if(!sysConfig.isDebugMode())
            	txtUser.setEditable(false);
        }
        
        // The options start hidden; btnDBOptions shows them on demand.
        this.panelOptions.setVisible(false);
        
        // Needs connp, which the constructor assigned, so customInit must not run before
        // construction ends.
        fillInterface();
        
        // A null argument centres the dialog on the screen.
        setLocationRelativeTo(null);
	}
    
    /**
     * Preenche todos os campos referente aos dados
     * para conexao nos bancos.
     */
    protected void fillInterface()
    {
        // Reads from connp only; nothing here writes field edits back, so code that needs them
        // must read the fields itself.
        this.txtHostData.setText(connp.getDataParam().getHost());
        this.txtPortData.setText(connp.getDataParam().getPort());
        this.txtDBNameData.setText(connp.getDataParam().getDBName());
        this.txtUserData.setText(connp.getDataParam().getUser());
        this.passData.setText(connp.getDataParam().getPassword());
        
        // The knowledge-base fields are filled from the second parameter set in the same order as
        // the data fields.
        this.txtHostKnow.setText(connp.getKnowParam().getHost());
        this.txtPortKnow.setText(connp.getKnowParam().getPort());
        this.txtDBNameKnow.setText(connp.getKnowParam().getDBName());
        this.txtUserKnow.setText(connp.getKnowParam().getUser());
        this.passKnow.setText(connp.getKnowParam().getPassword());
    }
    
    protected void setImageIcons(Image iconBig, ImageIcon iconSmall)
    {
    	((Frame)this.getParent()).setIconImage(iconBig);
        // The icon is the only content of the top row, the label laid out to span the full width.
        jLabel1.setIcon(iconSmall);
    }
}
