/*
 * Declares GODOWNS, with an id, a name of up to 100 characters and an active flag defaulting to
 * 'Y'; Default_Data seeds id 1 as Main Location.
 */
package px.dordatix.db.schema.tables;

import com.dordatix.desktop.db2.schema.DataType;
import com.dordatix.desktop.db2.schema.Table;

@Table(tableName = "GODOWNS")
public interface T_Godowns {

    @DataType(type = "BIGINT PRIMARY KEY")
    public String ID = "ID";

    @DataType(type = "VARCHAR(100)")
    public String GODOWN_NAME = "GODOWN_NAME";

    @DataType(type = "VARCHAR(1) DEFAULT 'Y'")
    public String IS_ACTIVE = "IS_ACTIVE";
}
