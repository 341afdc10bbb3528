/*
 * Carries one social circle's fields between screens as a Parcelable. writeToParcel flattens the
 * seven fields in a fixed order, the protected Parcel constructor reads them back in that order,
 * and Android uses CREATOR to rebuild single instances and arrays. The public no-argument
 * constructor leaves every field at its default for setters to fill.
 */
package com.selronex.emd.social.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A circle (social group). Parcelled into the circle picker and posted on EventBus when picked.
 */
public class SocialCircleEntry implements Parcelable {
    private String groupId;
    private String groupName;
    private String groupCover;
    private int groupType;
    private String courseId;
    private int followNum;
    private boolean youFollow;

    public SocialCircleEntry() {
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupCover() {
        return groupCover;
    }

    public void setGroupCover(String groupCover) {
        this.groupCover = groupCover;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public boolean isYouFollow() {
        return youFollow;
    }

    public void setYouFollow(boolean youFollow) {
        this.youFollow = youFollow;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the written contents hold no file descriptors.
        return 0;
    }

    /**
     * Fields are written in the order the Parcel constructor reads them back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.groupId);
        dest.writeString(this.groupName);
        dest.writeString(this.groupCover);
        dest.writeInt(this.groupType);
        dest.writeString(this.courseId);
        dest.writeInt(this.followNum);
        // The boolean is written as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.youFollow ? (byte) 1 : (byte) 0);
    }

    /**
     * Adding, removing or reordering a field has to be mirrored both here and in writeToParcel, or
     * every later field reads the wrong value.
     */
    protected SocialCircleEntry(Parcel in) {
        this.groupId = in.readString();
        this.groupName = in.readString();
        this.groupCover = in.readString();
        this.groupType = in.readInt();
        this.courseId = in.readString();
        this.followNum = in.readInt();
        this.youFollow = in.readByte() != 0;
    }

    /**
     * Android's Parcel machinery looks up this public static field by the exact name CREATOR, so
     * neither its name nor its modifiers can change.
     */
    public static final Creator<SocialCircleEntry> CREATOR = new Creator<SocialCircleEntry>() {
        @Override
        public SocialCircleEntry createFromParcel(Parcel source) {
            return new SocialCircleEntry(source);
        }

        @Override
        public SocialCircleEntry[] newArray(int size) {
            return new SocialCircleEntry[size];
        }
    };
}
