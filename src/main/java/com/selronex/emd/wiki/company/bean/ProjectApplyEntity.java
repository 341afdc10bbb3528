package com.selronex.emd.wiki.company.bean;

/**
 * A company's request to a user to join a project, carried by project chat messages.
 * applyStatus is the request state.
 */
public class ProjectApplyEntity {
    private String id;
    private String projectId;
    private int applyStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }
}
