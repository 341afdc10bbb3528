/*
 * Connects the activity's three view fields to the views with ids et_input, tv_search and rc_list,
 * and clears them again on unbind. Each lookup casts to the field's type, and a view that is
 * missing from the layout makes binding fail at once.
 */
package com.selronex.emd.project;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity_ViewBinding;

public class ProjectSearchActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private ProjectSearchActivity target;

  @UiThread
  public ProjectSearchActivity_ViewBinding(ProjectSearchActivity target) {
    // Without an explicit root view, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectSearchActivity_ViewBinding(ProjectSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", ImageView.class);
    target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProjectSearchActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtInput = null;
    target.mTvSearch = null;
    target.mRcList = null;

    // The parent's bindings are released after this class's own fields.
    super.unbind();
  }
}
