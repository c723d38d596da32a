/*
 * Callback with no arguments that WinKeysAction runs when its bound key is pressed.
 */
package uiAction.win;

public interface OnWinKey {
  public void run();   
}
