/*
 * Shows a paged list of open courses of one type, given by the launching intent, with
 * pull-to-refresh, load-more and tap-to-open. Refresh and load-more both change the shared page
 * counter mPage and then call initData, which sends the request for that page. Each response is
 * checked against mPage before setData applies it, so a response that a later refresh or load-more
 * has overtaken is dropped. setData replaces the list on page 1 and appends on later pages.
 */
package com.selronex.emd.open;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity;
import com.selronex.emd.home.bean.OpenCourseEntity;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class OpenCourseListActivity extends PaddingToolbarActivity {

    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout mSwRefresh;


    private OpenCourseAdapter mAdapter;
    /**
     * Page of the most recent request: refresh sets it to 1, load-more raises it by one, and a
     * failed load-more lowers it again.
     */
    private int mPage = 1;
    /**
     * Read from the intent in initView; it stays -1 when the intent carries no "KEY1" extra, and
     * it is sent with every page request.
     */
    private int mOpenType;

    /**
     * The open type is stored under "KEY1", the same key initView reads it back from.
     */
    public static Intent getIntent(Context context, int openType) {
        Intent intent = new Intent(context, OpenCourseListActivity.class);
        intent.putExtra("KEY1", openType);
        return intent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The order matters: initView creates the adapter and reads the type, and initData and
        // initEvent both use them.
        super.init(savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mPage = 1;
        setStatusBarColor(true);
        mTvTitle.setText(R.string.open_course);
        mRcList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OpenCourseAdapter(new ArrayList<>());
        mRcList.setAdapter(mAdapter);

        mOpenType = getIntent().getIntExtra("KEY1", -1);
    }

    private void initData() {
        // The page is captured so the callbacks can tell whether mPage changed while the request
        // ran. For example, a refresh during a page-3 load sets mPage to 1, so the page-3 result
        // fails the check and is ignored.
        final int page = mPage;
        ApiUtil.getOpenCourseList(page, mOpenType, new BaseObserver<List<OpenCourseEntity>>(this, false) {
            // Per-request flag, set only in onHandleSuccess; onEndNetwork reads it to tell a
            // failed request from a successful one.
            private boolean mSucceeded;

            @Override
            protected void onHandleSuccess(List<OpenCourseEntity> openCourseList) {
                mSucceeded = true;
                if (page == mPage) {
                    setData(openCourseList);
                }
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                mSwRefresh.setRefreshing(false);
                // Rolls back a failed load-more that is still current. If page 3 fails, mPage goes
                // back to 2, so the next load-more asks for page 3 again. Page 1 is never rolled
                // back.
                if (!mSucceeded && page > 1 && page == mPage) {
                    mPage--;
                    mAdapter.loadMoreFail();
                }
            }
        });
    }

    private void initEvent() {
        mSwRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                initData();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter2, View view, int position) {
                // The position indexes the adapter's current data, which setData replaces or
                // extends.
                startActivity(StartUtil.getOpenCourse(OpenCourseListActivity.this,
                        mAdapter.getData().get(position).getOpenId()));
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPage++;
                initData();
            }
        }, mRcList);

    }

    private void setData(List<OpenCourseEntity> openCourseList) {
        // Here mPage equals the requested page, because onHandleSuccess only calls this method
        // when they match.
        if (mPage == 1) {
            mAdapter.setNewData(openCourseList);
        } else {
            // An empty or null later page ends load-more. An empty first page just shows an empty
            // list.
            if (openCourseList == null || openCourseList.size() == 0) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.addData(openCourseList);
                mAdapter.notifyDataSetChanged();
                mAdapter.loadMoreComplete();
                mAdapter.setEnableLoadMore(true);
            }
        }
    }

    @Override
    protected int onPadding() {
        return 2;
    }

    @Override
    protected int backIcon() {
        return 2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_course_list;
    }
}
