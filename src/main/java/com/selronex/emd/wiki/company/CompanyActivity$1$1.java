package com.selronex.emd.wiki.company;

import android.graphics.Color;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * Colours one tab title: dark when selected, translucent grey when not, and blended while swiping.
 */
class CompanyActivity$1$1 implements CommonPagerTitleView.OnPagerTitleChangeListener {
	
	final CompanyActivity$1 adapter;
	
	final TextView title;
	
	CompanyActivity$1$1(CompanyActivity$1 adapter, TextView textView) {
		super();
		this.adapter = adapter;
		this.title = textView;
	}
	
	@Override
	public void onSelected(int index, int totalCount) {
		// Selecting tab 2 clears the red dot once and rebuilds the titles.
		if (index == 2 && this.adapter.activity.mRed) {
			this.adapter.activity.mRed = false;
			this.adapter.activity.mAdapter.notifyDataSetChanged();
		}
		this.title.setTextColor(Color.parseColor("#FF2E2E30"));
	}
	
	@Override
	public void onDeselected(int index, int totalCount) {
		this.title.setTextColor(Color.parseColor("#B32B2C2D"));
	}
	
	@Override
	public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
		// leavePercent 0 gives the selected colour and 1 the unselected colour; 0.5 is halfway.
		this.title.setTextColor(
				ArgbEvaluatorHolder.eval(leavePercent, Color.parseColor("#FF2E2E30"), Color.parseColor("#B32B2C2D")));
	}
	
	@Override
	public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
		this.title.setTextColor(
				ArgbEvaluatorHolder.eval(enterPercent, Color.parseColor("#B32B2C2D"), Color.parseColor("#FF2E2E30")));
	}
}
