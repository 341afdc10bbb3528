/*
 * Holds one job posting and carries it between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor form a pair: they move the scalar fields one by one in the same fixed
 * order and the nested company object as a single JSON string, so the two must always change
 * together. CREATOR is what Android calls to rebuild instances, and JobAdapter reads the name,
 * salary, address, tags and company to draw a list row.
 */
package com.selronex.emd.job.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.wiki.fragment.bean.CompanyDetailsEntity;

public class GrowingJobEntity implements Parcelable {

    private String jobId;
    private String companyId;
    private String userId;
    private String jobName;
    private String jobSalary;
    /**
     * Comma-separated list; JobAdapter splits it on "," to build its tag chips, and null or empty
     * means no chips.
     */
    private String tags;
    private String workAddr;
    private String jobIntro;
    private long modifyTime;
    /**
     * May be null, in which case JobAdapter hides the company name, logo and divider for this job.
     */
    private CompanyDetailsEntity company;

    private int youCVInfoStatus;
    private int youCvEduStatus;
    private int youCvWorkStatus;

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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getWorkAddr() {
        return workAddr;
    }

    public void setWorkAddr(String workAddr) {
        this.workAddr = workAddr;
    }

    public String getJobIntro() {
        return jobIntro;
    }

    public void setJobIntro(String jobIntro) {
        this.jobIntro = jobIntro;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public CompanyDetailsEntity getCompany() {
        return company;
    }

    public void setCompany(CompanyDetailsEntity company) {
        this.company = company;
    }

    public int getYouCVInfoStatus() {
        return youCVInfoStatus;
    }

    public void setYouCVInfoStatus(int youCVInfoStatus) {
        this.youCVInfoStatus = youCVInfoStatus;
    }

    public int getYouCvEduStatus() {
        return youCvEduStatus;
    }

    public void setYouCvEduStatus(int youCvEduStatus) {
        this.youCvEduStatus = youCvEduStatus;
    }

    public int getYouCvWorkStatus() {
        return youCvWorkStatus;
    }

    public void setYouCvWorkStatus(int youCvWorkStatus) {
        this.youCvWorkStatus = youCvWorkStatus;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags apply.
        return 0;
    }

    /**
     * No-argument constructor that leaves every field null or zero until the setters fill it in.
     */
    public GrowingJobEntity() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is a contract: a Parcel stores values without names, so each value must
        // sit at the same position as its read in the Parcel constructor. Adding a field in one
        // place but not the other shifts every later read.
        dest.writeString(this.jobId);
        dest.writeString(this.companyId);
        dest.writeString(this.userId);
        dest.writeString(this.jobName);
        dest.writeString(this.jobSalary);
        dest.writeString(this.tags);
        dest.writeString(this.workAddr);
        dest.writeString(this.jobIntro);
        dest.writeLong(this.modifyTime);
        dest.writeInt(this.youCVInfoStatus);
        dest.writeInt(this.youCvEduStatus);
        dest.writeInt(this.youCvWorkStatus);
        // The company is not Parcelable, so it travels as its JSON text.
        dest.writeString(JSON.toJSONString(this.company));
    }

    /**
     * Reads back in exactly the order writeToParcel wrote: eight strings, one long, three ints,
     * then the company's JSON text parsed into a CompanyDetailsEntity.
     */
    protected GrowingJobEntity(Parcel in) {
        this.jobId = in.readString();
        this.companyId = in.readString();
        this.userId = in.readString();
        this.jobName = in.readString();
        this.jobSalary = in.readString();
        this.tags = in.readString();
        this.workAddr = in.readString();
        this.jobIntro = in.readString();
        this.modifyTime = in.readLong();
        this.youCVInfoStatus = in.readInt();
        this.youCvEduStatus = in.readInt();
        this.youCvWorkStatus = in.readInt();
        this.company = JSON.parseObject(in.readString(), CompanyDetailsEntity.class);
    }

    public static final Parcelable.Creator<GrowingJobEntity> CREATOR = new Parcelable.Creator<GrowingJobEntity>() {
        @Override
        public GrowingJobEntity createFromParcel(Parcel source) {
            return new GrowingJobEntity(source);
        }

        @Override
        public GrowingJobEntity[] newArray(int size) {
            // Only allocates the array; its slots stay null until filled.
            return new GrowingJobEntity[size];
        }
    };
}
