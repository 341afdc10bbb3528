/*
 * Binds the views of PlanTaskActivity's layout into the activity's fields after the parent binding
 * has run, and wires the open row's click to the activity's onClick. The constructor looks up each
 * view under the given root and throws at once if a required id is missing, so the layout and
 * these ids must stay in step. unbind reverses this: it clears the fields it set, detaches the
 * click listener, then lets the parent binding release its own views.
 */
package com.selronex.emd.plan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PlanTaskActivity_ViewBinding extends PaddingToolbarActivity_ViewBinding {
  private PlanTaskActivity target;

  /**
   * Kept only so unbind can detach the listener from the same view it was attached to.
   */
  private View rlOpenClick;

  @UiThread
  public PlanTaskActivity_ViewBinding(PlanTaskActivity target) {
    // For an activity the search root is its window's decor view, which contains the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlanTaskActivity_ViewBinding(PlanTaskActivity target, View source) {
    // Parent bindings run first, so the inherited toolbar views are in place before the activity's
    // own fields are assigned.
    super(target, source);

    this.target = target;

    target.mAliVideo = Utils.findRequiredViewAsType(source, R.id.ali_video, "field 'mAliVideo'", AliyunVodPlayerView.class);
    target.mMgIndicator = Utils.findRequiredViewAsType(source, R.id.mg_indicator, "field 'mMgIndicator'", MagicIndicator.class);
    target.mVpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mVpPager'", ViewPager.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mStatus = Utils.findRequiredView(source, R.id.status, "field 'mStatus'");
    View view;
    // The description string is what ButterKnife puts in the exception message when the id is
    // absent; this one view serves as both the field and the click source.
    view = Utils.findRequiredView(source, R.id.rl_open, "field 'mRlOpen' and method 'onClick'");
    target.mRlOpen = Utils.castView(view, R.id.rl_open, "field 'mRlOpen'", RelativeLayout.class);
    rlOpenClick = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mLlOpen = Utils.findRequiredViewAsType(source, R.id.ll_open, "field 'mLlOpen'", LinearLayout.class);
    target.mLlFile = Utils.findRequiredViewAsType(source, R.id.ll_file, "field 'mLlFile'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlanTaskActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAliVideo = null;
    target.mMgIndicator = null;
    target.mVpPager = null;
    target.mTvInfo = null;
    target.mLlRoot = null;
    target.mTvType = null;
    target.mStatus = null;
    target.mRlOpen = null;
    target.mLlOpen = null;
    target.mLlFile = null;

    rlOpenClick.setOnClickListener(null);
    rlOpenClick = null;

    // The parent is called last, so this binding releases its references before the parent
    // releases its own.
    super.unbind();
  }
}
