/*
 * Shows the signed-in user's avatar and nickname above a paged list of course agent entries loaded
 * through ApiUtil.getProxyCourseList. init runs initView, initData and initEvent in that order, so
 * the adapter created in initView already exists when the first response arrives and when
 * initEvent attaches its listeners. Load-more increments mPage and reruns initData, and each
 * response goes to EmdUtil.setLoadMoreAndEmpty. Tapping a row opens the purchase screen for that
 * entry, and tapping its copy button puts the entry's agent code on the clipboard.
 */
package com.selronex.emd.user.proxy;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.user.bean.UserEntity;
import com.selronex.emd.user.proxy.adapter.CourseProxyAdapter;
import com.selronex.emd.user.proxy.bean.CourseProxyBean;
import com.selronex.emd.user.proxy.bean.CourseProxyEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.decoration.EmptyFirstItemDecoration;
import com.selronex.emd.utils.decoration.EmptyLastItemDecoration;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CourseProxyActivity extends PaddingToolbarActivity {
    @BindView(R.id.iv_head)
    CircleImageView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.rc_list)
    RecyclerView mRcList;

    /**
     * Carries no extras, because the screen reads everything it shows from UserUtil and the
     * network.
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, CourseProxyActivity.class);
        return intent;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_proxy;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        initView();

        initData();

        initEvent();
    }

    private void initView() {
        mTvTitle.setText("课程顾问");
        setStatusBarColor(true);
        UserEntity user = UserUtil.getInstance().getUser();
        // Avatar and nickname are filled only when a user is cached; otherwise the header views
        // keep their layout defaults.
        if (user != null) {
            ImageUtil.loadHeadUrl(user.getUserHeadImg(), mIvHead);
            mTvName.setText(user.getNickName());
        }

        // Starts with an empty list, and rows arrive only through the request in initData. One
        // decoration is added for the first item and one for the last.
        mAdapter = new CourseProxyAdapter(new ArrayList<>());
        mRcList.setLayoutManager(new LinearLayoutManager(this));
        mRcList.addItemDecoration(new EmptyFirstItemDecoration());
        mRcList.addItemDecoration(new EmptyLastItemDecoration());
        mRcList.setAdapter(mAdapter);
    }

    /**
     * Page counter shared by initData and the load-more listener. The first request asks for page
     * 1, and each load-more asks for the next page, such as 2 and then 3.
     */
    private int mPage = 1;
    private CourseProxyAdapter mAdapter;

    private void initData() {
        ApiUtil.getProxyCourseList(mPage, new BaseObserver<List<CourseProxyEntity>>(this, false) {
            @Override
            protected void onHandleSuccess(List<CourseProxyEntity> data) {
                // All list updating, including load-more and empty-state handling, is passed to
                // EmdUtil together with the page number this response belongs to.
                EmdUtil.setLoadMoreAndEmpty(mPage, mRcList, mAdapter, data);
            }

            @Override
            public void onHandleError() {
                super.onHandleError();
                // On failure mPage takes the value EmdUtil.loadMoreFail returns, so the next
                // load-more increment starts from that value.
                mPage = EmdUtil.loadMoreFail(mPage, mAdapter);
            }
        });
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Copies the fields the purchase screen needs from the tapped entry into a
                // CourseProxyBean. The lecturer name is reached through
                // getPlanInfo().getLecturer(), so each entry is expected to carry both plan and
                // lecturer data.
                CourseProxyBean bean = new CourseProxyBean();
                CourseProxyEntity entity = (CourseProxyEntity) adapter.getData().get(position);
                bean.setCode(entity.getAgentCode());
                bean.setTeacherName(entity.getPlanInfo().getLecturer().getLecturerName());
                bean.setCover(entity.getPlanInfo().getPlanCover());
                bean.setPrice(entity.getPlanInfo().getPrice());
                bean.setCourseName(entity.getPlanInfo().getPlanTitle());
                bean.setProxyId(entity.getId());

                startActivity(StartUtil.getProxyBuy(view.getContext(),bean));
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the fetch, so the request built in initData asks for
                // the new page.
                mPage++;
                initData();
            }
        }, mRcList);

        // Fires for child views the adapter registered with addOnClickListener, which in
        // CourseProxyAdapter is the copy button. That row's agent code goes on the system
        // clipboard under the label "code", and a short toast confirms it.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CourseProxyEntity entity = (CourseProxyEntity) adapter.getData().get(position);
                ClipboardManager cmb = (ClipboardManager) view.getContext().getSystemService(CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("code", entity.getAgentCode()));
                ToastUtils.showShort(view.getContext(), "已复制到粘贴板");
            }
        });
    }

    @Override
    protected int onPadding() {
        return 2;
    }

    @Override
    protected int backIcon() {
        return 2;
    }
}
