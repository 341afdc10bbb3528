/*
 * Holds five strings of an education entry and makes them Parcelable, so the entry can travel
 * between screens inside an Intent or Bundle. writeToParcel writes the fields one after another,
 * the protected Parcel constructor reads them back in the same sequence, and CREATOR hands that
 * constructor to the platform when the parcel is unpacked.
 */
package com.selronex.emd.user.info.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One education record (v1 resume). Parcelled to the list and edit screens.
 */
public class EducationEntity implements Parcelable {
    private String id;
    private String schoolName;
    private String education;
    private String timePart;
    private String eduDes;

    /**
     * No-argument constructor for building an entry in code or from data before any field is set.
     */
    public EducationEntity() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getTimePart() {
        return timePart;
    }

    public void setTimePart(String timePart) {
        this.timePart = timePart;
    }

    public String getEduDes() {
        return eduDes;
    }

    public void setEduDes(String eduDes) {
        this.eduDes = eduDes;
    }

    @Override
    public int describeContents() {
        // Zero, since the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Fields are written in the order the Parcel constructor reads them back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.schoolName);
        dest.writeString(this.education);
        dest.writeString(this.timePart);
        dest.writeString(this.eduDes);
    }

    /**
     * Reads in exactly the write order; a new field must be added at the same position in both
     * methods, or every later string comes back in the wrong field.
     */
    protected EducationEntity(Parcel in) {
        this.id = in.readString();
        this.schoolName = in.readString();
        this.education = in.readString();
        this.timePart = in.readString();
        this.eduDes = in.readString();
    }

    public static final Creator<EducationEntity> CREATOR = new Creator<EducationEntity>() {
        @Override
        public EducationEntity createFromParcel(Parcel source) {
            return new EducationEntity(source);
        }

        @Override
        public EducationEntity[] newArray(int size) {
            return new EducationEntity[size];
        }
    };
}
