/*
 * Builds a parameterised INSERT or UPDATE and turns it into a bound PreparedStatement. With a
 * model, the table and column values come by reflection over @Table, @Fields and @Identity; the
 * map overloads take them from caller maps instead. The expected order is construct, init with a
 * connection, one build call, then getStatement. getStatement binds the SET or insert values first
 * and the WHERE values after them, which matches the placeholder order in the built text.
 */
package com.dordatix.desktop.sqlitedb.query;

import com.dordatix.desktop.db2.schema.Fields;
import com.dordatix.desktop.db2.schema.Identity;
import com.dordatix.desktop.db2.schema.Table;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SQLiteBuilder<T> {

    public SQLiteBuilder() {

    }

    /**
     * Remembers the model and its runtime class. The no-arg constructor leaves both null, so only
     * the map overloads and buildSQL work with it.
     */
    public SQLiteBuilder(T mdl) {
        this.model = mdl;
        this.klass = model.getClass();
    }

    public SQLiteBuilder init(Connection conn) {
        this.conn = conn;
        return this;
    }

    /**
     * Generates Query with Column and Value based on Annotation/Model Class
     */
    public void buildInsert() {
        // getDeclaredFields returns only fields declared on the model's own class, so annotated
        // fields in a superclass are not written.
        this.fields = klass.getDeclaredFields();
        buildMap();
        setIQuery(true);
    }

    public void buildUpdate() {
        this.fields = klass.getDeclaredFields();
        buildMap();
        setUQuery();
    }

    /**
     * Generates Query with Column and Values
     */
    public void buildInsert(String tableName, Map cols) {
        this.tableName = tableName;
        this.iCols = cols;
        setIQuery(false);
    }

    /**
     * Every entry of cols becomes a SET column, and every entry of prms becomes a WHERE condition
     * joined with AND.
     */
    public void buildUpdate(String tableName, Map cols, Map prms) {
        this.tableName = tableName;
        this.uCols = cols;
        this.uParms = prms;
        setUQuery();
    }

    /**
     * Builds query with SQL
     */
    public void buildSQL(String query) {
        this.query = query;
    }

    private void setIQuery(boolean withAnnotation) {
        columns = new ArrayList<>();
        values = new ArrayList<>();
        // Keys and values come from the same unmodified map, so they line up by position, in the
        // map's iteration order rather than field declaration order.
        columns = new ArrayList<>(iCols.keySet());
        values = new ArrayList<>(iCols.values());

        StringBuilder builder = new StringBuilder();

        tableName = withAnnotation
                ? this.model.getClass().getAnnotation(Table.class).tableName() : tableName;

        // Example: cols {A=1, B=2} in that order on table T gives "INSERT INTO T ( A , B ) VALUES
        // (  ? ,  ?  ) ".
        builder.append("INSERT INTO ").append(tableName).append(" ( ");
        for (int i = 0; i < columns.size(); i++) {
            builder.append(i < columns.size() - 1 ? columns.get(i) + " , " : columns.get(i));
        }
        builder.append(" ) VALUES ( ");
        for (int i = 0; i < columns.size(); i++) {
            builder.append(i < columns.size() - 1 ? " ? , " : " ? ");
        }
        builder.append(" ) ");
        query = builder.toString();
        System.out.println("query : " + query);
    }

    private void setUQuery() {
        columns = new ArrayList<>();
        params = new ArrayList<>();
        values = new ArrayList<>();
        paramVal = new ArrayList<>();

        columns = new ArrayList<>(uCols.keySet());
        values = new ArrayList<>(uCols.values());

        params = new ArrayList<>(uParms.keySet());
        paramVal = new ArrayList<>(uParms.values());

        StringBuilder builder = new StringBuilder();
        // Example: SET map {NAME=x} and WHERE map {ID=5} on table T give "UPDATE T SET NAME = ?
        // WHERE ID = ? ", and the values are bound as x then 5.
        builder.append("UPDATE ").append(tableName).append(" SET ");
        for (int i = 0; i < columns.size(); i++) {
            builder.append(i < columns.size() - 1 ? columns.get(i) + " = ? , " : columns.get(i) + " = ? ");
        }
        builder.append(" WHERE ");
        for (int i = 0; i < params.size(); i++) {
            builder.append(i == params.size() - 1 ? params.get(i) + " = ? " : params.get(i) + " = ? AND ");
        }
        query = builder.toString();
    }

    private void buildMap() {

        this.iCols = new HashMap<>();
        this.uCols = new HashMap<>();
        this.uParms = new HashMap<>();

        this.tableName = this.model.getClass().getAnnotation(Table.class).tableName();

        String identityCol = "ID";
        Field identity = null;

        for (Field f : fields) {
            if (f.isAnnotationPresent(Fields.class)) {
                iCols.put(f.getAnnotation(Fields.class).column(), varValue(f));

                // the identity column goes to the WHERE clause, all others to SET
                if (f.isAnnotationPresent(Identity.class)) {
                    identity = f;
                    identityCol = f.getAnnotation(Fields.class).column();
                    uParms.put(identityCol, varValue(f));
                } else {
                    uCols.put(f.getAnnotation(Fields.class).column(), varValue(f));
                }
            }
        }
    }

    /**
     * Binds the column values, then the WHERE values, at consecutive 1-based positions. On a
     * SQLException it only prints the error and returns what it has, which is null if preparing
     * failed.
     */
    public PreparedStatement getStatement() {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(query);
            for (Object obj : values) {
                stmt.setObject(paramIndex, obj);
                paramIndex++;
            }
            if (paramVal.size() > 0) {
                for (Object obj : paramVal) {
                    stmt.setObject(paramIndex, obj);
                    paramIndex++;
                }
            }
        } catch (SQLException ex) {
            System.out.println("Error in parparing data: " + ex.toString());
        }
        return stmt;
    }

    /**
     * setAccessible lets it read private model fields. A reflection failure is logged and yields
     * null, which is then bound as that column's value.
     */
    protected Object varValue(Field f) {
        Object obj = null;

        try {
            f.setAccessible(true);
            return f.get(model);
        } catch (IllegalArgumentException | IllegalAccessException ex) {
            Logger.getLogger(SQLiteBuilder.class.getName()).log(Level.SEVERE, null, ex);
            return obj;
        }
    }

    String query = "";

    Connection conn;
    /**
     * Next placeholder position used by getStatement. It starts at 1 and is never reset, so it
     * matches the query only on the first call.
     */
    int paramIndex = 1;

    Field[] fields;
    String tableName = "";

    List<Field> fList = new ArrayList<>();
    List<Method> getters = new ArrayList<>();
    List<String> columns = new ArrayList<>();
    List<Object> values = new ArrayList<>();

    List<String> params = new ArrayList<>();
    List<Object> paramVal = new ArrayList<>();

    Map iCols;
    Map uCols;
    Map uParms;
    Class klass;
    T model;

}
