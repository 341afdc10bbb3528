package com.selronex.emd.course.content.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A job offered by a partner company on the course pages. Parcelled inside HomeCompanyEntity and
 * posted on EventBus when the user taps "apply".
 */
public class JobEntity implements Parcelable {
    private String jobId;
    private String jobName;
    private boolean apply;

    public JobEntity() {
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public boolean isApply() {
        return apply;
    }

    public void setApply(boolean apply) {
        this.apply = apply;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in the order the Parcel constructor reads them back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.jobId);
        dest.writeString(this.jobName);
        dest.writeByte(this.apply ? (byte) 1 : (byte) 0);
    }

    protected JobEntity(Parcel in) {
        this.jobId = in.readString();
        this.jobName = in.readString();
        this.apply = in.readByte() != 0;
    }

    public static final Creator<JobEntity> CREATOR = new Creator<JobEntity>() {
        @Override
        public JobEntity createFromParcel(Parcel source) {
            return new JobEntity(source);
        }

        @Override
        public JobEntity[] newArray(int size) {
            return new JobEntity[size];
        }
    };
}
