/*
 * Copies the views of a plan-details screen into PlanDetailsActivity's fields, routes three clicks
 * to its onViewClicked overloads, and reverses both in unbind. The constructor runs after the
 * parent binding has bound its own views. Each clickable view is kept in a field only so unbind
 * can detach its listener. Utils.findRequiredView and findRequiredViewAsType fail at bind time
 * when an id is missing from source, so the layout must contain every id used here.
 */
package com.selronex.emd.plan;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PlanDetailsActivity_ViewBinding extends PaddingToolbarActivity_ViewBinding {
    private PlanDetailsActivity target;

    private View btJoinView;
    private View ivCouponView;
    private View vCloseView;

    /**
     * Binds against the window's decor view, so the activity's content must already be set.
     */
    public PlanDetailsActivity_ViewBinding(PlanDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PlanDetailsActivity_ViewBinding(final PlanDetailsActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mTvPlanTitle = Utils.findRequiredViewAsType(source, R.id.tv_plan_title, "field 'mTvPlanTitle'", TextView.class);
        target.mTvPlanInfo = Utils.findRequiredViewAsType(source, R.id.tv_plan_info, "field 'mTvPlanInfo'", TextView.class);
        target.mMgIndicator = Utils.findRequiredViewAsType(source, R.id.mg_indicator, "field 'mMgIndicator'", MagicIndicator.class);
        target.mVpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mVpPager'", ViewPager.class);
        View view;
        // bt_join calls the no-argument onViewClicked, while iv_coupon and v_close call the
        // overload that takes the clicked view.
        view = Utils.findRequiredView(source, R.id.bt_join, "field 'mBtJoin' and method 'onViewClicked'");
        target.mBtJoin = Utils.castView(view, R.id.bt_join, "field 'mBtJoin'", Button.class);
        btJoinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_coupon, "field 'mIvCoupon' and method 'onViewClicked'");
        target.mIvCoupon = Utils.castView(view, R.id.iv_coupon, "field 'mIvCoupon'", ImageView.class);
        ivCouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // v_close only feeds a click handler; no field of the activity receives it.
        view = Utils.findRequiredView(source, R.id.v_close, "method 'onViewClicked'");
        vCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PlanDetailsActivity target = this.target;
        // A second unbind fails here, because target is cleared just below, before anything else
        // is released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPlanTitle = null;
        target.mTvPlanInfo = null;
        target.mMgIndicator = null;
        target.mVpPager = null;
        target.mBtJoin = null;
        target.mIvClose = null;
        target.mIvCoupon = null;

        btJoinView.setOnClickListener(null);
        btJoinView = null;
        ivCouponView.setOnClickListener(null);
        ivCouponView = null;
        vCloseView.setOnClickListener(null);
        vCloseView = null;

        super.unbind();
    }
}
