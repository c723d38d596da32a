/*
 * Column names of the STATUTORY table as string constants, each with its SQL type; a tax has a
 * name, a rate defaulting to 0 and an active flag defaulting to 'Y'.
 */
package px.dordatix.db.schema.tables;

import com.dordatix.desktop.db2.schema.DataType;
import com.dordatix.desktop.db2.schema.Table;

@Table(tableName = "STATUTORY")
public interface T_Statutory {

    @DataType(type = "BIGINT PRIMARY KEY")
    public String ID = "ID";

    @DataType(type = "VARCHAR(60)")
    public String TAX_NAME = "TAX_NAME";

    @DataType(type = "DOUBLE DEFAULT 0")
    public String TAX_RATE = "TAX_RATE";

    @DataType(type = "VARCHAR(1) DEFAULT 'Y'")
    public String IS_ACTIVE = "IS_ACTIVE";
}
