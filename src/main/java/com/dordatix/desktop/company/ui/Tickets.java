/*
 * Form for sending a suggestion, complaint or ticket to the CRM. send checks the description,
 * disables the button and calls CRM_Tickets.insert on a background thread. The reply comes back to
 * the Swing thread through invokeLater, which enables the button again and shows either the ticket
 * number or an error. showMessage is the only writer of the status label and colours it by
 * outcome.
 */
package com.dordatix.desktop.company.ui;

import app.http.crm.req.CRM_Tickets;
import app.ui.actions.BtnAction;
import app.ui.builder.Gbc;
import app.ui.builder.LayoutBuilder;
import app.ui.controls.Button;
import app.ui.controls.ComboBox;
import app.ui.controls.Label;
import app.ui.panels.RootPanel;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

// Suggestion, complaint or ticket for the vendor: an activity in the CRM
public class Tickets extends JInternalFrame {

    public Tickets() {
        initUIs();
    }

    private void send() {
        String desc = taDescription.getText().trim();
        // A description that is only whitespace counts as empty, and nothing is sent.
        if (desc.isEmpty()) {
            showMessage("Write what it is about.", true);
            return;
        }
        // The type and the text are read on the Swing thread before the worker thread starts.
        String type = cbType.getSelectedItem().toString();
        // Stays disabled until the reply arrives, so a second click cannot send the same text
        // twice.
        btnSend.setEnabled(false);
        showMessage("Sending...", false);
        new Thread(() -> {
            // insert returns the new number, or an empty string when the send failed.
            String id = new CRM_Tickets().insert(type, desc);
            SwingUtilities.invokeLater(() -> {
                btnSend.setEnabled(true);
                if (id.isEmpty()) {
                    showMessage("Not sent. Check the internet connection.", true);
                } else {
                    // The text is cleared only on success, so after a failure it stays for another
                    // attempt.
                    taDescription.setText("");
                    showMessage(type + " sent. Number: " + id, false);
                }
            });
        }).start();
    }

    private void showMessage(String msg, boolean isError) {
        lMessage.setText(msg);
        lMessage.setForeground(isError ? Color.red : Color.BLACK);
    }

    private void initUIs() {
        rootPanel = new RootPanel()
                .header("SUGGESTION | COMPLAINT | TICKET", true)
                .withFooter()
                .size(600, 360, new Gbc().get())
                .get();
        rootPanel.setCloseAction(this);

        // The selected text itself is sent as the type and is also shown in the confirmation.
        cbType = new ComboBox<>(new String[]{"SUGGESTION", "COMPLAINT", "TICKET"});
        taDescription = new JTextArea(8, 30);
        taDescription.setFont(new Font("Tahoma", Font.PLAIN, 14));
        taDescription.setLineWrap(true);
        taDescription.setWrapStyleWord(true);
        lMessage = new Label(" ").actionLabel();
        btnSend = new Button().text("SEND").bordered();

        // One column with four rows, where only the third row, the text area, grows with the
        // frame.
        new LayoutBuilder(rootPanel.getConentPane(), "insets 12, gap 2, wrap 1", "[grow]", "[][][grow][]")
                .addComponent(new Label("Type").actionLabel(), "growx")
                .addComponent(cbType, "growx")
                .addComponent(new JScrollPane(taDescription), "grow, gap top 8")
                .addComponent(lMessage, "growx");

        new LayoutBuilder(rootPanel.getFooterPane(), "insets 6 12 6 12, gap 2", "[grow]", "[]")
                .addComponent(btnSend, "growx");

        // BtnAction starts send from the SEND button.
        new BtnAction(btnSend).onAction(this::send);
        setContentPane(rootPanel);
        pack();
    }

    RootPanel rootPanel;
    ComboBox<String> cbType;
    JTextArea taDescription;
    Label lMessage;
    Button btnSend;

}
