/*
 * Constant key strings for request parameter maps; the SMS balance update posts its SQL under
 * QUERY's text.
 */
package app.http.connect;

public interface HttpParam {
    
    final static String DB_NAME = "db_name";
    final static String TABLE_NAME = "table_name";
    final static String COLUMNS = "columns";
    final static String QUERY = "query";
    final static String PARAMS = "params";
    final static String JSON = "json";
}
