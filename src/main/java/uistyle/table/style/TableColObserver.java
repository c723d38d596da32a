/*
 * Single no-argument callback used to signal that table columns changed.
 */
package uistyle.table.style;

public interface TableColObserver {
    void onColChange();
}
