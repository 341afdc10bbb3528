/*
 * Shows one wiki content fetched by the id passed under "KEY1". setData fills the page from the
 * response and stores the content in mEntity, which stays null until then, so every bottom-bar
 * action does nothing before loading. Like and collect send the toggled state and change the local
 * flags only in the success callback. Each success then posts a DataChangeEvent. Sharing goes
 * through EmdUtil.onShare with this activity as the share listener. onActivityResult forwards
 * results to UMShareAPI, and onStart reports the share to the server.
 */
package com.selronex.emd.wiki.entry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity;
import com.selronex.emd.home.bean.OtherEntity;
import com.selronex.emd.home.bean.WiKiContentEntity;
import com.selronex.emd.home.bean.WikiHotEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.decoration.EmptyLastItemDecoration;
import com.selronex.emd.utils.event.DataChangeEvent;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseEmptyObserver;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * One content of a wiki entry: title, author and date, the text, a link to the document for
 * document contents, and related contents below. The bottom bar likes, collects and shares it;
 * a started share is reported to the server.
 */
public class EntryContentActivity extends PaddingToolbarActivity implements UMShareListener {

    TextView mTvH1;
    TextView mTvName;
    TextView mTvTime;
    TextView mTvContent;
    TextView mTvFile;
    TextView mTvRecommend;
    RecyclerView mRcRecommend;
    ImageView mIvLike;
    TextView mTvLike;
    ImageView mIvCollection;

    /**
     * Related contents are shown in this adapter. A tap on one replaces this screen.
     */
    private EntryContentRecommendAdapter mAdapter;
    private String mId;
    private WiKiContentEntity mEntity;
    /**
     * mYouLike, mYouCollect and mLikeNum are local copies taken from the loaded content. Only
     * successful server calls change them afterwards.
     */
    private boolean mYouLike;
    private boolean mYouCollect;
    private int mLikeNum;

    /**
     * The extra key must match the one read in initData.
     */
    public static Intent getIntent(Context context, String contentId) {
        Intent intent = new Intent(context, EntryContentActivity.class);
        intent.putExtra("KEY1", contentId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_entry_content;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mTvH1 = findViewById(R.id.tv_h1);
        mTvName = findViewById(R.id.tv_name);
        mTvTime = findViewById(R.id.tv_time);
        mTvContent = findViewById(R.id.tv_content);
        mTvFile = findViewById(R.id.tv_file);
        mTvRecommend = findViewById(R.id.tv_recommend);
        mRcRecommend = findViewById(R.id.rc_recommend);
        mIvLike = findViewById(R.id.iv_like);
        mTvLike = findViewById(R.id.tv_like);
        mIvCollection = findViewById(R.id.iv_collection);

        setStatusBarColor(true);
        mTvTitle.setTextColor(getResources().getColor(R.color.new_title));
        mTvTitle.setText("百科");
        mRcRecommend.setLayoutManager(new LinearLayoutManager(this));
        mRcRecommend.addItemDecoration(new EmptyLastItemDecoration());
        mAdapter = new EntryContentRecommendAdapter(new ArrayList<>());
        mRcRecommend.setAdapter(mAdapter);
    }

    private void initData() {
        mId = getIntent().getStringExtra("KEY1");
        ApiUtil.getEntryContent(mId, new BaseObserver<Map<String, String>>(this) {
            @Override
            protected void onHandleSuccess(Map<String, String> map) {
                setData(map);
            }
        });
    }

    /**
     * "content" holds the content, "others" the related ones, both as JSON text.
     */
    private void setData(Map<String, String> map) {
        // If "content" does not parse to an object, nothing is shown and mEntity stays null. The
        // buttons then do nothing.
        WiKiContentEntity entity = JSON.parseObject(map.get("content"), WiKiContentEntity.class);
        if (entity == null) {
            return;
        }
        mEntity = entity;
        WikiHotEntity word = entity.getWord();
        // The toolbar keeps the "百科" title from initView unless the entry has a non-empty word
        // title.
        if (word != null && !TextUtils.isEmpty(word.getWordTitle())) {
            mTvTitle.setText(word.getWordTitle());
        }
        mTvH1.setText(entity.getContentTitle());
        OtherEntity author = entity.getAuthor();
        mTvName.setText(author == null ? "" : author.getNickName());
        mTvTime.setText(EmdUtil.getTimeBefore(entity.getCreateTime()));
        String content = entity.getContent();
        // Non-empty content is rendered as HTML. Otherwise the short summary is shown as plain
        // text.
        mTvContent.setText(TextUtils.isEmpty(content) ? entity.getContentShort() : Html.fromHtml(content));
        // Type 1 is an article; other types are documents opened from their URL.
        mTvFile.setVisibility(entity.getItemType() != 1 && !TextUtils.isEmpty(entity.getContentUrl())
                ? View.VISIBLE : View.GONE);

        mYouLike = entity.isYouLike();
        mLikeNum = entity.getLikeNum();
        mYouCollect = entity.isYouCollect();
        onChangeLike();
        // The icons are refreshed right after the flags are copied, so the bar matches the server
        // state on first display.
        onChangeCollect();

        // A missing or empty "others" list hides the related-content header.
        List<WiKiContentEntity> others = JSON.parseArray(map.get("others"), WiKiContentEntity.class);
        mAdapter.setNewData(others);
        mTvRecommend.setVisibility(others == null || others.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void initEvent() {
        // Another content replaces this page instead of stacking on it.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            WiKiContentEntity other = (WiKiContentEntity) adapter.getData().get(position);
            startActivity(StartUtil.getEntryContent(this, other.getContentId()));
            finish();
        });
        mTvFile.setOnClickListener(v -> {
            // A tap on the file link before loading is ignored.
            if (mEntity != null) {
                startActivity(StartUtil.openPolicyFile(this, mEntity.getContentUrl(), mEntity.getContentTitle()));
            }
        });
        findViewById(R.id.rl_like).setOnClickListener(v -> onLike());
        findViewById(R.id.rl_collection).setOnClickListener(v -> onCollect());
        findViewById(R.id.ll_share).setOnClickListener(v -> onShare());
    }

    /**
     * The state flips only once the server accepts it.
     */
    private void onLike() {
        if (mEntity == null) {
            return;
        }
        // The target state is computed before the request and captured for the callback.
        final boolean like = !mYouLike;
        ApiUtil.onLikeEntryContent(mId, like, new BaseObserver<String>(this, false) {
            @Override
            protected void onHandleSuccess(String s) {
                // The guard stops a count from being applied twice. With mYouLike false, two quick
                // taps both send true. The first success sets true and adds 1, making 4 from 3,
                // and the second finds the flag already true and leaves the count at 4.
                if (mYouLike != like) {
                    mYouLike = like;
                    mLikeNum += like ? 1 : -1;
                }
                onChangeLike();
                // Other screens listening for DataChangeEvent, such as the entry list, can reload
                // after this change.
                EventBus.getDefault().post(new DataChangeEvent());
            }
        });
    }

    private void onCollect() {
        if (mEntity == null) {
            return;
        }
        // Collect sends the opposite of the current flag. Assigning the same value twice has no
        // further effect, so no guard is needed here.
        final boolean collect = !mYouCollect;
        ApiUtil.onCollectEntry(mId, collect, new BaseObserver<String>(this, false) {
            @Override
            protected void onHandleSuccess(String s) {
                mYouCollect = collect;
                onChangeCollect();
                EventBus.getDefault().post(new DataChangeEvent());
            }
        });
    }

    /**
     * Shares the content's link with its first picture, if any.
     */
    private void onShare() {
        if (mEntity == null) {
            return;
        }
        String img = "";
        if (!TextUtils.isEmpty(mEntity.getContentImgs())) {
            // A string made only of commas splits into an empty array, which is why the length is
            // checked. "a.png,b.png" shares a.png, and "," shares no picture.
            String[] imgs = mEntity.getContentImgs().split(",");
            if (imgs.length > 0) {
                img = imgs[0];
            }
        }
        EmdUtil.onShare(this, mEntity.getContentTitle(), mEntity.getContentShort(), img, mEntity.getContentUrl(), this);
    }

    private void onChangeLike() {
        mIvLike.setImageResource(mYouLike ? R.mipmap.wiki_like_select : R.mipmap.wiki_like);
        mTvLike.setTextColor(getColor(mYouLike ? R.color.home_text_select : R.color.wiki_icon));
        // The count is shown followed by "次", for example "4次".
        mTvLike.setText(mLikeNum + "次");
    }

    private void onChangeCollect() {
        mIvCollection.setImageResource(mYouCollect ? R.mipmap.policy_selected_star : R.mipmap.policy_normal_star);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK needs this result forwarded to finish shares that return through another
        // app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // The share is reported when it starts, so a share later cancelled or failed is still
        // counted.
        ApiUtil.onShareWiki(mId, new BaseEmptyObserver<>(this, false));
    }

    /**
     * Result, error and cancel are left empty. Only the start of a share matters here.
     */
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
        return BACK_GREY;
    }

    @Override
    protected int onPadding() {
        return PADDING_TOOLBAR;
    }
}
