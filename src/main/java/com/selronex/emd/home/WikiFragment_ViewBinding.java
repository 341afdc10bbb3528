/*
 * Binds a WikiFragment's view fields and its string field from the given root. Three views get
 * debounced click listeners that call the fragment's handlers, and the jump string is read from
 * resources at bind time. unbind nulls the view fields and removes the three listeners but leaves
 * mJumpString set, and a second unbind call throws.
 */
package com.selronex.emd.home;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class WikiFragment_ViewBinding implements Unbinder {
  private WikiFragment target;

  private View etKeyView;

  private View ivCouponView;

  private View vCloseView;

  public WikiFragment_ViewBinding(final WikiFragment target, View source) {
    this.target = target;

    View view;
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    // The search box is both a field and a click target; its clicks go to onSearchClicked, not to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.et_key, "field 'mEtKey' and method 'onSearchClicked'");
    target.mEtKey = Utils.castView(view, R.id.et_key, "field 'mEtKey'", EditText.class);
    etKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClicked(p0);
      }
    });
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mBvClose = Utils.findRequiredViewAsType(source, R.id.bv_close, "field 'mBvClose'", ImageView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mRlTool = Utils.findRequiredViewAsType(source, R.id.rl_tool, "field 'mRlTool'", RelativeLayout.class);
    target.mLLRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLLRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_coupon, "field 'mIvCoupon' and method 'onViewClicked'");
    target.mIvCoupon = Utils.castView(view, R.id.iv_coupon, "field 'mIvCoupon'", ImageView.class);
    ivCouponView = view;
    // iv_coupon and v_close share onViewClicked, which switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_close, "field 'mVClose' and method 'onViewClicked'");
    target.mVClose = view;
    vCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSwRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'mSwRefresh'", SwipeRefreshLayout.class);
    // The string is resolved through the root view's context, so it follows that context's
    // configuration, such as its locale.
    Context context = source.getContext();
    target.mJumpString = context.getResources().getString(R.string.jump_key);
  }

  @Override
  public void unbind() {
    WikiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call is caught by the check above.
    this.target = null;

    target.mTvRight = null;
    target.mEtKey = null;
    target.mIvClose = null;
    target.mBvClose = null;
    target.mIvHead = null;
    target.mRlTool = null;
    target.mLLRoot = null;
    target.mIvCoupon = null;
    target.mVClose = null;
    target.mSwRefresh = null;

    // Only views that received listeners are kept in fields here; views with no listener just need
    // the nulling above.
    etKeyView.setOnClickListener(null);
    etKeyView = null;
    ivCouponView.setOnClickListener(null);
    ivCouponView = null;
    vCloseView.setOnClickListener(null);
    vCloseView = null;
  }
}
