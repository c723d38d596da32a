/*
 * Creates a SQLite table from a class annotated with @Table. createTable reads the table name and
 * turns each public field carrying @DataType into a column definition. It then passes the finished
 * CREATE TABLE IF NOT EXISTS statement to createIfNotExists, which runs it through SQLiteUpdater.
 */
package com.dordatix.desktop.sqlitedb.schema;

import com.dordatix.desktop.db2.schema.DataType;
import com.dordatix.desktop.db2.schema.Table;
import com.dordatix.desktop.sqlitedb.query.SQLiteUpdater;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class SQLiteDbTables {

    public SQLiteDbTables(){}
    
    public void createTable(Class kls) {

        Table table = (Table) kls.getAnnotation(Table.class);
        String tName = table.tableName();
        StringBuilder buildr = new StringBuilder("CREATE TABLE IF NOT EXISTS " + tName + " ( ");
        Map<String, String> tMap = new HashMap();
        int fcount = 0;
        Field[] fields = kls.getFields();
        for (Field f : fields) {
            if (f.isAnnotationPresent(DataType.class)) {
                fcount += 1;
                // The column name is the Java field name, not the field's value; in T_AppCompany
                // the two are spelled alike, e.g. field SL_NO yields column SL_NO.
                String col = f.getName();
                String dType = f.getAnnotation(DataType.class).type();
                String sqlite = getSqliteDataType(dType);
                buildr.append(col).append(" ").append(sqlite);
                // The closing parenthesis is appended once the count of annotated fields reaches
                // the total number of public fields, so every public field of kls is expected to
                // carry @DataType.
                buildr.append(fields.length == fcount ? " ) " : ", ");
                tMap.put(col, dType);
            }
        }
        createIfNotExists(buildr.toString());
    }
    
     private void createIfNotExists(String query) {
        SQLiteUpdater sql = new SQLiteUpdater<>();
        sql.setQuery(query);
        sql.executeRow();
    }

    /**
     * Matches the declared type by lower-cased substring: BIGINT gives INTEGER, DECIMAL(10,2)
     * gives DOUBLE, and VARCHAR(300) falls through to TEXT.
     */
    private String getSqliteDataType(String derbyDatatype) {
        if (derbyDatatype.toLowerCase().contains("bigint")) {
            return "INTEGER";
        } else if (derbyDatatype.toLowerCase().contains("integer")) {
            return "INTEGER";
        } else if (derbyDatatype.toLowerCase().contains("decimal")) {
            return "DOUBLE";
        } else if (derbyDatatype.toLowerCase().contains("double")) {
            return "DOUBLE";
        }
        return "TEXT";
    }
}
