// Stand-in for the AMap search SDK: one input tip (a POI whose name matches what was typed).
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

/**
 * Unlike the SDK's tip, no adcode or type code is held.
 */
public class Tip {

    private String mPoiID;
    private String mName;
    private String mAddress;
    private String mDistrict;
    private LatLonPoint mPoint;

    public String getPoiID() {
        return mPoiID;
    }

    public void setID(String id) {
        mPoiID = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public void setDistrict(String district) {
        mDistrict = district;
    }

    public LatLonPoint getPoint() {
        return mPoint;
    }

    public void setPostion(LatLonPoint point) {
        mPoint = point;
    }

    @Override
    public String toString() {
        return mName;
    }
}
