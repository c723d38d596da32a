/*
 * Reads and adds rows of LEDGER_GROUPS. list gives id and name pairs, and withCount adds each
 * group's parent name and its number of active ledgers. nameExists compares names without regard
 * to case, and add inserts a trimmed name under a parent. On a read error the error is printed and
 * the rows read so far are returned.
 */
package px.accounts.v3.db.ledger;

import com.dordatix.desktop.db2.query.AutoIncrement;
import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.desktop.db2.query.DbUpdater;
import com.dordatix.desktop.utils.xtra.KeyValue;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

// Rows of LEDGER_GROUPS: the default groups and the ones the user adds under them
public class LedgerGroups {

    public ArrayList<KeyValue> list() {
        ArrayList<KeyValue> list = new ArrayList<>();
        // Ordered by name, unlike withCount, which orders by id.
        new DbLoader().setQuery("SELECT ID, GROUP_NAME FROM LEDGER_GROUPS ORDER BY GROUP_NAME").load(rs -> {
            try {
                while (rs.next()) {
                    list.add(new KeyValue(rs.getLong(1), rs.getString(2)));
                }
            } catch (SQLException ex) {
                System.out.println("Error: " + ex.toString());
            }
        });
        return list;
    }

    // {id, group name, parent group name, number of ledgers}
    public ArrayList<Object[]> withCount() {
        ArrayList<Object[]> list = new ArrayList<>();
        // The subquery counts only active ledgers placed directly in the group, not those in
        // groups beneath it. The LEFT OUTER JOIN keeps top groups, whose null parent name becomes
        // "".
        String q = "SELECT G.ID, G.GROUP_NAME, P.GROUP_NAME, (SELECT COUNT(*) FROM LEDGERS L WHERE L.CHILD_GROUP_ID = G.ID AND L.IS_ACTIVE = 'Y') "
                + "FROM LEDGER_GROUPS G LEFT OUTER JOIN LEDGER_GROUPS P ON P.ID = G.PARENT_ID ORDER BY G.ID";
        new DbLoader().setQuery(q).load(rs -> {
            try {
                while (rs.next()) {
                    String parent = rs.getString(3);
                    list.add(new Object[]{rs.getLong(1), rs.getString(2), parent == null ? "" : parent, rs.getInt(4)});
                }
            } catch (SQLException ex) {
                System.out.println("Error: " + ex.toString());
            }
        });
        return list;
    }

    public boolean nameExists(String name) {
        // The parameter is trimmed and upper-cased and compared with UPPER(GROUP_NAME), so " cash
        // " matches a stored "Cash"; add stores names trimmed in the same way.
        return new DbLoader().setQuery("SELECT COUNT(*) AS TOTAL FROM LEDGER_GROUPS WHERE UPPER(GROUP_NAME) = ?")
                .bindParam(name.trim().toUpperCase()).getCount() > 0;
    }

    /**
     * Takes a new id from AutoIncrement and returns the result of insert; the name is not checked
     * for duplicates here.
     */
    public int add(String name, long parentId) {
        Map cols = new HashMap();
        cols.put("ID", AutoIncrement.get().getId());
        cols.put("GROUP_NAME", name.trim());
        cols.put("PARENT_ID", parentId);
        return new DbUpdater().insert("LEDGER_GROUPS", cols);
    }

}
