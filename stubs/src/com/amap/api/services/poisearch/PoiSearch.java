// Stand-in for the AMap search SDK (com.amap.api:search, not served): POI search over the places of
// the stand-in server's seed (its amap/place route, by SearchServer; there is no AMap server). The
// server matches by keyword (in the title, address or type), category (in the type, "|" separates
// choices) and, with city limit, city; a search bound keeps POIs within its radius and sorts them by
// distance. Pages count from 0. searchPOIAsyn asks on the calling thread and answers on the main
// looper: CODE_AMAP_SUCCESS, or the exception's code when the server did not answer.
package com.amap.api.services.poisearch;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SearchServer;

import java.util.ArrayList;

public class PoiSearch {

    private Query mQuery;
    private SearchBound mBound;
    private OnPoiSearchListener mListener;

    public PoiSearch(Context context, Query query) {
        mQuery = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        mListener = listener;
    }

    public void setQuery(Query query) {
        mQuery = query;
    }

    public Query getQuery() {
        return mQuery;
    }

    public void setBound(SearchBound bound) {
        mBound = bound;
    }

    public SearchBound getBound() {
        return mBound;
    }

    public PoiResult searchPOI() throws AMapException {
        final Query query = mQuery;
        final SearchBound bound = mBound;
        LatLonPoint center = bound == null ? null : bound.getCenter();
        int size = query == null ? 20 : query.getPageSize();
        JSONObject answer = SearchServer.get("place",
                "keywords", query == null ? null : query.getQueryString(),
                "types", query == null ? null : query.getCategory(),
                "city", query == null ? null : query.getCity(),
                "citylimit", query != null && query.getCityLimit(),
                "lat", center == null ? null : center.getLatitude(),
                "lon", center == null ? null : center.getLongitude(),
                "radius", center == null ? null : bound.getRange(),
                "sortrule", center != null && bound.isDistanceSort() ? "distance" : null,
                "page", query == null ? 0 : query.getPageNum(),
                "offset", size);
        ArrayList<PoiItem> pois = new ArrayList<>();
        JSONArray found = answer.getJSONArray("pois");
        for (int i = 0; found != null && i < found.size(); i++) {
            pois.add(SearchServer.poi(found.getJSONObject(i)));
        }
        return new PoiResult(query, bound, pois, (answer.getIntValue("count") + size - 1) / size);
    }

    public void searchPOIAsyn() {
        final OnPoiSearchListener listener = mListener;
        SearchServer.async(this::searchPOI, null, (result, rCode) -> {
            if (listener != null) {
                listener.onPoiSearched(result, rCode);
            }
        });
    }

    /**
     * No search by ID (searchPOIIdAsyn) exists here, so this class calls only onPoiSearched and
     * never onPoiItemSearched, which the SDK calls after an ID search.
     */
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String mQueryString;
        private final String mCategory;
        private final String mCity;
        private int mPageNum;
        private int mPageSize = 20;
        private boolean mCityLimit;

        public Query(String query, String ctgr, String city) {
            mQueryString = query;
            mCategory = ctgr;
            mCity = city;
        }

        public String getQueryString() {
            return mQueryString;
        }

        public String getCategory() {
            return mCategory;
        }

        public String getCity() {
            return mCity;
        }

        public int getPageNum() {
            return mPageNum;
        }

        public void setPageNum(int pageNum) {
            mPageNum = Math.max(0, pageNum);
        }

        public int getPageSize() {
            return mPageSize;
        }

        public void setPageSize(int pageSize) {
            mPageSize = pageSize > 0 ? pageSize : 20;
        }

        public boolean getCityLimit() {
            return mCityLimit;
        }

        public void setCityLimit(boolean cityLimit) {
            mCityLimit = cityLimit;
        }
    }

    /**
     * Only a round bound exists here; the SDK's SearchBound can also be built from a rectangle or
     * a polygon.
     */
    public static class SearchBound {
        private final LatLonPoint mCenter;
        private final int mRange;
        private final boolean mDistanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            mCenter = center;
            mRange = radiusInMeters;
            mDistanceSort = isDistanceSort;
        }

        public LatLonPoint getCenter() {
            return mCenter;
        }

        public int getRange() {
            return mRange;
        }

        public boolean isDistanceSort() {
            return mDistanceSort;
        }
    }
}
