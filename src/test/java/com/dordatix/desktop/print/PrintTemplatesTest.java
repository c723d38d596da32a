/*
 * Checks that report templates compile and fill through JasperReports from four sources: the
 * .jrxml files in info/print, a format imported over a compiled .jasper, design text files turned
 * into jrxml by JrxmlBuilder, and the barcode label. A class-level setup puts a company on
 * Application before any test runs, and filled reports are expected to print its name and city.
 * The texts helper collects the printed text of the first page, and the assertions read that list.
 * Files written under info/designs, info/jrxmls and info/print are deleted or restored in finally
 * blocks, and every path is relative to the working directory.
 */
package com.dordatix.desktop.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dordatix.desktop.company.db.AppCompany;
import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.print.design.barcode.BarcodeLabel;
import com.dordatix.desktop.print.design.barcode.BarcodeParams;
import com.dordatix.desktop.print.design.jui.JrxmlBuilder;
import com.dordatix.desktop.print.design.utils.JasperCompiler;
import com.dordatix.desktop.print.imports.FormatImport;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.table.DefaultTableModel;

import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRTableModelDataSource;
import net.sf.jasperreports.engine.util.JRLoader;

import org.junit.BeforeClass;
import org.junit.Test;

public class PrintTemplatesTest {

    /**
     * Runs once before every test; the assertions expect "TEST STORES" and "MYSURU" in filled
     * reports, so templates take them from the company set here.
     */
    @BeforeClass
    public static void company() {
        AppCompany company = new AppCompany();
        company.setCompanyName("TEST STORES");
        company.setCity("MYSURU");
        Application.setCompany(company);
    }

    /**
     * Only page one is read, so text that lands on a later page is not seen; lines, images and
     * other non-text elements are skipped, and the list keeps page element order, which
     * designTextVariable relies on.
     */
    private static List<String> texts(JasperPrint print) {
        List<String> out = new ArrayList<>();
        for (JRPrintElement el : print.getPages().get(0).getElements()) {
            if (el instanceof JRPrintText) {
                out.add(((JRPrintText) el).getFullText());
            }
        }
        return out;
    }

    // every shipped template compiles and fills from a table model whose column names are its fields
    @Test
    public void templatesFillFromScreenTable() throws Exception {
        // The folder must exist under the working directory, because listFiles gives null when it
        // is missing.
        File[] jrxmls = new File("info/print").listFiles((d, n) -> n.endsWith(".jrxml"));
        // A lower count means the templates were not found where the preview loads them.
        assertTrue(jrxmls.length >= 28);
        for (File jrxml : jrxmls) {
            JasperReport report = JasperCompileManager.compileReport(jrxml.getPath());
            List<String> cols = new ArrayList<>();
            for (JRField field : report.getFields()) {
                cols.add(field.getName());
            }
            if (cols.get(0).startsWith("COLUMN_")) {
                cols.add(0, "ID"); // the generic template reads columns 1.. by position
            }
            // One row whose cells are "V-" plus their column name, so every printed value shows
            // which column it came from.
            DefaultTableModel model = new DefaultTableModel(new Object[][]{cols.stream().map(c -> "V-" + c).toArray()}, cols.toArray());
            Map<String, Object> params = new HashMap<>();
            // The title includes the file name, so each template must print the TITLE parameter it
            // was given for this fill.
            params.put("TITLE", "TITLE OF " + jrxml.getName());
            params.put("PERIOD", "01-04-2025 TO 31-03-2026");
            JasperPrint print = JasperFillManager.fillReport(report, params, new JRTableModelDataSource(model));
            List<String> texts = texts(print);
            assertTrue(jrxml.getName(), texts.contains("TEST STORES"));
            assertTrue(jrxml.getName(), texts.contains("TITLE OF " + jrxml.getName()));
            // Shows the last field reached the detail band; for fields ITEM and AMOUNT, "V-AMOUNT"
            // must be printed.
            assertTrue(jrxml.getName(), texts.contains("V-" + cols.get(cols.size() - 1)));
        }
    }

    // the preview loads info/print/<name>.jasper: compiled from the shipped .jrxml, an imported format is kept
    @Test
    public void importedFormatIsWhereThePreviewLoadsIt() throws Exception {
        String path = System.getProperty("user.dir") + "/info/print/sale_datewise.jasper";
        File jasper = new File(path);
        // Keeps the bytes of the current compiled file so the finally block can put it back; null
        // means there was none, and the file is only deleted.
        byte[] old = jasper.exists() ? Files.readAllBytes(jasper.toPath()) : null;
        try {
            // Without a .jasper, compiled has to build one from the shipped sale_datewise.jrxml,
            // which the name check below proves.
            jasper.delete();
            new JasperCompiler().compiled(path);
            assertEquals("sale_datewise", ((JasperReport) JRLoader.loadObject(jasper)).getName());

            File picked = File.createTempFile("format", ".jasper");
            JasperCompileManager.compileReportToFile("info/print/pos_cat_summary.jrxml", picked.getPath());
            // The mtime of 1000 ms is older than the shipped .jrxml, so the second compiled call
            // must keep the imported file even though the source looks newer.
            picked.setLastModified(1000L); // a format file older than the shipped templates
            AtomicBoolean notified = new AtomicBoolean();
            // The callback flag proves the import reported back once the file was placed at the
            // preview path.
            new FormatImport("info/print/sale_datewise.jasper", () -> notified.set(true)).importFile(picked);

            assertTrue(notified.get());
            new JasperCompiler().compiled(path);
            // The name now comes from pos_cat_summary, so the import replaced the file and
            // compiled did not rebuild over it.
            assertEquals("pos_cat_summary", ((JasperReport) JRLoader.loadObject(jasper)).getName());
            picked.delete();
        } finally {
            jasper.delete();
            if (old != null) {
                Files.write(jasper.toPath(), old);
            }
        }
    }

    // Design_TableRpt's path: design text -> jrxml -> jasper, filled from the table
    @Test
    public void designFileBuildsTableReport() throws Exception {
        File design = new File("info/designs/test_design.txt");
        design.getParentFile().mkdirs();
        // The header mixes a double-brace script value and a single-brace one, and both are
        // expected to print the company. TOTAL sums AMOUNT over the report with two decimals:
        // 10.50 + 4.25 = 14.75.
        Files.write(design.toPath(), List.of(
                "[[page]]", "width: 595", "height: 842", "margin: 20",
                "[[parameters]]", "TITLE: text",
                "[[fields]]", "ITEM: text", "AMOUNT: text",
                "[[variables]]", "TOTAL: bigdecimal, Sum, Report, AMOUNT",
                "[[header]]", "height: 60",
                "script: x=0, y=0, width=555, height=20, value={{COMPANY.COMPANY_NAME}}",
                "script: x=0, y=40, width=555, height=20, value={COMPANY.CITY}",
                "param: x=0, y=20, width=555, height=20, value={TITLE}",
                "[[columnheader]]", "height: 20", "text: x=0, y=0, width=300, height=20, value={ITEM NAME}",
                "[[detail]]", "height: 20",
                "field: x=0, y=0, width=300, height=20, value={ITEM}",
                "field: x=300, y=0, width=100, height=20, value={AMOUNT}",
                "[[lastfooter]]", "height: 20", "var: x=300, y=0, width=100, height=20, value={TOTAL}, decimal=2"));
        // JrxmlBuilder is given bare file names; it reads the design from info/designs and writes
        // the jrxml to info/jrxmls, as the paths of this test show.
        File jrxml = new File("info/jrxmls/test_design.jrxml");
        File jasper = File.createTempFile("design", ".jasper");
        try {
            new JrxmlBuilder("test_design.txt", "test_design.jrxml").buildJrxml();
            JasperCompileManager.compileReportToFile(jrxml.getPath(), jasper.getPath());

            DefaultTableModel model = new DefaultTableModel(new Object[][]{{"SOAP", "10.50"}, {"OIL", "4.25"}}, new Object[]{"ITEM", "AMOUNT"});
            Map<String, Object> params = new HashMap<>();
            params.put("TITLE", "ITEMS");
            List<String> texts = texts(JasperFillManager.fillReport(jasper.getPath(), params, new JRTableModelDataSource(model)));
            // The full text list is the failure message, so a failing run shows what was actually
            // printed.
            assertTrue(texts.toString(), texts.containsAll(List.of("TEST STORES", "MYSURU", "ITEMS", "ITEM NAME", "SOAP", "OIL", "14.75")));
        } finally {
            design.delete();
            jrxml.delete();
            jasper.delete();
        }
    }

    /**
     * Builds and compiles a design from its lines, then deletes both the design and jrxml files
     * even if the build fails; the compiled report is returned in memory.
     */
    private static JasperReport design(String name, String... lines) throws Exception {
        File design = new File("info/designs/" + name + ".txt");
        design.getParentFile().mkdirs();
        Files.write(design.toPath(), List.of(lines));
        File jrxml = new File("info/jrxmls/" + name + ".jrxml");
        try {
            new JrxmlBuilder(name + ".txt", name + ".jrxml").buildJrxml();
            return JasperCompileManager.compileReport(jrxml.getPath());
        } finally {
            design.delete();
            jrxml.delete();
        }
    }

    // a design's [[query]] is the report's SQL, run over the database connection
    @Test
    public void designQueryFillsFromDatabase() throws Exception {
        // SYSIBM.SYSDUMMY1 is Derby's one-row system table, so the query yields exactly one row
        // without creating any table.
        JasperReport report = design("test_query", "[[page]]", "width: 595", "height: 842",
                "[[query]]", "sql: SELECT 'SOAP' AS ITEM FROM SYSIBM.SYSDUMMY1",
                "[[fields]]", "ITEM: text",
                "[[detail]]", "height: 20", "field: x=0, y=0, width=300, height=20, value={ITEM}");
        // A named in-memory Derby database is created on connect and needs no schema, because the
        // query reads only the system table.
        try (Connection conn = DriverManager.getConnection("jdbc:derby:memory:designquery;create=true")) {
            assertTrue(texts(JasperFillManager.fillReport(report, new HashMap<>(), conn)).contains("SOAP"));
        }
    }

    // a text variable of a design holds the field's text
    @Test
    public void designTextVariable() throws Exception {
        // LAST is a text variable with calculation Nothing and reset Report, so it holds the
        // latest ITEM; after SOAP and OIL the footer shows OIL.
        JasperReport report = design("test_textvar", "[[page]]", "width: 595", "height: 842",
                "[[fields]]", "ITEM: text",
                "[[variables]]", "LAST: text, Nothing, Report, ITEM",
                "[[detail]]", "height: 20", "field: x=0, y=0, width=300, height=20, value={ITEM}",
                "[[lastfooter]]", "height: 20", "var: x=300, y=0, width=100, height=20, value={LAST}");
        DefaultTableModel model = new DefaultTableModel(new Object[][]{{"SOAP"}, {"OIL"}}, new Object[]{"ITEM"});
        List<String> texts = texts(JasperFillManager.fillReport(report, new HashMap<>(), new JRTableModelDataSource(model)));
        // An exact list: two detail rows and then the footer, with nothing else printed on the
        // page.
        assertEquals(List.of("SOAP", "OIL", "OIL"), texts);
    }

    // the barcode label from info/files/barcode-label.json: compiled and filled with an item's values
    @Test
    public void barcodeLabelFromConfig() throws Exception {
        // initLabel writes barcode.jrxml into the working directory, and the finally block removes
        // it.
        File jrxml = new File("barcode.jrxml");
        try {
            new BarcodeLabel().initLabel();
            JasperReport report = JasperCompileManager.compileReport(jrxml.getPath());
            // The empty data source gives a single record, so the label is filled once from the
            // parameters alone.
            JasperPrint print = JasperFillManager.fillReport(report, BarcodeParams.printParams(), new JREmptyDataSource());
            assertTrue(texts(print).toString(), texts(print).contains("TEST ITEM NAME"));
            assertTrue(JasperExportManager.exportReportToPdf(print).length > 0); // draws the barcode image
        } finally {
            jrxml.delete();
        }
    }
}
