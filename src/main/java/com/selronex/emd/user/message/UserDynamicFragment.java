/*
 * Shows the signed-in user's own posts as a paged list with pull-to-refresh and load-more, and
 * lets the user open, like, share or delete each post. init builds the list, loads page 1, then
 * registers the listeners. Every load goes through onLoadMore, which sends the shared mPage
 * counter, and onSetData reads that same counter to decide whether to replace the list or append
 * to it. Load-more raises mPage before it asks, and refresh sets it back to 1. Likes and deletes
 * change the adapter's entries in place and post a DataChangeEvent on the default EventBus.
 */
package com.selronex.emd.user.message;

import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseFragment;
import com.selronex.emd.home.bean.OtherEntity;
import com.selronex.emd.social.adapter.SocialContentAdapter;
import com.selronex.emd.social.bean.SocialCircleEntry;
import com.selronex.emd.social.bean.SocialContentEntry;
import com.selronex.emd.social.bean.SocialImgEntity;
import com.selronex.emd.user.UserUtil;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的动态
 */

public class UserDynamicFragment extends BaseFragment implements UMShareListener {

    @BindView(R.id.rc_list)
    RecyclerView mRcList;

    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout mSwRefresh;

    @BindString(R.string.jump_key)
    String mJumpString;

    /**
     * Page number of the most recent request, starting at 1. onSetData reads it when a response
     * arrives, so the choice between replacing and appending follows its value at that moment.
     */
    private int mPage = 1;

    /**
     * Created in initView; initEvent and every network callback use it, so initView must run
     * before them.
     */
    private SocialContentAdapter mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_user_dynamic;
    }

    @Override
    protected void init() {

        // Order matters: initEvent attaches listeners to the adapter that initView creates, and
        // initData starts the first request.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mRcList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRcList.addItemDecoration(new EmptyLastItemDecoration());
        mRcList.addItemDecoration(new EmptyFirstItemDecoration());
        mRcList.addItemDecoration(new EntryItemDecoration(0, 5.0f, getResources().getColor(R.color.line)));
        mAdapter = new SocialContentAdapter(true, new ArrayList<>());
        mRcList.setAdapter(mAdapter);
        EmdUtil.setEmptyView(mAdapter, mRcList);

    }

    private void initData() {
        mPage = 1;
        // Only this first load passes true as the observer's second argument; refresh and
        // load-more pass false.
        onLoadMore(true);
    }

    private void initEvent() {
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request; if the request fails, onHandleError sets
                // it back.
                mPage++;
                onLoadMore(false);
            }
        }, mRcList);
        mSwRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes onSetData replace the whole list instead of appending to
                // it.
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
                // Tapping a row opens the same content screen as the comment button.
                startActivity(StartUtil.getSocialContent(getActivity(), entity.getContentId()));
            }
        });
    }

    private void onClickChild(BaseQuickAdapter adapter, View view, int position) {
        String shareUrl;
        SocialContentEntry entity = (SocialContentEntry) adapter.getData().get(position);
        SocialCircleEntry group = entity.getGroup();
        OtherEntity other = entity.getAuthor();
        // The image list is built for every child click, not only for image taps; it stays empty
        // when the post has no images.
        ArrayList<String> imgs = new ArrayList<>();
        List<SocialImgEntity> contentImgs = entity.getImgs();
        if (contentImgs != null && contentImgs.size() != 0) {
            for (SocialImgEntity img : contentImgs) {
                imgs.add(img.getImgUrl());
            }
        }
        switch (view.getId()) {
            case R.id.iv_img:
                startActivity(StartUtil.getOtherUser(getActivity(), other.getUserId()));
                break;
            case R.id.iv_one:
                // The index (0, 1 or 2) picks which image the viewer shows first, and the tapped
                // view is passed along with the full list.
                StartUtil.startImg(getActivity(), 0, mJumpString, view, imgs, 16);
                break;
            case R.id.iv_two:
                StartUtil.startImg(getActivity(), 1, mJumpString, view, imgs, 16);
                break;
            case R.id.iv_three:
                StartUtil.startImg(getActivity(), 2, mJumpString, view, imgs, 16);
                break;
            case R.id.ll_comment:
                startActivity(StartUtil.getSocialContent(getActivity(), entity.getContentId()));
                break;
            case R.id.ll_share:
                // The first image becomes the share thumbnail, with an empty string when the post
                // has none.
                String imgUrl = imgs.size() == 0 ? "" : imgs.get(0);
                UserEntity user = UserUtil.getInstance().getUser();
                // The current user's nickname is passed through Uri.encode so spaces and non-ASCII
                // characters stay intact in the query string; the content id is inserted
                // unchanged.
                shareUrl = String.format("http://app.circle-share.example/h5-0.2/circleShare.html?id=%1$s&nickName=%2$s",
                        entity.getContentId(), Uri.encode(user.getNickName()));
                // The title names the post's author, and this fragment receives the share
                // callbacks.
                EmdUtil.onShare(getActivity(), "分享一条" + other.getNickName() + "的圈子动态",
                        entity.getShowContent(),
                        imgUrl,
                        shareUrl, this);
                break;
            case R.id.tv_circle:
                startActivity(StartUtil.getCircle(getActivity(), group.getGroupId()));
                break;
            case R.id.ll_like:
                // The target state is captured before the request so the success callback can
                // compare it against the entry's current flag.
                final boolean like = !entity.isYouLike();
                ApiUtil.onLikeChangSocial(entity.getContentId(), like, new BaseObserver<String>(getActivity(), false) {
                    @Override
                    protected void onHandleSuccess(String s) {
                        // The count moves only when the flag actually changes. For example, with 4
                        // likes and liked, it becomes unliked with 3.
                        if (entity.isYouLike() != like) {
                            entity.setYouLike(like);
                            entity.setLikeNum(entity.getLikeNum() + (!like ? -1 : 1));
                        }
                        // The list is redrawn and the event is posted even when the flag already
                        // matched.
                        adapter.notifyDataSetChanged();
                        EventBus.getDefault().post(new DataChangeEvent());
                    }
                });
                break;
            case R.id.tv_delete:

                ApiUtil.deleteMyRelease(entity.getContentId(), new BaseObserver<String>(getActivity(), false) {
                    @Override
                    protected void onHandleSuccess(String s) {
                        // The entry is looked up again here instead of reusing position, because a
                        // refresh or another delete may have moved it while the request ran; an
                        // index of -1 means it is already gone and nothing is removed.
                        int index = mAdapter.getData().indexOf(entity);
                        if (index >= 0) {
                            mAdapter.remove(index);
                        }
                        EventBus.getDefault().post(new DataChangeEvent());
                    }
                });
                break;
        }
    }

    private void onLoadMore(boolean b) {
        // mPage is read when the request is built, and b is passed only as the observer's second
        // argument.
        ApiUtil.getMyContent(1, mPage, new BaseObserver<List<SocialContentEntry>>(getActivity(), b) {

            @Override
            protected void onHandleSuccess(List<SocialContentEntry> entries) {
                onSetData(entries);
            }

            @Override
            public void onHandleError() {
                super.onHandleError();
                // A failed load-more goes back to the previous page so a retry asks for it again.
                mPage = EmdUtil.loadMoreFail(mPage, mAdapter);
            }

            @Override
            protected void onEndNetwork() {
                // This runs after both success and error, so the refresh spinner stops in either
                // case.
                mSwRefresh.setRefreshing(false);
                super.onEndNetwork();
            }
        });
    }

    private void onSetData(List<SocialContentEntry> data) {
        // Every returned entry gets a new author object built from the logged-in user's profile,
        // so the share title and the avatar click use that profile; the numeric user id is turned
        // into a String.
        UserEntity user = UserUtil.getInstance().getUser();
        if (data != null) {
            for (SocialContentEntry entry : data) {
                OtherEntity author = new OtherEntity();
                author.setNickName(user.getNickName());
                author.setUserDes(user.getUserDes());
                author.setUserHeadImg(user.getUserHeadImg());
                author.setUserId(String.valueOf(user.getUserId()));
                entry.setAuthor(author);
            }
        }
        // Page 1 always replaces the list, even when the data is null or empty. On later pages, no
        // data ends load-more, and any data is appended with load-more re-enabled.
        if (mPage == 1) {
            mAdapter.setNewData(data);
        } else {
            if (null == data || data.size() == 0) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.addData(data);
                mAdapter.notifyDataSetChanged();
                mAdapter.loadMoreComplete();
                mAdapter.setEnableLoadMore(true);
            }
        }
    }

    /**
     * The share callbacks are empty; implementing UMShareListener only lets the fragment pass
     * itself to EmdUtil.onShare.
     */
    @Override
    public void onStart(SHARE_MEDIA shareMedia) {

    }

    @Override
    public void onResult(SHARE_MEDIA shareMedia) {

    }

    @Override
    public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA shareMedia) {

    }
}
