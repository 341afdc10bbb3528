/*
 * Shows a vertical list of projects for one section of the home screen, taken from the list passed
 * to the constructor. onInit creates the adapter, opens the project details on a row tap, installs
 * an empty view through EmdUtil and shows the "more" link only when the list has entries. The link
 * opens the full project list.
 */
package com.selronex.emd.home.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseItemHolder;
import com.selronex.emd.user.project.adapter.ProjectAdapter;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.wiki.company.holder.bean.ProjectEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class HomeProjectHolder extends BaseItemHolder {
  @BindView(R.id.rc_list)
  RecyclerView mRcList;
  @BindView(R.id.tv_more)
  TextView mTvMore;

  private List<ProjectEntity> mList;

  public HomeProjectHolder(List<ProjectEntity> list){
    mList = list;
  }

  @Override
  protected View onFindView(ViewGroup parent) {
    // Inflated with a null root, so the layout_ attributes on the XML root have no parent to apply
    // to at this point.
    return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_growing_company,null);
  }

  @Override
  protected void onInit() {
    mRcList.setLayoutManager(new LinearLayoutManager(mContext));
    ProjectAdapter adapter = new ProjectAdapter(mList);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ProjectEntity entity = (ProjectEntity) adapter.getData().get(position);
        mContext.startActivity(StartUtil.getProjectDetails(mContext,entity.getId()));
      }
    });
    mRcList.setAdapter(adapter);
    EmdUtil.setContentEmptyView(adapter,mRcList);

    // Null and empty are treated alike: with zero projects the "more" link is hidden, with one or
    // more it is shown.
    if (mList == null || mList.size() == 0){
      mTvMore.setVisibility(View.GONE);
    }else {
      mTvMore.setVisibility(View.VISIBLE);
    }
  }

  @OnClick(R.id.tv_more)
  public void onViewClicked() {
    mContext.startActivity(StartUtil.getProjectList(mContext));
  }
}
