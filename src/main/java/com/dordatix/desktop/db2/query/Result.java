/*
 * Maps JDBC rows onto model objects by reflection, matching public methods annotated with Column
 * to result-set column names. The order of calls is: construct with a class, which creates a model
 * through its no-arg constructor; setResult records the column names; build collects the annotated
 * methods whose name matches a column; then getModel reads one row or getList reads all remaining
 * rows. The model, column list, setter list and ResultSet are shared instance state, so each step
 * relies on the one before it.
 */
package com.dordatix.desktop.db2.query;

import com.dordatix.desktop.db2.schema.Column;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Result<T> {

    public Result() {
        this.setters = new ArrayList<>();
    }

    public Result(Class<T> klass) {
        try {
            this.setters = new ArrayList<>();
            // The class needs an accessible no-arg constructor; if it has none, the error is
            // logged and model stays null.
            model = klass.newInstance();
        } catch (InstantiationException | IllegalAccessException ex) {
            Logger.getLogger(Result.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public Result(Class<T> klass, ResultSet rs) {
        try {
            this.setters = new ArrayList<>();
            model = klass.newInstance();
            // Column names are read at once, so build can be called right after this constructor.
            setResult(rs);
        } catch (InstantiationException | IllegalAccessException ex) {
            Logger.getLogger(Result.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public Result setResult(ResultSet rs) {
        this.rs = rs;
        this.columns = new ArrayList<>();
        try {
            // JDBC column indices start at 1, so a query selecting id and name makes columns [id,
            // name]; on a SQLException it keeps only the names read so far.
            for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                columns.add(rs.getMetaData().getColumnName(i));
            }
        } catch (SQLException ex) {
            System.out.println("Error: " + ex.toString());
        }
        return this;
    }

    public Result build() {

        Method[] mthds = model.getClass().getMethods();

        // Names are compared with String.equals, which is case-sensitive, and a method is added
        // once for each column that matches its annotation.
        for (Method m : mthds) {
            if (m.isAnnotationPresent(Column.class)) {
                for (String col : columns) {
                    Column annotation = m.getAnnotation(Column.class);
                    if (annotation.name().equals(col)) {
                        setters.add(m);
                    }
                }
            }
        }
        return this;
    }

    /**
     * Only the next row is read. With no row left, the model comes back as the constructor made
     * it, with no setters applied, and after an error the partly filled model is returned.
     */
    public T getModel() {
        try {
            if (rs.next()) {
                for (Method method : setters) {
                    Column col = method.getAnnotation(Column.class);
                    model = parse(method, model, rs, col.name());
                }
            }

        } catch (SQLException | IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
            System.out.println("Error: " + ex.toString());
        }

        return model;

    }

    public ArrayList<T> getList() {
        ArrayList<T> list = new ArrayList<>();
        try {
            while (rs.next()) {
                // A new instance per row keeps the list entries distinct; it is made from the
                // runtime class of the current model, so that class needs a no-arg constructor.
                model = (T) model.getClass().newInstance();
                for (Method method : setters) {
                    Column col = method.getAnnotation(Column.class);
                    model = parse(method, model, rs, col.name());
                }
                list.add(model);
            }

        } catch (SQLException | InstantiationException | IllegalAccessException | IllegalArgumentException ex) {
            System.out.println("Error: " + ex.toString());
        } catch (InvocationTargetException ex) {
            Logger.getLogger(Result.class.getName()).log(Level.SEVERE, null, ex);
        }

        return list;
    }

    /**
     * Calls one annotated method on the model with the column value converted to the method's
     * first parameter type, and returns that same model.
     */
    private T parse(Method method, T model, ResultSet r, String col) throws IllegalAccessException, SQLException, IllegalArgumentException, InvocationTargetException {

        // SQL NULL skips the call, so the model field keeps its current value, which for a
        // primitive is its default.
        if (r.getObject(col) == null) {
            return model;
        }
        // Only int, double, long and BigDecimal are matched exactly; any other parameter type gets
        // getString, so a boxed Integer or a Date parameter makes invoke throw
        // IllegalArgumentException.
        Class<?> type = method.getParameterTypes()[0];
        if (type == int.class) {
            method.invoke(model, r.getInt(col));
        } else if (type == double.class) {
            method.invoke(model, r.getDouble(col));
        } else if (type == long.class) {
            method.invoke(model, r.getLong(col));
        } else if (type == BigDecimal.class) {
            method.invoke(model, r.getBigDecimal(col));
        } else {
            method.invoke(model, r.getString(col));
        }
        return model;
    }

    public List<Method> getSetters() {
        return setters;
    }

    /**
     * Holds the current target object; getList replaces it for each row.
     */
    private T model;
    private DatabaseMetaData dmd;
    List<String> columns;
    private List<Method> setters;
    private ResultSet rs;
}
