/*
 * Holds one course material's id, title, file link text and creation time, and carries it between
 * Android components as a Parcelable. writeToParcel writes three strings and then a long, and the
 * Parcel constructor reads them back in that same sequence; CREATOR calls that constructor when a
 * Parcel is unpacked. A field added to one side and not at the same position in the other shifts
 * every later read onto the wrong field.
 */
package com.selronex.emd.course.content.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Course material (a downloadable file). Passed to FileListFragment as a Parcelable list.
 */
public class CourseFileEntity implements Parcelable {
    private String materialId;
    private String materialTitle;
    /**
     * Comma separated when a material has several files; the first one is opened.
     */
    private String materialUrl;
    private long createTime;

    /**
     * Leaves every field null or zero, for code that fills the object through the setters.
     */
    public CourseFileEntity() {
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getMaterialTitle() {
        return materialTitle;
    }

    public void setMaterialTitle(String materialTitle) {
        this.materialTitle = materialTitle;
    }

    public String getMaterialUrl() {
        return materialUrl;
    }

    public void setMaterialUrl(String materialUrl) {
        this.materialUrl = materialUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    /**
     * Fields are written in the order the Parcel constructor reads them back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.materialId);
        dest.writeString(this.materialTitle);
        dest.writeString(this.materialUrl);
        // The long goes last; the constructor must also read it last, after the three strings.
        dest.writeLong(this.createTime);
    }

    protected CourseFileEntity(Parcel in) {
        this.materialId = in.readString();
        this.materialTitle = in.readString();
        this.materialUrl = in.readString();
        this.createTime = in.readLong();
    }

    /**
     * The Parcel machinery looks up this static field by name to rebuild instances; newArray only
     * supplies a typed array of the requested size.
     */
    public static final Creator<CourseFileEntity> CREATOR = new Creator<CourseFileEntity>() {
        @Override
        public CourseFileEntity createFromParcel(Parcel source) {
            return new CourseFileEntity(source);
        }

        @Override
        public CourseFileEntity[] newArray(int size) {
            return new CourseFileEntity[size];
        }
    };
}
