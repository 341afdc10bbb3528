/*
 * Shows a paged list of a teacher's articles inside a BaseItemHolder. onInit builds the adapter,
 * requests page 1 through ApiUtil.getTeacherArticle, and then registers the click and load-more
 * listeners. Every response goes through setData, which replaces or appends rows depending on
 * mPage. mPage is the only paging state: the load-more listener advances it, and the error handler
 * replaces it with what EmdUtil.loadMoreFail returns.
 */
package com.selronex.emd.teacher.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseItemHolder;
import com.selronex.emd.course.home.bean.ArticleEntity;
import com.selronex.emd.teacher.bean.TeacherContentEntity;
import com.selronex.emd.teacher.holder.adapter.TeacherArticleAdapter;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class TeacherArticleHolder extends BaseItemHolder {

    @BindView(R.id.rc_list)
    RecyclerView mRcList;

    /**
     * The teacher whose articles are listed; its id is the request key and is compared with the
     * signed-in lecturer id when the empty view is chosen.
     */
    private TeacherContentEntity mItem;

    private TeacherArticleAdapter mAdapter;
    /**
     * 1-based page of the most recent request.
     */
    private int mPage;

    public TeacherArticleHolder(TeacherContentEntity item) {
        mItem = item;
    }

    @Override
    protected View onFindView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, null);
    }

    @Override
    protected void onInit() {
        // initView has to run first, because initData's callback and initEvent both use mAdapter,
        // which is created there.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mAdapter = new TeacherArticleAdapter(new ArrayList<>());
        mRcList.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initData() {
        mPage = 1;
        loadMore();
    }

    private void loadMore() {
        ApiUtil.getTeacherArticle(mItem.getId(), mPage, new BaseObserver<List<ArticleEntity>>(mContext, false) {
            @Override
            protected void onHandleSuccess(List<ArticleEntity> articleEntities) {
                setData(articleEntities);
            }

            @Override
            public void onHandleError() {
                super.onHandleError();
                // After a failed request, the page number becomes whatever loadMoreFail returns
                // for the current page and adapter.
                mPage = EmdUtil.loadMoreFail(mPage, mAdapter);
            }

        });
    }

    private void setData(List<ArticleEntity> articles) {
        // Page 1 replaces all rows, while later pages append; a null or empty later page ends
        // load-more. For example, page 2 with 10 articles appends them and re-enables load-more,
        // while page 3 with none calls loadMoreEnd.
        if (mPage == 1) {
            mAdapter.setNewData(articles);
        } else {
            if (articles != null && articles.size() != 0) {
                mAdapter.addData(articles);
                mAdapter.notifyDataSetChanged();
                mAdapter.loadMoreComplete();
                mAdapter.setEnableLoadMore(true);
            } else {
                mAdapter.loadMoreEnd();
            }

        }
        // The adapter is attached on the first response only, so the empty view is chosen once per
        // holder. When the teacher is the signed-in lecturer, audit status 2 and any other status
        // get different empty views; anyone else's page gets the small empty view.
        if (mRcList.getAdapter() == null) {
            mRcList.setAdapter(mAdapter);
            String userId = UserUtil.getInstance().getUser().getLecturerId();
            if (mItem.getId().equals(userId)) {
                if (mItem.getAuditStatus() == 2) {
                    EmdUtil.setTeacherArticle(mRcList, mAdapter);
                } else {
                    EmdUtil.setTeacherArticleAudit(mRcList, mAdapter);
                }

            } else {
                EmdUtil.setSmallEmptyView(mAdapter, mRcList);
            }
        }
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which holds ArticleEntity rows,
                // hence the cast.
                ArticleEntity entity = (ArticleEntity) mAdapter.getData().get(position);
                mContext.startActivity(StartUtil.getArticle(mContext, entity.getArticleId()));
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advancing before the request means the callback's setData sees a page above 1
                // and appends instead of replacing.
                mPage++;
                loadMore();
            }
        }, mRcList);
    }
}
