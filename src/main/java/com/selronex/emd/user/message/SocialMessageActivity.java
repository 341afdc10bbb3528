/*
 * Hosts three tabbed pages under a toolbar: a ViewPager supplies NoticeFragment,
 * UserDynamicFragment and MessageFragment in that order, and a MagicIndicator built from TITLE
 * shows and switches the tabs. The toolbar's back arrow is routed through BackClick, whose onClick
 * hands a closure to the AspectDoubleClick aspect. Only if that aspect runs the closure does
 * BackClickClosure call onBack on the activity. The tab count appears in three places (TITLE,
 * getCount and getItem), and all three must agree.
 */
package com.selronex.emd.user.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseActivity;
import com.selronex.emd.utils.EmdUtil;
import com.liys.doubleclicklibrary.aspect.AspectDoubleClick;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * 我的消息
 */

public class SocialMessageActivity extends BaseActivity {

    @BindView(R.id.vp_pager)
    ViewPager mVpPager;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.mg_indicator)
    MagicIndicator mMgIndicator;

    /**
     * Entry i labels page i of MessageAdapter, so this order must match getItem.
     */
    private String[] TITLE = {"我的通知", "我的动态", "我的回复"};

    public static Intent getIntent(Context context) {
        return new Intent(context, SocialMessageActivity.class);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
    }

    private void initView() {
        setStatusBarColor(true);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.mipmap.black_back);
        // Back navigation goes through BackClick, whose click passes through
        // AspectDoubleClick before onBack runs.
        mToolbar.setNavigationOnClickListener(new BackClick(this));
        mVpPager.setAdapter(new MessageAdapter(getSupportFragmentManager()));
        // With three pages, a limit of 2 keeps every page that has been created attached, so
        // swiping never rebuilds one.
        mVpPager.setOffscreenPageLimit(2);
        mMgIndicator.setNavigator(EmdUtil.getNavigator(this, TITLE, mVpPager));
        // Links page scrolling to the indicator so the tabs follow swipes as well as taps.
        ViewPagerHelper.bind(mMgIndicator, mVpPager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    class MessageAdapter extends FragmentPagerAdapter {

        public MessageAdapter(FragmentManager fm) {
            // Only the visible page is moved to the resumed state; the others stay created but not
            // resumed.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it has no fragment for the position yet.
            // Any position past 1 yields a MessageFragment, which, with a count of 3, means just
            // position 2.
            return position == 0 ? new NoticeFragment() : position == 1 ? new UserDynamicFragment() : new MessageFragment();
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    static class BackClick implements View.OnClickListener {
        final SocialMessageActivity activity;

        BackClick(SocialMessageActivity activity) {
            this.activity = activity;
        }

        /**
         * The body the aspect may run; it reaches the activity through the listener's field.
         */
        static final void onClick_aroundBody0(BackClick listener, View v, JoinPoint joinPoint) {
            listener.activity.onBack();
        }

        @Override
        public void onClick(View view) {
            try {
                JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
                AspectDoubleClick click = AspectDoubleClick.aspectOf();
                Object[] args = {this, view, point};
                // The aspect receives the closure and decides whether to run it; if it does not,
                // onBack is not called for this click.
                click.onClickListener(new BackClickClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                // rethrow$ always throws, so the outer throw is never reached and the original
                // throwable propagates unchanged.
                throw rethrow$(thrown);
            }
        }

        // Rethrows any checked throwable from the advice without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }

        private static JoinPoint.StaticPart ajc$tjp_0;

        static {
            // Runs when BackClick is first initialized, so ajc$tjp_0 is set before any onClick can
            // build a join point from it.
            ajc$preClinit();
        }

        private static void ajc$preClinit() {
            Factory factory = new Factory("SocialMessageActivity.java", BackClick.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.selronex.emd.user.message.SocialMessageActivity$BackClick", "android.view.View", "v", "", "void"), 56);
        }
    }

    public static class BackClickClosure extends AroundClosure {
        public BackClickClosure(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            // The args parameter is not used; state holds the array given to the constructor.
            Object[] state = this.state;
            // The state order (listener, view, join point) must match the array built in
            // BackClick.onClick.
            BackClick.onClick_aroundBody0((BackClick) state[0], (View) state[1], (JoinPoint) state[2]);
            // onClick returns void, so there is no value to pass back.
            return null;
        }
    }
}
