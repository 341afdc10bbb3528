// Stand-in for the Aliyun player demo UI (com.aliyun.vodplayerview, shipped as source by Aliyun
// and changed by the app, whose setAuthInfo takes the app's VideoAuthEntity; never published): a
// plain FrameLayout holding a black picture area, the
// cover image and the ControlView, driving the stand-in AliPlayer (no decoding: it reports prepared,
// position and completion as the main looper clock runs).
// The screen-mode button posts the mode it leaves on EventBus (pages that rotate themselves
// subscribe to AliyunScreenMode), switches mode and calls the page's listener; changeScreenMode
// asks the hosting activity for landscape (Full) or portrait (Small), as the demo does.
package com.aliyun.vodplayerview.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.aliyun.vodplayerview.view.control.ControlView;
import com.bumptech.glide.Glide;
import com.selronex.emd.course.content.bean.VideoAuthEntity;

import org.greenrobot.eventbus.EventBus;

public class AliyunVodPlayerView extends FrameLayout {

    private final AliPlayer mPlayer;
    private final ImageView mCover;
    private final ControlView mControlView;
    private AliyunScreenMode mScreenMode = AliyunScreenMode.Small;
    private boolean mStartWhenPrepared;
    private boolean mPlayingBeforeStop;
    private IPlayer.OnPreparedListener mOutPreparedListener;
    private OnPlayStateBtnClickListener mOutPlayStateBtnClickListener;
    private ControlView.OnScreenModeClickListener mOutScreenModeClickListener;

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        mCover = new ImageView(context);
        mCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mCover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mControlView = new ControlView(context);
        addView(mControlView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setTheme(Theme.Blue);

        mPlayer = new AliPlayer(context);
        mPlayer.setOnStateChangedListener(state -> {
            mControlView.setPlayState(state);
            if (state == IPlayer.started) {
                mCover.setVisibility(GONE);
                mControlView.setMessage(null);
            }
        });
        mPlayer.setOnPreparedListener(() -> {
            mControlView.setVideoPosition(mPlayer.getCurrentPosition(), mPlayer.getDuration());
            if (mOutPreparedListener != null) {
                mOutPreparedListener.onPrepared();
            }
            if (mStartWhenPrepared) {
                mStartWhenPrepared = false;
                mPlayer.start();
            }
        });
        mPlayer.setOnInfoListener(info -> {
            if (info.getCode() == InfoCode.CurrentPosition) {
                mControlView.setVideoPosition(info.getExtraValue(), mPlayer.getDuration());
            }
        });
        mPlayer.setOnErrorListener(error -> mControlView.setMessage(error.getMsg()));

        mControlView.setOnPlayStateClickListener(this::switchPlayerState);
        mControlView.setOnScreenModeClickListener(() -> {
            AliyunScreenMode old = mScreenMode;
            EventBus.getDefault().post(old);
            changeScreenMode(old == AliyunScreenMode.Small ? AliyunScreenMode.Full : AliyunScreenMode.Small, false);
            if (mOutScreenModeClickListener != null) {
                mOutScreenModeClickListener.onClick();
            }
        });
    }

    // the page hears the state before the click, then the player changes it
    private void switchPlayerState() {
        int state = mPlayer.getPlayerState();
        if (mOutPlayStateBtnClickListener != null) {
            mOutPlayStateBtnClickListener.onPlayBtnClick(state);
        }
        if (state == IPlayer.started) {
            mPlayer.pause();
        } else if (state == IPlayer.prepared || state == IPlayer.paused || state == IPlayer.completion) {
            mPlayer.start();
        } else if (state == IPlayer.initalized || state == IPlayer.stopped) {
            mStartWhenPrepared = true;
            mPlayer.prepare();
        }
    }

    /**
     * The app's play-auth payload (the demo was changed to take it): played as a VidAuth, with the
     * length and cover from its VideoMeta
     */
    public void setAuthInfo(VideoAuthEntity entity) {
        VidAuth auth = new VidAuth();
        auth.setVid(entity.getVid());
        auth.setPlayAuth(entity.getPlayAuth());
        auth.setTitle(entity.getTitle());
        auth.setQuality(entity.getQuality(), entity.isForceQuality());
        VideoAuthEntity.VideoMeta meta = entity.getVideoMeta();
        if (TextUtils.isEmpty(auth.getTitle()) && meta != null) {
            auth.setTitle(meta.getTitle());
        }
        mStartWhenPrepared = false;
        mControlView.setMessage(null);
        mCover.setVisibility(VISIBLE);
        // The real AliPlayer's setDataSource takes the VidAuth alone and gets the length from the
        // stream when it prepares. This stub player is handed the length instead: the VideoMeta
        // value times 1000, rounded, or 0 when there is no meta.
        mPlayer.setDataSource(auth, meta == null ? 0 : Math.round(meta.getDuration() * 1000));
        mControlView.setTitle(mPlayer.getTitle());
        if (meta != null) {
            setCoverUri(meta.getCoverURL());
        }
        mControlView.setVideoPosition(0, 0);
        mPlayer.prepare();
    }

    public void setLocalSource(UrlSource source) {
        mStartWhenPrepared = false;
        mControlView.setMessage(null);
        mCover.setVisibility(VISIBLE);
        mPlayer.setDataSource(source);
        mControlView.setTitle(mPlayer.getTitle());
        mControlView.setVideoPosition(0, 0);
        mPlayer.prepare();
    }

    public void setAutoPlay(boolean autoPlay) {
        mPlayer.setAutoPlay(autoPlay);
    }

    public void setCoverUri(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        Glide.with(getContext().getApplicationContext()).load(uri).into(mCover);
    }

    public void setTheme(Theme theme) {
        mControlView.setAccentColor(theme.mColor);
    }

    public void setTitleBarCanShow(boolean canShow) {
        mControlView.setTitleBarCanShow(canShow);
    }

    public AliyunScreenMode getScreenMode() {
        return mScreenMode;
    }

    public void changeScreenMode(AliyunScreenMode mode, boolean isReverse) {
        mScreenMode = mode;
        mControlView.setScreenModeStatus(mode);
        Activity activity = findActivity(getContext());
        if (activity != null) {
            if (mode == AliyunScreenMode.Full) {
                activity.setRequestedOrientation(isReverse ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                        : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        mOutPreparedListener = listener;
    }

    public void setOnPlayStateBtnClickListener(OnPlayStateBtnClickListener listener) {
        mOutPlayStateBtnClickListener = listener;
    }

    public void setOnScreenModeClickListener(ControlView.OnScreenModeClickListener listener) {
        mOutScreenModeClickListener = listener;
    }

    public void setOnShowMoreClickListener(ControlView.OnShowMoreClickListener listener) {
        mControlView.setOnShowMoreClickListener(listener);
    }

    public void start() {
        mPlayer.start();
    }

    public void pause() {
        mPlayer.pause();
    }

    /** Position in ms */
    public void seekTo(int position) {
        mPlayer.seekTo(position);
    }

    public int getPlayerState() {
        return mPlayer.getPlayerState();
    }

    /** Length in ms; 0 for a live stream or before prepared */
    public long getDuration() {
        return mPlayer.getDuration();
    }

    /** Position in ms */
    public long getCurrentPosition() {
        return mPlayer.getCurrentPosition();
    }

    /** Position in seconds */
    public long getVideoCurrent() {
        return mPlayer.getCurrentPosition() / 1000;
    }

    public void onResume() {
        if (mPlayingBeforeStop) {
            mPlayingBeforeStop = false;
            mPlayer.start();
        }
    }

    public void onStop() {
        mPlayingBeforeStop = mPlayer.getPlayerState() == IPlayer.started;
        mPlayer.pause();
    }

    public void onDestroy() {
        mPlayer.stop();
        mPlayer.release();
    }

    public enum Theme {
        Blue(Color.parseColor("#00B7FF")),
        Green(Color.parseColor("#00C17C")),
        Orange(Color.parseColor("#FF6D00")),
        Red(Color.parseColor("#F44336"));

        private final int mColor;

        Theme(int color) {
            mColor = color;
        }
    }

    public interface OnPlayStateBtnClickListener {
        void onPlayBtnClick(int playerState);
    }
}
