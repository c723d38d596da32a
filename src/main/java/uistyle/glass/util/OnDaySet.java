/*
 * Callback that receives a chosen whole number of days as an int.
 */
package uistyle.glass.util;

public interface OnDaySet {
    void onSet(int days);
}
