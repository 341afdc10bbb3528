/*
 * Shows one social post with its circle, author, like/comment/share bar and comment list, and lets
 * the user reply to it or to other commenters. init builds a header view into the comment adapter,
 * loads the post by the id from the intent extra, then wires the input and click handlers. setData
 * spreads the returned map's group, content and comments JSON into the views. Like, follow and
 * comment calls change local counters only in their success callbacks and then post a
 * DataChangeEvent; the subscriber sets mReLoad, and onReLoad refetches the post through initData.
 * Tapping another user's comment sets the reply fields (mReplyId, mReplyName, mComment), and
 * cleanReply resets them.
 */
package com.selronex.emd.social;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity;
import com.selronex.emd.home.bean.OtherEntity;
import com.selronex.emd.social.adapter.CommentAdapter;
import com.selronex.emd.social.adapter.SocialImageAdapter;
import com.selronex.emd.social.bean.CommentEntity;
import com.selronex.emd.social.bean.SocialCircleEntry;
import com.selronex.emd.social.bean.SocialContentEntry;
import com.selronex.emd.social.bean.SocialImgEntity;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.user.bean.UserEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.decoration.EmptyGridItemDecoration;
import com.selronex.emd.utils.decoration.EmptyLastItemDecoration;
import com.selronex.emd.utils.event.DataChangeEvent;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SocialContentActivity extends ToolbarActivity implements UMShareListener {

    /**
     * Longest piece sent in one comment request; sendComment splits longer input into pieces of
     * this many characters.
     */
    public static final int MAX_MESSAGE = 1000;
    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    @BindView(R.id.et_input)
    EditText mEtInput;
    @BindView(R.id.iv_input)
    ImageView mIvInput;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.bt_send)
    Button mBtSend;
    @BindString(R.string.jump_key)
    String mJumpString;
    private CommentAdapter mAdapter;
    private String mUserId;
    private String mContentId;
    //是否关注
    private boolean mYouFollow;
    private String mGroupId;
    //是否点赞
    private boolean mYouLike;
    //点赞数量
    private int mLikeNum;
    //评论数量
    private int mCommentNum;
    /**
     * Last seen Y of mLine in pixels; 0 means not yet measured, so the first layout pass only
     * records it.
     */
    private int mY;
    //回复的Id
    private String mReplyId = "";

    /**
     * URL of the first image of a dynamic post, passed to the share call; it stays null for posts
     * without images.
     */
    private String mShareImg;
    //回复的用户名字
    private String mReplyName = "";
    /**
     * Id of the comment being replied to, sent with every new comment; cleanReply resets it to an
     * empty string.
     */
    private String mComment;

    /**
     * The content id travels under extra "KEY1", which initData reads back.
     */
    public static Intent getIntent(Context context, String contentId) {
        Intent intent = new Intent(context, SocialContentActivity.class);
        intent.putExtra("KEY1", contentId);
        return intent;
    }

    /**
     * Header views, looked up by hand in initView because the header is inflated separately from
     * the activity layout and added to the adapter.
     */
    CircleImageView mIvHead;
    TextView mTvCircle;
    ImageView mIvLike;
    TextView mTvLike;
    LinearLayout mLlLike;
    LinearLayout mLlComment;
    ImageView mIvComment;
    TextView mTvComment;
    TextView mTvContent;
    ImageView mIvShare;
    TextView mTvShare;
    LinearLayout mLlShare;
    TextView mTvArticleTitle;
    View mTvArticleLine;
    RecyclerView mRcImg;
    TextView mTvName;
    TextView mTvDes;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_social_content;
    }

    /**
     * Order matters: initView creates mAdapter, which initEvent attaches a listener to, and
     * initData's callback fills the views initView looked up.
     */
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
        mAdapter = new CommentAdapter<>(new ArrayList<>());

        // Inflated with mRcList as parent but not attached, so its layout params fit the list;
        // addHeaderView then makes it the first adapter row, ahead of the comments.
        View head = LayoutInflater.from(this).inflate(R.layout.social_content_head, mRcList, false);
        mIvHead = head.findViewById(R.id.iv_head);
        mTvCircle = head.findViewById(R.id.tv_circle);
        mIvLike = head.findViewById(R.id.iv_like);
        mTvLike = head.findViewById(R.id.tv_like);
        mLlLike = head.findViewById(R.id.ll_like);
        mIvComment = head.findViewById(R.id.iv_comment);
        mTvComment = head.findViewById(R.id.tv_comment);
        mLlComment = head.findViewById(R.id.ll_comment);
        mTvContent = head.findViewById(R.id.tv_content);
        mIvShare = head.findViewById(R.id.iv_share);
        mTvShare = head.findViewById(R.id.tv_share);
        mTvName = head.findViewById(R.id.tv_name);
        mTvDes = head.findViewById(R.id.tv_des);
        mLlShare = head.findViewById(R.id.ll_share);
        mTvArticleTitle = head.findViewById(R.id.tv_article_title);
        mTvArticleLine = head.findViewById(R.id.tv_article_line);
        mRcImg = head.findViewById(R.id.rc_img);
        mAdapter.addHeaderView(head);
        mRcList.setAdapter(mAdapter);

    }

    private void initData() {
        mContentId = getIntent().getStringExtra("KEY1");
        // Also rerun by onReLoad; each success rewrites the header state and, when comments come
        // back, the comment list.
        ApiUtil.getSocialContentInfo(mContentId, new BaseObserver<Map<String, String>>(this, false) {
            @Override
            protected void onHandleSuccess(Map<String, String> content) {
                setData(content);
            }
        });
    }


    private void initEvent() {
        mEtInput.setOnFocusChangeListener((v, hasFocus) -> {
            mIvInput.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
        });
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Send is enabled only while the field holds at least one character.
                mBtSend.setEnabled(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Keep the list scrolled in step when the input bar moves (e.g. keyboard shown/hidden)
        mLine.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Example: if mLine moves from 1500 to 900 when the keyboard opens, y is
                // getScrollY() + 600, so with a scroll offset of 0 the list scrolls by 600.
                int bottom = (int) mLine.getY();
                if (mY == 0) {
                    mY = bottom;
                    return;
                }
                // Only an actual move of the bar scrolls the list; mY is then updated so the same
                // shift is not applied twice.
                if (bottom != mY) {
                    int x = (int) mRcList.getX();
                    int y = mRcList.getScrollY() + mY - bottom;
                    mRcList.scrollBy(x, y);
                    mY = bottom;
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommentEntity commentEntry = (CommentEntity) adapter.getData().get(position);
                // Tapping one's own comment does nothing; tapping another user's comment stores
                // its user id, comment id and name as the reply target and opens the keyboard.
                if (!commentEntry.getUserId().equals(String.valueOf(UserUtil.getInstance().getUser().getUserId()))) {
                    mReplyId = commentEntry.getUserId();
                    mComment = commentEntry.getCommentId();
                    mReplyName = commentEntry.getName();
                    showInput(mEtInput);
                }
            }
        });
    }

    //数据区域
    private void setData(Map<String, String> map) {
        // A null result hides the circle tag and leaves the title, the toolbar menu and mGroupId
        // as they were.
        SocialCircleEntry circleEntry = JSON.parseObject(map.get("group"), SocialCircleEntry.class);
        if (circleEntry == null) mTvCircle.setVisibility(View.GONE);
        else {
            mTvTitle.setText(circleEntry.getGroupName());
            mYouFollow = circleEntry.isYouFollow();
            // The menu is cleared before inflating circle_focus so reloads do not stack duplicate
            // follow items; onChangeFollow expects the follow item at index 0.
            Menu menu = mToolbar.getMenu();
            menu.clear();
            getMenuInflater().inflate(R.menu.circle_focus, menu);
            onChangeFollow();
            mGroupId = circleEntry.getGroupId();
            mTvCircle.setText("#" + circleEntry.getGroupName());
            mTvCircle.setOnClickListener(this::onViewClicked);
        }

        SocialContentEntry contentEntry = JSON.parseObject(map.get("content"), SocialContentEntry.class);
        if (contentEntry != null) {
            OtherEntity otherEntry = contentEntry.getAuthor();
            if (otherEntry != null) {
                mUserId = otherEntry.getUserId();
                ImageUtil.loadUrl(otherEntry.getUserHeadImg(), mIvHead);
                mIvHead.setOnClickListener(this::onViewClicked);
                mTvName.setText(otherEntry.getNickName());
                mTvDes.setText(otherEntry.getUserDes());
            }
            mTvContent.setText(contentEntry.getArticleContent());
            mLlComment.setOnClickListener(this::onViewClicked);
            mLlLike.setOnClickListener(this::onViewClicked);
            mLlShare.setOnClickListener(this::onViewClicked);
            mYouLike = contentEntry.isYouLike();
            mLikeNum = contentEntry.getLikeNum();
            onChangLike();
            mCommentNum = contentEntry.getCommentNum();
            mTvComment.setText(mCommentNum + "");

            // Content type 1 is shown as a dynamic post with an image grid; any other value hides
            // the grid and shows the article title.
            boolean isDynamic = contentEntry.getContentType() == 1;
            if (isDynamic) setDynamicInfo(contentEntry);
            else {
                mRcImg.setVisibility(View.GONE);
                mTvArticleTitle.setText(contentEntry.getArticleTitle());
            }
        }
        List<CommentEntity> commentList = JSON.parseArray(map.get("comments"), CommentEntity.class);
        // A missing or empty comments array leaves the current list as it is, so a reload never
        // empties comments already shown.
        if (commentList != null && commentList.size() != 0) {
            mAdapter.setNewData(commentList);
        }
    }

    private void setDynamicInfo(SocialContentEntry entry) {
        mTvArticleLine.setVisibility(View.GONE);
        mTvArticleTitle.setVisibility(View.GONE);
        List<SocialImgEntity> imgList = entry.getImgs();
        // Without images the grid gets no adapter and mShareImg keeps whatever value it had.
        if (imgList == null || imgList.size() == 0) return;
        mShareImg = imgList.get(0).getImgUrl();
        mRcImg.setLayoutManager(new GridLayoutManager(this, 3));
        // The decoration is added only once because setDynamicInfo runs again on every reload.
        if (mRcImg.getItemDecorationCount() == 0) mRcImg.addItemDecoration(new EmptyGridItemDecoration());
        SocialImageAdapter adapter = new SocialImageAdapter(imgList);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every image URL is passed along with the tapped position, so the viewer can page
                // through the whole set.
                List<SocialImgEntity> entityList = adapter.getData();
                ArrayList<String> strList = new ArrayList<>();
                for (SocialImgEntity imgEntry : entityList) {
                    strList.add(imgEntry.getImgUrl());
                }
                StartUtil.startImg(SocialContentActivity.this, position, mJumpString, view, strList, 16);
            }
        });
        mRcImg.setAdapter(adapter);
    }

    //关注焦点转换
    private void onChangeFollow() {
        // getItem(0) needs the circle_focus menu inflated first, which setData does just before
        // calling this.
        MenuItem item = mToolbar.getMenu().getItem(0);
        item.getActionView().setOnClickListener(this::onViewClicked);
        EmdUtil.setFocusStatus(this, item.getActionView().findViewById(R.id.tv_focus), mYouFollow);
    }

    public void showInput(EditText input) {
        input.requestFocus();
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }


    //点赞状态的转换
    private void onChangLike() {
        mIvLike.setImageResource(mYouLike ? R.mipmap.wiki_like_select : R.mipmap.wiki_like);
        int color = mYouLike ? R.color.red : R.color.wiki_icon;
        mTvLike.setTextColor(getColor(color));
        mTvLike.setText(mLikeNum + "次");
    }

    /**
     * Shared click handler: the annotation binds bt_send, while setData and onChangeFollow attach
     * the other ids; any unlisted id, such as ll_comment, opens the keyboard.
     */
    @OnClick(R.id.bt_send)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                startActivity(StartUtil.getOtherUser(this, mUserId));
                break;
            case R.id.ll_focus:
                onClickFollow();
                break;
            case R.id.tv_circle:
                startActivity(StartUtil.getCircle(this, mGroupId));
                break;
            case R.id.ll_like:
                // The requested state is captured so the success callback can compare it with the
                // current one.
                final boolean like = !mYouLike;
                ApiUtil.onLikeChangSocial(mContentId, like, new BaseObserver<String>(this, false) {
                    @Override
                    protected void onHandleSuccess(String result) {
                        // The count moves only when the state really changes, e.g. liked with 5
                        // likes becomes unliked with 4; a success for a state already held leaves
                        // the count alone.
                        if (mYouLike != like) {
                            mYouLike = like;
                            mLikeNum = mLikeNum + (like ? +1 : -1);
                        }
                        onChangLike();
                        EventBus.getDefault().post(new DataChangeEvent());
                    }
                });
                break;
            case R.id.ll_share:
                UserEntity entry = UserUtil.getInstance().getUser();
                // The sharer's nickname is URI-encoded so spaces and non-ASCII characters survive
                // in the query string.
                String url = String.format("http://app.share.example/h5-0.2/circleShare.html?id=%1$s&nickName=%2$s"
                        , mContentId, Uri.encode(entry.getNickName()));
                String title = "分享一条" + mTvName.getText().toString() + "的圈子动态";
                EmdUtil.onShare(this, title, mTvContent.getText().toString(), mShareImg, url, this);
                break;
            case R.id.bt_send:
                sendComment();
                break;
            default:
                showInput(mEtInput);
        }
    }

    private void onClickFollow() {
        // No circle has been loaded, so there is nothing to follow.
        if (mGroupId == null) return;
        final boolean follow = !mYouFollow;
        ApiUtil.onChangeCircleFocus(mGroupId, follow, new BaseObserver<String>(this, false) {
            @Override
            protected void onHandleSuccess(String result) {
                mYouFollow = follow;
                onChangeFollow();
                EventBus.getDefault().post(new DataChangeEvent());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DataChangeEvent event) {
        // Only marks the page as stale; the refetch happens in onReLoad.
        mReLoad = true;
    }

    @Override
    protected void onReLoad() {
        super.onReLoad();
        initData();
    }

    private void sendComment() {
        String userId = String.valueOf(UserUtil.getInstance().getUser().getUserId());
        // A reply target equal to the current user is dropped, so the comment goes out without
        // one.
        if (userId.equals(mReplyId)) cleanReply();
        String comment = mEtInput.getText().toString().trim();
        mEtInput.setText("");
        // Long comments are sent in chunks of MAX_MESSAGE characters
        List<String> strList = new ArrayList<>();
        // Example: 2500 characters give pieces of 1000, 1000 and 500; exactly 1000 stays one
        // piece, and an empty trimmed comment yields one empty piece.
        if (comment.length() > MAX_MESSAGE) {
            while (comment.length() > MAX_MESSAGE) {
                strList.add(comment.substring(0, MAX_MESSAGE));
                comment = comment.substring(MAX_MESSAGE);
            }
            strList.add(comment);
        } else {
            strList.add(comment);
        }
        // Reply fields are copied into locals because the first success calls cleanReply, and
        // later callbacks must still record the original target.
        String replyName = mReplyName;
        String replyId = mReplyId;
        for (int i = 0; i < strList.size(); i++) {
            String content = strList.get(i);
            ApiUtil.sendComment(mContentId, mComment, content, new BaseObserver<String>(this, false) {
                @Override
                protected void onHandleSuccess(String result) {
                    CommentEntity entry = new CommentEntity();
                    entry.setName(UserUtil.getInstance().getUser().getNickName());
                    entry.setUserId(userId);
                    entry.setReplyName(replyName);
                    entry.setReplyId(replyId);
                    entry.setComment(content);
                    // Each successful piece counts as one comment and is appended locally, without
                    // a refetch.
                    mCommentNum += 1;
                    mTvComment.setText(mCommentNum + "");
                    mAdapter.addData(entry);

                    mAdapter.notifyDataSetChanged();
                    // Scrolling to getData().size() rather than size() - 1 accounts for the header
                    // at adapter position 0, so the new last comment comes into view.
                    mRcList.scrollToPosition(mAdapter.getData().size());
                    cleanReply();
                    EventBus.getDefault().post(new DataChangeEvent());
                }
            });
        }
    }

    /**
     * Resets to empty strings rather than null, so sendComment's equals check and later requests
     * get non-null values.
     */
    private void cleanReply() {
        mReplyId = "";
        mReplyName = "";
        mComment = "";
    }

    /**
     * The share listener's callbacks are required by the interface and ignore every result.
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

    @Override
    protected int backIcon() {
        return 3;
    }
}
