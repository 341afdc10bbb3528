/*
 * Records one change to the user's VLE balance: how much (vleNum), why (eventType), when, the
 * transaction hash and, for project rewards, the project. It has no logic beyond accessors.
 */
package com.selronex.emd.user.chain.bean;

import com.selronex.emd.wiki.company.holder.bean.ProjectEntity;

/**
 * One VLE (star energy) change of the user. eventType tells the cause; companyProject is set for
 * project rewards.
 */
public class VleHistoryEntity {
    private String id;
    private int eventType;
    /**
     * A plain int amount; this class neither bounds it nor says whether negative values occur.
     */
    private int vleNum;
    /**
     * Stays null for entries that have no project, so readers check it before use.
     */
    private ProjectEntity companyProject;
    private String tradeHash;
    private long createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public int getVleNum() {
        return vleNum;
    }

    public void setVleNum(int vleNum) {
        this.vleNum = vleNum;
    }

    public ProjectEntity getCompanyProject() {
        return companyProject;
    }

    public void setCompanyProject(ProjectEntity companyProject) {
        this.companyProject = companyProject;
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
}
