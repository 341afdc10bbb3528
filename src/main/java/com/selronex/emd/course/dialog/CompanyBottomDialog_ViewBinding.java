/*
 * Connects CompanyBottomDialog's three view fields to views found by id in the inflated root and
 * routes close-icon clicks to onViewClicked. It keeps its own reference to the close view so that
 * unbind can detach the listener after clearing the fields. unbind works once; calling it again
 * throws IllegalStateException.
 */
package com.selronex.emd.course.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class CompanyBottomDialog_ViewBinding implements Unbinder {
  private CompanyBottomDialog target;

  private View mIvCloseView;

  public CompanyBottomDialog_ViewBinding(final CompanyBottomDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with a message naming the field if the id is missing, and each cast fails
    // the same way if the view has another type.
    view = Utils.findRequiredView(source, R.id.rc_list, "field 'mRcList'");
    target.mRcList = Utils.castView(view, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = Utils.castView(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    mIvCloseView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so
    // rapid repeat taps do not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CompanyBottomDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcList = null;
    target.mTvTitle = null;
    target.mIvClose = null;

    mIvCloseView.setOnClickListener(null);
    mIvCloseView = null;
  }
}
