/*
 * Binds MyCourseHolder's list view, routes clicks on iv_add and tv_add to its onViewClicked, and
 * undoes all of this on unbind.
 */
package com.selronex.emd.course.home.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class MyCourseHolder_ViewBinding implements Unbinder {
  private MyCourseHolder target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View ivAdd;
  private View tvAdd;

  public MyCourseHolder_ViewBinding(final MyCourseHolder target, View source) {
    this.target = target;

    target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    ivAdd = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has finished handling
    // the current one, so rapid taps on either button are not all delivered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    tvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyCourseHolder target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcList = null;

    ivAdd.setOnClickListener(null);
    ivAdd = null;
    tvAdd.setOnClickListener(null);
    tvAdd = null;
  }
}
