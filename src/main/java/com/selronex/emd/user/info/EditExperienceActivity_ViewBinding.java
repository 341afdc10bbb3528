/*
 * Connects an EditExperienceActivity to the views of its layout. The constructor looks up each
 * required view by id in the source view and stores it in the activity's fields. It also attaches
 * debounced click listeners that forward taps to the activity's onViewClicked or onSave. Calls
 * must run on the UI thread in a fixed order: construct once, then unbind once. A second unbind
 * throws IllegalStateException.
 */
package com.selronex.emd.user.info;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity_ViewBinding;

public class EditExperienceActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    /**
     * The bound activity. The constructor sets it and unbind clears it, and unbind treats null
     * here as proof that it already ran.
     */
    private EditExperienceActivity target;

    /**
     * These five views are kept only so unbind can remove the click listeners attached in the
     * constructor, one field per view that was given a click handler.
     */
    private View view7f0904b4;
    private View view7f090441;
    private View view7f0904b1;
    private View view7f090094;
    private View view7f0900a5;

    @UiThread
    public EditExperienceActivity_ViewBinding(EditExperienceActivity target) {
        // Binds against the activity's window decor view, so the ids are searched across the whole
        // window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditExperienceActivity_ViewBinding(final EditExperienceActivity target, View source) {
        // The superclass binds the shared toolbar views before this class binds its own.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails if the id is absent, and the description string names the field
        // and method so the resulting error says which binding failed.
        view = Utils.findRequiredView(source, R.id.tv_status, "field 'mTvStatus' and method 'onViewClicked'");
        target.mTvStatus = Utils.castView(view, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        view7f0904b4 = view;
        // DebouncingOnClickListener ignores a click that comes too soon after another, so a quick
        // double tap reaches onViewClicked once. Four views share that handler and must be told
        // apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'mEtCompany'", EditText.class);
        target.mEtPosition = Utils.findRequiredViewAsType(source, R.id.et_position, "field 'mEtPosition'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_end, "field 'mTvEnd' and method 'onViewClicked'");
        target.mTvEnd = Utils.castView(view, R.id.tv_end, "field 'mTvEnd'", TextView.class);
        view7f090441 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_start, "field 'mTvStart' and method 'onViewClicked'");
        target.mTvStart = Utils.castView(view, R.id.tv_start, "field 'mTvStart'", TextView.class);
        view7f0904b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
        target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
        target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
        target.mTvStatusTitle = Utils.findRequiredViewAsType(source, R.id.tv_status_title, "field 'mTvStatusTitle'", TextView.class);
        target.mTvCompanyTitle = Utils.findRequiredViewAsType(source, R.id.tv_company_title, "field 'mTvCompanyTitle'", TextView.class);
        target.mRlPosition = Utils.findRequiredViewAsType(source, R.id.rl_position, "field 'mRlPosition'", RelativeLayout.class);
        target.mRlStatus = Utils.findRequiredViewAsType(source, R.id.rl_status, "field 'mRlStatus'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.bt_delete, "field 'mBtDelete' and method 'onViewClicked'");
        target.mBtDelete = Utils.castView(view, R.id.bt_delete, "field 'mBtDelete'", Button.class);
        view7f090094 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The save button is bound only for its click and has no field in the activity, so unbind
        // has only its listener to clear.
        view = Utils.findRequiredView(source, R.id.bt_save, "method 'onSave'");
        view7f0900a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSave();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditExperienceActivity target = this.target;

        // The target is copied into a local first because the field is nulled right after. A null
        // field means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Nulling each field drops the activity's references to the views once unbinding starts.
        target.mTvStatus = null;
        target.mEtCompany = null;
        target.mEtPosition = null;
        target.mTvEnd = null;
        target.mTvStart = null;
        target.mEtInput = null;
        target.mTvNumber = null;
        target.mTvDes = null;
        target.mTvStatusTitle = null;
        target.mTvCompanyTitle = null;
        target.mRlPosition = null;
        target.mRlStatus = null;
        target.mBtDelete = null;

        // Each anonymous listener holds the activity as target, so leaving it attached would keep
        // the activity reachable from the view.
        view7f0904b4.setOnClickListener(null);
        view7f0904b4 = null;
        view7f090441.setOnClickListener(null);
        view7f090441 = null;
        view7f0904b1.setOnClickListener(null);
        view7f0904b1 = null;
        view7f090094.setOnClickListener(null);
        view7f090094 = null;
        view7f0900a5.setOnClickListener(null);
        view7f0900a5 = null;

        // The superclass unbind runs last, reversing the constructor's order, where the superclass
        // bound first.
        super.unbind();
    }
}
