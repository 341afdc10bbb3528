/*
 * Shows a paged list of notices for either a plan chat or a group chat; the type extra picks
 * which. init runs initView, initData and then initEvent, so the adapter exists before the first
 * request is sent and before the load-more listener is attached. onLoadData fetches page mPage
 * from the endpoint chosen by mType and gives the result to EmdUtil.setLoadMore. Load-more
 * requests and reloads both change mPage before fetching, and a failed request resets it through
 * EmdUtil.loadMoreFail. A posted PlanNoticeEntity event only sets mReLoad, and onReLoad restarts
 * from page 1.
 */
package com.selronex.emd.plan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity;
import com.selronex.emd.plan.adapter.PlanNoticeAdapter;
import com.selronex.emd.plan.bean.PlanNoticeEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.decoration.EmptyLastItemDecoration;
import com.selronex.emd.utils.decoration.MarginLineDecoration;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlanNoticeActivity extends ToolbarActivity {

    /**
     * Created with an empty list; rows only arrive through EmdUtil.setLoadMore.
     */
    private PlanNoticeAdapter mAdapter;
    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    private String mPlanChatId;
    /**
     * One-based page number shared by the first load, load-more requests and reloads.
     */
    private int mPage = 1;
    /**
     * Controls whether the send-notice menu is inflated.
     */
    private boolean mCreate;
    /**
     * 16 selects the plan chat endpoints in onLoadData, and any other value selects the group chat
     * ones; the menu handler tests for 1 instead.
     */
    private int mType;

    public static Intent getIntent(Context context, String planChatId, boolean create) {
        // Callers that give no type get 16, the plan chat notice list.
        return getIntent(context, planChatId, create, 16);
    }

    public static Intent getIntent(Context context, String planChatId, boolean create, int type) {
        Intent intent = new Intent(context, PlanNoticeActivity.class);
        intent.putExtra("KEY1", planChatId);
        intent.putExtra("KEY2", create);
        intent.putExtra("KEY3", type);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plan_noticle;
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
        // mType is read here as well as in initData because the adapter is built in initView,
        // before initData runs.
        mType = getIntent().getIntExtra("KEY3", 16);
        mRcList.setLayoutManager(new LinearLayoutManager(this));
        mRcList.addItemDecoration(new MarginLineDecoration(15, 15, .5f, Color.parseColor("#FFC8CED3")));
        ArrayList<PlanNoticeEntity> list = new ArrayList<>();
        mAdapter = new PlanNoticeAdapter(mType, list);
        mRcList.addItemDecoration(new EmptyLastItemDecoration());
        mRcList.setAdapter(mAdapter);
        mTvTitle.setText("通知");
    }

    private void initData() {
        Intent intent = getIntent();
        mPlanChatId = intent.getStringExtra("KEY1");
        mCreate = intent.getBooleanExtra("KEY2", false);
        mType = intent.getIntExtra("KEY3", 16);
        // Only this first load passes true for BaseObserver's show flag; load-more requests and
        // reloads pass false.
        onLoadData(true);
        EmdUtil.setEmptyView(mAdapter, mRcList);
    }


    private void initEvent() {
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request; if it fails, onHandleError replaces mPage
                // with the value from EmdUtil.loadMoreFail.
                mPage++;
                onLoadData(false);
            }
        }, mRcList);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Without mCreate the send-notice menu is never inflated, so only creators see that
        // action.
        if (mCreate) {
            getMenuInflater().inflate(R.menu.send_notice, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Type 1 opens the group notice editor, and every other type opens the plan notice editor,
        // both for the same chat id.
        if (mType == 1) {
            startActivity(StartUtil.getCreateGroupNotice(PlanNoticeActivity.this, mPlanChatId));
        } else {
            startActivity(StartUtil.getCreatePlanNotice(PlanNoticeActivity.this, mPlanChatId));
        }
        return super.onOptionsItemSelected(item);
    }


    private void onLoadData(boolean show) {
        // Both branches use the same success and error handling; only the endpoint differs.
        if (mType == 16) {
            ApiUtil.getPlanChatNoticeList(mPlanChatId, mPage, new BaseObserver<List<PlanNoticeEntity>>(this, show) {
                @Override
                protected void onHandleSuccess(List<PlanNoticeEntity> planNoticeEntities) {
                    setData(planNoticeEntities);
                }

                @Override
                public void onHandleError() {
                    super.onHandleError();
                    mPage = EmdUtil.loadMoreFail(mPage, mAdapter);
                }
            });
        } else {
            ApiUtil.getGroupChatNoticeList(mPlanChatId, mPage, new BaseObserver<List<PlanNoticeEntity>>(this, show) {
                @Override
                protected void onHandleSuccess(List<PlanNoticeEntity> planNoticeEntities) {
                    setData(planNoticeEntities);
                }

                @Override
                public void onHandleError() {
                    super.onHandleError();
                    mPage = EmdUtil.loadMoreFail(mPage, mAdapter);
                }
            });
        }
    }

    private void setData(List<PlanNoticeEntity> planNoticeEntities) {
        // All list updating is left to EmdUtil.setLoadMore, which gets the page number the data
        // belongs to.
        EmdUtil.setLoadMore(mPage, mAdapter, planNoticeEntities);
    }

    /**
     * Runs on the main thread. The event's contents are ignored; it only marks the list for
     * reloading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlanNoticeEntity entity) {
        mReLoad = true;
    }

    @Override
    protected void onReLoad() {
        super.onReLoad();
        // Goes back to page 1 before reloading, so the list is fetched again from the start
        // instead of continuing after the last loaded page.
        mPage = 1;
        onLoadData(false);
    }
}
