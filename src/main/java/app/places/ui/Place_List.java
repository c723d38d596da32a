/*
 * Internal frame that lists the states held by PlaceLoader in a two-column table of code and name,
 * with a footer counting them. It reads PlaceLoader.stateList as it stands when the frame is
 * constructed. loadStateList() therefore has to run first; otherwise the table stays empty and the
 * footer shows "0 states".
 */
package app.places.ui;

import app.places.db.PlaceLoader;
import app.ui.builder.LayoutBuilder;
import app.ui.controls.Label;
import app.ui.panels.RootPanelFS;
import app.ui.panels.TablePanel;
import app.ui.utils.TableColumnCtrl;

import java.util.ArrayList;

import javax.swing.JInternalFrame;

import uiAction.win.WinKeysAction;

// The states (with their GST codes) the party and company forms offer
public class Place_List extends JInternalFrame {

    public Place_List() {
        initComponents();
        for (String state : PlaceLoader.stateList) {
            // The limit of 2 splits only at the first " - ", so "10 - Name" gives ["10", "Name"].
            // A line with no separator goes whole into the code column, with a blank state.
            String[] part = state.split(" - ", 2);
            tblPanel.getTblModel().addRow(new Object[]{part[0], part.length > 1 ? part[1] : ""});
        }
        // Key handling is set up after the rows are in, with focus on the table.
        new WinKeysAction(this).setFocusOnTable(tblPanel.getTable());
    }

    private void initComponents() {
        root = new RootPanelFS()
                .header("PLACE LIST")
                .withFooter()
                .get();
        root.setCloseAction(this);
        setContentPane(root);

        tblPanel = new TablePanel().setTable("Place_List", getColumns()).get();
        // The table fills the content pane and grows in both directions.
        new LayoutBuilder(root.getConentPane(), "insets 0, flowy", "[grow]", "[grow]")
                .addComponent(tblPanel, "grow, push");
        new LayoutBuilder(root.getFooterPane(), "insets 6 12 6 12", "[grow]", "[]")
                .addComponent(new Label(PlaceLoader.stateList.size() + " states").size16().bold(), "growx");
    }

    private ArrayList<TableColumnCtrl> getColumns() {
        ArrayList<TableColumnCtrl> cols = new ArrayList<>();
        cols.add(new TableColumnCtrl(0, "GST CODE", "Y", false, 100, 150, 150));
        cols.add(new TableColumnCtrl(1, "STATE", "Y", false, 300, -1, -1));
        return cols;
    }

    private RootPanelFS root;
    private TablePanel tblPanel;

}
