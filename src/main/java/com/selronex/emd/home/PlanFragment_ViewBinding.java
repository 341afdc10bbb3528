/*
 * Connects PlanFragment's fields, click handler and string resource to the inflated layout. The
 * constructor looks up each required id, checks its type, and assigns it to the fragment field. It
 * wires rl_add and iv_img to onViewClicked and reads mJumpString from resources. unbind reverses
 * this: it clears the fields and detaches both listeners.
 */
package com.selronex.emd.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.github.lzyzsd.circleprogress.CircleProgress;
import com.github.lzyzsd.circleprogress.DonutProgress;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PlanFragment_ViewBinding
        implements Unbinder {
    private PlanFragment target;

    private View rlAddClick;
    private View ivImgClick;

    /**
     * Every lookup is required: a missing id or a wrong view type fails here, and the quoted
     * description names the field or method in the error.
     */
    public PlanFragment_ViewBinding(final PlanFragment target, View source) {
        this.target = target;

        target.mRlTool = Utils.findRequiredViewAsType(source, R.id.rl_tool,
                "field 'mRlTool'", RelativeLayout.class);

        target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root,
                "field 'mLlRoot'", LinearLayout.class);

        target.mDpProgress = Utils.findRequiredViewAsType(source, R.id.dp_progress,
                "field 'mDpProgress'", DonutProgress.class);

        target.mCpProgress = Utils.findRequiredViewAsType(source, R.id.cp_progress,
                "field 'mCpProgress'", CircleProgress.class);

        target.mTvDayUnit = Utils.findRequiredViewAsType(source, R.id.tv_day_unit,
                "field 'mTvDayUnit'", TextView.class);

        target.mTvCountTime = Utils.findRequiredViewAsType(source, R.id.tv_count_time,
                "field 'mTvCountTime'", TextView.class);

        target.mTvCountUnit = Utils.findRequiredViewAsType(source, R.id.tv_count_unit,
                "field 'mTvCountUnit'", TextView.class);

        target.mTvCountPlan = Utils.findRequiredViewAsType(source, R.id.tv_count_plan,
                "field 'mTvCountPlan'", TextView.class);

        target.mVpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager,
                "field 'mVpPager'", ViewPager.class);

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title,
                "field 'mTvTitle'", TextView.class);

        View view;
        // rl_add is both the mVAdd field and a click target; it is kept in rlAddClick so unbind
        // can detach its listener.
        view = Utils.findRequiredView(source, R.id.rl_add, "field 'mVAdd' and method 'onViewClicked'");
        target.mVAdd = view;
        rlAddClick = view;
        // Both click targets forward to the same onViewClicked, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mMgIndicator = Utils.findRequiredViewAsType(source, R.id.mg_indicator,
                "field 'mMgIndicator'", MagicIndicator.class);

        // iv_img is bound for its click only and has no field on the fragment.
        view = Utils.findRequiredView(source, R.id.iv_img, "method 'onViewClicked'");
        ivImgClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mJumpString = source.getContext().getResources().getString(R.string.search_jump_key);
    }

    @Override
    public void unbind() {
        PlanFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlTool = null;
        target.mLlRoot = null;
        target.mDpProgress = null;
        target.mCpProgress = null;
        target.mTvDayUnit = null;
        target.mTvCountTime = null;
        target.mTvCountUnit = null;
        target.mTvCountPlan = null;
        target.mVpPager = null;
        target.mTvTitle = null;
        target.mVAdd = null;
        target.mMgIndicator = null;

        // The anonymous listeners capture the fragment, so removing them stops the views from
        // holding a reference to it after unbind.
        rlAddClick.setOnClickListener(null);
        rlAddClick = null;
        ivImgClick.setOnClickListener(null);
        ivImgClick = null;
    }
}
