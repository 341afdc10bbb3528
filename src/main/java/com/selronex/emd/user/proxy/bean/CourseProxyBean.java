package com.selronex.emd.user.proxy.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the agent-buy screen shows of a proxied plan, built from a CourseProxyEntity and passed
 * as a Parcelable extra. price is a money text.
 */
public class CourseProxyBean implements Parcelable {
    private String proxyId;
    private String code;
    private String courseName;
    private String cover;
    private String price;
    private String teacherName;

    public CourseProxyBean() {
    }

    public String getProxyId() {
        return proxyId;
    }

    public void setProxyId(String proxyId) {
        this.proxyId = proxyId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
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
        dest.writeString(this.proxyId);
        dest.writeString(this.code);
        dest.writeString(this.courseName);
        dest.writeString(this.cover);
        dest.writeString(this.price);
        dest.writeString(this.teacherName);
    }

    protected CourseProxyBean(Parcel in) {
        this.proxyId = in.readString();
        this.code = in.readString();
        this.courseName = in.readString();
        this.cover = in.readString();
        this.price = in.readString();
        this.teacherName = in.readString();
    }

    public static final Creator<CourseProxyBean> CREATOR = new Creator<CourseProxyBean>() {
        @Override
        public CourseProxyBean createFromParcel(Parcel source) {
            return new CourseProxyBean(source);
        }

        @Override
        public CourseProxyBean[] newArray(int size) {
            return new CourseProxyBean[size];
        }
    };
}
