/*
 * Bundles a title, confirmation text, money amount, id and type so they can be passed between
 * Android components as a Parcelable. The money amount is kept as text, not as a number.
 */
package com.selronex.emd.wiki.entry;

import android.os.Parcel;
import android.os.Parcelable;

public class BuyEntry implements Parcelable {
    private String mTitle;
    private String mConfirm;
    private String mMoney;
    private String mId;
    private int mType;

    public BuyEntry(String title, String confirm, String money, String id, int type) {
        mTitle = title;
        mConfirm = confirm;
        mMoney = money;
        mId = id;
        mType = type;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getConfirm() {
        return mConfirm;
    }

    public void setConfirm(String confirm) {
        mConfirm = confirm;
    }

    public String getMoney() {
        return mMoney;
    }

    public void setMoney(String money) {
        mMoney = money;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mTitle);
        dest.writeString(this.mConfirm);
        dest.writeString(this.mMoney);
        dest.writeString(this.mId);
        dest.writeInt(this.mType);
    }

    protected BuyEntry(Parcel in) {
        this.mTitle = in.readString();
        this.mConfirm = in.readString();
        this.mMoney = in.readString();
        this.mId = in.readString();
        this.mType = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel, and it
     * delegates to the protected constructor. newArray only allocates an array of nulls.
     */
    public static final Creator<BuyEntry> CREATOR = new Creator<BuyEntry>() {
        @Override
        public BuyEntry createFromParcel(Parcel source) {
            return new BuyEntry(source);
        }

        @Override
        public BuyEntry[] newArray(int size) {
            return new BuyEntry[size];
        }
    };
}
