/*
 * Binds the eight views of BuyCourseActivity, the course header fields plus the list and refresh
 * layout, on top of the base toolbar bindings, and nulls them again in unbind.
 */
package com.selronex.emd.user.proxy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity_ViewBinding;

public class BuyCourseActivity_ViewBinding extends PaddingToolbarActivity_ViewBinding {
  private BuyCourseActivity target;

  @UiThread
  public BuyCourseActivity_ViewBinding(BuyCourseActivity target) {
    // With no source view, the lookup runs over the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyCourseActivity_ViewBinding(BuyCourseActivity target, View source) {
    // The base bindings come first, so the toolbar fields are set before these.
    super(target, source);

    this.target = target;

    // Each lookup fails if the id is missing from the layout or the view is of another type, so
    // all eight views must exist in activity_buy_course.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'mTvTeacher'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
    target.mTvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'mTvCopy'", TextView.class);
    target.mTvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'mTvCourseName'", TextView.class);
    target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
    target.mSwRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'mSwRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BuyCourseActivity target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so that the views are not held after unbind.
    target.mIvHead = null;
    target.mTvTeacher = null;
    target.mTvPrice = null;
    target.mTvCode = null;
    target.mTvCopy = null;
    target.mTvCourseName = null;
    target.mRcList = null;
    target.mSwRefresh = null;

    // The base class releases its own bindings after this class.
    super.unbind();
  }
}
