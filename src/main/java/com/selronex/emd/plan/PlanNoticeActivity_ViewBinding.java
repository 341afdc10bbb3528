/*
 * Binds PlanNoticeActivity's notice RecyclerView with Butter Knife on top of the toolbar views
 * bound by the parent, and releases it again in unbind.
 */
package com.selronex.emd.plan;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity_ViewBinding;

public class PlanNoticeActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private PlanNoticeActivity target;

  public PlanNoticeActivity_ViewBinding(PlanNoticeActivity target) {
    // Uses the activity's decor view as the search root when no view is given.
    this(target, target.getWindow().getDecorView());
  }

  public PlanNoticeActivity_ViewBinding(PlanNoticeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PlanNoticeActivity target = this.target;
    // The target is cleared first, so calling unbind a second time throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcList = null;

    super.unbind();
  }
}
