/*
 * Binds TeacherLearnerHolder's mRcList and mSwRefresh to R.id.rc_list and R.id.sw_refresh.
 * Construction fails if either view is missing or is not of the expected type. unbind nulls both
 * fields and drops the target, so calling it again throws IllegalStateException.
 */
package com.selronex.emd.teacher.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class TeacherLearnerHolder_ViewBinding implements Unbinder {
  private TeacherLearnerHolder target;

  public TeacherLearnerHolder_ViewBinding(TeacherLearnerHolder target, View source) {
    this.target = target;

    target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
    target.mSwRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'mSwRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TeacherLearnerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcList = null;
    target.mSwRefresh = null;
  }
}
