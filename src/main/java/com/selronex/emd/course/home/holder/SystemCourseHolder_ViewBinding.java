/*
 * Looks up SystemCourseHolder's two grids and its refresh layout by id under a given root view and
 * writes them into the holder's fields; unbind nulls those fields again.
 */
package com.selronex.emd.course.home.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class SystemCourseHolder_ViewBinding implements Unbinder {
  private SystemCourseHolder target;

  public SystemCourseHolder_ViewBinding(SystemCourseHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.mRcCurrent = Utils.findRequiredViewAsType(source, R.id.rc_current, "field 'mRcCurrent'", RecyclerView.class);
    target.mRcHistory = Utils.findRequiredViewAsType(source, R.id.rc_history, "field 'mRcHistory'", RecyclerView.class);
    target.mSwRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'mSwRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SystemCourseHolder target = this.target;
    // target is cleared on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcCurrent = null;
    target.mRcHistory = null;
    target.mSwRefresh = null;
  }
}
