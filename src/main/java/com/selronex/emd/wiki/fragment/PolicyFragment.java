/*
 * Shows WikiHotEntity rows as the chain list does, but row clicks open the region policy page by
 * word id. Data arrives as a JSON array string, which setData parses and passes to onLoadData.
 * Request type 2, read from KEY1, marks the followed list: there the focus button unfollows and
 * removes the row once the request succeeds, while other lists flip the follow flag.
 */
package com.selronex.emd.wiki.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.home.bean.WikiHotEntity;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.wiki.fragment.adapter.EntryAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class PolicyFragment extends WikiBaseFragment<EntryAdapter, WikiHotEntity> {

    /**
     * The type goes under KEY1, and getRequestType reads it back with 1 as the default.
     */
    public static Fragment getInstance(int type) {
        PolicyFragment fragment = new PolicyFragment();
        Bundle data = new Bundle();
        data.putInt("KEY1", type);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    protected int getType() {
        return 2;
    }

    @Override
    protected int getRequestType() {
        return getArguments().getInt("KEY1", 1);
    }

    @Override
    protected EntryAdapter getAdapter() {
        // This is the same adapter class the chain list uses, flagged for the followed list when
        // the request type is 2.
        return new EntryAdapter(new ArrayList<>(), mRequestType == 2);
    }

    @Override
    protected void setData(String data) {
        List<WikiHotEntity> list = JSON.parseArray(data, WikiHotEntity.class);
        onLoadData(list);
    }

    @Override
    protected void setAdapterEvent(EntryAdapter adapter) {
        final boolean infocus = mRequestType == 2;
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                WikiHotEntity entity = (WikiHotEntity) a.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_focus:
                        // In the followed list follow is always false; elsewhere it is the
                        // opposite of the current flag.
                        final boolean follow = !infocus && !entity.isYouFollow();
                        ApiUtil.onChangeEntryFocus(entity.getWordId(), follow, new BaseObserver<String>(getActivity(), false) {
                            @Override
                            protected void onHandleSuccess(String s) {
                                if (infocus) {
                                    // The position is looked up again after the asynchronous
                                    // request, because the clicked position may no longer point at
                                    // this entity.
                                    int index = a.getData().indexOf(entity);
                                    if (index >= 0) {
                                        a.remove(index);
                                    }
                                } else {
                                    // The local flag only changes on success, so a failed request
                                    // leaves the row showing its old state.
                                    entity.setYouFollow(follow);
                                    a.notifyDataSetChanged();
                                }
                            }
                        });
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                WikiHotEntity entity = (WikiHotEntity) a.getData().get(position);
                startActivity(StartUtil.getRegionPolicy(getActivity(), entity.getWordId()));
            }
        });
    }
}
