/*
 * Plain holder of one application record with getters and setters only; the job is nested as a
 * GrowingJobEntity next to its jobId, and nothing here keeps the two in agreement.
 */
package com.selronex.emd.user.info.bean;

import com.selronex.emd.job.bean.GrowingJobEntity;

/**
 * A job application ("delivery") of the user: the job and its place in the queue.
 */
public class ResumeInfoEntity {
    private String id;
    private String jobId;
    private GrowingJobEntity companyJob;
    /**
     * A plain int, so it is 0 when the data never sets it.
     */
    private int applySeq;
    /**
     * A long time value; 0 when never set.
     */
    private long createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public GrowingJobEntity getCompanyJob() {
        return companyJob;
    }

    public void setCompanyJob(GrowingJobEntity companyJob) {
        this.companyJob = companyJob;
    }

    public int getApplySeq() {
        return applySeq;
    }

    public void setApplySeq(int applySeq) {
        this.applySeq = applySeq;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
