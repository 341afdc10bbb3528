/*
 * Holds one banner record and lets it move between Android components as a Parcelable.
 * writeToParcel flattens the fields in a fixed order, and the Parcel constructor reads them back
 * in that same order. The platform reaches that constructor through CREATOR when it unflattens a
 * parcel. The no-argument constructor leaves the numbers at zero and the strings null, and plain
 * getters and setters expose every field.
 */
package com.selronex.emd.course.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BannerEntity implements Parcelable {

    /**
     * Parcelable requires this public static CREATOR. createFromParcel passes the parcel to the
     * protected constructor, while newArray only allocates an array of the requested size with
     * every slot null.
     */
    public static final Creator<BannerEntity> CREATOR = new Creator<BannerEntity>() {
        @Override
        public BannerEntity createFromParcel(Parcel in) {
            return new BannerEntity(in);
        }

        @Override
        public BannerEntity[] newArray(int size) {
            return new BannerEntity[size];
        }
    };

    private int billboardId;
    private String name;
    private int positionNo;
    private int adType;
    private String adTitle;
    private String adImg;
    private String adLink;
    private String outId;
    private String adDes;
    private long createTime;
    private long modifyTime;
    private String bgColor;

    public int getBillboardId() {
        return billboardId;
    }

    public void setBillboardId(int billboardId) {
        this.billboardId = billboardId;
    }

    public int getPositionNo() {
        return positionNo;
    }

    public void setPositionNo(int positionNo) {
        this.positionNo = positionNo;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getAdImg() {
        return adImg;
    }

    public void setAdImg(String adImg) {
        this.adImg = adImg;
    }

    public String getAdLink() {
        return adLink;
    }

    public void setAdLink(String adLink) {
        this.adLink = adLink;
    }

    public String getOutId() {
        return outId;
    }

    public void setOutId(String outId) {
        this.outId = outId;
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

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getAdDes() {
        return adDes;
    }

    public void setAdDes(String adDes) {
        this.adDes = adDes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel format: three ints, five strings, two longs, then bgColor
        // and name. It follows neither the field declarations nor the getters, so a new field must
        // go in at the same position here and in the Parcel constructor.
        dest.writeInt(this.billboardId);
        dest.writeInt(this.positionNo);
        dest.writeInt(this.adType);
        dest.writeString(this.adTitle);
        dest.writeString(this.adImg);
        dest.writeString(this.adLink);
        dest.writeString(this.outId);
        dest.writeString(this.adDes);
        dest.writeLong(this.createTime);
        dest.writeLong(this.modifyTime);
        dest.writeString(this.bgColor);
        dest.writeString(this.name);
    }

    public BannerEntity() {
    }

    protected BannerEntity(Parcel in) {
        // Reads must mirror writeToParcel exactly because a Parcel holds no field names, and one
        // read out of order shifts every later value. For example, swapping the two long reads
        // would put modifyTime into createTime. A null written with writeString comes back as
        // null.
        this.billboardId = in.readInt();
        this.positionNo = in.readInt();
        this.adType = in.readInt();
        this.adTitle = in.readString();
        this.adImg = in.readString();
        this.adLink = in.readString();
        this.outId = in.readString();
        this.adDes = in.readString();
        this.createTime = in.readLong();
        this.modifyTime = in.readLong();
        this.bgColor = in.readString();
        this.name = in.readString();
    }
}
