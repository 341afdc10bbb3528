/*
 * Shows one live session: it reads the live id from the launching intent and fetches the session's
 * info from the API. It fills the title, cover and poster, then sets up the player either from
 * play-auth credentials or, when the session status is 2, from an m3u8 URL. Orientation changes
 * toggle the app bar and the root's top padding, restoring the padding captured after data loads.
 * A DataChangeEvent only sets the base class's reload flag, and onReLoad then fetches the data
 * again.
 */
package com.selronex.emd.course.video;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.aliyun.player.source.UrlSource;
import com.aliyun.vodplayerview.view.control.ControlView;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.selronex.emd.R;
import com.selronex.emd.base.BaseVideoActivity;
import com.selronex.emd.course.content.bean.VideoAuthEntity;
import com.selronex.emd.course.video.bean.LiveEntity;
import com.selronex.emd.utils.event.DataChangeEvent;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.utils.image.ImageUtil;
import com.google.android.material.appbar.AppBarLayout;

import java.util.Map;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveActivity extends BaseVideoActivity implements CancelAdapt {

    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;
    @BindView(R.id.video)
    AliyunVodPlayerView mVideo;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    /**
     * -1 when the intent carries no KEY1 extra.
     */
    private long mLiveId;
    /**
     * Root top padding captured in setData; it stays 0 until then, and updatePlayerViewMode does
     * not restore it while it is 0.
     */
    private int mTop;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live;
    }

    @Override
    public AliyunVodPlayerView getVideo() {
        return mVideo;
    }

    /**
     * The extra key must match the one initView reads back.
     */
    public static Intent getIntent(long liveId, Context context) {
        Intent intent = new Intent(context, LiveActivity.class);
        intent.putExtra("KEY1", liveId);
        return intent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setStatusBarColor(true);
        initView();
        // Must follow initView, which sets the mLiveId that the request sends.
        initData();
        initEvent();
    }

    private void initView() {
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.mipmap.black_back);
        mLiveId = getIntent().getLongExtra("KEY1", -1);
        mToolbar.setNavigationOnClickListener(new BackClickListener(this));
        mVideo.setOnShowMoreClickListener(new ControlView.OnShowMoreClickListener() {
            @Override
            public void showMore() {
                LiveActivity.this.showMore(LiveActivity.this);
            }
        });
    }

    private void initData() {
        ApiUtil.getLiveInfo(mLiveId, new BaseObserver<Map<String, String>>(this) {
            @Override
            protected void onHandleSuccess(Map<String, String> stringStringMap) {
                setData(stringStringMap);
            }
        });
    }

    private void initEvent() {
        mVideo.setOnPlayStateBtnClickListener(new AliyunVodPlayerView.OnPlayStateBtnClickListener() {
            @Override
            public void onPlayBtnClick(int playState) {
                // State 3 turns keep-screen-on off, states 2 and 4 turn it on, and any other state
                // leaves it as it was.
                if (playState == 3) {
                    mVideo.setKeepScreenOn(false);
                } else if (playState == 4 || playState == 2) {
                    mVideo.setKeepScreenOn(true);
                }
            }
        });
    }

    private void setData(Map<String, String> data) {
        // The response map carries JSON strings; liveObj supplies the title, images and status
        // used below.
        LiveEntity liveEntity = JSON.parseObject(data.get("liveObj"), LiveEntity.class);

        mTvTitle.setText(liveEntity.getLiveTitle());
        mVideo.setCoverUri(liveEntity.getLiveCoverImg());

        ImageUtil.loadUrl(this, liveEntity.getLivePosterImg(), mIvImg);

        String videoPlayAuth = data.get("videoPlayAuth");
        // Play-auth takes precedence: when it is present, any m3u8Url in the same response is
        // ignored.
        if (!TextUtils.isEmpty(videoPlayAuth)) {
            VideoAuthEntity videoAuthEntity = JSON.parseObject(videoPlayAuth, VideoAuthEntity.class);
            videoAuthEntity.setQuality("SD", false);
            videoAuthEntity.setTitle(liveEntity.getLiveTitle());
            mVideo.setAuthInfo(videoAuthEntity);
            mVideo.setAutoPlay(true);
        } else {
            String m3u8Url = data.get("m3u8Url");
            if (!TextUtils.isEmpty(m3u8Url)) {
                // The URL is used only when liveStatus is 2; otherwise no source is set and
                // nothing autoplays.
                if (liveEntity.getLiveStatus() == 2) {
                    UrlSource urlSource = new UrlSource();
                    urlSource.setUri(m3u8Url);
                    mVideo.setLocalSource(urlSource);
                    mVideo.setAutoPlay(true);
                }
            }
        }
        // Set whichever source, if any, was applied.
        mVideo.setKeepScreenOn(true);
        // Re-read on every load; if it is read in landscape, where updatePlayerViewMode zeroes the
        // padding, it records 0.
        mTop = mLlRoot.getPaddingTop();
    }

    @Override
    public void updatePlayerViewMode() {
        int orientation = getResources().getConfiguration().orientation;
        // The player's own title bar shows only outside portrait, where the app bar is hidden.
        mVideo.setTitleBarCanShow(orientation != Configuration.ORIENTATION_PORTRAIT);
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {   // 小屏
            mLlRoot.setFitsSystemWindows(true);
            // Restores the captured padding; while mTop is 0, the current padding is left
            // unchanged.
            if (mTop != 0) {
                mLlRoot.setPadding(0, mTop, 0, 0);
            }
            mAppBar.setVisibility(View.VISIBLE);
        } else {
            mLlRoot.setFitsSystemWindows(false);
            mLlRoot.setPadding(0, 0, 0, 0);
            mAppBar.setVisibility(View.GONE);
        }
        // The base class's handling runs after this class has adjusted its own views.
        super.updatePlayerViewMode();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DataChangeEvent event) {
        // Flags a reload instead of fetching here; the refetch happens in onReLoad below.
        mReLoad = true;
    }

    @Override
    protected void onReLoad() {
        super.onReLoad();
        // Refetches with the same mLiveId, so setData runs again and captures mTop anew.
        initData();
    }
}
