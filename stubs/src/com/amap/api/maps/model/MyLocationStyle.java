// Stand-in for the AMap 3D map: how "my location" is shown and followed, only held.
package com.amap.api.maps.model;

public class MyLocationStyle {

    public static final int LOCATION_TYPE_LOCATE = 1;

    private long mInterval = 1000;
    private int mType = LOCATION_TYPE_LOCATE;

    public MyLocationStyle interval(long interval) {
        mInterval = interval;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        mType = type;
        return this;
    }

    public long getInterval() {
        return mInterval;
    }

    public int getMyLocationType() {
        return mType;
    }
}
