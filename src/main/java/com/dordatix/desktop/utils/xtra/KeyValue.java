package com.dordatix.desktop.utils.xtra;

// Id and label of a combo-box item; the box shows the label
public class KeyValue {

    public KeyValue(long key, String value) {
        this.key = key;
        this.value = value;
    }

    private final long key;
    private final String value;

    /**
     * The id; the label is only reachable through toString.
     */
    public long getLong() {
        return key;
    }

    @Override
    public String toString() {
        return value;
    }

}
