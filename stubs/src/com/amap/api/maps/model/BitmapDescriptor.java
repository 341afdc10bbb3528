// Stand-in for the AMap 3D map: a marker icon, by resource id.
package com.amap.api.maps.model;

public class BitmapDescriptor {

    private final int mResId;

    BitmapDescriptor(int resId) {
        mResId = resId;
    }

    public int getResId() {
        return mResId;
    }
}
