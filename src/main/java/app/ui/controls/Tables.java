package app.ui.controls;

import app.ui.utils.TableColumnCtrl;

import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;

import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXTable;

import px.ui25.table.Table;

/**
 * Styled JXTable builder of the app.ui screens: the px.ui25 table, built either from
 * column controls (saved visibility under info/rpts/&lt;name&gt;.json) or from a given model.
 */
public class Tables extends Table {

    public Tables() {
        super(null);
    }

    public Tables(String rptName) {
        super(rptName);
    }

    @Override
    public Tables build(ArrayList<TableColumnCtrl> list) {
        super.build(list);
        return this;
    }

    /**
     * Uses the given model as it is, without column controls. The font becomes plain 16 pt, with
     * grid lines both ways, 1 px cell spacing and 28 px rows. tModel keeps the same model.
     */
    public Tables build(DefaultTableModel model) {
        JXTable table = get();
        tModel = model;
        Font f = table.getFont();
        if (f != null) {
            table.setFont(f.deriveFont(Font.PLAIN, 16F));
        }
        table.setShowGrid(true, true);
        table.setIntercellSpacing(new Dimension(1, 1));
        table.setRowHeight(28);
        table.setModel(model);
        return this;
    }
}
