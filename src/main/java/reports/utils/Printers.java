/*
 * Lists the system print services and remembers which of them is the default printer, so a combo
 * box can show them and a selection can be read back. loadPrinters fills printers and
 * selectedService, and the other getters read that state. getDefaultPrinter runs a fresh lookup on
 * each call.
 */
package reports.utils;

import java.util.ArrayList;
import java.util.List;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.swing.JComboBox;

public class Printers {
    
    public void loadPrinters(){
        
        PrintService[] services = PrintServiceLookup.lookupPrintServices(null, null);
        defaultPrinter = PrintServiceLookup.lookupDefaultPrintService();
        printers = new ArrayList<>();
        // Falls back to index 0 when there is no default service or no name matches.
        selectedService = 0;
        
        for (int i = 0; i < services.length; i++) {
            printers.add(services[i]);
        
            // Names are compared after upper-casing, so case differences do not matter. If several
            // services match, the last match sets the index.
            if (defaultPrinter != null && services[i].getName().toUpperCase().equals(defaultPrinter.getName().toUpperCase())) {
                selectedService = i;
            }
        
            
        }
        
    }

    public void loadPrinters(JComboBox cBox){
        loadPrinters();
        
         // Existing items are removed first. The combo box index then lines up with the index in
         // printers, so selectedService can be applied to it directly.
         if (cBox.getItemCount() > 0) {
            cBox.removeAllItems();
        }
         for (int i = 0; i < printers.size(); i++) {
            cBox.addItem(printers.get(i).getName());
        }
    }
    
    public List<PrintService> getPrinters(){
        // Null until loadPrinters has run at least once.
        return printers;
    }
    
    public int getSelectedService() {
        return selectedService;
    }

    public PrintService getDefaultPrinter() {
        loadPrinters();
        return defaultPrinter;
    }

    public PrintService getSelectedPrinter(){
        // Returns null before any load, or when the lookup found no services.
        if (printers == null || selectedService < 0 || selectedService >= printers.size()) {
            return null;
        }
        return printers.get(selectedService);
    }
    int selectedService = 0;
    List<PrintService> printers;
    PrintService defaultPrinter;
    
    
}
