/*
 * Binds PlanGroupActivity's member list and header into its fields and sends clicks from four rows
 * to its onViewClicked(View), which branches on the view id. The parent ToolbarActivity binding
 * runs first. unbind clears this class's fields and listeners before calling the parent's unbind.
 */
package com.selronex.emd.plan;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity_ViewBinding;

public class PlanGroupActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    private PlanGroupActivity target;

    private View llLearnView;
    private View llJobView;
    private View llTeacherView;
    private View llNoticeView;

    /**
     * Uses the window's decor view as the lookup root.
     */
    public PlanGroupActivity_ViewBinding(PlanGroupActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PlanGroupActivity_ViewBinding(final PlanGroupActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
        target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", LinearLayout.class);
        View view;
        // All four rows share one handler; keeping each view in a field is what lets unbind remove
        // its listener.
        view = Utils.findRequiredView(source, R.id.ll_learn, "method 'onViewClicked'");
        llLearnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_job, "method 'onViewClicked'");
        llJobView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_teacher, "method 'onViewClicked'");
        llTeacherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_notice, "method 'onViewClicked'");
        llNoticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Throws IllegalStateException on a second call, since target is nulled before any field is
     * released.
     */
    @Override
    public void unbind() {
        PlanGroupActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRcList = null;
        target.mRlHead = null;

        // Detaching the listeners drops the anonymous classes' hold on target, whose reference
        // they captured at bind time.
        llLearnView.setOnClickListener(null);
        llLearnView = null;
        llJobView.setOnClickListener(null);
        llJobView = null;
        llTeacherView.setOnClickListener(null);
        llTeacherView = null;
        llNoticeView.setOnClickListener(null);
        llNoticeView = null;

        super.unbind();
    }
}
