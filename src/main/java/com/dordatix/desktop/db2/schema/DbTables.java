/*
 * Builds and maintains Derby tables and views in the APP schema. createTable turns an annotated
 * class into a CREATE TABLE, then adds missing columns, rebuilds indexes and compresses the table;
 * the other methods drop, create, rename, list and describe tables and views. Every method opens a
 * fresh connection but keeps it and its statement or result set in the shared instance fields,
 * closing them in its own finally block, so calls on one instance must not overlap. SQL errors are
 * printed and turned into false or empty results.
 */
package com.dordatix.desktop.db2.schema;

import com.dordatix.desktop.db2.conn.DbConnection;
import com.dordatix.desktop.db2.query.DbUpdater;

import java.lang.reflect.Field;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DbTables<T> {

    /**
     * Shared by all methods below; each call overwrites them, so they only hold the objects of the
     * latest call.
     */
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
    ResultSetMetaData rsmd = null;
    T obj;

    public void createTable(Class klass) {
        Table table = (Table) klass.getAnnotation(Table.class);
        String tName = table.tableName();
        StringBuilder buildr = new StringBuilder("CREATE TABLE " + tName + " ( ");
        Map tMap = new HashMap();
        Field[] fields = klass.getFields();
        int fcount = 0;
        for (Field f : fields) {
            if (f.isAnnotationPresent(DataType.class)) {
                fcount++;
                String col = f.getName();
                String dType = f.getAnnotation(DataType.class).type();
                buildr.append(col).append(" ").append(dType);
                buildr.append(", ");
                tMap.put(col, dType);
            }
        }
        // Replace the trailing separator of the last column with the closing bracket
        if (fcount > 0) {
            buildr.setLength(buildr.length() - 2);
            buildr.append(" ) ");
        }
        System.out.println("--------------------------------------");
        System.out.println(buildr.toString());
        System.out.println("--------------------------------------");
        createIfNotExists(tName, buildr.toString());
        // On a table created just now every column already exists; on an older table this adds the
        // fields introduced since.
        new DbColumns(tName).checkColumns(tMap);
        new DbIndex().createIndex(klass);
        compress(tName);
    }

    private boolean createIfNotExists(String tableName, String query) {
        if (TableCreated(tableName)) {
            return false;
        }
        DbUpdater updater = new DbUpdater().setQuery(query);
        updater.execute();
        return true;
    }

    /**
     * Passes the name unchanged as a metadata pattern with no type filter, so views match as well
     * as tables, which the view methods below rely on.
     */
    public boolean TableCreated(String TableName) {
        System.out.println("Checking " + TableName + "...");
        boolean found = false;
        try {
            conn = new DbConnection().db();
            md = conn.getMetaData();
            rs = md.getTables(null, null, TableName, null);
            if (rs.next()) {
                found = true;
                System.out.print(TableName + " Exists.");
            } else {
                found = false;
                System.out.print("Not found... Will be created.");
            }
        } catch (SQLException e) {
        } finally {
            try {
                rs.close();
                conn.close();
            } catch (SQLException ex) {
            }
        }
        return found;
    }

    /**
     * query is run as given, so it must be the full CREATE VIEW statement; viewName only drives
     * the drop and the message.
     */
    public void recreateView(String viewName, String query) {
        DropViewIfExists(viewName);
        CreateTable(viewName, query);
    }

    /**
     * Returns false and prints the error when Derby rejects the drop.
     */
    public boolean DropView(String TableName) {
        boolean success = false;
        String query = " DROP VIEW " + TableName + " ";
        try {
            conn = new DbConnection().db();
            stmtt = conn.createStatement();
            stmtt.executeUpdate(query);
            System.out.println(TableName + " Dropped.");
            success = true;
        } catch (SQLException ex) {
            System.out.println(ex);
        } finally {
            try {
                stmtt.close();
                conn.close();
            } catch (SQLException ex) {
            }
        }
        return success;
    }

    public boolean DropViewIfExists(String TableName) {
        if (TableCreated(TableName)) {
            return DropView(TableName);
        }
        return true;
    }

    public boolean DropTable(String TableName) {
        boolean success = false;
        String query = " DROP TABLE " + TableName + " ";
        try {
            conn = new DbConnection().db();
            stmtt = conn.createStatement();
            stmtt.executeUpdate(query);
            System.out.println(TableName + " Dropped.");
            success = true;
        } catch (SQLException ex) {
            System.out.println(ex);
        } finally {
            try {
                stmtt.close();
                conn.close();
            } catch (SQLException ex) {
            }
        }
        return success;
    }

    public boolean DropTableIfExists(String TableName) {
        if (TableCreated(TableName)) {
            return DropTable(TableName);
        }
        return true;
    }

    /**
     * Runs any DDL text given in query; TableName serves only the printed message.
     */
    public boolean CreateTable(String TableName, String query) {
        boolean success = false;

        try {
            conn = new DbConnection().db();
            stmtt = conn.createStatement();
            stmtt.executeUpdate(query);
            System.out.println(TableName + " Created.");
            success = true;
        } catch (SQLException ex) {
            System.out.println(ex);
        } finally {
            try {
                stmtt.close();
                conn.close();
            } catch (SQLException ex) {
            }
        }
        return success;
    }

    /**
     * The old name is qualified with the APP schema while the new one is not, since RENAME TABLE
     * takes a bare new name.
     */
    public boolean renameTable(String OldTable, String newTable) {
        boolean success = false;
        String query = "RENAME TABLE APP." + OldTable + " TO " + newTable;
        try {
            conn = new DbConnection().db();
            stmtt = conn.createStatement();
            stmtt.executeUpdate(query);
            System.out.println(newTable + " Created.");
            success = true;
        } catch (SQLException ex) {
            System.out.println(ex);
        } finally {
            try {
                stmtt.close();
                conn.close();
            } catch (SQLException ex) {
            }
        }
        return success;
    }

    public List<String> getTableList() {
        List<String> tList = new ArrayList<>();
        // Reads the Derby system catalogs directly: TABLETYPE T selects user tables and V in the
        // view query selects views, both limited to the APP schema. Names come back as stored, in
        // upper case for unquoted identifiers.
        String query = "SELECT ST.TABLENAME FROM SYS.SYSTABLES ST  LEFT OUTER JOIN SYS.SYSSCHEMAS SS ON ST.SCHEMAID = SS.SCHEMAID WHERE SS.SCHEMANAME = 'APP' AND ST.TABLETYPE = 'T' ";

        try {
            conn = new DbConnection().db();
            stmt = conn.prepareStatement(query);
            rs = stmt.executeQuery();
            while (rs.next()) {
                tList.add(rs.getString(1));
            }
        } catch (SQLException ex) {
            System.out.println(ex);
        } finally {
            try {
                stmt.close();
                rs.close();
                conn.close();
            } catch (SQLException ex) {
            }
        }
        return tList;
    }

    /**
     * Dropping in list order can fail for a view that another view still uses. So after each pass
     * the list is read again, and another pass runs while views remain and the last pass removed
     * at least one. With V2 built on V1 and the order V1, V2: V1 fails, V2 goes, the count falls
     * from 2 to 1, and the second pass removes V1. A pass that removes nothing ends the recursion.
     */
    public void dropAllViews() {
        System.out.println("Removing views..");
        List<String> views = getViewList();
        for (String view : views) {
            DropViewIfExists(view);
        }
        int before = views.size();
        views = getViewList();
        if (!views.isEmpty() && views.size() < before) {
            dropAllViews();
        }
    }

    public List<String> getViewList() {
        List<String> tList = new ArrayList<>();
        String query = "SELECT ST.TABLENAME FROM SYS.SYSTABLES ST  LEFT OUTER JOIN SYS.SYSSCHEMAS SS ON ST.SCHEMAID = SS.SCHEMAID WHERE SS.SCHEMANAME = 'APP' AND ST.TABLETYPE = 'V' ";

        try {
            conn = new DbConnection().db();
            stmt = conn.prepareStatement(query);
            rs = stmt.executeQuery();
            while (rs.next()) {
                tList.add(rs.getString(1));
            }
        } catch (SQLException ex) {
            System.out.println(ex);
        } finally {
            try {
                stmt.close();
                rs.close();
                conn.close();
            } catch (SQLException ex) {
            }
        }
        return tList;
    }

    /**
     * The SELECT is only prepared, never executed; the prepared statement's metadata describes the
     * columns. Each entry holds the name, type name and display size as text, such as NAME,
     * VARCHAR, 50. An error leaves the list empty.
     */
    public ArrayList<String[]> getTableDetail(String tableName) {

        String query = "SELECT * FROM " + tableName + " FETCH FIRST 1 ROW ONLY";
        ArrayList<String[]> colList = new ArrayList<>();
        try {
            conn = new DbConnection().db();
            stmt = conn.prepareStatement(query);
            rsmd = stmt.getMetaData();
            int columnCount = rsmd.getColumnCount();
            for (int i = 1; i <= columnCount; i++) {
                String str[] = {rsmd.getColumnName(i), rsmd.getColumnTypeName(i), "" + rsmd.getColumnDisplaySize(i)};
                colList.add(str);
            }
        } catch (SQLException ex) {
            System.out.println("Error in loading values: " + ex.toString());
        } finally {
            try {
                stmt.close();
                // no result set is opened here, so it may not exist yet
                if (rs != null) {
                    rs.close();
                }
                conn.close();
            } catch (SQLException ex) {
            }
        }
        return colList;
    }

    // Reclaims unused space of the table through Derby's compress procedure
    public void compress(String tableName) {
        CallableStatement callable = null;

        try {
            conn = new DbConnection().db();
            // The arguments are the schema, the table name and a non-zero sequential flag, which
            // makes Derby rebuild the table and its indexes one at a time, using less memory.
            callable = conn.prepareCall("CALL SYSCS_UTIL.SYSCS_COMPRESS_TABLE(?, ?, ?)");
            callable.setString(1, "APP");
            callable.setString(2, tableName);
            callable.setShort(3, (short) 1);
            callable.execute();

        } catch (SQLException ex) {
            System.out.println(ex);
        }
        try {
            callable.close();
            conn.close();
        } catch (SQLException ex) {
        }
    }
}
