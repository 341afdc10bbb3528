/*
 * Shows a paged list of policy entries (request type 2) with pull-to-refresh, using the same
 * paging scheme as the news list: mPage is reset by a refresh, incremented by load-more and reset
 * by EmdUtil.loadMoreFail on error. Each row also has like, collect and share buttons. Each button
 * reads the entry at the tapped position, calls the API, updates that entry in place and redraws
 * only its row. setActivity must be called before a share, because mActivity is given to
 * EmdUtil.onShare and stays null until then. Tapping a row opens the entry's file by its URL and
 * title.
 */
package com.selronex.emd.wiki.policy.holder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selronex.emd.R;
import com.selronex.emd.home.bean.HomeInfoEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseEmptyObserver;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.wiki.policy.PolicyAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class WikiPolicyHolder {

    private BaseViewHolder mHelper;
    /**
     * Null until setActivity is called, and used only for sharing.
     */
    private Activity mActivity;
    private SwipeRefreshLayout mSwRefresh;
    private RecyclerView mRcList;
    private PolicyAdapter mAdapter;


    /**
     * The 1-based page number sent with each request.
     */
    private int mPage;

    public WikiPolicyHolder(BaseViewHolder holder) {
        mHelper = holder;

        initView();

        initData();

        initEvent();
    }

    public void setActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    private void initView() {
        mSwRefresh = mHelper.getView(R.id.sw_refresh);
        mRcList = mHelper.getView(R.id.rc_list);

        mAdapter = new PolicyAdapter(new ArrayList<>());
        mRcList.setLayoutManager(new LinearLayoutManager(mHelper.itemView.getContext()));
        mRcList.setAdapter(mAdapter);
    }

    private void initData() {
        mPage = 1;
        loadMore();
    }

    public void onRefresh() {
        initData();
    }

    private void loadMore() {
        // type 2: policies
        ApiUtil.getNewsInfo(2, mPage, new BaseObserver<List<HomeInfoEntity>>(mHelper.itemView.getContext(), false) {
            @Override
            protected void onHandleSuccess(List<HomeInfoEntity> entities) {
                setData(entities);
            }

            @Override
            public void onHandleError() {
                super.onHandleError();
                // The page number becomes what the helper returns, so the next load-more counts on
                // from there.
                mPage = EmdUtil.loadMoreFail(mPage, mAdapter);
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                // The refresh spinner is cleared in the end hook rather than in the success
                // handler.
                mSwRefresh.setRefreshing(false);
            }
        });
    }

    private void setData(List<HomeInfoEntity> data) {
        EmdUtil.setLoadMoreAndEmpty(mPage, mRcList, mAdapter, data);
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Context context = mHelper.itemView.getContext();
                HomeInfoEntity entity = mAdapter.getData().get(position);
                // Unlike the news list, a tap opens the entry's file URL with its title, not its
                // id.
                context.startActivity(StartUtil.openPolicyFile(context, entity.getFileUrl(), entity.getInfoTitle()));
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child ids other than these three fall through and do nothing.
                switch (view.getId()) {
                    case R.id.ll_like:
                        onChangLike(position);
                        break;
                    case R.id.ll_collect:
                        onChangCollect(position);
                        break;
                    case R.id.ll_share:
                        onChangShare(position);
                        break;
                }
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request is sent.
                mPage++;
                loadMore();
            }
        }, mRcList);

        mSwRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                WikiPolicyHolder.this.onRefresh();
            }
        });
    }

    private void onChangLike(int position) {
        HomeInfoEntity info = mAdapter.getData().get(position);
        // The requested state is the inverse of the current flag, and it is captured before the
        // call so that the success handler can compare the entry against it.
        final boolean like = !info.isYouLike();
        ApiUtil.onLikeNews(info.getInfoId(), like, new BaseObserver<String>(mHelper.itemView.getContext(), false) {
            @Override
            protected void onHandleSuccess(String s) {
                // Moves only when the flag actually changes: liked with 5 becomes unliked with 4,
                // and unliked with 5 becomes liked with 6.
                if (info.isYouLike() != like) {
                    info.setYouLike(like);
                    info.setLikeNum(info.getLikeNum()+(like? 1 :-1));
                }
                // The row is redrawn even when the flag already matched and nothing changed.
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    private void onChangShare(int position) {
        HomeInfoEntity info = mAdapter.getData().get(position);

        String id = info.getInfoId();
        // Takes the first comma-separated image, or an empty string when showImgs is empty; for
        // "a.jpg,b.jpg" this gives "a.jpg", and for "," Java's split returns an empty array, so
        // the result is "".
        String img = TextUtils.isEmpty(info.getShowImgs()) ? "" : info.getShowImgs().split(",").length > 0 ? info.getShowImgs().split(",")[0] : "";

        // The share is built from the entry's title, intro, first image and file URL.
        EmdUtil.onShare(mActivity, info.getInfoTitle(), info.getInfoIntro(), img, info.getFileUrl(), new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                // The count is bumped and the server is told as soon as sharing starts; onResult,
                // onError and onCancel do nothing, so a cancelled share is still counted.
                info.setShareNum(info.getShareNum() + 1);
                mAdapter.notifyItemChanged(position);

                // The server's reply is not used to update the row.
                ApiUtil.onShareNews(id, new BaseEmptyObserver<>(mHelper.itemView.getContext(), false));
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
            }
        });
    }

    private void onChangCollect(int position) {
        HomeInfoEntity info = mAdapter.getData().get(position);

        // Like the like toggle, the requested state is the inverse of the current flag.
        final boolean collect = !info.isYouCollect();
        ApiUtil.onCollectNews(info.getInfoId(), collect, new BaseObserver<String>(mHelper.itemView.getContext(), false) {
            @Override
            protected void onHandleSuccess(String s) {
                // The flag is set without checking its current value, and no count changes.
                info.setYouCollect(collect);
                mAdapter.notifyItemChanged(position);
            }
        });
    }
}
