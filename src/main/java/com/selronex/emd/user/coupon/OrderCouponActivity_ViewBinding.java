/*
 * Binds OrderCouponActivity's price text, indicator, pager and bt_buy click handler to views found
 * under a root view, and undoes all of this in unbind. The target and the button are kept so that
 * unbind can null the fields and detach the listener. A second unbind call throws.
 */
package com.selronex.emd.user.coupon;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrderCouponActivity_ViewBinding extends PaddingToolbarActivity_ViewBinding {
    private OrderCouponActivity target;

    /**
     * Kept only so that unbind can clear the buy button's listener, which refers back to the
     * activity.
     */
    private View view7f090089;

    @UiThread
    public OrderCouponActivity_ViewBinding(OrderCouponActivity target) {
        // Searches the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderCouponActivity_ViewBinding(final OrderCouponActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each required lookup fails at bind time if the id is missing or the view has another
        // type.
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mMgIndicator = Utils.findRequiredViewAsType(source, R.id.mg_indicator, "field 'mMgIndicator'", MagicIndicator.class);
        target.mVpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mVpPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.bt_buy, "method 'onViewClicked'");
        view7f090089 = view;
        // Debounced, so a quick double tap on buy calls onViewClicked, and therefore setResult and
        // finish, only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        OrderCouponActivity target = this.target;
        // A second unbind throws instead of acting on fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPrice = null;
        target.mMgIndicator = null;
        target.mVpPager = null;

        // Detaches the listener before dropping the view, so the button no longer refers to the
        // activity.
        view7f090089.setOnClickListener(null);
        view7f090089 = null;

        super.unbind();
    }
}
