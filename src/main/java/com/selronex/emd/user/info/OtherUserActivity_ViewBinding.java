/*
 * Binds OtherUserActivity's seven view fields to the views with matching ids and routes clicks on
 * the iv_chain view to onViewClicked. unbind reverses this. The superclass binds the toolbar views
 * before this class and unbinds them after it, and a second unbind throws IllegalStateException.
 */
package com.selronex.emd.user.info;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class OtherUserActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    private OtherUserActivity target;

    /**
     * Kept only so unbind can detach the click listener on the iv_chain view, which has no field
     * in the activity.
     */
    private View view7f09018c;

    @UiThread
    public OtherUserActivity_ViewBinding(OtherUserActivity target) {
        // Searches the whole window decor view for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OtherUserActivity_ViewBinding(final OtherUserActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
        target.mTvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'mTvFans'", TextView.class);
        target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'mTvPosition'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mVpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mVpPager'", ViewPager.class);
        target.mTvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'mTvFocus'", TextView.class);
        target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
        // If this id is missing, binding fails with a message naming onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_chain, "method 'onViewClicked'");
        view7f09018c = view;
        // The listener is debounced, so a tap arriving too soon after another is ignored rather
        // than sending a second chain request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OtherUserActivity target = this.target;

        // target doubles as the bound flag, and null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mIvHead = null;
        target.mTvFans = null;
        target.mTvPosition = null;
        target.mTabLayout = null;
        target.mVpPager = null;
        target.mTvFocus = null;
        target.mTvId = null;

        // The listener reaches the activity through target, so it is removed before the reference
        // is dropped.
        view7f09018c.setOnClickListener(null);
        view7f09018c = null;

        super.unbind();
    }
}
