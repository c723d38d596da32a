/*
 * Swing internal frame that sends a document to a phone number through a chosen channel, with
 * sending blocked while the company's message balance is below one. The Send button checks the
 * balance and then calls sendSMS, which subclasses supply; they can set the endpoint, document
 * details, template details and remote path through the setters. Each postMessage variant runs on
 * a SwingWorker: it builds a JSON payload with recipient, channel, sender id, details and an
 * expiry timestamp, then posts it with HttpPost. On success it reports back and starts the balance
 * subtraction in the background. The variant that takes a JSONObject first uploads the local PDF,
 * so setRemoteFile must have run before it. The status label and the Send button are shared by the
 * event thread and the workers through setMessage and inProgress.
 */
package app.http.share;

import app.http.connect.HttpPost;
import app.http.crm.req.CRM__CompanySave;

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
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.json.JSONObject;

import uistyle.tf.TextField;

/**
 * Abstract so that each concrete share dialog supplies sendSMS; payload building, posting, status
 * display and balance handling all live here and are reached through the public methods.
 */
public abstract class SendDocumentViaMsg extends JInternalFrame {

    /**
     * Widgets are built before loadDef runs, because loadDef writes to l_Message, which exists
     * only once initComponents has created it.
     */
    public SendDocumentViaMsg() {

        initComponents();
        loadDef();
    }

    /**
     * Shows the current balance on the status line in red, since the flag passed is true; a
     * balance of 25 gives "Message Balance: 25".
     */
    private void loadDef() {
        this.setBackground(Application.FRAME_TRANSPARENT);
        setMessage("Message Balance: " + Application.getCompany().getSmsBalance(), true);

    }

    /**
     * The Send button calls this only after the balance check passes. Nothing in this class calls
     * postMessage on its own, so reaching the server depends on the implementation doing so.
     */
    public abstract void sendSMS();

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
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
        // Its text is read unchanged as the recipient by both postMessage variants.
        tf_PhoneNo = new TextField().text();
        jPanel5 = new JPanel();
        l_Message = new JLabel();
        btn_Send = new JButton();

        getContentPane().setLayout(new GridBagLayout());

        jPanel1.setBackground(new Color(0, 102, 102));
        jPanel1.setMinimumSize(new Dimension(400, 280));
        jPanel1.setPreferredSize(new Dimension(400, 280));
        jPanel1.setLayout(new GridBagLayout());

        jPanel2.setLayout(new GridBagLayout());

        jSeparator2.setForeground(new Color(255, 0, 0));
        // Row 0 holds the close label in column 1, row 1 the headline, row 2 this separator and
        // row 3 the form. Rows 1 to 3 span both columns so they line up under the close label.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 2;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        jPanel2.add(jSeparator2, gridBagConstraints);

        l_Headline.setFont(new Font("Tahoma", 0, 24)); // NOI18N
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
        // Clicking the [X] label closes the frame through jLabel2MouseClicked.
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
        jLabel13.setFont(new Font("Tahoma", 0, 16)); // NOI18N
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
        // The chosen entry's text is sent verbatim as shareVia, so renaming an item changes what
        // the server receives.
        boxVia.setModel(new DefaultComboBoxModel<>(new String[]{"WHATSAPP-API", "SMS"}));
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
        jLabel14.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel14.setText(" Phone");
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

        tf_PhoneNo.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        tf_PhoneNo.setHorizontalAlignment(SwingConstants.LEFT);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 10, 10);
        jPanel4.add(tf_PhoneNo, gridBagConstraints);

        // The field rows sit at row 0 of jPanel3 and the status strip at row 5; GridBagLayout
        // gives the empty rows in between no height, so the strip sits directly below.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel3.add(jPanel4, gridBagConstraints);

        jPanel5.setBackground(new Color(255, 255, 204));
        jPanel5.setLayout(new GridBagLayout());

        l_Message.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        // Placeholder text until loadDef replaces it with the balance.
        l_Message.setText("::");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 3, 10);
        jPanel5.add(l_Message, gridBagConstraints);

        btn_Send.setFont(new Font("Tahoma", 0, 14)); // NOI18N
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
        // Column 3 is used while columns 1 and 2 are empty; only the message label has horizontal
        // weight, so it takes the spare width and pushes the button to the right edge.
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

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * doDefaultCloseAction applies whatever close operation is set on the frame, the same path the
     * title bar's close control takes.
     */
    private void jLabel2MouseClicked(MouseEvent evt) {//GEN-FIRST:event_jLabel2MouseClicked
       doDefaultCloseAction();
    }//GEN-LAST:event_jLabel2MouseClicked

    private void btn_SendActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btn_SendActionPerformed

        // Reads the balance held by the cached company object; zero or any negative value shows
        // the error and the subclass is never called.
        if (Application.getCompany().getSmsBalance() < 1) {
            setMessage("Insufficient message balance", true);
            return;
        }
        sendSMS();
    }//GEN-LAST:event_btn_SendActionPerformed

    public void postMessage() {

        // doInBackground runs off the event thread, and inProgress queues its button change back
        // onto the event thread.
        SwingWorker<String, String> task = new SwingWorker<String, String>() {
            @Override
            protected String doInBackground() throws Exception {

                inProgress(true);
                setMessage("Sending Message", false);

                // The name joins the company id and an AutoIncrement id, so company 7 with id 42
                // gives docfiles/7x42.pdf. It overwrites any path set earlier by setRemoteFile.
                s3RemoteFile = "docfiles/" + Application.getCompany().getId() + "x" + AutoIncrement.get().getId() + ".pdf";

                // Writes into the same JSONObject handed to setDocDetail, so the caller's object
                // gains the docfile key too.
                docDetail.put("docfile", s3RemoteFile);

                JSONObject data = new JSONObject();
                data.put("shareTo", tf_PhoneNo.getText());
                data.put("shareVia", boxVia.getSelectedItem().toString());
                // sharedBy comes from a static application constant, not from the company object
                // used to build the path.
                data.put("sharedBy", Application.FS_COMPANY_ID);
                data.put("docDetail", docDetail);
                data.put("tplDetail", tplDetail);
                // valid for 30 days
                data.put("validTill", ("" + (System.currentTimeMillis() + 2592000000L)));
                
                HttpPost post = new HttpPost();
                // Posts to the url field, which keeps its default unless setUrl was called. An
                // empty response string is treated as a lost connection and leads to the failure
                // branch in done.
                String response = post.setUrl(url).postJSON(data);
                if (response.isEmpty()) {
                    throw new Exception("Server not connected");
                }

                return response;

            }

            @Override
            protected void done() {
                // done runs on the event thread once doInBackground ends, whether it returned or
                // threw.
                super.done();

                // get rethrows whatever doInBackground threw, wrapped, so a failed upload, a lost
                // server or an interruption all reach the catch, which shows the error and
                // re-enables the button.
                try {
                    get();
                } catch (Exception e) {
                    setMessage("Document could not be shared.", true);
                    inProgress(false);
                    return;
                }
                // The balance subtraction starts only after the server has answered with a
                // non-empty response.
                l_Message.setText("Document shared successfully.");
                subtractBalance();

            }

        };
        task.execute();
    }

    /**
     * Same flow as postMessage, but the caller's JSONObject becomes docDetail, no tplDetail is
     * sent and no path is generated here: s3RemoteFile must already hold the target name, which
     * setRemoteFile supplies.
     */
    public void postMessage(JSONObject json) {

        SwingWorker<String, String> task = new SwingWorker<String, String>() {
            @Override
            protected String doInBackground() throws Exception {

                inProgress(true);
                setMessage("Sending Message", false);

                // Adds docfile to the caller's own object, so that object is changed after the
                // call as well.
                json.put("docfile", s3RemoteFile);

                JSONObject data = new JSONObject();
                data.put("shareTo", tf_PhoneNo.getText());
                data.put("shareVia", boxVia.getSelectedItem().toString());
                data.put("sharedBy", Application.FS_COMPANY_ID);
                data.put("docDetail", json);
                // valid for 30 days
                data.put("validTill", ("" + (System.currentTimeMillis() + 2592000000L)));
                
                // Uploads the local file to the remote path before posting, so the server is only
                // told about the document once the upload reports success; l_Message is handed to
                // the uploader along with the progress bar.
                S3Upload s3Upload = new S3Upload(s3LocalFile, s3RemoteFile);
                if (!s3Upload.upload(new JProgressBar(), l_Message)) {
                    throw new Exception("Upload failed");
                }

                HttpPost post = new HttpPost();
                String response = post.setUrl(url).postJSON(data);
                if (response.isEmpty()) {
                    throw new Exception("Server not connected");
                }

                return response;

            }

            @Override
            protected void done() {
                super.done();

                try {
                    get();
                } catch (Exception e) {
                    setMessage("Document could not be shared.", true);
                    inProgress(false);
                    return;
                }
                l_Message.setText("Document shared successfully.");
                subtractBalance();

            }

        };
        task.execute();
    }

    /**
     * Runs both updates on a plain thread so neither blocks the event thread. The local save comes
     * first, then the remote record update, and neither result is reported back to the dialog.
     */
    public void subtractBalance() {
        new Thread(() -> {
            new Company_Save().subtractSMSBalance();
            new CRM__CompanySave().updateSMSBalance();
        }).start();

    }

    /**
     * Uses invokeLater so the background worker can call it. true disables Send and shows PLEASE
     * WAIT; false restores SEND and enables the button.
     */
    public void inProgress(boolean inProg) {
        SwingUtilities.invokeLater(() -> {
            if (inProg) {
                btn_Send.setEnabled(false);
                btn_Send.setText("PLEASE WAIT");
            } else {
                btn_Send.setEnabled(true);
                btn_Send.setText("SEND");
            }
        });

    }

    /**
     * Red marks an error and black a normal status. Both workers also call this from their
     * background thread.
     */
    public void setMessage(String message, boolean isErr) {
        l_Message.setText(message);
        l_Message.setForeground(isErr ? Color.RED : Color.BLACK);
    }

    /**
     * Gives postMessage(JSONObject) its target name; each call asks AutoIncrement for an id again
     * and rebuilds the name.
     */
    public void setRemoteFile() {
        s3RemoteFile = "docfiles/" + Application.getCompany().getId() + "x" + AutoIncrement.get().getId() + ".pdf";
    }

    /**
     * Stores the reference rather than a copy; the no-argument postMessage later adds docfile to
     * this object.
     */
    public void setDocDetail(JSONObject json) {
        docDetail = json;
    }

    public void setTplDetail(JSONObject json) {
        tplDetail = json;
    }

    /**
     * Replaces the default endpoint used by both postMessage variants, for example with one of the
     * URL_SHARE constants below.
     */
    public void setUrl(String msgUrl) {
        url = msgUrl;
    }

    /**
     * Exposes the recipient field so callers can prefill or read the number before sending.
     */
    public JTextField getTf_PhoneNo() {
        return tf_PhoneNo;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JComboBox boxVia;
    private JButton btn_Send;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel2;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JSeparator jSeparator2;
    private JLabel l_Headline;
    /**
     * Status line shared by setMessage, the uploader and both workers' done steps.
     */
    private JLabel l_Message;
    private JTextField tf_PhoneNo;
    // End of variables declaration//GEN-END:variables

    JSONObject docDetail = new JSONObject();
    /**
     * Template detail, sent only by the no-argument postMessage.
     */
    JSONObject tplDetail = new JSONObject();
    String phoneNo = "";
    /**
     * Local file name passed to the uploader by postMessage(JSONObject).
     */
    String s3LocalFile = "document.pdf";
    /**
     * Empty until setRemoteFile or the no-argument postMessage fills it.
     */
    String s3RemoteFile = "";
    /**
     * Endpoint for both postMessage variants unless setUrl replaces it.
     */
    String url = "https://share-api.example/bizcrm/whatsapp/invoice";

    /**
     * Base from which the three share endpoints below are built by appending a path.
     */
    public static final String URL_BASE = "https://share-api.example/bizcrm/whatsapp";
    public static final String URL_SHARE_INVOICE = URL_BASE + "/soft/invoice";
    public static final String URL_SHARE_ORDER_RECEIPT = URL_BASE + "/soft/tailorbird/order-receipt";
    public static final String URL_SHARE_ORDER_READY = URL_BASE + "/soft/tailorbird/order-ready";

    /**
     * Public and not final, so other code can reassign these values.
     */
    public static String DOC_TYPE_DOCUMENT = "document";
    public static String INVOICE = "invoice";
    public static String PROFORMA = "proforma";

}
