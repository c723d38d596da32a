/*
 * Column names of the SYNC_LOG table as string constants with their SQL types: each row holds an
 * operation code, a table name and a GEN_ID.
 */
package px.dordatix.db.schema.tables;

import com.dordatix.desktop.db2.schema.DataType;
import com.dordatix.desktop.db2.schema.Index;
import com.dordatix.desktop.db2.schema.Table;

@Table(tableName = "SYNC_LOG")
public interface T_SyncLog {

    /**
     * The database assigns ID itself, as the column is generated always.
     */
    @DataType(type = "BIGINT GENERATED ALWAYS AS IDENTITY PRIMARY KEY")
    public String ID = "ID";

    @DataType(type = "BIGINT")
    public String GEN_ID = "GEN_ID";

    @DataType(type = "INTEGER")
    public String OPERATION = "OPERATION";

    @DataType(type = "VARCHAR(60)")
    public String TABLE_NAME = "TABLE_NAME";

    /**
     * DONE starts at 0 for a new row and is indexed.
     */
    @Index
    @DataType(type = "INTEGER DEFAULT 0")
    public String DONE = "DONE";
}
