/*
 * Holds completion callbacks that differ only in payload: none, a boolean, a long id or an int row
 * count.
 */
package com.dordatix.desktop.db2.query;

public class OnUpdate {

    public interface OnExecute {

        public void success();
    }

    public interface OnExecuteOK {

        public void success(boolean isSuccess);
    }

    public interface OnExecuteID {

        public void success(long id);
    }

    public interface OnExecuteRow {

        public void success(int rows);
    }

}
