/*
 * Callback with one no-argument run method, used by TField's Enter bindings.
 */
package uiAction.focus;

public interface OnEnter {
	public void run();
}
