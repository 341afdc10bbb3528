/*
 * Shows one encyclopedia entry, identified by the id passed in the launching intent. init builds
 * the views and then requests the entry; the success callback fills in the article, the like and
 * collect state, a list of related entries and an off-screen share card. Like and collect taps
 * send the toggled value to the server and change local state only when that request succeeds.
 * Sharing draws the share card into a bitmap once, hands it to the share SDK for WeChat, and
 * reports the share to the server when the SDK signals that sharing has started.
 */
package com.selronex.emd.wiki.entry;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity;
import com.selronex.emd.home.bean.WiKiContentEntity;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.user.bean.UserEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.ShareUtils;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.decoration.EmptyLastItemDecoration;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseEmptyObserver;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EncyclopediaActivity extends ToolbarActivity implements UMShareListener {
    @BindView(R.id.rc_recommend)
    RecyclerView mRcRecommend;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.iv_like)
    ImageView mIvLike;
    @BindView(R.id.tv_like)
    TextView mTvLike;
    @BindView(R.id.iv_collection)
    ImageView mIvCollection;
    @BindView(R.id.tv_h1)
    TextView mTvH1;
    @BindView(R.id.rl_share)
    View mRlShare;
    @BindView(R.id.iv_share_head)
    ImageView mIvShareHead;
    @BindView(R.id.tv_share_name)
    TextView mTvShareName;
    @BindView(R.id.tv_share_time)
    TextView mTvShareTime;
    @BindView(R.id.tv_share_title)
    TextView mTvShareTitle;
    @BindView(R.id.tv_share_content)
    TextView mTvShareContent;
    @BindView(R.id.iv_share_qr)
    ImageView mIvShareQr;

    private EntryContentRecommendAdapter mAdapter;
    private Bitmap mNewBitmap;
    private String mId;

    private boolean mYouCollect;
    private int mLikeNum;
    private boolean mYouLike;

    /**
     * Builds the launch intent. The id is stored under "KEY1", the same key initData reads, so the
     * two must change together.
     */
    public static Intent getIntent(Context context, String id) {
        Intent intent = new Intent(context, EncyclopediaActivity.class);
        intent.putExtra("KEY1", id);
        return intent;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_encyclopedia;
    }

    @Override
    protected int backIcon() {
        return 2;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // initView must run before initData, because the success callback writes to mAdapter,
        // which initView creates.
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {

    }

    private void initView() {
        setStatusBarColor(true);
        mRcRecommend.setLayoutManager(new LinearLayoutManager(this));
        mRcRecommend.addItemDecoration(new EmptyLastItemDecoration());
        mAdapter = new EntryContentRecommendAdapter(new ArrayList<>());
        mRcRecommend.setAdapter(mAdapter);
        mTvTitle.setText("百科");
    }

    private void initData() {
        mId = getIntent().getStringExtra("KEY1");
        // The response is a map: its "content" value is the entry as JSON text, and its "others"
        // value is a JSON array of related entries. setData parses both.
        ApiUtil.getEntryContent(mId, new BaseObserver<Map<String, String>>(this) {
            @Override
            protected void onHandleSuccess(Map<String, String> stringStringMap) {
                EncyclopediaActivity.this.setData(stringStringMap);
            }
        });
    }

    private void setData(Map<String, String> stringStringMap) {
        WiKiContentEntity wiKiContentEntity = JSON.parseObject(stringStringMap.get("content"), WiKiContentEntity.class);
        mYouCollect = wiKiContentEntity.isYouCollect();
        onChangeCollect();
        mTvTime.setText(EmdUtil.getTimeBefore(wiKiContentEntity.getCreateTime()));
        mTvH1.setText(wiKiContentEntity.getContentTitle());
        mLikeNum = wiKiContentEntity.getLikeNum();
        mYouLike = wiKiContentEntity.isYouLike();
        // The parsed HTML is reused below for the share card text, so the article and the card
        // show the same formatted content.
        Spanned content = Html.fromHtml(wiKiContentEntity.getContent());
        mTvContent.setText(content);
        onChangeLike();

        List<WiKiContentEntity> others = JSON.parseArray(stringStringMap.get("others"), WiKiContentEntity.class);
        mAdapter.setNewData(others);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WiKiContentEntity wiKiContentEntity = (WiKiContentEntity) adapter.getData().get(position);
                // Opening a related entry replaces this screen rather than stacking on top of it,
                // because finish is called right after the new activity starts.
                startActivity(StartUtil.getEncyclopediaContent(EncyclopediaActivity.this, wiKiContentEntity.getContentId()));
                finish();
            }
        });

        UserEntity user = UserUtil.getInstance().getUser();
        if (user != null) {
            mTvShareName.setText(user.getNickName());
        } else {
            // Falls back to a fixed display name when no user is logged in.
            mTvShareName.setText("一点知道用户");
        }

        mTvShareTime.setText(EmdUtil.getFormatTime(wiKiContentEntity.getCreateTime(),"yyyy.MM.dd"));
        mTvShareTitle.setText(wiKiContentEntity.getContentTitle());
        mTvShareContent.setText(content);
    }

    private void onChangeLike() {
        int likeColor = mYouLike ? R.color.home_text_select : R.color.wiki_icon;
        mTvLike.setTextColor(getColor(likeColor));
        int likeIcon = mYouLike ? R.mipmap.wiki_like_select : R.mipmap.wiki_like;
        mIvLike.setImageResource(likeIcon);
        // The count is shown with a unit suffix, so an mLikeNum of 5 is displayed as 5 followed by
        // that suffix.
        mTvLike.setText(mLikeNum + "次");
    }

    private void onChangeCollect() {
        int imageIcon = mYouCollect ? R.mipmap.policy_selected_star : R.mipmap.policy_normal_star;
        mIvCollection.setImageResource(imageIcon);
    }


    @OnClick({R.id.iv_wx, R.id.iv_circle, R.id.rl_like, R.id.rl_collection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_wx:
                onShareWx(true);
                break;
            case R.id.iv_circle:
                onShareWx(false);
                break;
            case R.id.rl_collection:
                // The target value is captured before the request, and mYouCollect is updated only
                // in the success callback. A failed request therefore leaves the icon unchanged,
                // and two quick taps before a reply both send the same target value.
                final boolean collect = !mYouCollect;
                ApiUtil.onCollectEntry(mId, collect, new BaseObserver<String>(this, false) {
                    @Override
                    protected void onHandleSuccess(String s) {
                        mYouCollect = collect;
                        onChangeCollect();
                    }
                });
                break;
            case R.id.rl_like:
                final boolean like = !mYouLike;
                ApiUtil.onLikeEntryContent(mId, like, new BaseObserver<String>(this, false) {
                    @Override
                    protected void onHandleSuccess(String s) {
                        // This guard stops double counting when two requests for the same target
                        // both succeed. Starting from mYouLike false and mLikeNum 5, two quick
                        // taps both send true. The first success sets true and 6; the second finds
                        // mYouLike already true and leaves the count at 6.
                        if (mYouLike != like) {
                            mYouLike = like;
                            mLikeNum = mLikeNum + (like ? 1 : -1);
                        }
                        onChangeLike();
                    }
                });
                break;
        }
    }

    private void onShareWx(boolean isWx) {
        // After the first share, the bitmap is cached in mNewBitmap. Every later share reuses that
        // first rendering, including shares made after onReLoad refreshes the data.
        if (mNewBitmap == null) {
            // Render the share card once onto a white background
            Bitmap b = Bitmap.createBitmap(mRlShare.getWidth(), mRlShare.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            mRlShare.layout(0, 0, mRlShare.getLayoutParams().width, mRlShare.getLayoutParams().height);
            mRlShare.draw(c);

            Bitmap bitmap = Bitmap.createBitmap(b.getWidth(), b.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Filling with white first and drawing the card on top makes any transparent areas of
            // the card white in the shared image.
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(b, 0, 0, new Paint());
            mNewBitmap = bitmap;
        }
        // Passes WEIXIN when isWx is true and WEIXIN_CIRCLE when it is false. This activity itself
        // receives the share callbacks.
        ShareUtils.share(this, mNewBitmap, isWx ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE, this);
    }

    @Override
    protected void onReLoad() {
        super.onReLoad();
        // Reloading repeats the entry request, whose success callback resets all displayed data
        // and replaces the related list.
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK, which uses them to complete a share that
        // went through another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // Reports the share to the server as soon as the SDK signals that sharing has started,
        // whether it later succeeds, fails or is cancelled. The remaining callbacks do nothing.
        ApiUtil.onShareWiki(mId, new BaseEmptyObserver<>(this,false));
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
