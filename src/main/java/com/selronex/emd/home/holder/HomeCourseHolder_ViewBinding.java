/*
 * Binds HomeCourseHolder's dot row and ViewPager2 from the inflated layout. Both must exist with
 * the requested types or binding throws, and unbind clears them and fails if called again.
 */
package com.selronex.emd.home.holder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class HomeCourseHolder_ViewBinding implements Unbinder {
  private HomeCourseHolder target;

  public HomeCourseHolder_ViewBinding(HomeCourseHolder target, View source) {
    this.target = target;

    target.mLlPoint = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'mLlPoint'", LinearLayout.class);
    target.mVpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mVpPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    HomeCourseHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binding's own reference first is what makes a repeated unbind fail.
    this.target = null;

    target.mLlPoint = null;
    target.mVpPager = null;
  }
}
