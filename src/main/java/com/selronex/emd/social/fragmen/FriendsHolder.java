/*
 * Builds the friends feed: a horizontal strip of circles on top and a paged list of posts below,
 * both filled from one social info request per page. onInit registers for DataChangeEvent, sets up
 * both lists, loads page 1 and attaches click and load-more listeners; each reply goes through
 * setData, which replaces data on page 1 and appends on later pages. mPage and mRequestId are
 * shared by the load callbacks, so only the newest request's reply is applied and a failed
 * load-more rolls the page back. Taps on parts of a post open circles, profiles or images, toggle
 * its like, or start a share.
 */
package com.selronex.emd.social.fragmen;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.base.BaseItemHolder;
import com.selronex.emd.home.bean.OtherEntity;
import com.selronex.emd.social.adapter.SocialCircleAdapter;
import com.selronex.emd.social.adapter.SocialContentAdapter;
import com.selronex.emd.social.bean.QImageFileEntry;
import com.selronex.emd.social.bean.SocialCircleEntry;
import com.selronex.emd.social.bean.SocialContentEntry;
import com.selronex.emd.social.bean.SocialImgEntity;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.user.bean.UserEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.decoration.EmptyFirstItemDecoration;
import com.selronex.emd.utils.decoration.EmptyLastItemDecoration;
import com.selronex.emd.utils.decoration.MasterItemDecoration;
import com.selronex.emd.utils.event.DataChangeEvent;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.wiki.entry.EntryItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendsHolder extends BaseItemHolder implements UMShareListener {
    @BindView(R.id.rc_list)
    RecyclerView mRcList;

    @BindView(R.id.rc_top)
    RecyclerView mRcTop;
    private SocialCircleAdapter mCircleAdapter;
    private SocialContentAdapter mContentAdapter;
    /**
     * Page of the current request: it starts at 1, is bumped before a load-more and stepped back
     * when that load-more does not succeed.
     */
    private int mPage = 1;
    /**
     * Counter stamped on each request; a reply is applied only while its stamp still equals this
     * value, so a reply arriving after a newer request has started is dropped.
     */
    private int mRequestId;
    @BindString(R.string.jump_key)
    String mJumpString;

    /**
     * Used by the image viewer and share taps; it stays null until setActivity is called.
     */
    private Activity mActivity;


    @Override
    protected View onFindView(ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_friends_item, parent, false);
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    @Override
    protected void onInit() {
        // Registers here as well, because the attach listener below fires only on later attach or
        // detach changes.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Registration follows the list view: dropped when it leaves the window, renewed when it returns.
        mRcList.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!EventBus.getDefault().isRegistered(FriendsHolder.this)) {
                    EventBus.getDefault().register(FriendsHolder.this);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (EventBus.getDefault().isRegistered(FriendsHolder.this)) {
                    EventBus.getDefault().unregister(FriendsHolder.this);
                }
            }
        });
        // initView must run first, since initEvent sets listeners on the adapters it creates.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mRcTop.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mRcTop.addItemDecoration(new EmptyLastItemDecoration(0));
        mRcTop.addItemDecoration(new EmptyFirstItemDecoration(0));
        mRcTop.addItemDecoration(new MasterItemDecoration(6));
        mCircleAdapter = new SocialCircleAdapter(R.layout.social_circle_item, new ArrayList<>());
        mRcTop.setAdapter(mCircleAdapter);

        mRcList.addItemDecoration(new EntryItemDecoration(0, 5, mContext.getResources().getColor(R.color.line), 1));
        mRcList.setLayoutManager(new LinearLayoutManager(mContext));
        // The content adapter is not attached to the list here; setData attaches it on the first
        // reply, so the list has no adapter until data arrives.
        mContentAdapter = new SocialContentAdapter(new ArrayList<>());
        mContentAdapter.enableLoadMoreEndClick(true);
    }

    private void initData() {
        mPage = 1;
        onLoadData(false);
    }

    private void initEvent() {
        mCircleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SocialCircleEntry entry = (SocialCircleEntry) adapter.getData().get(position);
                mContext.startActivity(StartUtil.getCircle(mContext, entry.getGroupId()));
            }
        });

        mContentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                onClickChild(adapter, view, position);
            }
        });

        mContentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SocialContentEntry entry = (SocialContentEntry) adapter.getData().get(position);
                mContext.startActivity(StartUtil.getSocialContent(mContext, entry.getContentId()));
            }
        });

        mContentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is bumped before loading; onEndNetwork undoes the bump if this request
                // ends without success.
                mPage++;
                onLoadData(false);
            }
        }, mRcList);
    }

    private void onLoadData(boolean isRefshing) {
        // Each load takes a new id. For example, if a DataChangeEvent reload gets id 4 while a
        // page-3 load with id 3 is pending, id 3's reply is ignored and so is its rollback.
        final int requestId = ++mRequestId;
        ApiUtil.getSocialInfo(mPage, new BaseObserver<Map<String, String>>(mContext, isRefshing) {
            // Per-request flag set on success; onEndNetwork reads it to decide whether to roll
            // back.
            private boolean mSucceeded;

            @Override
            protected void onHandleSuccess(Map<String, String> map) {
                mSucceeded = true;
                if (requestId == mRequestId) {
                    setData(map);
                }
            }

            @Override
            protected void onEndNetwork() {
                // Rolls back only for the newest request past page 1: a failed load of page 3
                // returns mPage to 2 and marks the load-more as failed. A failed page 1 leaves
                // mPage at 1.
                if (!mSucceeded && requestId == mRequestId && mPage > 1) {
                    mPage--;
                    mContentAdapter.loadMoreFail();
                }
                super.onEndNetwork();
            }
        });
    }

    private void setData(Map<String, String> map) {
        List<SocialContentEntry> contents = JSON.parseArray(map.get("contents"), SocialContentEntry.class);
        // On page 1 a missing or empty list leaves the earlier posts and circles in place instead
        // of clearing them; circles are read only on page 1.
        if (mPage == 1) {
            if (contents != null && contents.size() != 0) {
                mContentAdapter.setNewData(contents);
            }

            List<SocialCircleEntry> groups = JSON.parseArray(map.get("groups"), SocialCircleEntry.class);
            if (groups != null && groups.size() != 0) {
                mCircleAdapter.setNewData(groups);
            }

        } else {
            // A non-empty later page is appended and load-more is re-armed; an empty one marks the
            // end of paging.
            if (contents != null && contents.size() != 0) {
                mContentAdapter.addData(contents);
                mContentAdapter.notifyDataSetChanged();
                mContentAdapter.loadMoreComplete();
                mContentAdapter.setEnableLoadMore(true);
            } else {
                mContentAdapter.loadMoreEnd();
            }
        }


        // The adapter is attached once, on the first reply that gets here, and the empty view is
        // set up at the same time.
        if (mRcList.getAdapter() == null) {
            mRcList.setAdapter(mContentAdapter);
            EmdUtil.setEmptyView(mContentAdapter, mRcList);
        }
    }


    private void onClickChild(BaseQuickAdapter adapter, View view, int position) {
        SocialContentEntry entry = (SocialContentEntry) adapter.getData().get(position);
        SocialCircleEntry group = entry.getGroup();
        OtherEntity author = entry.getAuthor();
        // The image URLs are collected first, so that the three image taps can index into them and
        // the share can use the first; a post without images gives an empty list.
        ArrayList<String> images = new ArrayList<>();
        List<SocialImgEntity> impages = entry.getImgs();
        if (impages == null || impages.size() == 0) {
        } else {
            for (SocialImgEntity impage : impages) {
                images.add(impage.getImgUrl());
            }
        }


        switch (view.getId()) {

            case R.id.tv_circle:
                mContext.startActivity(StartUtil.getCircle(mContext, group.getGroupId()));
                break;
            case R.id.iv_img:
                mContext.startActivity(StartUtil.getOtherUser(mContext, author.getUserId()));
                break;
            case R.id.iv_one:
                // The index passed matches this slot's position in images: 0 for the first slot, 1
                // and 2 for the next.
                StartUtil.startImg(mActivity, 0, mJumpString, view, images, QImageFileEntry.URL);
                break;
            case R.id.iv_two:
                StartUtil.startImg(mActivity, 1, mJumpString, view, images, QImageFileEntry.URL);
                break;
            case R.id.iv_three:
                StartUtil.startImg(mActivity, 2, mJumpString, view, images, QImageFileEntry.URL);
                break;
            case R.id.ll_like:


                // Sends the opposite of the current like state. The local flag and count change
                // only on success, and only if the flag actually changes. For example, liked with 5
                // becomes unliked with 4.
                final boolean like = !entry.isYouLike();
                ApiUtil.onLikeChangSocial(entry.getContentId(), like, new BaseObserver<String>(mContext, false) {
                    @Override
                    protected void onHandleSuccess(String s) {


                        if (entry.isYouLike() != like) {
                            entry.setYouLike(like);
                            entry.setLikeNum(entry.getLikeNum() + (like ? 1 : -1));
                        }
                        // The whole list is refreshed even when the flag already held the target
                        // value.
                        adapter.notifyDataSetChanged();
                    }
                });
                break;
            case R.id.ll_comment:
                mContext.startActivity(StartUtil.getSocialContent(mContext, entry.getContentId()));
                break;
            case R.id.ll_share:
                // The first image URL goes to the share as its image, or an empty string when the
                // post has none.
                String str = images.size() == 0 ? "" : images.get(0);
                UserEntity userEntity = UserUtil.getInstance().getUser();
                // The current user's nickname is encoded with Uri.encode so that spaces and
                // non-ASCII characters survive in the query; the post id is inserted as it is.
                String shareUrl = String.format("http://share.example/h5-0.2/circleShare.html?id=%1$s&nickName=%2$s", entry.getContentId(), Uri.encode(userEntity.getNickName()));
                // This holder is passed as the share listener, and its four callbacks below do
                // nothing.
                EmdUtil.onShare(mActivity, "分享一条" + author.getNickName() + "的圈子动态", entry.getShowContent(), str, shareUrl, this);
                break;
        }

    }

    /**
     * Any DataChangeEvent, including the one StudentsHolder posts after a follow change, reloads
     * page 1 on the main thread; the reply replaces posts and circles when they are non-empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DataChangeEvent eventMessage) {
        initData();
    }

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
