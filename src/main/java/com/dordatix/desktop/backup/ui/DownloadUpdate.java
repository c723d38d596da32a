/*
 * Hands the application over to an external updater. loadDef shows the JVM's working folder and
 * enables Upload only when both a build and an nbproject folder exist inside it. Download runs
 * runDownload on a new thread. It writes the application name and a batch script to files, runs
 * the script, then ends this JVM.
 */
package com.dordatix.desktop.backup.ui;

import app.ui.actions.BtnAction;
import app.ui.builder.LayoutBuilder;
import app.ui.controls.Button;
import app.ui.controls.Card;
import app.ui.controls.Label;
import app.ui.controls.Progress;
import app.ui.panels.RootPanel;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.utils.files.FileRW;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

public class DownloadUpdate extends JInternalFrame {

    protected RootPanel rootPanel;
    protected Card contentPane;
    protected Card footerPane;
    protected Label lMessage;
    protected Label lDir;
    protected Progress pBar;
    protected Button btnDownload;
    protected Button btnUpload;

    String downloadDir;
    /**
     * The JVM's working folder. It is shown in the frame, and the batch script is launched from it
     * by absolute path.
     */
    String userDir;

    public DownloadUpdate() {
        initUIs();
        loadDef();
    }

    private void loadDef() {
        // The bar stays hidden until a download begins.
        pBar.visible(false);

        userDir = System.getProperty("user.dir");
        lDir.text(userDir);
        File buildF = new File(userDir + File.separator + "build");
        File nbProj = new File(userDir + File.separator + "nbproject");
        // Both folders must exist; if either is missing, Upload stays disabled as initUIs left it.
        if (buildF.exists() && nbProj.exists()) {
            btnUpload.setEnabled(true);
        }

    }

    private void initUIs() {
        rootPanel = new RootPanel()
                .header("SOFTWARE UPDATE", true)
                .withFooter()
                .size(360, 480, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0))
                .get();

        contentPane = rootPanel.getConentPane();
        footerPane = rootPanel.getFooterPane();
        rootPanel.setCloseAction(this);
        lMessage = new Label("Click button to download latest update").body().center();
        // Together with hidemode 3 in the layout, the hidden bar takes no space.
        pBar = new Progress().horizontal().visible(false).round();
        lDir = new Label().size16().bold().center().foreground(new Color(0, 102, 102));
        btnDownload = new Button().text("DOWNLOAD NOW").bordered();
        btnUpload = new Button().text("UPLOAD").bordered().enabled(false);
        new LayoutBuilder(contentPane,
                "insets 30 20 30 20, gap 20, flowy",
                "[grow]",
                "[][][grow][]")
                .addComponent(new Label("UPDATE LOCATION").body().bold().center(), "growx")
                .addComponent(lDir, "growx")
                .addComponent(pBar, "growx, hidemode 3")
                .addComponent(lMessage, "growx");

        new LayoutBuilder(footerPane,
                "insets 12, gap 12, flowy",
                "[grow]",
                "[][]")
                .addComponent(btnDownload, "growx")
                .addComponent(btnUpload, "growx");

        new BtnAction(btnDownload).onAction(() -> {
            new Thread(() -> {
                runDownload();
            }).start();
        });
        new BtnAction(btnUpload).onAction(() -> {
        });
        getContentPane().setLayout(new GridBagLayout());
        getContentPane().add(rootPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        pack();
    }

    private void runDownload() {
        btnUpload.setEnabled(false);
        btnDownload.setEnabled(false);
        
        pBar.visible(true);
        lMessage.text("Starting update process...");

        try {
            // Both files are given bare relative names, while the script is launched from userDir,
            // so the two must resolve to the same folder.
            FileRW app_name = new FileRW("app_name.txt");
            FileRW batFile = new FileRW("RunUpdate.bat");
            // The script adds the bundled jre\bin folder to PATH and starts the updater jar with
            // javaw in a maximised window.
            String batScript = "@echo off"
                    + "\nSET PATH=%path%;\".\\jre\\bin\""
                    + "\nSTART/MAX javaw -jar updater\\SoftUpdater.jar ";
            // Writes the application name for the updater to read, then the batch script.
            app_name.write(Application.APP_NAME);
            batFile.write(batScript);
            // exec returns without waiting for the script, and the JVM exits right after, so the
            // updater keeps running on its own.
            Runtime.getRuntime().exec(new String[]{userDir+File.separator+"RunUpdate.bat"});
            System.exit(0);

        } catch (IOException ex) {
            JOptionPane.showMessageDialog(null, "Error: " + ex.toString());
            Logger.getLogger(DownloadUpdate.class
                    .getName()).log(Level.SEVERE, null, ex);
            btnDownload.setEnabled(true);
            pBar.visible(false);
        }
    }

}
