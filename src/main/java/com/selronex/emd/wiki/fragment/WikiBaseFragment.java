/*
 * Shared base for the wiki list screens: a swipe-refreshable RecyclerView whose adapter, list type
 * and request mode come from subclass hooks. init builds the view, sends the first request, then
 * wires load-more and pull-to-refresh, and both of these call back into initData. initData picks
 * one of four API calls from the request mode and the type, and each success hands the raw
 * response string to the subclass's setData. The shared mPage counter drives paging: onLoadData
 * reads it to decide whether to replace or append rows, and a failed later page in paged mode
 * rolls it back.
 */
package com.selronex.emd.wiki.fragment;

import androidx.annotation.IntDef;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.base.BaseFragment;
import com.selronex.emd.teacher.bean.CertStatus;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.decoration.EmptyLastItemDecoration;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;

/**
 * Function:wiki
 */
public abstract class WikiBaseFragment<T extends BaseEmdQuickAdapter<K, BaseViewHolder>, K> extends BaseFragment {


    @BindView(R.id.rc_list)
    RecyclerView mRcList;

    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout mSwRefresh;

    protected T mAdapter;

    /**
     * Page to request next. Refresh and reload reset it to 1, and load-more increments it before
     * sending the request.
     */
    private int mPage = 1;

    /**
     * Mode from getRequestType. A value of 1 selects the paged list calls and enables load-more;
     * any other value selects the unpaged follow-list calls.
     */
    protected int mRequestType;

    public static final int CHAIN = 1;

    public static final int POLICY = 2;

    public static final int ENTERPRISE = 3;

    public static final int MASTER = 4;

    /**
     * One of the four type constants from getType; it chooses the endpoint and the response key
     * used.
     */
    private int mType;

    @Override
    protected int getLayout() {
        return R.layout.item_refresh_list;
    }

    @Override
    protected void init() {
        super.init();
        initView();
        initData(true);
        initEvent();
        setAdapterEvent(mAdapter);
    }

    private void initView() {
        this.mRequestType = getRequestType();
        this.mType = getType();
        mRcList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRcList.addItemDecoration(new EmptyLastItemDecoration());
        mAdapter = getAdapter();
        mRcList.setAdapter(mAdapter);
        // Only paged mode can load more; the follow lists come back in a single response.
        mAdapter.setEnableLoadMore(mRequestType == 1);
        EmdUtil.setEmptyView(mAdapter, mRcList);
    }

    /**
     * isShowLoading goes to every observer. Only the first load from init passes true; refresh,
     * load-more and reload pass false.
     */
    private void initData(boolean isShowLoading) {
        if (mRequestType == 1) {
            if (mType == MASTER) {
                ApiUtil.getLecture(mPage, new BaseObserver<String>(getActivity(), isShowLoading) {
                    @Override
                    protected void onHandleSuccess(String data) {
                        setData(data);
                    }

                    @Override
                    protected void onEndNetwork() {
                        super.onEndNetwork();
                        mSwRefresh.setRefreshing(false);
                    }

                    @Override
                    protected void onHandleErrorHint(String errMessage) {
                        super.onHandleErrorHint(errMessage);
                        // When a later page fails, the adapter is told and mPage is rolled back so
                        // the next scroll retries that page. For example, if page 3 fails, mPage
                        // returns to 2 and the next load-more asks for 3 again.
                        if (mPage != 1) {
                            mAdapter.loadMoreFail();
                            mPage--;
                        }
                    }
                });

                // Every MASTER paged load, including refresh and load-more, also fetches this
                // status and passes it to the setCertStatus hook.
                ApiUtil.getLectureStatus(new BaseObserver<CertStatus>(getActivity(), isShowLoading) {
                    @Override
                    protected void onHandleSuccess(CertStatus certStatus) {
                        setCertStatus(certStatus);
                    }
                });

            } else {
                ApiUtil.getWikiList(mType, mPage, new BaseObserver<Map<String, String>>(getActivity(),
                        isShowLoading) {
                    @Override
                    protected void onHandleSuccess(Map<String, String> stringStringMap) {
                        String data = "";
                        // The response map holds one string per list. The key is chosen from
                        // mType, and the string is passed on without parsing.
                        switch (mType) {
                            case CHAIN:
                                data = stringStringMap.get("blockchains");
                                break;
                            case ENTERPRISE:
                                data = stringStringMap.get("companys");
                                break;
                            case POLICY:
                                data = stringStringMap.get("policys");
                                break;
                            case MASTER:
                                data = stringStringMap.get("bosses");
                                break;
                        }
                        setData(data);
                    }

                    @Override
                    protected void onEndNetwork() {
                        super.onEndNetwork();
                        mSwRefresh.setRefreshing(false);
                    }

                    @Override
                    protected void onHandleErrorHint(String errMessage) {
                        super.onHandleErrorHint(errMessage);
                        if (mPage != 1) {
                            mAdapter.loadMoreFail();
                            mPage--;
                        }
                    }
                });
            }
        } else {
            if (mType == MASTER) {
                //讲师
                ApiUtil.getNewFollowTeacherList(new BaseObserver<String>(getActivity(), isShowLoading) {
                    @Override
                    protected void onHandleSuccess(String data) {
                        setData(data);
                    }

                    @Override
                    protected void onEndNetwork() {
                        super.onEndNetwork();
                        mSwRefresh.setRefreshing(false);
                    }
                });
            } else {
                // Maps the type to a follow-list category name; no page number is sent. These
                // observers do not override the error hint, so mPage is never rolled back on this
                // path.
                String type = "";
                switch (mType) {
                    case CHAIN:
                        type = "blockchain";
                        break;
                    case ENTERPRISE:
                        type = "company";
                        break;
                    case POLICY:
                        type = "policy";
                        break;
                }
                ApiUtil.getFollowWikiList(type, new BaseObserver<String>(getActivity(), isShowLoading) {
                    @Override
                    protected void onHandleSuccess(String data) {
                        setData(data);
                    }

                    @Override
                    protected void onEndNetwork() {
                        super.onEndNetwork();
                        mSwRefresh.setRefreshing(false);
                    }
                });
            }
        }
    }

    /**
     * Does nothing by default; subclasses override it to receive the status from the MASTER paged
     * request.
     */
    protected void setCertStatus(CertStatus certStatus) {
    }

    /**
     * 子类对数据进行绑定
     */
    protected abstract void setData(String data);

    protected abstract int getRequestType();

    protected abstract int getType();


    /**
     * Load-more is registered only in paged mode. Pull-to-refresh is always registered and
     * restarts from page 1 without the loading dialog.
     */
    protected void initEvent() {
        if (mRequestType == 1) {
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    mPage++;
                    initData(false);
                }
            }, mRcList);
        }
        mSwRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                initData(false);
            }
        });
    }

    protected abstract void setAdapterEvent(T adapter);

    protected abstract T getAdapter();

    /**
     * Applies a parsed page according to mPage. Page 1 replaces the whole list. On a later page,
     * null or empty data ends load-more; otherwise the rows are appended, and load-more is
     * completed and re-enabled.
     */
    public void onLoadData(List<K> data) {
        if (mPage == 1) {
            mAdapter.setNewData(data);
        } else {
            if (data == null || data.size() == 0) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.addData(data);
                mAdapter.notifyDataSetChanged();
                mAdapter.loadMoreComplete();
                mAdapter.setEnableLoadMore(true);
            }
        }
    }

    @Override
    protected void onReLoad() {
        super.onReLoad();
        mPage = 1;
        initData(false);
    }

    /**
     * Source-retained IntDef, so lint limits annotated ints to the four type constants.
     */
    @IntDef({CHAIN, POLICY, ENTERPRISE, MASTER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface WikiType {

    }

}
