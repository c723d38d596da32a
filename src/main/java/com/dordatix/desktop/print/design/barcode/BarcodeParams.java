/*
 * Holds mutable static label settings that BarcodeDetail reads to size and place elements, plus a
 * sample parameter map. Every caller shares these fields, so changing a flag or dimension affects
 * every label built afterward.
 */
package com.dordatix.desktop.print.design.barcode;

import java.util.HashMap;
import java.util.Map;

public class BarcodeParams {

    public static int PAGE_WIDTH = 50;
    public static int PAGE_HEIGHT = 60;
    public static int MARGIN_L = 8;
    public static int MARGIN_R = 8;
    public static int MARGIN_T = 8;
    public static int MARGIN_B = 8;
    public static int COLUMN_WIDTH = 60;
    /**
     * The band height. Each text row that is shown takes 10 of it, and the barcode gets the rest.
     */
    public static int COLUMN_HEIGHT = 60;
    public static boolean SHOW_COMPANY_NAME = false;
    public static boolean SHOW_ITEM_NAME = true;
    public static boolean SHOW_PACKING = false;
    public static boolean SHOW_MRP = true;
    public static boolean SHOW_SALE_PRICE = false;
    public static boolean SHOW_MNF_DATE = false;
    public static boolean SHOW_EXPIRTY = false;

    // ---TEST DATA---
    public static Map printParams() {
        // The keys match the parameter names used in BarcodeDetail's expressions, such as
        // ITEM_CODE for the barcode and MRP and PRICE for the price row.
        Map parm = new HashMap<>();
        parm.put("ITEM_CODE", "12345678901");
        parm.put("ITEM_NAME", "TEST ITEM NAME");
        parm.put("MRP", "100.00");
        parm.put("PRICE", "95.00");
        parm.put("PACKING", "200 GMS");
        parm.put("MNF", "Jul 24");
        parm.put("EXP", "Dec 30");
        return parm;
    }

}
