/*
 * Column names of the VOUCHER_TYPES table as string constants with their SQL types: an integer ID,
 * a name, a prefix and a starting number that defaults to 1.
 */
package px.dordatix.db.schema.tables;

import com.dordatix.desktop.db2.schema.DataType;
import com.dordatix.desktop.db2.schema.Table;

@Table(tableName = "VOUCHER_TYPES")
public interface T_VoucherTypes {

    @DataType(type = "INTEGER PRIMARY KEY")
    public String ID = "ID";

    @DataType(type = "VARCHAR(60)")
    public String VCH_NAME = "VCH_NAME";

    @DataType(type = "VARCHAR(20)")
    public String VCH_PREFIX = "VCH_PREFIX";

    @DataType(type = "BIGINT DEFAULT 1")
    public String START_NO = "START_NO";
}
