/*
 * Connects the views of the create-company screen to the activity's fields and routes taps on
 * thirteen views to onViewClicked. The constructor runs the parent binding first, then looks up
 * each view by id in the given source view and keeps the clickable ones in mClickViews, in the
 * order of the ids array. unbind reverses this: it clears the fields, detaches every listener and
 * then unbinds the parent. A binding serves one activity instance and can be unbound only once.
 */
package com.selronex.emd.user.company;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity_ViewBinding;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds CreateCompanyActivity's @BindView fields and its @OnClick targets (onViewClicked).
 */
public class CreateCompanyActivity_ViewBinding extends ToolbarActivity_ViewBinding {
	/**
	 * Set in the constructor and cleared first in unbind; a null value is how unbind knows it
	 * already ran.
	 */
	private CreateCompanyActivity target;

	/**
	 * The click targets, kept so unbind can detach their listeners.
	 */
	private View[] mClickViews;

	@UiThread
	public CreateCompanyActivity_ViewBinding(CreateCompanyActivity target) {
		// Uses the window's decor view as the lookup root. The activity's content view must
		// already be in place, or the required lookups below fail.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public CreateCompanyActivity_ViewBinding(final CreateCompanyActivity target, View source) {
		// The parent binds its toolbar views before this class binds its own.
		super(target, source);

		this.target = target;

		// Each required lookup fails at once if the layout lacks the id or the view has another
		// type; the quoted text names the field in that error.
		target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
		target.mEtNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'mEtNumber'", EditText.class);
		target.mEtPosition = Utils.findRequiredViewAsType(source, R.id.et_position, "field 'mEtPosition'", EditText.class);
		target.mEtUrl = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'mEtUrl'", EditText.class);
		target.mEtIntroduction = Utils.findRequiredViewAsType(source, R.id.et_introduction, "field 'mEtIntroduction'", EditText.class);
		target.mEtProduct = Utils.findRequiredViewAsType(source, R.id.et_product, "field 'mEtProduct'", EditText.class);
		target.mEtCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'mEtCity'", EditText.class);
		target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
		target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
		target.mRcAlbum = Utils.findRequiredViewAsType(source, R.id.rc_album, "field 'mRcAlbum'", RecyclerView.class);
		target.mFlLabel = Utils.findRequiredViewAsType(source, R.id.fl_label, "field 'mFlLabel'", TagFlowLayout.class);
		target.mTvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'mTvProduct'", TextView.class);
		target.mTvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'mTvFileName'", TextView.class);
		target.mIvCompany = Utils.findRequiredViewAsType(source, R.id.iv_company, "field 'mIvCompany'", ImageView.class);
		target.mIvGroup = Utils.findRequiredViewAsType(source, R.id.iv_group, "field 'mIvGroup'", ImageView.class);
		target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mTvLabel'", TextView.class);
		target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
		target.mLlNumber = Utils.findRequiredViewAsType(source, R.id.ll_number, "field 'mLlNumber'", LinearLayout.class);
		target.mLlInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'mLlInfo'", LinearLayout.class);
		target.mLlProject = Utils.findRequiredViewAsType(source, R.id.ll_project, "field 'mLlProject'", LinearLayout.class);
		target.mRlBusiness = Utils.findRequiredViewAsType(source, R.id.rl_business, "field 'mRlBusiness'", RelativeLayout.class);
		target.mRlLicense = Utils.findRequiredViewAsType(source, R.id.rl_license, "field 'mRlLicense'", RelativeLayout.class);
		target.mFlWelfare = Utils.findRequiredViewAsType(source, R.id.fl_welfare, "field 'mFlWelfare'", TagFlowLayout.class);
		target.mTvIntroductionCount = Utils.findRequiredViewAsType(source, R.id.tv_introduction_count, "field 'mTvIntroductionCount'", TextView.class);
		target.mTvProductCount = Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'mTvProductCount'", TextView.class);
		// Order matters: the castView calls below pick views by their index in this array, for
		// example ll_company is index 8 and rl_file is index 12. Inserting or moving an id shifts
		// those indexes and stores the wrong view.
		int[] ids = {R.id.bt_submit, R.id.iv_logo, R.id.tv_logo, R.id.iv_license, R.id.iv_clean, R.id.tv_load, R.id.tv_license, R.id.ll_group, R.id.ll_company, R.id.tv_add_label, R.id.rl_time, R.id.tv_add_welfare, R.id.rl_file};
		mClickViews = new View[ids.length];
		for (int i = 0; i < ids.length; i++) {
			// Each view is looked up once. The same view gets the click listener and, for eight of
			// them, is also stored in a field below.
			View view = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
			mClickViews[i] = view;
			// DebouncingOnClickListener drops taps that come too quickly after an earlier one, so
			// rapid repeated taps reach onViewClicked once.
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View clicked) {
					// All thirteen views call the same method, which has to tell them apart by the
					// clicked view.
					target.onViewClicked(clicked);
				}
			});
		}
		// These views already carry click listeners; castView only checks their type and stores
		// them, so no second lookup is needed.
		target.mLlCompany = Utils.castView(mClickViews[8], R.id.ll_company, "field 'mLlCompany'", LinearLayout.class);
		target.mLlGroup = Utils.castView(mClickViews[7], R.id.ll_group, "field 'mLlGroup'", LinearLayout.class);
		target.mRlFile = Utils.castView(mClickViews[12], R.id.rl_file, "field 'mRlFile'", RelativeLayout.class);
		target.mIvLicense = Utils.castView(mClickViews[3], R.id.iv_license, "field 'mIvLicense'", ImageView.class);
		target.mIvLogo = Utils.castView(mClickViews[1], R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
		target.mTvLicense = Utils.castView(mClickViews[6], R.id.tv_license, "field 'mTvLicense'", TextView.class);
		target.mTvLogo = Utils.castView(mClickViews[2], R.id.tv_logo, "field 'mTvLogo'", TextView.class);
		target.mRlTime = Utils.castView(mClickViews[10], R.id.rl_time, "field 'mRlTime'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		CreateCompanyActivity target = this.target;
		// A second call to unbind throws here instead of failing later on the null mClickViews
		// array.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mLlCompany = null;
		target.mLlGroup = null;
		target.mEtName = null;
		target.mEtNumber = null;
		target.mEtPosition = null;
		target.mEtUrl = null;
		target.mEtIntroduction = null;
		target.mEtProduct = null;
		target.mEtCity = null;
		target.mEtAddress = null;
		target.mEtPhone = null;
		target.mRcAlbum = null;
		target.mFlLabel = null;
		target.mRlFile = null;
		target.mTvProduct = null;
		target.mTvFileName = null;
		target.mIvCompany = null;
		target.mIvGroup = null;
		target.mIvLicense = null;
		target.mIvLogo = null;
		target.mTvLicense = null;
		target.mTvLogo = null;
		target.mTvLabel = null;
		target.mTvTime = null;
		target.mLlNumber = null;
		target.mLlInfo = null;
		target.mLlProject = null;
		target.mRlBusiness = null;
		target.mRlTime = null;
		target.mRlLicense = null;
		target.mFlWelfare = null;
		target.mTvIntroductionCount = null;
		target.mTvProductCount = null;

		// Removing the listeners stops the views from reaching the activity through the anonymous
		// listener once the binding is gone.
		for (View view : mClickViews) {
			view.setOnClickListener(null);
		}
		mClickViews = null;

		// The parent unbinds last, reversing the constructor's order.
		super.unbind();
	}
}
