/*
 * Holds one job posting, as it is carried inside a chat message, with plain getters and setters
 * and no logic. Salary, tag, count and address values stay as strings, and time and status values
 * as numbers. The posting company and the posting user are nested objects.
 */
package com.selronex.emd.wiki.company.bean;

import com.selronex.emd.wiki.fragment.bean.BaseUserEntity;
import com.selronex.emd.wiki.fragment.bean.CompanyDetailsEntity;

public class CompanyJobEntity {

    private String jobId;

    private String companyId;

    private String jobName;

    /**
     * The single salary value and its begin/end pair are separate strings, and nothing in this
     * class converts them or relates them to each other.
     */
    private String jobSalary;

    private String jobSalaryBegin;

    private String jobSalaryEnd;

    private String tags;

    private String jobIntro;

    private String workAddr;

    /**
     * pv and applyNum are strings, so whatever form the data arrives in is returned unchanged and
     * unparsed.
     */
    private String pv;

    private String applyNum;

    /**
     * Both times are stored as raw longs, and no unit conversion or formatting happens here.
     */
    private long createTime;

    private long modifyTime;

    private String appId;

    /**
     * Stays 0 until set; this class gives the status values no meaning.
     */
    private int dataStatus;

    /**
     * Defaults to false until the data sets it.
     */
    private boolean youApply;

    /**
     * The getters return the stored company and user objects themselves, so changes made through
     * them are seen by every holder of this entity.
     */
    private CompanyDetailsEntity company;

    private BaseUserEntity userInfo;

    private String userPost;

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getJobSalary() {
        return jobSalary;
    }

    public void setJobSalary(String jobSalary) {
        this.jobSalary = jobSalary;
    }

    public String getJobSalaryBegin() {
        return jobSalaryBegin;
    }

    public void setJobSalaryBegin(String jobSalaryBegin) {
        this.jobSalaryBegin = jobSalaryBegin;
    }

    public String getJobSalaryEnd() {
        return jobSalaryEnd;
    }

    public void setJobSalaryEnd(String jobSalaryEnd) {
        this.jobSalaryEnd = jobSalaryEnd;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getJobIntro() {
        return jobIntro;
    }

    public void setJobIntro(String jobIntro) {
        this.jobIntro = jobIntro;
    }

    public String getWorkAddr() {
        return workAddr;
    }

    public void setWorkAddr(String workAddr) {
        this.workAddr = workAddr;
    }

    public String getPv() {
        return pv;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public String getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(String applyNum) {
        this.applyNum = applyNum;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(int dataStatus) {
        this.dataStatus = dataStatus;
    }

    public boolean isYouApply() {
        return youApply;
    }

    public void setYouApply(boolean youApply) {
        this.youApply = youApply;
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
}
