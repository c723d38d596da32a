package px.dordatix.db.schema.tables;

import com.dordatix.desktop.db2.schema.DataType;
import com.dordatix.desktop.db2.schema.Table;

// Loyalty point rules: from FROM_DATE on, a sale earns one point for each AMOUNT_PER_POINT of its net amount
@Table(tableName = "POINT_CONFIG")
public interface T_PointConfig {

    @DataType(type = "BIGINT PRIMARY KEY")
    public String ID = "ID";

    /**
     * Dates are BIGINT numbers, as in the other tables.
     */
    @DataType(type = "BIGINT")
    public String FROM_DATE = "FROM_DATE";

    /**
     * With 100 here, a sale of 1000 net earns 10 points.
     */
    @DataType(type = "DOUBLE DEFAULT 0")
    public String AMOUNT_PER_POINT = "AMOUNT_PER_POINT";

    @DataType(type = "VARCHAR(1) DEFAULT 'Y'")
    public String IS_ACTIVE = "IS_ACTIVE";
}
