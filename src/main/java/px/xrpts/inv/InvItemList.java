/*
 * Item-list reports whose rows are ViewInventory records, with one cell per column name given to
 * the constructor. ALL and LATEST buttons, and GROUP and CATEGORY boxes filled from the category
 * table, call the subclass loaders, and typing in the search field calls loadAll or loadSearch. A
 * loader hands its records to setList; setTableItems then turns the stored list into rows and sets
 * the closing-value total, and that total is what shows the rows. selected finds the record behind
 * the chosen row in the same stored list.
 */
package px.xrpts.inv;

import com.dordatix.desktop.utils.xtra.KeyValue;

import java.util.ArrayList;
import java.util.function.LongConsumer;

import javax.swing.JComboBox;

import px.dordatix.db.db.inv.category.CategoryList;
import px.dordatix.db.models.inv.InvCategory;
import px.dordatix.db.models.inv.ViewInventory;

// Common frame of the item lists (items, batches, global items, price list): the rows are ViewInventory, each
// column filled by its name; ALL / LATEST / a group / a category load the list, typing in the search field searches
public abstract class InvItemList extends InvReport {

    protected InvItemList(String header, String tableKey, String... columns) {
        super(header, tableKey, "Search Item", columns);
        this.columns = columns;
        addButton("ALL", () -> loadAll());
        addButton("LATEST", () -> loadLatest());
        // Each box is filled once, when the frame is built, from a new CategoryList, so categories
        // added later show only in a new frame.
        addFilter("GROUP", new CategoryList().loadGroup().getList(), id -> loadByGroup(id));
        addFilter("CATEGORY", new CategoryList().loadCategory().getList(), id -> loadByCategory(id));
    }

    private void addFilter(String title, ArrayList<InvCategory> list, LongConsumer load) {
        JComboBox<KeyValue> box = new JComboBox<>();
        // The placeholder entry has key 0 and sits first, so it is the box's starting choice.
        box.addItem(new KeyValue(0, "- " + title + " -"));
        for (InvCategory cat : list) {
            box.addItem(new KeyValue(cat.getId(), cat.getCategoryName()));
        }
        box.addActionListener(e -> {
            KeyValue kv = (KeyValue) box.getSelectedItem();
            // Choosing the placeholder again (key 0) loads nothing and leaves the current rows as
            // they are.
            if (kv != null && kv.getLong() > 0) {
                load.accept(kv.getLong());
            }
        });
        rptPanel.getActionPane().add(box);
    }

    @Override
    protected void reload() {
        loadAll();
    }

    @Override
    protected void onSearch(String text) {
        // Clearing the search field brings back the full list rather than searching for an empty
        // text.
        if (text.isEmpty()) {
            loadAll();
        } else {
            loadSearch(text);
        }
    }

    public abstract void loadAll();

    public abstract void loadLatest();

    public abstract void loadByCategory(long catId);

    public abstract void loadByGroup(long grpId);

    public abstract void loadSearch(String text);

    public void setList(ArrayList<ViewInventory> list) {
        this.list = list;
    }

    public void setTableItems() {
        clearRows();
        // The total is the sum of closing value over every record, whether or not the report shows
        // a VALUE column.
        double total = 0;
        for (ViewInventory inv : list) {
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                row[i] = cell(inv, columns[i]);
            }
            addRow(row);
            total += inv.getClosingValue();
        }
        setTotal(total);
    }

    /**
     * Maps a column name to its value. Quantities, prices and tax go through amt, and dates
     * through date. Any name not matched here, such as "IS ACTIVE", falls to the default and shows
     * the active flag.
     */
    protected Object cell(ViewInventory v, String column) {
        return switch (column) {
            case "ID" -> v.getId();
            case "ITEM ID" -> v.getItemId();
            case "ITEM CODE" -> v.getItemCode();
            case "ITEM NAME" -> v.getItemName();
            case "BATCH" -> v.getBatchNo();
            case "HSN/SAC" -> v.getHsnCode();
            case "UNIT" -> v.getUnit();
            case "TAX [%]" -> amt(v.getTaxRate());
            case "SUPPLY TYPE" -> v.getSupplyType();
            case "MRP" -> amt(v.getMrp());
            case "PURCHASE PRICE" -> amt(v.getPurchasePrice());
            case "SALE PRICE" -> amt(v.getSalePrice());
            case "MFG DATE" -> date(v.getMfgDate());
            case "EXP DATE" -> date(v.getExpDate());
            case "OPENING" -> amt(v.getOpeningStock());
            case "OPENING VALUE" -> amt(v.getOpeningValue());
            case "STOCK" -> amt(v.getClosingStock());
            case "VALUE" -> amt(v.getClosingValue());
            case "GROUP" -> v.getGroupName();
            case "CATEGORY" -> v.getCategoryName();
            case "BRAND" -> v.getBrandName();
            case "GROUP ID" -> v.getGroupId();
            case "CATEGORY ID" -> v.getCategoryId();
            case "BRAND ID" -> v.getBrandId();
            case "SUPPLIER ID" -> v.getSupplierId();
            default -> v.getIsActive();
        };
    }

    /**
     * Matches the id in the selected row's first column against the stored list. It returns null
     * when nothing matches, for example when no row is selected.
     */
    protected ViewInventory selected() {
        long id = selectedId();
        for (ViewInventory inv : list) {
            if (inv.getId() == id) {
                return inv;
            }
        }
        return null;
    }

    /**
     * The same names that build the table's columns, so their order fixes where each cell lands in
     * a row.
     */
    protected final String[] columns;
    protected ArrayList<ViewInventory> list = new ArrayList<>();

}
