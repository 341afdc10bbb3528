/*
 * Fills BoughtActivity's tab layout and pager fields from a view tree and nulls them again on
 * unbind. It passes the same target and source to the toolbar binding, which handles the base
 * class's fields.
 */
package com.selronex.emd.user.buy;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class BoughtActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    private BoughtActivity target;

    public BoughtActivity_ViewBinding(BoughtActivity target) {
        // With no explicit source, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public BoughtActivity_ViewBinding(BoughtActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and
        // names the field in the message.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mVpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mVpPager'", ViewPager.class);
    }

    public void unbind() {
        BoughtActivity target = this.target;
        // A second unbind fails here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mVpPager = null;

        // This class's own fields are nulled before the superclass clears its fields.
        super.unbind();
    }
}
