/*
 * Embeds a video player for one plan item. initView configures it from the entity's auth data at
 * SD quality and records screen-mode and play-state taps back onto the entity. onUpdate then lays
 * out or controls the player from the entity's show value: inline, fullscreen, hidden, paused or
 * destroyed. onDestroy releases the player and drops the reference, so no update may follow it.
 */
package com.selronex.emd.plan.holder.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.aliyun.player.IPlayer;
import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.aliyun.vodplayerview.view.control.ControlView;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.selronex.emd.R;
import com.selronex.emd.course.content.bean.VideoAuthEntity;
import com.orhanobut.logger.Logger;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class PlanVideoHolder extends BasePlanItemHolder {

    @BindView(R.id.ali_video)
    AliyunVodPlayerView mAliVideo;

    @Override
    protected View onFindView(ViewGroup container) {
        return LayoutInflater.from(container.getContext()).inflate(R.layout.item_plan_job_video, container, false);
    }

    @Override
    protected void initView() {
        mAliVideo.setTheme(AliyunVodPlayerView.Theme.Blue);
        // The player starts in small mode without forcing orientation; fullscreen sizing is
        // handled separately in onUpdate's show 1 branch.
        mAliVideo.changeScreenMode(AliyunScreenMode.Small, false);
        VideoAuthEntity authEntity = getEntity().getAuthEntity();
        authEntity.setQuality("SD", false);
        mAliVideo.setAuthInfo(authEntity);

        mAliVideo.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // The cover image is set only once the player reports it is prepared, taking the
                // URL from the same auth entity's video metadata.
                mAliVideo.setCoverUri(authEntity.getVideoMeta().getCoverURL());
            }
        });

        mAliVideo.setOnScreenModeClickListener(new ControlView.OnScreenModeClickListener() {
            @Override
            public void onClick() {
                // A screen-mode tap is only recorded on the entity, and the owner is expected to
                // react by changing show and calling onUpdate.
                getEntity().setClick(true);
            }
        });

        mAliVideo.setOnPlayStateBtnClickListener(new AliyunVodPlayerView.OnPlayStateBtnClickListener() {
            @Override
            public void onPlayBtnClick(int state) {
                // States 2 and 4 count as started and any other state as not started, so the
                // entity flag follows every play button tap.
                getEntity().setStarted(state == 2 || state == 4);
            }
        });
    }

    @Override
    public void onUpdate() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mAliVideo.getLayoutParams();

        // Show 2 sizes the player 16:9 within the screen width minus 15dp on each side. For
        // example, with a 1080px-wide screen and 15dp at 45px, videoW is 990 and the height is 990
        // × 9 / 16 = 556.875, truncated to 556.
        if (getEntity().getShow() == 2) {
            mAliVideo.setTitleBarCanShow(false);
            int padding = AutoSizeUtils.dp2px(mContext, 15);
            int videoW = ScreenUtils.getWidth(mContext) - padding * 2;

            params.height = (int) (videoW * 9f / 16f);
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;

            params.leftMargin = padding;
            params.rightMargin = padding;
            params.topMargin = AutoSizeUtils.dp2px(mContext, 8);
            params.bottomMargin = AutoSizeUtils.dp2px(mContext, 7);
            mAliVideo.setVisibility(View.VISIBLE);
            // View.VISIBLE equals 0, so this call clears the immersive flags set by the fullscreen
            // branch.
            mAliVideo.setSystemUiVisibility(View.VISIBLE);
        } else if(getEntity().getShow() == 1){
            //全屏播放
            mAliVideo.setTitleBarCanShow(true);
            // Fullscreen takes the screen height with no margins, and the flags hide the status
            // and navigation bars in sticky immersive mode.
            params.height = ScreenUtils.getHeight(mContext);
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            params.leftMargin = 0;
            params.rightMargin = 0;
            params.topMargin = 0;
            params.bottomMargin = 0;
            mAliVideo.setVisibility(View.VISIBLE);
            mAliVideo.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else if( getEntity().getShow() == 3){
            params.height = 0;
            params.width = 0;
            mAliVideo.setVisibility(View.GONE);
        } else if(getEntity().getShow() == 4){
            //暂停
            Logger.e("暂停: ");
            // The pause and destroy branches leave the params unchanged, yet the params are still
            // reapplied below. Destroying the player here keeps the field set, unlike onDestroy.
            mAliVideo.pause();
        } else {
            //销毁
            Logger.e("销毁: ");
            mAliVideo.onDestroy();
        }
        mAliVideo.setLayoutParams(params);
    }

    @Override
    public void onDestroy() {
        mAliVideo.onDestroy();
        mAliVideo = null;
    }
}
