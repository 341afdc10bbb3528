/*
 * Shows a paged, searchable list of jobs with two drop-down panels, one for sort order and one for
 * tag filters, and opens a job's detail screen when a row is tapped. Every query goes through
 * searchList, which reads the keyword box and sends it with the confirmed tag string mTags, the
 * sort type mSortType and the page number mPage. New searches, refreshes and filter changes reset
 * mPage to 1, and load-more increments it. Tag checks in the panel stay pending until confirm
 * copies them into mTags, and dismissing the panel restores the checks from mTags. After each
 * click, onChangShowStatus repaints both panel headers from panel visibility and the confirmed
 * filters.
 */
package com.selronex.emd.job;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity;
import com.selronex.emd.job.adapter.JobAdapter;
import com.selronex.emd.job.bean.GrowingJobEntity;
import com.selronex.emd.login.bean.PoiEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 描述 岗位列表
 */
public class JobListActivity extends ToolbarActivity {

    @BindView(R.id.rl_sort)
    RelativeLayout mRlSort;
    @BindView(R.id.rl_tag)
    RelativeLayout mRlTag;
    @BindView(R.id.et_key)
    EditText mEtKey;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.tv_sort)
    TextView mTvSort;
    @BindView(R.id.iv_sort)
    ImageView mIvSort;
    @BindView(R.id.tv_tag)
    TextView mTvTag;
    @BindView(R.id.iv_tag)
    ImageView mIvTag;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout mSwRefresh;
    @BindView(R.id.fl_tag)
    TagFlowLayout mFlTag;
    @BindView(R.id.bt_cancel)
    Button mBtCancel;
    @BindView(R.id.bt_confirm)
    Button mBtConfirm;
    @BindView(R.id.ll_tag)
    LinearLayout mLlTag;
    @BindView(R.id.ll_sort)
    LinearLayout mLlSort;
    @BindView(R.id.tv_one)
    TextView mTvOne;
    @BindView(R.id.tv_two)
    TextView mTvTwo;
    @BindView(R.id.tv_three)
    TextView mTvThree;
    /**
     * Created in initView before any request, because search results and every listener in
     * initEvent go to it.
     */
    private JobAdapter mAdapter;
    /**
     * Stays null until getJobTags succeeds; the adapter built in setTagList holds the synthetic 不限
     * entry at position 0.
     */
    private TagAdapter mTagAdapter;
    /**
     * One-based page number sent with each request; 1 means a fresh list.
     */
    private int mPage;
    private String mKey;
    private boolean mSort;
    private boolean mTag;
    // 职位标签
    private String mTags = "";
    // 排序方式
    private int mSortType = 1;

    /**
     * Builds the explicit intent callers use to open this screen; it carries no extras.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, JobListActivity.class);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Order matters: initView creates mAdapter, which the first search in initData fills and
        // initEvent attaches listeners to.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        setStatusBarColor(true);
        mTvTitle.setText("岗位列表");
        mRcList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new JobAdapter(new ArrayList<GrowingJobEntity>());
        mRcList.setAdapter(mAdapter);
        EmdUtil.setEmptyView(mAdapter, mRcList);
    }

    private void initData() {
        mPage = 1;
        // The first load shows the progress indicator, unlike pull-to-refresh and load-more.
        searchList(true);

        // Tags load independently of the job list; until this succeeds the tag panel has no
        // adapter.
        ApiUtil.getJobTags(new BaseObserver<List<PoiEntity>>(this, false) {
            @Override
            protected void onHandleSuccess(List<PoiEntity> poiList) {
                setTagList(poiList);
            }
        });
    }

    private void initEvent() {

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's entity supplies the job id for the detail screen.
                GrowingJobEntity job = (GrowingJobEntity) adapter.getData().get(position);
                startActivity(StartUtil.getJobDetails(JobListActivity.this, job.getJobId()));
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page is requested without a progress indicator; on failure the error
                // handler in searchList replaces mPage with what EmdUtil.loadMoreFail returns.
                mPage++;
                searchList(false);
            }
        }, mRcList);
        mSwRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 but passes false because the swipe spinner already
                // shows activity; onEndNetwork turns the spinner off.
                mPage = 1;
                searchList(false);
            }
        });

        mEtKey.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the keyword box closes both panels; the search icon hides while the box
                // has focus and returns when focus leaves, for example when onViewClicked clears
                // it.
                if (hasFocus) {
                    mLlSort.setVisibility(View.GONE);
                    mLlTag.setVisibility(View.GONE);
                }
                mIvSearch.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
            }
        });
        mEtKey.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while there is text, so clearing through iv_delete
                // hides it again here.
                mIvDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtKey.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up half of Enter starts a search, so one press sends one request;
                // returning false leaves the event unconsumed.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    mPage = 1;
                    searchList(true);
                }
                return false;
            }
        });

        mFlTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                PoiEntity tag = (PoiEntity) mTagAdapter.getItem(position);
                PoiEntity noLimit = (PoiEntity) mTagAdapter.getItem(0);
                // Position 0 is the 不限 entry. onResetJobTag checks only it but also empties mTags,
                // so the confirmed value is saved and put back, leaving the active filter
                // unchanged until confirm.
                if (position == 0) {
                    // 当点击不限时
                    String confirmedTags = mTags;
                    onResetJobTag();
                    mTags = confirmedTags;
                    return true;
                }
                // Toggling a real tag always unchecks 不限; the loop then looks for any tag still
                // checked, and if none is left 不限 is checked again. Example: with only tag 3
                // checked, clicking it unchecks it, the loop finds nothing, and 不限 becomes
                // checked.
                tag.setCheck(!tag.isCheck());
                noLimit.setCheck(false);
                for (int i = 0, size = mTagAdapter.getCount(); i < size; i++) {
                    PoiEntity it = (PoiEntity) mTagAdapter.getItem(i);
                    if (it.isCheck()) {
                        // 当除不限外有任何一个标签被选中时
                        mTagAdapter.notifyDataChanged();
                        return true;
                    }
                }
                // 当没有任何标签被选中时，选中不限
                noLimit.setCheck(true);
                mTagAdapter.notifyDataChanged();
                return true;
            }
        });

    }

    private void setTagList(List<PoiEntity> poiList) {
        // Prepends a synthetic 不限 entry with id -1, checked by default, to the list from the
        // server; the click, reset and selection code rely on it sitting at index 0.
        PoiEntity start = new PoiEntity();
        start.setTagName("不限");
        start.setTagId(-1);
        start.setCheck(true);
        poiList.add(0, start);

        mTagAdapter = new TagAdapter<PoiEntity>(poiList) {
            @Override
            public View getView(FlowLayout parent, int position, PoiEntity poi) {
                // Each tag view is inflated fresh and its checked state picks background and text
                // colour, so notifyDataChanged after changing checks repaints every tag.
                TextView tvKey = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_job_flow_key, mFlTag, false);
                tvKey.setBackgroundResource(poi.isCheck() ? R.drawable.bg_flow_job_selected : R.drawable.bg_flow_job_normal);
                tvKey.setTextColor(Color.parseColor(poi.isCheck() ? "#FF0282FF" : "#B32B2C2D"));
                tvKey.setText(poi.getTagName());
                return tvKey;
            }
        };
        mTagAdapter.notifyDataChanged();
        mFlTag.setAdapter(mTagAdapter);

    }

    private void searchList(boolean isShowProgress) {
        // The keyword is read on every call, so load-more and refresh use the text currently
        // typed, not the text of the last Enter.
        mKey = mEtKey.getText().toString();
        // The sort type is sent as text, e.g. 3 as "3".
        ApiUtil.getJobList(mKey, mTags, String.valueOf(mSortType), "", "", mPage, new BaseObserver<List<GrowingJobEntity>>(this, isShowProgress) {
            @Override
            protected void onHandleSuccess(List<GrowingJobEntity> growingJobEntities) {
                loadData(growingJobEntities);
            }

            @Override
            public void onHandleError() {
                super.onHandleError();
                // After a failure the page index comes from EmdUtil.loadMoreFail, which also
                // receives the adapter.
                mPage = EmdUtil.loadMoreFail(mPage, mAdapter);
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                // Stops the swipe spinner, whichever action started the request.
                mSwRefresh.setRefreshing(false);
            }
        });
    }

    private void loadData(List<GrowingJobEntity> growingJobEntities) {
        EmdUtil.setLoadMore(mPage, mAdapter, growingJobEntities);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_list;
    }

    @OnClick({R.id.iv_delete, R.id.rl_sort, R.id.rl_tag, R.id.sort_view, R.id.tag_view, R.id.bt_cancel, R.id.bt_confirm, R.id.tv_three, R.id.tv_two, R.id.tv_one})
    public void onViewClicked(View view) {
        // Each case changes panel state or filters; the shared tail then drops keyword focus and
        // repaints the headers so their colours match mTags, mSortType and panel visibility.
        switch (view.getId()) {

            case R.id.iv_delete:
                // Clearing the text fires the watcher, which hides this icon; no search is sent
                // until Enter or a filter change.
                mEtKey.setText("");
                mLlTag.setVisibility(View.GONE);
                mLlSort.setVisibility(View.GONE);
                break;
            case R.id.rl_sort:
                // Opening one panel hides the other at once, and clearAnimation stops any fade
                // still running on it; the tapped panel toggles, shown if hidden and hidden if
                // shown.
                mLlTag.clearAnimation();
                mLlTag.setVisibility(View.GONE);
                onChangShowingAnimation(mLlSort, mLlSort.getVisibility() == View.GONE);
                break;
            case R.id.rl_tag:
                mLlSort.clearAnimation();
                mLlSort.setVisibility(View.GONE);
                onChangShowingAnimation(mLlTag, mLlTag.getVisibility() == View.GONE);
                break;
            // sort_view and tag_view close their panel; for tags, onCheckTags first discards
            // unconfirmed checks by rebuilding them from mTags.
            case R.id.sort_view:
                onChangShowingAnimation(mLlSort, false);
                break;
            case R.id.tag_view:
                onCheckTags();
                onChangShowingAnimation(mLlTag, false);
                break;
            case R.id.bt_confirm:
                // Confirm commits the pending checks into mTags, then reloads from page 1.
                onChangSelectTag();
                onChangShowingAnimation(mLlTag, false);
                mPage = 1;
                searchList(true);
                break;
            case R.id.bt_cancel:
                // Cancel clears every tag filter down to 不限 and reloads, rather than only closing
                // the panel.
                onResetJobTag();
                onChangShowingAnimation(mLlTag, false);
                mPage = 1;
                searchList(true);
                break;
            case R.id.tv_one:
                // Sort types 1 to 3 map to the three text views; choosing one closes the panel and
                // reloads page 1.
                mSortType = 1;
                onChangShowingAnimation(mLlSort, false);
                mPage = 1;
                searchList(true);
                break;
            case R.id.tv_two:
                mSortType = 2;
                onChangShowingAnimation(mLlSort, false);
                mPage = 1;
                searchList(true);
                break;
            case R.id.tv_three:
                mSortType = 3;
                onChangShowingAnimation(mLlSort, false);
                mPage = 1;
                searchList(true);
                break;
        }
        mEtKey.clearFocus();
        onChangShowStatus();
    }

    private void onChangShowingAnimation(View view, boolean isShowing) {
        // Fades alpha from 0 to 1 when showing and from 1 to 0 when hiding over 250 ms. Visibility
        // is switched right after the animation starts, and onAnimationEnd clears the animation so
        // the end alpha held by setFillAfter does not stay on the view.
        AlphaAnimation alpha = new AlphaAnimation(isShowing ? 0 : 1, isShowing ? 1 : 0);
        alpha.setDuration(250);
        alpha.setFillAfter(true);
        alpha.setInterpolator(new LinearInterpolator());
        alpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(alpha);
        view.setVisibility(isShowing ? View.VISIBLE : View.GONE);
    }

    private void onChangShowStatus() {
        // A header is highlighted while its panel is open or while its filter differs from the
        // default: a non-empty mTags, or a sort type other than 1.
        onChangeCondition(mLlTag, mTvTag, mIvTag, mLlTag.getVisibility() == View.VISIBLE || !TextUtils.isEmpty(mTags));
        onChangeCondition(mLlSort, mTvSort, mIvSort, mLlSort.getVisibility() == View.VISIBLE || mSortType != 1);

        // Only the text view of the active sort type gets the highlight colour.
        mTvOne.setTextColor(Color.parseColor(mSortType == 1 ? "#FF0282FF" : "#B32B2C2D"));
        mTvTwo.setTextColor(Color.parseColor(mSortType == 2 ? "#FF0282FF" : "#B32B2C2D"));
        mTvThree.setTextColor(Color.parseColor(mSortType == 3 ? "#FF0282FF" : "#B32B2C2D"));
    }

    private void onChangeCondition(View layout, TextView tvRight, ImageView ivRight, boolean isNot) {
        // isNot true gives the selected background, text colour and arrow; false restores the
        // normal look.
        layout.setBackgroundResource(isNot ? R.drawable.bg_flow_job_selected : R.drawable.bg_flow_job_normal);
        tvRight.setTextColor(Color.parseColor(isNot ? "#FF0282FF" : "#B32B2C2D"));
        ivRight.setImageResource(isNot ? R.mipmap.job_list_selected_arrow : R.mipmap.job_list_normal_arrow);
    }

    private void onResetJobTag() {
        // Before the tags arrive there is nothing to uncheck, so only the confirmed filter is
        // cleared.
        if (mTagAdapter == null) {
            mTags = "";
            return;
        }
        // Unchecks every entry, then checks index 0, leaving 不限 as the only selection; mTags is
        // emptied too, so callers that must keep it save it first.
        for (int i = 0, size = mTagAdapter.getCount(); i < size; i++) {
            ((PoiEntity) mTagAdapter.getItem(i)).setCheck(false);
        }
        ((PoiEntity) mTagAdapter.getItem(0)).setCheck(true);
        mTagAdapter.notifyDataChanged();
        mTags = "";
    }

    private void onChangSelectTag() {
        if (mTagAdapter == null) return;
        StringBuilder selected = new StringBuilder();
        // Starts at 1 to skip 不限, joins the checked tag names with commas, then drops the trailing
        // comma. Example: tags A and C checked give "A,C," and then "A,C"; with nothing checked
        // mTags becomes empty.
        for (int i = 1, size = mTagAdapter.getCount(); i < size; i++) {
            PoiEntity tag = (PoiEntity) mTagAdapter.getItem(i);
            if (!tag.isCheck()) continue;
            selected.append(tag.getTagName()).append(",");
        }
        if (!TextUtils.isEmpty(selected.toString()))
            mTags = selected.substring(0, selected.length() - 1);
        else
            mTags = "";
    }

    private void onCheckTags() {
        // Rebuilds the panel checks from the confirmed mTags. Empty means 不限 only; otherwise each
        // tag is checked exactly when its name is in the comma-split list, so "A,C" checks A and C
        // and unchecks B and 不限.
        if (TextUtils.isEmpty(mTags)) {
            onResetJobTag();
        } else {
            List<String> list = Arrays.asList(mTags.split(","));
            ((PoiEntity) mTagAdapter.getItem(0)).setCheck(false);
            for (int i = 1, size = mTagAdapter.getCount(); i < size; i++) {
                PoiEntity item = (PoiEntity) mTagAdapter.getItem(i);
                item.setCheck(list.contains(item.getTagName()));
            }
            mTagAdapter.notifyDataChanged();
        }
    }
}
