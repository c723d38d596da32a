/*
 * Lists the voucher lines of one item using ItemLines' layout; the item and price ids are fixed at
 * construction. start runs the subclass's headline and columns, shows the footer and calls
 * loadData. The subclass is expected to pass its lines to setList and then call setTableItem.
 * ENTER passes column 0, the line's voucher id, to the subclass.
 */
package px.xrpts.pos.items;

import com.dordatix.desktop.db2.query.DbLoader;

import java.sql.SQLException;
import java.util.ArrayList;

import px.dordatix.db.models.pos.InvVoucher;

import uiAction.table.TableKeysAction;

// The lines of one item (one stock row when pricingId > 0) in vouchers of a type; ENTER opens the voucher
public abstract class Item_Detail extends ItemLines {

    final long itemId, priceId;

    public Item_Detail(long inventoryId, long pricingId) {
        this.itemId = inventoryId;
        this.priceId = pricingId;
    }

    public long getItemId() {
        return itemId;
    }

    public long getPriceId() {
        return priceId;
    }

    public abstract void setHeadline();

    public abstract void loadData();

    public abstract void onTKeyEnter(long _id);

    public abstract void printReport();

    public abstract void setColumns();

    public void setList(ArrayList<InvVoucher> list) {
        setItems(list);
    }

    public void setTableItem() {
        setTableItems();
    }

    // The item's name after the title
    public void setItem() {
        // A StringBuilder is used because the lambda cannot assign a local variable. When the
        // query finds no row or fails, the name stays empty and the header shows the title alone.
        StringBuilder name = new StringBuilder();
        new DbLoader().setQuery("SELECT ITEM_NAME FROM INVENTORY WHERE ID = ?").bindParam(itemId).load(rs -> {
            try {
                if (rs.next()) {
                    name.append(rs.getString(1));
                }
            } catch (SQLException ex) {
                System.out.println("Error: " + ex.toString());
            }
        });
        // No separator is inserted, so any gap between the title and the name must come from the
        // title itself.
        root.setHeaderText(getTitle() + name);
    }

    public void printReport(String title, String fileGroup, String fileName) {
        print(title, fileGroup, fileName);
    }

    @Override
    protected void start() {
        setHeadline();
        setColumns();
        footer("ENTER =", "OPEN VOUCHER", "CTRL+P =", "PRINT", "F3 =", "SEARCH");
        loadData();
    }

    @Override
    protected void reload() {
        loadData();
    }

    @Override
    protected void printNow() {
        printReport();
    }

    @Override
    protected void tableKeys(TableKeysAction tKey) {
        tKey.onENTER(() -> onRow(0, this::onTKeyEnter));
    }

}
