// Stand-in for the Aliyun player SDK 5.x: a player with no decoding. It takes a source, and after
// prepare() reports prepared; once started, its position follows the main looper's clock
// (SystemClock.uptimeMillis) and it reports the position every TICK ms and completion at the end.
// A VidAuth source needs a play auth and the video's length, which the real player gets from the
// VOD service with that auth; the stand-in is handed it (the player view passes the VideoMeta the
// app's server sent with the auth). Without either it fails as the real player does on a bad auth.
// A UrlSource is a live stream: it plays on with no end. Everything happens on the main looper.
package com.aliyun.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;

public class AliPlayer implements IPlayer {

    public static final long PREPARE_DELAY = 300;
    public static final long TICK = 500;
    public static final int ERROR_CODE_PLAY_AUTH = 4001;
    public static final int ERROR_CODE_VIDEO = 4002;
    public static final int ERROR_CODE_URL = 4003;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTick = this::tick;
    private int mState = idle;
    private boolean mAutoPlay;
    /** Length in ms; 0 for a live stream */
    private long mDuration;
    private long mPosition;
    private long mLastTick;
    private long mPendingSeek = -1;
    private String mTitle;
    private ErrorInfo mSourceError;
    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnInfoListener mOnInfoListener;
    private OnErrorListener mOnErrorListener;
    private OnStateChangedListener mOnStateChangedListener;

    /**
     * The context is ignored here; in the SDK, AliPlayer is an interface whose instances come from
     * AliPlayerFactory.createAliPlayer.
     */
    public AliPlayer(Context context) {
    }

    /**
     * @param duration the video's length in ms, as the VOD service knows it
     */
    public void setDataSource(VidAuth source, long duration) {
        reset();
        if (TextUtils.isEmpty(source.getPlayAuth())) {
            mSourceError = new ErrorInfo(ERROR_CODE_PLAY_AUTH, "播放凭证无效");
        } else if (duration <= 0) {
            mSourceError = new ErrorInfo(ERROR_CODE_VIDEO, "视频信息无效");
        }
        mDuration = Math.max(0, duration);
        mTitle = source.getTitle();
        setState(initalized);
    }

    public void setDataSource(UrlSource source) {
        reset();
        if (TextUtils.isEmpty(source.getUri())) {
            mSourceError = new ErrorInfo(ERROR_CODE_URL, "播放地址为空");
        }
        mTitle = source.getTitle();
        mDuration = 0;
        setState(initalized);
    }

    /** Title of the source */
    public String getTitle() {
        return mTitle;
    }

    @Override
    public void prepare() {
        if (mState != initalized && mState != stopped) {
            return;
        }
        mHandler.postDelayed(() -> {
            if (mState != initalized && mState != stopped) {
                return;
            }
            if (mSourceError != null) {
                setState(error);
                if (mOnErrorListener != null) {
                    mOnErrorListener.onError(mSourceError);
                }
                return;
            }
            mPosition = 0;
            if (mPendingSeek >= 0) {
                mPosition = clamp(mPendingSeek);
                mPendingSeek = -1;
            }
            setState(prepared);
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared();
            }
            if (mAutoPlay && mState == prepared) {
                start();
            }
        }, PREPARE_DELAY);
    }

    @Override
    public void start() {
        if (mState == completion) {
            mPosition = 0;
        } else if (mState != prepared && mState != paused) {
            return;
        }
        mLastTick = SystemClock.uptimeMillis();
        setState(started);
        mHandler.removeCallbacks(mTick);
        mHandler.postDelayed(mTick, TICK);
    }

    @Override
    public void pause() {
        if (mState != started) {
            return;
        }
        advance();
        mHandler.removeCallbacks(mTick);
        setState(paused);
    }

    @Override
    public void stop() {
        mHandler.removeCallbacksAndMessages(null);
        if (mState != idle) {
            mPosition = 0;
            setState(stopped);
        }
    }

    @Override
    public void seekTo(long position) {
        if (mState == prepared || mState == started || mState == paused || mState == completion) {
            if (mState == started) {
                mLastTick = SystemClock.uptimeMillis();
            } else if (mState == completion) {
                setState(paused);
            }
            mPosition = clamp(position);
            reportPosition();
        } else {
            mPendingSeek = Math.max(0, position);
        }
    }

    @Override
    public void release() {
        mHandler.removeCallbacksAndMessages(null);
        mOnPreparedListener = null;
        mOnCompletionListener = null;
        mOnInfoListener = null;
        mOnErrorListener = null;
        mOnStateChangedListener = null;
        mState = idle;
    }

    @Override
    public long getDuration() {
        return mState == prepared || mState == started || mState == paused || mState == completion ? mDuration : 0;
    }

    @Override
    public long getCurrentPosition() {
        if (mState == started) {
            return clamp(mPosition + SystemClock.uptimeMillis() - mLastTick);
        }
        return mPosition;
    }

    @Override
    public int getPlayerState() {
        return mState;
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    @Override
    public void setOnStateChangedListener(OnStateChangedListener listener) {
        mOnStateChangedListener = listener;
    }

    private void reset() {
        mHandler.removeCallbacksAndMessages(null);
        mState = idle;
        mDuration = 0;
        mPosition = 0;
        mPendingSeek = -1;
        mTitle = null;
        mSourceError = null;
    }

    private void tick() {
        if (mState != started) {
            return;
        }
        advance();
        reportPosition();
        if (mDuration > 0 && mPosition >= mDuration) {
            setState(completion);
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion();
            }
            return;
        }
        mHandler.postDelayed(mTick, TICK);
    }

    private void advance() {
        long now = SystemClock.uptimeMillis();
        mPosition = clamp(mPosition + now - mLastTick);
        mLastTick = now;
    }

    private long clamp(long position) {
        return mDuration > 0 ? Math.max(0, Math.min(position, mDuration)) : Math.max(0, position);
    }

    private void reportPosition() {
        if (mOnInfoListener != null) {
            mOnInfoListener.onInfo(new InfoBean(InfoCode.CurrentPosition, mPosition));
        }
    }

    private void setState(int state) {
        if (mState == state) {
            return;
        }
        mState = state;
        if (mOnStateChangedListener != null) {
            mOnStateChangedListener.onStateChanged(state);
        }
    }
}
