/*
 * Links FollowerFragment's mRcList to the rc_list view on construction. unbind clears both that
 * field and the target reference, so a second unbind throws IllegalStateException.
 */
package com.selronex.emd.user.info.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class FollowerFragment_ViewBinding implements Unbinder {
  private FollowerFragment target;

  public FollowerFragment_ViewBinding(FollowerFragment target, View source) {
    this.target = target;

    target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FollowerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcList = null;
  }
}
