/*
 * Connects ProjectDetailsActivity's view fields and click handler to the views under a root view.
 * The constructor finds each required view by id, checks its type and assigns it to the matching
 * field. The company card and request button both route clicks to onViewClicked through debouncing
 * listeners. unbind reverses this by clearing the fields and listeners, then lets the base class
 * clear its own.
 */
package com.selronex.emd.wiki.company;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity_ViewBinding;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProjectDetailsActivity_ViewBinding extends PaddingToolbarActivity_ViewBinding {
    /**
     * Held until unbind; null means the bindings were already cleared.
     */
    private ProjectDetailsActivity target;

    /**
     * The two clickable views are kept so unbind can remove their listeners.
     */
    private View view2131297017;
    private View view2131296420;

    /**
     * Uses the window's decor view as the root, so the content view must be set before this runs.
     */
    public ProjectDetailsActivity_ViewBinding(ProjectDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ProjectDetailsActivity_ViewBinding(final ProjectDetailsActivity target, View source) {
        // The base class binds its own fields first.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails if a view is missing or has the wrong type, naming the
        // field in the error.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
        target.mTvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'mTvPeople'", TextView.class);
        target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
        target.mFlTag = Utils.findRequiredViewAsType(source, R.id.fl_tag, "field 'mFlTag'", TagFlowLayout.class);
        target.mTvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'mTvIntroduction'", TextView.class);
        target.mTvDemand = Utils.findRequiredViewAsType(source, R.id.tv_demand, "field 'mTvDemand'", TextView.class);
        target.mTvIcon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'mTvIcon'", ImageView.class);
        target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
        target.mTvCompanyInfo = Utils.findRequiredViewAsType(source, R.id.tv_company_info, "field 'mTvCompanyInfo'", TextView.class);
        target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);
        // The view is looked up once and used for both the field and the click listener, which is
        // why the message names both.
        view2131297017 = Utils.findRequiredView(source, R.id.rl_company, "field 'mRlCompany' and method 'onViewClicked'");
        target.mRlCompany = Utils.castView(view2131297017, R.id.rl_company, "field 'mRlCompany'", RelativeLayout.class);
        target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        view2131296420 = Utils.findRequiredView(source, R.id.bt_request, "field 'mBtRequest' and method 'onViewClicked'");
        target.mBtRequest = Utils.castView(view2131296420, R.id.bt_request, "field 'mBtRequest'", Button.class);
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
        target.mTvOriginatorName = Utils.findRequiredViewAsType(source, R.id.tv_originator_name, "field 'mTvOriginatorName'", TextView.class);
        target.mLlOriginator = Utils.findRequiredViewAsType(source, R.id.ll_originator, "field 'mLlOriginator'", LinearLayout.class);
        target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
        target.mTvPv = Utils.findRequiredViewAsType(source, R.id.tv_pv, "field 'mTvPv'", TextView.class);

        // A debouncing listener ignores repeated clicks in quick succession, so a double tap does
        // not open two screens.
        view2131297017.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
            target.onViewClicked(v);
            }
        });

        view2131296420.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
            target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ProjectDetailsActivity target = this.target;
        // Calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
        target.mTvNumber = null;
        target.mTvPeople = null;
        target.mTvInfo = null;
        target.mFlTag = null;
        target.mTvIntroduction = null;
        target.mTvDemand = null;
        target.mTvIcon = null;
        target.mTvCompanyName = null;
        target.mTvCompanyInfo = null;
        target.mTvCompany = null;
        target.mRlCompany = null;
        target.mRcList = null;
        target.mTvTime = null;
        target.mBtRequest = null;
        target.mIvHead = null;
        target.mTvOriginatorName = null;
        target.mLlOriginator = null;
        target.mTvDuration = null;
        target.mTvPv = null;

        // Removing the listeners means the views no longer reference the activity.
        view2131297017.setOnClickListener(null);
        view2131297017 = null;
        view2131296420.setOnClickListener(null);
        view2131296420 = null;

        // The base class clears its own bindings last.
        super.unbind();
    }
}
