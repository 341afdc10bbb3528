/*
 * Shows a two-tab history screen: a MagicIndicator is linked to a ViewPager whose two pages each
 * come from a new HistoryHolder. After the first layout pass, a one-shot listener pushes the hint
 * text below the toolbar and status bar. Only then does it make the hint and number texts visible,
 * so neither appears at an unadjusted position.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity;
import com.selronex.emd.integral.holder.HistoryHolder;
import com.selronex.emd.utils.EmdUtil;
import com.orhanobut.logger.Logger;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class HistoryActivity extends PaddingToolbarActivity {

    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.ll_head)
    LinearLayout mLlHead;
    @BindView(R.id.mg_indicator)
    MagicIndicator mMgIndicator;
    @BindView(R.id.vp_pager)
    ViewPager mVpPager;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    /**
     * The two tab labels for pager positions 0 and 1; keep the count equal to
     * HistoryAdapter.getCount().
     */
    public static final String[] TITLE = {"积分明细", "兑换记录"};

    public static Intent getIntent(Context context) {
        return new Intent(context, HistoryActivity.class);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        setStatusBarColor(false);
        mMgIndicator.setNavigator(EmdUtil.getNavigator(this, TITLE, mVpPager));
        // A limit of 2 covers both pages, so neither holder is destroyed when the user switches
        // tabs.
        mVpPager.setOffscreenPageLimit(2);
        ViewPagerHelper.bind(mMgIndicator, mVpPager);
        mVpPager.setAdapter(new HistoryAdapter());
    }

    private void initEvent() {
        // The listener runs after layout, when the toolbar height and content offset are real
        // values rather than zero.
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

                // For example, with a content top of 0 and a visible frame top of 60, heightDif is
                // -60. Given a toolbar height of 150 and a top margin of 8, the new top margin
                // becomes 60 + 150 + 8 = 218.
                int heightDif = content.getTop() - statusBarHeight;

                // The cast requires the hint's parent to be a LinearLayout.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTvHint.getLayoutParams();
                // Logs the toolbar height and the top margin before they are combined, which shows
                // the inputs of the offset.
                Logger.e("onGlobalLayout: " + mToolbar.getHeight() + "\t" + params.topMargin);
                params.setMargins(params.leftMargin, Math.abs(heightDif) + mToolbar.getHeight() +
                        params.topMargin, params.rightMargin, params.bottomMargin);
                mTvHint.setLayoutParams(params);

                // Both texts are revealed together, only after the margin is applied.
                mTvHint.setVisibility(View.VISIBLE);
                mTvNumber.setVisibility(View.VISIBLE);
                // Without this removal, each layout pass would add the offset to the already
                // raised margin and keep pushing the hint down.
                mToolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    protected int onPadding() {
        return 4;
    }

    /**
     * Every position builds the same holder type, so the tabs differ only in their indicator
     * label.
     */
    class HistoryAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return 2;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            HistoryHolder holder = new HistoryHolder();
            holder.init(container);
            container.addView(holder.getView());
            return holder.getView();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
