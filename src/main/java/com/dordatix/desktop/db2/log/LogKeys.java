package com.dordatix.desktop.db2.log;

// Log keys: the OPERATION the SYNC_LOG triggers write (DbTriggers)
public interface LogKeys {

    /**
     * Stored in SYNC_LOG.OPERATION and sent as log_key, so these values must match on every device
     * and on the server.
     */
    public static final int INSERT = 0;
    public static final int UPDATE = 1;
    public static final int DELETE = 2;

}
