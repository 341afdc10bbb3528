/*
 * Holds what is needed to open one learning task: its title and type, the ids of a content video
 * and a reference video with a play authorization object for each, a content URL, a test type, an
 * exam id and the task requirement text. It is a plain fastjson target with no logic. Three of its
 * fields take their values from JSON keys whose names differ from the field names.
 */
package com.selronex.emd.plan.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.selronex.emd.course.content.bean.VideoAuthEntity;

public class PlanTaskLearnEntity {
    /**
     * ContentVodId : 102d776916d341d99ffd7b1a1adecb5b
     * ContentUrl :
     * TaskType : 1
     * RefVodId :
     * TestType : 0
     * Learn : {}
     * Refer : {}
     * Require : ""
     */

    private String id;
    private String taskTitle;
    private String contentVodId;
    private String contentUrl;
    private int taskType;
    private String refVodId;
    private int testType;
    private String examId;
    /**
     * learn takes the object under contentVodPlayAuth and refer takes the one under
     * refVodPlayAuth; the Learn and Refer entries in the key list above are not the keys decoded.
     */
    @JSONField(name = "contentVodPlayAuth")
    private VideoAuthEntity learn;
    @JSONField(name = "refVodPlayAuth")
    private VideoAuthEntity refer;
    /**
     * require is decoded from the taskRequisition key and read back by getRequire.
     */
    @JSONField(name = "taskRequisition")
    private String require;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public String getContentVodId() {
        return contentVodId;
    }

    public void setContentVodId(String contentVodId) {
        this.contentVodId = contentVodId;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public String getRefVodId() {
        return refVodId;
    }

    public void setRefVodId(String refVodId) {
        this.refVodId = refVodId;
    }

    public int getTestType() {
        return testType;
    }

    public void setTestType(int testType) {
        this.testType = testType;
    }

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public VideoAuthEntity getLearn() {
        return learn;
    }

    public void setLearn(VideoAuthEntity learn) {
        this.learn = learn;
    }

    public VideoAuthEntity getRefer() {
        return refer;
    }

    public void setRefer(VideoAuthEntity refer) {
        this.refer = refer;
    }

    public String getRequire() {
        return require;
    }

    public void setRequire(String require) {
        this.require = require;
    }
}
