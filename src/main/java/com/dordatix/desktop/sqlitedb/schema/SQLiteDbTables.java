package com.dordatix.desktop.sqlitedb.schema;

import com.dordatix.desktop.db2.schema.DataType;
import com.dordatix.desktop.db2.schema.DbTables;
import com.dordatix.desktop.db2.schema.Table;
import com.dordatix.desktop.sqlitedb.query.SQLiteUpdater;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds tables from annotated interfaces or from Derby table details.
 */
public class SQLiteDbTables {

    /**
     * Create table if not exists
     *
     * @param klass Interface which holds table name and columns as public static
     */
    public void createTable(Class klass) {

        // klass must carry @Table; otherwise table is null and the next line throws.
        Table table = (Table) klass.getAnnotation(Table.class);
        String tName = table.tableName();

        StringBuilder buildr = new StringBuilder("CREATE TABLE IF NOT EXISTS " + tName + " ( ");
        Map tMap = new HashMap<>();

        //Get columns from interface fields
        Field[] fields = klass.getFields();

        // Count annotated fields to know which column is the last one
        int columnCount = 0;
        // The annotated fields are counted first so that " ) " follows the last annotated column.
        // With none, the statement is never closed.
        for (Field f : fields) {
            if (f.isAnnotationPresent(DataType.class)) {
                columnCount++;
            }
        }

        int fcount = 0;
        for (Field f : fields) {

            //Select only fields with annotations
            if (f.isAnnotationPresent(DataType.class)) {

                fcount++;
                // The column is the field name, not the field's string value.
                String col = f.getName();
                String dType = f.getAnnotation(DataType.class).type();

                // Get SQLite compatible type
                String sqlite = getSqliteDataType(dType);
                buildr.append(col).append(" ").append(sqlite);

                // Add comma if not last column
                buildr.append(columnCount == fcount ? " ) " : ", ");
                // Keeps the unmapped annotation type, which checkColumns uses when adding columns.
                tMap.put(col, dType);

            }

        }

        // Create if not exists
        createIfNotExists(buildr.toString());
        // Adds columns that the interface gained after the table was first created.
        new SQLiteDbColumns(tName).checkColumns(tMap);

    }

    /**
     * Execute a table creation query
     */
    private void createIfNotExists(String query) {
        SQLiteUpdater sql = new SQLiteUpdater<>();
        sql.setQuery(query);
        sql.executeRow();
    }

    /**
     * Create table if not exists from a map of column names and types
     *
     * @param tableName name of the table
     * @param map {colname, type}
     * @return always true
     */
    public boolean createIfNotExists(String tableName, Map map) {

        // Column order follows map iteration, not declaration order.
        List<String> cols = new ArrayList<>(map.keySet());

        //Create Table
        StringBuilder buildr = new StringBuilder("CREATE TABLE IF NOT EXISTS " + tableName + " ( ");

        for (int i = 0; i < cols.size(); i++) {
            // An empty map appends nothing, so the statement lacks its closing parenthesis.
            buildr.append(cols.get(i)).append(" ").append(map.get(cols.get(i))).append(i < cols.size() - 1 ? ", " : " ) ");
        }

        String query = buildr.toString();

        createIfNotExists(query);

        return true;
    }

    public void createFromDerby(String tableName) {
        Map columns = new HashMap<>();
        DbTables db = new DbTables<>();
        ArrayList<String[]> list = db.getTableDetail(tableName);
        list.stream()
                .forEach(row -> columns.put(row[0], getSqliteDataType(row[1])));

        createIfNotExists(tableName, columns);
    }

    /**
     * Substring match on the lower-cased type. A null type throws. Anything unmatched becomes
     * TEXT.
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
