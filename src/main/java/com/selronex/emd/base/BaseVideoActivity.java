/*
 * Switches a player screen between portrait and full-screen playback. onConfigurationChanged and
 * updatePlayerViewMode apply the current orientation to the window flags, the system UI and the
 * player's size. showMore and onBackEvent only request an orientation, and the layout change
 * follows when the new configuration arrives. mPortraitHeight is the one piece of state shared
 * between the two modes.
 */
package com.selronex.emd.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Base of the player screens. Rotating to landscape plays full screen (system bars hidden, the
 * player fills the window); back in landscape first returns to portrait.
 */
public abstract class BaseVideoActivity extends BaseActivity {

    /**
     * The player's height as laid out in portrait, restored when leaving full screen.
     */
    private int mPortraitHeight = Integer.MIN_VALUE;

    /**
     * May return null, for example before the view exists; updatePlayerViewMode then does nothing.
     */
    public abstract AliyunVodPlayerView getVideo();

    /**
     * Applies the current orientation to the window and the player. Subclasses change their own
     * views and call super.
     */
    public void updatePlayerViewMode() {
        AliyunVodPlayerView video = getVideo();
        if (video == null) {
            return;
        }
        Window window = getWindow();
        ViewGroup.LayoutParams params = video.getLayoutParams();
        // Anything other than landscape, including an undefined orientation, counts as portrait.
        boolean portrait = getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        if (portrait) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            video.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            // The height is put back only if a landscape pass has recorded it; before that, the
            // player's own layout height stays.
            if (params != null && mPortraitHeight != Integer.MIN_VALUE) {
                params.height = mPortraitHeight;
                video.setLayoutParams(params);
            }
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Hides both bars and lays the content out behind them, and sticky immersive mode
            // brings the bars back only briefly after a swipe.
            video.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            if (params != null) {
                // The height is saved only the first time, so a second landscape pass cannot
                // overwrite it with MATCH_PARENT. For example, a 600 px portrait height is saved
                // as 600, the player is set to MATCH_PARENT, and the next portrait pass sets 600
                // again.
                if (mPortraitHeight == Integer.MIN_VALUE) {
                    mPortraitHeight = params.height;
                }
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                video.setLayoutParams(params);
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs only when the activity handles orientation changes itself; a recreated activity
        // starts again with no saved height.
        updatePlayerViewMode();
    }

    /**
     * 更多: a sheet to switch between portrait and full-screen playback.
     */
    public void showMore(final Activity activity) {
        final BottomSheetDialog dialog = new BottomSheetDialog(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // The orientation is read once, when the sheet opens, so the first item both labels and
        // requests the opposite mode.
        final boolean portrait = activity.getResources().getConfiguration().orientation
                != Configuration.ORIENTATION_LANDSCAPE;
        root.addView(sheetItem(activity, portrait ? "全屏播放" : "退出全屏", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // A requested fixed orientation stays in force afterwards, so the device sensor
                // alone no longer rotates the screen.
                activity.setRequestedOrientation(portrait ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }));
        root.addView(sheetItem(activity, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }));
        dialog.setContentView(root);
        dialog.show();
    }

    private static TextView sheetItem(Activity activity, String text, View.OnClickListener listener) {
        TextView item = new TextView(activity);
        // 50 dp becomes pixels for the screen density; at density 3.0 that is 150 px, and the cast
        // drops any fraction.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                activity.getResources().getDisplayMetrics());
        item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        item.setGravity(Gravity.CENTER);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item.setTextColor(Color.parseColor("#FF333333"));
        item.setText(text);
        item.setOnClickListener(listener);
        return item;
    }

    /**
     * Back in full screen returns to portrait first.
     */
    @Override
    protected boolean onBackEvent() {
        // In landscape the back press is consumed: portrait is requested and the screen stays
        // open; in portrait the normal back closes it.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return super.onBackEvent();
    }
}
