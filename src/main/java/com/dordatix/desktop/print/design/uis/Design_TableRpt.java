/*
 * Internal frame that turns a design text file into a JasperReports preview. The constructor
 * stores the report name and parameters, plus either a JTable or a database flag. It then builds
 * the UI and derives the .txt design name and the .jrxml source name. LOAD PREVIEW runs
 * showPreview on a new thread, which regenerates the jrxml, compiles it to info/print/<fileName>,
 * fills it from the table model or a database connection, and puts a JRViewer in the preview card.
 * Every Swing change made from that thread goes through invokeLater, so the changes run on the
 * event thread in the order they were queued.
 */
package com.dordatix.desktop.print.design.uis;

import app.ui.actions.BtnAction;
import app.ui.builder.LayoutBuilder;
import app.ui.controls.Button;
import app.ui.controls.Card;
import app.ui.controls.Label;
import app.ui.controls.Progress;

import com.dordatix.desktop.db2.conn.DbConnection;
import com.dordatix.desktop.print.design.jui.JrxmlBuilder;
import com.dordatix.desktop.print.design.utils.JasperCompiler;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.util.Map;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRTableModelDataSource;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerToolbar;

public class Design_TableRpt extends JInternalFrame {

    private Card rootCard;
    private Card previewCard;
    private Card footerCard;
    private Card previewPanel;
    private Card progressPanel;
    /**
     * CardLayout holder that switches between "Card_Preview" (the viewer) and "Card_Progress" (the
     * bar and message); showCard does the switching.
     */
    private JPanel previewHolder;

    private Label L_ProgressMessage;
    private Progress progressBar;

    private Button btnPreview;
    private Button btnOpenDesign;

    /**
     * Compiled report name, e.g. "invoice.jasper"; loadDef derives designFileName "invoice.txt"
     * and sourceFileName "invoice.jrxml" from it.
     */
    String fileName;
    String designFileName;
    String sourceFileName;

    /**
     * Raw map passed unchanged to JasperFillManager as the report parameters.
     */
    Map parameters;
    /**
     * Row source used when withDb is false; only the JTable constructor sets it.
     */
    JTable table;

    public Design_TableRpt(String fileName, Map parameters, JTable table) {
        this.fileName = fileName;
        this.parameters = parameters;
        this.table = table;
        // Runs after the field initializer at the end of the class, so this value wins.
        this.withDb = false;
        initComponents();
        // loadDef runs after the UI exists; the names it sets are read only when a button is
        // pressed.
        loadDef();
    }

    public Design_TableRpt(String fileName, Map parameters, boolean withDb) {
        this.fileName = fileName;
        this.parameters = parameters;
        this.withDb = withDb;
        initComponents();
        loadDef();
    }

    private void loadDef() {
        // replace removes every ".jasper" in the text, not only a trailing one; a name without it
        // is kept whole, so "invoice" gives "invoice.txt".
        String fName = fileName.replace(".jasper", "");

        this.designFileName = fName + ".txt";
        this.sourceFileName = fName + ".jrxml";

        // Relative paths resolve against the working directory; the folders are created only if
        // absent.
        File designDir = new File("info/designs");
        File sourceDir = new File("info/jrxmls");

        if (!designDir.exists()) {
            designDir.mkdirs();
        }

        if (!sourceDir.exists()) {
            sourceDir.mkdirs();
        }

    }

    private void openDesignFile() {
        File filePath = new File("info/designs/" + designFileName);
        try {

            Runtime rt = Runtime.getRuntime();
            // Starts notepad as a separate process on the design text and returns without waiting;
            // a failure to start is only printed.
            rt.exec("notepad " + filePath);

        } catch (IOException e) {
            System.err.println("Error opening file: " + e.getMessage());
        }
    }

    private void initComponents() {

        rootCard = new Card().bg().background(new Color(245, 245, 245));
        previewCard = new Card().bg().bordered();
        footerCard = new Card().bg().background(new Color(245, 245, 245));

        previewPanel = new Card().bg();
        progressPanel = new Card().bg();

        L_ProgressMessage = new Label("Please wait...").body().center().black();
        progressBar = new Progress().horizontal().round();

        previewHolder = new JPanel(new CardLayout());
        previewHolder.setOpaque(true);
        previewHolder.setBackground(Color.WHITE);

        // These card keys must match the strings used in showCard.
        previewHolder.add(previewPanel, "Card_Preview");
        previewHolder.add(progressPanel, "Card_Progress");

        new LayoutBuilder(previewPanel, "fill, insets 0", "[grow]", "[grow]")
                .build();

        new LayoutBuilder(progressPanel, "insets 20, gap 12, align center center, flowy", "[]", "[][]")
                .addComponent(progressBar, "growx, w 280!")
                .addComponent(L_ProgressMessage, "growx");

        // ---------- PREVIEW CARD ----------
        new LayoutBuilder(previewCard, "fill, insets 0, flowy", "[grow]", "[grow]")
                .addComponent(previewHolder, "grow, push");

        // ---------- ROOT ----------
        new LayoutBuilder(rootCard, "fill, insets 0 12 0 12, gap 2, flowy", "[grow]", "[grow][][]")
                .addComponent(previewCard, "grow, push")
                .addComponent(new JSeparator(SwingConstants.HORIZONTAL), "growx")
                .addComponent(footerCard, "growx");

        initFooter();
        setActions();

        // The frame opens on the progress card, showing "Please wait...", until a preview is
        // loaded.
        showCard(true);

        getContentPane().setLayout(new MigLayout("fill, insets 0"));
        getContentPane().add(rootCard, "grow, push");
        pack();

    }

    private void initFooter() {

        btnPreview = new Button().text("LOAD PREVIEW").bordered();

        btnOpenDesign = new Button().text("OPEN DESIGN").bordered();
        new LayoutBuilder(footerCard, "insets 6 12 6 12, gap 6, align center", "[][]", "[]")
                .addComponent(btnOpenDesign, "")
                .addComponent(btnPreview, "");

    }

    private void setActions() {
        new BtnAction(btnPreview).onAction(() -> {
            // Runs off the event thread so that building, compiling and filling the report do not
            // freeze the UI.
            new Thread(this::showPreview).start();
        });

        new BtnAction(btnOpenDesign).onAction(() -> {
            openDesignFile();
        });

    }

    private void showPreview() {

        // Queued before the work starts, so the button is disabled and the progress card shown
        // while the background thread runs.
        SwingUtilities.invokeLater(() -> {
            btnPreview.setEnabled(false);
            btnPreview.setText("PLEASE WAIT");

            showProgress();
        });

        try {
            JrxmlBuilder jrxml = new JrxmlBuilder(designFileName, sourceFileName);
            jrxml.buildJrxml();

            JasperCompiler compiler = new JasperCompiler();
            // JasperCompiler.compile catches its own JRException and only prints it, so a compile
            // error never reaches the catch below and loadPreview still fills whatever file is at
            // this path.
            compiler.compile("info/jrxmls/" + sourceFileName, "info/print/" + fileName);

            loadPreview();
            // Queued after the viewer-adding task from loadPreview, so the preview card appears
            // with its content already in place.
            SwingUtilities.invokeLater(() -> showCard(false));

        } catch (Exception e) {
            System.out.println("Error: " + e.toString());
            // Any exception from building or filling leaves the progress card showing a red error
            // message.
            SwingUtilities.invokeLater(this::errorLoading);

        } finally {
            // The finally task is queued last, so the button is restored only after the success or
            // error task has run.
            SwingUtilities.invokeLater(() -> {
                btnPreview.setEnabled(true);
                btnPreview.setText("LOAD PREVIEW");
            });
        }

    }

    private void loadPreview() throws JRException {

        // Cleared on the event thread before the new viewer is queued, so repeated previews
        // replace the old viewer instead of stacking a second one.
        SwingUtilities.invokeLater(previewPanel::removeAll);
        String absoluteFileName = "info/print/" + fileName;
        // withDb picks the data source: a fresh connection from DbConnection, or else the rows of
        // the table's model.
        JasperPrint jasperPrint
                = withDb ? JasperFillManager.fillReport(absoluteFileName, parameters, new DbConnection().db())
                : JasperFillManager.fillReport(absoluteFileName, parameters, new JRTableModelDataSource(table.getModel()));

        // Anonymous JRViewer subclass that rebuilds the toolbar to add a close label at its right
        // edge.
        JRViewer jRV = new JRViewer(jasperPrint) {
            @Override
            protected JRViewerToolbar createToolbar() {

                JRViewerToolbar toolbar = super.createToolbar();

                Label l_Close = new Label().body().text("[x]");
                l_Close.setCursor(new Cursor(Cursor.HAND_CURSOR));
                l_Close.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        closePreview();
                    }
                });

                JPanel toolbarLeft = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 2));
                toolbarLeft.setOpaque(false);

                // getComponents returns a copy, so moving each control into toolbarLeft (which
                // takes it out of toolbar) does not disturb the loop.
                for (Component c : toolbar.getComponents()) {
                    toolbarLeft.add(c);
                }

                toolbar.removeAll();
                // BorderLayout lets the moved controls fill the centre while the close label sits
                // at the east edge.
                toolbar.setLayout(new BorderLayout());

                toolbar.add(toolbarLeft, BorderLayout.CENTER);
                toolbar.add(l_Close, BorderLayout.EAST);
                return toolbar;
            }
        };

        SwingUtilities.invokeLater(() -> {
            // Runs on the event thread after the fill, in queue order after removeAll.
            jRV.setFitWidthZoomRatio();
            previewPanel.repaint();
            previewPanel.add(jRV, "grow, push");
            previewPanel.repaint();
            previewPanel.revalidate();
        });
    }

    private void closePreview() {
        // The toolbar's close label closes this whole internal frame through its default close
        // action.
        doDefaultCloseAction();
    }

    /**
     * true shows the progress card; false shows the preview card.
     */
    private void showCard(boolean inProgress) {
        CardLayout layout = (CardLayout) previewHolder.getLayout();

        if (inProgress) {

            layout.show(previewHolder, "Card_Progress");
        } else {

            layout.show(previewHolder, "Card_Preview");
        }
    }

    private void showProgress() {
        showCard(true);

        // Restores the bar and the message that errorLoading may have hidden or turned red on an
        // earlier attempt.
        progressBar.setIndeterminate(true);
        progressBar.setVisible(true);

        L_ProgressMessage.setForeground(Color.BLACK);
        L_ProgressMessage.setText("Please wait..");
    }

    private void errorLoading() {
        showCard(true);

        // The bar is hidden as well as stopped, so the red message stands alone on the progress
        // card.
        progressBar.setIndeterminate(false);
        progressBar.setVisible(false);

        L_ProgressMessage.setForeground(Color.red);
        L_ProgressMessage.setText("Error in loading preview.");
    }

    /**
     * Defaults to false; the boolean constructor overwrites it.
     */
    boolean withDb = false;

}
