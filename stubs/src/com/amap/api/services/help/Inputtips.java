// Stand-in for the AMap search SDK: input tips drawn from the POIs supplied to PoiSearch.setData:
// those whose name or address holds the keyword (with city limit, only in the query's city), at
// most 10, in the order supplied. requestInputtipsAsyn answers on the main looper with
// CODE_AMAP_SUCCESS.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    private static final int MAX_TIPS = 10;

    private InputtipsQuery mQuery;
    private InputtipsListener mListener;

    public Inputtips(Context context, InputtipsQuery query) {
        mQuery = query;
    }

    public void setQuery(InputtipsQuery query) {
        mQuery = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        mListener = listener;
    }

    public List<Tip> requestInputtips() {
        List<Tip> tips = new ArrayList<>();
        String keyword = mQuery == null ? null : mQuery.getKeyword();
        if (TextUtils.isEmpty(keyword)) {
            return tips;
        }
        String city = mQuery.getCity();
        for (PoiItem item : PoiSearch.getData()) {
            if (tips.size() >= MAX_TIPS) {
                break;
            }
            boolean hit = (item.getTitle() != null && item.getTitle().contains(keyword))
                    || (item.getSnippet() != null && item.getSnippet().contains(keyword));
            String itemCity = item.getCityName();
            boolean inCity = !mQuery.getCityLimit() || TextUtils.isEmpty(city)
                    || (itemCity != null && (itemCity.contains(city) || city.contains(itemCity)));
            if (hit && inCity) {
                Tip tip = new Tip();
                tip.setID(item.getPoiId());
                tip.setName(item.getTitle());
                tip.setAddress(item.getSnippet());
                tip.setDistrict((item.getProvinceName() == null ? "" : item.getProvinceName())
                        + (itemCity == null ? "" : itemCity) + (item.getAdName() == null ? "" : item.getAdName()));
                tip.setPostion(item.getLatLonPoint());
                tips.add(tip);
            }
        }
        return tips;
    }

    public void requestInputtipsAsyn() {
        final List<Tip> tips = requestInputtips();
        final InputtipsListener listener = mListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tipList, int rCode);
    }
}
