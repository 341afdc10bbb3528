/*
 * Fills the shared wiki list screen with CompanyDetailsEntity rows parsed from the JSON array
 * string passed to setData. The KEY1 argument picks the request type, and type 2 marks the
 * followed list. There the focus button always unfollows and drops the row on success, while in
 * other lists it toggles the row's follow flag in place. Row clicks open the company page by
 * company id.
 */
package com.selronex.emd.wiki.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.wiki.fragment.adapter.EnterpriseAdapter;
import com.selronex.emd.wiki.fragment.bean.CompanyDetailsEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseFragment extends WikiBaseFragment<EnterpriseAdapter, CompanyDetailsEntity> {

    /**
     * KEY1 holds the request type, and getRequestType falls back to 1 when it is missing.
     */
    public static Fragment getInstance(int type) {
        EnterpriseFragment fragment = new EnterpriseFragment();
        Bundle data = new Bundle();
        data.putInt("KEY1", type);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    protected int getType() {
        return 3;
    }

    @Override
    protected int getRequestType() {
        return getArguments().getInt("KEY1", 1);
    }

    @Override
    protected EnterpriseAdapter getAdapter() {
        // The boolean tells the adapter whether it shows the followed list.
        return new EnterpriseAdapter(new ArrayList<>(), mRequestType == 2);
    }

    @Override
    protected void setData(String data) {
        // Each array element becomes one CompanyDetailsEntity before onLoadData receives the whole
        // list.
        List<CompanyDetailsEntity> list = JSON.parseArray(data, CompanyDetailsEntity.class);
        onLoadData(list);
    }

    @Override
    protected void setAdapterEvent(EnterpriseAdapter adapter) {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                CompanyDetailsEntity entity = (CompanyDetailsEntity) a.getData().get(position);
                startActivity(StartUtil.getCompany(getActivity(), entity.getCompanyId()));
            }
        });
        // This is read once here, so every focus click uses the request type that was current at
        // setup.
        final boolean infocus = mRequestType == 2;
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                CompanyDetailsEntity entity = (CompanyDetailsEntity) a.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_focus:
                        // For example, in a list other than the followed one, a company whose
                        // isYouFollow is true sends follow false, and on success its flag becomes
                        // false.
                        final boolean follow = !infocus && !entity.isYouFollow();
                        ApiUtil.onChangeCompanyFocus(entity.getCompanyId(), follow, new BaseObserver<String>(getActivity(), false) {
                            @Override
                            protected void onHandleSuccess(String s) {
                                if (infocus) {
                                    // The row is looked up again by its entity, only after the
                                    // request succeeds.
                                    int index = a.getData().indexOf(entity);
                                    // A result of -1, which means the row already left the list,
                                    // skips the removal.
                                    if (index >= 0) {
                                        a.remove(index);
                                    }
                                } else {
                                    // The flag only changes after the request succeeds, and then
                                    // the whole list is redrawn.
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

}
