/*
 * Collects the values for one contract call and renders them in toString as JSON text that calls
 * newEvidence with a signer and a nested evidence string. The resource id is not written raw:
 * getMd5ResourceId hashes it with EmdUtil.md5 and lowercases the digest before it goes into the
 * evidence. mDataType is stored and exposed through its accessors but does not appear in the
 * rendered text.
 */
package com.selronex.emd.utils.bean;

import com.selronex.emd.utils.EmdUtil;

import java.security.NoSuchAlgorithmException;

/**
 * mContractId 合约id
 * mWmSigner 签约人id
 * mAppId 应用id
 * mWmId 操作人id
 * mAction 操作动作
 * mResourceId 资源id
 */
public class WeChainBody {

    private String mContractId;
    private String mWmSigner;
    private String mAppId;
    private String mWmId;
    private String mAction;
    private String mResourceId;

    private int mDataType;

    public WeChainBody() {
    }

    /**
     * Argument order differs from field order: resource id and data type come before action, which
     * is the last argument.
     */
    public WeChainBody(String mContractId, String mWmSigner, String mAppId, String mWmId, String mResourceId, int mDataType, String mAction) {
        this.mContractId = mContractId;
        this.mWmSigner = mWmSigner;
        this.mAppId = mAppId;
        this.mWmId = mWmId;
        this.mAction = mAction;
        this.mResourceId = mResourceId;
        this.mDataType = mDataType;
    }

    public String getContractId() {
        return mContractId;
    }

    public void setContractId(String mContractId) {
        this.mContractId = mContractId;
    }

    public String getWmSigner() {
        return mWmSigner;
    }

    public void setWmSigner(String mWmSigner) {
        this.mWmSigner = mWmSigner;
    }

    public String getAppId() {
        return mAppId;
    }

    public void setAppId(String mAppId) {
        this.mAppId = mAppId;
    }

    public String getWmId() {
        return mWmId;
    }

    public void setWmId(String mWmId) {
        this.mWmId = mWmId;
    }

    public String getAction() {
        return mAction;
    }

    public void setAction(String mAction) {
        this.mAction = mAction;
    }

    public String getResourceId() {
        return mResourceId;
    }

    //获取md5后的资源id(小写)
    public String getMd5ResourceId() {
        // On NoSuchAlgorithmException the stack trace is printed and an empty string is returned,
        // so the evidence then carries an empty resource.
        try {
            return EmdUtil.md5(mResourceId).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public void setResourceId(String mResourceId) {
        this.mResourceId = mResourceId;
    }

    public int getDataType() {
        return mDataType;
    }

    public void setDataType(int mDataType) {
        this.mDataType = mDataType;
    }

    @Override
    public String toString() {
        // Built by string concatenation rather than a JSON library; the evidence value is itself a
        // string that uses single quotes inside the outer double-quoted value.
        return "{\"contract_id\":" + getContractId() + ",\"func\":\"newEvidence\",\"params\":{\"signer\":\"" + getWmSigner() + "\",\"evidence\":\"{'app_id':'" + getAppId() + "','operator':'" + getWmId() + "','action':'" + getAction() + "','resource':'" + getMd5ResourceId() + "'}\"}}";
    }
}
