/*
 * Column names of the SUNDRY_MASTER table as string constants with their SQL types; each row is a
 * named entry of a kind held in MASTER_TYPE.
 */
package px.dordatix.db.schema.tables;

import com.dordatix.desktop.db2.schema.DataType;
import com.dordatix.desktop.db2.schema.Index;
import com.dordatix.desktop.db2.schema.Table;

@Table(tableName = "SUNDRY_MASTER")
public interface T_SundryMaster {

    @DataType(type = "BIGINT PRIMARY KEY")
    public String ID = "ID";

    /**
     * MASTER_TYPE is the only indexed column here.
     */
    @Index
    @DataType(type = "VARCHAR(30)")
    public String MASTER_TYPE = "MASTER_TYPE";

    @DataType(type = "VARCHAR(150)")
    public String MASTER_NAME = "MASTER_NAME";

    @DataType(type = "VARCHAR(1) DEFAULT 'Y'")
    public String IS_ACTIVE = "IS_ACTIVE";
}
