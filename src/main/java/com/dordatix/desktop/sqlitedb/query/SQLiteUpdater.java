/*
 * Writes to the database in three ways. An annotated model can be inserted or updated through
 * SQLiteBuilder. A single statement can be prepared by setQuery, filled by bindParam and run by
 * executeRow or executeAndGetId. A batch can be queued by addQuery and run under one commit by
 * executeAll or executeRows. Every run ends in closeResource, which resets auto-commit and closes
 * the statement and the constructor's connection, so an instance serves one execution. Errors are
 * printed or logged rather than thrown, and callers see them only as 0 or an unchanged count.
 */
package com.dordatix.desktop.sqlitedb.query;

import com.dordatix.desktop.db2.query.DbQuery;
import com.dordatix.desktop.db2.query.OnUpdate;
import com.dordatix.desktop.sqlitedb.conn.SQLiteDb;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SQLiteUpdater<T> {

    /**
     * Takes its one connection here. Because closeResource closes it, later calls on this same
     * instance would use a closed connection.
     */
    public SQLiteUpdater() {
        this.conn = SQLiteDb.get().getConnection();
    }

    /**
     * Runs the model's INSERT in its own transaction. On a SQLException it rolls back and returns
     * affectedRows unchanged; on a fresh instance that is 0, since counts are added rather than
     * replaced.
     */
    public int insert(T object) {
        SQLiteBuilder stmtB = new SQLiteBuilder(object).init(conn);
        stmtB.buildInsert();

        try {
            // Auto-commit is turned off so that the commit or rollback below decides the outcome;
            // closeResource turns it back on.
            conn.setAutoCommit(false);
            this.affectedRows += stmtB.getStatement().executeUpdate();
            conn.commit();
        } catch (SQLException ex) {
            rollback();
            System.out.println("Error: " + ex.toString());
        } finally {
            closeResource();
        }
        System.out.println("Row updated: " + affectedRows);
        return this.affectedRows;
    }

    public int update(T object) {
        SQLiteBuilder stmtB = new SQLiteBuilder(object).init(conn);
        stmtB.buildUpdate();
        try {
            conn.setAutoCommit(false);
            this.affectedRows += stmtB.getStatement().executeUpdate();
            conn.commit();
        } catch (SQLException ex) {
            rollback();
            System.out.println("Error: " + ex.toString());
        } finally {
            closeResource();
        }
        System.out.println("Row updated: " + affectedRows);
        return this.affectedRows;
    }

    /**
     * Queues a statement built by DbQuery from cols and param, binding column values and then
     * parameter values from position 1. A prepare failure is kept in prepareError, and executeAll
     * then runs none of the queued statements.
     */
    public void addQuery(String tableName, Map cols, Map param) {
        try {

            DbQuery dbQ = new DbQuery(tableName).build(cols, param);
            queries.add(dbQ.getQuery());

            int paramIndex = 1;
            PreparedStatement pStmt = conn.prepareStatement(dbQ.getQuery());

            for (Object obj : dbQ.getColumnValues()) {
                pStmt.setObject(paramIndex, obj);
                paramIndex++;
            }
            for (Object obj : dbQ.getParamValues()) {
                pStmt.setObject(paramIndex, obj);
                paramIndex++;
            }
            stmtList.add(pStmt);

        } catch (SQLException ex) {
            prepareError = ex;
            System.out.println("Error in preparing statement: " + ex.toString());
        }
    }

    /**
     * Works like the overload above but without parameter values, so only the column values are
     * bound.
     */
    public void addQuery(String tableName, Map cols) {
        try {
            DbQuery dbQ = new DbQuery(tableName).build(cols);
            queries.add(dbQ.getQuery());

            int paramIndex = 1;
            PreparedStatement pStmt = conn.prepareStatement(dbQ.getQuery());

            for (Object obj : dbQ.getColumnValues()) {
                pStmt.setObject(paramIndex, obj);
                paramIndex++;
            }

            stmtList.add(pStmt);

        } catch (SQLException ex) {
            prepareError = ex;
            System.out.println("Error in preparing statement: " + ex.toString());
        }
    }

    /**
     * Prepares with RETURN_GENERATED_KEYS so that executeAndGetId can read the new row's key. On
     * failure the error is only printed, and stmt keeps whatever it held before.
     */
    public void setQuery(String tableName, Map cols, boolean returnAI) {

        try {
            DbQuery dbQ = new DbQuery(tableName).build(cols);
            queries.add(dbQ.getQuery());

            int paramIndex = 1;
            this.stmt = conn.prepareStatement(dbQ.getQuery(), Statement.RETURN_GENERATED_KEYS);

            for (Object obj : dbQ.getColumnValues()) {
                stmt.setObject(paramIndex, obj);
                paramIndex++;
            }
        } catch (SQLException ex) {
            System.out.println("Error in preparing statement: " + ex.toString());
        }
    }

    public void setQuery(String tableName, Map cols) {

        try {
            DbQuery dbQ = new DbQuery(tableName).build(cols);
            queries.add(dbQ.getQuery());

            int paramIndex = 1;
            this.stmt = conn.prepareStatement(dbQ.getQuery());

            for (Object obj : dbQ.getColumnValues()) {
                stmt.setObject(paramIndex, obj);
                paramIndex++;
            }
        } catch (SQLException ex) {
            System.out.println("Error in preparing statement: " + ex.toString());
        }
    }

    /**
     * Binds column values first, then parameter values, continuing the same position count.
     */
    public void setQuery(String tableName, Map cols, Map prms) {

        try {

            DbQuery dbQ = new DbQuery(tableName).build(cols, prms);
            queries.add(dbQ.getQuery());

            int paramIndex = 1;
            this.stmt = conn.prepareStatement(dbQ.getQuery());

            for (Object obj : dbQ.getColumnValues()) {
                stmt.setObject(paramIndex, obj);
                paramIndex++;
            }
            for (Object obj : dbQ.getParamValues()) {
                stmt.setObject(paramIndex, obj);
                paramIndex++;
            }

        } catch (SQLException ex) {
            System.out.println("Error in preparing statement: " + ex.toString());
        }
    }

    /**
     * Prepares raw SQL whose ? placeholders are then filled by bindParam calls in order; the
     * returned instance allows chaining.
     */
    public SQLiteUpdater setQuery(String query) {
        try {
            this.stmt = conn.prepareStatement(query);
        } catch (SQLException ex) {
            Logger.getLogger(SQLiteUpdater.class.getName()).log(Level.SEVERE, null, ex);
        }
        return this;
    }

    public SQLiteUpdater setQuery(String query, boolean returnGeneratedId) {
        try {

            this.stmt = conn.prepareStatement(query, Statement.RETURN_GENERATED_KEYS);
        } catch (SQLException ex) {
            Logger.getLogger(SQLiteUpdater.class.getName()).log(Level.SEVERE, null, ex);
        }
        return this;
    }

    /**
     * index is incremented before use, so the first bindParam fills position 1. For example,
     * setQuery(sql).bindParam("a").bindParam(5) binds "a" at 1 and 5 at 2.
     */
    public SQLiteUpdater bindParam(int value) {
        try {
            index++;
            stmt.setInt(index, value);
        } catch (SQLException ex) {
            Logger.getLogger(SQLiteUpdater.class.getName()).log(Level.SEVERE, null, ex);
        }
        return this;
    }

    public SQLiteUpdater bindParam(String value) {
        try {
            index++;
            stmt.setString(index, value);
        } catch (SQLException ex) {
            Logger.getLogger(SQLiteUpdater.class.getName()).log(Level.SEVERE, null, ex);
        }
        return this;
    }

    /**
     * Binds each list element at the next positions in list order. For example, a three-element
     * list after one earlier bind fills positions 2, 3 and 4.
     */
    public SQLiteUpdater bindParam(List<Object> lst) {
        try {

            for (int i = 0; i < lst.size(); i++) {
                index++;
                stmt.setObject(index, lst.get(i));
            }
        } catch (SQLException ex) {
            Logger.getLogger(SQLiteUpdater.class.getName()).log(Level.SEVERE, null, ex);
        }
        return this;
    }

    public SQLiteUpdater bindParam(long value) {
        try {
            index++;
            stmt.setLong(index, value);
        } catch (SQLException ex) {
            Logger.getLogger(SQLiteUpdater.class.getName()).log(Level.SEVERE, null, ex);
        }
        return this;
    }

    public SQLiteUpdater bindParam(double value) {
        try {
            index++;
            stmt.setDouble(index, value);
        } catch (SQLException ex) {
            Logger.getLogger(SQLiteUpdater.class.getName()).log(Level.SEVERE, null, ex);
        }
        return this;
    }

    /**
     * Runs the single prepared statement, commits and closes everything. On a SQLException it
     * prints the error and returns the previous affectedRows.
     */
    public synchronized int executeRow() {
        try {

            this.affectedRows = stmt.executeUpdate();
            conn.commit();
            System.out.println("" + affectedRows + " Rows affected");
        } catch (SQLException ex) {
            System.out.println("Error in Query: " + IQuery + " / " + UQuery);
            System.out.println("Error: " + ex.toString());
        } finally {
            closeResource();
        }
        return affectedRows;
    }

    /**
     * AIId is reset first, so 0 comes back when the statement fails or yields no key. Otherwise
     * the result is the first column of the first generated-key row, which requires a statement
     * prepared with RETURN_GENERATED_KEYS.
     */
    public synchronized long executeAndGetId() {
        this.AIId = 0;
        try {
            this.affectedRows = stmt.executeUpdate();
            conn.commit();
            this.rs = stmt.getGeneratedKeys();
            if (rs.next()) {
                this.AIId = rs.getLong(1);
            }
            System.out.println("" + affectedRows + " Rows affected");
        } catch (SQLException ex) {
            System.out.println("Error in Query: " + IQuery + " / " + UQuery);
            System.out.println("Error: " + ex.toString());
        } finally {
            closeResource();
        }
        return AIId;
    }

    public synchronized void executeAll() {
        executeAll((rows) -> {
            System.out.println(rows + " Executed.");
        });
    }

    /**
     * The callback stores the batch total in affectedRows. If the batch fails, the callback never
     * runs and the earlier value is returned.
     */
    public synchronized int executeRows() {
        executeAll((rows) -> {
            this.affectedRows = rows;
            System.out.println(rows + " Executed.");
        });
        return affectedRows;
    }

    /**
     * Rethrowing prepareError first means that one statement which failed to prepare cancels the
     * whole batch before anything runs. Otherwise statements run in queue order, their counts are
     * summed and one commit follows; for example, counts 2 and 1 give success(3). Any SQLException
     * rolls back and also prints the chained next exception.
     */
    public synchronized void executeAll(OnUpdate.OnExecuteRow onUpdate) {
        try {
            if (prepareError != null) {
                throw prepareError;
            }
            int row = 0;
            for (PreparedStatement pst : stmtList) {
                int executed = pst.executeUpdate();
                row += executed;
            }

            conn.commit();

            onUpdate.success(row);

        } catch (SQLException ex) {
            rollback();

            System.out.println("Error: " + ex.toString());
            if (ex.getNextException() != null) {
                System.out.println("Error: " + ex.getNextException().toString());
            }

        } finally {
            closeResource();
        }
    }

    /**
     * Auto-commit is restored first, then each non-null statement, the result set and the
     * connection are closed. All of this sits in one try, so a failure is printed and skips the
     * closes after it.
     */
    private void closeResource() {
        try {
            conn.setAutoCommit(true);
            if (null != stmt) {
                stmt.close();
            }
            if (null != logStmt) {
                logStmt.close();
            }
            if (null != rs) {
                rs.close();
            }
            if (null != conn) {
                conn.close();
            }
        } catch (SQLException ex) {
            System.out.println("Error Closing Resources: " + ex.toString());
        }
    }

    /**
     * Undoes the open transaction; a failure to roll back is only logged.
     */
    private void rollback() {
        try {
            conn.rollback();
        } catch (SQLException ex) {
            Logger.getLogger(SQLiteUpdater.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public int getAffectedRows() {
        return this.affectedRows;
    }

    String tableName = "";
    String IQuery = "";
    String UQuery = "";

    List<Object> params;
    Map tColumns;
    Map tParams;
    /**
     * Last position filled by bindParam; 0 means nothing has been bound yet.
     */
    int index = 0;
    int affectedRows;
    long AIId = 0;

    Connection conn;
    PreparedStatement stmt;
    PreparedStatement logStmt;

    /**
     * Batch filled by addQuery and run by executeAll in insertion order.
     */
    List<PreparedStatement> stmtList = new ArrayList<>();
    List<String> queries = new ArrayList<>();
    ResultSet rs;

    boolean createLog;
    /**
     * Holds the latest addQuery prepare failure; a non-null value makes executeAll abort the
     * batch.
     */
    SQLException prepareError;

    T t;

}
