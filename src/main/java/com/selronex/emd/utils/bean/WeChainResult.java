package com.selronex.emd.utils.bean;

/**
 * Receipt of a chain write, parsed from the result string: tx_id, and updated_at as an ISO
 * yyyy-MM-dd'T'HH:mm:ss UTC time.
 */
public class WeChainResult {

    private String tx_id;
    private String updated_at;

    public String getTx_id() {
        return tx_id;
    }

    public void setTx_id(String tx_id) {
        this.tx_id = tx_id;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
