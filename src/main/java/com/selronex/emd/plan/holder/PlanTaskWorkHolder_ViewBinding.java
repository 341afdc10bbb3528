/*
 * Connects PlanTaskWorkHolder to its inflated layout: the constructor looks up each annotated view
 * by id and assigns it to the holder's field. It routes taps on the answer and teacher buttons to
 * onViewClicked. unbind reverses all of this exactly once, clearing the fields and detaching the
 * listeners.
 */
package com.selronex.emd.plan.holder;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class PlanTaskWorkHolder_ViewBinding implements Unbinder {
  private PlanTaskWorkHolder target;

  /**
   * The two button views are kept here so unbind can remove their click listeners after the
   * holder's own fields are cleared.
   */
  private View btAnswerView;
  private View btTeacherView;

  public PlanTaskWorkHolder_ViewBinding(final PlanTaskWorkHolder target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or the view has the wrong type,
    // so a layout change surfaces at bind time.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mLlFeedback = Utils.findRequiredViewAsType(source, R.id.ll_feedback, "field 'mLlFeedback'", LinearLayout.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'mTvSum'", TextView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.mSvComment = Utils.findRequiredView(source, R.id.sv_comment, "field 'mSvComment'");
    target.mLlTask = Utils.findRequiredViewAsType(source, R.id.ll_task, "field 'mLlTask'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_answer, "field 'mBtAnswer' and method 'onViewClicked'");
    target.mBtAnswer = Utils.castView(view, R.id.bt_answer, "field 'mBtAnswer'", Button.class);
    btAnswerView = view;
    // A debouncing listener ignores repeated taps in quick succession, so a double tap cannot
    // start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_teacher, "field 'mBtTeacher' and method 'onViewClicked'");
    target.mBtTeacher = Utils.castView(view, R.id.bt_teacher, "field 'mBtTeacher'", Button.class);
    btTeacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSdWeb = Utils.findRequiredView(source, R.id.sd_web, "field 'mSdWeb'");
  }

  @Override
  public void unbind() {
    PlanTaskWorkHolder target = this.target;
    // A second unbind call throws instead of silently doing nothing; clearing target first marks
    // this binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    target.mLlFeedback = null;
    target.mTvScore = null;
    target.mTvSum = null;
    target.mTvComment = null;
    target.mSvComment = null;
    target.mLlTask = null;
    target.mBtAnswer = null;
    target.mBtTeacher = null;
    target.mSdWeb = null;

    // Detaching the listeners drops their references to the holder, so the view no longer keeps it
    // alive after unbinding.
    btAnswerView.setOnClickListener(null);
    btAnswerView = null;
    btTeacherView.setOnClickListener(null);
    btTeacherView = null;
  }
}
