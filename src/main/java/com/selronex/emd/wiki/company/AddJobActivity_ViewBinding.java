/*
 * Binds AddJobActivity's form views to its fields and routes clicks on the salary text and the
 * submit button to onViewClicked; unbind undoes both.
 */
package com.selronex.emd.wiki.company;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity_ViewBinding;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AddJobActivity_ViewBinding extends ToolbarActivity_ViewBinding {
	private AddJobActivity target;

	private View mSalaryView;
	private View mSubmitView;

	@UiThread
	public AddJobActivity_ViewBinding(AddJobActivity target) {
		// Lookups fall back to the activity window's decor view as their root.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AddJobActivity_ViewBinding(final AddJobActivity target, View source) {
		super(target, source);

		this.target = target;

		target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
		target.mFlTag = Utils.findRequiredViewAsType(source, R.id.fl_tag, "field 'mFlTag'", TagFlowLayout.class);
		target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
		target.mEtIntroduction = Utils.findRequiredViewAsType(source, R.id.et_introduction, "field 'mEtIntroduction'", EditText.class);
		target.mTvIntroductionCount = Utils.findRequiredViewAsType(source, R.id.tv_introduction_count, "field 'mTvIntroductionCount'", TextView.class);
		View view;
		// The salary view is both a field and a click target, so it is looked up once and then
		// cast, keeping one view reference for the listener.
		view = Utils.findRequiredView(source, R.id.tv_salary, "field 'mTvSalary' and method 'onViewClicked'");
		target.mTvSalary = Utils.castView(view, R.id.tv_salary, "field 'mTvSalary'", TextView.class);
		mSalaryView = view;
		// DebouncingOnClickListener drops a rapid repeat click, so a double tap calls
		// onViewClicked only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
		mSubmitView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
	}

	@Override
	public void unbind() {
		AddJobActivity target = this.target;
		// Calling unbind twice throws. Listeners are removed from the kept views so they stop
		// calling into the released activity.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mEtName = null;
		target.mFlTag = null;
		target.mEtAddress = null;
		target.mEtIntroduction = null;
		target.mTvIntroductionCount = null;
		target.mTvSalary = null;

		mSalaryView.setOnClickListener(null);
		mSalaryView = null;
		mSubmitView.setOnClickListener(null);
		mSubmitView = null;

		super.unbind();
	}
}
