/*
 * Writes to the database through JDBC in two ways. The one-shot methods (insert, update, save, the
 * table-and-map forms, delete and runQuery) each open a new DbConnection and have StatementBuilder
 * prepare the statement. Each runs it with auto-commit off, commits, or rolls back on
 * SQLException, then closes up, returning the affected row count or 0 on failure. The staged way
 * is: setQuery prepares a statement on a fresh connection, bindParam calls fill its ? slots in
 * order, and execute runs and commits it. The index, conn and stmt fields carry state between the
 * staged calls, so one instance handles one staged statement.
 */
package com.dordatix.desktop.db2.query;

import com.dordatix.desktop.db2.conn.DbConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DbUpdater<T> {

    /**
     * Auto-commit is switched off here so that execute's commit ends the transaction; a failed
     * prepare is only printed.
     */
    public DbUpdater setQuery(String query) {
        try {
            this.query = query;
            conn = new DbConnection().db();
            conn.setAutoCommit(false);
            stmt = conn.prepareStatement(query);
        } catch (SQLException ex) {
            System.out.println("Error in preparing statement: " + ex.toString());
        }
        return this;
    }

    /**
     * affectedRows is reset first so that a failure returns 0 rather than an earlier count.
     */
    public int insert(T object) {
        affectedRows = 0;
        conn = new DbConnection().db();
        StatementBuilder stmtB = new StatementBuilder<T>(object).init(conn);
        stmtB.buildInsert();
        try {
            conn.setAutoCommit(false);
            affectedRows += stmtB.getStatement().executeUpdate();
            conn.commit();
        } catch (SQLException ex) {
            rollback();
            System.out.println("Error: " + ex.toString());
        } finally {
            closeResource();
        }
        return affectedRows;
    }

    public int update(T object) {
        affectedRows = 0;
        conn = new DbConnection().db();
        StatementBuilder stmtB = new StatementBuilder<T>(object).init(conn);
        stmtB.buildUpdate();
        try {
            conn.setAutoCommit(false);
            affectedRows += stmtB.getStatement().executeUpdate();
            conn.commit();
        } catch (SQLException ex) {
            rollback();
            System.out.println("Error: " + ex.toString());
        } finally {
            closeResource();
        }
        System.out.println("Row updated: " + affectedRows);
        return affectedRows;
    }

    /**
     * Works as an upsert: the update runs first, and a count of zero, whether no row matched or
     * the update failed, falls through to an insert.
     */
    public int save(T object) {
        int rows = update(object);
        if (rows == 0) {
            rows = insert(object);
        }
        return rows;
    }

    public int insert(ArrayList<T> objects) {

        return affectedRows;

    }

    /**
     * Marks a row rather than removing it: for example ("ITEM", 7, "N") sets IS_ACTIVE to N on the
     * ITEM row whose ID is 7.
     */
    public int delete(String tableName, long id, String isActive) {

        Map cols = new HashMap();
        Map prms = new HashMap();

        cols.put("IS_ACTIVE", isActive);
        prms.put("ID", id);

        return update(tableName, cols, prms);

    }

    public int insert(String tableName, Map cols) {
        affectedRows = 0;
        conn = new DbConnection().db();
        StatementBuilder stmtB = new StatementBuilder<T>().init(conn);
        stmtB.buildInsert(tableName, cols);

        try {
            conn.setAutoCommit(false);
            affectedRows += stmtB.getStatement().executeUpdate();
            conn.commit();
        } catch (SQLException ex) {
            rollback();
            System.out.println("Error: " + ex.toString());
        } finally {
            closeResource();
        }

        return affectedRows;
    }

    public int update(String tableName, Map cols, Map params) {
        affectedRows = 0;
        conn = new DbConnection().db();
        StatementBuilder stmtB = new StatementBuilder<T>().init(conn);
        stmtB.buildUpdate(tableName, cols, params);
        try {
            conn.setAutoCommit(false);
            affectedRows += stmtB.getStatement().executeUpdate();
            conn.commit();
        } catch (SQLException ex) {
            rollback();
            System.out.println("Error: " + ex.toString());
        } finally {
            closeResource();
        }

        return affectedRows;
    }

    public int runQuery(String query) {
        affectedRows = 0;
        conn = new DbConnection().db();
        StatementBuilder stmtB = new StatementBuilder<T>().init(conn);
        stmtB.buildSQL(query);
        try {
            conn.setAutoCommit(false);
            affectedRows += stmtB.getStatement().executeUpdate();
            conn.commit();
        } catch (SQLException ex) {
            rollback();
            System.out.println("Error: " + ex.toString());
        } finally {
            closeResource();
        }

        return affectedRows;
    }

    /**
     * index is bumped before use because JDBC parameters are numbered from 1: the first bindParam
     * fills slot 1, the second slot 2.
     */
    public DbUpdater bindParam(int value) {
        try {
            index++;
            stmt.setInt(index, value);
        } catch (SQLException ex) {
            Logger.getLogger(DbLoader.class.getName()).log(Level.SEVERE, null, ex);
        }
        return this;
    }

    public DbUpdater bindParam(String value) {
        try {
            index++;
            stmt.setString(index, value);
        } catch (SQLException ex) {
            Logger.getLogger(DbLoader.class.getName()).log(Level.SEVERE, null, ex);
        }
        return this;
    }

    /**
     * Each element takes the next slot, so binding DbQuery's column values and then its condition
     * values lines them up with its placeholders.
     */
    public DbUpdater bindParam(List<Object> lst) {
        try {
            for (int i = 0; i < lst.size(); i++) {
                index++;

                stmt.setObject(index, lst.get(i));
            }
        } catch (SQLException ex) {
            Logger.getLogger(DbLoader.class.getName()).log(Level.SEVERE, null, ex);
        }
        return this;
    }

    public DbUpdater bindParam(long value) {
        try {
            index++;
            stmt.setLong(index, value);
        } catch (SQLException ex) {
            Logger.getLogger(DbLoader.class.getName()).log(Level.SEVERE, null, ex);
        }
        return this;
    }

    public DbUpdater bindParam(double value) {
        try {
            index++;
            stmt.setDouble(index, value);
        } catch (SQLException ex) {
            Logger.getLogger(DbLoader.class.getName()).log(Level.SEVERE, null, ex);
        }
        return this;
    }

    /**
     * Relies on setQuery having run, since it uses the connection and statement prepared there;
     * resources are closed whatever the outcome.
     */
    public int execute() {
        affectedRows = 0;
        try {
            affectedRows = stmt.executeUpdate();
            conn.commit();
        } catch (SQLException ex) {
            rollback();
            System.out.println("Error: " + ex.toString());
        } finally {
            closeResource();
        }
        return affectedRows;
    }

    /**
     * Auto-commit is restored before the connection closes, so the connection is not handed back
     * in manual-commit mode.
     */
    private void closeResource() {
        try {
            conn.setAutoCommit(true);
            if (stmt != null) {
                stmt.close();
            }
            if (conn != null) {
                conn.close();
            }
        } catch (SQLException ex) {
            System.out.println("Error Closing Resources: " + ex.toString());
        }
    }

    /**
     * A rollback failure is logged and swallowed so that the caller still prints the original
     * error.
     */
    private void rollback() {
        try {
            conn.rollback();
        } catch (SQLException ex) {
            Logger.getLogger(DbUpdater.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public int getAffectedRows() {
        return affectedRows;
    }

    /**
     * Holds the count from the last operation, read back by getAffectedRows.
     */
    int affectedRows = 0;
    int index = 0;
    String query = "";
    Connection conn;
    PreparedStatement stmt;
    PreparedStatement[] stmtListf;
    List<Class> klasList = new ArrayList<>();
    Class klazz;
    T object;

}
