/*
 * Holds one study-plan group as plain fields with matching getters and setters and no logic;
 * String fields that were never set are null and modifyTime is 0.
 */
package com.selronex.emd.home.bean;

/**
 * A study-plan group (also the "planGroupObj" of a group chat). The user-id fields name the
 * lecturer, assistant, monitor and, for IM groups, the creator; they decide who may send notices.
 */
public class PlanGroupEntity {
    /**
     * id identifies the group itself, and planId the plan it belongs to.
     */
    private String id;
    private String planId;
    private String groupName;
    /**
     * lecturerId is kept apart from lecturerUserId; only the fields ending in UserId hold user ids
     * to compare with a user.
     */
    private String lecturerId;
    private String lecturerUserId;
    private String assistantUserId;
    private String monitorUserId;
    private String outUserId;
    /**
     * lastMsg and modifyTime are stored as given; nothing here updates them together or orders
     * groups by them.
     */
    private String lastMsg;
    private long modifyTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getLecturerId() {
        return lecturerId;
    }

    public void setLecturerId(String lecturerId) {
        this.lecturerId = lecturerId;
    }

    public String getLecturerUserId() {
        return lecturerUserId;
    }

    public void setLecturerUserId(String lecturerUserId) {
        this.lecturerUserId = lecturerUserId;
    }

    public String getAssistantUserId() {
        return assistantUserId;
    }

    public void setAssistantUserId(String assistantUserId) {
        this.assistantUserId = assistantUserId;
    }

    public String getMonitorUserId() {
        return monitorUserId;
    }

    public void setMonitorUserId(String monitorUserId) {
        this.monitorUserId = monitorUserId;
    }

    public String getOutUserId() {
        return outUserId;
    }

    public void setOutUserId(String outUserId) {
        this.outUserId = outUserId;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }
}
