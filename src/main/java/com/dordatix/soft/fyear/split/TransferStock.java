/*
 * Copies closing stock into the next database as opening stock. transferStock switches to src and
 * reads every INVENTORY_STOCKS row, then switches to dest. There it writes each row's closing
 * quantity and value into OPENING_STOCK and OPENING_VALUE of the row with the same ID.
 */
package com.dordatix.soft.fyear.split;

import com.dordatix.desktop.db2.conn.DbSwitcher;
import com.dordatix.desktop.db2.query.DbList;
import com.dordatix.desktop.db2.query.DbUpdater;

import java.util.ArrayList;

import javax.swing.JLabel;

import px.dordatix.db.models.inv.InvStock;

public class TransferStock {

    ArrayList<InvStock> stockList = new ArrayList<>();
    String src;
    String dest;
    JLabel label;

    public TransferStock(String src, String dest) {
        this.src = src;
        this.dest = dest;
    }
    
    public void transferStock(JLabel label){
        this.label = label;
        // The order matters: the rows are read while src is selected and written after the switch
        // to dest.
        new DbSwitcher().switchDb(src);
        loadStocks();
        new DbSwitcher().switchDb(dest);
        updateStock();
    }

    public void loadStocks() {
        String QUERY_LOADER = "SELECT * FROM INVENTORY_STOCKS";
        DbList<InvStock> dbList = new DbList(InvStock.class);
        dbList.setQuery(QUERY_LOADER);
        stockList = dbList.getAll();
    }

    public void updateStock() {
        for (InvStock stk : stockList) {
            label.setText("Updating stock: "+stk.getInvId());
            update(stk);
        }
    }

    private void update(InvStock stk) {
        String QUERY_UPDATER = "UPDATE INVENTORY_STOCKS SET OPENING_STOCK = ?, OPENING_VALUE = ?  WHERE ID = ? ";
        System.out.println("Stok.. "+stk.getClosingStock());
        DbUpdater updater = new DbUpdater().setQuery(QUERY_UPDATER).bindParam(stk.getClosingStock()).bindParam(stk.getClosingValue()).bindParam(stk.getId());
        // A stock ID that is absent from dest matches no row, so 0 is printed and nothing is
        // inserted.
        int rows = updater.execute();
        System.out.println(rows + " rows updated");
    }

}
