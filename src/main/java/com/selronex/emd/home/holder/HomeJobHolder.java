/*
 * Item holder that lists growing jobs vertically. Each row opens that job's details, and a more
 * link opens the full job list; the link is hidden when there are no jobs.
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
import com.selronex.emd.job.adapter.JobAdapter;
import com.selronex.emd.job.bean.GrowingJobEntity;
import com.selronex.emd.utils.StartUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class HomeJobHolder extends BaseItemHolder {
    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    @BindView(R.id.tv_more)
    TextView mTvMore;

    private List<GrowingJobEntity> mList;

    public HomeJobHolder(List<GrowingJobEntity> list) {
        mList = list;
    }

    @Override
    protected View onFindView(ViewGroup parent) {
        // Inflated with no parent, so the root element's layout attributes are not turned into
        // layout parameters here.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_growing_company, null);
    }

    @Override
    protected void onInit() {
        mRcList.setLayoutManager(new LinearLayoutManager(mContext));
        JobAdapter adapter = new JobAdapter(mList);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's entity is read from the adapter's data at the clicked position, and
                // its job id opens the detail screen.
                GrowingJobEntity entity = (GrowingJobEntity) adapter.getData().get(position);
                mContext.startActivity(StartUtil.getJobDetails(mContext, entity.getJobId()));
            }
        });
        mRcList.setAdapter(adapter);

        // A null or empty list hides the more link; any job makes it visible.
        if (mList == null || mList.size() == 0) {
            mTvMore.setVisibility(View.GONE);
        } else {
            mTvMore.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_more)
    public void onViewClicked() {
        mContext.startActivity(StartUtil.getJobList(mContext));
    }
}
