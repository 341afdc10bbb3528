/*
 * Connects PlanIntroductionHolder's view fields to views looked up by id in a source view. It also
 * wires a debounced click on ll_company to onViewClicked and loads the jump_key string from the
 * source's resources. unbind nulls those view fields and removes the click listener. Because
 * target is cleared on the first call, a second unbind throws IllegalStateException.
 */
package com.selronex.emd.plan.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class PlanIntroductionHolder_ViewBinding implements Unbinder {
    private PlanIntroductionHolder target;

    /**
     * Keeps the ll_company view so that unbind can remove the click listener set on it.
     */
    private View view2131296772;

    public PlanIntroductionHolder_ViewBinding(final PlanIntroductionHolder target, View source) {
        this.target = target;

        View view;
        // Each lookup requires a view with that id and type; the quoted text names the field in
        // the failure message.
        target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
        target.mLlTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'mLlTag'", LinearLayout.class);
        target.mTvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'mTvOne'", TextView.class);
        target.mTvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'mTvTwo'", TextView.class);
        target.mTvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'mTvThree'", TextView.class);
        target.mTvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'mTvFour'", TextView.class);
        target.mTvFive = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'mTvFive'", TextView.class);
        target.mLlTagList = Utils.findRequiredViewAsType(source, R.id.ll_tag_list, "field 'mLlTagList'", LinearLayout.class);
        // ll_company is looked up once and used both for the mLlCompany field and for the click
        // handler, so its message names both.
        view = Utils.findRequiredView(source, R.id.ll_company, "field 'mLlCompany' and method 'onViewClicked'");
        target.mLlCompany = Utils.castView(view, R.id.ll_company, "field 'mLlCompany'", RelativeLayout.class);
        view2131296772 = view;
        // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
        // fast double tap on the company header starts onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mRlCompany = Utils.findRequiredViewAsType(source, R.id.rl_company, "field 'mRlCompany'", RecyclerView.class);
        target.mLlList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'mLlList'", LinearLayout.class);
        target.mLlInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'mLlInfo'", LinearLayout.class);

        Context context = source.getContext();
        // The string comes from the source view's context, so it follows that context's
        // configuration.
        target.mJumpString = context.getResources().getString(R.string.jump_key);
    }

    @Override
    public void unbind() {
        PlanIntroductionHolder target = this.target;
        // target doubles as the bound flag; once it is null, any further unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvInfo = null;
        target.mLlTag = null;
        target.mTvOne = null;
        target.mTvTwo = null;
        target.mTvThree = null;
        target.mTvFour = null;
        target.mTvFive = null;
        target.mLlTagList = null;
        target.mLlCompany = null;
        target.mRlCompany = null;
        target.mLlList = null;
        target.mLlInfo = null;

        // The listener is detached before the reference is dropped, so the view no longer calls
        // back into the holder.
        view2131296772.setOnClickListener(null);
        view2131296772 = null;
    }
}
