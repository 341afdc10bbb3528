/*
 * Connects CompanyBottomDialog's list and number views to its layout, and unbind clears them
 * again. The constructor fills the target's fields from the root view, and unbind may run only
 * once.
 */
package com.selronex.emd.wiki.company.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class CompanyBottomDialog_ViewBinding implements Unbinder {
  private CompanyBottomDialog target;

  public CompanyBottomDialog_ViewBinding(CompanyBottomDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or has a different view
    // type, so a layout change shows up as soon as the dialog binds.
    target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    CompanyBottomDialog target = this.target;
    // Clearing target on the first call makes a second unbind throw instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcList = null;
    target.mTvNumber = null;
  }
}
