/*
 * Supplies the tab views for the MagicIndicator, with one scaled title per TITLE entry, styled in
 * grey shades that differ between normal and selected. Each tab's click goes through
 * TitleClickListener, which sets the fragment's pager to that tab's index. getIndicator returns
 * null, so no indicator line is drawn under the tabs.
 */
package com.selronex.emd.home;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.Nullable;

import com.selronex.emd.utils.view.ScaleTransitionPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

class PlanTitleAdapter
        extends CommonNavigatorAdapter {
    /**
     * Kept so that TitleClickListener can reach the fragment's mVpPager.
     */
    final PlanFragment fragment;

    PlanTitleAdapter(PlanFragment planFragment) {
        fragment = planFragment;
    }

    public int getCount() {
        return PlanFragment.TITLE.length;
    }

    @Nullable
    public IPagerTitleView getTitleView(Context context, int index) {
        SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
        simplePagerTitleView.setText(PlanFragment.TITLE[index]);
        simplePagerTitleView.setTextSize(18.0f);
        simplePagerTitleView.setNormalColor(Color.parseColor("#FF6E6E73"));
        simplePagerTitleView.setSelectedColor(Color.parseColor("#FF444448"));
        // The index passed here becomes the pager page selected when this tab is clicked.
        simplePagerTitleView.setOnClickListener(new TitleClickListener(this, index));
        return simplePagerTitleView;
    }

    @Nullable
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }
}
