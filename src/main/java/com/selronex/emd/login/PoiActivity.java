/*
 * Loads selectable tags from the server, shows them in a three-column grid, and lets the user
 * toggle each one on and off. When the complete button is pressed, it sends the checked tag ids as
 * one comma-separated string, together with the user's type, and then goes to the home screen.
 * init calls initData, which starts the request and sets the layout manager. The adapter is built
 * only when the response arrives, so mAdapter stays null until then.
 */
package com.selronex.emd.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity;
import com.selronex.emd.login.bean.PoiEntity;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 标签选择
 */

public class PoiActivity extends ToolbarActivity {

    @BindView(R.id.tv_identity)
    TextView mTvIdentity;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    /**
     * Null until getPoi succeeds; onViewClicked checks for this.
     */
    private PoiAdapter mAdapter;

    @Override
    protected int backIcon() {
        return 2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_poi;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setStatusBarColor(true);
        initData();
    }

    private void initData() {
        // The request is asynchronous, so the layout manager below is set before setData runs.
        ApiUtil.getPoi(new BaseObserver<List<PoiEntity>>(this) {
            @Override
            protected void onHandleSuccess(List<PoiEntity> entityList) {
                setData(entityList);
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mRcList.setLayoutManager(gridLayoutManager);
    }

    private void setData(List<PoiEntity> entityList) {
        mAdapter = new PoiAdapter(entityList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the tapped item's check flag and redraws only that row; PoiAdapter.convert
                // then picks the matching icon.
                PoiEntity poiEntity = (PoiEntity) adapter.getData().get(position);
                poiEntity.setCheck(!poiEntity.isCheck());
                adapter.notifyItemChanged(position);
            }
        });
        mRcList.setAdapter(mAdapter);
    }

    @OnClick(R.id.bt_complete)
    public void onViewClicked() {
        // If the tags have not loaded yet, tapping complete does nothing and the screen stays
        // open.
        if (mAdapter == null) {
            return;
        }
        List<PoiEntity> entityList = mAdapter.getData();
        StringBuilder stringBuilder = new StringBuilder();
        for (PoiEntity entity : entityList) {
            if (entity.isCheck()) {
                stringBuilder.append(entity.getTagId());
                stringBuilder.append(",");
            }
        }
        // Removes the trailing comma. For example, with tags 3 and 7 checked the builder holds
        // "3,7," and this becomes "3,7". With nothing checked the string stays empty and is sent
        // as is.
        String tagByStr = stringBuilder.toString();
        if (!TextUtils.isEmpty(tagByStr)) {
            tagByStr = tagByStr.substring(0, tagByStr.length() - 1);
        }
        // The commit result is ignored. Navigation to home and closing this screen happen right
        // away, without waiting for the request to finish.
        ApiUtil.commitPoi(UserUtil.getInstance().getType(), tagByStr, new BaseObserver<String>(this) {
            @Override
            protected void onHandleSuccess(String s) {
            }
        });
        StartUtil.startActivity(this, StartUtil.getHome(this));
        onBack();
    }
}
