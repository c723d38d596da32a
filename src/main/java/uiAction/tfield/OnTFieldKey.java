/*
 * Callback run by TFieldKeys bindings and TextToogle key listeners.
 */
package uiAction.tfield;

public interface OnTFieldKey {

    public void run();
}
