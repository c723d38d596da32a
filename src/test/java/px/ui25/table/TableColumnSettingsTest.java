/*
 * Builds report tables from a fixed list of four column controls and checks the widths and visible
 * names that result. It covers screen defaults, an always-hidden column, choices saved through the
 * column controller, and a saved file with more entries than the column list. Every test uses the
 * settings file named by NAME, and tearDown removes it after each test so one test's saved choices
 * do not carry into the next.
 */
package px.ui25.table;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.ui.controls.Tables;
import app.ui.utils.TableColumnCtrl;

import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.table.TableColumnModel;

import org.junit.After;
import org.junit.Test;

/**
 * Which columns of a report table the column settings show, hide and size: the defaults a screen
 * gives, its always-hidden columns, and what the user saves in the column controller
 * (info/rpts/&lt;name&gt;.json), read again by the next screen.
 */
public class TableColumnSettingsTest {

    /**
     * Report name; it also names the settings file under info/rpts that builds and the controller
     * read and write.
     */
    private static final String NAME = "table_column_settings_test";

    /**
     * Returns a new list on each call, so the always-hidden flag one test sets stays on that
     * test's list. ID has all widths 0; ITEM has minimum 200 and -1 for the other two widths; QTY
     * and RATE have 60, 90 and 120, which the tests check as minimum, preferred and maximum
     * widths.
     */
    private ArrayList<TableColumnCtrl> columns() {
        ArrayList<TableColumnCtrl> list = new ArrayList<>();
        list.add(new TableColumnCtrl(0, "ID", "N", true, 0, 0, 0));
        list.add(new TableColumnCtrl(1, "ITEM", "Y", false, 200, -1, -1));
        list.add(new TableColumnCtrl(2, "QTY", "Y", false, 60, 90, 120));
        list.add(new TableColumnCtrl(3, "RATE", "Y", false, 60, 90, 120));
        return list;
    }

    @After
    public void tearDown() {
        // Deletes the file first and then each folder, because File.delete removes a folder only
        // when it is empty; a folder that still holds other files stays.
        new File("info/rpts/" + NAME + ".json").delete();
        new File("info/rpts").delete();
        new File("info").delete();
    }

    @Test
    public void screenDefaultsHideAndSizeColumns() {
        ArrayList<TableColumnCtrl> cols = columns();
        // RATE becomes always hidden, so the build gives it maximum width 0 and leaves it out of
        // the names and numbers, as happens to ID.
        cols.get(3).setIsAlwaysHidden(true);

        Tables t = new Tables(NAME).build(cols);
        TableColumnModel m = t.get().getColumnModel();

        assertEquals(0, m.getColumn(0).getMaxWidth());
        assertEquals(200, m.getColumn(1).getMinWidth());
        assertEquals(60, m.getColumn(2).getMinWidth());
        assertEquals(90, m.getColumn(2).getPreferredWidth());
        assertEquals(120, m.getColumn(2).getMaxWidth());
        assertEquals(0, m.getColumn(3).getMaxWidth());
        // Names and model column numbers cover only the visible columns: ITEM at 1 and QTY at 2.
        assertArrayEquals(new String[] { "ITEM", "QTY" }, t.getColNames());
        assertArrayEquals(new int[] { 1, 2 }, t.getColNos());
    }

    @Test
    public void columnHiddenInTheControllerIsSavedAppliedAndShownAgain() {
        ArrayList<TableColumnCtrl> cols = columns();
        Tables report = new Tables(NAME).build(cols);
        TableColumnController ctrl = new TableColumnController(cols, NAME, report::resetColumns);
        assertEquals("always-hidden ID is not offered", 3, ctrl.tModel.getRowCount());

        // Hides ITEM, the first row the controller offers; Save writes the choice, and the open
        // report shows the change through the resetColumns callback.
        toggle(ctrl, 0); // ITEM
        ctrl.btnSave.doClick();

        assertEquals(0, report.get().getColumnModel().getColumn(1).getWidth());
        assertArrayEquals(new String[] { "QTY", "RATE" }, report.getColNames());
        // A new build reads the saved file, so it also leaves ITEM out.
        assertArrayEquals(new String[] { "QTY", "RATE" }, new Tables(NAME).build(columns()).getColNames());

        // A new controller starts from the saved choice, so toggling its first row again shows
        // ITEM.
        ctrl = new TableColumnController(cols, NAME, report::resetColumns);
        toggle(ctrl, 0);
        ctrl.btnSave.doClick();

        assertArrayEquals(new String[] { "ITEM", "QTY", "RATE" }, report.getColNames());
        assertEquals(200, report.get().getColumnModel().getColumn(1).getMinWidth());
        // ITEM gets back its 200 minimum, so its width can no longer stay at the hidden 0.
        assertTrue(report.get().getColumnModel().getColumn(1).getWidth() >= 200);
    }

    @Test
    public void savedFileWithMoreColumnsThanTheReportStillBuildsTheTable() throws Exception {
        new File("info/rpts").mkdirs();
        // Five entries for four columns: the first four give ID N, ITEM Y, QTY N and RATE Y, and
        // the extra entry must not break the build.
        Files.write(Paths.get("info/rpts/" + NAME + ".json"),
                "{\"data\":[\"N\",\"Y\",\"N\",\"Y\",\"Y\"]}".getBytes(StandardCharsets.UTF_8));

        Table t = new Table(NAME).build(columns());

        assertArrayEquals(new String[] { "ITEM", "RATE" }, t.getColNames());
    }

    /**
     * Runs the action bound to the plain N key in the table's ancestor input map on the selected
     * row, as a keypress would while the table has focus, with a null event.
     */
    private void toggle(TableColumnController ctrl, int row) {
        ctrl.table.setRowSelectionInterval(row, row);
        Object key = ctrl.table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
                .get(KeyStroke.getKeyStroke(KeyEvent.VK_N, 0));
        ctrl.table.getActionMap().get(key).actionPerformed(null);
    }
}
