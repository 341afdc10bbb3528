/*
 * Holds a picked location as seven nullable strings and carries it between screens through
 * Android's Parcel mechanism. writeToParcel flattens the fields in a fixed sequence, and the
 * protected Parcel constructor reads them back in that same sequence. CREATOR is the hook the
 * platform calls to rebuild instances and arrays. The no-argument constructor and the setters fill
 * an entity before it is parcelled.
 */
package com.selronex.emd.utils.activity.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picked map location, returned from LocationActivity as a Parcelable extra.
 */
public class AddressEntity implements Parcelable {
    private String province;
    private String city;
    private String district;
    private String township;
    private String address;
    /**
     * Latitude and longitude are kept as text, not numbers, so callers parse them themselves; a
     * null value passes through the parcel as null.
     */
    private String latitude;
    private String longitude;

    public AddressEntity() {
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getTownship() {
        return township;
    }

    public void setTownship(String township) {
        this.township = township;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    @Override
    public int describeContents() {
        // Zero because no field is a file descriptor.
        return 0;
    }

    /**
     * Fields are written in the order the Parcel constructor reads them back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.district);
        dest.writeString(this.township);
        dest.writeString(this.address);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
    }

    /**
     * Reads the seven strings in exactly the write order. A new field has to go in at the same
     * position in both methods, or every later field lands in the wrong slot.
     */
    protected AddressEntity(Parcel in) {
        this.province = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.township = in.readString();
        this.address = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
    }

    /**
     * Parcelable requires this public static field. createFromParcel delegates to the Parcel
     * constructor, and newArray gives an array of nulls of the requested size.
     */
    public static final Creator<AddressEntity> CREATOR = new Creator<AddressEntity>() {
        @Override
        public AddressEntity createFromParcel(Parcel source) {
            return new AddressEntity(source);
        }

        @Override
        public AddressEntity[] newArray(int size) {
            return new AddressEntity[size];
        }
    };
}
