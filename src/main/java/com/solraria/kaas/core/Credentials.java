/*
 * Mutable holder for a username and password pair; both fields start as null.
 */
package com.solraria.kaas.core;

public class Credentials {

    private String username;
    private String password;

    public String getPassword() {
        return password;
    }

    public String getUsername() {
        return username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
