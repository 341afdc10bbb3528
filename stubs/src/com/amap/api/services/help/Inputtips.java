// Stand-in for the AMap search SDK: input tips drawn from the places of the stand-in server's seed
// (its amap/inputtips route, by SearchServer): those whose name or address holds the keyword (with
// city limit, only in the query's city), at most 10, in seed order. requestInputtipsAsyn asks on
// the calling thread and answers on the main looper: CODE_AMAP_SUCCESS, or the exception's code
// (and no tips) when the server did not answer.
package com.amap.api.services.help;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.SearchServer;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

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

    public List<Tip> requestInputtips() throws AMapException {
        List<Tip> tips = new ArrayList<>();
        String keyword = mQuery == null ? null : mQuery.getKeyword();
        if (TextUtils.isEmpty(keyword)) {
            return tips;
        }
        JSONArray found = SearchServer.get("inputtips", "keywords", keyword, "city", mQuery.getCity(),
                "citylimit", mQuery.getCityLimit()).getJSONArray("tips");
        for (int i = 0; found != null && i < found.size(); i++) {
            JSONObject place = found.getJSONObject(i);
            Tip tip = new Tip();
            tip.setID(place.getString("id"));
            tip.setName(place.getString("title"));
            tip.setAddress(place.getString("address"));
            tip.setDistrict(SearchServer.joined(place, "province", "city", "district"));
            tip.setPostion(SearchServer.point(place));
            tips.add(tip);
        }
        return tips;
    }

    public void requestInputtipsAsyn() {
        final InputtipsListener listener = mListener;
        SearchServer.async(this::requestInputtips, new ArrayList<Tip>(), (tips, rCode) -> {
            if (listener != null) {
                listener.onGetInputtips(tips, rCode);
            }
        });
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tipList, int rCode);
    }
}
