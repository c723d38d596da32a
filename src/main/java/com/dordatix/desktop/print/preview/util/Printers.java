/*
 * Finds the system's print services through the Java Print Service lookup and keeps them in a
 * list, along with the index of the default printer. The combo box overload adds names in the same
 * order, so a combo index matches a list index. Printers can also be chosen per report group
 * through a JSON file that maps group keys to printer names.
 */
package com.dordatix.desktop.print.preview.util;

import com.dordatix.desktop.utils.files.FileRW;
import com.dordatix.desktop.utils.files.JsonReadr;

import java.util.ArrayList;
import java.util.List;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.swing.JComboBox;

import org.json.JSONObject;

public class Printers {

    /**
     * Index into printers of the default service; it stays 0 when there is no default or no name
     * matches it.
     */
    int selectedService = 0;

    public void loadPrinters() {
        PrintService[] svc = PrintServiceLookup.lookupPrintServices(null, null);
        defaultPrinter = PrintServiceLookup.lookupDefaultPrintService();
        printers = new ArrayList<>();
        selectedService = 0;
        for (int i = 0; i < svc.length; i++) {
            printers.add(svc[i]);
            // Names are compared upper-cased, so "HP" and "hp" match; if several services match,
            // the last one's index is kept.
            if (defaultPrinter != null
                    && svc[i].getName().toUpperCase().equals(defaultPrinter.getName().toUpperCase())) {
                selectedService = i;
            }
        }
    }

    public void loadPrinters(JComboBox cBox) {
        loadPrinters();
        // Clearing first keeps a reload from appending a second copy of every name.
        if (cBox.getItemCount() > 0) {
            cBox.removeAllItems();
        }
        for (int i = 0; i < printers.size(); i++) {
            cBox.addItem(printers.get(i).getName());
        }
    }

    public List<PrintService> getPrinters() {
        return printers;
    }

    public int getSelectedService() {
        return selectedService;
    }

    public PrintService getDefaultPrinter() {
        // Reloads the list as a side effect, which also resets selectedService.
        loadPrinters();
        return defaultPrinter;
    }

    public PrintService getSelectedPrinter() {
        // Returns null before loadPrinters has run or when no services were found.
        if (printers == null || selectedService < 0 || selectedService >= printers.size()) {
            return null;
        }
        return printers.get(selectedService);
    }

    public PrintService getPrinter(String printerName) {
        PrintService[] svc = PrintServiceLookup.lookupPrintServices(null, null);
        for (int i = 0; i < svc.length; i++) {
            if (svc[i].getName().toUpperCase().equals(printerName.toUpperCase())) {
                selectedPrinter = svc[i];
                break;
            }
        }
        // If no name matches, the printer found by an earlier call on this object is returned, or
        // null if there was none.
        return selectedPrinter;
    }

    public PrintService getPrinter(String reportGroup, boolean useDefault) {
        String printerName = "";
        JsonReadr reader = new JsonReadr("info/files/printers.json");
        JSONObject json = reader.getJObject();
        if (json.has(reportGroup)) {
            printerName = json.getString(reportGroup);
        }
        System.out.println("PRINTER : " + printerName);
        return getPrinter(printerName);
    }

    public void setPrinter(String reportGroup, String printerName) {
        JsonReadr reader = new JsonReadr("info/files/printers.json");
        JSONObject json = reader.getJObject();
        // put replaces any name already stored for the group, and the whole object is then written
        // back.
        json.put(reportGroup, printerName);
        FileRW file = new FileRW("info/files/printers.json");
        file.write(json.toString());

    }

    List<PrintService> printers;
    PrintService defaultPrinter;
    PrintService selectedPrinter;
}
