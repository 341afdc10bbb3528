/*
 * Shows a plan's syllabus as one flat list. onInit requests the chapters through
 * ApiUtil.getPlanSyllabus and configures the RecyclerView. When a successful response arrives,
 * setData lays out each chapter followed by its points, stamps every entry with a row type, and
 * installs a new PlanOutlineAdapter.
 */
package com.selronex.emd.plan.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseItemHolder;
import com.selronex.emd.plan.adapter.PlanOutlineAdapter;
import com.selronex.emd.plan.bean.PlanOutlineEntity;
import com.selronex.emd.utils.decoration.EmptyLastItemDecoration;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;

import java.util.ArrayList;
import java.util.List;

public class PlanOutlineHolder extends BaseItemHolder {
    @BindView(R.id.rc_list)
    RecyclerView mRcList;

    private String mPlanId;

    public PlanOutlineHolder(String planId) {
        mPlanId = planId;
    }


    @Override
    protected View onFindView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plan_holder_outline, parent, false);
    }

    @Override
    protected void onInit() {
        // The adapter is only set in this success callback; until it runs, the list has none.
        ApiUtil.getPlanSyllabus(mPlanId, new BaseObserver<List<PlanOutlineEntity>>(mContext, false) {
            @Override
            protected void onHandleSuccess(List<PlanOutlineEntity> entityList) {
                setData(entityList);
            }
        });
        mRcList.setLayoutManager(
                new LinearLayoutManager(mContext)
        );
        mRcList.addItemDecoration(
                new EmptyLastItemDecoration()
        );
    }

    private void setData(List<PlanOutlineEntity> entityList) {
        List<PlanOutlineEntity> list = new ArrayList<>();

        // A null response is treated as empty, so the adapter is still installed, with no rows.
        if (entityList == null) {
            entityList = new ArrayList<>();
        }
        PlanOutlineEntity primary;
        PlanOutlineEntity content;
        for (int i = 0; i < entityList.size(); i++) {
            primary = entityList.get(i);
            // 1: chapter header
            primary.setType(1);
            list.add(primary);

            List<PlanOutlineEntity> points = primary.getPoints();
            // A chapter whose points are null is retyped 4096 and gets no child rows. A non-null
            // but empty points list keeps type 1, also with no children.
            if (points == null) {
                // 4096: chapter without points
                primary.setType(4096);
                continue;
            }
            // For three points the types are 16, 16 and 256; a single point is typed 256 at once,
            // being both first and last.
            int size = points.size();
            for (int j = 0; j < size; j++) {
                content = points.get(j);
                // 256: last point of a chapter, 16: other points
                content.setType(
                        j == size - 1 ?
                                256 :
                                16
                );
                list.add(content);
            }
        }
        // A new adapter is created on each call, replacing any previous one.
        mRcList.setAdapter(new PlanOutlineAdapter(list));
    }
}
