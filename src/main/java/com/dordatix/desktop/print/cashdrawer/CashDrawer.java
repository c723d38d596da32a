package com.dordatix.desktop.print.cashdrawer;

import com.dordatix.desktop.print.preview.util.Printers;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.SimpleDoc;

public class CashDrawer {

    /**
     * 0x19 is 25 units, and 25 × 2 ms gives 50 ms. 0xFA is 250 units, and 250 × 2 ms gives 500 ms.
     */
    public void openDrawer() {
        System.out.println("Attempting to open cash drawer via default printer...");

        // ESC/POS command to pulse pin 2 of the drawer kick-out connector.
        // ESC p m t1 t2 (m=0 for pin 2, t1 and t2 are timing values in units of 2ms)
        // Here, we use a pulse of 50ms on, and 500ms off.
        byte[] openDrawerCommand = { 0x1B, 0x70, 0x00, 0x19, (byte) 0xFA };

        PrintService printService;
        Printers printersUtil = new Printers();
        printService = printersUtil.getDefaultPrinter();

        // Without a default printer the drawer stays shut and nothing is thrown.
        if (printService == null) {
            System.err.println("Default printer not found or not configured.");
            System.err.println("Please ensure a default printer is installed and configured.");
            return;
        }

        DocPrintJob job = printService.createPrintJob();
        Doc doc = new SimpleDoc(openDrawerCommand, DocFlavor.BYTE_ARRAY.AUTOSENSE, null);

        // A print failure is only logged, so the caller cannot tell whether the drawer opened.
        try {
            job.print(doc, null);
            System.out.println("Cash drawer command sent successfully to " + printService.getName());
        } catch (PrintException e) {
            System.err.println("Failed to send command to printer: " + e.getMessage());
        }
    }
}
