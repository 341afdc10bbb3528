// Stand-in for the AMap search SDK (com.amap.api:search, not served): reverse geocoding over the
// addresses the run or test supplies with setData (there is no AMap server). A query gets the
// address whose street-number point is nearest to its point within its radius; with none there,
// an empty address (no formatted address). getFromLocationAsyn answers on the main looper with
// CODE_AMAP_SUCCESS.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {

    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    private static final List<RegeocodeAddress> sData = new ArrayList<>();

    private OnGeocodeSearchListener mListener;

    public GeocodeSearch(Context context) {
    }

    /**
     * The addresses reverse geocoding looks through; replaces what was there
     */
    public static synchronized void setData(List<RegeocodeAddress> addresses) {
        sData.clear();
        if (addresses != null) {
            sData.addAll(addresses);
        }
    }

    private static synchronized List<RegeocodeAddress> data() {
        return new ArrayList<>(sData);
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        mListener = listener;
    }

    public RegeocodeAddress getFromLocation(RegeocodeQuery query) {
        RegeocodeAddress nearest = null;
        double best = Double.MAX_VALUE;
        LatLonPoint point = query == null ? null : query.getPoint();
        if (point != null) {
            for (RegeocodeAddress address : data()) {
                StreetNumber number = address.getStreetNumber();
                if (number == null || number.getLatLonPoint() == null) {
                    continue;
                }
                double distance = point.distanceTo(number.getLatLonPoint());
                if (distance <= query.getRadius() && distance < best) {
                    best = distance;
                    nearest = address;
                }
            }
        }
        return nearest != null ? nearest : new RegeocodeAddress();
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final RegeocodeResult result = new RegeocodeResult(query, getFromLocation(query));
        final OnGeocodeSearchListener listener = mListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
