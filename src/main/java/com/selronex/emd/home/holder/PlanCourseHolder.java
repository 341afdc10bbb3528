/*
 * Lists a plan's courses in a vertical list with divider lines. onInit builds the list, the
 * adapter and an empty view that opens the plan type screen when tapped. setItem later supplies a
 * JSON string that is parsed into CourseEntity objects, each wrapped in a CourseListEntity, and
 * handed to the adapter. A row tap passes its wrapped entry to StartUtil.onClickCourseList.
 * setItem relies on the adapter and empty view, so it must follow onInit.
 */
package com.selronex.emd.home.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.base.BaseItemHolder;
import com.selronex.emd.course.home.CourseListEntity;
import com.selronex.emd.course.home.adapter.CourseAdapter;
import com.selronex.emd.course.home.bean.CourseEntity;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.decoration.MarginLineDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class PlanCourseHolder extends BaseItemHolder {

  @BindView(R.id.rc_list)
  RecyclerView mRcList;

  private String mData;

  private CourseAdapter mAdapter;

  private View mEmptyView;

  @Override
  protected View onFindView(ViewGroup parent) {
    return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, null);
  }

  @Override
  protected void onInit() {
    initView();
    initEvent();
  }

  public void setItem(String data) {
    mData = data;
    initData();
  }

  private void initView() {
    mRcList.setLayoutManager(new LinearLayoutManager(mContext));
    mRcList.addItemDecoration(new MarginLineDecoration(75, 15, 0.5f, mContext.getResources().getColor(R.color.chat_line)));
    mAdapter = new CourseAdapter(new ArrayList<>());
    mRcList.setAdapter(mAdapter);
    // Inflated once and kept, so each setItem call hands the same empty view to the adapter.
    mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.item_plan_group_empty, mRcList, false);
    mEmptyView.setOnClickListener(this::onViewClicked);
  }

  private void initData() {
    List<CourseEntity> list = JSON.parseArray(mData,CourseEntity.class);

    List<CourseListEntity> courseList = new ArrayList<>();
    // A null parse result is treated as an empty list, so the loop runs zero times and the adapter
    // gets an empty list instead of failing on size().
    if (list == null){
      list =  new ArrayList<>();
    }

    for (int i = 0 ; i < list.size() ; i++){
      // Every course gets a wrapper built with the same argument 2, so n parsed courses give n
      // adapter entries in the same order.
      CourseListEntity entity = new CourseListEntity(2);
      entity.setCourse(list.get(i));
      courseList.add(entity);
    }

    mAdapter.setNewData(courseList);
    mAdapter.setEmptyView(mEmptyView);
  }

  private void initEvent() {
    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CourseListEntity entity = (CourseListEntity) adapter.getData().get(position);
        StartUtil.onClickCourseList(mContext,entity);
      }
    });
  }

  private void onViewClicked(View view) {
    mContext.startActivity(StartUtil.getPlanType(mContext));
  }
}
