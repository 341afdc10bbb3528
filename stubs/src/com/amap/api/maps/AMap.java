// Stand-in for the AMap 3D map: the map model behind a MapView. It keeps the camera position (target
// and zoom, Beijing at zoom 10 to begin with); moveCamera sets it and tells the camera-change
// listener on the main looper. There is no location fix on the host, so enabling "my location"
// moves nothing.
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

public class AMap {

    private final MapView mView;
    private final UiSettings mUiSettings = new UiSettings();
    private CameraPosition mCamera = new CameraPosition(new LatLng(39.90923, 116.397428), 10);
    private OnCameraChangeListener mCameraListener;
    private OnMapLoadedListener mLoadedListener;
    private MyLocationStyle mLocationStyle;
    private boolean mMyLocationEnabled;

    AMap(MapView view) {
        mView = view;
    }

    void loaded() {
        if (mLoadedListener != null) {
            mLoadedListener.onMapLoaded();
        }
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public CameraPosition getCameraPosition() {
        return mCamera;
    }

    public void moveCamera(CameraUpdate update) {
        mCamera = update.apply(mCamera);
        final CameraPosition camera = mCamera;
        final OnCameraChangeListener listener = mCameraListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                listener.onCameraChange(camera);
                listener.onCameraChangeFinish(camera);
            });
        }
    }

    public Projection getProjection() {
        return new Projection(mCamera, mView.getWidth(), mView.getHeight());
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(options);
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        mLocationStyle = style;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        mCameraListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mLoadedListener = listener;
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }
}
