/*
 * Mutable holder that pairs a company id string with an integer showStatus, set through its
 * setters and read back through matching getters.
 */
package com.selronex.emd.wiki.company.holder.bean;

/**
 * The audit state of the user's company (showStatus).
 */
public class CompanyAuditEntity {
    private String companyId;
    private int showStatus;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }
}
