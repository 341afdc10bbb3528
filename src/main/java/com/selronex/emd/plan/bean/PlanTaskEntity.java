/*
 * Models a plan task as a tree for a multi-type list. childTask holds nested PlanTaskEntity
 * objects decoded from childrenSyllabus, and taskStatus holds the status object decoded from
 * userPlanTask. getItemType returns mType, which starts as TOP and changes only through the int
 * constructor or setType.
 */
package com.selronex.emd.plan.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class PlanTaskEntity implements MultiItemEntity {
    public final static int TOP = 1;
    /**
     * These are the two item types this class defines; CONTENT here is 16, not PlanEntity's value,
     * so the two classes' constants are not interchangeable.
     */
    public final static int CONTENT = 16;
    /**
     * OutId : ""
     * PlanId : ""
     * Title : ""
     * TaskType : 0
     * ChildrenSyllabus : []
     */

    private String outId;
    private String planId;
    private String title;
    private int taskType = 0;
    /**
     * Objects built with the no-argument constructor, including nested children decoded from JSON,
     * are TOP until setType is called.
     */
    private int mType = TOP;
    /**
     * Selection flag, read and written only through isSelected and setSelected; it starts false.
     */
    private boolean selected;

    @JSONField(name = "childrenSyllabus")
    private List<PlanTaskEntity> childTask;

    @JSONField(name = "userPlanTask")
    private PlanTaskStatusEntity taskStatus;

    public PlanTaskEntity() {
    }

    public PlanTaskEntity(int mType) {
        this.mType = mType;
    }

    @Override
    public int getItemType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public String getOutId() {
        return outId;
    }

    public void setOutId(String outId) {
        this.outId = outId;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public List<PlanTaskEntity> getChildTask() {
        return childTask;
    }

    public void setChildTask(List<PlanTaskEntity> childTask) {
        this.childTask = childTask;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public PlanTaskStatusEntity getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(PlanTaskStatusEntity taskStatus) {
        this.taskStatus = taskStatus;
    }
}
