/*
 * Finds the rc_list view in the fragment's root view and stores it in mRcList. unbind clears that
 * field and drops the target. A second unbind throws IllegalStateException.
 */
package com.selronex.emd.course.content.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class FileListFragment_ViewBinding implements Unbinder {
  private FileListFragment target;

  @UiThread
  public FileListFragment_ViewBinding(FileListFragment target, View source) {
    this.target = target;

    // The view is required: if the layout has no rc_list of type RecyclerView, binding fails here
    // instead of leaving the field null.
    target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FileListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcList = null;
  }
}
