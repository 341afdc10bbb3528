// Stand-in for the AMap 3D map: a marker added to the map, holding its options, its screen position
// (when pinned by pixels) and z-index.
package com.amap.api.maps.model;

import android.graphics.Point;

public class Marker {

    private final MarkerOptions mOptions;
    private Point mPixels;
    private float mZIndex;

    public Marker(MarkerOptions options) {
        mOptions = options;
    }

    public MarkerOptions getOptions() {
        return mOptions;
    }

    /** Pins the marker to this screen point, so it stays put as the map moves */
    public void setPositionByPixels(int x, int y) {
        mPixels = new Point(x, y);
    }

    public Point getPositionByPixels() {
        return mPixels;
    }

    public void setZIndex(float zIndex) {
        mZIndex = zIndex;
    }

    public float getZIndex() {
        return mZIndex;
    }
}
