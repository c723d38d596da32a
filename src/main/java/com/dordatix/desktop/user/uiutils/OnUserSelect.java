/*
 * Callback that hands a chosen AppUsers record to whoever implements it.
 */
package com.dordatix.desktop.user.uiutils;

import com.dordatix.desktop.user.models.AppUsers;

public interface OnUserSelect {

    public void setUser(AppUsers user);

}
