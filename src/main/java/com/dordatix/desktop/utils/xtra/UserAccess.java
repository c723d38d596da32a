/*
 * Treats the user as admin only when Application.ACCESS equals "ADMIN" exactly.
 */
package com.dordatix.desktop.utils.xtra;

import com.dordatix.desktop.conf.Application;

public class UserAccess {
    public static boolean isAdmin() {
        return Application.ACCESS.equals("ADMIN");
    }
}
