/*
 * Callback that TableColumnController invokes after saving column show flags.
 */
package px.ui25.table;

public interface TableColObserver {

    public abstract void onColChange();
}
