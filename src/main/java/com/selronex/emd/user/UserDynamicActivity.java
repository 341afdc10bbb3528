/*
 * Lists the signed-in user's own posts, either dynamics or articles as chosen by the KEY1 extra,
 * in a paged, pull-to-refresh list whose rows open the post and offer circle, avatar, image, like,
 * comment, share and delete actions. init runs initView first, which creates the adapter and reads
 * mType, before initData and initEvent, which both depend on them. mPage is shared state: initData
 * and refresh reset it to 1, load-more increments it, the error handler replaces it, and onSetData
 * reads it to choose between replacing and appending. Likes and deletes post a DataChangeEvent,
 * which makes UserActivity mark itself for reload.
 */
package com.selronex.emd.user;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity;
import com.selronex.emd.home.bean.OtherEntity;
import com.selronex.emd.social.adapter.SocialContentAdapter;
import com.selronex.emd.social.bean.SocialCircleEntry;
import com.selronex.emd.social.bean.SocialContentEntry;
import com.selronex.emd.social.bean.SocialImgEntity;
import com.selronex.emd.user.bean.UserEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.decoration.EmptyFirstItemDecoration;
import com.selronex.emd.utils.decoration.EmptyLastItemDecoration;
import com.selronex.emd.utils.event.DataChangeEvent;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.wiki.entry.EntryItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的动态和我的文章
 */
public class UserDynamicActivity extends ToolbarActivity implements UMShareListener {

    public static final int DYNAMIC = 0x0001;
    public static final int ARTICLE = 0x0002;

    @IntDef({DYNAMIC, ARTICLE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReleaseType{}
    
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout mSwRefresh;
    @BindView(R.id.rc_list)
    RecyclerView mRcList;

    private @ReleaseType int mType;
    private SocialContentAdapter mAdapter;
    /**
     * One-based number of the page most recently requested; 1 means the response replaces the
     * whole list.
     */
    private int mPage = 1;

    /**
     * Resource string handed to StartUtil.startImg with every image tap.
     */
    @BindString(R.string.jump_key)
    String mJumpString;

    public static Intent getIntent(Context context, @ReleaseType int type) {
        Intent intent = new Intent(context, UserDynamicActivity.class);
        intent.putExtra("KEY1", type);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_dynamic;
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
        mRcList.setLayoutManager(new LinearLayoutManager(this));
        mRcList.addItemDecoration(new EmptyLastItemDecoration());
        mRcList.addItemDecoration(new EmptyFirstItemDecoration());
        mRcList.addItemDecoration(new EntryItemDecoration(0, 5, getResources().getColor(R
                .color
                .line)));

        mAdapter = new SocialContentAdapter(true, new ArrayList<>());
        mRcList.setAdapter(mAdapter);
        EmdUtil.setEmptyView(mAdapter, mRcList);

        // A missing extra falls back to DYNAMIC, and any value other than DYNAMIC gets the article
        // title.
        mType = getIntent().getIntExtra("KEY1", DYNAMIC);

        mTvTitle.setText(mType == DYNAMIC ? R.string.my_dynamic : R.string.my_article);
    }

    /**
     * Only this first load passes true to show the loading dialog; refresh and load-more pass
     * false.
     */
    private void initData() {
        mPage = 1;
        onLoadMore(true);
    }

    private void initEvent() {
        // Load-more advances the page before requesting it, so mPage already matches the response
        // when onSetData checks it; after page 1, reaching the list end requests page 2.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPage++;
                onLoadMore(false);
            }
        }, mRcList);

        // Refresh restarts at page 1 without the dialog, since the swipe spinner already shows
        // progress, and onEndNetwork turns the spinner off.
        mSwRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                onLoadMore(false);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                onClickChild(adapter, view, position);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SocialContentEntry entity = (SocialContentEntry) adapter.getData().get(position);
                startActivity(StartUtil.getSocialContent(UserDynamicActivity.this, entity
                        .getContentId()));
            }
        });
    }

    /**
     * 列表点击事件
     */
    private void onClickChild(BaseQuickAdapter adapter, View view, int position) {
        // Every child tap reads the tapped row and collects its image URLs in order, although only
        // the image and share cases use them; a null or empty image list leaves the list empty.
        SocialContentEntry entity = (SocialContentEntry) adapter.getData().get(position);
        SocialCircleEntry group = entity.getGroup();
        OtherEntity otherEntity = entity.getAuthor();
        ArrayList<String> list = new ArrayList<>();
        List<SocialImgEntity> images = entity.getImgs();
        if (images != null && images.size() != 0) {
            for (SocialImgEntity entityImg : images) {
                list.add(entityImg.getImgUrl());
            }
        }

        switch (view.getId()){
            case R.id.tv_circle:
                startActivity(StartUtil.getCircle(this, group.getGroupId()));
                break;
            case R.id.iv_img:
                startActivity(StartUtil.getOtherUser(this, otherEntity.getUserId()));
                break;
            case R.id.iv_one:
                // iv_one, iv_two and iv_three open the image viewer at indexes 0, 1 and 2 of that
                // URL list, with the tapped view passed along.
                StartUtil.startImg(this, 0, mJumpString, view, list, 16);
                break;
            case R.id.iv_two:
                StartUtil.startImg(this, 1, mJumpString, view, list, 16);
                break;
            case R.id.iv_three:
                StartUtil.startImg(this, 2, mJumpString, view, list, 16);
                break;
            case R.id.ll_like:
                // The target state is fixed at tap time as the opposite of the current one; on
                // success the row changes only if it still differs, so two successes for the same
                // state cannot count twice. For example, unliked with likeNum 4 becomes liked with
                // 5.
                final boolean like = !entity.isYouLike();
                ApiUtil.onLikeChangSocial(entity.getContentId(), like, new BaseObserver<String>(
                        this,
                        false) {
                    @Override
                    protected void onHandleSuccess(String s) {
                        if (entity.isYouLike() != like) {
                            entity.setYouLike(like);
                            entity.setLikeNum(entity.getLikeNum() + (like ? 1 : -1));
                        }
                        // The list is redrawn and the event posted even when the row was already
                        // in the target state.
                        adapter.notifyDataSetChanged();
                        EventBus.getDefault().post(new DataChangeEvent());
                    }
                });
                break;
            case R.id.ll_comment:
                startActivity(StartUtil.getSocialContent(this, entity.getContentId()));
                break;
            case R.id.ll_share:
                // The share thumbnail is the first image URL, or an empty string for a post
                // without images.
                String url = list.size() == 0 ? "" : list.get(0);

                UserEntity userEntity = UserUtil.getInstance().getUser();
                // The share link carries the content id and the current user's nickname, passed
                // through Uri.encode so spaces and non-ASCII characters survive in the query
                // string.
                String shareUrl = String.format("http://app.sample" +
                                ".example/h5-0.2/circleShare.html?id=%1$s&nickName=%2$s",
                        entity.getContentId(), Uri.encode(userEntity.getNickName()));

                // The title uses the author nickname, which onSetData set to the current user;
                // this activity serves as the share listener, and its callbacks do nothing.
                EmdUtil.onShare(this, "分享一条" + otherEntity.getNickName() + "的圈子动态",
                        entity.getShowContent(), url, shareUrl, this);
                break;
            case R.id.tv_delete:
                ApiUtil.deleteMyRelease(entity.getContentId(), new BaseObserver<String>(this,
                        false) {
                    @Override
                    protected void onHandleSuccess(String s) {
                        // This looks up the row's current position, once the delete has succeeded.
                        int index = mAdapter.getData().indexOf(entity);
                        // indexOf gives -1 when the row is no longer in the adapter's list; then
                        // nothing is removed, but the event is still posted.
                        if (index >= 0) {
                            mAdapter.remove(index);
                        }
                        EventBus.getDefault().post(new DataChangeEvent());
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 获取我的动态或文章
     */
    private void onLoadMore(boolean showDialog) {
        // Requests page mPage of the type in mType; showDialog only controls whether the loading
        // dialog appears.
        ApiUtil.getMyContent(mType, mPage, new BaseObserver<List<SocialContentEntry>>(this,
                showDialog) {
            @Override
            protected void onHandleSuccess(List<SocialContentEntry> socialContentEntries) {

                onSetData(socialContentEntries);
            }

            @Override
            public void onHandleError() {
                super.onHandleError();
                // On failure mPage is replaced by whatever EmdUtil.loadMoreFail returns for the
                // current page and adapter.
                mPage = EmdUtil.loadMoreFail(mPage, mAdapter);
            }

            @Override
            protected void onEndNetwork() {
                // The spinner is stopped before the base end handling, so it also goes off after
                // the first load or a load-more.
                mSwRefresh.setRefreshing(false);
                super.onEndNetwork();
            }
        });
    }

    /**
     * The entries are the user's own posts, so each gets an author built from the cached user,
     * with the numeric user id converted to a string; rows then display and link to the current
     * user.
     */
    private void onSetData(List<SocialContentEntry> entries) {
        UserEntity userEntity = UserUtil.getInstance().getUser();

        if (entries != null) {
            for (SocialContentEntry entity : entries) {
                OtherEntity otherEntity = new OtherEntity();
                otherEntity.setNickName(userEntity.getNickName());
                otherEntity.setUserDes(userEntity.getUserDes());
                otherEntity.setUserHeadImg(userEntity.getUserHeadImg());
                otherEntity.setUserId(String.valueOf(userEntity.getUserId()));
                entity.setAuthor(otherEntity);
            }
        }

        // Page 1 replaces the whole list; a later page that comes back null or empty ends paging
        // with loadMoreEnd, and a non-empty one is appended and load-more is enabled again.
        if (mPage == 1) {
            mAdapter.setNewData(entries);
        } else {
            if (entries == null || entries.size() == 0) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.addData(entries);
                mAdapter.notifyDataSetChanged();
                mAdapter.loadMoreComplete();
                mAdapter.setEnableLoadMore(true);
            }
        }
    }

    @Override
    protected int backIcon() {
        return 3;
    }

    /**
     * All four share callbacks are empty, so the screen ignores the start, result, error and
     * cancel of a share.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {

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
}
