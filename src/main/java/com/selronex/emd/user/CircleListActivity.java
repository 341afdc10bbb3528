/*
 * Lists the circles the user follows in a four-column grid and opens a circle's page when one is
 * tapped. initView builds the grid with an empty adapter, initData fetches the list into it, and
 * initEvent attaches the tap handler. This order matters because the last two steps use the
 * adapter created in the first. A DataChangeEvent only marks the screen for reload, and onReLoad
 * then fetches the list again.
 */
package com.selronex.emd.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity;
import com.selronex.emd.social.adapter.SocialCircleAdapter;
import com.selronex.emd.social.bean.SocialCircleEntry;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.decoration.EmptyGridItemDecoration;
import com.selronex.emd.utils.event.DataChangeEvent;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleListActivity extends ToolbarActivity {

    @BindView(R.id.rc_list)
    RecyclerView mRcList;

    private SocialCircleAdapter mAdapter;

    public static Intent getIntent(Context context) {
        return new Intent(context, CircleListActivity.class);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        setStatusBarColor(true);
        mTvTitle.setText(R.string.i_focus_social);
        mRcList.setLayoutManager(
                new GridLayoutManager(this, 4));
        mRcList.addItemDecoration(new EmptyGridItemDecoration());
        // Starts empty so the grid can show before the request returns.
        mAdapter = new SocialCircleAdapter(
                R.layout.social_circle_list,
                new ArrayList<>());
        mRcList.setAdapter(mAdapter);
    }

    private void initData() {
        ApiUtil.getFocusCircle(
                new BaseObserver<List<SocialCircleEntry>>(this) {
                    @Override
                    protected void onHandleSuccess(List<SocialCircleEntry> socialCircleEntries) {
                        // setNewData replaces the whole list, so a reload does not append
                        // duplicate entries.
                        mAdapter.setNewData(socialCircleEntries);
                    }
                });
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the entry from the adapter's current data at the tapped position, so it
                // stays correct after a reload has replaced the list.
                startActivity(
                        StartUtil.getCircle(
                                CircleListActivity.this,
                                ((SocialCircleEntry) adapter.getData().get(position)).getGroupId()));
            }
        });
    }

    /**
     * Runs on the main thread. It only sets the inherited flag instead of reloading at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DataChangeEvent event) {
        mReLoad = true;
    }

    @Override
    protected void onReLoad() {
        super.onReLoad();
        // Repeats the same request that was made at startup.
        initData();
    }

    @Override
    protected int backIcon() {
        return 3;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_list;
    }
}
