/*
 * Writes an AppCompany's bank details into COMPANY_INFO as an upsert: an update keyed on the
 * company's id, an insert when no row changed, then removal of the other rows. save returns the
 * updated or inserted row count. getMap reads the comp field, which save sets first.
 */
package com.dordatix.desktop.company.db;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.db2.query.DbUpdater;

import java.util.HashMap;
import java.util.Map;

public class CompanyInfoSave {

	AppCompany comp;

	public int save(AppCompany comp) {
		this.comp = comp;
		int rows = 0;
		Map[] cols = getMap();
		DbUpdater upd = new DbUpdater<>();
		rows = upd.update("COMPANY_INFO", cols[0], cols[1]);
		if (rows == 0) {
			DbUpdater ins = new DbUpdater<>();
			rows = ins.insert("COMPANY_INFO", cols[0]);
		}

		// This runs after both the update path and the insert path, removing every row whose ID
		// differs from comp.getId().
		String query = "DELETE FROM COMPANY_INFO WHERE ID != ? ";
		DbUpdater del = new DbUpdater<>();
		del.setQuery(query);
		del.bindParam(comp.getId());
		del.execute();

		return rows;
	}

	private Map[] getMap() {
		Map cols = new HashMap<>();
		Map prms = new HashMap<>();

		// The ID written into the row is Application.FS_COMPANY_ID, while the match key below is
		// comp.getId().
		cols.put("ID", Application.FS_COMPANY_ID);

		cols.put("BANK_AC_NUMBER", comp.getBankAcNo());
		cols.put("BANK_NAME", comp.getBankName());
		cols.put("BANK_AC_HOLDER", comp.getBankAcHolder());
		cols.put("BANK_BRANCH_NAME", comp.getBankBranchName());
		cols.put("BANK_IFSC", comp.getBankIFSC());
		cols.put("BANK_UPI_ID", comp.getBankUpiId());
		cols.put("BANK_UPI_HOLDER", comp.getBankUpiHolder());

		prms.put("ID", comp.getId());
		return new Map[] { cols, prms };
	}

}
