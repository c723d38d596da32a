/*
 * Creates the SOFT_USER and COMPANY_DETAIL tables in the local SQLite database when they are
 * absent, each through a fresh SQLiteDb. Running checkDb again leaves existing tables and their
 * rows as they are.
 */
package com.dordatix.desktop.conf;

public class SQLiteDbCheck {
    public void checkDb(){
        new SQLiteDb().createTables("SOFT_USER", Q_SoftUser());
        new SQLiteDb().createTables("COMPANY_DETAIL", Q_CompanyDetail());
    }
    
    private String Q_CompanyDetail(){
        // Has eleven columns. Because ID is declared INTEGER PRIMARY KEY, SQLite uses it as the
        // row id and assigns it when an insert leaves it out.
        return " CREATE TABLE COMPANY_DETAIL(  "
                + "ID INTEGER PRIMARY KEY ,  "
                + "SOFT_USER_ID INTEGER,  "
                + "COMPANY_NAME TEXT,  "
                + "IS_DEFAULT TEXT,  "
                + "DATA_LOCATION TEXT,  "
                + "HOST TEXT,  "
                + "LOCAL_BACKUP_DIRECTORY TEXT,  "
                + "FISCAL_YEAR TEXT,  "
                + "DEFAULT_CURRENCY TEXT,  "
                + "DATE_FORMAT TEXT,  "
                + "USE_LOGIN TEXT  "
                + ")";
    }
    private String Q_SoftUser(){
        return " CREATE TABLE SOFT_USER(  "
                + "ID INTEGER PRIMARY KEY,  "
                + "NAME TEXT,  "
                + "EMAIL TEXT,  "
                + "PHONE TEXT,  "
                + "PASSWORD TEXT,  "
                + "ACTIVATION_KEY TEXT,  "
                + "VALID_TILL INTEGER,  "
                + "LAST_LOGIN INTEGER "
                + ") ";
    }
}
