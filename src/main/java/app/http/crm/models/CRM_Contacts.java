/*
 * Holds one CRM contact. Each setter carries a @Column annotation naming the database column it
 * takes, so the value of PHONE_NO goes to setPhoneNo. The getters have no annotation, so the
 * mapping is given by the setters alone. The fields start as 0 or an empty string, never null.
 */
package app.http.crm.models;

import com.dordatix.desktop.db2.schema.Column;

public class CRM_Contacts {
    long id = 0;
    String name = "";
    String designation = "";
    String phoneNo = "";
    String email = "";
    String password = "";

    public long getId() {
        return id;
    }

    @Column(name = "ID")
    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    @Column(name = "NAME")
    public void setName(String name) {
        this.name = name;
    }

    public String getDesignation() {
        return designation;
    }

    @Column(name = "DESIGNATION")
    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    @Column(name = "PHONE_NO")
    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getEmail() {
        return email;
    }

    @Column(name = "EMAIL")
    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    @Column(name = "PASSWORD")
    public void setPassword(String password) {
        this.password = password;
    }
}
