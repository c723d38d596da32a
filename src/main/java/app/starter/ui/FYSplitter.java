/*
 * Builds an internal frame for splitting a fiscal year. The new year comes from DetectFiscalYear
 * and the previous year is derived from it, while a date picker supplies the split date. The split
 * button hands the work to the abstract split(), which a subclass supplies and which runs on its
 * own thread for each click. split() reads the form through getSource, getDest and getSplitDate,
 * and can drive the busy state with background and post text with setMessage. Strings published on
 * the RxMessage stream also reach the message label through a NotifyProg observer, which each
 * frame subscribes once while it is being constructed.
 */
package app.starter.ui;

import app.starter.utils.RxMessage;

import com.dordatix.desktop.conf.Application;

import dev.jalviren.util.DetectFiscalYear;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.awt.Color;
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
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

import app.ui.controls.DatePicker;
import uistyle.dtPiker.DatePkrs;

/**
 * Abstract so that each subclass decides what a split actually does; this class only gathers the
 * input, shows progress and relays messages.
 */
public abstract class FYSplitter extends JInternalFrame {

    /**
     * Creates new form FYSplitter
     */
    public FYSplitter() {
        // Order matters here: initComponents creates tf_NewYear, TF_PreviousYear and L_Message,
        // which setNewYear and its subscription write to, so calling setNewYear first would hit
        // null fields.
        initComponents();
        setNewYear();
        LoadCompany();
    }

    /**
     * Fills both year fields and hooks up the message stream. The previous year is computed from
     * the text just put into tf_NewYear, so both fields start out consistent with each other.
     */
    private void setNewYear() {
        setBackground(Application.FRAME_TRANSPARENT);
        DetectFiscalYear dfy = new DetectFiscalYear();
        tf_NewYear.setText(dfy.getFiscalYear());
        // The year text must hold a hyphen with an integer on each side. With no hyphen, fy[1]
        // throws ArrayIndexOutOfBoundsException, and non-digits make parseInt throw
        // NumberFormatException; either one aborts the constructor.
        String[] fy = tf_NewYear.getText().split("-");
        String startYear = fy[0];
        int prevStart = Integer.parseInt(startYear) - 1;
        String endYear = fy[1];
        int prevEnd = Integer.parseInt(endYear) - 1;

        // Each half is decremented on its own, so 10-11 becomes 9-10, and leading zeros are lost,
        // as 09-10 turns into 8-9.
        String prev = prevStart + "-" + prevEnd;
        TF_PreviousYear.setText(prev);
        // Each new frame adds a fresh NotifyProg observer to the shared RxMessage stream, so every
        // message published after construction rewrites this frame's label.
        RxMessage.get().getMsg().subscribe(new NotifyProg());
    }

    private void LoadCompany() {
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel4 = new JPanel();
        jPanel2 = new JPanel();
        jPanel5 = new JPanel();
        jLabel2 = new JLabel();
        jLabel1 = new JLabel();
        jSeparator1 = new JSeparator();
        jPanel6 = new JPanel();
        jLabel4 = new JLabel();
        tf_NewYear = new JTextField();
        TF_PreviousYear = new JTextField();
        jLabel3 = new JLabel();
        jCheckBox1 = new JCheckBox();
        jCheckBox2 = new JCheckBox();
        jLabel5 = new JLabel();
        jCheckBox3 = new JCheckBox();
        // DatePicker is handed this frame; it has to be a JXDatePicker, because the dtPkr field is
        // declared with that type and getSplitDate reads it.
        dtPkr = new DatePicker(this);
        jPanel3 = new JPanel();
        BtnSplit = new JButton();
        L_Message = new JLabel();
        pBar = new JProgressBar();

        // The content pane holds only jPanel4. jPanel4 holds jPanel2, which stacks the header
        // (jPanel5) on row 0, the form (jPanel6) on row 1 and the footer (jPanel3) below them.
        getContentPane().setLayout(new GridBagLayout());

        jPanel4.setBackground(new Color(0, 102, 102));
        jPanel4.setMinimumSize(new Dimension(650, 360));
        jPanel4.setPreferredSize(new Dimension(650, 340));
        jPanel4.setLayout(new GridBagLayout());

        jPanel2.setLayout(new GridBagLayout());

        jPanel5.setLayout(new GridBagLayout());

        // In the Font constructor, style 1 is Font.BOLD and 0 is Font.PLAIN, and the other font
        // lines here follow the same rule.
        jLabel2.setFont(new Font("Tahoma", 1, 20)); // NOI18N
        jLabel2.setForeground(new Color(0, 102, 102));
        jLabel2.setText("SPLIT FISCAL YEAR");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 0, 10);
        jPanel5.add(jLabel2, gridBagConstraints);

        jLabel1.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        jLabel1.setText("[x]");
        // The [x] label serves as this frame's close control; a click goes to jLabel1MouseClicked.
        jLabel1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jLabel1MouseClicked(evt);
            }
        });
        // The close label sits on row 1, column 1, so it appears above and right of the title,
        // which is on row 2 and spans both columns.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 0, 10);
        jPanel5.add(jLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        jPanel5.add(jSeparator1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        jPanel2.add(jPanel5, gridBagConstraints);

        // jPanel6 is a three-row grid. Row 0 holds the Date label, the picker and the current-date
        // box. Row 1 holds the new-year label and field, then the import label and previous-year
        // field. Row 2 holds the two delete options.
        jPanel6.setBorder(BorderFactory.createEtchedBorder());
        jPanel6.setLayout(new GridBagLayout());

        jLabel4.setBackground(new Color(204, 204, 204));
        jLabel4.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel4.setText(" Import data from");
        jLabel4.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel6.add(jLabel4, gridBagConstraints);

        tf_NewYear.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel6.add(tf_NewYear, gridBagConstraints);

        TF_PreviousYear.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel6.add(TF_PreviousYear, gridBagConstraints);

        jLabel3.setBackground(new Color(204, 204, 204));
        jLabel3.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel3.setText(" New Fiscal Year");
        jLabel3.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel6.add(jLabel3, gridBagConstraints);

        jCheckBox1.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jCheckBox1.setSelected(true);
        jCheckBox1.setText("Delete Zero Stock Items");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 8;
        gridBagConstraints.ipady = 8;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel6.add(jCheckBox1, gridBagConstraints);

        jCheckBox2.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jCheckBox2.setSelected(true);
        jCheckBox2.setText("Delete Zero Value Ledgers");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 8;
        gridBagConstraints.ipady = 8;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel6.add(jCheckBox2, gridBagConstraints);

        jLabel5.setBackground(new Color(204, 204, 204));
        jLabel5.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel5.setText(" Date");
        jLabel5.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel6.add(jLabel5, gridBagConstraints);

        jCheckBox3.setBackground(new Color(255, 204, 0));
        jCheckBox3.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jCheckBox3.setText("Split on Current Date");
        jCheckBox3.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 8;
        gridBagConstraints.ipady = 8;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel6.add(jCheckBox3, gridBagConstraints);

        dtPkr.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel6.add(dtPkr, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        jPanel2.add(jPanel6, gridBagConstraints);

        jPanel3.setBackground(new Color(255, 255, 204));
        jPanel3.setLayout(new GridBagLayout());

        BtnSplit.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        BtnSplit.setText("SPLIT FISCAL YEAR");
        BtnSplit.setBorder(BorderFactory.createLineBorder(new Color(204, 0, 0)));
        BtnSplit.setContentAreaFilled(false);
        BtnSplit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                BtnSplitActionPerformed(evt);
            }
        });
        // jPanel3 stacks the progress bar on row 0, the message label on row 1 and the split
        // button on row 2.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 60;
        gridBagConstraints.ipady = 12;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 10, 10, 10);
        jPanel3.add(BtnSplit, gridBagConstraints);

        L_Message.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        L_Message.setText("Message");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 10, 3, 10);
        jPanel3.add(L_Message, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 10, 3, 10);
        jPanel3.add(pBar, gridBagConstraints);

        // gridy 10 only places the footer below the form on row 1. GridBagLayout gives empty rows
        // no height, so the skipped rows leave no gap.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jPanel2.add(jPanel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(15, 15, 15, 15);
        jPanel4.add(jPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        getContentPane().add(jPanel4, gridBagConstraints);

        // pack sizes the frame from its children's preferred sizes, so jPanel4's preferred 650x340
        // mostly drives the frame's size.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * doDefaultCloseAction follows the frame's default close operation and fires its
     * internal-frame-closing listeners; the Escape binding in MainWindow uses the same path.
     */
    private void jLabel1MouseClicked(MouseEvent evt) {//GEN-FIRST:event_jLabel1MouseClicked
        doDefaultCloseAction();
    }//GEN-LAST:event_jLabel1MouseClicked

    /**
     * Each click starts a new thread that runs split(), so split() runs off the Swing event thread
     * and the handler returns at once. A click made before background(true) has disabled the
     * button starts a second run in parallel.
     */
    private void BtnSplitActionPerformed(ActionEvent evt) {//GEN-FIRST:event_BtnSplitActionPerformed

        Runnable r = () -> split();
        new Thread(r).start();

    }//GEN-LAST:event_BtnSplitActionPerformed

    /**
     * Sets the busy state of a split. true disables both year fields and the button and makes the
     * bar indeterminate. false stops the bar and enables the button, while the year fields keep
     * whatever enabled state they have.
     */
    public void background(boolean running) {
        if (running == true) {
            tf_NewYear.setEnabled(false);
            TF_PreviousYear.setEnabled(false);
            pBar.setIndeterminate(true);
            BtnSplit.setEnabled(false);
        } else {
            pBar.setIndeterminate(false);
            BtnSplit.setEnabled(true);
        }
    }

    /**
     * Performs the split with no arguments on the worker thread started by the button handler, so
     * implementations read their input through getSource, getDest and getSplitDate.
     */
    public abstract void split();

    /**
     * The source is the previous year, shown in the field beside the "Import data from" label.
     */
    public String getSource() {
        return TF_PreviousYear.getText();
    }

    public String getDest() {
        return tf_NewYear.getText();
    }

    /**
     * Returns whatever long DatePkrs.getFirstMillis computes for the picker's current selection;
     * this class does no conversion of its own.
     */
    public long getSplitDate() {
        return DatePkrs.getFirstMillis(dtPkr);
    }

    /**
     * Replaces the whole label text rather than appending; NotifyProg routes every stream message
     * here.
     */
    public void setMessage(String msg) {
        L_Message.setText(msg);
    }

    /**
     * Hands out the field object itself rather than its text, so callers can change its value or
     * enabled state directly.
     */
    public JTextField getTf_Src() {
        return TF_PreviousYear;
    }

    public JTextField getTf_Dest() {
        return tf_NewYear;
    }

    public JLabel getL_Message() {
        return L_Message;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton BtnSplit;
    private JLabel L_Message;
    /**
     * Holds the year to import from; both getSource and getTf_Src read it.
     */
    private JTextField TF_PreviousYear;
    /**
     * Declared as JXDatePicker, but the instance is the DatePicker created in initComponents.
     */
    private JXDatePicker dtPkr;
    private JCheckBox jCheckBox1;
    private JCheckBox jCheckBox2;
    private JCheckBox jCheckBox3;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JSeparator jSeparator1;
    private JProgressBar pBar;
    private JTextField tf_NewYear;
    // End of variables declaration//GEN-END:variables

    class NotifyProg implements Observer<String> {

        @Override
        public void onSubscribe(Disposable disposable) {
        }

        /**
         * Stream errors are dropped silently. Under the RxJava contract, nothing more arrives
         * after onError, so the label then stops changing.
         */
        @Override
        public void onError(Throwable throwable) {
        }

        @Override
        public void onNext(String msg) {
            // Each received string replaces the label text, and this runs on whatever thread the
            // stream emits on.
            setMessage(msg);
        }

        @Override
        public void onComplete() {

        }

    }
}
