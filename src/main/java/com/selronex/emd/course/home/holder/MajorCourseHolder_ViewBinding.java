/*
 * Binds MajorCourseHolder's rc_list and sw_refresh views from the inflated layout into its fields,
 * and clears those fields again on unbind.
 */
package com.selronex.emd.course.home.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class MajorCourseHolder_ViewBinding implements Unbinder {
  private MajorCourseHolder target;

  /**
   * findRequiredViewAsType throws an exception naming the field if either id is missing from
   * source or has another view type.
   */
  public MajorCourseHolder_ViewBinding(MajorCourseHolder target, View source) {
    this.target = target;

    target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
    target.mSwRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'mSwRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MajorCourseHolder target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcList = null;
    target.mSwRefresh = null;
  }
}
