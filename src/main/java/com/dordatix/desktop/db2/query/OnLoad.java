/*
 * Callback interface that hands a JDBC ResultSet to its implementer.
 */
package com.dordatix.desktop.db2.query;

import java.sql.ResultSet;

public interface OnLoad {

    public void result(ResultSet rs);

}
