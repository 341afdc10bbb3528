/*
 * Holds lecturer details and the course being bought (ids, title and fee) and moves them between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * same eight fields in the same order and with the same types. CREATOR is how the framework
 * rebuilds the object, through that constructor.
 */
package com.selronex.emd.course.content.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BuyConfirmEntity implements Parcelable {

    private String lecturerName;
    private String lecturerPhone;
    private String lecturerDes;
    private String lecturerHeadImg;
    private long courseId;
    private String courseTitle;
    /**
     * The fee is kept as a String, so it is carried exactly as given and no arithmetic is done on
     * it here.
     */
    private String courseFee;
    private long courseDayId;

    public String getLecturerName() {
        return lecturerName;
    }

    public void setLecturerName(String lecturerName) {
        this.lecturerName = lecturerName;
    }

    public String getLecturerPhone() {
        return lecturerPhone;
    }

    public void setLecturerPhone(String lecturerPhone) {
        this.lecturerPhone = lecturerPhone;
    }

    public String getLecturerDes() {
        return lecturerDes;
    }

    public void setLecturerDes(String lecturerDes) {
        this.lecturerDes = lecturerDes;
    }

    public String getLecturerHeadImg() {
        return lecturerHeadImg;
    }

    public void setLecturerHeadImg(String lecturerHeadImg) {
        this.lecturerHeadImg = lecturerHeadImg;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getCourseFee() {
        return courseFee;
    }

    public void setCourseFee(String courseFee) {
        this.courseFee = courseFee;
    }

    public long getCourseDayId() {
        return courseDayId;
    }

    public void setCourseDayId(long courseDayId) {
        this.courseDayId = courseDayId;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order: four lecturer strings, the course id as a long, the title, the fee, then the
        // course day id as a long. The Parcel constructor reads back in exactly this sequence, and
        // any mismatch shifts every later field.
        dest.writeString(this.lecturerName);
        dest.writeString(this.lecturerPhone);
        dest.writeString(this.lecturerDes);
        dest.writeString(this.lecturerHeadImg);
        dest.writeLong(this.courseId);
        dest.writeString(this.courseTitle);
        dest.writeString(this.courseFee);
        dest.writeLong(this.courseDayId);
    }

    /**
     * No-arg constructor for building the object field by field through the setters.
     */
    public BuyConfirmEntity() {
    }

    protected BuyConfirmEntity(Parcel in) {
        this.lecturerName = in.readString();
        this.lecturerPhone = in.readString();
        this.lecturerDes = in.readString();
        this.lecturerHeadImg = in.readString();
        this.courseId = in.readLong();
        this.courseTitle = in.readString();
        this.courseFee = in.readString();
        this.courseDayId = in.readLong();
    }

    /**
     * The framework calls createFromParcel to unparcel one object and newArray when it needs a
     * typed array of them.
     */
    public static final Creator<BuyConfirmEntity> CREATOR = new Creator<BuyConfirmEntity>() {
        @Override
        public BuyConfirmEntity createFromParcel(Parcel source) {
            return new BuyConfirmEntity(source);
        }

        @Override
        public BuyConfirmEntity[] newArray(int size) {
            return new BuyConfirmEntity[size];
        }
    };
}
