/*
 * Holds a code, a name and a flag, and can be packed into a Parcel so it can travel in Intents or
 * Bundles. writeToParcel and the Parcel constructor must use the same field order.
 */
package com.selronex.emd.user.chain.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChainTypeEntity implements Parcelable {
    String code;

    String name;

    boolean needGithubAcc;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isNeedGithubAcc() {
        return needGithubAcc;
    }

    public void setNeedGithubAcc(boolean needGithubAcc) {
        this.needGithubAcc = needGithubAcc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.name);
        // The flag is written as one byte: 1 for true, 0 for false.
        dest.writeByte(this.needGithubAcc ? (byte) 1 : (byte) 0);
    }

    public ChainTypeEntity() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering either side
     * swaps or corrupts the fields on restore, and any nonzero byte reads as true.
     */
    protected ChainTypeEntity(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
        this.needGithubAcc = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<ChainTypeEntity> CREATOR = new Parcelable.Creator<ChainTypeEntity>() {
        @Override
        public ChainTypeEntity createFromParcel(Parcel source) {
            return new ChainTypeEntity(source);
        }

        @Override
        public ChainTypeEntity[] newArray(int size) {
            return new ChainTypeEntity[size];
        }
    };
}
