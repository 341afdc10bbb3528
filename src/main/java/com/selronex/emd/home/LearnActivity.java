package com.selronex.emd.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseActivity;

/**
 * The home page (WikiFragment) on its own screen, opened over another one; the page's "返回"
 * button closes it.
 */
public class LearnActivity extends BaseActivity {

    private static final String TAG_WIKI = "wiki";

    public static Intent getIntent(Context context) {
        return new Intent(context, LearnActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_learn;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initStatusBar();
        // After a re-creation the fragment manager restores the page itself.
        if (getSupportFragmentManager().findFragmentByTag(TAG_WIKI) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_fragment, new WikiFragment(), TAG_WIKI)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * The page draws its header under a transparent status bar and moves it down itself.
     */
    private void initStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setLightStatusBar(true);
    }
}
