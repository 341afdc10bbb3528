/*
 * Holds a learning summary parsed from JSON and keeps only id, userId and three counters from the
 * keys listed below. The @JSONField names decide which JSON keys fill the renamed fields.
 */
package com.selronex.emd.home.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class LearningEntity {

    /**
     * id : string
     * userId : string
     * trackList : {}
     * studySec : 0
     * todayTotalSec : 0
     * totalSec : 0
     * sjCompleteNum : 0
     * dxCompleteNum : 0
     * pdCompleteNum : 0
     * practiceDate : string
     * createTime : 0
     * modifyTime : 0
     * appId : string
     * yesterdaySec : 0
     */

    private String id;
    private String userId;
    /**
     * Filled from the JSON key todayTotalSec, so renaming this Java field does not change which
     * key it reads.
     */
    @JSONField(name = "todayTotalSec")
    private int learningDay;
    /**
     * Read from the JSON key totalSec and returned by getLearningSum as a long.
     */
    @JSONField(name = "totalSec")
    private long learningSum;

    /**
     * 完成任务
     */
    @JSONField(name = "totalFinishTask")
    private int taskCount;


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

    public int getLearningDay() {
        return learningDay;
    }

    public void setLearningDay(int learningDay) {
        this.learningDay = learningDay;
    }

    public long getLearningSum() {
        return learningSum;
    }

    public void setLearningSum(int learningSum) {
        this.learningSum = learningSum;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }
}
