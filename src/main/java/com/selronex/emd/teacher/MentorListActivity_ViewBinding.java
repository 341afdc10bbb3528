/*
 * Binds MentorListActivity's list, refresh layout and apply image from a view tree and sends taps
 * on the apply image to the activity's no-argument onViewClicked; unbind clears those fields and
 * the listener, and it may run only once.
 */
package com.selronex.emd.teacher;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity_ViewBinding;

public class MentorListActivity_ViewBinding extends PaddingToolbarActivity_ViewBinding {
    private MentorListActivity target;

    /**
     * Kept only so unbind can detach the apply image's listener.
     */
    private View view7f090182;

    public MentorListActivity_ViewBinding(MentorListActivity target) {
        // Searches the whole window from the decor view, so the activity's layout must be set
        // first.
        this(target, target.getWindow().getDecorView());
    }

    public MentorListActivity_ViewBinding(final MentorListActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
        target.mSwRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'mSwRefresh'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_apply, "field 'mIvApply' and method 'onViewClicked'");
        target.mIvApply = Utils.castView(view, R.id.iv_apply, "field 'mIvApply'", ImageView.class);
        view7f090182 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is not passed on because this handler takes no argument.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MentorListActivity target = this.target;
        // A second call fails here because the first call nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRcList = null;
        target.mSwRefresh = null;
        target.mIvApply = null;

        // Removing the listener drops the listener's reference to the activity.
        view7f090182.setOnClickListener(null);
        view7f090182 = null;

        super.unbind();
    }
}
