/*
 * Callback that TableKeysAction runs when its bound table key fires.
 */
package uiAction.table;

public interface OnTableKey {
   public void run();
}
