/*
 * Shows a two-tab screen inside a toolbar activity. The tab indicator and the ViewPager are
 * linked, and both pages are filled by ConvertHolder instances. After the first layout pass, a
 * one-shot listener pushes the header below the toolbar and status bar, and only then makes the
 * header visible. initView must run before initEvent so the pager and indicator exist before
 * layout settles.
 */
package com.selronex.emd.integral;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity;
import com.selronex.emd.integral.holder.ConvertHolder;
import com.selronex.emd.utils.EmdUtil;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class ConvertActivity extends PaddingToolbarActivity {

    @BindView(R.id.tv_one)
    TextView mTvOne;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.bt_convert)
    Button mBtConvert;
    @BindView(R.id.tv_remaining)
    TextView mTvRemaining;
    @BindView(R.id.tv_history)
    TextView mTvHistory;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    @BindView(R.id.ct_layout)
    CollapsingToolbarLayout mCtLayout;
    @BindView(R.id.mg_indicator)
    MagicIndicator mMgIndicator;
    @BindView(R.id.vp_pager)
    ViewPager mVpPager;

    /**
     * Tab labels for the indicator; the order matches the pager positions 0 and 1, and the length
     * must stay equal to ConvertAdapter.getCount().
     */
    public static final String[] TITLE = {"分红纪录", "提现记录"};

    /**
     * Builds an explicit intent with no extras, so the screen needs no input from its caller.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, ConvertActivity.class);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The base init runs first, so the toolbar and the bound views are ready before any of the
        // steps below use them.
        super.init(savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    private void initView() {

        setStatusBarColor(false);
        mMgIndicator.setNavigator(EmdUtil.getNavigator(this, TITLE, mVpPager));
        // With only two pages, a limit of 2 keeps both pages alive, so swiping between them never
        // destroys and rebuilds a holder.
        mVpPager.setOffscreenPageLimit(2);
        // Binding links indicator and pager in both directions: selecting a tab scrolls the pager,
        // and swiping moves the tab highlight.
        ViewPagerHelper.bind(mMgIndicator, mVpPager);
        mVpPager.setAdapter(new ConvertAdapter());
        mTvTitle.setText("累计收益");
    }

    private void initEvent() {
        // Real heights are only known after layout, so the header offset is computed in a global
        // layout callback instead of in initView.
        mToolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                Window window = getWindow();
                View decorView = window.getDecorView();
                //获取屏幕可见高度的区域
                decorView.getWindowVisibleDisplayFrame(r);
                //获取屏幕顶部
                int statusBarHeight = r.top;
                //获取setContentView的区域
                View content = window.findViewById(android.R.id.content);

                // For example, if the content view top is 0 and the visible frame top is 72,
                // heightDif is -72 and Math.abs gives 72. With a toolbar of 168 and an existing
                // top margin of 10, the new top margin becomes 250.
                int heightDif = content.getTop() - statusBarHeight;

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRlHead.getLayoutParams();
                params.setMargins(params.leftMargin, Math.abs(heightDif) + mToolbar.getHeight() + params.topMargin, params.rightMargin, params.bottomMargin);
                // The header becomes visible only after its margin is set, so it never shows at
                // the wrong position under the toolbar.
                mRlHead.setVisibility(View.VISIBLE);
                // The new top margin adds to the old one, so this removal is what stops the offset
                // from growing again on every later layout pass.
                mToolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void initData() {

    }

    @Override
    protected int backIcon() {
        return 1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_convert;
    }

    @Override
    protected int onPadding() {
        return 4;
    }

    /**
     * Each position gets a new ConvertHolder whatever the position is, so both tabs show the same
     * kind of page.
     */
    class ConvertAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return 2;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ConvertHolder holder = new ConvertHolder();
            holder.init(container);
            container.addView(holder.getView());
            // The holder's root view is returned as the page key; destroyItem and isViewFromObject
            // both rely on this key being that same View.
            return holder.getView();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Identity comparison works because instantiateItem returns the exact view it added to
            // the container.
            return view == object;
        }

    }
}
