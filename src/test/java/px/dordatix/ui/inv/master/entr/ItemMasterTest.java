/*
 * Drives the item screens by setting their private fields through reflection and calling their
 * save methods, then checks INVENTORY and INVENTORY_STOCKS with SQL. setUp runs once: schema,
 * default data, then the preference and unit lists are loaded. The tests share one database, so
 * each finds its rows by name or by MAX(ID) rather than by fixed ids. CleanUpOld.reconcileStock is
 * checked against item lines written straight into INV_VOUCHER_ITEM, and the Excel importer
 * against a workbook built to match its table.
 */
package px.dordatix.ui.inv.master.entr;

import static org.junit.Assert.*;
import static org.junit.Assume.assumeFalse;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.db2.conn.DataSource;
import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.desktop.db2.query.DbUpdater;
import com.dordatix.soft.fyear.split.CleanUpOld;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.apache.commons.io.FileUtils;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import px.dordatix.db.db.inv.units.UnitLoader;
import px.dordatix.db.db.xtra.prefs.Preference;
import px.dordatix.db.schema.check.DordaTixTables;
import px.dordatix.db.schema.ddata.Default_Data;
import px.dordatix.ui.inv.entr.Inventory_Add;
import px.dordatix.ui.inv.entr.Inventory_Updater;
import px.dordatix.ui.inv.entr.Update_OpStock;
import px.dordatix.ui.inv.entr.Update_Pricing;

/**
 * The item forms on a Derby database in a temp folder holding the business schema and its default data,
 * driven through their own fields and save paths.
 */
public class ItemMasterTest {

    /**
     * Temp folder for the Derby database, its log and the generated Excel file.
     */
    static File data;

    @BeforeClass
    public static void setUp() throws Exception {
        data = Files.createTempDirectory("winbills-items").toFile();
        // Putting Derby's log in the temp folder means deleting the folder removes it too.
        System.setProperty("derby.stream.error.file", new File(data, "derby.log").getPath());
        Application.DATABASE_DRIVER = "org.apache.derby.jdbc.EmbeddedDriver";
        Application.DATABASE_URL = "jdbc:derby:" + data.getPath() + "/db;create=true";
        new DordaTixTables().check();
        // Default data must follow the tables; the item tests expect its unit NOS and brand 1.
        new Default_Data().Insert_Default_Data();
        // Loaded after the default data, so the lists hold its rows.
        Preference.loadList();
        UnitLoader.loadUnits();
    }

    @AfterClass
    public static void tearDown() throws Exception {
        // Reset before deleting, so the next class builds its own connection source.
        DataSource.getInstance().reset();
        FileUtils.deleteQuietly(data);
    }

    @Test
    public void newItemWritesMasterPriceAndStockAndEditsChangeThem() throws Exception {
        Inventory_Add add = new Inventory_Add();
        text(add, "TF_Name", "Sugar 1kg");
        text(add, "TF_Code", "SG1");
        text(add, "TF_MRP", "60");
        text(add, "TF_PPrice", "45");
        text(add, "TF_SPrice", "55");
        text(add, "TF_OpStock", "10");
        // save returns true once written and then clears the form for the next item.
        assertTrue(add.save());
        assertEquals("the form is cleared for the next item", "", ((JTextField) field(add, "TF_Name")).getText());

        // count also returns single values such as MAX(ID); NOS and brand 1 were not typed in, so
        // the form saved them as defaults.
        long itemId = count("SELECT MAX(ID) FROM INVENTORY WHERE ITEM_NAME = 'Sugar 1kg' AND ITEM_CODE = 'SG1' AND UNIT = 'NOS' AND BRAND_ID = 1");
        assertTrue(itemId > 0);
        String rows = "SELECT COUNT(*) FROM INVENTORY_STOCKS WHERE INV_ID = " + itemId;
        assertEquals(1, count(rows));
        // OPENING_VALUE is opening stock × purchase price: 10 × 45 = 450.
        assertEquals("closing follows the opening stock", 1, count(rows + " AND MRP = 60 AND PURCHASE_PRICE = 45 AND SALE_PRICE = 55"
                + " AND OPENING_STOCK = 10 AND OPENING_VALUE = 450 AND CLOSING_STOCK = 10"));
        // The first stock row; the later edits are told apart by whether they touch this id.
        long firstId = count("SELECT MIN(ID) FROM INVENTORY_STOCKS WHERE INV_ID = " + itemId);

        // The updater loads the saved item into its fields.
        Inventory_Updater upd = new Inventory_Updater(itemId);
        assertEquals("Sugar 1kg", ((JTextField) field(upd, "TF_Name")).getText());
        text(upd, "TF_Name", "Sugar 1 Kg");
        ((JComboBox) field(upd, "boxUnit")).setSelectedItem("KGS");
        assertTrue(upd.save());
        assertEquals(1, count("SELECT COUNT(*) FROM INVENTORY WHERE ID = " + itemId + " AND ITEM_NAME = 'Sugar 1 Kg' AND UNIT = 'KGS'"));

        // With true the pricing form adds a new batch row: the stock row count goes from 1 to 2.
        Update_Pricing batch = new Update_Pricing(itemId, true);
        text(batch, "TF_MRP", "62");
        text(batch, "TF_SPrice", "58");
        assertTrue(batch.save());
        // With a stock id and false it edits that row; the stored MRP 60 shows as 60.0.
        Update_Pricing price = new Update_Pricing(itemId, firstId, false);
        assertEquals("60.0", ((JTextField) field(price, "TF_MRP")).getText());
        text(price, "TF_SPrice", "57");
        assertTrue(price.save());
        assertEquals(2, count(rows));
        // Changing the first row's sale price leaves its closing stock at 10.
        assertEquals("a price change keeps the stock", 1, count(rows + " AND ID = " + firstId + " AND SALE_PRICE = 57 AND CLOSING_STOCK = 10"));
        assertEquals(1, count(rows + " AND ID <> " + firstId + " AND MRP = 62 AND SALE_PRICE = 58"));

        Update_OpStock op = new Update_OpStock(itemId);
        ((JComboBox) field(op, "boxStock")).setSelectedIndex(1);
        text(op, "TF_Stock", "4");
        text(op, "TF_Value", "180");
        assertTrue(op.save());
        // The opening value is stored as typed, 180, and closing stock follows the opening 4.
        assertEquals(1, count(rows + " AND ID <> " + firstId + " AND OPENING_STOCK = 4 AND OPENING_VALUE = 180 AND CLOSING_STOCK = 4"));
        // The first row keeps its opening stock of 10.
        assertEquals(1, count(rows + " AND ID = " + firstId + " AND OPENING_STOCK = 10"));
    }

    @Test
    public void emptyAndDuplicateNamesAreRefused() throws Exception {
        Inventory_Add add = new Inventory_Add();
        // A name of only spaces counts as empty.
        text(add, "TF_Name", "   ");
        assertFalse(add.save());
        assertEquals("Item name is empty.", ((javax.swing.JLabel) field(add, "L_Message")).getText());

        text(add, "TF_Name", "Tea 250g");
        assertTrue(add.save());
        long before = count("SELECT COUNT(*) FROM INVENTORY");
        // The same name in other case is refused, and the unchanged count shows nothing was
        // written.
        text(add, "TF_Name", "TEA 250G");
        assertFalse(add.save());
        assertEquals("Item already exists: TEA 250G", ((javax.swing.JLabel) field(add, "L_Message")).getText());
        assertEquals(before, count("SELECT COUNT(*) FROM INVENTORY"));

        long teaId = count("SELECT MAX(ID) FROM INVENTORY WHERE ITEM_NAME = 'Tea 250g'");
        Inventory_Updater upd = new Inventory_Updater(teaId);
        // The duplicate check passes over the item being edited, so saving it under its own name
        // works.
        assertTrue("an item keeps its own name", upd.save());
    }

    @Test
    public void stockReconcileCountsPurchasesAndReturnsAgainstSales() throws Exception {
        Inventory_Add add = new Inventory_Add();
        text(add, "TF_Name", "Salt 1kg");
        text(add, "TF_PPrice", "20");
        text(add, "TF_OpStock", "10");
        assertTrue(add.save());
        // Stock row with opening 10 at purchase price 20.
        long stockId = count("SELECT MAX(S.ID) FROM INVENTORY_STOCKS S INNER JOIN INVENTORY I ON S.INV_ID = I.ID WHERE I.ITEM_NAME = 'Salt 1kg'");
        // purchase 5, sale 2, sale return 1, purchase return 1, and a cancelled sale of 4
        Object[][] moves = {{3, 5, "Y"}, {1, 2, "Y"}, {2, 1, "Y"}, {5, 1, "Y"}, {1, 4, "N"}};
        for (int i = 0; i < moves.length; i++) {
            Map cols = new HashMap();
            // Ids stockId+1 to stockId+5 give each line its own key.
            cols.put("ID", stockId + i + 1);
            cols.put("VCH_GROUP", moves[i][0]);
            cols.put("STOCK_ID", stockId);
            cols.put("QUANTITY", moves[i][1]);
            cols.put("IS_ACTIVE", moves[i][2]);
            // This insert writes the columns named by the map keys and returns 1 per row.
            assertEquals(1, new DbUpdater().insert("INV_VOUCHER_ITEM", cols));
        }
        // Closing stock is recomputed from the opening stock and the active lines: 10 + 5 − 2 + 1
        // − 1 = 13, the inactive sale of 4 left out; closing value 13 × 20 = 260.
        new CleanUpOld().reconcileStock();
        assertEquals(1, count("SELECT COUNT(*) FROM INVENTORY_STOCKS WHERE ID = " + stockId + " AND CLOSING_STOCK = 13 AND CLOSING_VALUE = 260"));
    }

    @Test
    public void excelImportMapsFileColumnsToTableColumns() throws Exception {
        // Without a display the test is skipped, not failed.
        assumeFalse("the importer sizes its table to the screen", GraphicsEnvironment.isHeadless());
        Excel_Import screen = new Excel_Import();
        // The importer opens on INVENTORY with that table's columns, ID first.
        assertEquals("INVENTORY", ((JComboBox) field(screen, "boxTable")).getSelectedItem());
        JTable table = (JTable) field(screen, "table");
        assertEquals("ID", table.getColumnName(0));

        // a file in the table's column order: a heading row, then one row per item
        Map<String, String> rice = Map.of("ID", "9001", "ITEM_CODE", "R1", "ITEM_NAME", "Rice 5kg", "UNIT", "KGS", "IS_ACTIVE", "Y");
        // Values for the named columns; every other column gets the text 1 through getOrDefault.
        Map<String, String> dal = Map.of("ID", "9002", "ITEM_CODE", "D1", "ITEM_NAME", "Dal 1kg", "UNIT", "KGS", "IS_ACTIVE", "Y");
        File xlsx = new File(data, "items.xlsx");
        // try-with-resources closes workbook and stream, so the file is complete before loadFile
        // reads it.
        try (XSSFWorkbook wb = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(xlsx)) {
            Sheet sheet = wb.createSheet();
            Row head = sheet.createRow(0), row1 = sheet.createRow(1), row2 = sheet.createRow(2);
            // Heading cells use the table's own column names, so sheet column j lines up with
            // table column j.
            for (int j = 0; j < table.getColumnCount(); j++) {
                String col = table.getColumnName(j);
                head.createCell(j).setCellValue(col);
                row1.createCell(j).setCellValue(rice.getOrDefault(col, "1"));
                row2.createCell(j).setCellValue(dal.getOrDefault(col, "1"));
            }
            wb.write(out);
        }
        // View index of ITEM_NAME, the kind getValueAt expects.
        int name = table.getColumnModel().getColumnIndex("ITEM_NAME");

        Object utils = field(screen, "utils");
        // getDeclaredMethod finds loadFile whatever its visibility, and setAccessible lets it be
        // invoked.
        Method load = utils.getClass().getDeclaredMethod("loadFile", String.class);
        load.setAccessible(true);
        load.invoke(utils, xlsx.getPath());
        assertEquals("heading row dropped", 2, table.getRowCount());
        assertEquals("Dal 1kg", table.getValueAt(1, name));

        // getMethod sees only public methods; save writes the loaded rows into INVENTORY.
        utils.getClass().getMethod("save").invoke(utils);
        assertEquals(1, count("SELECT COUNT(*) FROM INVENTORY WHERE ID = 9002 AND ITEM_CODE = 'D1' AND ITEM_NAME = 'Dal 1kg' AND UNIT = 'KGS'"));
        assertEquals(1, count("SELECT COUNT(*) FROM INVENTORY WHERE ID = 9001 AND ITEM_NAME = 'Rice 5kg'"));
    }

    // First column of the first row (counts and ids)
    private static long count(String query) {
        // One-slot array so the lambda can set the result; it stays 0 when the query returns no
        // row.
        long[] value = {0};
        new DbLoader().setQuery(query).load(rs -> {
            try {
                if (rs.next()) {
                    value[0] = rs.getLong(1);
                }
            } catch (java.sql.SQLException ex) {
                // SQLException is checked, so it leaves the lambda wrapped in an unchecked
                // exception.
                throw new IllegalStateException(ex);
            }
        });
        return value[0];
    }

    /**
     * getDeclaredField sees only one class's fields, so the loop climbs superclasses until one
     * declares the name, else throws NoSuchFieldException.
     */
    private static Object field(Object form, String name) throws Exception {
        for (Class<?> c = form.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(form);
            } catch (NoSuchFieldException ex) {
                // declared higher up
            }
        }
        throw new NoSuchFieldException(name);
    }

    /**
     * The cast fails with ClassCastException if the named field is not a JTextField.
     */
    private static void text(Object form, String name, String text) throws Exception {
        ((JTextField) field(form, name)).setText(text);
    }

}
