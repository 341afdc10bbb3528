/*
 * Holds one learning-track record of the user as written on chain: a title, the transaction hash
 * and the contract address, with plain accessors and no logic.
 */
package com.selronex.emd.user.bean;

/**
 * A chain record of the user's learning track; tradeHash names the transaction.
 */
public class TrackBean {
    private String id;
    private String title;
    private String tradeHash;
    /**
     * Kept beside tradeHash so a record names both the contract and the transaction.
     */
    private String contractAddress;
    private long createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTradeHash() {
        return tradeHash;
    }

    public void setTradeHash(String tradeHash) {
        this.tradeHash = tradeHash;
    }

    public String getContractAddress() {
        return contractAddress;
    }

    public void setContractAddress(String contractAddress) {
        this.contractAddress = contractAddress;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
