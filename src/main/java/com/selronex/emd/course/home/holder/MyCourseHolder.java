/*
 * Shows the user's courses as a horizontal strip and reports taps over EventBus instead of
 * starting screens itself. Tapping a course posts a CourseListEntity built with 2 that carries
 * that course. Tapping either add control posts one built with 1, with more set to true.
 */
package com.selronex.emd.course.home.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseItemHolder;
import com.selronex.emd.course.home.CourseListEntity;
import com.selronex.emd.course.home.adapter.MyCourseAdapter;
import com.selronex.emd.course.home.bean.CourseEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyCourseHolder extends BaseItemHolder {

    @BindView(R.id.rc_list)
    RecyclerView mRcList;

    private List<CourseEntity> mList;

    /**
     * The list is stored here and only used later, when onInit creates the adapter.
     */
    public MyCourseHolder(List<CourseEntity> list) {
        mList = list;
    }

    @Override
    protected View onFindView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_my_course_list, parent, false);
    }

    @Override
    protected void onInit() {
        mRcList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        MyCourseAdapter adapter = new MyCourseAdapter(mList);
        mRcList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            CourseListEntity entity = new CourseListEntity(2);
            entity.setCourse((CourseEntity) adapter1.getData().get(position));
            EventBus.getDefault().post(entity);
        });
    }

    /**
     * Both iv_add and tv_add route here, and the view argument is never inspected, so each posts
     * the same event.
     */
    @OnClick({R.id.iv_add, R.id.tv_add})
    public void onViewClicked(View view) {
        CourseListEntity entity = new CourseListEntity(1);
        entity.setMore(true);
        EventBus.getDefault().post(entity);
    }
}
