package com.selronex.emd.utils.bean;

/**
 * params of the newEvidence call: the signer, and the evidence as a JSON string.
 */
public class WeChainParams {

    private String signer;
    private String evidence;

    public String getSigner() {
        return signer;
    }

    public void setSigner(String signer) {
        this.signer = signer;
    }

    public String getEvidence() {
        return evidence;
    }

    public void setEvidence(String evidence) {
        this.evidence = evidence;
    }
}
