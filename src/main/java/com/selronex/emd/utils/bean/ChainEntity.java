/*
 * Plain mutable record of a chain entry: an id, a center id, an integer info type, a trade hash
 * and two long timestamps for creation and modification. Each field keeps its Java default (null
 * or zero) until its setter is called.
 */
package com.selronex.emd.utils.bean;

public class ChainEntity {

    private String id;
    private String centerId;
    private int infoType;
    private String tradeHash;
    private long createTime;
    private long modifyTime;

    public int getInfoType() {
        return infoType;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public String getTradeHash() {
        return tradeHash;
    }

    public void setTradeHash(String tradeHash) {
        this.tradeHash = tradeHash;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCenterId(String centerId) {
        this.centerId = centerId;
    }
}
