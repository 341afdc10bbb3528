/*
 * Plays one video full screen with the Aliyun VOD player view. It takes the auth data and a start
 * position from the launching intent. The screen-mode button closes the activity. Keep-screen-on
 * follows the play-state button. The lifecycle callbacks are passed on to the player, and the
 * player is released in onDestroy.
 */
package com.selronex.emd.plan;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliyun.utils.VcPlayerLog;
import com.aliyun.vodplayerview.view.control.ControlView;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.selronex.emd.R;
import com.selronex.emd.course.content.bean.VideoAuthEntity;

import me.jessyan.autosize.internal.CancelAdapt;

public class AliVideoActivity extends AppCompatActivity implements CancelAdapt {


    @BindView(R.id.video)
    AliyunVodPlayerView mVideo;


    /**
     * The position is stored as a long but cast to int before seeking, so values outside the int
     * range wrap.
     */
    public static Intent getIntent(Context context, VideoAuthEntity data, long position) {
        Intent intent = new Intent(context, AliVideoActivity.class);
        intent.putExtra("KEY1", data);
        intent.putExtra("KEY2", position);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ali_video);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        ButterKnife.bind(this);
        // Full-screen and immersive flags are set only when isStrangePhone returns false. On
        // listed devices the system bars stay visible.
        if (!isStrangePhone()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            //隐藏导航栏和状态栏
            mVideo.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    private void initData() {
        // The intent must carry "KEY1": the entity is used below without a null check.
        VideoAuthEntity authEntity = getIntent().getParcelableExtra("KEY1");
        long position = getIntent().getLongExtra("KEY2", 0L);

        mVideo.setTheme(AliyunVodPlayerView.Theme.Green);
        mVideo.changeScreenMode(AliyunScreenMode.Full, false);
        // The quality is set on the entity before it reaches the player through setAuthInfo.
        authEntity.setQuality("SD", false);
        mVideo.setAuthInfo(authEntity);
        // Seeks to the "KEY2" position, or to 0 when that extra is missing.
        mVideo.seekTo((int) position);
        mVideo.setKeepScreenOn(true);
    }


    private void initEvent() {
        // The player is always in full-screen mode here, so the screen-mode button finishes the
        // activity instead of switching modes.
        mVideo.setOnScreenModeClickListener(new ControlView.OnScreenModeClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });


        mVideo.setOnPlayStateBtnClickListener(new AliyunVodPlayerView.OnPlayStateBtnClickListener() {
            @Override
            public void onPlayBtnClick(int playerState) {
                // State 3 clears keep-screen-on, states 2 and 4 set it, and any other state leaves
                // it unchanged.
                if (playerState == 3) {
                    mVideo.setKeepScreenOn(false);
                } else if (playerState == 4 || playerState == 2) {
                    mVideo.setKeepScreenOn(true);
                }
            }
        });



    }


    /**
     * 是否为已知无法全面屏手机
     * return true表示是不兼容的手机，false表示非已知手机
     */
    protected boolean isStrangePhone() {
        // Build.DEVICE is compared case-insensitively with a fixed list. The last two entries also
        // require a matching Build.MANUFACTURER.
        boolean strangePhone = "mx5".equalsIgnoreCase(Build.DEVICE)
                || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(Build.DEVICE)
                || "hwH60-L02".equalsIgnoreCase(Build.DEVICE)
                || "hermes".equalsIgnoreCase(Build.DEVICE)
                || ("V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER))
                || ("m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER));
        VcPlayerLog.e("lfj1115 ", " Build.Device = " + Build.DEVICE + " , isStrange = " + strangePhone);

        return strangePhone;

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideo != null) {
            mVideo.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mVideo != null) {
            // Auto play is turned off before the player is told to stop.
            mVideo.setAutoPlay(false);
            mVideo.onStop();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideo != null) {
            mVideo.onDestroy();
            // Nulling the field makes the null checks in the other lifecycle methods skip the
            // destroyed player.
            mVideo = null;
        }
    }
}
