/*
 * Callback that asks its implementer to load its user data again.
 */
package com.dordatix.desktop.user.uiutils;

public interface UserReloader {

    public void reloadUser();

}
