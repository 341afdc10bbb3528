/*
 * Binds LiveActivity's view fields to views found by id and clears them again on unbind. The
 * one-argument constructor searches the activity window's decor view, while the two-argument form
 * accepts any root view. Each lookup is required, so a missing id or a view of the wrong type
 * fails during construction instead of leaving a null field. unbind may run only once: it drops
 * the target first, and a second call throws IllegalStateException.
 */
package com.selronex.emd.course.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.selronex.emd.R;
import com.google.android.material.appbar.AppBarLayout;

public class LiveActivity_ViewBinding implements Unbinder {
    private LiveActivity target;

    public LiveActivity_ViewBinding(LiveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LiveActivity_ViewBinding(LiveActivity target, View source) {
        this.target = target;

        target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
        target.mVideo = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideo'", AliyunVodPlayerView.class);
        target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        LiveActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated call fails the check above.
        this.target = null;

        target.mLlRoot = null;
        target.mTvTitle = null;
        target.mToolbar = null;
        target.mAppBar = null;
        target.mVideo = null;
        target.mIvImg = null;
    }
}
