/*
 * Holds seven strings of a work entry and makes them Parcelable, so the entry can be passed
 * between screens in an Intent or Bundle. writeToParcel writes the fields one after another, the
 * protected Parcel constructor reads them back in the same sequence, and CREATOR hands that
 * constructor to the platform when the parcel is unpacked.
 */
package com.selronex.emd.user.info.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One work-experience record (v1 resume). Parcelled to the list and edit screens.
 */
public class WorkEntity implements Parcelable {
    private String id;
    private String companyName;
    private String post;
    /**
     * Join and quit times are free strings; no date parsing happens here, and nothing checks that
     * one comes before the other.
     */
    private String joinTime;
    private String quitTime;
    private String workDes;
    /**
     * jobType is the last field written and read, so a field added after it must also go at the
     * end of both Parcel methods.
     */
    private String jobType;

    public WorkEntity() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public String getQuitTime() {
        return quitTime;
    }

    public void setQuitTime(String quitTime) {
        this.quitTime = quitTime;
    }

    public String getWorkDes() {
        return workDes;
    }

    public void setWorkDes(String workDes) {
        this.workDes = workDes;
    }

    public String getJobType() {
        return jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    @Override
    public int describeContents() {
        // Zero, since no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Fields are written in the order the Parcel constructor reads them back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.companyName);
        dest.writeString(this.post);
        dest.writeString(this.joinTime);
        dest.writeString(this.quitTime);
        dest.writeString(this.workDes);
        dest.writeString(this.jobType);
    }

    /**
     * The order must match writeToParcel exactly; reading one field out of place would shift every
     * string after it into the wrong field.
     */
    protected WorkEntity(Parcel in) {
        this.id = in.readString();
        this.companyName = in.readString();
        this.post = in.readString();
        this.joinTime = in.readString();
        this.quitTime = in.readString();
        this.workDes = in.readString();
        this.jobType = in.readString();
    }

    public static final Creator<WorkEntity> CREATOR = new Creator<WorkEntity>() {
        @Override
        public WorkEntity createFromParcel(Parcel source) {
            return new WorkEntity(source);
        }

        @Override
        public WorkEntity[] newArray(int size) {
            // Returns an array of the requested size with every slot null, as the Creator contract
            // asks.
            return new WorkEntity[size];
        }
    };
}
