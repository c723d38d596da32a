/*
 * Declares COMPANY_INFO, a BIGINT-keyed table of bank account and UPI details, as column-name
 * constants with their SQL definitions.
 */
package px.dordatix.db.schema.tables;

import com.dordatix.desktop.db2.schema.DataType;
import com.dordatix.desktop.db2.schema.Table;

@Table(tableName = "COMPANY_INFO")
public interface T_CompanyInfo {

    @DataType(type = "BIGINT PRIMARY KEY")
    public String ID = "ID";

    /**
     * Named BANK_AC_NUMBER here but BANK_AC_NO in APP_COMPANY, and the widths differ (BANK_IFSC is
     * 30 here and 60 there), so copies between the two tables must map names and check lengths.
     */
    @DataType(type = "VARCHAR(60)")
    public String BANK_AC_NUMBER = "BANK_AC_NUMBER";

    @DataType(type = "VARCHAR(100)")
    public String BANK_NAME = "BANK_NAME";

    @DataType(type = "VARCHAR(100)")
    public String BANK_AC_HOLDER = "BANK_AC_HOLDER";

    @DataType(type = "VARCHAR(100)")
    public String BANK_BRANCH_NAME = "BANK_BRANCH_NAME";

    @DataType(type = "VARCHAR(30)")
    public String BANK_IFSC = "BANK_IFSC";

    @DataType(type = "VARCHAR(100)")
    public String BANK_UPI_ID = "BANK_UPI_ID";

    @DataType(type = "VARCHAR(100)")
    public String BANK_UPI_HOLDER = "BANK_UPI_HOLDER";
}
