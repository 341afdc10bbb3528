/*
 * Looks up the dialog's list and title views by id in the inflated layout and assigns them to its
 * fields; unbind sets them back to null. A lookup throws, naming the field, if the view is missing
 * or has another type.
 */
package com.selronex.emd.social.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class CircleBottomDialog_ViewBinding implements Unbinder {
  private CircleBottomDialog target;

  public CircleBottomDialog_ViewBinding(CircleBottomDialog target, View source) {
    this.target = target;

    target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CircleBottomDialog target = this.target;
    // A second unbind throws instead of passing silently, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcList = null;
    target.mTvTitle = null;
  }
}
