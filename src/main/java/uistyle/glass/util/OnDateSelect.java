/*
 * Callback that receives a selected date as a long time value.
 */
package uistyle.glass.util;

public interface OnDateSelect {
    void onDateSet(long time);
}
