/*
 * Butter Knife binding that fills the activity's indicator and pager fields from a view tree and
 * clears them on unbind, with the parent class handling the toolbar's own fields.
 */
package com.selronex.emd.course.home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CourseListActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private CourseListActivity target;

  public CourseListActivity_ViewBinding(CourseListActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public CourseListActivity_ViewBinding(CourseListActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type.
    target.mMgIndicator = Utils.findRequiredViewAsType(source, R.id.mg_indicator, "field 'mMgIndicator'", MagicIndicator.class);
    target.mVpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mVpPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CourseListActivity target = this.target;
    // A second unbind throws; the target is cleared first, then the fields, then the parent's
    // bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMgIndicator = null;
    target.mVpPager = null;

    super.unbind();
  }
}
