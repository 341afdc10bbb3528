package com.selronex.emd.teacher;

import android.graphics.Color;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * Colours one tab title as it is selected or scrolled, and clears that tab's red dot on first
 * selection.
 */
class TeacherActivity$1$1 implements CommonPagerTitleView.OnPagerTitleChangeListener {
   final  TeacherActivity$1 adapter;
    final TextView title;


    TeacherActivity$1$1(TeacherActivity$1 adapter, TextView title) {
        this.adapter = adapter;
        this.title = title;
    }

              @Override
              public void onSelected(int index, int totalCount) {
// Selecting tab 3 or 4 clears its flag and rebuilds the titles so the dot disappears. The flag
// check stops every later selection from rebuilding the titles again.
if(adapter. activity.mMaster && index == 3){
        adapter. activity.mMaster = false;
        adapter. activity.mPagerAdapter.notifyDataSetChanged();
        }
        if(adapter. activity.mCompany && index == 4){
        adapter. activity.mCompany = false;
        adapter. activity.mPagerAdapter.notifyDataSetChanged();
        }
        title.setTextColor(Color.parseColor("#FF2E2E30"));
        }

@Override
public void onDeselected(int index,int totalCount){
        title.setTextColor(Color.parseColor("#B32B2C2D"));
        }

@Override
public void onLeave(int index,int totalCount,float leavePercent,boolean leftToRight){
        // Blends from the selected colour to the unselected colour as leavePercent goes from 0 to
        // 1; 0.5 gives the halfway colour.
        int evaluate=ArgbEvaluatorHolder.eval(leavePercent,Color.parseColor("#FF2E2E30"),Color.parseColor("#B32B2C2D"));
        title.setTextColor(evaluate);
        }

@Override
public void onEnter(int index,int totalCount,float enterPercent,boolean leftToRight){
        int evaluate=ArgbEvaluatorHolder.eval(enterPercent,Color.parseColor("#B32B2C2D"),Color.parseColor("#FF2E2E30"));
        title.setTextColor(evaluate);
        }
        }
