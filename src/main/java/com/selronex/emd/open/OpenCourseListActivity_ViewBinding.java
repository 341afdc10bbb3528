/*
 * Butter Knife binding that fills the list and refresh fields of OpenCourseListActivity from its
 * layout and clears them again. The toolbar fields belong to the parent binding.
 */
package com.selronex.emd.open;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity_ViewBinding;

public class OpenCourseListActivity_ViewBinding extends PaddingToolbarActivity_ViewBinding {
    private OpenCourseListActivity target;

    public OpenCourseListActivity_ViewBinding(OpenCourseListActivity target) {
        // With no source view given, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public OpenCourseListActivity_ViewBinding(OpenCourseListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
        target.mSwRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'mSwRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        OpenCourseListActivity target = this.target;
        // A second unbind call throws, because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRcList = null;
        target.mSwRefresh = null;

        // This class's own fields are cleared before the parent clears its own.
        super.unbind();
    }
}
