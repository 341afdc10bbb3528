/*
 * Binds TrackDetailsActivity's rc_list into mRcList, on top of the toolbar bindings set up by the
 * superclass. The one-argument constructor searches the activity's decor view. unbind clears this
 * field before releasing the superclass bindings, and it throws IllegalStateException if it is
 * called a second time.
 */
package com.selronex.emd.user.track;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity_ViewBinding;

public class TrackDetailsActivity_ViewBinding extends ToolbarActivity_ViewBinding {

    private TrackDetailsActivity target;

    public TrackDetailsActivity_ViewBinding(TrackDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TrackDetailsActivity_ViewBinding(TrackDetailsActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TrackDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRcList = null;

        super.unbind();
    }
}
