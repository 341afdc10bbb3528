/*
 * Connects PlanChatActivity's fields and click handling to views found under a source view, and
 * disconnects them in unbind. Required lookups fail if a view is absent. Six views route their
 * clicks to onViewClicked, and the two strings are read from resources. unbind clears the fields
 * and removes each listener, and a second call throws.
 */
package com.selronex.emd.plan;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity_ViewBinding;

public class PlanChatActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private PlanChatActivity target;

  /**
   * Each clickable view is kept in a field so unbind can remove its listener.
   */
  private View view7f0800a8;

  private View view7f0800a7;

  private View view7f0800e2;

  private View view7f0800b9;

  private View view7f080082;

  private View view7f0800c6;

  /**
   * With no source given, the activity window's decor view is searched.
   */
  public PlanChatActivity_ViewBinding(PlanChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlanChatActivity_ViewBinding(final PlanChatActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mEtSend = Utils.findRequiredViewAsType(source, R.id.et_send, "field 'mEtSend'", EditText.class);
    target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
    target.mPoint = Utils.findRequiredView(source, R.id.point, "field 'mPoint'");
    view = Utils.findRequiredView(source, R.id.iv_banner, "field 'mIvBanner' and method 'onViewClicked'");
    target.mIvBanner = Utils.castView(view, R.id.iv_banner, "field 'mIvBanner'", ImageView.class);
    view7f0800a8 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // iv_image is both stored in mBtImage and wired to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'mBtImage' and method 'onViewClicked'");
    target.mBtImage = Utils.castView(view, R.id.iv_image, "field 'mBtImage'", ImageView.class);
    view7f0800a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mSwRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'mSwRefresh'", SwipeRefreshLayout.class);
    // The four row entries get click handlers only and are not stored in activity fields.
    view = Utils.findRequiredView(source, R.id.ll_learn, "method 'onViewClicked'");
    view7f080082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_job, "method 'onViewClicked'");
    view7f0800b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_teacher, "method 'onViewClicked'");
    view7f0800e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notice, "method 'onViewClicked'");
    view7f0800c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });

    // Strings come from the source view's context, matching the @BindString fields.
    Resources res = source.getContext().getResources();
    target.mJumpString = res.getString(R.string.jump_key);
    target.mCamera = res.getString(R.string.please_allow_to_use_camera);
  }

  @Override
  public void unbind() {
    PlanChatActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSend = null;
    target.mRcList = null;
    target.mPoint = null;
    target.mIvBanner = null;
    target.mBtImage = null;
    target.mSwRefresh = null;

    // Listeners are removed so the detached views no longer refer to the activity.
    view7f0800a8.setOnClickListener(null);
    view7f0800a8 = null;
    view7f0800a7.setOnClickListener(null);
    view7f0800a7 = null;
    view7f080082.setOnClickListener(null);
    view7f080082 = null;
    view7f0800b9.setOnClickListener(null);
    view7f0800b9 = null;
    view7f0800e2.setOnClickListener(null);
    view7f0800e2 = null;
    view7f0800c6.setOnClickListener(null);
    view7f0800c6 = null;

    // The superclass is unbound last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
