/*
 * Window for moving the company to another fiscal year. getYears lists the folders under
 * DATA_LOCATION named four digits, a dash and two digits, sorted, and these fill the combo box
 * with the current year preselected. On CHANGE, a different choice is written to the company
 * settings through SQLiteCompany_Save. restart then shuts the database down and, on the Swing
 * thread, disposes the main window and shows SoftConfig again.
 */
package com.dordatix.soft.fyear.ui;

import app.ui.actions.BtnAction;
import app.ui.builder.Gbc;
import app.ui.builder.LayoutBuilder;
import app.ui.controls.Button;
import app.ui.controls.ComboBox;
import app.ui.controls.Label;
import app.ui.panels.RootPanel;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.db2.conn.DbConnection;
import com.dordatix.desktop.sqlitedb.db.SQLiteCompany_Save;
import com.dordatix.soft.start.SoftConfig;

import java.awt.Window;
import java.io.File;
import java.util.Arrays;

import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

// Opens another fiscal year of the company: the years are the database folders under DATA_LOCATION
public class FY_Change extends JInternalFrame {

    public FY_Change() {
        initUIs();
    }

    public static String[] getYears() {
        // list returns null when the folder is missing or unreadable; the filter keeps only
        // directories with a matching name, so a folder named 2023-24 is kept and one named backup
        // is not.
        String[] years = new File(Application.DATA_LOCATION).list((dir, name) -> name.matches("\\d{4}-\\d{2}") && new File(dir, name).isDirectory());
        years = years == null ? new String[0] : years;
        // Names of this fixed form sort as text in year order, so the oldest year comes first.
        Arrays.sort(years);
        return years;
    }

    // The start runs again on the year the company's settings now name
    public static void restart(JInternalFrame from) {
        // The database is shut down on the calling thread before any window work is queued on the
        // Swing thread.
        new DbConnection().shutdownDb();
        SwingUtilities.invokeLater(() -> {
            // The window that holds this frame is disposed, if there is one, before the new
            // SoftConfig is shown.
            Window main = SwingUtilities.getWindowAncestor(from);
            if (main != null) {
                main.dispose();
            }
            new SoftConfig().setVisible(true);
        });
    }

    private void change() {
        Object fy = cbYear.getSelectedItem();
        // An empty choice, or the year already open, only shows a message, and the settings and
        // the database are left untouched.
        if (fy == null || fy.equals(Application.FISCAL_YEAR)) {
            lMessage.setText("Select another fiscal year.");
            return;
        }
        // The new year is stored for the company with id FS_COMPANY_ID before the restart reads
        // the settings.
        new SQLiteCompany_Save().updateFY(fy.toString(), Application.FS_COMPANY_ID);
        restart(this);
    }

    private void initUIs() {
        rootPanel = new RootPanel()
                .header("CHANGE FISCAL YEAR", true)
                .withFooter()
                .size(360, 240, new Gbc().get())
                .get();
        rootPanel.setCloseAction(this);

        cbYear = new ComboBox<>(getYears());
        cbYear.setSelectedItem(Application.FISCAL_YEAR);
        lMessage = new Label("Current year: " + Application.FISCAL_YEAR).actionLabel();
        btnChange = new Button().text("CHANGE").bordered();

        new LayoutBuilder(rootPanel.getConentPane(), "insets 12, gap 2, wrap 1, aligny center", "[grow]", "[][][]")
                .addComponent(new Label("Fiscal Year").actionLabel(), "growx")
                .addComponent(cbYear, "growx")
                .addComponent(lMessage, "growx, gap top 12");
        new LayoutBuilder(rootPanel.getFooterPane(), "insets 6 12 6 12", "[grow]", "[]")
                .addComponent(btnChange, "growx");

        new BtnAction(btnChange).onAction(this::change);
        setContentPane(rootPanel);
        pack();
    }

    RootPanel rootPanel;
    ComboBox<String> cbYear;
    Label lMessage;
    Button btnChange;

}
