/*
 * Holds two print callbacks: one receives a quantity, the other signals a successful print.
 */
package com.dordatix.desktop.print.preview.util;

public class OnPrint {
    
    public interface OnPrintQnty {
        public void onPrintQnty(int qty);
    }
    
    public interface OnPrintSuccess {
        public void onPrintSuccess();
    }
    
}
