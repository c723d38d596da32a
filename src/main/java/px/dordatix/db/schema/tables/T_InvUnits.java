/*
 * Declares INV_UNITS, a list of unit names; Default_Data seeds ids 1 to 10, from NOS through SET.
 */
package px.dordatix.db.schema.tables;

import com.dordatix.desktop.db2.schema.DataType;
import com.dordatix.desktop.db2.schema.Table;

@Table(tableName = "INV_UNITS")
public interface T_InvUnits {

    @DataType(type = "BIGINT PRIMARY KEY")
    public String ID = "ID";

    @DataType(type = "VARCHAR(20)")
    public String UNIT = "UNIT";
}
