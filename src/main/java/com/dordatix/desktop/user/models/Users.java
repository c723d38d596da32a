/*
 * Maps one USERS row onto an object using the same @Table, @Fields and @Column scheme as AppUsers,
 * but with a long identity and its own set of columns. Two extra setters accept the alternate
 * column names NAME and CONTACT_ID and write into userName and dordatixId, so one field can be
 * filled under either name.
 */
package com.dordatix.desktop.user.models;

import com.dordatix.desktop.db2.schema.Column;
import com.dordatix.desktop.db2.schema.Fields;
import com.dordatix.desktop.db2.schema.Identity;
import com.dordatix.desktop.db2.schema.Table;
import com.dordatix.desktop.user.tables.T__Users;

@Table(tableName = "USERS")
public class Users implements T__Users {

    /**
     * The identity is a long that defaults to zero, unlike the String ID in AppUsers.
     */
    @Identity
    @Fields(column = "ID")
    private long id = 0;

    @Fields(column = "USER_NAME")
    private String userName = "";

    @Fields(column = "PASSWORD")
    private String password = "";

    @Fields(column = "DORDATIX_ID")
    private long dordatixId = 0;

    @Fields(column = "PHONE_NO")
    private String phoneNo = "";

    @Fields(column = "EMAIL")
    private String email	 = "";

    /**
     * The field is named created_on, but its column is CREATE_ON, and its getter and setter keep
     * the underscore.
     */
    @Fields(column = "CREATE_ON")
    private long created_on = 0;

    @Fields(column = "ACCESS")
    private String access = "";

    /**
     * Unlike the other String fields, this one defaults to "Y" rather than an empty string.
     */
    @Fields(column = "IS_ACTIVE")
    private String isActive = "Y";


    public long getId() {
        return id;
    }


    @Column(name = "ID")
    public void setId(long id) {
        this.id = id;
    }


    public String getUserName() {
        return userName;
    }

    @Column(name = "USER_NAME")
    public void setUserName(String userName) {
        this.userName = userName;
    }

    // Alternate column name mapped onto userName
    @Column(name = "NAME")
    public void setName(String userName) {
        // If both USER_NAME and NAME are supplied, whichever setter runs last decides userName.
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    @Column(name = "PASSWORD")
    public void setPassword(String password) {
        this.password = password;
    }

    public long getCreated_on() {
        return created_on;
    }

    @Column(name = "CREATE_ON")
    public void setCreated_on(long created_on) {
        this.created_on = created_on;
    }

    public String getAccess() {
        return access;
    }

    @Column(name = "ACCESS")
    public void setAccess(String access) {
        this.access = access;
    }

    public String getIsActive() {
        return isActive;
    }

    @Column(name = "IS_ACTIVE")
    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public long getDordatixId() {
        return dordatixId;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getEmail() {
        return email;
    }

    @Column(name = "DORDATIX_ID")
    public void setDordatixId(long dordatixId) {
        this.dordatixId = dordatixId;
    }

    // Alternate column name mapped onto dordatixId
    @Column(name = "CONTACT_ID")
    public void setContactId(long dordatixId) {
        // If both DORDATIX_ID and CONTACT_ID are supplied, whichever setter runs last decides
        // dordatixId.
        this.dordatixId = dordatixId;
    }

    @Column(name = "PHONE_NO")
    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    @Column(name = "EMAIL")
    public void setEmail(String email) {
        this.email = email;
    }
}
