/*
 * Loads and stores the local software user record in the SOFT_USER table, following the same
 * pattern as the company access class. Each call gets a new SQLiteDb connection and uses SQL from
 * SQLiteQuery. Resources are held in shared instance fields, and errors are printed rather than
 * thrown.
 */
package com.dordatix.desktop.conf;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class SQLiteDb__SoftUser implements SQLiteQuery {

    public SQLiteDb__SoftUser() {

    }

    /**
     * Reads only the first SOFT_USER row into a new SQLiteSoftUser and prints its id. With no row,
     * or on a query error, the object is returned with no values set.
     */
    public SQLiteSoftUser loadSoftUser() {
        SQLiteSoftUser usr = new SQLiteSoftUser();
        try {
            conn = new SQLiteDb().getConnection();
            statement = conn.createStatement();
            rs = statement.executeQuery(LOAD_SOFT_USER);
            if (rs.next()) {
                usr.setId(rs.getLong("ID"));
                usr.setName(rs.getString("NAME"));
                usr.setEmail(rs.getString("EMAIL"));
                usr.setPhone(rs.getString("PHONE"));
                usr.setPassword(rs.getString("PASSWORD"));
                usr.setActivationKey(rs.getString("ACTIVATION_KEY"));
                usr.setValidTill(rs.getLong("VALID_TILL"));
                usr.setLastLogin(rs.getLong("LAST_LOGIN"));
                System.out.println("USER ID: " +  usr.getId());
            }
        } catch (SQLException ex) {
            System.out.println("ERROR: " + ex.toString());
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (statement != null) {
                    statement.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException ex) {
            }
        }
        return usr;
    }

    public boolean insert(SQLiteSoftUser usr) {
        boolean ok = false;
        String sql = INS_SOFT_USER;
        try {
            conn = new SQLiteDb().getConnection();
            conn.setAutoCommit(false);

            // Values are bound in the column order of INS_SOFT_USER, with ID first and LAST_LOGIN
            // eighth.
            stmt = conn.prepareStatement(sql);
            // INS_SOFT_USER  
            stmt.setLong(1, usr.getId());
            stmt.setString(2, usr.getName());
            stmt.setString(3, usr.getEmail());
            stmt.setString(4, usr.getPhone());
            stmt.setString(5, usr.getPassword());
            stmt.setString(6, usr.getActivationKey());
            stmt.setLong(7, usr.getValidTill());
            stmt.setLong(8, usr.getLastLogin());

            // The single row is sent as a one-element batch and then committed, and ok becomes
            // true only after the commit succeeds.
            stmt.addBatch();
            stmt.executeBatch();

            conn.commit();
            ok = true;
        } catch (SQLException ex) {
            System.out.println("" + ex.toString());
        } finally {
            try {
                conn.setAutoCommit(true);
                stmt.close();
                conn.close();
            } catch (SQLException ex) {
                System.out.println("" + ex.toString());
            }
        }
        return ok;
    }

    /**
     * Both methods reuse these fields and overwrite them on each call.
     */
    Connection conn = null;
    PreparedStatement stmt = null;
    ResultSet rs = null;
    Statement statement = null;

}
