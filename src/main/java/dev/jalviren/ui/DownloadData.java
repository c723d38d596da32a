/*
 * Lists the chosen table's columns in the grid, and on the button writes the table's header and
 * all its rows to a CSV file the user picks. run opens a save dialog that suggests the table name
 * plus .csv, then passes the chosen file to save, whose returned text is shown under the grid.
 */
package dev.jalviren.ui;

import au.com.bytecode.opencsv.CSVWriter;

import dev.jalviren.db.DataLoader;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import javax.swing.JFileChooser;

// Saves the rows of a table to a CSV file
public class DownloadData extends TableTool {

    public DownloadData() {
        super("DOWNLOAD DATA", "DOWNLOAD", "COLUMN");
    }

    @Override
    public void tableChanged(String tableName) {
        // The grid is cleared first so that switching tables never mixes their columns; an empty
        // name means no table is selected, so the grid stays empty.
        model.setRowCount(0);
        if (tableName.isEmpty()) {
            return;
        }
        for (String col : new DataLoader().getAllColumns(tableName)) {
            model.addRow(new Object[]{col});
        }
    }

    @Override
    public String run(String tableName) {
        JFileChooser chooser = new JFileChooser();
        chooser.setSelectedFile(new File(tableName + ".csv"));
        if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
            // A single space is the message on cancel, so the label shows nothing readable.
            return " ";
        }
        return save(tableName, chooser.getSelectedFile());
    }

    public String save(String tableName, File file) {
        DataLoader loader = new DataLoader();
        List<List<String>> rows = loader.getAllData(tableName);
        try (CSVWriter writer = new CSVWriter(new FileWriter(file))) {
            // The header comes from getAllColumns and then one line per row, so 3 rows make 4
            // lines but the message reports 3. A write error returns its message instead of the
            // count.
            writer.writeNext(loader.getAllColumns(tableName).toArray(new String[0]));
            for (List<String> row : rows) {
                writer.writeNext(row.toArray(new String[0]));
            }
        } catch (IOException ex) {
            return "Not saved: " + ex.getMessage();
        }
        return rows.size() + " rows saved to " + file.getAbsolutePath();
    }

}
