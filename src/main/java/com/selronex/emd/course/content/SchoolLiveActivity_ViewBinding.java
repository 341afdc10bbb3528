/*
 * Binds the lesson RecyclerView of SchoolLiveActivity on top of the base toolbar binding. With no
 * click listeners, unbind only clears mRcList and the target before releasing the base binding,
 * and it throws if called twice.
 */
package com.selronex.emd.course.content;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity_ViewBinding;

public class SchoolLiveActivity_ViewBinding extends PaddingToolbarActivity_ViewBinding {
  private SchoolLiveActivity target;

  public SchoolLiveActivity_ViewBinding(SchoolLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SchoolLiveActivity_ViewBinding(SchoolLiveActivity target, View source) {
    super(target, source);
    this.target = target;

    // Throws at bind time if rc_list is missing or is not a RecyclerView.
    target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SchoolLiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcList = null;

    super.unbind();
  }
}
