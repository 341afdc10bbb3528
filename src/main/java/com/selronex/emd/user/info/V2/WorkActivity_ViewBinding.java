/*
 * Binds the work-experience form's views into a WorkActivity and routes clicks on the start date,
 * end date and nature views to its onViewClicked. The three clickable views are also kept here.
 * unbind uses them to remove the listeners after clearing the activity's fields and before
 * releasing the base binding.
 */
package com.selronex.emd.user.info.V2;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity_ViewBinding;

public class WorkActivity_ViewBinding extends PaddingToolbarActivity_ViewBinding {

  private WorkActivity target;

  private View timeStartClickTarget;
  private View timeEndClickTarget;
  private View natureClickTarget;

  public WorkActivity_ViewBinding(WorkActivity target) {
    // Uses the window's decor view as the root, so every view set as the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public WorkActivity_ViewBinding(final WorkActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type, so the
    // layout must contain all seven views.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_time_start, "field 'mTvTimeStart' and method 'onViewClicked'");
    target.mTvTimeStart = Utils.castView(view, R.id.tv_time_start, "field 'mTvTimeStart'", TextView.class);
    timeStartClickTarget = view;
    // The debouncing listener ignores a click arriving while an earlier one is still pending,
    // which keeps a quick double tap from opening two picker dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_end, "field 'mTvTimeEnd' and method 'onViewClicked'");
    target.mTvTimeEnd = Utils.castView(view, R.id.tv_time_end, "field 'mTvTimeEnd'", TextView.class);
    timeEndClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtPost = Utils.findRequiredViewAsType(source, R.id.et_post, "field 'mEtPost'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_nature, "field 'mTvNature' and method 'onViewClicked'");
    target.mTvNature = Utils.castView(view, R.id.tv_nature, "field 'mTvNature'", TextView.class);
    natureClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvWorkCount = Utils.findRequiredViewAsType(source, R.id.tv_work_count, "field 'mTvWorkCount'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkActivity target = this.target;
    // A null target means the bindings were already released, so a repeated unbind throws rather
    // than acting on cleared fields.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mEtName = null;
    target.mTvTimeStart = null;
    target.mTvTimeEnd = null;
    target.mEtPost = null;
    target.mTvNature = null;
    target.mEtContent = null;
    target.mTvWorkCount = null;

    // The kept references are used because the activity's fields were nulled above; removing the
    // listeners drops their hold on the activity.
    timeStartClickTarget.setOnClickListener(null);
    timeStartClickTarget = null;
    timeEndClickTarget.setOnClickListener(null);
    timeEndClickTarget = null;
    natureClickTarget.setOnClickListener(null);
    natureClickTarget = null;

    super.unbind();
  }
}
