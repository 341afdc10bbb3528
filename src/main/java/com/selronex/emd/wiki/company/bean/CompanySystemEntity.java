/*
 * Holds the outcome of a project application as it appears in a system message: the application
 * id, the project id and name, and a numeric result, with plain accessors only.
 */
package com.selronex.emd.wiki.company.bean;

public class CompanySystemEntity {

    private String projectApplyId;
    private String projectId;
    private String projectName;
    /**
     * result starts at 0, and this class assigns no meaning to any value.
     */
    private int result;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectApplyId() {
        return projectApplyId;
    }

    public void setProjectApplyId(String projectApplyId) {
        this.projectApplyId = projectApplyId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
