/*
 * Provides a share window where the user picks a delivery channel and enters a recipient, then
 * sends a document link through a remote service. The constructor builds the form, shows the
 * current message balance and wires keyboard focus. Pressing send checks the balance and hands off
 * to the abstract sendSMS hook that a subclass supplies. postMessage runs the actual share on a
 * SwingWorker: it uploads the local file to S3, posts a JSON payload to url, and on success
 * charges the balance on a separate thread. The package-private fields s3LocalFile, s3RemoteDir,
 * s3RemoteFile and url are shared state, so setRemoteFile and setUrl should be called before
 * postMessage.
 */
package app.http.share;

import app.http.connect.HttpPost;
import app.http.crm.req.CRM__CompanySave;
import app.http.crm.settings.ui.Setup_Email;

import com.dordatix.desktop.backup.s3.S3Upload;
import com.dordatix.desktop.company.db.Company_Save;
import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.db2.query.AutoIncrement;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;
import org.json.JSONObject;

import uiAction.focus.CBox;
import uiAction.focus.TField;
import uiAction.tfield.TFieldFocus;
import uiAction.win.WindowOpener;

import uistyle.tf.TextField;

public abstract class SendDocumentViaMsg extends JInternalFrame {

    /**
     * Creates new form SendDocumentViaMsg
     */
    public SendDocumentViaMsg() {

        // Order matters: loadDef and setActions use l_Message, boxVia and tf_PhoneNo, which stay
        // null until initComponents creates them.
        initComponents();
        loadDef();
        setActions();
    }

    private void loadDef() {
        this.setBackground(Application.FRAME_TRANSPARENT);
        // Passing true shows the balance in red, the same style used for errors.
        this.setMessage("Message Balance: " + Application.getCompany().getSmsBalance(), true);
    }

    private void setActions() {
        AutoCompleteDecorator.decorate(boxVia);
        // The project's CBox and TField helpers chain focus from the channel box to the recipient
        // field, and from there to the send button.
        new CBox(boxVia)
                .moveTo(tf_PhoneNo);
        new TField(tf_PhoneNo)
                .moveTo(btn_Send);
        new TFieldFocus(tf_PhoneNo)
                .onGain(()->{
                    // The label is recomputed each time the recipient field gains focus. Indices 0
                    // and 1 show " Phone No". Index 2 ("EMAIL") shows "Email Id".
                    jLabel14.setText(boxVia.getSelectedIndex() < 2 ? " Phone No" : "Email Id");
                });
    }
    /**
     * Hook for subclasses, reached only from the send button and only when the balance is at least
     * 1.
     */
    public abstract void sendSMS();

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jSeparator2 = new JSeparator();
        l_Headline = new JLabel();
        jLabel2 = new JLabel();
        jPanel3 = new JPanel();
        jPanel4 = new JPanel();
        jLabel13 = new JLabel();
        boxVia = new JComboBox<>();
        jLabel14 = new JLabel();
        tf_PhoneNo = new TextField().text();
        jPanel5 = new JPanel();
        l_Message = new JLabel();
        btn_Send = new JButton();
        jPanel6 = new JPanel();
        btn_Send1 = new JButton();
        btn_Send2 = new JButton();

        getContentPane().setLayout(new GridBagLayout());

        jPanel1.setBackground(new Color(0, 102, 102));
        jPanel1.setMinimumSize(new Dimension(400, 300));
        jPanel1.setPreferredSize(new Dimension(400, 300));
        jPanel1.setLayout(new GridBagLayout());

        jPanel2.setLayout(new GridBagLayout());

        jSeparator2.setForeground(new Color(255, 0, 0));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 2;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        jPanel2.add(jSeparator2, gridBagConstraints);

        l_Headline.setFont(new Font("Tahoma", 1, 20)); // NOI18N
        l_Headline.setForeground(new Color(0, 102, 102));
        l_Headline.setText("SHARE DOCUMENT");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(2, 10, 0, 10);
        jPanel2.add(l_Headline, gridBagConstraints);

        jLabel2.setText("[X]");
        jLabel2.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jLabel2.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jLabel2MouseClicked(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(10, 10, 0, 10);
        jPanel2.add(jLabel2, gridBagConstraints);

        jPanel3.setBorder(BorderFactory.createEtchedBorder());
        jPanel3.setLayout(new GridBagLayout());

        jPanel4.setLayout(new GridBagLayout());

        jLabel13.setBackground(new Color(204, 204, 204));
        jLabel13.setFont(new Font("Tahoma", 0, 16));
        jLabel13.setText(" Share Via");
        jLabel13.setMaximumSize(new Dimension(100, 20));
        jLabel13.setMinimumSize(new Dimension(100, 20));
        jLabel13.setOpaque(true);
        jLabel13.setPreferredSize(new Dimension(100, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.insets = new Insets(10, 10, 1, 1);
        jPanel4.add(jLabel13, gridBagConstraints);

        boxVia.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        // The option order is relied on by the focus handler in setActions, which treats any index
        // below 2 as a phone channel.
        boxVia.setModel(new DefaultComboBoxModel<>(new String[] { "WHATSAPP-API", "SMS", "EMAIL" }));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 10;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 1, 1, 10);
        jPanel4.add(boxVia, gridBagConstraints);

        jLabel14.setBackground(new Color(204, 204, 204));
        jLabel14.setFont(new Font("Tahoma", 0, 16));
        jLabel14.setText(" Phone No.");
        jLabel14.setMaximumSize(new Dimension(100, 20));
        jLabel14.setMinimumSize(new Dimension(100, 20));
        jLabel14.setOpaque(true);
        jLabel14.setPreferredSize(new Dimension(100, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.insets = new Insets(1, 10, 10, 1);
        jPanel4.add(jLabel14, gridBagConstraints);

        tf_PhoneNo.setFont(new Font("Tahoma", 0, 18));
        tf_PhoneNo.setHorizontalAlignment(JTextField.LEFT);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 10, 10);
        jPanel4.add(tf_PhoneNo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel3.add(jPanel4, gridBagConstraints);

        jPanel5.setBackground(new Color(255, 255, 204));
        jPanel5.setLayout(new GridBagLayout());

        l_Message.setFont(new Font("Tahoma", 0, 14));
        l_Message.setText("::");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 3, 10);
        jPanel5.add(l_Message, gridBagConstraints);

        btn_Send.setFont(new Font("Tahoma", 0, 14));
        btn_Send.setText("SEND");
        btn_Send.setBorder(BorderFactory.createLineBorder(new Color(0, 102, 102)));
        btn_Send.setContentAreaFilled(false);
        btn_Send.setOpaque(true);
        btn_Send.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btn_SendActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 60;
        gridBagConstraints.ipady = 12;
        gridBagConstraints.insets = new Insets(10, 0, 10, 2);
        jPanel5.add(btn_Send, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        jPanel3.add(jPanel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        jPanel2.add(jPanel3, gridBagConstraints);

        jPanel6.setLayout(new GridBagLayout());

        btn_Send1.setFont(new Font("Tahoma", 1, 12));
        btn_Send1.setText("EMAIL SETUP");
        btn_Send1.setBorder(BorderFactory.createLineBorder(new Color(0, 102, 102)));
        btn_Send1.setContentAreaFilled(false);
        btn_Send1.setOpaque(true);
        btn_Send1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btn_Send1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 60;
        gridBagConstraints.ipady = 8;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        jPanel6.add(btn_Send1, gridBagConstraints);

        btn_Send2.setFont(new Font("Tahoma", 1, 12));
        btn_Send2.setText("SMS SETUP");
        btn_Send2.setBorder(BorderFactory.createLineBorder(new Color(0, 102, 102)));
        btn_Send2.setContentAreaFilled(false);
        btn_Send2.setOpaque(true);
        btn_Send2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btn_Send2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 60;
        gridBagConstraints.ipady = 8;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 0, 10, 10);
        jPanel6.add(btn_Send2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 4.0;
        jPanel2.add(jPanel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(15, 15, 15, 15);
        jPanel1.add(jPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        getContentPane().add(jPanel1, gridBagConstraints);

        // Sizes the frame to jPanel1's fixed 400x300 preferred size, since that panel is the only
        // child of the content pane.
        pack();
    }// </editor-fold>                        

private void jLabel2MouseClicked(MouseEvent evt) {                                    
        // Applies whatever default close operation is configured for this internal frame.
        this.doDefaultCloseAction();
}                                   

    private void btn_SendActionPerformed(ActionEvent evt) {                                          
        // A balance of 0 or less blocks sending. The balance is only read here; it is reduced
        // later in subtractBalance, after a successful share.
        if( Application.getCompany().getSmsBalance() < 1) {
            this.setMessage("Insufficient message balance", true);
        } else {
            sendSMS();
        }
    }                                         

    private void btn_Send1ActionPerformed(ActionEvent evt) {                                          
        // Opens the email setup form through WindowOpener, anchored to this frame.
        new WindowOpener(this).OpenDown(new Setup_Email());
    }                                         

    private void btn_Send2ActionPerformed(ActionEvent evt) {                                          
    }                                         


    /**
     * Runs upload and post off the event thread. The caller's json object is modified by adding a
     * "docfile" key, and it is nested as docDetail in the request body.
     */
    public void postMessage(JSONObject json) {
        SwingWorker<String, String> task = new SwingWorker<String, String>() {
            @Override
            protected String doInBackground() throws Exception {

                // inProgress queues its button changes with invokeLater, because doInBackground
                // runs on a worker thread.
                inProgress(true);
                // setMessage writes the label directly from this worker thread.
                setMessage("Sending Message", false);
                // For example, with s3RemoteFile "12x34.pdf" the value is "docfiles/12x34.pdf". If
                // setRemoteFile was never called, the value is just "docfiles/".
                json.put("docfile", s3RemoteDir + "/" + s3RemoteFile);

                JSONObject data = new JSONObject();
                // The recipient is sent as typed, with no format check for phone or email.
                data.put("shareTo", tf_PhoneNo.getText());
                // The channel is sent as its display text, for example "SMS".
                data.put("shareVia", boxVia.getSelectedItem().toString());
                data.put("sharedBy", Application.FS_COMPANY_ID);
                data.put("docDetail", json);
                // link stays valid for 30 days
                data.put("validTill", "" + (System.currentTimeMillis() + 2592000000L));

                // The upload happens before the post, so the service is only called once the file
                // is in place. The new JProgressBar is never added to the form; upload progress is
                // shown through l_Message.
                if (!new S3Upload(s3LocalFile, s3RemoteDir, s3RemoteFile)
                        .setUis(new JProgressBar(), l_Message)
                        .upload()) {
                    // Any exception thrown here ends the worker and reappears in done() through
                    // get().
                    throw new Exception("Upload failed");
                }

                HttpPost post = new HttpPost();
                String response = post
                        .setUrl(url)
                        .postJSON(data);
                // An empty response counts as a connection failure. Any non-empty response is
                // treated as success without reading its content.
                if (response.isEmpty()) {
                    throw new Exception("Server not connected");
                }

                return response;
            }

            @Override
            protected void done() {
                // get() rethrows any failure from doInBackground. On failure the button is
                // re-enabled and the balance is left unchanged.
                try {
                    get();
                } catch (Exception e) {
                    setMessage("Failed to share document.", true);
                    inProgress(false);
                    return;
                }
                // Uses setText directly, so the label keeps whatever foreground color it last had.
                l_Message.setText("Document shared successfully.");
                inProgress(false);
                // The balance is charged only after both the upload and the post have succeeded.
                subtractBalance();
            }
        };
        task.execute();
    }

    public void subtractBalance() {
        // The database and CRM updates run off the event thread, with the local save first. The
        // balance shown in l_Message is not refreshed here.
        new Thread(()->{
            new Company_Save().subtractSMSBalance();
            new CRM__CompanySave().updateSMSBalance();
        }).start();
    }

    public void inProgress(boolean inProg) {
        // Wrapped in invokeLater so it can be called from the worker thread as well as from the
        // event thread.
        SwingUtilities.invokeLater(()->{
                 if(inProg) {
                    btn_Send.setEnabled(false);
                    btn_Send.setText("PLEASE WAIT");
                } else {    
                    btn_Send.setEnabled(true);
                    btn_Send.setText("SEND");
                }
        });
    }

    /**
     * Does not switch to the event thread. Callers on other threads, such as doInBackground,
     * update the label directly.
     */
    public void setMessage(String message, boolean isErr) {
        l_Message.setText(message);
        l_Message.setForeground(isErr ? Color.RED : Color.BLACK);
    }

    public void setRemoteFile() {
        // Builds the name from the company id and an id from AutoIncrement. For example, company
        // 12 and id 34 give "12x34.pdf".
        s3RemoteFile = Application.getCompany().getId() + "x" + AutoIncrement.get().getId() + ".pdf";
    }

    /**
     * Kept in a package-private field, so code in this package, including subclasses, can read it.
     */
    public void setDocDetail(JSONObject json) {
        this.docDetail = json;   
    }

    public void setTplDetail(JSONObject json) {
        this.tplDetail = json;
    } 

    /**
     * Replaces the default endpoint (URL_BASE + "/invoice"); postMessage posts to whatever is set
     * here.
     */
    public void setUrl(String msgUrl) {
        this.url = msgUrl;
    }

    /**
     * Gives subclasses and callers access to the recipient field, for example to prefill it or
     * read it.
     */
    public JTextField getTf_PhoneNo() {
        return tf_PhoneNo;
    }

    // Variables declaration
    private JComboBox boxVia;
    private JButton btn_Send;
    private JButton btn_Send1;
    private JButton btn_Send2;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel2;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JSeparator jSeparator2;
    private JLabel l_Headline;
    private JLabel l_Message;
    private JTextField tf_PhoneNo;
    // End of variables declaration   

    JSONObject docDetail = new JSONObject();
    JSONObject tplDetail = new JSONObject();
    
    String phoneNo = "";
    /**
     * A relative path, resolved against the process working directory when S3Upload reads it.
     */
    String s3LocalFile = "document.pdf";
    String s3RemoteDir = "docfiles";
    String s3RemoteFile = "";
    /**
     * It is safe to use the static URL_BASE here because static fields are set before any instance
     * is built.
     */
    String url = URL_BASE + "/invoice";

    /**
     * Read once at class load from a JVM system property, with a built-in default.
     */
    public static final String URL_BASE = System.getProperty("winbills.share", "https://share-api.example/bizcrm/whatsapp");
    /**
     * This constant and the next two are fixed at class load, so later changes to the system
     * property do not affect them.
     */
    public static final String URL_SHARE_INVOICE = URL_BASE + "/soft/invoice";
    public static final String URL_SHARE_ORDER_RECEIPT = URL_BASE + "/soft/tailorbird/order-receipt";
    public static final String URL_SHARE_ORDER_READY = URL_BASE + "/soft/tailorbird/order-ready";
    /**
     * Public, static and not final, so any code can reassign it.
     */
    public static String DOC_TYPE_DOCUMENT = "document";
    public static String INVOICE = "invoice";
    public static String PROFORMA = "proforma";
}
