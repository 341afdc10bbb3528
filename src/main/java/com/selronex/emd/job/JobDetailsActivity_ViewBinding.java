/*
 * Binds JobDetailsActivity's annotated fields and click method to views in its inflated layout, on
 * top of the toolbar base binding. The constructor finds each required view by id and casts it to
 * the field's type. bt_send and rl_company get debouncing click listeners that forward to
 * onViewClicked. unbind undoes this: it clears the target, nulls every field and detaches both
 * listeners before calling the superclass, and a second call throws.
 */
package com.selronex.emd.job;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity_ViewBinding;
import com.zhy.view.flowlayout.TagFlowLayout;

public class JobDetailsActivity_ViewBinding extends ToolbarActivity_ViewBinding
{
    private JobDetailsActivity target;

    /**
     * Kept only so unbind can detach the click listeners from these views.
     */
    private View btSendCb6;

    private View rlCompanyCb6;

    public JobDetailsActivity_ViewBinding(JobDetailsActivity target)
    {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public JobDetailsActivity_ViewBinding(final JobDetailsActivity target, View source)
    {
        super(target, source);

        this.target = target;

        View view;
        target.mTvSalary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'mTvSalary'", TextView.class);
        target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        target.mIvCompanyImage = Utils.findRequiredViewAsType(source, R.id.iv_company_image, "field 'mIvCompanyImage'", ImageView.class);
        target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
        target.mTvCompanyInfo = Utils.findRequiredViewAsType(source, R.id.tv_company_info, "field 'mTvCompanyInfo'", TextView.class);
        target.mFlTag = Utils.findRequiredViewAsType(source, R.id.fl_tag, "field 'mFlTag'", TagFlowLayout.class);
        // One lookup serves both the mBtSend field and its click listener, so the same view is
        // cast and wired.
        view = Utils.findRequiredView(source, R.id.bt_send, "field 'mBtSend' and method 'onViewClicked'");
        target.mBtSend = Utils.castView(view, R.id.bt_send, "field 'mBtSend'", Button.class);
        btSendCb6 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        // rl_company has no field, so the view is kept only in rlCompanyCb6 for unbinding.
        view = Utils.findRequiredView(source, R.id.rl_company, "method 'onViewClicked'");
        rlCompanyCb6 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind()
    {
        JobDetailsActivity target = this.target;
        // Nulling target right after this check is what makes a second unbind throw instead of
        // clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvSalary = null;
        target.mTvInfo = null;
        target.mTvName = null;
        target.mTvTime = null;
        target.mTvDesc = null;
        target.mIvCompanyImage = null;
        target.mTvCompanyName = null;
        target.mTvCompanyInfo = null;
        target.mFlTag = null;
        target.mBtSend = null;

        btSendCb6.setOnClickListener(null);
        btSendCb6 = null;
        rlCompanyCb6.setOnClickListener(null);
        rlCompanyCb6 = null;

        super.unbind();
    }
}
