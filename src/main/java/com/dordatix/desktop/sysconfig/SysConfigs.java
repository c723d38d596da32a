/*
 * Looks up a system setting by its numeric id in the application's loaded SystemConfig list, and
 * returns an empty string when the list is empty or no entry matches.
 */
package com.dordatix.desktop.sysconfig;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.sqlitedb.models.SystemConfig;

public class SysConfigs {
	
	public static int BACKUP_LOCATION = 10001;
	public static int BACKUP_ON_APP_CLOSE =10002;
	public static int BACKUP_KEEP_OLD_FILE = 10003;


	public static String getValue(int number) {

		String value = "";

		if (Application.getSYS_CONFIG().isEmpty()) {
			return value;
		}

		// The loop never breaks, so when several entries share an id, the value of the last one is
		// returned.
		for (SystemConfig conf : Application.SYS_CONFIG) {
			
			if (conf.getId() == number) {
				value = conf.getConfigValue();
			}
		}

		return value;
	}
	
}
