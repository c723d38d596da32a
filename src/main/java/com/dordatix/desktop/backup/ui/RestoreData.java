/*
 * Restores the current fiscal year's data from the online backup. It shows the fiscal year and
 * passes its progress bar and message label to a Utils_DbRestore helper. After a yes/no
 * confirmation, it runs the helper's restore on a new thread, and the button stays disabled until
 * restore returns.
 */
package com.dordatix.desktop.backup.ui;

import app.ui.actions.BtnAction;
import app.ui.builder.Gbc;
import app.ui.builder.LayoutBuilder;
import app.ui.controls.Button;
import app.ui.controls.Card;
import app.ui.controls.Label;
import app.ui.controls.Progress;
import app.ui.panels.RootPanel;

import com.dordatix.desktop.conf.Application;

import java.awt.Color;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

public class RestoreData extends JInternalFrame {

    protected RootPanel rootPanel;
    protected Card contentPane;
    protected Card footerPane;
    protected Label lMessage;
    protected Label lFiscalYear;
    protected Progress pBar;
    protected Button btnRestoreOnline;
    Utils_DbRestore utilsRestore;

    public RestoreData() {
        initUIs();
        loadDef();
    }

    private void loadDef() {
        lFiscalYear.text(Application.FISCAL_YEAR);
        // The helper gets this frame in its constructor and the bar and label through setUI, and
        // reports progress through them.
        utilsRestore = new Utils_DbRestore(this);
        utilsRestore.setUI(pBar, lMessage);

    }

    private void initUIs() {
        rootPanel = new RootPanel()
                .header("RESTORE DATA", true)
                .withFooter()
                .size(380, 280, new Gbc().get())
                .get();

        contentPane = rootPanel.getConentPane();
        footerPane = rootPanel.getFooterPane();

        lMessage = new Label("Data will be restored from last backup").body().center();
        // Hidden at first; hidemode 3 in the layout keeps it from taking space until it is shown.
        pBar = new Progress().horizontal().visible(false).round();
        lFiscalYear = new Label().size20().bold().center().foreground(new Color(0, 102, 102));
        btnRestoreOnline = new Button().text("RESTORE ONLINE").bordered();

        new LayoutBuilder(contentPane,
                "insets 0, gap 2, flowy, align center center",
                "[grow]",
                "[][][][]")
                .addComponent(new Label("FISCAL YEAR").body().bold().center(), "growx")
                .addComponent(lFiscalYear, "growx")
                .addComponent(pBar, "growx, hidemode 3")
                .addComponent(lMessage, "growx");

        new LayoutBuilder(footerPane,
                "insets 6 12 6 12, gap 12",
                "[grow]",
                "[]")
                .addComponent(btnRestoreOnline, "growx");

        new BtnAction(btnRestoreOnline).onAction(() -> {
            // Restore runs only on 0, the Yes answer; No or closing the dialog does nothing.
            int ans = JOptionPane.showConfirmDialog(null, "All your local data will be replaced. "
                    + "Proceed? ", "Confirm Restore", JOptionPane.YES_NO_OPTION);
            if (ans == 0) {
                runRestore();
            }
        });
        setContentPane(rootPanel);
        rootPanel.setCloseAction(this);
        pack();
    }

    private void runRestore() {
        // The worker thread keeps the interface responsive while restore runs; the button is
        // re-enabled once restore returns.
        new Thread(() -> {
            btnRestoreOnline.setEnabled(false);
            utilsRestore.restore();
            btnRestoreOnline.setEnabled(true);

        }).start();
    }

}
