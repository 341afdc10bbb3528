package com.selronex.emd.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Toolbar screen drawn under a transparent status bar. onPadding() tells how the toolbar keeps
 * clear of the status bar:
 * <ul>
 * <li>{@link #PADDING_TOOLBAR} (2): onChangAppbarPadding() grows the app bar, or the toolbar, by
 * the status bar height, so its background fills the status bar;</li>
 * <li>{@link #MARGIN_TOOLBAR} (4): the content (e.g. a header image) starts at the top of the
 * screen and the toolbar is moved down by the status bar height; the screen offsets its own
 * content by status bar + toolbar.</li>
 * </ul>
 * mAppBar is bound from R.id.app_bar when the layout has one.
 */
public abstract class PaddingToolbarActivity extends ToolbarActivity {

    public static final int PADDING_TOOLBAR = 2;
    public static final int MARGIN_TOOLBAR = 4;

    protected AppBarLayout mAppBar;

    @Override
    protected void onViewBound(Bundle savedInstanceState) {
        translucentStatusBar();
        super.onViewBound(savedInstanceState);
        if (mToolbar == null) {
            return;
        }
        if (onPadding() == MARGIN_TOOLBAR) {
            ViewGroup.LayoutParams params = mToolbar.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).topMargin += getStatusBarHeight();
                mToolbar.setLayoutParams(params);
            }
        } else {
            onChangAppbarPadding();
        }
    }

    /**
     * PADDING_TOOLBAR unless the screen says otherwise.
     */
    protected int onPadding() {
        return PADDING_TOOLBAR;
    }

    /**
     * Adds the status bar height on top of the app bar (or of the toolbar without one), once,
     * after the first layout.
     */
    protected void onChangAppbarPadding() {
        final View bar = mAppBar != null ? mAppBar : mToolbar;
        bar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int top = getStatusBarHeight();
                bar.setPadding(bar.getPaddingLeft(), bar.getPaddingTop() + top,
                        bar.getPaddingRight(), bar.getPaddingBottom());
                ViewGroup.LayoutParams params = bar.getLayoutParams();
                // A wrap_content or match_parent height needs no change; a fixed one grows.
                if (params != null && params.height > 0) {
                    params.height += top;
                    bar.setLayoutParams(params);
                }
            }
        });
    }

    /**
     * The status bar stays transparent here; only the icon colour changes.
     */
    @Override
    protected void setStatusBarColor(boolean isLight) {
        setLightStatusBar(isLight);
    }

    private void translucentStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    protected int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
