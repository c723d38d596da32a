/*
 * Extends RptFrame. The constructor puts a start-date picker, an amount field and an ADD RULE
 * button in the action pane. start sets the title, the columns and the footer hint, then does the
 * first reload. reload turns each PointRules rule, a double array of id, start date in
 * milliseconds and amount per point, into a table row. rows hands that list to the table. add
 * inserts an active rule and delete removes the selected one, and both reload afterwards.
 */
package px.dordatix.ui.pos.crm.points.ui;

import app.ui.controls.Button;
import app.ui.controls.DatePicker;
import app.ui.utils.TableColumnCtrl;

import com.dordatix.desktop.db2.query.AutoIncrement;
import com.dordatix.desktop.db2.query.DbUpdater;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import px.dordatix.db.db.pos.PointRules;
import px.xrpts.RptFrame;

import uiAction.table.TableKeysAction;

// The loyalty point rules the sale point reports apply: from a date on, one point per so much of a sale's net amount.
// ADD saves the rule typed below the period; DELETE removes the selected one
public class Point_Config_List extends RptFrame {

    DatePicker pkrFrom;
    JTextField tfPerPoint;

    public Point_Config_List() {
        pkrFrom = new DatePicker(this);
        pkrFrom.setDate(new Date());
        // The amount field starts at 100.
        tfPerPoint = new JTextField("100", 8);
        Button btnAdd = new Button("ADD RULE").font().bordered();
        btnAdd.addActionListener(e -> add());
        rptPanel.getActionPane().add(new javax.swing.JLabel(" From "));
        rptPanel.getActionPane().add(pkrFrom);
        rptPanel.getActionPane().add(new javax.swing.JLabel(" Amount per point "));
        rptPanel.getActionPane().add(tfPerPoint);
        rptPanel.getActionPane().add(btnAdd);
    }

    void add() {
        double per;
        try {
            // Text that does not parse counts as 0, so "abc", "0" and "-5" all get the same
            // refusal below.
            per = Double.parseDouble(tfPerPoint.getText().trim());
        } catch (NumberFormatException ex) {
            per = 0;
        }
        if (per <= 0 || pkrFrom.getDate() == null) {
            JOptionPane.showMessageDialog(this, "Give the date and an amount above zero.");
            return;
        }
        Map cols = new HashMap();
        cols.put("ID", AutoIncrement.get().getId());
        // The start date is stored as epoch milliseconds from the picker.
        cols.put("FROM_DATE", pkrFrom.getDate().getTime());
        cols.put("AMOUNT_PER_POINT", per);
        cols.put("IS_ACTIVE", "Y");
        new DbUpdater().insert("POINT_CONFIG", cols);
        // Reloading shows the rule list as PointRules now reads it.
        reload();
    }

    /**
     * id is the selected row's column 0. Only a Yes answer deletes and reloads.
     */
    void delete(long id) {
        if (JOptionPane.showConfirmDialog(this, "Delete this rule?", "Delete", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            new DbUpdater().runQuery("DELETE FROM POINT_CONFIG WHERE ID = " + id);
            reload();
        }
    }

    @Override
    protected void start() {
        setTitlE("SALE | LOYALTY POINT RULES");
        setTColumns("point-config", getTColumns());
        footer("DELETE =", "DELETE RULE");
        reload();
    }

    @Override
    protected void reload() {
        list = new ArrayList<>();
        // A new PointRules is built on each reload. In each rule, r[0] and r[1] are cast to long
        // for the id and the date, and r[2] is formatted as the amount.
        for (double[] r : new PointRules().rules) {
            list.add(new Object[]{(long) r[0], date((long) r[1]), amt(r[2])});
        }
        setTableItems();
    }

    @Override
    protected ArrayList<TableColumnCtrl> columns() {
        ArrayList<TableColumnCtrl> cols = new ArrayList<>();
        // The columns are id, from date and amount per point, in the order of the arrays built in
        // reload.
        idCol(cols);
        col(cols, "FROM DATE", 120, 140, 160);
        col(cols, "AMOUNT PER POINT", 140, -1, -1);
        return cols;
    }

    @Override
    protected ArrayList<Object[]> rows() {
        return list;
    }

    @Override
    protected void tableKeys(TableKeysAction tKey) {
        // The DELETE key passes the selected row's column 0, the rule id, to delete.
        tKey.onDELETE(() -> onRow(0, this::delete));
    }

    /**
     * Replaced by a new list on each reload.
     */
    ArrayList<Object[]> list = new ArrayList<>();

}
