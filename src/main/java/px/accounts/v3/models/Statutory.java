/*
 * Maps a STATUTORY row: an identity id, a tax name, its rate and the IS_ACTIVE flag. Each field
 * has a default, and each @Column setter names the result column it takes, so TaxList's SELECT *
 * fills them.
 */
package px.accounts.v3.models;

import com.dordatix.desktop.db2.schema.Column;
import com.dordatix.desktop.db2.schema.Fields;
import com.dordatix.desktop.db2.schema.Identity;
import com.dordatix.desktop.db2.schema.Table;

import px.dordatix.db.schema.tables.T_Statutory;

@Table(tableName = "STATUTORY")
public class Statutory implements T_Statutory {

    @Identity
    @Fields(column = ID)
    long id = 0L;

    @Fields(column = TAX_NAME)
    String taxName = "";

    /**
     * TaxList orders the rates by this column, lowest first.
     */
    @Fields(column = TAX_RATE)
    double taxRate = 0;

    /**
     * Defaults to "Y"; TaxList loads only rows with IS_ACTIVE = 'Y'.
     */
    @Fields(column = IS_ACTIVE)
    String isActive = "Y";

    public long getId() {
        return id;
    }

    @Column(name = ID)
    public void setId(long id) {
        this.id = id;
    }

    public String getTaxName() {
        return taxName;
    }

    @Column(name = TAX_NAME)
    public void setTaxName(String taxName) {
        this.taxName = taxName;
    }

    public double getTaxRate() {
        return taxRate;
    }

    @Column(name = TAX_RATE)
    public void setTaxRate(double taxRate) {
        this.taxRate = taxRate;
    }

    @Column(name = IS_ACTIVE)
    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }
}
