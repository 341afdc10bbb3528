// Stand-in for the Aliyun player demo UI: the controls laid over the player: a title bar at the
// top and, at the bottom, the play/pause button, position/length, the screen-mode button and
// "更多". It shows what the player view tells it and passes the button clicks back.
package com.aliyun.vodplayerview.view.control;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.player.IPlayer;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;

import java.util.Locale;

/**
 * Builds plain text buttons in code and has no seek bar, so these controls offer no way to seek,
 * unlike the demo's view, which also shows a seek bar.
 */
public class ControlView extends FrameLayout {

    private final TextView mTitle;
    private final LinearLayout mBar;
    private final TextView mPlay;
    private final TextView mTime;
    private final TextView mScreenMode;
    private final TextView mMore;
    private final TextView mMessage;
    private OnPlayStateClickListener mOnPlayStateClickListener;
    private OnScreenModeClickListener mOnScreenModeClickListener;
    private OnShowMoreClickListener mOnShowMoreClickListener;

    public ControlView(Context context) {
        super(context);
        int pad = dp(8);
        mTitle = text(context);
        mTitle.setPadding(pad, pad, pad, pad);
        mTitle.setBackgroundColor(0x66000000);
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mMessage = text(context);
        mMessage.setVisibility(GONE);
        addView(mMessage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mBar = new LinearLayout(context);
        mBar.setOrientation(LinearLayout.HORIZONTAL);
        mBar.setGravity(Gravity.CENTER_VERTICAL);
        mBar.setBackgroundColor(0x66000000);
        mBar.setPadding(pad, pad, pad, pad);
        mPlay = text(context);
        mTime = text(context);
        mScreenMode = text(context);
        mMore = text(context);
        mMore.setText("更多");
        mBar.addView(mPlay, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams timeParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        timeParams.leftMargin = pad;
        mBar.addView(mTime, timeParams);
        mBar.addView(mMore, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams modeParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        modeParams.leftMargin = pad;
        mBar.addView(mScreenMode, modeParams);
        addView(mBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        mPlay.setOnClickListener(v -> {
            if (mOnPlayStateClickListener != null) {
                mOnPlayStateClickListener.onPlayStateClick();
            }
        });
        mScreenMode.setOnClickListener(v -> {
            if (mOnScreenModeClickListener != null) {
                mOnScreenModeClickListener.onClick();
            }
        });
        mMore.setOnClickListener(v -> {
            if (mOnShowMoreClickListener != null) {
                mOnShowMoreClickListener.showMore();
            }
        });
        setPlayState(IPlayer.idle);
        setVideoPosition(0, 0);
        setScreenModeStatus(AliyunScreenMode.Small);
    }

    private TextView text(Context context) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return view;
    }

    private int dp(int value) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()) + 0.5f);
    }

    public void setTitle(String title) {
        mTitle.setText(title == null ? "" : title);
    }

    public void setTitleBarCanShow(boolean canShow) {
        mTitle.setVisibility(canShow ? VISIBLE : GONE);
    }

    public void setAccentColor(int color) {
        mPlay.setTextColor(color);
        mScreenMode.setTextColor(color);
        mMore.setTextColor(color);
    }

    /** Button text for the player state: 播放, 暂停 or 重播 */
    public void setPlayState(int state) {
        mPlay.setText(state == IPlayer.started ? "暂停" : state == IPlayer.completion ? "重播" : "播放");
    }

    /** Position and length in ms; a length of 0 (live) shows the position only */
    public void setVideoPosition(long position, long duration) {
        mTime.setText(duration > 0 ? format(position) + "/" + format(duration) : format(position));
    }

    public void setScreenModeStatus(AliyunScreenMode mode) {
        mScreenMode.setText(mode == AliyunScreenMode.Full ? "退出全屏" : "全屏");
    }

    /** A message over the picture, e.g. an error; null hides it */
    public void setMessage(String message) {
        mMessage.setText(message);
        mMessage.setVisibility(message == null ? GONE : VISIBLE);
    }

    private static String format(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public void setOnPlayStateClickListener(OnPlayStateClickListener listener) {
        mOnPlayStateClickListener = listener;
    }

    public void setOnScreenModeClickListener(OnScreenModeClickListener listener) {
        mOnScreenModeClickListener = listener;
    }

    public void setOnShowMoreClickListener(OnShowMoreClickListener listener) {
        mOnShowMoreClickListener = listener;
    }

    public interface OnPlayStateClickListener {
        void onPlayStateClick();
    }

    public interface OnScreenModeClickListener {
        void onClick();
    }

    public interface OnShowMoreClickListener {
        void showMore();
    }
}
