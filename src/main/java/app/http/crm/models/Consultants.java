/*
 * Holds one consultant row as read from USERS by CRM_Consultants. Each setter's @Column names its
 * column: ID, NAME, PHONE or PASSWORD.
 */
package app.http.crm.models;

import com.dordatix.desktop.db2.schema.Column;

public class Consultants {
    /**
     * These defaults are what callers receive when J_Consultant gets no successful reply and
     * returns a new instance.
     */
    long id=0;
    String cName="";
    String cPhone="";
    String cPass="";

    public long getId() {
        return id;
    }

    @Column(name = "ID")
    public void setId(long id) {
        this.id = id;
    }

    public String getcName() {
        return cName;
    }

    @Column(name = "NAME")
    public void setcName(String cName) {
        this.cName = cName;
    }

    public String getcPhone() {
        return cPhone;
    }

    @Column(name = "PHONE")
    public void setcPhone(String cPhone) {
        this.cPhone = cPhone;
    }

    public String getcPass() {
        return cPass;
    }

    @Column(name = "PASSWORD")
    public void setcPass(String cPass) {
        this.cPass = cPass;
    }
    
    
}
