/*
 * Binds PlanVideoHolder to its layout by finding the video player view by id. unbind clears that
 * field once and throws if called again.
 */
package com.selronex.emd.plan.holder.item;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.selronex.emd.R;

public class PlanVideoHolder_ViewBinding implements Unbinder {
  private PlanVideoHolder target;

  public PlanVideoHolder_ViewBinding(PlanVideoHolder target, View source) {
    this.target = target;

    target.mAliVideo = Utils.findRequiredViewAsType(source, R.id.ali_video, "field 'mAliVideo'", AliyunVodPlayerView.class);
  }

  @Override
  public void unbind() {
    PlanVideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAliVideo = null;
  }
}
