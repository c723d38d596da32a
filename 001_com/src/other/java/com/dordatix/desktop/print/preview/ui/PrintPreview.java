/*
 * An internal frame fills a JasperReports report from a file and shows it in an embedded viewer,
 * with buttons to print, reload, change or download the format, open setup, export to PDF and
 * send. Each constructor stores its arguments, builds the widgets, then calls loadDef, which
 * resolves absoluteFileName under the working directory and schedules the first showPreview.
 * showPreview swaps a CardLayout between a progress card and the viewer card, falling back to an
 * error message on failure. Preview, printing and PDF export all read the shared absoluteFileName,
 * parameters and dbConnection fields, so a format picked through onFormatSelect redirects every
 * one of them.
 */
package com.dordatix.desktop.print.preview.ui;

import com.dordatix.desktop.db2.conn.DbConnection;
import com.dordatix.desktop.print.export.PdfExportUI;
import com.dordatix.desktop.print.export.PdfExporter;
import com.dordatix.desktop.print.export.SendDocument;
import com.dordatix.desktop.print.imports.FormatImport;
import com.dordatix.desktop.print.preview.parts.FormatChanger;
import com.dordatix.desktop.print.preview.parts.FormatSelector;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;

import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

/**
 * Implements FormatSelector so it can be passed to FormatChanger, whose chosen file arrives
 * through onFormatSelect and replaces the report being previewed.
 */
public class PrintPreview extends JInternalFrame implements FormatSelector {

    /**
     * Creates new form PrintPreview
     */
    public PrintPreview(String fileGroup, String fileName, Map parameters, boolean dbConnection) {
        this.fileGroup = fileGroup;
        this.fileName = fileName;
        this.parameters = parameters;
        this.dbConnection = dbConnection;
        initComponents();
        loadDef();
        addShortCuts();
    }

    /**
     * Same as above with dbConnection false, so reports are filled from an empty data source
     * instead of the database connection.
     */
    public PrintPreview(String fileGroup, String fileName, Map parameters) {
        this.fileGroup = fileGroup;
        this.fileName = fileName;
        this.parameters = parameters;
        this.dbConnection = false;
        initComponents();
        loadDef();
        addShortCuts();
    }

    /**
     * fileGroup keeps its default empty string, which is what FormatChanger and Print_Setup then
     * receive.
     */
    public PrintPreview(String fileName, Map parameters, boolean dbConnection) {
        this.fileName = fileName;
        this.parameters = parameters;
        this.dbConnection = dbConnection;
        initComponents();
        loadDef();
        addShortCuts();
    }

    /**
     * Both defaults apply here: fileGroup stays empty and the report is filled without the
     * database.
     */
    public PrintPreview(String fileName, Map parameters) {
        this.fileName = fileName;
        this.parameters = parameters;
        this.dbConnection = false;
        initComponents();
        loadDef();
        addShortCuts();
    }

    /**
     * Resolves the report path against the process working directory, e.g. user.dir "/app" with
     * fileName "bill.jasper" gives "/app/info/print/bill.jasper", overwriting the relative default
     * in the directory field.
     */
    private void loadDef() {

        String app_dir = System.getProperty("user.dir");
        directory = app_dir + "/info/print/";
        absoluteFileName = directory + fileName;

        progressBar.setVisible(true);
        progressBar.setIndeterminate(true);
        // The first fill is delayed by 500 ms on a separate scheduler thread, then handed back to
        // the event thread with invokeLater because showPreview touches Swing components.
        Executors.newSingleThreadScheduledExecutor().schedule(() -> {
            SwingUtilities.invokeLater(showPreview);
        }, 500, TimeUnit.MILLISECONDS);
    }

    /**
     * Builds the frame: a CardLayout holder for the viewer and progress cards above a single row
     * of seven buttons.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        jPanel1 = new JPanel();
        Preview_Holder = new JPanel();
        Preview_Panel = new JPanel();
        Progress_Panel = new JPanel();
        progressBar = new JProgressBar();
        L_ProgressMessage = new JLabel();
        jPanel7 = new JPanel();
        jButton1 = new JButton();
        jButton3 = new JButton();
        btnSetup = new JButton();
        jButton2 = new JButton();
        jButton4 = new JButton();
        jButton5 = new JButton();
        jButton6 = new JButton();

        getContentPane().setLayout(new GridBagLayout());

        jPanel1.setLayout(new GridBagLayout());

        Preview_Holder.setBorder(BorderFactory.createEtchedBorder());
        Preview_Holder.setLayout(new CardLayout());

        Preview_Panel.setLayout(new GridBagLayout());
        // The card names "Card_Preview" and "Card_Progress" must match the strings used in
        // showCard; the preview card is added first, so it is the one CardLayout shows until
        // showCard switches.
        Preview_Holder.add(Preview_Panel, "Card_Preview");

        Progress_Panel.setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        Progress_Panel.add(progressBar, gridBagConstraints);

        L_ProgressMessage.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        L_ProgressMessage.setHorizontalAlignment(SwingConstants.CENTER);
        L_ProgressMessage.setText("Please wait...");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        Progress_Panel.add(L_ProgressMessage, gridBagConstraints);

        // The progress card holds the bar at row 0 and the message label at row 1, and
        // errorLoading reuses the same label for its red message.
        Preview_Holder.add(Progress_Panel, "Card_Progress");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel1.add(Preview_Holder, gridBagConstraints);

        jPanel7.setLayout(new GridBagLayout());

        jButton1.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        jButton1.setText("PRINT");
        jButton1.setBorder(BorderFactory.createLineBorder(new Color(255, 51, 0)));
        jButton1.setContentAreaFilled(false);
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        // Buttons are placed by gridx rather than creation order, giving left to right: PRINT 0,
        // RELOAD 1, CHANGE FORMAT 2, SET UP 3, Export to PDF 4, Download Format 5, SEND 6.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 60;
        gridBagConstraints.ipady = 10;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel7.add(jButton1, gridBagConstraints);

        jButton3.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        jButton3.setText("Export to PDF");
        jButton3.setBorder(BorderFactory.createLineBorder(new Color(255, 51, 0)));
        jButton3.setContentAreaFilled(false);
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 60;
        gridBagConstraints.ipady = 10;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel7.add(jButton3, gridBagConstraints);

        btnSetup.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        btnSetup.setText("SET UP");
        btnSetup.setBorder(BorderFactory.createLineBorder(new Color(255, 51, 0)));
        btnSetup.setContentAreaFilled(false);
        btnSetup.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSetupActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 60;
        gridBagConstraints.ipady = 10;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel7.add(btnSetup, gridBagConstraints);

        jButton2.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        jButton2.setText("CHANGE FORMAT");
        jButton2.setBorder(BorderFactory.createLineBorder(new Color(255, 51, 0)));
        jButton2.setContentAreaFilled(false);
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 60;
        gridBagConstraints.ipady = 10;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel7.add(jButton2, gridBagConstraints);

        jButton4.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        jButton4.setText("RELOAD DOCUMENT");
        jButton4.setBorder(BorderFactory.createLineBorder(new Color(255, 51, 0)));
        jButton4.setContentAreaFilled(false);
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 60;
        gridBagConstraints.ipady = 10;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel7.add(jButton4, gridBagConstraints);

        jButton5.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        jButton5.setText("SEND");
        jButton5.setBorder(BorderFactory.createLineBorder(new Color(255, 51, 0)));
        jButton5.setContentAreaFilled(false);
        jButton5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 60;
        gridBagConstraints.ipady = 10;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel7.add(jButton5, gridBagConstraints);

        jButton6.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        jButton6.setText("Download Format");
        jButton6.setBorder(BorderFactory.createLineBorder(new Color(255, 51, 0)));
        jButton6.setContentAreaFilled(false);
        jButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 60;
        gridBagConstraints.ipady = 10;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel7.add(jButton6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        // The button row sits at gridy 3 below the holder at gridy 1; the unused rows between
        // collapse to nothing, and only the holder takes extra vertical space.
        jPanel1.add(jPanel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(jPanel1, gridBagConstraints);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Passes this frame as the FormatSelector so the chosen format can come back through
     * onFormatSelect.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
     new WindowOpener(this).OpenDown(new FormatChanger(fileGroup, this));
    }//GEN-LAST:event_jButton2ActionPerformed

    private void btnSetupActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSetupActionPerformed
   new WindowOpener(this).OpenDown(new Print_Setup(fileGroup));
    }//GEN-LAST:event_btnSetupActionPerformed

    private void jButton3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed

      // Deferred with invokeLater, so the export runs in a later event-thread task after this
      // click handler has returned.
      SwingUtilities.invokeLater(()->savePdf());

    }//GEN-LAST:event_jButton3ActionPerformed

    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed

        // Prints synchronously on the event thread using whatever file absoluteFileName currently
        // names.
        printSilent();

    }//GEN-LAST:event_jButton1ActionPerformed

    private void jButton4ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed

        // Re-runs the whole fill and view rebuild with the current path and parameters.
        SwingUtilities.invokeLater(showPreview);

    }//GEN-LAST:event_jButton4ActionPerformed

    private void jButton5ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton5ActionPerformed
        // The PDF is written before SendDocument opens, so the export finishes before the send
        // window is shown.
        saveDocument();
        new WindowOpener(this).Open(new SendDocument());
    }//GEN-LAST:event_jButton5ActionPerformed

    private void jButton6ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
     // The callback given to FormatImport is empty, so finishing an import does not reload the
     // preview.
     new WindowOpener(this).OpenDown(new FormatImport(fileName,()->{}));
    }//GEN-LAST:event_jButton6ActionPerformed
     /**
      * Ctrl+P follows the same path as the PRINT button.
      */
     private void addShortCuts(){
       WinKeysAction act = new WinKeysAction(this);
        act.setCTRL_P(() -> {
            printSilent();
        });

    }


     private void savePdf() {
        // Both export methods hand PdfExporter the current report path and the fixed output name
        // "document.pdf", so each export replaces the previous one under that name.
        PdfExporter exporter = new PdfExporter(absoluteFileName, "document.pdf");
        exporter.export(parameters, dbConnection);
        new WindowOpener(this).Open(new PdfExportUI());
    }

    /**
     * Same export as savePdf but without opening PdfExportUI; it serves as the first step of SEND.
     */
    private void saveDocument() {
        PdfExporter exporter = new PdfExporter(absoluteFileName, "document.pdf");
        exporter.export(parameters, dbConnection);
    }

    /**
     * Every constructor overwrites this default, so the true here never takes effect.
     */
    boolean dbConnection = true;
    String fileName = "", fileGroup = "";
    /**
     * directory and absoluteFileName are replaced in loadDef; onFormatSelect later replaces
     * absoluteFileName alone.
     */
    String directory = "info/print/", absoluteFileName = "";
    Map parameters;
    /**
     * Connection, viewer and filled print from the most recent showPreview; each call replaces all
     * three.
     */
    Connection conn;
    JRViewer jRV;
    JasperPrint jasperPrint;
    CardLayout layout;
    Thread loaderThread;

    @Override
    public void onFormatSelect(String file) {
        // The selected path is used as given, without the directory prefix, so it must already be
        // absolute or relative to the working directory.
        absoluteFileName = file;
        progressBar.setVisible(true);
        progressBar.setIndeterminate(true);
         // Queues the fill on the event thread; the progress bar settings made here are repeated
         // by showProgress when the fill starts.
         SwingUtilities.invokeLater(this::showPreview);
    }

    /**
     * Casts the holder's layout because initComponents installed a CardLayout on it; the result is
     * also cached in the layout field.
     */
    private void showCard(boolean inProgress) {

        layout = (CardLayout) Preview_Holder.getLayout();
        if (inProgress) {
            layout.show(Preview_Holder, "Card_Progress");

        } else {

            layout.show(Preview_Holder, "Card_Preview");
        }
    }

    /**
     * Resets the label to black, undoing the red error text that errorLoading may have left from a
     * failed earlier attempt.
     */
    private void showProgress() {
        showCard(true);
        progressBar.setIndeterminate(true);
        progressBar.setVisible(true);
        L_ProgressMessage.setForeground(Color.BLACK);
        L_ProgressMessage.setText("Please wait..");
    }

    /**
     * Stays on the progress card but hides the bar; since showPreview has already removed the old
     * viewer, the error is the only thing visible until a successful reload.
     */
    private void errorLoading() {

        showCard(true);
        progressBar.setIndeterminate(false);
        progressBar.setVisible(false);
        L_ProgressMessage.setForeground(Color.red);
        L_ProgressMessage.setText("Error in loading preview.");

    }

    /**
     * Field initializers run before the constructor body, so this Runnable already exists when
     * loadDef and the reload button schedule it.
     */
    Runnable showPreview = new Runnable() {
        @Override
        public void run() {
            showPreview();
        }
    };

    private void printSilent() {
        // A fresh PrintSilent is made for each print, so it always uses the default printer and
        // one copy.
        PrintSilent print = new PrintSilent();
        print.print(absoluteFileName, parameters, dbConnection);
    }

    /**
     * Runs on the event thread: it shows the progress card, removes the previous viewer, fills the
     * report and then installs a new JRViewer.
     */
    public void showPreview() {

        long start = System.currentTimeMillis();

        showProgress();
        try {
            Preview_Panel.removeAll();

            // A new connection is requested on every call, even when the fill below uses the empty
            // data source.
            conn = new DbConnection().db();


            // dbConnection chooses the data source: the SQL connection lets the report run its own
            // query, while JREmptyDataSource feeds it only the parameters.
            jasperPrint = dbConnection
                    ? JasperFillManager.fillReport(absoluteFileName, parameters, conn)
                    : JasperFillManager.fillReport(absoluteFileName, parameters, new JREmptyDataSource());
            jRV = new JRViewer(jasperPrint);

            // The viewer's preferred size is only logged; the constraints below stretch the viewer
            // to fill the panel in both directions whatever size it reports.
            int height = jRV.getPreferredSize().height;
            int width = jRV.getPreferredSize().width;
            System.out.println("Height: " + height + " Width: " + width);
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.weightx = 1;
            gbc.weighty = 1;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.anchor = GridBagConstraints.CENTER;
            Preview_Panel.repaint();
            Preview_Panel.add(jRV, gbc);
            // The panel is revalidated after the viewer is added so the layout is recomputed;
            // without it the new viewer would not be laid out.
            Preview_Panel.repaint();
            Preview_Panel.revalidate();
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


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel L_ProgressMessage;
    private JPanel Preview_Holder;
    private JPanel Preview_Panel;
    private JPanel Progress_Panel;
    private JButton btnSetup;
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton4;
    private JButton jButton5;
    private JButton jButton6;
    private JPanel jPanel1;
    private JPanel jPanel7;
    private JProgressBar progressBar;
    // End of variables declaration//GEN-END:variables
}
