/*
 * Binds TeacherPlanHolder's mRcList to the rc_list view in a given root, failing if it is missing
 * or not a RecyclerView, and nulls it on unbind. Calling unbind twice throws, because target is
 * cleared the first time.
 */
package com.selronex.emd.teacher.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class TeacherPlanHolder_ViewBinding implements Unbinder {
  private TeacherPlanHolder target;

  public TeacherPlanHolder_ViewBinding(TeacherPlanHolder target, View source) {
    this.target = target;

    target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TeacherPlanHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcList = null;
  }
}
