/*
 * Binds PlanWorkActivity's question list, score and topic-count labels and submit button into its
 * package-visible fields, and routes submit clicks to onViewClicked. The constructor throws if any
 * of the four ids is missing from the layout; unbind clears those fields and the listener, and a
 * second unbind throws.
 */
package com.selronex.emd.plan;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity_ViewBinding;

public class PlanWorkActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private PlanWorkActivity target;

  /**
   * Held only so unbind can detach the listener from the submit button.
   */
  private View submitClick;

  @UiThread
  public PlanWorkActivity_ViewBinding(PlanWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlanWorkActivity_ViewBinding(PlanWorkActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'mTvTopic'", TextView.class);
    View view;
    // One lookup serves both the Button field and the click listener, so the cast and the listener
    // share the same view.
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit' and method 'onViewClicked'");
    target.mBtSubmit = Utils.castView(view, R.id.bt_submit, "field 'mBtSubmit'", Button.class);
    submitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because onViewClicked takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PlanWorkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcList = null;
    target.mTvScore = null;
    target.mTvTopic = null;
    target.mBtSubmit = null;

    submitClick.setOnClickListener(null);
    submitClick = null;

    super.unbind();
  }
}
