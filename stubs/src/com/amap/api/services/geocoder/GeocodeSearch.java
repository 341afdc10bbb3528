// Stand-in for the AMap search SDK (com.amap.api:search, not served): reverse geocoding over the
// places of the stand-in server's seed (its amap/regeo route, by SearchServer; there is no AMap
// server). A query gets the address of the place nearest to its point within its radius (formatted
// as province, city, district, township and the place's address; the street number holds the
// place's point); with none there, an empty address (no formatted address). getFromLocationAsyn
// asks on the calling thread and answers on the main looper: CODE_AMAP_SUCCESS, or the exception's
// code (and no result) when the server did not answer.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.SearchServer;

public class GeocodeSearch {

    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    private OnGeocodeSearchListener mListener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        mListener = listener;
    }

    public RegeocodeAddress getFromLocation(RegeocodeQuery query) throws AMapException {
        RegeocodeAddress address = new RegeocodeAddress();
        LatLonPoint point = query == null ? null : query.getPoint();
        if (point == null) {
            return address;
        }
        JSONObject place = SearchServer.get("regeo", "lat", point.getLatitude(), "lon", point.getLongitude(),
                "radius", query.getRadius()).getJSONObject("regeocode");
        if (place != null) {
            address.setFormatAddress(SearchServer.joined(place, "province", "city", "district", "township", "address"));
            address.setProvince(place.getString("province"));
            address.setCity(place.getString("city"));
            address.setDistrict(place.getString("district"));
            address.setTownship(place.getString("township"));
            address.setStreetNumber(new StreetNumber());
            address.getStreetNumber().setLatLonPoint(SearchServer.point(place));
        }
        return address;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final OnGeocodeSearchListener listener = mListener;
        SearchServer.async(() -> new RegeocodeResult(query, getFromLocation(query)), null, (result, rCode) -> {
            if (listener != null) {
                listener.onRegeocodeSearched(result, rCode);
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
