/*
 * Connects IntegralActivity's annotated fields and click handler to the views in its layout, and
 * undoes that connection on unbind. The constructor looks up each id under the given root view,
 * assigns typed views to the activity's fields, and gives six clickable views a listener that
 * forwards to onViewClicked. Those six views are also kept in this object's own fields, because
 * three of them have no activity field and unbind needs all six to remove their listeners. The
 * base binding is built first and released last.
 */
package com.selronex.emd.integral;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class IntegralActivity_ViewBinding extends PaddingToolbarActivity_ViewBinding {
  /**
   * Set to null on unbind; a second unbind then finds it null and throws.
   */
  private IntegralActivity target;

  private View viewRlIncome;
  private View viewRlPhone;
  private View viewRlJd;
  private View viewRlMall;
  private View viewIvGone;
  private View viewRlHistory;

  /**
   * Uses the window's decor view as the root, so any view in the activity's content can be found.
   */
  public IntegralActivity_ViewBinding(IntegralActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntegralActivity_ViewBinding(IntegralActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the root's hierarchy or the view is
    // not of the requested class. The error message names the field it was meant for.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'mTvIntegral'", TextView.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mTvSign'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_income, "field 'mRlIncome' and method 'onViewClicked'");
    target.mRlIncome = Utils.castView(view, R.id.rl_income, "field 'mRlIncome'", RelativeLayout.class);
    viewRlIncome = view;
    // Clicks are debounced, so a quick second tap is dropped until the listener re-enables itself.
    // Each click then goes to the shared onViewClicked, which tells the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRcItem = Utils.findRequiredViewAsType(source, R.id.rc_item, "field 'mRcItem'", RecyclerView.class);
    target.mBtExchange = Utils.findRequiredViewAsType(source, R.id.bt_exchange, "field 'mBtExchange'", Button.class);
    target.mRlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'mRlItem'", RelativeLayout.class);
    target.mRcRecommend = Utils.findRequiredViewAsType(source, R.id.rc_recommend, "field 'mRcRecommend'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_phone, "field 'mRlPhone' and method 'onViewClicked'");
    target.mRlPhone = Utils.castView(view, R.id.rl_phone, "field 'mRlPhone'", RelativeLayout.class);
    viewRlPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jd, "field 'mRlJd' and method 'onViewClicked'");
    target.mRlJd = Utils.castView(view, R.id.rl_jd, "field 'mRlJd'", RelativeLayout.class);
    viewRlJd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No activity field receives this view; only viewRlMall keeps it, so that unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_mall, "method 'onViewClicked'");
    viewRlMall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gone, "method 'onViewClicked'");
    viewIvGone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_history, "method 'onViewClicked'");
    viewRlHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntegralActivity target = this.target;
    // Guards against a double unbind, since the lines below would otherwise dereference view
    // fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields removes the activity's references to its views, so they can be released
    // with the layout even if the activity object stays reachable.
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvIntegral = null;
    target.mTvSign = null;
    target.mTvMoney = null;
    target.mRlIncome = null;
    target.mRcItem = null;
    target.mBtExchange = null;
    target.mRlItem = null;
    target.mRcRecommend = null;
    target.mRlPhone = null;
    target.mRlJd = null;

    // Removing the listeners breaks the path from each view back to the target through the
    // anonymous listener instances.
    viewRlIncome.setOnClickListener(null);
    viewRlIncome = null;
    viewRlPhone.setOnClickListener(null);
    viewRlPhone = null;
    viewRlJd.setOnClickListener(null);
    viewRlJd = null;
    viewRlMall.setOnClickListener(null);
    viewRlMall = null;
    viewIvGone.setOnClickListener(null);
    viewIvGone = null;
    viewRlHistory.setOnClickListener(null);
    viewRlHistory = null;

    // The parent binding is released after this class's own, the reverse of construction order.
    super.unbind();
  }
}
