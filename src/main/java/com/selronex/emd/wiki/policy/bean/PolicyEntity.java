package com.selronex.emd.wiki.policy.bean;

/**
 * A policy found by the search: its title and the URL of the policy file.
 */
public class PolicyEntity {
    private String policyId;
    private String policyTitle;
    private String policyUrl;

    public String getPolicyId() {
        return policyId;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    public String getPolicyTitle() {
        return policyTitle;
    }

    public void setPolicyTitle(String policyTitle) {
        this.policyTitle = policyTitle;
    }

    public String getPolicyUrl() {
        return policyUrl;
    }

    public void setPolicyUrl(String policyUrl) {
        this.policyUrl = policyUrl;
    }
}
