/*
 * Wires a CourseDetailsActivity to its layout with ButterKnife helpers. The constructor looks up
 * each required view under the given root and stores it in the activity's fields. It gives several
 * views a debounced click listener that forwards to the activity's single onViewClicked handler,
 * then loads a colour and two strings from resources. Views that only carry a click handler are
 * kept in private fields here so unbind can detach their listeners. unbind runs once, leaving the
 * activity's view fields null; a second call throws.
 */
package com.selronex.emd.course.content;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity_ViewBinding;

/**
 * 课程详情
 */
public class CourseDetailsActivity_ViewBinding extends PaddingToolbarActivity_ViewBinding {
  /**
   * Activity being bound. unbind sets this to null and uses that null as the sign that the
   * bindings were already released.
   */
  private CourseDetailsActivity target;

  /**
   * Views holding click listeners, kept so unbind can remove each listener; tv_lean, tv_buy,
   * cd_chain and cd_class are stored only here, not on the activity.
   */
  private View cdCalenderView;
  private View ivImgView;
  private View ivCollectView;
  private View ivShareView;
  private View rlCompanyView;
  private View tvLeanView;
  private View tvBuyView;
  private View cdChainView;
  private View cdClassView;

  /**
   * Binds against the activity's window decor view, so lookups search the whole window, toolbar
   * included.
   */
  public CourseDetailsActivity_ViewBinding(CourseDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseDetailsActivity_ViewBinding(final CourseDetailsActivity target, View source) {
    // The base binding runs first, so the toolbar fields it owns are set before any lookup in this
    // class.
    super(target, source);
    this.target = target;

    // Each findRequired call throws if the id is missing under source or the view has the wrong
    // type; the quoted text names the field or method in that error.
    target.mRcMentor = Utils.findRequiredViewAsType(source, R.id.rc_mentor, "field 'mRcMentor'", RecyclerView.class);
    target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.cd_calender, "field 'mCdCalender' and method 'onViewClicked'");
    target.mCdCalender = view;
    cdCalenderView = view;
    // Every listener routes to the same onViewClicked, so the activity must tell clicks apart by
    // the view it receives; the debouncing listener drops a click that arrives before the previous
    // one has been released on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    // cd_view is stored as mShadow, an uncast View.
    target.mShadow = Utils.findRequiredView(source, R.id.cd_view, "field 'mShadow'");
    // Found once as a plain View for the listener, then cast to ImageView for the field; the same
    // view object serves both.
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'mIvImg' and method 'onViewClicked'");
    target.mIvImg = Utils.castView(view, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    ivImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlHead = Utils.findRequiredView(source, R.id.rl_head, "field 'mRlHead'");
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.mScImg = Utils.findRequiredView(source, R.id.sc_img, "field 'mScImg'");
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect' and method 'onViewClicked'");
    target.mIvCollect = Utils.castView(view, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
    ivCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onViewClicked'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    target.mTvLearning = Utils.findRequiredViewAsType(source, R.id.tv_learning, "field 'mTvLearning'", TextView.class);
    target.mTvCourseTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'mTvCourseTitle'", TextView.class);
    target.mTvTitleBottom = Utils.findRequiredViewAsType(source, R.id.tv_title_bottom, "field 'mTvTitleBottom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_company, "field 'mRlCompany' and method 'onViewClicked'");
    target.mRlCompany = Utils.castView(view, R.id.rl_company, "field 'mRlCompany'", RelativeLayout.class);
    rlCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_lean has a click handler but no activity field; only the private reference keeps it
    // reachable for unbind.
    view = Utils.findRequiredView(source, R.id.tv_lean, "method 'onViewClicked'");
    tvLeanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onViewClicked'");
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cd_chain, "method 'onViewClicked'");
    cdChainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cd_class, "method 'onViewClicked'");
    cdClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // Resource values are resolved once, at bind time, from the source view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTitleColor = ContextCompat.getColor(context, R.color.white);
    target.mJumpString = res.getString(R.string.jump_key);
    target.mLearn = res.getString(R.string.learn);
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so the null check also rejects a second
    // unbind.
    CourseDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcMentor = null;
    target.mRcList = null;
    target.mCdCalender = null;
    target.mLlBottom = null;
    target.mShadow = null;
    target.mIvImg = null;
    target.mRlHead = null;
    target.mIvBg = null;
    target.mScImg = null;
    target.mIvCollect = null;
    target.mIvShare = null;
    target.mTvDes = null;
    target.mTvLearning = null;
    target.mTvCourseTitle = null;
    target.mTvTitleBottom = null;
    target.mRlCompany = null;

    // Removing the listeners drops each view's reference to an anonymous listener that holds the
    // activity.
    cdCalenderView.setOnClickListener(null);
    cdCalenderView = null;
    ivImgView.setOnClickListener(null);
    ivImgView = null;
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    rlCompanyView.setOnClickListener(null);
    rlCompanyView = null;
    tvLeanView.setOnClickListener(null);
    tvLeanView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    cdChainView.setOnClickListener(null);
    cdChainView = null;
    cdClassView.setOnClickListener(null);
    cdClassView = null;

    // The parent binding is released last, the reverse of construction order.
    super.unbind();
  }
}
