/*
 * Shows one circle: a header with its name, follower count and follow button, above a paged,
 * pull-to-refresh list of its posts. The circle id comes from the launching intent, and onLoadData
 * fetches page mPage of circle info. setData fills the header and replaces the list on page 1, and
 * appends rows on later pages. Row clicks open posts, authors, images, likes or sharing, and the
 * menu opens a create popup or the linked course. Follow and like requests update shared fields on
 * success and post DataChangeEvent.
 */
package com.selronex.emd.social;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity;
import com.selronex.emd.home.bean.OtherEntity;
import com.selronex.emd.social.adapter.SocialContentAdapter;
import com.selronex.emd.social.bean.SocialCircleEntry;
import com.selronex.emd.social.bean.SocialContentEntry;
import com.selronex.emd.social.bean.SocialImgEntity;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.user.bean.UserEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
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
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 朋友圈
 */

public class CircleActivity extends PaddingToolbarActivity implements View.OnClickListener, UMShareListener {

    /**
     * Circle id read from the intent extra "KEY1"; it is sent with every circle-info, follow and
     * create request made here.
     */
    String mCircleId;
    /**
     * Course id and group type are taken from page-1 group data and used by the course menu item.
     */
    private String mCourseId;
    private int mGroupType;
    PopupWindow mWindow;
    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout mSwRefresh;
    /**
     * One-based page number: initData and refresh reset it to 1, and each load-more request raises
     * it by one.
     */
    private int mPage;
    private SocialContentAdapter mAdapter;
    @BindString(R.string.jump_key)
    String mJumpString;
    TextView mTvFollow;
    TextView mTvFocus;
    TextView mTvName;
    /**
     * Package-private so FocusObserver can update the follower count and follow state after a
     * follow request.
     */
    int mFollowNum;
    boolean mYouFollow;

    /**
     * The group id is stored under "KEY1", the key initData reads back.
     */
    public static Intent getIntent(Context preV, String groupId) {
        Intent intent = new Intent(preV, CircleActivity.class);
        intent.putExtra("KEY1", groupId);
        return intent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Views and adapter must exist before initData, because its response handler writes into
        // the header and the adapter.
        initView();
        initData();
        initEvent();
    }

    @Override
    protected int backIcon() {
        return 1;
    }

    private void initView() {
        setStatusBarColor(false);
        mRcList.setLayoutManager(new LinearLayoutManager(this));
        mRcList.addItemDecoration(new EmptyLastItemDecoration());
        mRcList.addItemDecoration(new EntryItemDecoration(0, 5, getResources().getColor(R.color.line)));
        // The header is inflated against the list for layout params but not attached, then added
        // as the adapter's header view so it sits above the first post.
        View head = LayoutInflater.from(this).inflate(R.layout.social_circle_head, mRcList, false);
        mTvFollow = head.findViewById(R.id.tv_follow);
        mTvFocus = head.findViewById(R.id.tv_focus);
        mTvName = head.findViewById(R.id.tv_name);
        mTvFocus.setOnClickListener(this);
        mAdapter = new SocialContentAdapter(new ArrayList<>());
        mAdapter.addHeaderView(head);
        mRcList.setAdapter(mAdapter);
    }

    @Override
    protected void onReLoad() {
        super.onReLoad();
        // Reloading restarts from page 1 with the loading indicator shown.
        initData();
    }

    @Override
    protected int onPadding() {
        return 2;
    }

    private void initData() {
        mCircleId = getIntent().getStringExtra("KEY1");
        mPage = 1;
        // Only this path passes true so BaseObserver shows its indicator; refresh and load-more
        // pass false.
        onLoadData(true);
    }

    private void initEvent() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                onClickChild(adapter, view, position);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SocialContentEntry contentEntry = (SocialContentEntry) adapter.getData().get(position);
                startActivity(StartUtil.getSocialContent(CircleActivity.this, contentEntry.getContentId()));
                // Opening a post also finishes this circle screen.
                CircleActivity.this.finish();

            }
        });
        mSwRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                onLoadData(false);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // For example, after page 2 has loaded, scrolling to the end requests page 3.
                mPage++;
                onLoadData(false);
            }
        }, mRcList);
    }

    private void onLoadData(boolean isShow) {
        ApiUtil.getCircleInfo(mCircleId, mPage, new BaseObserver<Map<String, String>>(this, isShow) {
            @Override
            protected void onHandleSuccess(Map<String, String> map) {
                setData(map);
            }

            @Override
            public void onHandleError() {
                super.onHandleError();
                // The page number becomes whatever EmdUtil.loadMoreFail returns for the current
                // page and adapter.
                mPage = EmdUtil.loadMoreFail(mPage, mAdapter);
            }

            @Override
            protected void onEndNetwork() {
                // Stops the pull-to-refresh spinner when the request ends, before the base
                // handling runs.
                mSwRefresh.setRefreshing(false);
                super.onEndNetwork();
            }
        });
    }

    private void setData(Map<String, String> map) {
        // Both "contents" and "group" hold JSON strings inside the response map.
        List<SocialContentEntry> list = JSON.parseArray(map.get("contents"), SocialContentEntry.class);
        // Page 1 also refreshes the header from "group"; a missing or empty contents list then
        // returns without touching the rows.
        if (mPage == 1) {
            SocialCircleEntry circleEntry = JSON.parseObject(map.get("group"), SocialCircleEntry.class);
            if (circleEntry != null) {
                mCourseId = circleEntry.getCourseId();
                mTvName.setText(circleEntry.getGroupName());
                mFollowNum = circleEntry.getFollowNum();
                mYouFollow = circleEntry.isYouFollow();
                mGroupType = circleEntry.getGroupType();
                onChangeFocus();
            }
            if (list == null || list.size() == 0) return;
            mAdapter.setNewData(list);
        } else {
            // An empty later page means no more data, so load-more is marked ended; otherwise rows
            // are appended and loading is re-enabled.
            if (list == null || list.size() == 0) {
                mAdapter.loadMoreEnd();
                return;
            }
            mAdapter.addData(list);
            mAdapter.notifyDataSetChanged();
            mAdapter.loadMoreComplete();
            mAdapter.setEnableLoadMore(true);
        }
    }

    void onChangeFocus() {
        // For example, mFollowNum 12 shows "12人关注"; the button shows has_focus while following,
        // otherwise focus.
        mTvFollow.setText(mFollowNum + "人关注");
        mTvFocus.setText(mYouFollow ? R.string.has_focus : R.string.focus);
    }

    private void onClickChild(final BaseQuickAdapter adapter, View view, int position) {
        // Image URLs are gathered in order, so the three thumbnails map to indexes 0, 1 and 2 of
        // the same list.
        final SocialContentEntry entry = (SocialContentEntry) adapter.getData().get(position);
        SocialCircleEntry group = entry.getGroup();
        final OtherEntity author = entry.getAuthor();
        ArrayList<String> imgs = new ArrayList<>();
        List<SocialImgEntity> imgList = entry.getImgs();
        if (imgList != null && imgList.size() != 0) {
            for (SocialImgEntity img : imgList) {
                imgs.add(img.getImgUrl());
            }
        }
        switch (view.getId()) {
            case R.id.iv_img:
                startActivity(StartUtil.getOtherUser(this, author.getUserId()));
                break;
            case R.id.tv_circle:
                startActivity(StartUtil.getCircle(this, group.getGroupId()));
                break;
            case R.id.iv_one:
                StartUtil.startImg(this, 0, mJumpString, view, imgs, 16);
                break;
            case R.id.iv_two:
                StartUtil.startImg(this, 1, mJumpString, view, imgs, 16);
                break;
            case R.id.iv_three:
                StartUtil.startImg(this, 2, mJumpString, view, imgs, 16);
                break;
            case R.id.ll_like:
                // The target state is the opposite of the row's current like, and the count moves
                // only if the row still differs on success: unliked with 4 likes becomes liked
                // with 5, and a repeated success leaves 5.
                final boolean like = !entry.isYouLike();
                ApiUtil.onLikeChangSocial(entry.getContentId(), like, new BaseObserver<String>(this, false) {
                    @Override
                    protected void onHandleSuccess(String s) {
                        if (entry.isYouLike() != like) {
                            entry.setYouLike(like);
                            entry.setLikeNum(entry.getLikeNum() + (!like ? -1 : 1));
                        }
                        adapter.notifyDataSetChanged();
                        // Posts DataChangeEvent, the event type onMessageEvent subscribes to.
                        EventBus.getDefault().post(new DataChangeEvent());
                    }
                });
                break;
            case R.id.ll_comment:
                startActivity(StartUtil.getSocialContent(this, entry.getContentId()));
                break;
            case R.id.ll_share:
                // The first image URL, or an empty string for a post without images, goes to the
                // share call together with a link carrying the post id and the current user's
                // URL-encoded nickname.
                String url = imgs.size() == 0 ? "" : imgs.get(0);
                UserEntity user = UserUtil.getInstance().getUser();
                String title = String.format("http://app.share.example/h5-0.2/circleShare.html?id=%1$s&nickName=%2$s", entry.getContentId(), Uri.encode(user.getNickName()));
                EmdUtil.onShare(this, "分享一条" + author.getNickName() + "的圈子动态", entry.getShowContent(), url, title, CircleActivity.this);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.social_circle_edit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.edit) {
            // The popup is anchored to the menu item's own view.
            onEdit(findViewById(R.id.edit));
            return true;
        }
        if (item.getItemId() == R.id.course) {
            // mCourseId comes from page-1 group data; nothing opens unless it parses as a decimal integer.
            try {
                startActivity(StartUtil.getCourseInfo(this, Integer.valueOf(mCourseId), mGroupType));
            } catch (NumberFormatException e) {
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the create popup once and reuses it; each call toggles it, dismissing it if open and
     * otherwise showing it below view.
     */
    public void onEdit(View view) {
        if (mWindow == null) {
            mWindow = new PopupWindow(this);
            View content = LayoutInflater.from(this).inflate(R.layout.social_edit_window, null);
            content.findViewById(R.id.rl_article).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both entries start the matching create screen for this circle, then close
                    // the popup.
                    startActivity(StartUtil.getCreateArticle(CircleActivity.this, mCircleId));
                    mWindow.dismiss();
                }
            });
            content.findViewById(R.id.rl_dynamic).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(StartUtil.getCreateDynamic(CircleActivity.this, mCircleId));
                    mWindow.dismiss();
                }
            });
            // The color 0xFFFFFF has alpha 0, so the popup background is transparent.
            ColorDrawable drawable = new ColorDrawable(0xFFFFFF);
            mWindow.setBackgroundDrawable(drawable);
            mWindow.setContentView(content);
            // The size is 121 by 113 dp, converted to pixels.
            mWindow.setWidth(AutoSizeUtils.dp2px(this, 121));
            mWindow.setHeight(AutoSizeUtils.dp2px(this, 113));
            mWindow.setOutsideTouchable(true);
            mWindow.setFocusable(true);
        }
        if (mWindow.isShowing()) {
            mWindow.dismiss();
        } else {
            mWindow.showAsDropDown(view);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing an open popup before destruction keeps its window from outliving the
        // activity.
        if (mWindow != null && mWindow.isShowing()) {
            mWindow.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only the header's focus button uses this listener; it requests the opposite of the
        // current follow state, and FocusObserver applies the result.
        final boolean follow = !mYouFollow;
        ApiUtil.onChangeCircleFocus(mCircleId, follow, new FocusObserver(this, this, false, follow));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DataChangeEvent event) {
        // Only sets the inherited mReLoad flag; no request is made here.
        mReLoad = true;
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
