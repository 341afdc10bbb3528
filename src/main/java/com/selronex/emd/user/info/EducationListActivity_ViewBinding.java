/*
 * Binds the RecyclerView with id rc_list into EducationListActivity's mRcList on construction,
 * after the superclass binds the toolbar views. unbind clears it before the superclass unbinds.
 */
package com.selronex.emd.user.info;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity_ViewBinding;

public class EducationListActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    private EducationListActivity target;

    @UiThread
    public EducationListActivity_ViewBinding(EducationListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EducationListActivity_ViewBinding(EducationListActivity target, View source) {
        super(target, source);

        this.target = target;

        // Fails if the layout has no rc_list view or that view is not a RecyclerView.
        target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EducationListActivity target = this.target;

        // A second unbind fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mRcList = null;

        super.unbind();
    }
}
