/*
 * Connects CourseCalendarActivity to its layout and resources. The constructor looks up five
 * required views and reads one color and six drawables from the source view's context. unbind
 * later releases the view fields. The base binding handles the toolbar's own fields before and
 * after this class.
 */
package com.selronex.emd.course.content;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity_ViewBinding;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import de.hdodenhof.circleimageview.CircleImageView;

public class CourseCalendarActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    private CourseCalendarActivity target;

    @UiThread
    public CourseCalendarActivity_ViewBinding(CourseCalendarActivity target) {
        // The window's decor view is used as the root, so lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseCalendarActivity_ViewBinding(CourseCalendarActivity target, View source) {
        // The base class binds its own fields first, and unbind calls it last.
        super(target, source);

        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type, and the
        // quoted text names the field in that error.
        target.mCdView = Utils.findRequiredViewAsType(source, R.id.cd_view, "field 'mCdView'", MaterialCalendarView.class);
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
        target.mTvLearning = Utils.findRequiredViewAsType(source, R.id.tv_learning, "field 'mTvLearning'", TextView.class);
        target.mTvClock = Utils.findRequiredViewAsType(source, R.id.tv_clock, "field 'mTvClock'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);

        Context context = source.getContext();

        // Color and drawables are read once here and kept as plain values, with no tie to a view.
        target.mTitleColor = ContextCompat.getColor(context, R.color.white);

        target.mDrawable = ContextCompat.getDrawable(context, R.drawable.bg_calendar_day);
        target.mNotLearn = ContextCompat.getDrawable(context, R.drawable.bg_calendar_not_learn);
        target.mHasLearn = ContextCompat.getDrawable(context, R.drawable.bg_calendar_has_learn);
        target.mHasClock = ContextCompat.getDrawable(context, R.drawable.bg_calendar_has_clock);
        target.mForLearn = ContextCompat.getDrawable(context, R.drawable.bg_calendar_for_learn);
        target.mUndone = ContextCompat.getDrawable(context, R.drawable.bg_calendar_undone);
    }

    @Override
    public void unbind() {
        CourseCalendarActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Only the view fields are nulled, and the color and drawable fields keep their values.
        target.mCdView = null;
        target.mIvHead = null;
        target.mTvLearning = null;
        target.mTvClock = null;
        target.mTvName = null;

        super.unbind();
    }
}
