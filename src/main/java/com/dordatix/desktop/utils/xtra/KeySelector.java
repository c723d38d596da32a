/*
 * Callback that receives the long key of a selected item.
 */
package com.dordatix.desktop.utils.xtra;

public interface KeySelector {
    public void onKeySelect(long key);
}
