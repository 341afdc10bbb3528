// Stand-in for the AMap search SDK: an address found by reverse geocoding.
package com.amap.api.services.geocoder;

/**
 * Holds only these fields; the SDK's class also carries the country, adcode, city code,
 * neighborhood, building, roads, crossroads, business areas and POIs.
 */
public class RegeocodeAddress {

    private String mFormatAddress;
    private String mProvince;
    private String mCity;
    private String mDistrict;
    private String mTownship;
    private StreetNumber mStreetNumber;

    /** The whole address, e.g. 广东省深圳市南山区粤海街道科技园 */
    public String getFormatAddress() {
        return mFormatAddress;
    }

    public void setFormatAddress(String formatAddress) {
        mFormatAddress = formatAddress;
    }

    public String getProvince() {
        return mProvince;
    }

    public void setProvince(String province) {
        mProvince = province;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public void setDistrict(String district) {
        mDistrict = district;
    }

    public String getTownship() {
        return mTownship;
    }

    public void setTownship(String township) {
        mTownship = township;
    }

    public StreetNumber getStreetNumber() {
        return mStreetNumber;
    }

    public void setStreetNumber(StreetNumber streetNumber) {
        mStreetNumber = streetNumber;
    }
}
