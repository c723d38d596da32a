/*
 * Builds the text of an INSERT statement with one ? placeholder per column; the table and column
 * names are inserted as given.
 */
package com.dordatix.desktop.db2.query;

import java.util.List;

public class QueryBuilder {

    // INSERT INTO table ( A , B ) VALUES ( ? , ? )
    public String getIQuery(String tableName, List<String> columns) {
        StringBuilder builder = new StringBuilder();
        builder.append("INSERT INTO ").append(tableName).append(" ( ")
                .append(String.join(" , ", columns)).append(" ) VALUES ( ");
        // Every placeholder except the last gets a trailing comma, so columns A and B give "VALUES
        // (  ? ,  ?  ) ".
        for (int i = 0; i < columns.size(); i++) {
            builder.append(i < columns.size() - 1 ? " ? , " : " ? ");
        }
        return builder.append(" ) ").toString();
    }

}
