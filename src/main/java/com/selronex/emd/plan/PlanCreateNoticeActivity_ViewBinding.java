/*
 * Connects PlanCreateNoticeActivity's three fields and its send button to views found under a root
 * view, and unbind undoes it. The one-argument constructor uses the window's decor view as that
 * root. Binding throws if any required view is missing.
 */
package com.selronex.emd.plan;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity_ViewBinding;

public class PlanCreateNoticeActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private PlanCreateNoticeActivity target;

  private View view7f0900a7;

  public PlanCreateNoticeActivity_ViewBinding(PlanCreateNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlanCreateNoticeActivity_ViewBinding(final PlanCreateNoticeActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup names the field it fills, so a missing or wrongly typed view fails with a
    // message that points to that field.
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    View view;
    // Clicks reach onViewClicked through a debouncing listener, and the view is kept so unbind can
    // detach that listener.
    view = Utils.findRequiredView(source, R.id.bt_send, "method 'onViewClicked'");
    view7f0900a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PlanCreateNoticeActivity target = this.target;
    // A second unbind fails fast because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtTitle = null;
    target.mEtContent = null;
    target.mTvNumber = null;

    view7f0900a7.setOnClickListener(null);
    view7f0900a7 = null;

    super.unbind();
  }
}
