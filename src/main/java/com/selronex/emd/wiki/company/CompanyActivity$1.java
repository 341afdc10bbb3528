package com.selronex.emd.wiki.company;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.selronex.emd.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * Builds the tab titles, including the red dot on tab 2, and the line indicator under the selected
 * tab.
 */
class CompanyActivity$1 extends CommonNavigatorAdapter {
	
	final CompanyActivity activity;
	
	CompanyActivity$1(final CompanyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		// Comes from TITLE, so it must stay equal to the pager's four pages.
		return CompanyActivity.TITLE.length;
	}
	
	@Override
	public IPagerTitleView getTitleView(Context context, final int index) {
		CommonPagerTitleView titleView = new CommonPagerTitleView(context);
		titleView.setContentView(R.layout.item_company_pager_title);
		TextView title = titleView.findViewById(R.id.tv_title);
		title.setText(CompanyActivity.TITLE[index]);
		// Rebuilt on every notifyDataSetChanged, so the dot follows the current mRed.
		titleView.findViewById(R.id.red).setVisibility((this.activity.mRed && index == 2) ? View.VISIBLE : View.INVISIBLE);
		titleView.setOnPagerTitleChangeListener(new CompanyActivity$1$1(this, title));
		titleView.setOnClickListener(new CompanyActivity$1$2(this, index));
		return titleView;

	}
	
	@Override
	public IPagerIndicator getIndicator(Context context) {
		LinePagerIndicator indicator = new LinePagerIndicator(context);
		indicator.setMode(2);
		indicator.setStartInterpolator(new AccelerateInterpolator());
		indicator.setEndInterpolator(new DecelerateInterpolator());
		indicator.setColors(new int[]{Color.parseColor("#FF0282FF")});
		indicator.setLineWidth(AutoSizeUtils.dp2px(context, 16.0F));
		indicator.setLineHeight(AutoSizeUtils.dp2px(context, 4.0F));
		indicator.setRoundRadius(AutoSizeUtils.dp2px(context, 4.0F));
		indicator.setYOffset(AutoSizeUtils.dp2px(context, 1.0F));
		return indicator;
	}
}
