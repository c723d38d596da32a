/*
 * Holder for a callback with separate exists and notExists branches.
 */
package com.dordatix.desktop.db2.query;

public class OnResult {

    public interface OnExists {

        public void exists();

        public void notExists();
    }

}
