/*
 * Looks up CourseVideoActivity's player, divider, spacer, tab layout and pager by id and writes
 * them into its fields, either from a given root view or from the activity's decor view. unbind
 * nulls those fields and can succeed only once per binding.
 */
package com.selronex.emd.course.video;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.selronex.emd.R;
import com.google.android.material.tabs.TabLayout;

public class CourseVideoActivity_ViewBinding implements Unbinder {
  private CourseVideoActivity target;

  @UiThread
  public CourseVideoActivity_ViewBinding(CourseVideoActivity target) {
    // With no root given, the search covers the whole activity window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseVideoActivity_ViewBinding(CourseVideoActivity target, View source) {
    this.target = target;

    target.mVideo = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideo'", AliyunVodPlayerView.class);
    // The divider and spacer are plain View fields, so the untyped lookup is enough; it still
    // throws if the id is missing.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mVpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mVpPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseVideoActivity target = this.target;
    // target is nulled on the first unbind, so a repeated call throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideo = null;
    target.mLine = null;
    target.mView = null;
    target.mTabLayout = null;
    target.mVpPager = null;
  }
}
