/*
 * Shows a filled JasperReports document inside an internal frame, with print, export, format and
 * printer actions in a footer. Each constructor stores the report name, the parameters and the
 * data-source flag, then builds the UI, resolves the compiled report path and schedules the first
 * render. The shared fields absoluteFileName, parameters and dbConnection feed the preview, the
 * silent print and both exporters alike. A CardLayout holder switches between a progress card and
 * the viewer card: showPreview shows progress, fills the report, installs a JRViewer and switches
 * back, or leaves an error message on the progress card. A format chosen in FormatChanger comes
 * back through onFormatSelect, which swaps the report path and renders again.
 */
package com.dordatix.desktop.print.preview.ui;

import app.ui.actions.BtnAction;
import app.ui.builder.LayoutBuilder;
import app.ui.controls.Button;
import app.ui.controls.Card;
import app.ui.controls.Label;
import app.ui.controls.Progress;

import com.dordatix.desktop.db2.conn.DbConnection;
import com.dordatix.desktop.print.design.uis.Design_TableRpt;
import com.dordatix.desktop.print.design.utils.JasperCompiler;
import com.dordatix.desktop.print.export.JpgExportUI;
import com.dordatix.desktop.print.export.JpgExporter;
import com.dordatix.desktop.print.export.PdfExportUI;
import com.dordatix.desktop.print.export.PdfExporter;
import com.dordatix.desktop.print.imports.FormatImport;
import com.dordatix.desktop.print.preview.parts.FormatChanger;
import com.dordatix.desktop.print.preview.parts.FormatSelector;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;
import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerToolbar;

import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

public class PrintPreview extends JInternalFrame implements FormatSelector {

    // ── Preview area ──
    private Card  rootCard;
    private Card  previewPanel;

    // ── Progress ──
    private Card    progressPanel;
    private JPanel  previewHolder;
    private Label   L_ProgressMessage;
    private Progress progressBar;

    // ── Footer buttons ──
    private Button btnPrint;
    private Button btnReload;
    private Button btnChangeFormat;
    private Button btnSetup;
    private Button btnPrinter;
    private Button btnExportPdf;
    private Button btnExportImage;
    private Button btnDownloadFormat;
    private Button btnDesign;
    private Button btnSend;

    /**
     * Field initialisers, including the showPreview runnable declared further down, run before
     * this body, so loadDef can already schedule it. initComponents must come before loadDef,
     * because loadDef uses progressBar.
     */
    public PrintPreview(String fileGroup, String fileName, Map<String, Object> parameters, boolean dbConnection) {
        this.fileGroup  = fileGroup;
        this.fileName   = fileName;
        this.parameters = parameters;
        this.dbConnection = dbConnection;
        initComponents();
        loadDef();
        addShortCuts();
    }

    /**
     * Same as the four-argument form, with the empty data source chosen.
     */
    public PrintPreview(String fileGroup, String fileName, Map<String, Object> parameters) {
        this.fileGroup    = fileGroup;
        this.fileName     = fileName;
        this.parameters   = parameters;
        this.dbConnection = false;
        initComponents();
        loadDef();
        addShortCuts();
    }

    /**
     * Without a group, fileGroup keeps its initial empty string, so the PRINTER button does
     * nothing and the setup and format windows receive an empty group. The raw Map is stored in
     * the typed field.
     */
    public PrintPreview(String fileName, Map parameters, boolean dbConnection) {
        this.fileName     = fileName;
        this.parameters   = parameters;
        this.dbConnection = dbConnection;
        initComponents();
        loadDef();
        addShortCuts();
    }

    /**
     * Variant with no group and no database; the report is filled from the parameters only.
     */
    public PrintPreview(String fileName, Map<String, Object> parameters) {
        this.fileName     = fileName;
        this.parameters   = parameters;
        this.dbConnection = false;
        initComponents();
        loadDef();
        addShortCuts();
    }

    /**
     * Resolves the report file under the working directory and starts the first render after a
     * short delay, not inside the constructor.
     */
    private void loadDef() {
        String app_dir      = System.getProperty("user.dir");
        this.directory      = app_dir + "/info/print/";
        // For example, with user.dir /opt/app and fileName invoice.jrxml, the compiler receives
        // /opt/app/info/print/invoice.jrxml. Whatever path compiled returns is what every fill,
        // print and export then uses.
        this.absoluteFileName = new JasperCompiler().compiled(directory + fileName);

        progressBar.setVisible(true);
        progressBar.setIndeterminate(true);
        // The 500 ms delay runs on a new single-thread scheduler. The task only hands showPreview
        // to the event thread, so all Swing work stays on that thread.
        Executors.newSingleThreadScheduledExecutor()
                .schedule(() -> SwingUtilities.invokeLater(showPreview), 500, TimeUnit.MILLISECONDS);
    }

    private void initComponents() {

        // ── Root ──
        rootCard = new Card().bg().background(new Color(245, 245, 245));

        // ── Bordered container for the preview ──
        previewCard = new Card().bg().bordered();

        // ── Footer ──
        footerCard = new Card().bg().background(new Color(245, 245, 245));

        // ── preview panel ──
        previewPanel =  new Card().bg();

        // ── Progress panel ──
        progressPanel      = new Card().bg();
        L_ProgressMessage  = new Label("Please wait...").body().center().black();
        progressBar        = new Progress().horizontal().round();

        // Holder with CardLayout
        previewHolder = new JPanel(new CardLayout());
        previewHolder.setOpaque(true);
        previewHolder.setBackground(Color.WHITE);
        // CardLayout first shows the first card added, so the empty preview panel is visible until
        // showCard switches. These two names must match the ones used in showCard.
        previewHolder.add(previewPanel,  "Card_Preview");
        previewHolder.add(progressPanel, "Card_Progress");

        // ── Build layouts ──
        new LayoutBuilder(previewPanel, "fill, insets 0",
                        "[grow]", "[grow]")
                .build();

        new LayoutBuilder(progressPanel, "insets 20, gap 12, align center center, flowy",
                        "[]", "[][]")
                .addComponent(progressBar,      "growx, w 280!")
                .addComponent(L_ProgressMessage,"growx");

        new LayoutBuilder(previewCard, "fill, insets 0, flowy",
                        "[grow]",
                        "[grow]")
                .addComponent(previewHolder, "grow, push");

        // preview | separator | footer, stacked vertically
        new LayoutBuilder(rootCard, "fill, insets 0 12 0 12, gap 2, flowy",
                        "[grow]",
                        "[grow][][]")
                .addComponent(previewCard,       "grow, push")
                .addComponent(new JSeparator(JSeparator.HORIZONTAL), "growx")
                .addComponent(footerCard,"growx");

        // The footer buttons must exist before setActions attaches handlers to them.
        initFooter();
        setActions();

        // pack sizes the frame from the preferred sizes of these nested layouts.
        getContentPane().setLayout(new MigLayout("fill, insets 0"));
        getContentPane().add(rootCard, "grow, push");
        pack();
    }

    private Card previewCard;
    private Card footerCard;
    private void initFooter()
    {
        btnPrint         = new Button().text("PRINT").bordered();
        btnReload        = new Button().text("RELOAD").bordered();
        btnChangeFormat  = new Button().text("CHANGE FORMAT").bordered();
        btnSetup         = new Button().text("SET UP").bordered();
        btnPrinter       = new Button().text("PRINTER").bordered();
        btnExportPdf     = new Button().text("EXPORT TO PDF").bordered();
        btnExportImage   = new Button().text("EXPORT AS IMAGE").bordered();
        btnDownloadFormat= new Button().text("DOWNLOAD FORMAT").bordered();
        btnDesign        = new Button().text("DESIGN").bordered();
        btnSend          = new Button().text("SEND").bordered();

        // The ten column slots match the ten buttons, which are added left to right in this order.
        new LayoutBuilder(footerCard, "insets 6 12 6 12, gap 6, align center",
                "[][][][][][][][][][]",
                "[]")
                .addComponent(btnPrint,          "")
                .addComponent(btnReload,         "")
                .addComponent(btnChangeFormat,   "")
                .addComponent(btnSetup,          "")
                .addComponent(btnPrinter,        "")
                .addComponent(btnExportPdf,      "")
                .addComponent(btnExportImage,    "")
                .addComponent(btnDownloadFormat, "")
                .addComponent(btnDesign,         "")
                .addComponent(btnSend,           "");
    }

    /**
     * Reload and both exports go through invokeLater, so they run after the current event
     * finishes. Print, the printer window and send run directly in the click handler.
     */
    private void setActions() {
        new BtnAction(btnPrint).onAction(this::printSilent);
        new BtnAction(btnReload).onAction(() -> SwingUtilities.invokeLater(showPreview));
        // FormatChanger receives this frame as its FormatSelector, so the chosen format comes back
        // through onFormatSelect.
        new BtnAction(btnChangeFormat).onAction(() ->
                new WindowOpener(this).OpenDown(new FormatChanger(fileGroup, this)));
        new BtnAction(btnSetup).onAction(() ->
                new WindowOpener(this).OpenDown(new Print_Setup(fileGroup)));
        new BtnAction(btnPrinter).onAction(this::openPrinter);
        new BtnAction(btnExportPdf).onAction(() -> SwingUtilities.invokeLater(this::savePdf));
        new BtnAction(btnExportImage).onAction(() -> SwingUtilities.invokeLater(this::saveJpg));
        // The import window gets an empty completion callback, so importing a format does not
        // refresh this preview.
        new BtnAction(btnDownloadFormat).onAction(() ->
                new WindowOpener(this).OpenDown(new FormatImport(fileName, () -> {})));
        new BtnAction(btnDesign).onAction(() ->
                new WindowOpener(this).OpenDown(new Design_TableRpt(fileName, parameters, dbConnection)));
        new BtnAction(btnSend).onAction(this::sendDocument);
    }

    /**
     * Needs a non-empty group. Frames built with the two group-less constructors keep the empty
     * default and return here.
     */
    private void openPrinter() {
        if (fileGroup == null) return;
        if (fileGroup.isEmpty()) return;
        new WindowOpener(this).OpenDown(new PrinterSetup(fileGroup));
    }

    /**
     * Writes the PDF through saveDocument first, then opens the share window.
     */
    private void sendDocument() {
        saveDocument();
        new WindowOpener(this).Open(new SharePdf(""));
    }

    /**
     * Called by the [x] label that showPreview adds to the viewer toolbar.
     */
    private void closePreview() {
        doDefaultCloseAction();
    }

    /**
     * Ctrl+P runs the same silent print as the PRINT button.
     */
    private void addShortCuts() {
        WinKeysAction act = new WinKeysAction(this);
        act.setCTRL_P(() -> printSilent());
    }

    /**
     * Uses the current absoluteFileName, so after onFormatSelect the newly chosen format is the
     * one exported. The DB flag is passed on to the exporter.
     */
    private void savePdf() {
        PdfExporter exporter = new PdfExporter(absoluteFileName, "document.pdf");
        exporter.export(parameters, dbConnection);
        new WindowOpener(this).Open(new PdfExportUI());
    }

    private void saveJpg() {
        JpgExporter exporter = new JpgExporter(absoluteFileName);
        exporter.export(parameters, dbConnection);
        new WindowOpener(this).Open(new JpgExportUI());
    }

    /**
     * Same PDF export as savePdf, but without opening the export window; sendDocument uses it
     * before sharing.
     */
    private void saveDocument() {
        PdfExporter exporter = new PdfExporter(absoluteFileName, "document.pdf");
        exporter.export(parameters, dbConnection);
        System.out.println(absoluteFileName);
    }

    // ── State ─────────────────────────────────────────────────────────────────

    boolean    dbConnection = true;
    /**
     * fileName and fileGroup start empty, so the group-less constructors leave them non-null.
     * loadDef overwrites directory with a path under user.dir.
     */
    String     fileName="", fileGroup ="", directory = "info/print/", absoluteFileName = "";
    Map<String, Object> parameters;
    /**
     * Replaced on every showPreview; the fill reads it only when dbConnection is true.
     */
    Connection conn;
    /**
     * showCard sets this again from previewHolder on each call.
     */
    CardLayout layout;
    Thread     loaderThread;

    /**
     * Called by FormatChanger with a report path that replaces absoluteFileName for the preview,
     * printing and export. The render is queued on the event thread.
     */
    @Override public void onFormatSelect(String file) {
        absoluteFileName = file;
        progressBar.setVisible(true);
        progressBar.setIndeterminate(true);
        SwingUtilities.invokeLater(() -> showPreview());
    }

    // ── Card switch ───────────────────────────────────────────────────────────

    private void showCard(boolean inProgress) {
        // true shows the progress card and false the viewer card; the names match those given when
        // previewHolder was built.
        layout = (CardLayout) previewHolder.getLayout();
        if (inProgress) layout.show(previewHolder, "Card_Progress");
        else            layout.show(previewHolder, "Card_Preview");
    }

    /**
     * Undoes what errorLoading changed (the hidden bar and the red text), so a reload after a
     * failure starts from the normal progress view.
     */
    private void showProgress() {
        showCard(true);
        progressBar.setIndeterminate(true);
        progressBar.setVisible(true);
        L_ProgressMessage.setForeground(Color.BLACK);
        L_ProgressMessage.setText("Please wait..");
    }

    /**
     * Stays on the progress card but hides the bar and turns the message red. The old viewer was
     * already removed, so nothing else is shown.
     */
    private void errorLoading() {
        showCard(true);
        progressBar.setIndeterminate(false);
        progressBar.setVisible(false);
        L_ProgressMessage.setForeground(Color.red);
        L_ProgressMessage.setText("Error in loading preview.");
    }

    /**
     * Field form of showPreview for invokeLater and the scheduler; as a field initialiser it
     * exists before any constructor body runs.
     */
    Runnable showPreview = new Runnable() {
        @Override public void run() { showPreview(); }
    };

    /**
     * A new PrintSilent is made on each call, so no printer is set. Its print method then falls
     * back to the default print service and prints one copy.
     */
    private void printSilent() {
        PrintSilent print = new PrintSilent();
        print.print(absoluteFileName, parameters, dbConnection);
    }

    /**
     * Runs on the event thread when reached through invokeLater, and runs again for each reload or
     * newly chosen format.
     */
    public void showPreview() {
        long start = System.currentTimeMillis();
        showProgress();
        try {
            // Clears the previous viewer first, so a reload replaces it instead of stacking a
            // second one.
            previewPanel.removeAll();
            // A connection is opened on every render, even when the empty data source is used.
            conn = new DbConnection().db();

            // With dbConnection true, the report runs its own query over conn. Otherwise it uses
            // JREmptyDataSource, whose no-argument form holds one record, so the detail band
            // prints once from the parameters alone.
            JasperPrint jasperPrint = dbConnection
                    ? JasperFillManager.fillReport(absoluteFileName, parameters, conn)
                    : JasperFillManager.fillReport(absoluteFileName, parameters, new JREmptyDataSource());

            // Subclassed only to rework the toolbar: the stock buttons move into a left-aligned
            // panel and an [x] close label sits at the right edge.
            JRViewer jRV = new JRViewer(jasperPrint) {
                @Override
                protected JRViewerToolbar createToolbar() {
                    JRViewerToolbar toolbar = super.createToolbar();
                    Label l_Close = new Label().body().text("[x]");
                    l_Close.setCursor(new Cursor(Cursor.HAND_CURSOR));
                    l_Close.addMouseListener(new MouseAdapter() {
                        @Override public void mouseClicked(MouseEvent e) { closePreview(); }
                    });
                    JPanel toolbarLeft = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 2));
                    toolbarLeft.setOpaque(false);
                    // getComponents returns a copy, so moving each component into toolbarLeft,
                    // which removes it from toolbar, does not disturb the loop.
                    for (Component c : toolbar.getComponents()) toolbarLeft.add(c);
                    toolbar.removeAll();
                    toolbar.setLayout(new BorderLayout());
                    toolbar.add(toolbarLeft, BorderLayout.CENTER);
                    toolbar.add(l_Close,     BorderLayout.EAST);
                    return toolbar;
                }
            };

            // The preferred size is only logged.
            int height = jRV.getPreferredSize().height;
            int width  = jRV.getPreferredSize().width;
            System.out.println("Height: " + height + " Width: " + width);

            previewPanel.repaint();
            previewPanel.add(jRV, "grow, push");
            previewPanel.repaint();
            // revalidate lays out the newly added viewer; without it the viewer would not be sized
            // until a later layout pass.
            previewPanel.revalidate();

            // Switches back only after the viewer is in place. On failure, the catch blocks leave
            // the progress card showing the error text.
            showCard(false);

            long end = System.currentTimeMillis();
            System.out.println("Time taken in loading preview: " + (end - start));

        } catch (JRException e) {
            System.out.println("Error: " + e.toString());
            errorLoading();
        } catch (Exception e) {
            System.out.println("Error: " + e.toString());
            errorLoading();
        }
    }
}
