/*
 * Shows a paged list of a teacher's courses. Page 1 is not fetched: initData passes the course
 * list already held by the TeacherContentEntity into setData, and only later pages come from
 * ApiUtil.getTeacherCourse when load-more fires. setData replaces rows on page 1 and appends or
 * ends paging on later pages. On its first call it also attaches the adapter and chooses an empty
 * view.
 */
package com.selronex.emd.teacher.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseItemHolder;
import com.selronex.emd.course.home.bean.CourseEntity;
import com.selronex.emd.teacher.bean.TeacherContentEntity;
import com.selronex.emd.teacher.holder.adapter.TeacherCourseAdapter;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.decoration.MasterItemDecoration;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class TeacherCourseHolder extends BaseItemHolder {

    @BindView(R.id.rc_list)
    RecyclerView mRcList;

    /**
     * Supplies the first page, the teacher id for later requests and the audit status used to
     * choose the empty view.
     */
    private TeacherContentEntity mItem;

    private TeacherCourseAdapter mAdapter;
    private int mPage;

    public TeacherCourseHolder(TeacherContentEntity item) {
        mItem = item;
    }

    @Override
    protected View onFindView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, null);
    }

    @Override
    protected void onInit() {
        initView();
        // initView must come before initData, because setData runs synchronously here and needs
        // mAdapter created and mPage set to 1.
        initData();
        initEvent();
    }

    private void initView() {
        mAdapter = new TeacherCourseAdapter(new ArrayList<>());
        mRcList.setLayoutManager(new LinearLayoutManager(mContext));
        mRcList.addItemDecoration(new MasterItemDecoration(1, 8));
        mPage = 1;
    }

    private void initData() {
        // With mPage at 1, this replaces the adapter's rows with the list embedded in mItem.
        setData(mItem.getCourseEntity());
    }

    private void loadMore() {
        ApiUtil.getTeacherCourse(mItem.getId(), mPage, new BaseObserver<List<CourseEntity>>(mContext, false) {
            @Override
            protected void onHandleSuccess(List<CourseEntity> courseEntities) {
                setData(courseEntities);
            }

            @Override
            public void onHandleError() {
                super.onHandleError();
                // After a failed request, the page number becomes what loadMoreFail returns.
                mPage = EmdUtil.loadMoreFail(mPage, mAdapter);
            }
        });
    }

    private void setData(List<CourseEntity> courses) {
        if (mPage == 1) {
            mAdapter.setNewData(courses);
        } else {
            // A null or empty later page ends load-more; otherwise its rows are appended and
            // load-more stays on. For example, page 2 with 5 courses appends 5, while page 3 with
            // none calls loadMoreEnd.
            if (courses != null && courses.size() != 0) {
                mAdapter.addData(courses);
                mAdapter.notifyDataSetChanged();
                mAdapter.loadMoreComplete();
                mAdapter.setEnableLoadMore(true);
            } else {
                mAdapter.loadMoreEnd();
            }

        }
        // The adapter is attached on initData's synchronous call. If the viewer is this teacher,
        // audit status 2 gets the course empty view and any other status gets the audit one; other
        // viewers get the small empty view.
        if (mRcList.getAdapter() == null) {
            mRcList.setAdapter(mAdapter);
            String userId = UserUtil.getInstance().getUser().getLecturerId();
            if (mItem.getId().equals(userId)) {
                if (mItem.getAuditStatus() == 2) {
                    EmdUtil.setTeacherCourse(mRcList, mAdapter);
                } else {
                    EmdUtil.setTeacherCourseAudit(mRcList, mAdapter);
                }

            } else {
                EmdUtil.setSmallEmptyView(mAdapter, mRcList);
            }
        }
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseEntity entity = (CourseEntity) mAdapter.getData().get(position);
                // The course screen needs both the id and the type of the tapped course.
                mContext.startActivity(StartUtil.getCourseInfo(mContext, entity.getCourseId(), entity.getCourseType()));
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The first load-more asks for page 2, since page 1 came from mItem.
                mPage++;
                loadMore();
            }
        }, mRcList);
    }
}
