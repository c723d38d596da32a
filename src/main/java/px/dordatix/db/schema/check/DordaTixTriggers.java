package px.dordatix.db.schema.check;

import com.dordatix.desktop.db2.schema.DbTriggers;

public class DordaTixTriggers {

    // Tables whose changes are written to SYNC_LOG for the server push
    public static final String[] SYNC_TABLES = {
        "SUNDRY_MASTER", "INV_CATEGORY", "INVENTORY", "INVENTORY_STOCKS", "INV_VOUCHER_MASTER", "INV_VOUCHER_ITEM",
        "LEDGERS", "LEDGER_ACCOUNT", "AC_VOUCHER"
    };

    /**
     * A table left out of SYNC_TABLES gets no trigger, so its changes never reach SYNC_LOG.
     */
    public void check() {
        for (String table : SYNC_TABLES) {
            new DbTriggers(table).create();
        }
    }

}
