/*
 * Binds PlanTextHolder to its inflated layout by finding the title and content text views. unbind
 * clears both fields, and calling it twice throws.
 */
package com.selronex.emd.plan.holder.item;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class PlanTextHolder_ViewBinding implements Unbinder {
  private PlanTextHolder target;

  public PlanTextHolder_ViewBinding(PlanTextHolder target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    PlanTextHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
  }
}
