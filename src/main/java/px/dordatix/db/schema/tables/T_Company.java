/*
 * Declares APP_COMPANY, a table of company profile, licence, contact, sync and bank details, as
 * column-name constants with their SQL definitions. No column here has a default, so any column an
 * insert leaves out reads null. A string longer than its VARCHAR width is refused by the database.
 */
package px.dordatix.db.schema.tables;

import com.dordatix.desktop.db2.schema.DataType;
import com.dordatix.desktop.db2.schema.Table;

@Table(tableName = "APP_COMPANY")
public interface T_Company {

    /**
     * Unlike the BIGINT keys of the other tables, ID here is text of up to 60 characters.
     */
    @DataType(type = "VARCHAR(60) PRIMARY KEY")
    public String ID = "ID";

    @DataType(type = "BIGINT")
    public String SL_NO = "SL_NO";

    /**
     * USER_ID, PLAN_ID, PARTNER_ID and CONSULTANT_ID are all VARCHAR text, not BIGINT like the ids
     * in the other tables.
     */
    @DataType(type = "VARCHAR(60)")
    public String USER_ID = "USER_ID";

    @DataType(type = "VARCHAR(60)")
    public String PLAN_ID = "PLAN_ID";

    @DataType(type = "INTEGER")
    public String PIN_NO = "PIN_NO";

    @DataType(type = "VARCHAR(250)")
    public String APP_NAME = "APP_NAME";

    @DataType(type = "VARCHAR(250)")
    public String COMPANY_NAME = "COMPANY_NAME";

    @DataType(type = "VARCHAR(250)")
    public String TAG_LINE = "TAG_LINE";

    @DataType(type = "VARCHAR(250)")
    public String EMAIL = "EMAIL";

    @DataType(type = "VARCHAR(60)")
    public String PHONE_NO = "PHONE_NO";

    @DataType(type = "VARCHAR(60)")
    public String GSTN = "GSTN";

    @DataType(type = "VARCHAR(60)")
    public String PAN_NO = "PAN_NO";

    @DataType(type = "VARCHAR(60)")
    public String TIN_NO = "TIN_NO";

    @DataType(type = "VARCHAR(60)")
    public String CST_NO = "CST_NO";

    @DataType(type = "VARCHAR(60)")
    public String FSSAI_NO = "FSSAI_NO";

    @DataType(type = "VARCHAR(60)")
    public String LICENSE_NO = "LICENSE_NO";

    @DataType(type = "VARCHAR(250)")
    public String ADDRESS = "ADDRESS";

    @DataType(type = "VARCHAR(60)")
    public String CITY = "CITY";

    @DataType(type = "VARCHAR(60)")
    public String STATE = "STATE";

    @DataType(type = "VARCHAR(60)")
    public String ZIP = "ZIP";

    /**
     * The fiscal year is held as text, not as a number.
     */
    @DataType(type = "VARCHAR(60)")
    public String CURRENT_FYEAR = "CURRENT_FYEAR";

    @DataType(type = "VARCHAR(250)")
    public String SYNC_URL = "SYNC_URL";

    @DataType(type = "VARCHAR(250)")
    public String BACKUP_URL = "BACKUP_URL";

    /**
     * At 1000 characters, this is the widest column, against 250 for SYNC_URL and BACKUP_URL.
     */
    @DataType(type = "VARCHAR(1000)")
    public String ONLINE_ACCESS_URLS = "ONLINE_ACCESS_URLS";

    @DataType(type = "VARCHAR(60)")
    public String ONLINE_ACCESS = "ONLINE_ACCESS";

    @DataType(type = "VARCHAR(250)")
    public String REGISTRANT_NAME = "REGISTRANT_NAME";

    @DataType(type = "VARCHAR(250)")
    public String REGISTRANT_TYPE = "REGISTRANT_TYPE";

    /**
     * REGISTER_ON, VALID_TILL, LICENCED_DATE, LAST_BACKUP and LAST_ACTIVE are BIGINT, so these
     * times are stored and compared as numbers, not as SQL dates.
     */
    @DataType(type = "BIGINT")
    public String REGISTER_ON = "REGISTER_ON";

    @DataType(type = "BIGINT")
    public String VALID_TILL = "VALID_TILL";

    @DataType(type = "BIGINT")
    public String SMS_BALANCE = "SMS_BALANCE";

    @DataType(type = "VARCHAR(250)")
    public String ACTIVATION_CODE = "ACTIVATION_CODE";

    @DataType(type = "BIGINT")
    public String TOTAL_USAGE = "TOTAL_USAGE";

    @DataType(type = "INTEGER")
    public String TOTAL_USERS = "TOTAL_USERS";

    @DataType(type = "VARCHAR(250)")
    public String SERVER_NAME = "SERVER_NAME";

    @DataType(type = "VARCHAR(60)")
    public String OS = "OS";

    @DataType(type = "VARCHAR(60)")
    public String PARTNER_ID = "PARTNER_ID";

    @DataType(type = "VARCHAR(250)")
    public String SOLD_BY = "SOLD_BY";

    @DataType(type = "VARCHAR(60)")
    public String CONSULTANT_ID = "CONSULTANT_ID";

    /**
     * IS_LICENCED and IS_ACTIVE are VARCHAR(60) with no default, unlike the VARCHAR(1) DEFAULT 'Y'
     * flag of the other tables, so a new row holds null here rather than Y.
     */
    @DataType(type = "VARCHAR(60)")
    public String IS_LICENCED = "IS_LICENCED";

    @DataType(type = "BIGINT")
    public String LICENCED_DATE = "LICENCED_DATE";

    @DataType(type = "BIGINT")
    public String LAST_BACKUP = "LAST_BACKUP";

    @DataType(type = "BIGINT")
    public String LAST_ACTIVE = "LAST_ACTIVE";

    @DataType(type = "VARCHAR(60)")
    public String IS_ACTIVE = "IS_ACTIVE";

    /**
     * The BANK_ columns share most names with those in COMPANY_INFO, but the account column is
     * called BANK_AC_NO here.
     */
    @DataType(type = "VARCHAR(60)")
    public String BANK_AC_NO = "BANK_AC_NO";

    @DataType(type = "VARCHAR(250)")
    public String BANK_NAME = "BANK_NAME";

    @DataType(type = "VARCHAR(250)")
    public String BANK_AC_HOLDER = "BANK_AC_HOLDER";

    @DataType(type = "VARCHAR(250)")
    public String BANK_BRANCH_NAME = "BANK_BRANCH_NAME";

    @DataType(type = "VARCHAR(60)")
    public String BANK_IFSC = "BANK_IFSC";

    @DataType(type = "VARCHAR(60)")
    public String BANK_UPI_ID = "BANK_UPI_ID";

    @DataType(type = "VARCHAR(250)")
    public String BANK_UPI_HOLDER = "BANK_UPI_HOLDER";
}
