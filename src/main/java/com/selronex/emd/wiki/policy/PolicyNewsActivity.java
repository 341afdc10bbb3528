package com.selronex.emd.wiki.policy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity;
import com.selronex.emd.home.bean.HomeInfoEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.event.DataChangeEvent;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseEmptyObserver;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.utils.image.ImageUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

/**
 * 资讯详情: one news or policy item — title, date, up to three pictures, its text, and the
 * original document when it has one. The bottom bar likes, collects and shares it; a started
 * share is counted.
 */
public class PolicyNewsActivity extends PaddingToolbarActivity implements UMShareListener {

    TextView mTvH1;
    TextView mTvTime;
    TextView mTvContent;
    TextView mTvFile;
    ImageView mIvLike;
    TextView mTvLike;
    ImageView mIvCollection;
    TextView mTvShare;

    private String mInfoId;
    private HomeInfoEntity mEntity;

    public static Intent getIntent(Context context, String infoId) {
        Intent intent = new Intent(context, PolicyNewsActivity.class);
        intent.putExtra("KEY1", infoId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_policy_news;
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
        mTvTime = findViewById(R.id.tv_time);
        mTvContent = findViewById(R.id.tv_content);
        mTvFile = findViewById(R.id.tv_file);
        mIvLike = findViewById(R.id.iv_like);
        mTvLike = findViewById(R.id.tv_like);
        mIvCollection = findViewById(R.id.iv_collection);
        mTvShare = findViewById(R.id.tv_share);

        setStatusBarColor(true);
        mTvTitle.setTextColor(getResources().getColor(R.color.new_title));
        mTvTitle.setText("资讯");
        mInfoId = getIntent().getStringExtra("KEY1");
    }

    private void initData() {
        ApiUtil.getNewNewsDetails(mInfoId, new BaseObserver<HomeInfoEntity>(this) {
            @Override
            protected void onHandleSuccess(HomeInfoEntity entity) {
                setData(entity);
            }
        });
    }

    private void setData(HomeInfoEntity entity) {
        if (entity == null) {
            return;
        }
        mEntity = entity;
        // Type 2 items are policies.
        mTvTitle.setText(entity.getInfoType() == 2 ? "政策" : "资讯");
        mTvH1.setText(entity.getInfoTitle());
        mTvTime.setText(entity.getCreateTime() == 0 ? "" : EmdUtil.getFormatTime(entity.getCreateTime(), "yyyy-MM-dd HH:mm"));
        String intro = entity.getInfoIntro();
        mTvContent.setText(TextUtils.isEmpty(intro) ? "" : Html.fromHtml(intro));
        mTvFile.setVisibility(TextUtils.isEmpty(entity.getFileUrl()) ? View.GONE : View.VISIBLE);
        setImages(entity.getShowImgs());
        onChangeLike();
        onChangeCollect();
        onChangeShare();
    }

    /**
     * Up to the first three of the comma separated pictures.
     */
    private void setImages(String showImgs) {
        String[] imgs = TextUtils.isEmpty(showImgs) ? new String[0] : showImgs.split(",");
        findViewById(R.id.ll_img).setVisibility(imgs.length == 0 ? View.GONE : View.VISIBLE);
        int[] cards = {R.id.cd_one, R.id.cd_two, R.id.cd_three};
        int[] images = {R.id.iv_one, R.id.iv_two, R.id.iv_three};
        for (int i = 0; i < cards.length; i++) {
            View card = findViewById(cards[i]);
            if (i < imgs.length) {
                card.setVisibility(View.VISIBLE);
                ImageUtil.loadUrl(imgs[i], (ImageView) findViewById(images[i]));
            } else {
                // Kept in place (not gone) so the shown pictures keep their width.
                card.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void initEvent() {
        mTvFile.setOnClickListener(v -> {
            if (mEntity != null) {
                startActivity(StartUtil.openPolicyFile(this, mEntity.getFileUrl()));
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
        final boolean like = !mEntity.isYouLike();
        ApiUtil.onLikeNews(mInfoId, like, new BaseObserver<String>(this, false) {
            @Override
            protected void onHandleSuccess(String s) {
                if (mEntity.isYouLike() != like) {
                    mEntity.setYouLike(like);
                    mEntity.setLikeNum(mEntity.getLikeNum() + (like ? 1 : -1));
                }
                onChangeLike();
                EventBus.getDefault().post(new DataChangeEvent());
            }
        });
    }

    private void onCollect() {
        if (mEntity == null) {
            return;
        }
        final boolean collect = !mEntity.isYouCollect();
        ApiUtil.onCollectNews(mInfoId, collect, new BaseObserver<String>(this, false) {
            @Override
            protected void onHandleSuccess(String s) {
                mEntity.setYouCollect(collect);
                onChangeCollect();
                EventBus.getDefault().post(new DataChangeEvent());
            }
        });
    }

    /**
     * Shares the original document's link with the first picture, as the collect list does.
     */
    private void onShare() {
        if (mEntity == null) {
            return;
        }
        String showImgs = mEntity.getShowImgs();
        String[] imgs = TextUtils.isEmpty(showImgs) ? new String[0] : showImgs.split(",");
        EmdUtil.onShare(this, mEntity.getInfoTitle(), mEntity.getInfoIntro(),
                imgs.length > 0 ? imgs[0] : "", mEntity.getFileUrl(), this);
    }

    private void onChangeLike() {
        boolean like = mEntity.isYouLike();
        mIvLike.setImageResource(like ? R.mipmap.wiki_like_select : R.mipmap.wiki_like);
        mTvLike.setTextColor(getColor(like ? R.color.home_text_select : R.color.wiki_icon));
        mTvLike.setText(mEntity.getLikeNum() + "次");
    }

    private void onChangeCollect() {
        mIvCollection.setImageResource(mEntity.isYouCollect() ? R.mipmap.policy_selected_star : R.mipmap.policy_normal_star);
    }

    private void onChangeShare() {
        mTvShare.setText(mEntity.getShareNum() == 0 ? "分享" : "分享 " + mEntity.getShareNum());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A started share counts, whatever its outcome.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {
        if (mEntity != null) {
            mEntity.setShareNum(mEntity.getShareNum() + 1);
            onChangeShare();
        }
        ApiUtil.onShareNews(mInfoId, new BaseEmptyObserver<>(this, false));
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
        return BACK_GREY;
    }

    @Override
    protected int onPadding() {
        return PADDING_TOOLBAR;
    }
}
