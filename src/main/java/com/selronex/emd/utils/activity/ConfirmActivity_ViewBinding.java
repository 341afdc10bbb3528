/*
 * Binds ConfirmActivity's views and clicks through ButterKnife. The constructor looks up each
 * required view, assigns it to the activity's field, and routes clicks on four views to
 * onViewClicked. unbind reverses all of this. Binding must happen after the layout is set, because
 * a lookup fails when a view is absent. After unbind the activity's view fields are null.
 */
package com.selronex.emd.utils.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity_ViewBinding;

public class ConfirmActivity_ViewBinding extends PaddingToolbarActivity_ViewBinding {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  private ConfirmActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View rlStudentView;
  private View rlCouponView;
  private View rlCodeView;
  private View btBuyView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public ConfirmActivity_ViewBinding(ConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmActivity_ViewBinding(final ConfirmActivity target, View source) {
    // Base-class bindings run before this class's lookups.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the string names the
    // field in that error message.
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mIvStudent = Utils.findRequiredViewAsType(source, R.id.iv_student, "field 'mIvStudent'", ImageView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'mEtNumber'", EditText.class);
    target.mRlStudentInput = Utils.findRequiredViewAsType(source, R.id.rl_student_input, "field 'mRlStudentInput'", RelativeLayout.class);
    target.mIvCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'mIvCode'", ImageView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mEtInvite = Utils.findRequiredViewAsType(source, R.id.et_invite, "field 'mEtInvite'", EditText.class);
    target.mLlCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'mLlCode'", LinearLayout.class);
    target.mLlInvite = Utils.findRequiredViewAsType(source, R.id.ll_invite, "field 'mLlInvite'", LinearLayout.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'mTvCoupon'", TextView.class);
    target.mTvCouponInfo = Utils.findRequiredViewAsType(source, R.id.tv_coupon_info, "field 'mTvCouponInfo'", TextView.class);
    View view;
    // rl_student and rl_coupon each get both a field and a click listener.
    view = Utils.findRequiredView(source, R.id.rl_student, "field 'mRlStudent' and method 'onViewClicked'");
    target.mRlStudent = Utils.castView(view, R.id.rl_student, "field 'mRlStudent'", RelativeLayout.class);
    rlStudentView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // does not toggle twice or start two payments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_coupon, "field 'mRlCoupon' and method 'onViewClicked'");
    target.mRlCoupon = Utils.castView(view, R.id.rl_coupon, "field 'mRlCoupon'", RelativeLayout.class);
    rlCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_code and bt_buy get only a listener and no field.
    view = Utils.findRequiredView(source, R.id.rl_code, "method 'onViewClicked'");
    rlCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_buy, "method 'onViewClicked'");
    btBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmActivity target = this.target;
    // A second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImg = null;
    target.mIvStudent = null;
    target.mEtName = null;
    target.mEtNumber = null;
    target.mRlStudentInput = null;
    target.mIvCode = null;
    target.mEtCode = null;
    target.mEtInvite = null;
    target.mLlCode = null;
    target.mLlInvite = null;
    target.mTvMoney = null;
    target.mTvPrice = null;
    target.mTvName = null;
    target.mTvCoupon = null;
    target.mTvCouponInfo = null;
    target.mRlStudent = null;
    target.mRlCoupon = null;

    // Removing the listeners stops these views from keeping a reference to the activity.
    rlStudentView.setOnClickListener(null);
    rlStudentView = null;
    rlCouponView.setOnClickListener(null);
    rlCouponView = null;
    rlCodeView.setOnClickListener(null);
    rlCodeView = null;
    btBuyView.setOnClickListener(null);
    btBuyView = null;

    // Base-class bindings are cleared last, in reverse of the constructor's order.
    super.unbind();
  }
}
