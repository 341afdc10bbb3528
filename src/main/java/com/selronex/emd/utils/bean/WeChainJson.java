/*
 * Object form of a contract call request, with contract_id, a func name that starts as newEvidence
 * and a params object; it mirrors the text WeChainBody builds by hand in toString.
 */
package com.selronex.emd.utils.bean;

public class WeChainJson {

    /**
     * contract_id
     */
    private String contract_id;

    /**
     * newEvidence
     */
    private String func = "newEvidence";

    /**
     * params : {"signer":"%s","evidence":"{'app_id':'%s','operator':'%s','action':'%s','resource':'%s'}"}
     */

    private WeChainParams params;

    public String getContract_id() {
        return contract_id;
    }

    public void setContract_id(String contract_id) {
        this.contract_id = contract_id;
    }

    public String getFunc() {
        return func;
    }

    public void setFunc(String func) {
        this.func = func;
    }

    public WeChainParams getParams() {
        return params;
    }

    public void setParams(WeChainParams params) {
        this.params = params;
    }

}
