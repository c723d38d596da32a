/*
 * Shows each active stock row of one item (godown, batch, prices, expiry, opening and closing
 * stock) and adds up their closing values in the footer. The public constructor builds the frame
 * through the protected one, then calls load with an INV_ID filter. A subclass can use the
 * protected constructor and call load with its own filter. That filter is appended after the
 * query's trailing "AND ", so it must be one condition with one placeholder, bound to filterId,
 * and end in a space before ORDER BY.
 */
package px.dordatix.ui.inv.stock.ui;

import app.ui.builder.LayoutBuilder;
import app.ui.controls.Card;
import app.ui.controls.Label;
import app.ui.panels.RootPanelFS;
import app.ui.panels.TablePanel;
import app.ui.utils.TableColumnCtrl;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.db2.query.DbLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.JInternalFrame;

import uiAction.win.WinKeysAction;

// The price/batch rows of one item with their godown, opening and closing stock
public class Stock_By_InvId extends JInternalFrame {

    /**
     * The query ends in "AND " so that the filter passed to load completes the WHERE. The LEFT
     * OUTER JOIN keeps stock rows that have no godown, and COALESCE shows those with an empty
     * godown name.
     */
    private static final String QUERY = "SELECT S.ID, COALESCE(G.GODOWN_NAME, '') AS GODOWN_NAME, I.ITEM_NAME, S.BATCH_NO, S.MRP, "
            + "S.PURCHASE_PRICE, S.SALE_PRICE, S.EXP_DATE, S.OPENING_STOCK, S.CLOSING_STOCK, S.CLOSING_VALUE "
            + "FROM INVENTORY_STOCKS S INNER JOIN INVENTORY I ON S.INV_ID = I.ID LEFT OUTER JOIN GODOWNS G ON S.GODOWN_ID = G.ID "
            + "WHERE S.IS_ACTIVE = 'Y' AND ";

    /**
     * Builds the frame, then loads the rows whose INV_ID equals itemId.
     */
    public Stock_By_InvId(long itemId) {
        this("STOCK OF ITEM");
        load("S.INV_ID = ? ", itemId);
    }

    /**
     * Builds the components only; the table stays empty until a caller runs load.
     */
    protected Stock_By_InvId(String title) {
        initComponents(title);
    }

    // Fills the table with the rows the filter keeps, and the total closing value
    protected void load(String filter, long filterId) {
        // Clearing the rows and resetting total first makes a second load replace the figures
        // instead of adding to them.
        tblPanel.getTblStyle().clearRows();
        total = BigDecimal.ZERO;
        SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
        new DbLoader().setQuery(QUERY + filter + "ORDER BY GODOWN_NAME, I.ITEM_NAME, S.ID").bindParam(filterId).load(rs -> {
            try {
                while (rs.next()) {
                    // EXP_DATE is read as epoch milliseconds. JDBC's getLong gives 0 for SQL NULL,
                    // so a NULL, zero or negative date shows as an empty cell.
                    long exp = rs.getLong("EXP_DATE");
                    tblPanel.getTblModel().addRow(new Object[]{rs.getLong("ID"), rs.getString("GODOWN_NAME"), rs.getString("ITEM_NAME"),
                        rs.getString("BATCH_NO"), rs.getDouble("MRP"), rs.getDouble("PURCHASE_PRICE"), rs.getDouble("SALE_PRICE"),
                        exp > 0 ? sdf.format(exp) : "", rs.getDouble("OPENING_STOCK"), rs.getDouble("CLOSING_STOCK"), rs.getDouble("CLOSING_VALUE")});
                    // Each row's double is added as a BigDecimal, so binary error does not pile up
                    // across rows: 0.1 and 0.2 sum to exactly 0.3 here.
                    total = total.add(BigDecimal.valueOf(rs.getDouble("CLOSING_VALUE")));
                }
            } catch (SQLException ex) {
                System.out.println("Error: " + ex.toString());
            }
        });
        // HALF_UP to two places, so a sum of 1234.565 shows as 1234.57. The label is set after
        // load returns and shows whatever total the callback built.
        l_Total.setText("CLOSING VALUE: " + total.setScale(2, RoundingMode.HALF_UP));
    }

    private void initComponents(String title) {
        root = new RootPanelFS().header(title).withFooter().get();
        root.setCloseAction(this);
        setContentPane(root);

        actionPanel = new Card().bg();
        l_Total = new Label("CLOSING VALUE: 0.00").size16().bold();
        tblPanel = new TablePanel().setTable("Stock_By_InvId", getColumns()).get();

        // One column: the action card on top, and the table taking the remaining height.
        new LayoutBuilder(root.getConentPane(), "insets 0, flowy", "[grow]", "[][grow]")
                .addComponent(actionPanel, "growx")
                .addComponent(tblPanel, "grow, push");
        new LayoutBuilder(root.getFooterPane(), "insets 0 12 6 12", "[grow]", "[]")
                .addComponent(l_Total, "growx");

        new WinKeysAction(this).setFocusOnTable(tblPanel.getTable());
        setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
    }

    /**
     * The column order must match the array that load adds per row: the ID at 0, godown, item,
     * batch, MRP, purchase and sale price, expiry, opening, closing, and closing value at 10.
     */
    private ArrayList<TableColumnCtrl> getColumns() {
        ArrayList<TableColumnCtrl> cols = new ArrayList<>();
        cols.add(new TableColumnCtrl(0, "ID", "N", true, 0, 0, 0));
        cols.add(new TableColumnCtrl(1, "GODOWN", "Y", false, 100, -1, -1));
        cols.add(new TableColumnCtrl(2, "ITEM NAME", "Y", false, 150, -1, -1));
        cols.add(new TableColumnCtrl(3, "BATCH NO", "Y", false, 100, 120, 200));
        cols.add(new TableColumnCtrl(4, "MRP", "Y", false, 100, 100, 150));
        cols.add(new TableColumnCtrl(5, "PURCHASE PRICE", "Y", false, 100, 120, 150));
        cols.add(new TableColumnCtrl(6, "SALE PRICE", "Y", false, 100, 120, 150));
        cols.add(new TableColumnCtrl(7, "EXPIRY", "Y", false, 100, 120, 150));
        cols.add(new TableColumnCtrl(8, "OPENING", "Y", false, 100, 100, 150));
        cols.add(new TableColumnCtrl(9, "CLOSING", "Y", false, 100, 100, 150));
        cols.add(new TableColumnCtrl(10, "CLOSING VALUE", "Y", false, 100, 120, 180));
        return cols;
    }

    /**
     * A field rather than a local, because the row callback in load assigns to it.
     */
    BigDecimal total = BigDecimal.ZERO;
    RootPanelFS root;
    protected Card actionPanel;
    protected TablePanel tblPanel;
    Label l_Total;

}
