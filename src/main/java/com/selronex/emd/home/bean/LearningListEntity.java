/*
 * Describes one learning-plan entry from JSON, with ids, a progress value and flags stored as
 * ints. It also holds a nested group object, a list of member avatar strings and a GroupMsgEntity.
 * Two fields take their values from differently named JSON keys through @JSONField, so their Java
 * names can change without affecting parsing. No field is derived or checked here.
 */
package com.selronex.emd.home.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class LearningListEntity {



    /**
     * id : string
     * planId : string
     * planGroupId : string
     * appId : string
     * createTime : string
     * handleTime : string
     * joinFinishTime : string
     * lastLearnTime : string
     * lastSign : string
     * planProgress : 0
     * schoolOnly: 0
     */

    private String id;
    private String planId;
    private String planGroupId;
    /**
     * planProgress, schoolOnly and typeMajorBase are ints that default to 0, so a 0 cannot be told
     * apart from a missing key.
     */
    private int planProgress;
    private int schoolOnly;
    /**分组对象*/
    private PlanGroupEntity planGroup;
    /**群成员的头像*/
    @JSONField(name = "memberImgs")
    private List<String> heads;
    /**群信息*/
    @JSONField(name = "myMember")
    private GroupMsgEntity groupMessage;
    /**是否是专业基础题库学习*/
    private int typeMajorBase;
    /**
     * 是否是录播计划 1是 0不是
     */
    private int certifiedClass;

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

    public String getPlanGroupId() {
        return planGroupId;
    }

    public void setPlanGroupId(String planGroupId) {
        this.planGroupId = planGroupId;
    }

    public int getPlanProgress() {
        return planProgress;
    }

    public void setPlanProgress(int planProgress) {
        this.planProgress = planProgress;
    }

    public int getSchoolOnly() {
        return schoolOnly;
    }

    public void setSchoolOnly(int schoolOnly) {
        this.schoolOnly = schoolOnly;
    }

    public PlanGroupEntity getPlanGroup() {
        return planGroup;
    }
    public void setPlanGroup(PlanGroupEntity planGroup) {
        this.planGroup = planGroup;
    }

    /**
     * Returns the stored list itself, or null if it was never set. No copy is made, so changes to
     * the returned list change this object's list.
     */
    public List<String> getHeads() {
        return heads;
    }

    public void setHeads(List<String> heads) {
        this.heads = heads;
    }

    /**
     * The nested object under the JSON key myMember, carrying unreadNum, joinTime and the other
     * GroupMsgEntity fields.
     */
    public GroupMsgEntity getGroupMessage() {
        return groupMessage;
    }

    public void setGroupMessage(GroupMsgEntity groupMessage) {
        this.groupMessage = groupMessage;
    }

    public int getTypeMajorBase() {
        return typeMajorBase;
    }

    public void setTypeMajorBase(int typeMajorBase) {
        this.typeMajorBase = typeMajorBase;
    }

    public int getCertifiedClass() {
        return certifiedClass;
    }

    public void setCertifiedClass(int certifiedClass) {
        this.certifiedClass = certifiedClass;
    }
}
