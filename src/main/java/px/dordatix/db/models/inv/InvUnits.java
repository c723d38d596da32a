/*
 * Maps one INV_UNITS row: an identity id and a unit name, both tied to T_InvUnits column constants
 * through @Fields and @Column.
 */
package px.dordatix.db.models.inv;

import com.dordatix.desktop.db2.schema.Column;
import com.dordatix.desktop.db2.schema.Fields;
import com.dordatix.desktop.db2.schema.Identity;
import com.dordatix.desktop.db2.schema.Table;

import px.dordatix.db.schema.tables.T_InvUnits;

@Table(tableName = "INV_UNITS")
public class InvUnits implements T_InvUnits {

    @Identity
    @Fields(column = ID)
    long id = 0L;

    /**
     * The unit label is the empty string until set.
     */
    @Fields(column = UNIT)
    String unit = "";

    @Column(name = ID)
    public void setId(long id) {
        this.id = id;
    }

    public String getUnit() {
        return unit;
    }

    @Column(name = UNIT)
    public void setUnit(String unit) {
        this.unit = unit;
    }
}
