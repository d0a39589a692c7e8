/*
 * Mutable holder for a session's token, name, start time and end time. Only token and end time
 * have getters, so name and start time can be set here but never read back.
 */
package com.solraria.kaas.core;

public class TokenSession {

    private String token;
    private String name;
    private long startTime;
    private long endTime;

    public String getToken() {
        return token;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setName(String name) {
        this.name = name;
    }
}
