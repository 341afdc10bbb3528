/*
 * Shows one article in a web view, with its title, release time, favorite state and a paged list
 * of reader questions under it. initData fetches the article, its questions and the favorite flag
 * in one call, and setData fills the views from that result. The click handlers, the load-more
 * listener and the input listeners then change that state in place. They keep the like counts, the
 * question total and the favorite icon in step with what the server has accepted. A
 * DataChangeEvent marks the screen for reload, and onReLoad fetches everything again from page 1.
 */
package com.selronex.emd.course.content;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity;
import com.selronex.emd.course.comment.QuestionAdapter;
import com.selronex.emd.course.comment.bean.QuestionEntity;
import com.selronex.emd.course.home.bean.ArticleEntity;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.user.bean.UserEntity;
import com.selronex.emd.utils.EmdConfig;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.ShareUtils;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.decoration.EmptyFirstItemDecoration;
import com.selronex.emd.utils.decoration.EmptyLastItemDecoration;
import com.selronex.emd.utils.event.DataChangeEvent;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseArticleActivity extends ToolbarActivity implements UMShareListener {

    /**
     * Sent as the type argument of every favorite request made from this screen.
     */
    private final static String COLLECTION_TYPE = "1";

    private String mContextId;
    private String mArticleId;
    /**
     * Page of questions last requested. setData shows the first page, so the first load-more asks
     * for page 2.
     */
    private int mPage = 1;
    private QuestionAdapter mAdapter;

    /**
     * True when the article's publicStatus is "1". The share entry is shown only while this holds.
     */
    private boolean mEquals;
    private String mShareText;
    private boolean mCollect;

    private ArticleEntity mArticle;

    @BindString(R.string.this_article_related_courses)
    String mCourseTitle;
    @BindColor(R.color.white)
    int mTitleColor;

    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.rl_share)
    RelativeLayout mRlShare;
    @BindView(R.id.iv_collect)
    ImageView mIvCollect;
    @BindView(R.id.tv_number)
    TextView mTvNumber;

    @BindView(R.id.rl_quest)
    RelativeLayout mRlQuest;
    @BindView(R.id.et_input)
    EditText mEtInput;
    @BindView(R.id.bt_send)
    Button mBtSend;
    @BindView(R.id.rc_list)
    RecyclerView mRcList;

    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_h1)
    TextView mTvH1;

    /**
     * The type value is stored under "TYPE" and read back in initView as the id used for all
     * detail and question requests.
     */
    public static Intent getIntent(Context mContext, String type, String articleId) {
        Intent intent = new Intent(mContext, CourseArticleActivity.class);
        intent.putExtra("TYPE", type);
        intent.putExtra("KEY1", articleId);
        return intent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // The order matters: initView creates mAdapter, which initEvent then attaches listeners
        // to, and the fetch started in initData fills views that initView has set up.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        setStatusBarColor(true);
        mContextId = getIntent().getStringExtra("TYPE");

        mTvTitle.setText(R.string.article);
        mTvTitle.setTextColor(getResources().getColor(R.color.new_title));
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);

        webSettings.setSupportMultipleWindows(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);


        // The adapter starts with an empty list, and its empty view is set up before the first
        // request returns.
        mAdapter = new QuestionAdapter(new ArrayList<>());

        mRcList.setLayoutManager(new LinearLayoutManager(this));
        mRcList.addItemDecoration(new EmptyFirstItemDecoration());
        mRcList.addItemDecoration(new EmptyLastItemDecoration());

        mRcList.setAdapter(mAdapter);
        EmdUtil.setEmptyView(mAdapter, mRcList);
    }

    private void initData() {
        // The response map holds JSON strings. "articleObj" is parsed as the article, "questions"
        // as an array of questions, and "isCollect" as a Boolean.
        ApiUtil.getArticleDetails(mContextId, new BaseObserver<Map<String, String>>(this) {
            @Override
            protected void onHandleSuccess(Map<String, String> map) {
                ArticleEntity article = JSON.parseObject(map.get("articleObj"), ArticleEntity.class);
                List<QuestionEntity> questions = JSON.parseArray(map.get("questions"), QuestionEntity.class);
                mCollect = JSON.parseObject(map.get("isCollect"), Boolean.class);
                setData(article, questions);
            }
        });
    }

    private void initEvent() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // These child clicks come from the avatar and like icon that QuestionAdapter
                // registers for each row.
                QuestionEntity item = (QuestionEntity) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_head: {//头像
                        startActivity(StartUtil.getOtherUser(CourseArticleActivity.this, item.getUserId()));
                    }
                    break;
                    case R.id.iv_star: {//点赞
                        String questionId = item.getQuestionId();
                        // The requested state is the opposite of the current one, so one tap
                        // always asks the server to flip the like.
                        boolean likeNotice = !item.isYouLike();
                        ApiUtil.onLikeQuest(questionId, likeNotice, new BaseObserver<String>(CourseArticleActivity.this, false) {
                            @Override
                            protected void onHandleSuccess(String s) {
                                // The item changes only if its flag still differs from the
                                // requested value, so an item is never flipped twice by the same
                                // value. For example, unliking an item with 5 likes sets isYouLike
                                // to false and the count to 4.
                                if (item.isYouLike() != likeNotice) {
                                    item.setYouLike(likeNotice);
                                    item.setLikeNum(item.getLikeNum() + (!likeNotice ? -1 : 1));
                                }
                                adapter.notifyItemChanged(position);
                            }
                        });
                    }
                    break;
                }
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number goes up before the request. On failure, loadMoreQuest replaces
                // it with the value returned by EmdUtil.loadMoreFail.
                mPage++;
                loadMoreQuest();
            }
        }, mRcList);

        //焦点事件
        mEtInput.setOnFocusChangeListener((v, hasFocus) -> {
            // While the input has focus, the send button replaces the favorite icon and the share
            // entry is hidden. Once focus is lost, share comes back only for public articles.
            mRlShare.setVisibility(!hasFocus && mEquals ? View.VISIBLE : View.GONE);
            mBtSend.setVisibility(hasFocus ? View.VISIBLE : View.GONE);//发送按钮
            mIvCollect.setVisibility(hasFocus ? View.GONE : View.VISIBLE);//收藏按钮
        });

        //文字监听
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Send is enabled only for non-empty text. Clearing the input after a successful
                // send disables it again.
                mBtSend.setEnabled(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void loadMoreQuest() {
        ApiUtil.onQuestionList(2, mContextId, mPage, new BaseObserver<List<QuestionEntity>>(this, false) {
            @Override
            protected void onHandleSuccess(List<QuestionEntity> mData) {
                // A null or empty page ends paging. Otherwise the page is appended and paging
                // stays enabled.
                if (mData == null || mData.size() == 0) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.addData(mData);
                    mAdapter.notifyDataSetChanged();
                    mAdapter.loadMoreComplete();
                    mAdapter.setEnableLoadMore(true);
                }
            }

            @Override
            public void onHandleError() {
                super.onHandleError();
                mPage = EmdUtil.loadMoreFail(mPage, mAdapter);
            }
        });
    }

    private void setData(ArticleEntity article, List<QuestionEntity> questions) {
        //文章
        mArticle = article;
        // mArticle has to be set before onChangQuestionNumber runs below, because that method
        // reads the question count from it.
        mArticleId = mArticle.getArticleId();
        mWebView.loadUrl(article.getH5Url());
        //标题和时间
        mTvH1.setText(article.getArticleTile());
        mTvTime.setText(EmdUtil.getTimeBefore(article.getReleaseTime()));

        //分享
        mShareText = article.getArticleBrief();
        // This uses string comparison, so a null publicStatus counts as not public and hides the
        // share entry.
        mEquals = "1".equals(article.getPublicStatus());
        mRlShare.setVisibility(mEquals ? View.VISIBLE : View.GONE);

        //收藏
        setStarImg();

        //评论
        mAdapter.setNewData(questions);
        // The list shows the first page from the detail response, and the header shows the
        // server's total question count.
        onChangQuestionNumber();
    }

    /**
     * 改变问题的数量
     */
    private void onChangQuestionNumber() {
        // The label wraps the count in full-width parentheses. For example, 12 becomes （12条）.
        mTvNumber.setText("（" + mArticle.getQuestionNum() + "条）");
    }

    /**
     * 设置收藏状态
     */
    private void setStarImg() {
        mIvCollect.setImageResource(mCollect ? R.mipmap.policy_selected_star : R.mipmap.policy_not_star);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_article;
    }

    @Override
    protected int backIcon() {
        return 2;
    }

    @Override
    protected boolean onBackEvent() {
        // Back goes through the web view's own history first, and returns true only when it could
        // go back one page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    @OnClick({R.id.rl_share, R.id.iv_collect, R.id.bt_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_share: {//分享
                // Share and favorite do nothing until the article has loaded.
                if (mArticle == null) return;
                UserEntity user = UserUtil.getInstance().getUser();
                String id;
                if (user != null) {
                    id = user.getNickName();
                } else {
                    id = "";
                }
                // The share link carries the article id and the nickname, URL-encoded, with an
                // empty nickname when no user is signed in. Share results come back to this
                // activity's UMShareListener methods.
                ShareUtils.share(this, String.format("http://share.example/h5/recommend.html?id=%1$s&nickName=%2$s", mArticle.getArticleId(), Uri.encode(id)), mArticle.getArticleTile(), mShareText,
                        R.mipmap.ic_launcher, EmdConfig.SHARE_DISPLAYS, this);
            }
            break;
            case R.id.iv_collect: {//收藏
                if (mArticle == null) return;
                // The favorite state is flipped locally only after the server accepts the change.
                // Other subscribers are told through a DataChangeEvent.
                final boolean collect = !mCollect;
                ApiUtil.onCollection(COLLECTION_TYPE, mArticle.getArticleId(), collect, new BaseObserver<Map<String, String>>(this, false) {
                    @Override
                    protected void onHandleSuccess(Map<String, String> stringStringMap) {
                        mCollect = collect;
                        setStarImg();
                        EventBus.getDefault().post(new DataChangeEvent());
                    }
                });
            }
            break;
            case R.id.bt_send: {//发送
                String content = mEtInput.getText().toString();
                // The content is read when the button is pressed and reused in the callback to
                // build the local entry, so text typed while the request is running is not shown.
                ApiUtil.onSendQuestion(2, mArticleId, mContextId, content, new BaseObserver<String>(CourseArticleActivity.this, false) {
                    @Override
                    protected void onHandleSuccess(String questId) {
                        UserEntity user = UserUtil.getInstance().getUser();
                        QuestionEntity question = new QuestionEntity();
                        question.setQuestionId(questId);
                        question.setQuestionContent(content);
                        question.setCreateTime(System.currentTimeMillis());
                        QuestionEntity.UserBean userInfo = new QuestionEntity.UserBean();
                        userInfo.setNickName(user.getNickName());
                        userInfo.setUserHeadImg(user.getUserHeadImg());
                        userInfo.setUserId(String.valueOf(user.getUserId()));
                        question.setUser(userInfo);
                        // The new question is built from the current user's profile and the
                        // current time. It goes at the top of the list without refetching.
                        mAdapter.addData(0, question);
                        mAdapter.notifyDataSetChanged();
                        // The header total is raised by one to match the added row.
                        mArticle.setQuestionNum(mArticle.getQuestionNum() + 1);
                        onChangQuestionNumber();
                        mEtInput.setText("");
                    }
                });
            }
            break;
        }
    }

    /**
     * This only sets the inherited mReLoad flag. The actual refetch happens in onReLoad.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DataChangeEvent event) {
        mReLoad = true;
    }

    @Override
    protected void onReLoad() {
        super.onReLoad();
        // The page goes back to 1 because initData replaces the whole list with the first page.
        mPage = 1;
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share library is given the activity result so it can finish the share flow and call
        // back into this listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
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

    @Override
    protected void onDestroy() {
        // The web view is destroyed before the activity's own teardown.
        mWebView.destroy();
        super.onDestroy();
    }
}
