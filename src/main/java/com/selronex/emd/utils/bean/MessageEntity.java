/*
 * Mutable message record with an integer type and five string identifiers: biz code, out id, room
 * id, plan chat id and out user id, all null until set.
 */
package com.selronex.emd.utils.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class MessageEntity {

    private int type;
    private String bizCode;
    private String outId;
    private String roomId;
    /**
     * With fastjson this field is written and read under the JSON key planGroupId, while the Java
     * accessors keep the planChatId name.
     */
    @JSONField(name = "planGroupId")
    private String planChatId;
    private String outUserId;

    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public String getOutId() {
        return outId;
    }

    public void setOutId(String outId) {
        this.outId = outId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getPlanChatId() {
        return planChatId;
    }

    public void setPlanChatId(String planChatId) {
        this.planChatId = planChatId;
    }

    public String getOutUserId() {
        return outUserId;
    }

    public void setOutUserId(String outUserId) {
        this.outUserId = outUserId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
