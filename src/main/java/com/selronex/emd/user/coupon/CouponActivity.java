/*
 * Shows the user's coupons in three swipeable tabs, one per status, with a tab strip kept in step
 * with the pager. Each page is built by a CouponHolder that gets the status constant for its
 * position. The same constants also set the page count and the offscreen limit, so TITLE, the
 * constants and the adapter's position mapping must stay in the same order. A button and the
 * options menu lead to other screens built by StartUtil.
 */
package com.selronex.emd.user.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseItemHolder;
import com.selronex.emd.base.PaddingToolbarActivity;
import com.selronex.emd.user.coupon.holder.CouponHolder;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class CouponActivity extends PaddingToolbarActivity {
    /**
     * Carries no extras, because every tab is chosen by status alone.
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, CouponActivity.class);
        return intent;
    }

    /**
     * The status values are 1, 2 and 3, and pages 0, 1 and 2 map to them in that order; EXPIRED
     * also serves as the page count.
     */
    public static final int NORMAL = 1;// 未使用
    public static final int ENABLED = 2;// 已使用
    public static final int EXPIRED = 3;// 已失效

    /**
     * Tab titles by page index: index 0 must label the NORMAL page, 1 the ENABLED page and 2 the
     * EXPIRED page.
     */
    public static final String[] TITLE = new String[]{
            "未使用", "已使用", "已失效"
    };
    @BindView(R.id.mg_indicator)
    MagicIndicator mMgIndicator;
    @BindView(R.id.vp_pager)
    ViewPager mVpPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTvTitle.setText("优惠劵");
        setStatusBarColor(true);
        // The navigator is built from TITLE and the pager, then ViewPagerHelper.bind wires page
        // changes to the indicator.
        mMgIndicator.setNavigator(EmdUtil.getNavigator(this, TITLE, mVpPager));
        CouponPagerAdapter adapter = new CouponPagerAdapter();
        mVpPager.setAdapter(adapter);
        // EXPIRED - 1 is 2, so from any of the three pages the other two stay alive and each
        // holder is created once instead of being rebuilt on every swipe.
        mVpPager.setOffscreenPageLimit(EXPIRED - 1);
        ViewPagerHelper.bind(mMgIndicator, mVpPager);
    }

    @Override
    protected int onPadding() {
        return 2;
    }

    @OnClick(R.id.bt_more)
    public void onViewClicked() {
        startActivity(StartUtil.getReceiveCoupon(this));
    }

    class CouponPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Three pages because EXPIRED is 3; adding a status means changing this, TITLE and
            // instantiateItem together.
            return EXPIRED;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key object, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            BaseItemHolder holder;
            // Position 0 gives NORMAL, 1 gives ENABLED, and any other position, 2 in practice,
            // gives EXPIRED.
            if (position == 0) {
                holder = new CouponHolder(NORMAL);
            } else if (position == 1) {
                holder = new CouponHolder(ENABLED);
            } else {
                holder = new CouponHolder(EXPIRED);
            }
            // The holder gets the container through init before its view is read and attached.
            holder.init(container);
            container.addView(holder.getView());
            return holder.getView();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view that instantiateItem returned as the key; the holder itself is not
            // kept anywhere.
            container.removeView((View) object);
        }
    }

    /**
     * Source-only IntDef that lets lint flag int arguments that are not one of the three status
     * constants; nothing of it remains at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({NORMAL, ENABLED, EXPIRED})
    public @interface CouponStatus {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.coupon, menu);
        // Returning the superclass result lets the base activity's own menu handling decide
        // whether the menu is shown.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item opens the coupon description page.
        startActivity(StartUtil.getWeb(this, "http://app.example/h5-0.2/couponDesc.html"));
        return super.onOptionsItemSelected(item);
    }


}
