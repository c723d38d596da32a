/*
 * Asks the DbTables helper to create each of 24 tables from table description interfaces, some in
 * this project and some in the desktop print and user packages. The T_ interfaces that the model
 * classes implement for their column constants are the ones passed here, so each table model shown
 * has its interface in this list.
 */
package px.dordatix.db.schema.check;

import com.dordatix.desktop.db2.schema.DbTables;
import com.dordatix.desktop.print.db.T__PrintFormats;
import com.dordatix.desktop.print.db.T__PrintPref;
import com.dordatix.desktop.user.tables.T__AppUsers;
import com.dordatix.desktop.user.tables.T__UserLogin;
import com.dordatix.desktop.user.tables.T__Users;

import px.dordatix.db.schema.tables.T_AcVoucher;
import px.dordatix.db.schema.tables.T_AppPreference;
import px.dordatix.db.schema.tables.T_Company;
import px.dordatix.db.schema.tables.T_CompanyInfo;
import px.dordatix.db.schema.tables.T_Godowns;
import px.dordatix.db.schema.tables.T_InvCategory;
import px.dordatix.db.schema.tables.T_InvUnits;
import px.dordatix.db.schema.tables.T_InvVoucherItem;
import px.dordatix.db.schema.tables.T_InvVoucherMaster;
import px.dordatix.db.schema.tables.T_Inventory;
import px.dordatix.db.schema.tables.T_InventoryStocks;
import px.dordatix.db.schema.tables.T_LedgerAccount;
import px.dordatix.db.schema.tables.T_LedgerGroups;
import px.dordatix.db.schema.tables.T_PointConfig;
import px.dordatix.db.schema.tables.T_Ledgers;
import px.dordatix.db.schema.tables.T_Statutory;
import px.dordatix.db.schema.tables.T_SundryMaster;
import px.dordatix.db.schema.tables.T_SyncLog;
import px.dordatix.db.schema.tables.T_VoucherTypes;

public class DordaTixTables {

    /**
     * Runs the createTable calls one after another in the order written; what happens for a table
     * that already exists is up to DbTables.
     */
    public void check() {
        DbTables tables = new DbTables();

        // The company, user, sync, print and app setup tables come first.
        tables.createTable(T_Company.class);
        tables.createTable(T_CompanyInfo.class);
        tables.createTable(T__AppUsers.class);
        tables.createTable(T__Users.class);
        tables.createTable(T__UserLogin.class);
        tables.createTable(T_SyncLog.class);
        tables.createTable(T__PrintPref.class);
        tables.createTable(T__PrintFormats.class);
        tables.createTable(T_AppPreference.class);
        tables.createTable(T_VoucherTypes.class);

        // The inventory side follows: sundry masters, units, godowns, categories, statutory,
        // items, stocks, voucher master and items, and point config.
        tables.createTable(T_SundryMaster.class);
        tables.createTable(T_InvUnits.class);
        tables.createTable(T_Godowns.class);
        tables.createTable(T_InvCategory.class);
        tables.createTable(T_Statutory.class);
        tables.createTable(T_Inventory.class);
        tables.createTable(T_InventoryStocks.class);
        tables.createTable(T_InvVoucherMaster.class);
        tables.createTable(T_InvVoucherItem.class);
        tables.createTable(T_PointConfig.class);

        // The ledger and accounting tables come last.
        tables.createTable(T_LedgerGroups.class);
        tables.createTable(T_Ledgers.class);
        tables.createTable(T_LedgerAccount.class);
        tables.createTable(T_AcVoucher.class);
    }

}
