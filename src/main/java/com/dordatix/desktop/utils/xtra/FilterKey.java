/*
 * Holds a numeric key with its display value and an active flag, all set by the constructor and
 * changeable through setters.
 */
package com.dordatix.desktop.utils.xtra;

public class FilterKey {

    public FilterKey(long key, String val, boolean active) {
        this.key = key;
        this.val = val;
        this.active = active;
    }

    /**
     * The constructor, the only one declared, always overwrites these defaults.
     */
    private long key = 0;
    private String val = "";
    private boolean active = true;

    public void setKey(long key) {
        this.key = key;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public long getKey() {
        return key;
    }

    public String getVal() {
        return val;
    }

    public boolean isActive() {
        return active;
    }

}
