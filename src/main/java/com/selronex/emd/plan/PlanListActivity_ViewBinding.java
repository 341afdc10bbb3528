/*
 * Binds the list screen's views into PlanListActivity's fields with Butter Knife, and clears them
 * again in unbind. The toolbar views are bound first by the parent binding.
 */
package com.selronex.emd.plan;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity_ViewBinding;

public class PlanListActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private PlanListActivity target;

  public PlanListActivity_ViewBinding(PlanListActivity target) {
    // With no root view given, the window's decor view is used, so every id lookup searches the
    // whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public PlanListActivity_ViewBinding(PlanListActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the layout or the view has a
    // different type, and the quoted field name goes into that error.
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    // mRlHint is bound as a plain View, so no cast is checked for it.
    target.mRlHint = Utils.findRequiredView(source, R.id.rl_hint, "field 'mRlHint'");
    target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
    target.mSwRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'mSwRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PlanListActivity target = this.target;
    // Nulling target straight after this check makes a second unbind throw instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHint = null;
    target.mTvName = null;
    target.mTvNumber = null;
    target.mTvGrade = null;
    target.mRlHint = null;
    target.mRcList = null;
    target.mSwRefresh = null;

    // The parent binding's fields are released only after this class's own fields are cleared.
    super.unbind();
  }
}
