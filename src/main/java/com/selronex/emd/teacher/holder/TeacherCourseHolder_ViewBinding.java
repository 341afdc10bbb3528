/*
 * Binds TeacherCourseHolder's mRcList to R.id.rc_list in the source view, and fails at
 * construction if that view is missing or is not a RecyclerView. unbind clears the field and the
 * target, so a second unbind throws IllegalStateException.
 */
package com.selronex.emd.teacher.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class TeacherCourseHolder_ViewBinding implements Unbinder {
  private TeacherCourseHolder target;

  public TeacherCourseHolder_ViewBinding(TeacherCourseHolder target, View source) {
    this.target = target;

    target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TeacherCourseHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcList = null;
  }
}
