package com.selronex.emd.plan.bean;

/**
 * The user's state of one plan task; taskStatus 1 means finished.
 */
public class PlanTaskStatusEntity {
    private String id;
    private int taskStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }
}
