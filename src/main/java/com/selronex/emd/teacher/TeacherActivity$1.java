package com.selronex.emd.teacher;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selronex.emd.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * Tab strip adapter. Its count follows TITLE, so tabs and pager pages line up one to one.
 */
class TeacherActivity$1 extends CommonNavigatorAdapter {
final TeacherActivity activity;
    TeacherActivity$1(TeacherActivity activity){
        this.activity = activity;
    }

              @Override
              public int getCount() {
        return TeacherActivity.TITLE.length;
        }

@Override
public IPagerTitleView getTitleView(Context context,int index){
        CommonPagerTitleView titleView=new CommonPagerTitleView(context);
        titleView.setContentView(R.layout.item_company_pager_title);
        TextView title=titleView.findViewById(R.id.tv_title);
        title.setText(TeacherActivity.TITLE[index]);
        View point=titleView.findViewById(R.id.red);

        // The red dot on tab 3 follows mMaster and on tab 4 follows mCompany. Other tabs keep the
        // layout's default. Titles are rebuilt on notifyDataSetChanged, so flag changes show up
        // there.
        if(index==3){
        point.setVisibility(activity.mMaster?View.VISIBLE:View.GONE);
        }
        if(index==4){
        point.setVisibility(activity.mCompany?View.VISIBLE:View.GONE);
        }
        // Only the first title gets a 15dp start margin.
        if(index==0){
        LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)title.getLayoutParams();
        layoutParams.setMarginStart(AutoSizeUtils.dp2px(context,15));
        }

        titleView.setOnPagerTitleChangeListener(new TeacherActivity$1$1(this,title));
        titleView.setOnClickListener(new TeacherActivity$1$2(this,index));
        return titleView;
        }

@Override
public IPagerIndicator getIndicator(Context context){
        // Fixed-width line, 16dp by 4dp with 4dp rounded corners, offset 1dp, accelerating at the
        // start and decelerating at the end.
        LinePagerIndicator indicator=new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator());
        indicator.setColors(Color.parseColor("#FF0282FF"));
        indicator.setLineWidth(AutoSizeUtils.dp2px(context,16));
        indicator.setLineHeight(AutoSizeUtils.dp2px(context,4));
        indicator.setRoundRadius(AutoSizeUtils.dp2px(context,4));
        indicator.setYOffset(AutoSizeUtils.dp2px(context,1));
        return indicator;
        }
        }
