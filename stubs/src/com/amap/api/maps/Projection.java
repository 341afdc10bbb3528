// Stand-in for the AMap 3D map: screen points of map points. The camera target sits at the view's
// centre; other points lie off it by Web Mercator at the camera zoom (256 px tiles).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {

    private final CameraPosition mCamera;
    private final int mWidth;
    private final int mHeight;

    Projection(CameraPosition camera, int width, int height) {
        mCamera = camera;
        mWidth = width;
        mHeight = height;
    }

    public Point toScreenLocation(LatLng point) {
        double world = 256 * Math.pow(2, mCamera.zoom);
        double dx = (point.longitude - mCamera.target.longitude) / 360 * world;
        double dy = (mercator(mCamera.target.latitude) - mercator(point.latitude)) / (2 * Math.PI) * world;
        return new Point((int) Math.round(mWidth / 2.0 + dx), (int) Math.round(mHeight / 2.0 + dy));
    }

    private static double mercator(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 * Math.log((1 + sin) / (1 - sin));
    }
}
