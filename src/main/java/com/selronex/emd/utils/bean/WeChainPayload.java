/*
 * Plain holder for the four evidence fields, which setters fill before the object is serialised;
 * nothing here validates a value or gives it a default.
 */
package com.selronex.emd.utils.bean;

/**
 * The evidence payload: {'app_id','operator','action','resource'}. Serialised to a JSON string
 * and put into WeChainParams.evidence.
 */
public class WeChainPayload {

    /**
     * All four start null and stay null until their setter is called.
     */
    private String app_id;
    private String operator;
    private String action;
    private String resource;

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }
}
