/*
 * Connects PlanReferralHolder's dot row and pager fields to views found by id in the given source
 * view, failing if either id is missing or has the wrong type, and clears them again on unbind.
 */
package com.selronex.emd.home.holder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class PlanReferralHolder_ViewBinding implements Unbinder {
  private PlanReferralHolder target;

  public PlanReferralHolder_ViewBinding(PlanReferralHolder target, View source) {
    this.target = target;

    target.mLlPoint = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'mLlPoint'", LinearLayout.class);
    target.mVpPlan = Utils.findRequiredViewAsType(source, R.id.vp_plan, "field 'mVpPlan'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    PlanReferralHolder target = this.target;
    // A second unbind call throws, since target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlPoint = null;
    target.mVpPlan = null;
  }
}
