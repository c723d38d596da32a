/*
 * Reads and writes company configuration rows in the COMPANY_DETAIL table of the local SQLite
 * database, and pushes a chosen company into the static settings on Application. Each method opens
 * its own connection from a new SQLiteDb and runs one statement built from the SQL constants
 * inherited through SQLiteQuery. It then closes its resources in a finally block. The connection,
 * statement and result set live in instance fields that every method shares, so calls on one
 * instance are expected to run one at a time. Failures are printed to standard output and turned
 * into an empty result or a false return rather than thrown. A typical start-up path is
 * getDefaultCompany followed by setAppData.
 */
package com.dordatix.desktop.conf;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class SQLiteDb__Company implements SQLiteQuery {

    public SQLiteDb__Company() {

    }

    /**
     * Returns the first row whose IS_DEFAULT is the text YES, copied column by column into a new
     * SQLiteCompany. If no row is marked, or the query fails, the object comes back as
     * constructed, with no column values set, and callers cannot tell these two cases apart. When
     * several rows are marked YES, the order in which SQLite returns them decides which one is
     * used.
     */
    public SQLiteCompany getDefaultCompany() {
        SQLiteCompany comp = new SQLiteCompany();
        try {
            conn = new SQLiteDb().getConnection();
            statement = conn.createStatement();
            rs = statement.executeQuery(LOAD_DEFAULT_COMPANY);
            if (rs.next()) {
                comp.setId(rs.getLong("ID"));
                comp.setSoftUserId(rs.getLong("SOFT_USER_ID"));
                comp.setCompanyName(rs.getString("COMPANY_NAME"));
                comp.setIsDefault(rs.getString("IS_DEFAULT"));
                comp.setDataLocation(rs.getString("DATA_LOCATION"));
                comp.setHost(rs.getString("HOST"));
                comp.setLocalBackupDirectory(rs.getString("LOCAL_BACKUP_DIRECTORY"));
                comp.setFiscalYear(rs.getString("FISCAL_YEAR"));
                comp.setDefaultCurrency(rs.getString("DEFAULT_CURRENCY"));
                comp.setDateFormat(rs.getString("DATE_FORMAT"));
                comp.setUseLogin(rs.getString("USE_LOGIN"));
            }
        } catch (SQLException ex) {
            System.out.println("ERROR: " + ex.toString());
        } finally {
            // Null checks skip resources that were never assigned, and closing runs in the reverse
            // order of opening. A failure while closing is ignored, so whatever was loaded is
            // still returned.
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
        return comp;
    }

    /**
     * Loads every COMPANY_DETAIL row in the order SQLite returns them, making one new
     * SQLiteCompany per row with the same column mapping as getDefaultCompany. An empty table
     * gives an empty list, and a failure midway returns the rows read before it.
     */
    public ArrayList<SQLiteCompany> getCompanyList() {
        ArrayList<SQLiteCompany> list = new ArrayList<>();
        try {
            conn = new SQLiteDb().getConnection();
            statement = conn.createStatement();
            rs = statement.executeQuery(LOAD_COMPANY);
            while (rs.next()) {
                SQLiteCompany comp = new SQLiteCompany();
                comp.setId(rs.getLong("ID"));
                comp.setSoftUserId(rs.getLong("SOFT_USER_ID"));
                comp.setCompanyName(rs.getString("COMPANY_NAME"));
                comp.setIsDefault(rs.getString("IS_DEFAULT"));
                comp.setDataLocation(rs.getString("DATA_LOCATION"));
                comp.setHost(rs.getString("HOST"));
                comp.setLocalBackupDirectory(rs.getString("LOCAL_BACKUP_DIRECTORY"));
                comp.setFiscalYear(rs.getString("FISCAL_YEAR"));
                comp.setDefaultCurrency(rs.getString("DEFAULT_CURRENCY"));
                comp.setDateFormat(rs.getString("DATE_FORMAT"));
                comp.setUseLogin(rs.getString("USE_LOGIN"));
                list.add(comp);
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

        return list;
    }

    /**
     * Copies the company's settings into Application's static fields, where the rest of the
     * program reads them. The soft user id and the default flag are not copied. The argument must
     * not be null, since every line dereferences it.
     */
    public void setAppData(SQLiteCompany cd) {
        Application.COMPANY_ID = cd.getId();
        Application.COMPANY_NAME = cd.getCompanyName();
        Application.DATA_LOCATION = cd.getDataLocation();
        Application.DATABASE_HOST = cd.getHost();
        Application.LOCAL_BACKUP_DIRECTORY = cd.getLocalBackupDirectory();
        Application.FISCAL_YEAR = cd.getFiscalYear();
        Application.DEFAULT_CURRENCY = cd.getDefaultCurrency();
        Application.DATE_FORMAT = cd.getDateFormat();
        Application.USE_LOGIN = cd.getUseLogin();
    }

    /**
     * Adds one company row inside a manual transaction and returns true only after the commit
     * succeeds. IS_DEFAULT is always written as YES, whatever the object holds, and other rows
     * keep their own flag unless Update_Default__TO_NO or Update_Default__TO_YES is called.
     */
    public boolean Insert(SQLiteCompany comp) {
        boolean ok = false;
        String sql = INSERT_COMPANY;
        try {
            conn = new SQLiteDb().getConnection();
            conn.setAutoCommit(false);

            stmt = conn.prepareStatement(sql);
            // Indexes follow the column order of INSERT_COMPANY, from ID at 1 to USE_LOGIN at 11.
            stmt.setLong(1, comp.getId());
            stmt.setLong(2, comp.getSoftUserId());
            stmt.setString(3, comp.getCompanyName());
            stmt.setString(4, "YES");
            stmt.setString(5, comp.getDataLocation());
            stmt.setString(6, comp.getHost());
            stmt.setString(7, comp.getLocalBackupDirectory());
            stmt.setString(8, comp.getFiscalYear());
            stmt.setString(9, comp.getDefaultCurrency());
            stmt.setString(10, comp.getDateFormat());
            stmt.setString(11, comp.getUseLogin());

            stmt.executeUpdate();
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
     * Clears the default flag on every company, because UPDATE_IS_DEFAULT_NO has no WHERE clause.
     * Returns whether SQLiteDb.update reported at least one changed row, so an empty table gives
     * false.
     */
    public boolean Update_Default__TO_NO() {
        String query = UPDATE_IS_DEFAULT_NO;
        int rows = new SQLiteDb().update(query);
        return rows > 0;
    }

    /**
     * Makes companyId the only default in two steps. First every row is set to NO through a
     * separate connection, and then the row with this id is set to YES in its own transaction. The
     * first step's result is ignored, and true means the second statement committed, even when no
     * row has that id.
     */
    public boolean Update_Default__TO_YES(long companyId) {
        Update_Default__TO_NO();
        boolean ok = false;
        String sql = UPDATE_IS_DEFAULT_YES;
        try {
            conn = new SQLiteDb().getConnection();
            conn.setAutoCommit(false);

            stmt = conn.prepareStatement(sql);
            stmt.setLong(1, companyId);

            stmt.executeUpdate();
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
     * True when at least one row has the given ID; a query failure also yields false.
     */
    public boolean CompanyExists(long CompanyId) {
        boolean ok = false;
        String sql = LOAD_COMPANY_BY_ID;
        try {
            conn = new SQLiteDb().getConnection();
            stmt = conn.prepareStatement(sql);
            stmt.setLong(1, CompanyId);
            rs = stmt.executeQuery();
            if (rs.next()) {
                ok = true;
            }
        } catch (SQLException ex) {
            System.out.println("" + ex.toString());
        } finally {
            try {
                stmt.close();
                conn.close();
            } catch (SQLException ex) {
                System.out.println("" + ex.toString());
            }
        }
        return ok;
    }

    /**
     * Renames one company and logs the new name; true means the statement committed, not that a
     * row matched.
     */
    public boolean updateCompany(long companyId, String CompanyName) {
        boolean ok = false;
        String sql = UPDATE_COMPANY_NAME;
        try {
            conn = new SQLiteDb().getConnection();
            conn.setAutoCommit(false);

            stmt = conn.prepareStatement(sql);
            stmt.setString(1, CompanyName);
            stmt.setLong(2, companyId);
            stmt.executeUpdate();
            conn.commit();
            ok = true;
            System.out.println("Config updated: " + CompanyName);
        } catch (SQLException ex) {
            System.out.println("" + ex.toString());
        } finally {
            try {
                stmt.close();
                conn.close();
            } catch (SQLException ex) {
                System.out.println("" + ex.toString());
            }
        }
        return ok;
    }

    /**
     * Rewrites the storage, host, backup, fiscal year, currency, date format and login settings of
     * the row matching comp's id. The name, soft user id and default flag are left unchanged. The
     * id is bound eighth because its placeholder sits in the WHERE clause after the seven SET
     * columns.
     */
    public boolean update(SQLiteCompany comp) {
        boolean ok = false;
        String sql = UPDATE_COMPANY;
        try {
            conn = new SQLiteDb().getConnection();
            conn.setAutoCommit(false);

            stmt = conn.prepareStatement(sql);
            stmt.setString(1, comp.getDataLocation());
            stmt.setString(2, comp.getHost());
            stmt.setString(3, comp.getLocalBackupDirectory());
            stmt.setString(4, comp.getFiscalYear());
            stmt.setString(5, comp.getDefaultCurrency());
            stmt.setString(6, comp.getDateFormat());
            stmt.setString(7, comp.getUseLogin());
            stmt.setLong(8, comp.getId());

            stmt.executeUpdate();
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
     * Changes only FISCAL_YEAR for one company, binding the value first and the id second to match
     * UPDATE_FISCAL_YEAR.
     */
    public boolean updateFiscalYear(String fiscalYear, long companyId) {
        boolean ok = false;
        String sql = UPDATE_FISCAL_YEAR;
        try {
            conn = new SQLiteDb().getConnection();
            conn.setAutoCommit(false);

            stmt = conn.prepareStatement(sql);
            stmt.setString(1, fiscalYear);
            stmt.setLong(2, companyId);

            stmt.executeUpdate();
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
     * Each call overwrites these with its own resources and closes them at the end, but does not
     * reset them to null.
     */
    Connection conn = null;
    PreparedStatement stmt = null;
    ResultSet rs = null;
    Statement statement = null;
}
