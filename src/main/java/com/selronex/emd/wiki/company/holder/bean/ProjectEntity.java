/*
 * Holds one project record as plain mutable state. Each field has a matching getter and setter
 * that store or return the value with no validation, conversion or derived logic, so whatever a
 * caller or deserializer sets is exactly what later readers see. The nested company and user
 * objects and the member list are kept by reference rather than copied.
 */
package com.selronex.emd.wiki.company.holder.bean;

import com.selronex.emd.wiki.fragment.bean.BaseUserEntity;
import com.selronex.emd.wiki.fragment.bean.CompanyDetailsEntity;

import java.util.List;

/**
 * Until set, primitive fields default to zero or false and object fields to null. Readers should
 * therefore expect null for the text fields, company, userInfo and members on a partly filled
 * instance.
 */
public class ProjectEntity {
    private String id;
    private String userId;
    private String companyId;
    private String projectName;
    /**
     * Both bounds are stored as raw long values, and nothing here checks that endTime is not
     * before beginTime.
     */
    private long beginTime;
    private long endTime;
    private String projectTags;
    /**
     * The budget and the three counters below are plain ints that accept any value, including
     * negative ones. No relation between them is enforced, such as successNum not exceeding
     * applyNum.
     */
    private int projectBudget;
    private int applyNum;
    private int successNum;
    private int demandNum;
    /**
     * vle is kept as text, while the related vleRatio, vleFrozen and vleBalance fields near the
     * end are ints. The two forms are never converted into each other here.
     */
    private String vle;
    private int dataStatus;
    /**
     * This boolean is exposed through isYou rather than a get-prefixed accessor, following the
     * boolean getter convention.
     */
    private boolean you;
    private String projectIntro;
    private String projectDemand;
    private CompanyDetailsEntity company;
    private BaseUserEntity userInfo;
    private String userPost;
    /**
     * The list is stored as given, and getMembers returns the same instance, so changes made
     * through either reference are visible through both.
     */
    private List<BaseUserEntity> members;
    private int unreadMsg;
    private long createTime;
    private String imGroupId;
    private int pv;
    private int vleRatio;
    private int vleFrozen;
    private int vleBalance;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getProjectTags() {
        return projectTags;
    }

    public void setProjectTags(String projectTags) {
        this.projectTags = projectTags;
    }

    public int getProjectBudget() {
        return projectBudget;
    }

    public void setProjectBudget(int projectBudget) {
        this.projectBudget = projectBudget;
    }

    public int getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(int applyNum) {
        this.applyNum = applyNum;
    }

    public int getSuccessNum() {
        return successNum;
    }

    public void setSuccessNum(int successNum) {
        this.successNum = successNum;
    }

    public int getDemandNum() {
        return demandNum;
    }

    public void setDemandNum(int demandNum) {
        this.demandNum = demandNum;
    }

    public String getVle() {
        return vle;
    }

    public void setVle(String vle) {
        this.vle = vle;
    }

    public int getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(int dataStatus) {
        this.dataStatus = dataStatus;
    }

    public boolean isYou() {
        return you;
    }

    public void setYou(boolean you) {
        this.you = you;
    }

    public String getProjectIntro() {
        return projectIntro;
    }

    public void setProjectIntro(String projectIntro) {
        this.projectIntro = projectIntro;
    }

    public String getProjectDemand() {
        return projectDemand;
    }

    public void setProjectDemand(String projectDemand) {
        this.projectDemand = projectDemand;
    }

    public CompanyDetailsEntity getCompany() {
        return company;
    }

    public void setCompany(CompanyDetailsEntity company) {
        this.company = company;
    }

    public BaseUserEntity getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(BaseUserEntity userInfo) {
        this.userInfo = userInfo;
    }

    public String getUserPost() {
        return userPost;
    }

    public void setUserPost(String userPost) {
        this.userPost = userPost;
    }

    /**
     * Returns the stored list itself, or null when setMembers was never called.
     */
    public List<BaseUserEntity> getMembers() {
        return members;
    }

    public void setMembers(List<BaseUserEntity> members) {
        this.members = members;
    }

    public int getUnreadMsg() {
        return unreadMsg;
    }

    public void setUnreadMsg(int unreadMsg) {
        this.unreadMsg = unreadMsg;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getImGroupId() {
        return imGroupId;
    }

    public void setImGroupId(String imGroupId) {
        this.imGroupId = imGroupId;
    }

    public int getPv() {
        return pv;
    }

    public void setPv(int pv) {
        this.pv = pv;
    }

    public int getVleRatio() {
        return vleRatio;
    }

    public void setVleRatio(int vleRatio) {
        this.vleRatio = vleRatio;
    }

    public int getVleFrozen() {
        return vleFrozen;
    }

    /**
     * Like the other vle counters, this setter accepts any int, with no check against vleBalance
     * or vleRatio.
     */
    public void setVleFrozen(int vleFrozen) {
        this.vleFrozen = vleFrozen;
    }

    public int getVleBalance() {
        return vleBalance;
    }

    public void setVleBalance(int vleBalance) {
        this.vleBalance = vleBalance;
    }
}
