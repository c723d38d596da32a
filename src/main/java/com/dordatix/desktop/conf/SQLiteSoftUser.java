/*
 * Plain holder of one user record: id, name, email, phone, password, activation key, validity and
 * last login. Every field starts at 0 or an empty string, so no getter returns null unless a
 * setter has stored null. The class has no logic besides its getters and setters.
 */
package com.dordatix.desktop.conf;

public class SQLiteSoftUser {

    public SQLiteSoftUser() {

    }

    /**
     * Fields are initialised here rather than in the constructor, which leaves the no-argument
     * constructor empty.
     */
    private long id = 0;
    private String name = "";
    private String email = "";
    private String phone = "";
    /**
     * password and activationKey are stored exactly as they are given; nothing here transforms or
     * checks them.
     */
    private String password = "";
    private String activationKey = "";
    /**
     * validTill and lastLogin keep 0 until they are set; no unit is enforced here.
     */
    private long validTill = 0;
    private long lastLogin = 0;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }

    public String getActivationKey() {
        return activationKey;
    }

    public long getValidTill() {
        return validTill;
    }

    public long getLastLogin() {
        return lastLogin;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setActivationKey(String activationKey) {
        this.activationKey = activationKey;
    }

    public void setValidTill(long validTill) {
        this.validTill = validTill;
    }

    public void setLastLogin(long lastLogin) {
        this.lastLogin = lastLogin;
    }

}
