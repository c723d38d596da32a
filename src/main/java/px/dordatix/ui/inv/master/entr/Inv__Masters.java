/*
 * Base form for adding or editing an item; itemId 0 means a new item. The constructor builds the
 * layout, fills the combo boxes through Utils__Inv_Master and wires the buttons, then in edit mode
 * fills the fields from the INVENTORY row. save() checks the name, then updates INVENTORY or
 * inserts a new row; for a new item it also inserts the first INVENTORY_STOCKS row and reconciles
 * its stock, and onSaved decides what follows. The static helpers decimal, selectedId and
 * loadGodowns are shared with the price and stock forms.
 */
package px.dordatix.ui.inv.master.entr;

import app.ui.builder.Gbc;
import app.ui.builder.LayoutBuilder;
import app.ui.controls.Button;
import app.ui.controls.ComboBox;
import app.ui.controls.Label;
import app.ui.controls.TextField;
import app.ui.panels.RootPanel;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.db2.query.AutoIncrement;
import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.desktop.db2.query.DbUpdater;
import com.dordatix.desktop.utils.xtra.KeyValue;
import com.dordatix.fsn.inv.entr.Utils__Inv_Master;

import java.awt.Color;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import org.jdesktop.swingx.JXDatePicker;

import px.dordatix.db.db.inv.category.CategoryLoader;
import px.dordatix.db.db.inv.stock.Stock_Reconciler;
import px.dordatix.db.db.xtra.masters.SundryMasterLoader;
import px.dordatix.db.db.xtra.prefs.Preference;
import px.dordatix.db.models.inv.InvCategory;
import px.dordatix.db.models.inv.InvStock;
import px.dordatix.db.models.xtra.SundryMaster;

// The item form: the master row (INVENTORY) and, when a new item is added, its first price/batch row with the
// opening stock (INVENTORY_STOCKS). Batch/expiry, godown and brand show as preferences 1003, 1004 and 1012 say.
public abstract class Inv__Masters extends JInternalFrame {

    protected Inv__Masters(String title, long itemId) {
        this.itemId = itemId;
        // Must be set before initComponents, because the price section and the window height
        // depend on it.
        this.withPrice = itemId == 0;
        initComponents(title);
        // Runs after initComponents, since it fills the boxes created there. load4Edit comes last,
        // so its selections find the loaded entries.
        loadDefault();
        if (itemId > 0) {
            load4Edit();
        }
    }

    private void loadDefault() {
        utils = new Utils__Inv_Master(this, this);
        utils.setCBox(boxItemType, boxGroup, boxCategory);
        utils.setCBox(boxTax);
        utils.loadItemsTypes();
        utils.setUnits(boxUnit);
        utils.setBrands(boxBrand);
        for (SundryMaster brand : new SundryMasterLoader().getByType("ITEM_BRAND")) {
            if (brand.getId() != 1) {
                boxBrand.addItem(new KeyValue(brand.getId(), brand.getMasterName()));
            }
        }
        utils.loadGroupNCategory();
        utils.LoadGroups();
        utils.loadTaxes();
        utils.isEditMode(itemId > 0);

        // Saving runs on a worker thread.
        btnSave.addActionListener(e -> new Thread(() -> save()).start());
        btnGroup.addActionListener(e -> addCategory(CategoryLoader.GROUP));
        btnCategory.addActionListener(e -> addCategory(CategoryLoader.CATEGORY));
        btnBrand.addActionListener(e -> addBrand());
        addInternalFrameListener(new InternalFrameAdapter() {
            @Override
            public void internalFrameOpened(InternalFrameEvent e) {
                TF_Name.grabFocus();
            }
        });
    }

    private void load4Edit() {
        new DbLoader().setQuery("SELECT * FROM INVENTORY WHERE ID = ? ").bindParam(itemId).load(rs -> {
            try {
                if (rs.next()) {
                    TF_Name.setText(rs.getString("ITEM_NAME"));
                    TF_Code.setText(rs.getString("ITEM_CODE"));
                    TF_HSN.setText(rs.getString("HSN_CODE"));
                    boxItemType.setSelectedItem(rs.getString("SUPPLY_TYPE"));
                    boxUnit.setSelectedItem(rs.getString("UNIT"));
                    utils.setSelectedGroup(rs.getLong("GROUP_ID"));
                    utils.setSelectedCategory(rs.getLong("CATEGORY_ID"));
                    // Selects the entry with the stored ID; with no match the box keeps its
                    // current entry.
                    select(boxBrand, rs.getLong("BRAND_ID"));
                    select(boxTax, rs.getLong("TAX_ID"));
                }
            } catch (SQLException ex) {
                System.out.println("Error: " + ex.toString());
            }
        });
    }

    /**
     * Stops at the first entry whose KeyValue key equals id. Every entry must be a KeyValue.
     */
    private void select(JComboBox box, long id) {
        for (int i = 0; i < box.getItemCount(); i++) {
            if (((KeyValue) box.getItemAt(i)).getLong() == id) {
                box.setSelectedIndex(i);
                break;
            }
        }
    }

    public boolean savable() {
        String name = TF_Name.getText().trim();
        if (name.isEmpty()) {
            showMessage("Item name is empty.", true);
            return false;
        }
        // Names are compared in upper case among active items, leaving out the item itself. For a
        // new item itemId is 0, so every active item counts. Example: "soap" against an existing
        // active "SOAP" gives a count of 1 and is refused.
        int count = new DbLoader()
                .setQuery("SELECT COUNT(*) FROM INVENTORY WHERE UPPER(ITEM_NAME) = ? AND ID <> ? AND IS_ACTIVE = 'Y' ")
                .bindParam(name.toUpperCase())
                .bindParam(itemId)
                .getCount();
        if (count > 0) {
            showMessage("Item already exists: " + name, true);
            return false;
        }
        return true;
    }

    public boolean save() {
        if (!savable()) {
            return false;
        }
        // The button stays disabled during the write and is turned back on below, whether the save
        // succeeded or not.
        btnSave.setEnabled(false);
        Map cols = new HashMap();
        cols.put("ITEM_NAME", TF_Name.getText().trim());
        cols.put("ITEM_CODE", TF_Code.getText().trim());
        cols.put("HSN_CODE", TF_HSN.getText().trim());
        cols.put("SUPPLY_TYPE", String.valueOf(boxItemType.getSelectedItem()));
        cols.put("UNIT", String.valueOf(boxUnit.getSelectedItem()));
        // An empty group or category box is saved as 0.
        cols.put("GROUP_ID", boxGroup.getSelectedIndex() < 0 ? 0L : utils.getSelectedGroup().getId());
        cols.put("CATEGORY_ID", boxCategory.getSelectedIndex() < 0 ? 0L : utils.getSelectedCategory().getId());
        cols.put("BRAND_ID", selectedId(boxBrand));
        cols.put("TAX_ID", selectedId(boxTax));

        int rows;
        if (itemId > 0) {
            Map prms = new HashMap();
            prms.put("ID", itemId);
            rows = new DbUpdater().update("INVENTORY", cols, prms);
        } else {
            // The ID is taken first so the stock row can refer to it. The stock row is written
            // only after the item row was inserted.
            long id = AutoIncrement.get().getId();
            cols.put("ID", id);
            rows = new DbUpdater().insert("INVENTORY", cols);
            if (rows > 0) {
                saveStock(id);
            }
        }
        btnSave.setEnabled(true);
        if (rows == 0) {
            showMessage("Item not saved.", true);
            return false;
        }
        // For a new item this clears the form for the next entry; an edit closes the frame.
        onSaved(TF_Name.getText().trim());
        return true;
    }

    private void saveStock(long id) {
        InvStock stock = new InvStock();
        // The stock row takes its own ID from AutoIncrement, separate from the item's ID.
        stock.setId(AutoIncrement.get().getId());
        stock.setInvId(id);
        stock.setBatchNo(TF_Batch.getText().trim());
        stock.setMrp(decimal(TF_MRP));
        stock.setPurchasePrice(decimal(TF_PPrice));
        stock.setSalePrice(decimal(TF_SPrice));
        Date exp = pkrExpiry.getDate();
        stock.setExpDate(exp == null ? 0 : exp.getTime());
        stock.setGodownId(selectedId(boxGodown));
        stock.setOpeningStock(decimal(TF_OpStock));
        // Opening value is quantity times purchase price, e.g. 10 × 45.5 = 455.0. Empty fields
        // count as 0, giving a value of 0.
        stock.setOpeningValue(decimal(TF_OpStock) * decimal(TF_PPrice));
        new DbUpdater<InvStock>().insert(stock);
        // Reconciliation runs after the insert, so the row's closing stock is worked out from the
        // opening stock just written.
        new Stock_Reconciler().reconcile(stock.getId());
    }

    // After a save: a new item's form is cleared for the next one, an edited item's form closes
    protected void onSaved(String name) {
        if (itemId > 0) {
            doDefaultCloseAction();
            return;
        }
        showMessage("Item saved: " + name, false);
        // Only the text fields and the expiry are cleared. The combo boxes keep their selections,
        // so the next item starts with the same type, unit, group, category, brand, tax and
        // godown.
        for (TextField tf : new TextField[]{TF_Name, TF_Code, TF_HSN, TF_Batch, TF_MRP, TF_PPrice, TF_SPrice, TF_OpStock}) {
            tf.setText("");
        }
        pkrExpiry.setDate(null);
        TF_Name.grabFocus();
    }

    // A new group or category (INV_CATEGORY rows); a category belongs to the selected group
    private void addCategory(String type) {
        // askName gives null for a cancelled or blank dialog; newName reports that as an empty
        // name.
        String name = askName(type.equals(CategoryLoader.GROUP) ? "Group name" : "Category name");
        if (!newName(name, "SELECT COUNT(*) FROM INV_CATEGORY WHERE UPPER(CATEGORY_NAME) = ? AND CATEGORY_TYPE = ? ", type)) {
            return;
        }
        InvCategory cat = new InvCategory();
        cat.setId(AutoIncrement.get().getId());
        cat.setCategoryName(name);
        cat.setCategoryType(type);
        if (type.equals(CategoryLoader.GROUP)) {
            new DbUpdater<InvCategory>().insert(cat);
            // The group list is reloaded before the new ID is selected, so the selection can find
            // it.
            utils.reloadGroup();
            utils.setSelectedGroup(cat.getId());
        } else {
            // The category is tied to the selected group, or to 0 when no group is selected.
            cat.setGroupId(boxGroup.getSelectedIndex() < 0 ? 0L : utils.getSelectedGroup().getId());
            new DbUpdater<InvCategory>().insert(cat);
            utils.reloadCategory();
            utils.setSelectedCategory(cat.getId());
        }
        showMessage("Saved: " + name, false);
    }

    private void addBrand() {
        String name = askName("Brand name");
        if (!newName(name, "SELECT COUNT(*) FROM SUNDRY_MASTER WHERE UPPER(MASTER_NAME) = ? AND MASTER_TYPE = ? ", "ITEM_BRAND")) {
            return;
        }
        SundryMaster brand = new SundryMaster();
        brand.setId(AutoIncrement.get().getId());
        brand.setMasterType("ITEM_BRAND");
        brand.setMasterName(name);
        new DbUpdater<SundryMaster>().insert(brand);
        KeyValue item = new KeyValue(brand.getId(), name);
        // The new brand is appended to the box directly, without reloading the list.
        boxBrand.addItem(item);
        boxBrand.setSelectedItem(item);
        showMessage("Saved: " + name, false);
    }

    private boolean newName(String name, String countQuery, String type) {
        if (name == null) {
            showMessage("Name is empty.", true);
            return false;
        }
        // The query compares UPPER of the stored name with the upper-cased input, within the given
        // type. "Nestle" is therefore refused if "NESTLE" exists.
        if (new DbLoader().setQuery(countQuery).bindParam(name.toUpperCase()).bindParam(type).getCount() > 0) {
            showMessage("Already exists: " + name, true);
            return false;
        }
        return true;
    }

    private String askName(String title) {
        String name = JOptionPane.showInputDialog(this, title, title, JOptionPane.PLAIN_MESSAGE);
        // Returns the trimmed name, or null when the dialog was cancelled or left blank.
        return name == null || name.trim().isEmpty() ? null : name.trim();
    }

    public static double decimal(TextField tf) {
        String text = tf.getText().trim();
        // Empty text counts as 0. Text that is not a number makes Double.parseDouble throw a
        // NumberFormatException.
        return text.isEmpty() ? 0 : Double.parseDouble(text);
    }

    protected static long selectedId(JComboBox box) {
        Object item = box.getSelectedItem();
        // Gives 0 when nothing is selected or the selection is not a KeyValue.
        return item instanceof KeyValue ? ((KeyValue) item).getLong() : 0;
    }

    // Godowns for a price/batch row; the first one ("Main Location") is the default
    public static void loadGodowns(JComboBox box) {
        // Only active godowns, in ID order. Entries are appended without clearing, so a caller can
        // add its own entries first.
        new DbLoader().setQuery("SELECT ID, GODOWN_NAME FROM GODOWNS WHERE IS_ACTIVE = 'Y' ORDER BY ID ASC").load(rs -> {
            try {
                while (rs.next()) {
                    box.addItem(new KeyValue(rs.getLong("ID"), rs.getString("GODOWN_NAME")));
                }
            } catch (SQLException ex) {
                System.out.println("Error: " + ex.toString());
            }
        });
    }

    protected void showMessage(String msg, boolean isError) {
        L_Message.setText(msg);
        L_Message.setForeground(isError ? Color.red : Color.BLACK);
    }

    private void initComponents(String title) {
        // Height is 620 when the price section is shown and 440 without it.
        rootPanel = new RootPanel()
                .size(900, withPrice ? 620 : 440, new Gbc().get())
                .header(title, true)
                .withFooter()
                .get();
        rootPanel.setCloseAction(this);

        TF_Name = new TextField().textType();
        TF_Code = new TextField().textType();
        TF_HSN = new TextField().textType();
        TF_Batch = new TextField().textType();
        TF_MRP = new TextField().decimal();
        TF_PPrice = new TextField().decimal();
        TF_SPrice = new TextField().decimal();
        TF_OpStock = new TextField().decimal();
        pkrExpiry = new JXDatePicker();
        pkrExpiry.setFormats(Application.DATE_FORMAT);
        pkrExpiry.setDate(null);
        boxItemType = new ComboBox();
        boxGroup = new ComboBox();
        boxCategory = new ComboBox();
        boxBrand = new ComboBox();
        boxUnit = new ComboBox();
        boxTax = new ComboBox();
        boxGodown = new ComboBox();
        btnGroup = new Button().text("+").bordered();
        btnCategory = new Button().text("+").bordered();
        btnBrand = new Button().text("+").bordered();
        btnSave = new Button().text("SAVE").bordered();
        L_Message = new Label("Press ESC to Close").size16().bold();

        // Preferences are read once, while the form is built; changing them affects only forms
        // opened later.
        boolean batch = Preference.getValue(1003).equals("YES");
        boolean godown = Preference.getValue(1004).equals("YES");
        boolean brands = Preference.getValue(1012, "YES");

        LayoutBuilder form = new LayoutBuilder(rootPanel.getConentPane(), "insets 10, gap 2, wrap 4, aligny center", "[160][grow][160][grow]", "")
                .addFieldSpan3(" Item Name", TF_Name)
                .addField(" Item Code", TF_Code)
                .addField(" HSN/SAC", TF_HSN)
                .addField(" Item Type", boxItemType)
                .addField(" Unit", boxUnit)
                .addField(" Group", boxGroup).addComponent(btnGroup, "span 2")
                .addField(" Category", boxCategory).addComponent(btnCategory, "span 2");
        if (brands) {
            form.addField(" Brand", boxBrand).addComponent(btnBrand, "span 2");
        }
        // The empty label spanning 2 completes the line after Tax.
        form.addField(" Tax", boxTax).addComponent(new Label(""), "span 2");
        if (withPrice) {
            form.addComponent(new Label(" Price / Batch").size16().bold(), "span 4")
                    .addField(" MRP", TF_MRP)
                    .addField(" Purchase Price", TF_PPrice)
                    .addField(" Sale Price", TF_SPrice)
                    .addField(" Opening Stock", TF_OpStock);
            if (batch) {
                form.addField(" Batch No.", TF_Batch).addField(" Expiry", pkrExpiry);
            }
            // The godowns are loaded even when the godown field is hidden, so saveStock still
            // takes a godown ID from the box.
            loadGodowns(boxGodown);
            if (godown) {
                form.addField(" Godown", boxGodown);
            }
        }

        new LayoutBuilder(rootPanel.getFooterPane(), "insets 12, gap 2, aligny center", "[grow][]", "")
                .addComponent(L_Message, "growx")
                .addComponent(btnSave, "");

        setContentPane(rootPanel);
        pack();
    }

    /**
     * 0 for a new item, otherwise the ID of the INVENTORY row being edited.
     */
    protected long itemId;
    protected boolean withPrice;
    protected Utils__Inv_Master utils;
    protected RootPanel rootPanel;
    protected TextField TF_Name, TF_Code, TF_HSN, TF_Batch, TF_MRP, TF_PPrice, TF_SPrice, TF_OpStock;
    protected JXDatePicker pkrExpiry;
    protected ComboBox boxItemType, boxGroup, boxCategory, boxBrand, boxUnit, boxTax, boxGodown;
    protected Button btnGroup, btnCategory, btnBrand, btnSave;
    protected Label L_Message;

}
