/*
 * Writes AppUsers rows through DbUpdater, creating a new updater for every call. Insert and update
 * results become booleans by checking for a positive row count, and the two delete methods run raw
 * SQL against APP_USERS.
 */
package com.dordatix.desktop.user.db;

import com.dordatix.desktop.db2.query.DbUpdater;
import com.dordatix.desktop.user.models.AppUsers;
import com.dordatix.desktop.user.tables.T__Users;

import java.util.ArrayList;

public class User_Save implements T__Users{

    boolean success = false;
   
    
    /**
     * Saves each user with its own updater and drops the returned counts, so the caller cannot
     * tell which entries were written.
     */
    public void save(ArrayList<AppUsers> list){
        for(AppUsers usr : list){
            new DbUpdater<>().save(usr);
        }
    }
    
    public int save(AppUsers user){
       return new DbUpdater<>().save(user);
    }
    
    public boolean insertUser(AppUsers user) {
        int rows = new DbUpdater<>().insert(user);
        return rows > 0;
    }

    public boolean updateUser(AppUsers user) {
        int rows = new DbUpdater<>().update(user);
        return rows > 0;
    }

    public boolean changePassword(long id, String password) {
        return success;

    }

    public boolean deleteUser(String id) {
        String query = "DELETE FROM APP_USERS WHERE ID = ?";
        DbUpdater updater = new DbUpdater<>().setQuery(query).bindParam(id);
        return updater.execute() > 0;
    }

    /**
     * Returns false when APP_USERS is already empty, since no rows are removed.
     */
    public boolean deleteAll() {
        String query = "DELETE FROM APP_USERS";
        DbUpdater updater = new DbUpdater<>().setQuery(query);
        return updater.execute() > 0;
    }
}
