// Stand-in for the AMap search SDK (com.amap.api:search, not served): POI search over the POIs the
// run or test supplies with setData (there is no AMap server). A query matches by keyword (in the
// title, address or type), category (in the type, "|" separates choices) and, with city limit, city;
// a search bound keeps POIs within its radius and sorts them by distance. Pages count from 0.
// searchPOIAsyn answers on the main looper with CODE_AMAP_SUCCESS.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    private static final List<PoiItem> sData = new ArrayList<>();

    private Query mQuery;
    private SearchBound mBound;
    private OnPoiSearchListener mListener;

    public PoiSearch(Context context, Query query) {
        mQuery = query;
    }

    /**
     * The POIs every search looks through (the stand-in's map data); replaces what was there
     */
    public static synchronized void setData(List<PoiItem> items) {
        sData.clear();
        if (items != null) {
            sData.addAll(items);
        }
    }

    public static synchronized List<PoiItem> getData() {
        return new ArrayList<>(sData);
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

    public PoiResult searchPOI() {
        final Query query = mQuery;
        final SearchBound bound = mBound;
        List<PoiItem> matches = new ArrayList<>();
        for (PoiItem item : getData()) {
            if (!matches(query, item)) {
                continue;
            }
            PoiItem copy = copyOf(item);
            if (bound != null && bound.getCenter() != null && item.getLatLonPoint() != null) {
                double distance = bound.getCenter().distanceTo(item.getLatLonPoint());
                if (distance > bound.getRange()) {
                    continue;
                }
                copy.setDistance((int) Math.round(distance));
            }
            matches.add(copy);
        }
        if (bound != null && bound.isDistanceSort()) {
            Collections.sort(matches, Comparator.comparingInt(PoiItem::getDistance));
        }
        int size = query == null ? 20 : query.getPageSize();
        int page = query == null ? 0 : query.getPageNum();
        int from = Math.min(matches.size(), page * size);
        int to = Math.min(matches.size(), from + size);
        int pageCount = (matches.size() + size - 1) / size;
        return new PoiResult(query, bound, new ArrayList<>(matches.subList(from, to)), pageCount);
    }

    public void searchPOIAsyn() {
        final PoiResult result = searchPOI();
        final OnPoiSearchListener listener = mListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    private static boolean matches(Query query, PoiItem item) {
        if (query == null) {
            return true;
        }
        String keyword = query.getQueryString();
        if (!TextUtils.isEmpty(keyword) && !contains(item.getTitle(), keyword)
                && !contains(item.getSnippet(), keyword) && !contains(item.getTypeDes(), keyword)) {
            return false;
        }
        String category = query.getCategory();
        if (!TextUtils.isEmpty(category)) {
            boolean any = false;
            for (String one : category.split("\\|")) {
                if (!one.isEmpty() && contains(item.getTypeDes(), one)) {
                    any = true;
                    break;
                }
            }
            if (!any) {
                return false;
            }
        }
        String city = query.getCity();
        String itemCity = item.getCityName();
        return !query.getCityLimit() || TextUtils.isEmpty(city)
                || (itemCity != null && (itemCity.contains(city) || city.contains(itemCity)));
    }

    private static boolean contains(String text, String part) {
        return text != null && text.contains(part);
    }

    private static PoiItem copyOf(PoiItem item) {
        PoiItem copy = new PoiItem(item.getPoiId(), item.getLatLonPoint(), item.getTitle(), item.getSnippet());
        copy.setTypeDes(item.getTypeDes());
        copy.setProvinceName(item.getProvinceName());
        copy.setCityName(item.getCityName());
        copy.setAdName(item.getAdName());
        copy.setDistance(item.getDistance());
        return copy;
    }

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
