/*
 * Binds CourseProxyActivity's views in the Butter Knife style. Each constructor first runs the
 * parent binding, then looks up the header avatar, the name view and the list by id and assigns
 * them to the activity's fields. unbind clears those fields again.
 */
package com.selronex.emd.user.proxy;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class CourseProxyActivity_ViewBinding extends PaddingToolbarActivity_ViewBinding {
  private CourseProxyActivity target;

  public CourseProxyActivity_ViewBinding(CourseProxyActivity target) {
    // With no root given, the search runs over the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CourseProxyActivity_ViewBinding(CourseProxyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseProxyActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing again. The
    // activity's fields are cleared before the parent binding is released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHead = null;
    target.mTvName = null;
    target.mRcList = null;

    super.unbind();
  }
}
