/*
 * Page size and margin constants; the FULL_ values are set once at class load, e.g. 595 − 2×20 =
 * 555.
 */
package com.dordatix.desktop.print.design.utils;

public class JValues {
    public static int PAGE_WIDTH = 595;
    public static int PAGE_HEIGHT = 842;
    public static int PAGE_MARGIN = 20;
    public static int FULL_WIDTH = PAGE_WIDTH - (PAGE_MARGIN * 2);
    public static int FULL_HEIGHT = PAGE_HEIGHT - (PAGE_MARGIN * 2);
}
