/*
 * Fills the shared wiki list screen with WikiHotEntity rows: setData parses the JSON string it is
 * given and passes the list on to onLoadData. The request type comes from the KEY1 argument set by
 * getInstance, and type 2 marks the followed list, which changes both the adapter and what the
 * focus button does. Row clicks open the entry page by word id, and payment or data-change events
 * set mReLoad.
 */
package com.selronex.emd.wiki.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.home.bean.WikiHotEntity;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.event.DataChangeEvent;
import com.selronex.emd.utils.event.PayEvent;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.wiki.fragment.adapter.EntryAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChainFragment extends WikiBaseFragment<EntryAdapter, WikiHotEntity> {

    /**
     * The type is stored under KEY1, and getRequestType reads it back with 1 as the default when
     * it is absent.
     */
    public static Fragment getInstance(int type) {
        ChainFragment fragment = new ChainFragment();
        Bundle data = new Bundle();
        data.putInt("KEY1", type);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    protected int getType() {
        return 1;
    }

    @Override
    protected int getRequestType() {
        return getArguments().getInt("KEY1", 1);
    }

    @Override
    protected EntryAdapter getAdapter() {
        // The adapter is told whether this is the followed list, meaning request type 2.
        return new EntryAdapter(new ArrayList<>(), mRequestType == 2);
    }

    @Override
    protected void setData(String data) {
        // The string must be a JSON array, and fastjson maps each element onto one WikiHotEntity.
        List<WikiHotEntity> list = JSON.parseArray(data, WikiHotEntity.class);
        onLoadData(list);
    }

    @Override
    protected void setAdapterEvent(EntryAdapter adapter) {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                WikiHotEntity entity = (WikiHotEntity) a.getData().get(position);
                startActivity(StartUtil.getEntry(getActivity(), entity.getWordId()));
            }
        });

        // This is read once per setup, so every click handler uses the request type in force when
        // setAdapterEvent ran.
        final boolean infocus = mRequestType == 2;
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                WikiHotEntity entity = (WikiHotEntity) a.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_focus:
                        // In the followed list the button always sends an unfollow; elsewhere it
                        // toggles, so an entity whose isYouFollow is false sends follow true.
                        final boolean follow = !infocus && !entity.isYouFollow();
                        ApiUtil.onChangeEntryFocus(entity.getWordId(), follow, new BaseObserver<String>(getActivity(), false) {
                            @Override
                            protected void onHandleSuccess(String s) {
                                if (infocus) {
                                    // Removal looks up the entry's current position, once the
                                    // request has succeeded.
                                    int index = a.getData().indexOf(entity);
                                    // indexOf gives -1 if the entity left the list while the
                                    // request ran, and in that case nothing is removed.
                                    if (index >= 0) {
                                        a.remove(index);
                                    }
                                } else {
                                    // Outside the followed list the row stays, and only its follow
                                    // flag is set locally.
                                    entity.setYouFollow(follow);
                                    a.notifyDataSetChanged();
                                }
                            }
                        });
                        break;
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent event) {
        // Only a successful payment sets the flag; a failed one leaves it as it was.
        if (event.isSuccess()) {
            mReLoad = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DataChangeEvent event) {
        // Every data-change event sets the flag, whatever its content.
        mReLoad = true;
    }
}
