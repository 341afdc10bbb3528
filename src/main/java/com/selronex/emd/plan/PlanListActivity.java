/*
 * Lists plans of one kind, chosen by the KEY1 type flag: the user's school plans, company plans,
 * all school plans, or the plans tied to a coupon. initView reads the type and prepares the header
 * and adapter, initData loads page 1, and initEvent adds tap, paging and pull-to-refresh
 * listeners. Every load goes through onLoadData, which uses mPage and mType. Coupon results come
 * back as a plain list; all other types come back as a map of JSON strings that setData(Map)
 * parses. The school view shows the user's profile and a summary hint, groups plans into two
 * titled sections, and has no paging.
 */
package com.selronex.emd.plan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity;
import com.selronex.emd.plan.adapter.PlanListAdapter;
import com.selronex.emd.plan.bean.PlanEntity;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.user.bean.UserEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.decoration.EmptyLastItemDecoration;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PlanListActivity extends ToolbarActivity {

    /**
     * Source-only marker for the type argument of getIntent; it has no members, and nothing here
     * checks its values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlanType {
    }

    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout mSwRefresh;
    @BindView(R.id.rl_hint)
    View mRlHint;

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.tv_hint)
    TextView mTvHint;

    /**
     * The four types have distinct bit values 1, 16, 256 and 4096, but the code only compares them
     * with ==.
     */
    public static final int SCHOOL = 1;
    public static final int COMPANY = 1 << 4;
    public static final int ALL = 1 << 8;
    public static final int COUPON = 1 << 12;

    private PlanListAdapter mAdapter;
    private int mType;
    /**
     * Page to request next, where 1 is the first page; initData and pull-to-refresh reset it.
     */
    private int mPage = 1;
    private String mCouponId;

    public static Intent getIntent(Context context, @PlanType int type) {
        Intent intent = new Intent(context, PlanListActivity.class);
        intent.putExtra("KEY1", type);
        return intent;
    }

    /**
     * Always uses the COUPON type and carries the coupon id under KEY2.
     */
    public static Intent getIntent(Context context, String couponId) {
        Intent intent = new Intent(context, PlanListActivity.class);
        intent.putExtra("KEY1", COUPON);
        intent.putExtra("KEY2", couponId);
        return intent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        initView();
        initData();
        initEvent();
    }

    private void initView() {
        String title = "";
        setStatusBarColor(true);
        // A missing KEY1 means SCHOOL. COUPON matches no case below, so its title stays empty.
        mType = getIntent().getIntExtra("KEY1", SCHOOL);
        mCouponId = getIntent().getStringExtra("KEY2");
        switch (mType) {
            case COMPANY:
                title = "我的专属计划";
                break;
            case SCHOOL:
                title = "我的学院计划";
                // The header shows name and school, then major with student id, then grade. Fixed
                // placeholder text replaces an empty school or major title.
                UserEntity user = UserUtil.getInstance().getUser();
                String school = user.getSchool().getTitle();
                school = TextUtils.isEmpty(school) ? "暂无学校信息" : school;
                mTvName.setText(user.getStuName() + "-" + school);
                String major = user.getMajor().getTitle();
                major = TextUtils.isEmpty(major) ? "暂无专业信息" : major;
                mTvNumber.setText(major + "  |  " + user.getStudentId());
                mTvGrade.setText(user.getStuGrade());
                break;
            case ALL:
                title = "所有学院计划";
                break;
        }
        mTvTitle.setText(title);

        mRlHint.setVisibility(mType == SCHOOL ? View.VISIBLE : View.GONE);

        mRcList.setLayoutManager(new LinearLayoutManager(this));
        mRcList.addItemDecoration(new EmptyLastItemDecoration());
        // The adapter's flag is true only for the school type.
        mAdapter = new PlanListAdapter(new ArrayList<>(), mType == SCHOOL);
        mRcList.setAdapter(mAdapter);
    }

    private void initData() {
        mPage = 1;
        onLoadData(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (mType == SCHOOL) {
            getMenuInflater().inflate(R.menu.plan_all, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item opens the ALL list; only the school type inflates a menu here.
        startActivity(StartUtil.getPlanList(this, ALL));
        return super.onOptionsItemSelected(item);
    }

    private void setData(Map<String, String> map) {
        List<PlanEntity> list;
        if (mType == SCHOOL) {
            String plansGiveJson;
            // schoolPlanNum and mostPlanNum fill the hint string's placeholders in that order.
            String schoolCount = map.get("schoolPlanNum");
            String classCount = map.get("mostPlanNum");
            String hint = String.format(getResources().getString(R.string.college_plan_list_hint), schoolCount, classCount);
            mTvHint.setText(hint);
            list = new ArrayList<>();
            String plansBookJson = map.get("plansBook");
            plansBookJson = TextUtils.isEmpty(plansBookJson) ? "" : plansBookJson;
            List<PlanEntity> planBooks = JSON.parseArray(plansBookJson, PlanEntity.class);

            // Each non-empty section gets a title-only header entry before its plans. With two
            // book plans and one given plan, the list holds five entries: header, 2 plans, header,
            // 1 plan.
            if (planBooks != null && planBooks.size() != 0) {
                PlanEntity entity = new PlanEntity();
                entity.setTitle("提升计划");
                list.add(entity);
                list.addAll(planBooks);
            }
            plansGiveJson = map.get("plansGive");
            plansGiveJson = TextUtils.isEmpty(plansGiveJson) ? "" : plansGiveJson;
            List<PlanEntity> planGive = JSON.parseArray(plansGiveJson, PlanEntity.class);
            if (planGive != null && planGive.size() != 0) {
                PlanEntity entity = new PlanEntity();
                entity.setTitle("赠送计划");
                list.add(entity);
                list.addAll(planGive);
            }
            mAdapter.setNewData(list);
        } else {
            // Other map types read a single plans array, and the page is passed to
            // EmdUtil.setLoadMore along with the parsed list.
            String plansJson = map.get("plans");
            plansJson = TextUtils.isEmpty(plansJson) ? "" : plansJson;
            list = JSON.parseArray(plansJson, PlanEntity.class);
            EmdUtil.setLoadMore(mPage, mAdapter, list);
            if (mPage == 1 && (list == null || list.size() == 0)) {
                EmdUtil.setEmptyView(mAdapter, mRcList);
            }
        }
        // For the school type mPage stays 1, so an empty list here means both sections were empty.
        if (mPage == 1 && (list == null || list.size() == 0)) {
            EmdUtil.setEmptyView(mAdapter, mRcList);
        }
    }

    /**
     * Handles coupon results: it hands page, list and adapter to EmdUtil, then sets the empty view
     * on every call.
     */
    private void setData(List<PlanEntity> list) {
        EmdUtil.setLoadMoreAndEmpty(mPage, mRcList, mAdapter, list);
        EmdUtil.setEmptyView(mAdapter, mRcList);
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PlanEntity entity = (PlanEntity) adapter.getData().get(position);
                // Rows with a null id do nothing; the section headers built in setData set only a
                // title.
                if (entity.getId() == null) {
                    return;
                }
                startActivity(StartUtil.getPlanDetails(PlanListActivity.this, entity.getId()));
            }
        });
        // Paging is skipped for the school type, whose data comes in one response.
        if (mType != SCHOOL) {
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    mPage++;
                    onLoadData(false);
                }
            }, mRcList);
        }
        mSwRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads from page 1 and passes false where the first load in initData
                // passes true.
                mPage = 1;
                onLoadData(false);
            }
        });
    }

    private void onLoadData(boolean isShow) {
        if (mType == COUPON) {
            ApiUtil.getCouponPlanList(mCouponId, mPage, new BaseObserver<List<PlanEntity>>(this, isShow) {
                @Override
                protected void onHandleSuccess(List<PlanEntity> planEntities) {
                    setData(planEntities);
                }

                @Override
                public void onHandleError() {
                    super.onHandleError();
                    // mPage is replaced by what EmdUtil.loadMoreFail returns for the failed page.
                    mPage = EmdUtil.loadMoreFail(mPage, mAdapter);
                }

                @Override
                protected void onEndNetwork() {
                    super.onEndNetwork();
                    // Stops the refresh spinner when the request ends.
                    mSwRefresh.setRefreshing(false);
                }
            });
        } else {
            // SCHOOL and ALL both request school plans, and the second flag is true only for ALL,
            // so COMPANY sends false twice.
            boolean isSchool = mType == SCHOOL || mType == PlanListActivity.ALL;
            ApiUtil.getPlanList(isSchool,
                    mType == PlanListActivity.ALL,
                    mPage,
                    new BaseObserver<Map<String, String>>(this, isShow) {
                        @Override
                        protected void onHandleSuccess(Map<String, String> params) {
                            setData(params);
                        }

                        @Override
                        public void onHandleError() {
                            super.onHandleError();
                            mPage = EmdUtil.loadMoreFail(mPage, mAdapter);
                        }

                        @Override
                        protected void onEndNetwork() {
                            super.onEndNetwork();
                            mSwRefresh.setRefreshing(false);
                        }
                    });
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plan_list;
    }
}
