package px.dordatix.db.schema.sync.logs;

import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.desktop.db2.query.ResultToMap;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

// Reads the SYNC_LOG rows the triggers write (DONE 0 = waiting for the server) and the rows they point at
public class SyncLoader {

    /**
     * This is the pending count that Sync_Up shows as sync status before each send.
     */
    public int getRowCount() {
        return new DbLoader()
                .setQuery("SELECT COUNT(*) AS TOTAL FROM SYNC_LOG WHERE DONE = 0")
                .getCount();
    }

    // Oldest first: ID, GEN_ID, OPERATION, TABLE_NAME
    public ArrayList<Map<String, Object>> getPending(int limit) {
        ArrayList<Map<String, Object>> list = new ArrayList<>();
        // The limit caps one batch; Sync_Up asks again until nothing is left.
        new DbLoader()
                .setQuery("SELECT ID, GEN_ID, OPERATION, TABLE_NAME FROM SYNC_LOG WHERE DONE = 0 ORDER BY ID FETCH FIRST " + limit + " ROWS ONLY")
                .load(rs -> {
                    try {
                        while (rs.next()) {
                            Map<String, Object> log = new HashMap<>();
                            log.put("ID", rs.getLong("ID"));
                            // GEN_ID is the id of the changed row in TABLE_NAME.
                            log.put("GEN_ID", rs.getLong("GEN_ID"));
                            log.put("OPERATION", rs.getInt("OPERATION"));
                            log.put("TABLE_NAME", rs.getString("TABLE_NAME"));
                            list.add(log);
                        }
                    } catch (SQLException ex) {
                        // Rows read before the error are still returned, so the batch can come
                        // back short.
                        System.out.println("Error: " + ex.toString());
                    }
                });
        return list;
    }

    // The logged row as it is now; empty when it has been deleted
    public Map<String, Object> getRow(String tableName, long id) {
        // The keys are the table's column names; Sync_Up copies all of them into the pushed
        // document.
        Map<String, Object> row = new HashMap<>();
        new DbLoader()
                .setQuery("SELECT * FROM " + tableName + " WHERE ID = ?")
                .bindParam(id)
                .load(rs -> row.putAll(new ResultToMap(rs).getRow()));
        return row;
    }

}
