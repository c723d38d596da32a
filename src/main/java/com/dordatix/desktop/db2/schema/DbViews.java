/*
 * Manages one view named by viewName, plus a bulk drop of all views in schema APP. exists looks
 * the name up through JDBC metadata, create runs a caller-supplied statement and drop issues DROP
 * VIEW. dropViewIfExists and recreateView chain these steps. Every operation opens its own
 * connection from DbConnection and closes it in finally, and the handle fields are reassigned by
 * each call. dropAllViews uses viewName as its loop cursor, so afterwards the instance names the
 * last view it handled.
 */
package com.dordatix.desktop.db2.schema;

import com.dordatix.desktop.db2.conn.DbConnection;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class DbViews {

    String viewName = "";

    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;

    /**
     * Leaves viewName empty, which suits dropAllViews and getViewList since both ignore the
     * initial name.
     */
    public DbViews() {
    }

    public DbViews(String viewName) {
        this.viewName = viewName;
    }

    /**
     * getTables is called with null schema and types and the name as a pattern, so a base table of
     * that name also counts as found. An SQLException yields false.
     */
    public boolean exists() {

        System.out.println("Checking View: " + viewName + "...");
        boolean found = false;
        try {
            conn = new DbConnection().db();
            md = conn.getMetaData();
            rs = md.getTables(null, null, viewName, null);
            if (rs.next()) {
                found = true;
                System.out.print(viewName + " Exists.");
            } else {
                found = false;
                System.out.print("Not found... Will be created.");
            }
        } catch (SQLException e) {
        } finally {
            try {
                rs.close();
                conn.close();
            } catch (SQLException e) {
            }
        }
        return found;
    }

    /**
     * query must be the full CREATE VIEW statement, and viewName only appears in the message.
     * Returns false after printing any SQLException.
     */
    public boolean create(String query) {
        boolean success = false;
        try {
            conn = new DbConnection().db();
            stmt = conn.prepareStatement(query);
            stmt.executeUpdate();
            System.out.println(viewName + " Created.");
            success = true;
        } catch (SQLException ex) {
            System.out.println(ex);
        } finally {
            try {
                stmt.close();
                conn.close();
            } catch (SQLException e) {
            }
        }
        return success;
    }

    /**
     * create runs even when the drop fails, and its own result is discarded.
     */
    public void recreateView(String query) {
        dropViewIfExists();
        create(query);
    }

    public boolean drop() {
        boolean success = false;
        String query = "DROP VIEW " + viewName + " ";

        try {
            conn = new DbConnection().db();
            stmt = conn.prepareStatement(query);
            stmt.executeUpdate();
            System.out.println(viewName + " Dropped.");
            success = true;
        } catch (SQLException ex) {
            System.out.println(ex);
        } finally {
            try {
                stmt.close();
                conn.close();
            } catch (SQLException e) {
            }
        }
        return success;
    }

    /**
     * Returns true when nothing matched, otherwise drop's result.
     */
    public boolean dropViewIfExists() {
        if (exists()) {
            return drop();
        }
        return true;
    }

    /**
     * With 5 views and 2 left after a pass, 2 < 5 and the list is non-empty, so it recurses. A
     * pass with no progress, or an empty list, ends it. viewName is overwritten for each view.
     */
    public void dropAllViews() {

        System.out.println("Removing views..");
        List<String> views = getViewList();

        for (String view : views) {
            viewName = view;
            dropViewIfExists();
        }

        int before = views.size();
        views = getViewList();
        if (!views.isEmpty() && views.size() < before) {
            dropAllViews();
        }

    }

    /**
     * Lists views in schema APP. On SQLException it prints the error and returns the rows read so
     * far.
     */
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
            } catch (SQLException e) {
            }
        }

        return tList;
    }

}
