/*
 * Binds CouponActivity's indicator, its pager and the bt_more click handler to views found under a
 * root view, and undoes all of this in unbind. The binding keeps the target and the clicked view
 * so that unbind can null the activity's fields and detach the listener. A second unbind call
 * throws.
 */
package com.selronex.emd.user.coupon;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CouponActivity_ViewBinding extends PaddingToolbarActivity_ViewBinding {
    private CouponActivity target;

    /**
     * Kept only so that unbind can remove the click listener, which otherwise holds a reference to
     * the activity.
     */
    private View view7f09009b;

    @UiThread
    public CouponActivity_ViewBinding(CouponActivity target) {
        // With no explicit root, the window's decor view is searched, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouponActivity_ViewBinding(final CouponActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Throws if the id is missing from the layout or the view has another type, so the failure
        // shows at bind time rather than on first use.
        target.mMgIndicator = Utils.findRequiredViewAsType(source, R.id.mg_indicator, "field 'mMgIndicator'", MagicIndicator.class);
        target.mVpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mVpPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.bt_more, "method 'onViewClicked'");
        view7f09009b = view;
        // The debouncing listener ignores a click that arrives right after another, so one tap
        // starts the next screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CouponActivity target = this.target;
        // Guards against a second unbind, which would otherwise act on fields that are already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMgIndicator = null;
        target.mVpPager = null;

        view7f09009b.setOnClickListener(null);
        view7f09009b = null;

        // The superclass is unbound last, after this class has cleared its own fields.
        super.unbind();
    }
}
