/*
 * Loads one row into a new instance of a model class annotated with Table, matching result columns
 * to fields annotated with Fields. The constructor creates the instance, and bindParam calls build
 * a WHERE clause of AND-joined equalities. getModel or loadById then appends the table name and
 * clause to a SELECT and runs it through DbLoader. The first row's matching columns are copied
 * into the instance. The query builder is only ever appended to, so each instance serves one
 * query.
 */
package com.dordatix.desktop.db2.query;

import com.dordatix.desktop.db2.schema.Fields;
import com.dordatix.desktop.db2.schema.Table;

import java.lang.reflect.Field;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DbObjects<T> {

    T model;
    Field[] fields;
    String tableName;
    List<String> columns;
    DbLoader loader;

    public DbObjects(Class<T> klass) {
        initClass(klass);

    }

    /**
     * If the class cannot be instantiated the error is logged and model stays null, so getModel
     * and loadById then throw a NullPointerException.
     */
    private DbObjects initClass(Class<T> klass) {
        try {
            model = klass.newInstance();
        } catch (InstantiationException | IllegalAccessException ex) {
            Logger.getLogger(DbObjects.class.getName()).log(Level.SEVERE, null, ex);
            System.out.println("Error in class initializing: " + ex.toString());
        }
        return this;
    }

    public DbObjects<T> bindParam(String colum, long val) {
        // The first call adds a space and later calls add AND: bindParam("A", 1) then
        // bindParam("B", "x") gives " WHERE  A = 1 AND B = 'x'".
        cBuilder.append(paramIndex > 1 ? " AND " : " ");
        cBuilder.append(colum).append(" = ").append(val);
        paramIndex++;
        return this;
    }

    public DbObjects<T> bindParam(String colum, int val) {
        cBuilder.append(paramIndex > 1 ? " AND " : " ");
        cBuilder.append(colum).append(" = ").append(val);
        paramIndex++;
        return this;
    }

    /**
     * A null value is appended as the text null inside quotes, so it compares against 'null'
     * rather than an SQL NULL.
     */
    public DbObjects<T> bindParam(String colum, String val) {
        // quotes are doubled so the value cannot end the SQL string literal
        String escaped = val == null ? null : val.replace("'", "''");
        cBuilder.append(paramIndex > 1 ? " AND " : " ");
        cBuilder.append(colum).append(" = ").append("'").append(escaped).append("'");
        paramIndex++;
        return this;
    }

    public T getModel() {

        tableName = model.getClass().getAnnotation(Table.class).tableName();
        fields = model.getClass().getDeclaredFields();
        qBuilder.append(tableName).append(cBuilder);
        load();

        return model;
    }

    public T loadById(long _id) {

        tableName = model.getClass().getAnnotation(Table.class).tableName();
        fields = model.getClass().getDeclaredFields();
        qBuilder.append(tableName).append(" WHERE ID = ").append(_id);
        load();

        return model;
    }

    private void load() {

        DbLoader loader = new DbLoader().setQuery(qBuilder.toString());
        System.out.println("Query: " + qBuilder.toString());
        loader.load(new OnLoad() {
            @Override
            public void result(ResultSet rs) {
                try {
                    setColumns(rs);

                    // Only the first row is read; extra rows are ignored, and an empty result
                    // leaves the instance's fields at their defaults.
                    if (rs.next()) {
                        build(rs);
                    }

                } catch (SQLException ex) {
                    Logger.getLogger(DbObjects.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        });
    }

    private void setColumns(ResultSet rs) throws SQLException {
        columns = new ArrayList<>();
        // JDBC column indexes start at 1, hence the inclusive upper bound.
        for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
            columns.add(rs.getMetaData().getColumnName(i));
        }
    }

    private void build(ResultSet rs) throws SQLException {

        for (Field f : fields) {
            if (f.isAnnotationPresent(Fields.class)) {
                String column = f.getAnnotation(Fields.class).column();

                for (String col : columns) {
                    // The match is exact and case-sensitive, so the annotation's column text must
                    // equal the name the driver reports.
                    if (column.equals(col)) {
                        setValue(f, rs, col);
                    }

                }

            }

        }

    }

    /**
     * int, double and long fields get typed setters; every other field receives getString, so a
     * field that cannot hold a String throws IllegalArgumentException, which is logged and leaves
     * that field unset.
     */
    private void setValue(Field f, ResultSet r, String col) throws SQLException {

        f.setAccessible(true);
        Class<?> type = f.getType();
        try {

            if (type == int.class) {
                f.setInt(model, r.getInt(col));
            } else if (type == double.class) {
                f.setDouble(model, r.getDouble(col));
            } else if (type == long.class) {
                f.setLong(model, r.getLong(col));
            } else {
                f.set(model, r.getString(col));
            }
        } catch (IllegalArgumentException | IllegalAccessException ex) {
            Logger.getLogger(DbObjects.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * These start as SELECT * FROM and WHERE; getModel joins them with the table name between.
     */
    StringBuilder qBuilder = new StringBuilder("SELECT * FROM ");
    StringBuilder cBuilder = new StringBuilder(" WHERE ");
    int paramIndex = 1;

}
