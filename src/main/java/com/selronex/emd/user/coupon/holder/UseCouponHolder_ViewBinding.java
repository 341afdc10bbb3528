/*
 * Attaches UseCouponHolder's RecyclerView field to the rc_list view found in the inflated layout,
 * and sets it to null again on unbind.
 */
package com.selronex.emd.user.coupon.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class UseCouponHolder_ViewBinding implements Unbinder {
  private UseCouponHolder target;

  public UseCouponHolder_ViewBinding(UseCouponHolder target, View source) {
    this.target = target;

    target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UseCouponHolder target = this.target;
    // Unbinding twice throws, because the first call clears the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcList = null;
  }
}
