/*
 * Binds the five TextViews of SchoolActivity on top of the base toolbar binding. There are no
 * click handlers, so unbind only nulls these fields and then hands off to super.unbind. As with
 * the other bindings, a second unbind call throws.
 */
package com.selronex.emd.login;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity_ViewBinding;

public class SchoolActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private SchoolActivity target;

  public SchoolActivity_ViewBinding(SchoolActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SchoolActivity_ViewBinding(SchoolActivity target, View source) {
    // Base toolbar views are bound before this class's own views.
    super(target, source);

    this.target = target;

    target.mTvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'mTvSchool'", TextView.class);
    target.mTvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'mTvDepartment'", TextView.class);
    target.mTvMajor = Utils.findRequiredViewAsType(source, R.id.tv_major, "field 'mTvMajor'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mTvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'mTvClass'", TextView.class);
  }

  @Override
  public void unbind() {
    SchoolActivity target = this.target;
    // Clearing target first is what makes a repeated call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSchool = null;
    target.mTvDepartment = null;
    target.mTvMajor = null;
    target.mTvNumber = null;
    target.mTvClass = null;

    // The parent is unbound last, after this level's fields are cleared.
    super.unbind();
  }
}
