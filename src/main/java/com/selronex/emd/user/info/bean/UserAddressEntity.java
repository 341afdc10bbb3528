/*
 * Plain holder of a mailing address: seven string fields with getters and setters and no checks or
 * formatting.
 */
package com.selronex.emd.user.info.bean;

/**
 * The user's mailing address; locLat/locLong are the picked map point.
 */
public class UserAddressEntity {
    private String id;
    private String recName;
    private String recPhone;
    /**
     * recLoc and recAddr are kept as two separate strings; nothing here joins them into one line.
     */
    private String recLoc;
    private String recAddr;
    /**
     * The coordinates are strings, not numbers, so any caller needing numbers parses them itself
     * and must handle null or non-numeric text.
     */
    private String locLat;
    private String locLong;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRecName() {
        return recName;
    }

    public void setRecName(String recName) {
        this.recName = recName;
    }

    public String getRecPhone() {
        return recPhone;
    }

    public void setRecPhone(String recPhone) {
        this.recPhone = recPhone;
    }

    public String getRecLoc() {
        return recLoc;
    }

    public void setRecLoc(String recLoc) {
        this.recLoc = recLoc;
    }

    public String getRecAddr() {
        return recAddr;
    }

    public void setRecAddr(String recAddr) {
        this.recAddr = recAddr;
    }

    public String getLocLat() {
        return locLat;
    }

    public void setLocLat(String locLat) {
        this.locLat = locLat;
    }

    public String getLocLong() {
        return locLong;
    }

    public void setLocLong(String locLong) {
        this.locLong = locLong;
    }
}
