/*
 * Binds the company screen's views from a root view into CompanyActivity's fields and wires its
 * two buttons to the activity's single onViewClicked handler. The constructor looks up each
 * required view by id and type, and keeps the two button views so their listeners can be removed
 * later. unbind may run only once: it nulls every bound field, detaches both click listeners, then
 * calls the superclass unbind last.
 */
package com.selronex.emd.wiki.company;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity_ViewBinding;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CompanyActivity_ViewBinding extends PaddingToolbarActivity_ViewBinding {
  /**
   * Held only until unbind; a null value marks the bindings as already cleared.
   */
  private CompanyActivity target;

  /**
   * Kept apart from target.mBtChat so unbind can still detach the listener after the activity's
   * field has been nulled.
   */
  private View mBtChatView;

  private View mBtAddView;

  public CompanyActivity_ViewBinding(CompanyActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyActivity_ViewBinding(final CompanyActivity target, View source) {
    // The superclass binds its own views first, from the same root.
    super(target, source);

    this.target = target;

    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mCdImg = Utils.findRequiredViewAsType(source, R.id.cd_img, "field 'mCdImg'", CardView.class);
    target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    target.mTvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'mTvJob'", TextView.class);
    target.mTvJobDes = Utils.findRequiredViewAsType(source, R.id.tv_job_des, "field 'mTvJobDes'", TextView.class);
    target.mTvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'mTvChat'", TextView.class);
    // The description string is only used in the error raised when the view is missing or has the
    // wrong type.
    View view = Utils.findRequiredView(source, R.id.bt_chat, "field 'mBtChat' and method 'onViewClicked'");
    target.mBtChat = Utils.castView(view, R.id.bt_chat, "field 'mBtChat'", Button.class);
    mBtChatView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both buttons share this handler, so onViewClicked must tell them apart, for example by
        // v.getId().
        target.onViewClicked(v);
      }
    });
    target.mTvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'mTvOne'", TextView.class);
    target.mTvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'mTvTwo'", TextView.class);
    target.mTvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'mTvThree'", TextView.class);
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    target.mLlVerify = Utils.findRequiredViewAsType(source, R.id.ll_verify, "field 'mLlVerify'", LinearLayout.class);
    target.mCtLayout = Utils.findRequiredViewAsType(source, R.id.ct_layout, "field 'mCtLayout'", CollapsingToolbarLayout.class);
    target.mMgIndicator = Utils.findRequiredViewAsType(source, R.id.mg_indicator, "field 'mMgIndicator'", MagicIndicator.class);
    target.mVpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mVpPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.bt_add, "field 'mBtAdd' and method 'onViewClicked'");
    target.mBtAdd = Utils.castView(view, R.id.bt_add, "field 'mBtAdd'", Button.class);
    mBtAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyActivity target = this.target;
    // A second unbind call throws here instead of touching an activity that has already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImg = null;
    target.mCdImg = null;
    target.mTvCompany = null;
    target.mTvDes = null;
    target.mTvJob = null;
    target.mTvJobDes = null;
    target.mTvChat = null;
    target.mBtChat = null;
    target.mTvOne = null;
    target.mTvTwo = null;
    target.mTvThree = null;
    target.mRlHead = null;
    target.mLlVerify = null;
    target.mCtLayout = null;
    target.mMgIndicator = null;
    target.mVpPager = null;
    target.mBtAdd = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity.
    mBtChatView.setOnClickListener(null);
    mBtChatView = null;
    mBtAddView.setOnClickListener(null);
    mBtAddView = null;

    // Called last, so the superclass clears its own fields after this class's fields.
    super.unbind();
  }
}
