/*
 * Binds the views of an EducationActivity screen to its fields and routes clicks on the education,
 * start-time and end-time views to its onViewClicked handler. The two-argument constructor runs
 * the superclass binding first, then looks up each view under the given root. It keeps a reference
 * to each clickable view so unbind can detach its listener. unbind clears the target's fields and
 * listeners before calling the superclass, and a second call throws because the target has already
 * been cleared.
 */
package com.selronex.emd.user.info.V2;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity_ViewBinding;

public class EducationActivity_ViewBinding
    extends PaddingToolbarActivity_ViewBinding
{
  private EducationActivity target;

  private View view7f090128;

  private View view7f0904c6;

  private View view7f0904c4;

  public EducationActivity_ViewBinding(final EducationActivity target)
  {
    // Uses the window's decor view as the search root, so any view inside the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public EducationActivity_ViewBinding(final EducationActivity target, View source)
  {
    super(target, source);
    this.target = target;
    target.mEtSchool = (EditText)Utils.findRequiredViewAsType(source, R.id.et_school, "field 'mEtSchool'", EditText.class);
    View view;
    // The quoted description names the field and handler; it is used in the error raised when the
    // view is absent from the layout.
    view = Utils.findRequiredView(source, R.id.et_education,
        "field 'mEtEducation' and method 'onViewClicked'");
    target.mEtEducation = (TextView)Utils.castView(view, R.id.et_education,
        "field 'mEtEducation'", TextView.class);
    // This reference is kept only so unbind can remove the click listener and drop the view.
    view7f090128 = view;
    // The debouncing listener collapses rapid repeated clicks, so onViewClicked is not run several
    // times for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    target.mEtMajor = (EditText)Utils.findRequiredViewAsType(source, R.id.et_major, "field 'mEtMajor'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_time_start,
        "field 'mTvTimeStart' and method 'onViewClicked'");
    target.mTvTimeStart = (TextView)Utils.castView(view, R.id.tv_time_start,
        "field 'mTvTimeStart'", TextView.class);
    view7f0904c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_end,
        "field 'mTvTimeEnd' and method 'onViewClicked'");
    target.mTvTimeEnd = (TextView)Utils.castView(view, R.id.tv_time_end, "field 'mTvTimeEnd'", TextView.class);
    view7f0904c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    target.mEtExperience = (EditText)Utils.findRequiredViewAsType(source, R.id.et_experience, "field 'mEtExperience'", EditText.class);
    target.mTvIntroductionCount = (TextView)Utils.findRequiredViewAsType(source, R.id.tv_introduction_count, "field 'mTvIntroductionCount'", TextView.class);
  }

  @Override
  public void unbind()
  {
    EducationActivity target = this.target;
    // Clearing target first makes unbind usable once only; the check turns a repeated call into an
    // explicit error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSchool = null;
    target.mEtEducation = null;
    target.mEtMajor = null;
    target.mTvTimeStart = null;
    target.mTvTimeEnd = null;
    target.mEtExperience = null;
    target.mTvIntroductionCount = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity through target.
    view7f090128.setOnClickListener(null);
    view7f090128 = null;
    view7f0904c6.setOnClickListener(null);
    view7f0904c6 = null;
    view7f0904c4.setOnClickListener(null);
    view7f0904c4 = null;

    super.unbind();
  }
}
