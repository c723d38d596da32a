/*
 * A model of one APP_USERS row. @Fields marks the six fields that go into reflected column maps
 * such as the one QueryMaps builds, and ID is marked @Identity. The setters carry @Column with the
 * same names. localId and createOn lack @Fields, so they never enter those maps.
 */
package com.dordatix.desktop.sqlitedb.models;

import com.dordatix.desktop.db2.schema.Column;
import com.dordatix.desktop.db2.schema.Fields;
import com.dordatix.desktop.db2.schema.Identity;
import com.dordatix.desktop.db2.schema.Table;
import com.dordatix.desktop.sqlitedb.tbls.T_AppUsers;

@Table(tableName = "APP_USERS")
public class SQLiteUsers implements T_AppUsers {

    @Identity
    @Fields(column = "ID")
    private String id = "";
    @Fields(column = "SL_NO")
    private long slNo = 0;
    @Fields(column = "NAME")
    private String name = "";
    @Fields(column = "PHONE_NO")
    private String phoneNo = "";
    @Fields(column = "EMAIL")
    private String email = "";
    @Fields(column = "PASSWORD")
    private String password = "";

    /**
     * localId has no setter and nothing in this class assigns it, so it stays 0.
     */
    private long localId = 0;
    private long createOn = 0;

    @Column(name = "ID")
    public void setId(String id) {
        this.id = id;
    }

    @Column(name = "SL_NO")
    public void setSlNo(long slNo) {
        this.slNo = slNo;
    }

    @Column(name = "NAME")
    public void setName(String name) {
        this.name = name;
    }

    @Column(name = "PHONE_NO")
    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    @Column(name = "EMAIL")
    public void setEmail(String email) {
        this.email = email;
    }

    @Column(name = "PASSWORD")
    public void setPassword(String password) {
        this.password = password;
    }

    public void setCreateOn(long createOn) {
        this.createOn = createOn;
    }

    public String getId() {
        return id;
    }

    public long getSlNo() {
        return slNo;
    }

    public long getLocalId() {
        return localId;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public long getCreateOn() {
        return createOn;
    }

}
