/*
 * Holds one lesson of a course as a mutable bean and lets it pass between Android components as a
 * Parcelable. writeToParcel writes the scalar and string fields in a fixed order, and the Parcel
 * constructor reads them back in that same order. CREATOR is the entry point Android uses to
 * rebuild an instance from a parcel. The remaining methods read or write one private field each,
 * except isAuthVideo, which derives a flag from lessonStatus.
 */
package com.selronex.emd.course.content.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LessonEntity implements Parcelable {
    /**
     * Candidate values for lessonType; setLessonType accepts any int, including values other than
     * these two.
     */
    public static final int LIVE = 1;
    public static final int record = 2;
    private String id;
    private String courseId;
    private int lessonType;
    private String lessonTitle;
    private long lessonTime;
    private String streamUrl;
    private String streamKey;
    private String classUrl;
    private String vodVideoId;
    /**
     * Boxed so it can be null; writeValue and readValue below carry that null through the parcel,
     * which writeInt could not do.
     */
    private Integer videoStatus;
    private String shareUrl;
    private long createTime;
    private long modifyTime;
    private String appId;
    private long pv;
    private boolean youSignIn;
    private String videoId;
    private int lessonStatus;//是否设置过鉴权视频
    private VideoAuthEntity playAuthObj;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public int getLessonType() {
        return lessonType;
    }

    public void setLessonType(int lessonType) {
        this.lessonType = lessonType;
    }

    public String getLessonTitle() {
        return lessonTitle;
    }

    public void setLessonTitle(String lessonTitle) {
        this.lessonTitle = lessonTitle;
    }

    public long getLessonTime() {
        return lessonTime;
    }

    public void setLessonTime(long lessonTime) {
        this.lessonTime = lessonTime;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public String getStreamKey() {
        return streamKey;
    }

    public void setStreamKey(String streamKey) {
        this.streamKey = streamKey;
    }

    public String getClassUrl() {
        return classUrl;
    }

    public void setClassUrl(String classUrl) {
        this.classUrl = classUrl;
    }

    public String getVodVideoId() {
        return vodVideoId;
    }

    public void setVodVideoId(String vodVideoId) {
        this.vodVideoId = vodVideoId;
    }

    public Integer getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(Integer videoStatus) {
        this.videoStatus = videoStatus;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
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

    public long getPv() {
        return pv;
    }

    public void setPv(long pv) {
        this.pv = pv;
    }

    public boolean isYouSignIn() {
        return youSignIn;
    }

    public void setYouSignIn(boolean youSignIn) {
        this.youSignIn = youSignIn;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getLessonStatus() {
        return lessonStatus;
    }

    public void setLessonStatus(int lessonStatus) {
        this.lessonStatus = lessonStatus;
    }

    public VideoAuthEntity getPlayAuthObj() {
        return playAuthObj;
    }

    public void setPlayAuthObj(VideoAuthEntity playAuthObj) {
        this.playAuthObj = playAuthObj;
    }

    /**
     * 视频是否加密
     */
    public boolean isAuthVideo() {
        // True only when lessonStatus is 3; any other value, including the default 0, gives false.
        return lessonStatus == 3;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the parcel format. The Parcel constructor must read the same
        // types in the same order, so adding, removing or reordering a field needs the same change
        // in both places. Otherwise every later field is read from the wrong position.
        dest.writeString(this.id);
        dest.writeString(this.courseId);
        dest.writeInt(this.lessonType);
        dest.writeString(this.lessonTitle);
        dest.writeLong(this.lessonTime);
        dest.writeString(this.streamUrl);
        dest.writeString(this.streamKey);
        dest.writeString(this.classUrl);
        dest.writeString(this.vodVideoId);
        dest.writeValue(this.videoStatus);
        dest.writeString(this.shareUrl);
        dest.writeLong(this.createTime);
        dest.writeLong(this.modifyTime);
        dest.writeString(this.appId);
        dest.writeLong(this.pv);
        // The flag is written as a single byte, 1 or 0, and read back with any nonzero byte
        // meaning true.
        dest.writeByte(this.youSignIn ? (byte) 1 : (byte) 0);
        dest.writeString(this.videoId);
        dest.writeInt(this.lessonStatus);
    }

    /**
     * Leaves every field at its Java default, so lessonType and lessonStatus start at 0 and
     * videoStatus at null.
     */
    public LessonEntity() {
    }

    protected LessonEntity(Parcel in) {
        this.id = in.readString();
        this.courseId = in.readString();
        this.lessonType = in.readInt();
        this.lessonTitle = in.readString();
        this.lessonTime = in.readLong();
        this.streamUrl = in.readString();
        this.streamKey = in.readString();
        this.classUrl = in.readString();
        this.vodVideoId = in.readString();
        // readValue returns the boxed Integer, or null, to match writeValue above. Parcel uses the
        // class loader argument to resolve the value's type.
        this.videoStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.shareUrl = in.readString();
        this.createTime = in.readLong();
        this.modifyTime = in.readLong();
        this.appId = in.readString();
        this.pv = in.readLong();
        this.youSignIn = in.readByte() != 0;
        this.videoId = in.readString();
        this.lessonStatus = in.readInt();
    }

    /**
     * Android finds this public static field by the name CREATOR to turn a parcel back into a
     * LessonEntity. createFromParcel delegates to the protected constructor above.
     */
    public static final Creator<LessonEntity> CREATOR = new Creator<LessonEntity>() {
        @Override
        public LessonEntity createFromParcel(Parcel source) {
            return new LessonEntity(source);
        }

        @Override
        public LessonEntity[] newArray(int size) {
            // Returns an array of nulls of the requested size for Parcel to fill.
            return new LessonEntity[size];
        }
    };
}
