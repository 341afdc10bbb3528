/*
 * Binds PayActivity's five view fields and routes clicks on the two payment rows and the pay
 * button to onViewClicked, throwing an exception naming the field or method when a required view
 * is missing. DebouncingOnClickListener drops further clicks until the main thread has run a
 * posted reset, so a fast double tap reaches onViewClicked once. The three clickable views are
 * kept so unbind can detach their listeners.
 */
package com.selronex.emd.utils.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity_ViewBinding;

public class PayActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private PayActivity target;

  private View rlAliView;

  private View rlWxView;

  private View btPayView;

  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'mIvWx'", ImageView.class);
    target.mIvAli = Utils.findRequiredViewAsType(source, R.id.iv_ali, "field 'mIvAli'", ImageView.class);
    // rl_ali is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.rl_ali, "field 'mRlAli' and method 'onViewClicked'");
    target.mRlAli = Utils.castView(view, R.id.rl_ali, "field 'mRlAli'", RelativeLayout.class);
    rlAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_wx and bt_pay are click targets only and get no field.
    view = Utils.findRequiredView(source, R.id.rl_wx, "method 'onViewClicked'");
    rlWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_pay, "method 'onViewClicked'");
    btPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // Nulling the target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMoney = null;
    target.mTvName = null;
    target.mIvWx = null;
    target.mIvAli = null;
    target.mRlAli = null;

    // Detaching the listeners stops the views from calling into the unbound activity.
    rlAliView.setOnClickListener(null);
    rlAliView = null;
    rlWxView.setOnClickListener(null);
    rlWxView = null;
    btPayView.setOnClickListener(null);
    btPayView = null;

    super.unbind();
  }
}
