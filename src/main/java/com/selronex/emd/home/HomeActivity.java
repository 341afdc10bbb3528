package com.selronex.emd.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.jpush.android.api.JPushInterface;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseActivity;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.utils.event.ExitEvent;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseEmptyObserver;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页: the four tabs 首页 (WikiFragment), 学习 (PlanFragment), 成长 (GrowingFragment) and 我的
 * (UserFragment) above a bottom tab bar. A tab's fragment is added the first time it is chosen
 * and then only shown and hidden, so each keeps its state and learns about it through
 * onHiddenChanged. Logging out (or a crash) posts ExitEvent, which closes this screen.
 */
public class HomeActivity extends BaseActivity {

    public static final int HOME = 0;
    public static final int LEARN = 1;
    public static final int GROW = 2;
    public static final int ME = 3;

    private static final String[] TAGS = {"home", "learn", "grow", "me"};
    /**
     * One container per tab. GrowingFragment adds its pages through the activity's fragment
     * manager, which finds their container (R.id.vp_pager) as the first such id in the window;
     * PlanFragment has a vp_pager too, so the grow tab's container comes first in the layout.
     */
    private static final int[] CONTAINERS = {R.id.fl_fragment, R.id.fl_learn, R.id.fl_grow, R.id.fl_me};
    private static final String KEY_TAB = "KEY_TAB";

    private final View[] mTabs = new View[4];
    private final ImageView[] mIcons = new ImageView[4];
    private final TextView[] mTexts = new TextView[4];
    private int mCurrent = -1;

    /**
     * @param tab HOME, LEARN, GROW or ME
     */
    public static Intent getIntent(Context context, int tab) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("KEY1", tab);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initStatusBar();
        initView();
        int tab = savedInstanceState != null
                ? savedInstanceState.getInt(KEY_TAB, HOME)
                : getIntent().getIntExtra("KEY1", HOME);
        onSelectTab(tab);
        onUpdatePushId();
    }

    /**
     * The tabs draw their own headers under a transparent status bar; each moves its header down
     * by the status bar height itself.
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

    private void initView() {
        int[] tabs = {R.id.ll_one, R.id.ll_two, R.id.ll_three, R.id.ll_four};
        int[] icons = {R.id.iv_one, R.id.iv_two, R.id.iv_three, R.id.iv_four};
        int[] texts = {R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            mTabs[i] = findViewById(tabs[i]);
            mIcons[i] = findViewById(icons[i]);
            mTexts[i] = findViewById(texts[i]);
            mTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSelectTab(index);
                }
            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Started again (e.g. by a push, or after a new login) with a tab: that tab is shown.
        if (intent != null && intent.hasExtra("KEY1")) {
            onSelectTab(intent.getIntExtra("KEY1", HOME));
        }
    }

    /**
     * Shows the tab's fragment (creating it on first use) and hides the others. An index outside
     * the four tabs shows home.
     */
    public void onSelectTab(int index) {
        if (index < HOME || index > ME) {
            index = HOME;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < TAGS.length; i++) {
            Fragment fragment = manager.findFragmentByTag(TAGS[i]);
            if (i == index) {
                if (fragment == null) {
                    transaction.add(CONTAINERS[i], createFragment(i), TAGS[i]);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null && !fragment.isHidden()) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
        mCurrent = index;
        updateTabs();
    }

    public int getCurrentTab() {
        return mCurrent;
    }

    private static Fragment createFragment(int index) {
        switch (index) {
            case LEARN:
                return new PlanFragment();
            case GROW:
                return new GrowingFragment();
            case ME:
                return new UserFragment();
            default:
                return new WikiFragment();
        }
    }

    /**
     * The chosen tab is drawn in the theme blue, the others in grey.
     */
    private void updateTabs() {
        int selected = Color.parseColor("#FF0282FF");
        int normal = Color.parseColor("#FF999999");
        for (int i = 0; i < mTabs.length; i++) {
            boolean isSelected = i == mCurrent;
            mTabs[i].setSelected(isSelected);
            mTexts[i].setTextColor(isSelected ? selected : normal);
            mIcons[i].setColorFilter(isSelected ? selected : normal);
        }
    }

    /**
     * A logged-in user's push registration id goes to the server, which then pushes to this
     * device.
     */
    private void onUpdatePushId() {
        if (UserUtil.getInstance().getLoginType() != UserUtil.USER) {
            return;
        }
        String pushId = JPushInterface.getRegistrationID(this);
        if (TextUtils.isEmpty(pushId)) {
            return;
        }
        ApiUtil.updatePushId(pushId, new BaseEmptyObserver<String>(this, false));
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_TAB, mCurrent);
    }

    /**
     * Logout and the crash handler post ExitEvent; home closes with them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitEvent(ExitEvent event) {
        finish();
    }
}
