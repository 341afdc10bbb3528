/*
 * Carries three strings of a certificate through plain getters and setters; nothing is checked, so
 * a field missing from the data stays null.
 */
package com.selronex.emd.user.info.bean;

/**
 * A course certificate: image URL, chain hash and the student's name.
 */
public class CertEntity {
    private String certUrl;
    /**
     * Kept as received; no hashing or verification happens here.
     */
    private String certHash;
    private String stuName;

    public String getCertUrl() {
        return certUrl;
    }

    public void setCertUrl(String certUrl) {
        this.certUrl = certUrl;
    }

    public String getCertHash() {
        return certHash;
    }

    public void setCertHash(String certHash) {
        this.certHash = certHash;
    }

    public String getStuName() {
        return stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }
}
