/*
 * Shows one teacher's open courses, paged, in a RecyclerView, and picks the empty view by whether
 * the signed-in user is that teacher. onInit sets up OpenCourseAdapter, loads page 1 through
 * ApiUtil.getOpenCourseList with the teacher's id, and wires item clicks and load-more. setData
 * replaces or appends rows depending on mPage; on the first result it attaches the adapter and
 * calls setTeacherOpenEmpty. The two empty-view click handlers do not run their body directly:
 * each onClick packs its arguments into a closure and hands it to AspectDoubleClick's
 * onClickListener. The body runs only when that advice invokes the closure's run method.
 */
package com.selronex.emd.teacher.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseItemHolder;
import com.selronex.emd.home.bean.OpenCourseEntity;
import com.selronex.emd.open.OpenCourseAdapter;
import com.selronex.emd.teacher.bean.TeacherContentEntity;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.decoration.MasterItemDecoration;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liys.doubleclicklibrary.aspect.AspectDoubleClick;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class TeacherOpenHolder extends BaseItemHolder {

    @BindView(R.id.rc_list)
    RecyclerView mRcList;

    /**
     * Package-private because the click listeners AuditClick and ImageJumpClick read it, along with
     * mRcList.
     */
    TeacherContentEntity mItem;
    /**
     * Current page, starting at 1; incremented before each load-more and replaced by
     * EmdUtil.loadMoreFail's result after a failure.
     */
    private int mPage;
    private OpenCourseAdapter mAdapter;

    public TeacherOpenHolder(TeacherContentEntity item) {
        mItem = item;
    }

    @Override
    protected View onFindView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, null);
    }

    @Override
    protected void onInit() {
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mAdapter = new OpenCourseAdapter(new ArrayList<>());
        mRcList.setLayoutManager(new LinearLayoutManager(mContext));
        mRcList.addItemDecoration(new MasterItemDecoration(RecyclerView.VERTICAL, 8));
    }

    private void initData() {
        // Always restarts from page 1; in this class initData is reached only from onInit.
        mPage = 1;
        loadMore();
    }

    private void loadMore() {
        // mItem must be non-null, because its id is read for every request.
        ApiUtil.getOpenCourseList(mPage, mItem.getId(), new BaseObserver<List<OpenCourseEntity>>(mContext, false) {
            @Override
            protected void onHandleSuccess(List<OpenCourseEntity> data) {
                setData(data);
            }

            @Override
            public void onHandleError() {
                super.onHandleError();
                mPage = EmdUtil.loadMoreFail(mPage, mAdapter);
            }
        });
    }

    private void setData(List<OpenCourseEntity> list) {
        // Page 1 replaces the adapter's data. A later page ends load-more when it is null or
        // empty, and otherwise is appended. Example: after page 1 with 10 rows, a page 2 with 5
        // rows gives 15 rows and re-enables load-more, and an empty page 3 calls loadMoreEnd.
        if (mPage == 1) {
            mAdapter.setNewData(list);
        } else {
            if (list == null || list.size() == 0) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.addData(list);
                mAdapter.notifyDataSetChanged();
                mAdapter.loadMoreComplete();
                mAdapter.setEnableLoadMore(true);
            }
        }

        // The adapter is attached only on the first successful response, so the empty view is
        // chosen once; later pages find an adapter already set.
        if (mRcList.getAdapter() == null) {
            mRcList.setAdapter(mAdapter);
            setTeacherOpenEmpty();
        }
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Takes the row at the clicked position from mAdapter's data and starts the course
                // screen for its openId.
                mContext.startActivity(StartUtil.getOpenCourse(mContext, mAdapter.getData().get(position).getOpenId()));
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPage++;
                loadMore();
            }
        }, mRcList);
    }

    /**
     * Chooses the empty view. The custom view with the teacher's image is used only when the login
     * type is 16 and the user's lecturer id equals mItem's id. Otherwise id stays empty and
     * EmdUtil's shared small empty view is set instead.
     */
    public void setTeacherOpenEmpty() {
        String id = "";
        if (UserUtil.getInstance().getLoginType() == 16)
            id = UserUtil.getInstance().getUser().getLecturerId();
        if (mItem.getId().equals(id)) {
            View emptyView;
            // Audit status 2 shows item_not_teacher_open, whose bt_class button is handled by
            // AuditClick. Any other status shows item_not_teacher_open_audit.
            if (mItem.getAuditStatus() != 2) {
                emptyView = LayoutInflater.from(mRcList.getContext()).inflate(R.layout.item_not_teacher_open_audit, mRcList, false);
            } else {
                emptyView = LayoutInflater.from(mRcList.getContext()).inflate(R.layout.item_not_teacher_open, mRcList, false);
                emptyView.findViewById(R.id.bt_class).setOnClickListener(new AuditClick(this));
                mAdapter.setEmptyView(emptyView);
            }

            // Both empty layouts must contain iv_image. It gets the teacher's image only when one
            // is set, and it gets ImageJumpClick in every case.
            ImageView imageView = emptyView.findViewById(R.id.iv_image);

            if (!TextUtils.isEmpty(mItem.getImage())) {
                ImageUtil.loadUrl(mItem.getImage(), imageView);
            }

            imageView.setOnClickListener(new ImageJumpClick(this));

            // Sets the chosen view as the adapter's empty view, for either audit status.
            mAdapter.setEmptyView(emptyView);
        } else {
            EmdUtil.setSmallEmptyView(mAdapter, mRcList);
        }
    }

    /**
     * Handler for bt_class. It opens the open-course audit screen when mItem.isOpenCourse() is
     * true and the other audit screen otherwise, using mRcList's context.
     */
    static class AuditClick implements View.OnClickListener {
        /**
         * Static join-point description of onClick. ajc$preClinit fills it once when the class
         * loads, and every click reuses it.
         */
        private static JoinPoint.StaticPart ajc$tjp_0 = null;
        final TeacherOpenHolder holder;

        static {
            ajc$preClinit();
        }

        private static final void ajc$preClinit() {
            Factory factory = new Factory("TeacherOpenHolder.java", AuditClick.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.selronex.emd.teacher.holder.TeacherOpenHolder$AuditClick", "android.view.View", "v", "", "void"), 131);
        }

        AuditClick(TeacherOpenHolder holder) {
            this.holder = holder;
        }

        /**
         * Real click body, called only from AuditClickClosure.run. It reads mItem and mRcList from
         * the holder at click time.
         */
        static final void onClick_aroundBody0(AuditClick listener, View v, JoinPoint joinPoint) {
            Intent intent;
            if (listener.holder.mItem.isOpenCourse()) {
                intent = StartUtil.getAuditOpenCourse(listener.holder.mRcList.getContext());
            } else {
                intent = StartUtil.getAuditOpen(listener.holder.mRcList.getContext());
            }
            listener.holder.mRcList.getContext().startActivity(intent);
        }

        // The click is routed through the double-click aspect before reaching onClick_aroundBody0
        @Override
        public void onClick(View v) {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                AspectDoubleClick aspectDoubleClick = AspectDoubleClick.aspectOf();
                // The state array holds listener, view and join point at indexes 0 to 2, the order
                // AuditClickClosure.run casts them in.
                Object[] state = {this, v, joinPoint};
                aspectDoubleClick.onClickListener(new AuditClickClosure(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // Any throwable from the advice is rethrown unchanged, checked ones included,
                // because the generic cast in sneakyThrow escapes checked-exception rules.
                throw sneakyThrow(throwable);
            }
        }

        /**
         * Always throws its argument as-is; the RuntimeException return type only lets callers
         * write throw in front of the call.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }

    /**
     * Closure passed to AspectDoubleClick. run ignores its args parameter and uses the state array
     * given to the constructor.
     */
    public static class AuditClickClosure  extends AroundClosure {

        public AuditClickClosure(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            AuditClick.onClick_aroundBody0((AuditClick) state[0], (View) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /**
     * Click handler for the empty view's image. Like AuditClick, it goes through AspectDoubleClick before the
     * body runs.
     */
    static class ImageJumpClick implements View.OnClickListener {
        private static JoinPoint.StaticPart ajc$tjp_0 = null;
        final TeacherOpenHolder holder;

        static {
            ajc$preClinit();
        }

        private static final void ajc$preClinit() {
            Factory factory = new Factory("TeacherOpenHolder.java", ImageJumpClick.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.selronex.emd.teacher.holder.TeacherOpenHolder$ImageJumpClick", "android.view.View", "v", "", "void"), 151);
        }

        ImageJumpClick(TeacherOpenHolder holder) {
            this.holder = holder;
        }

        /**
         * Opens a web page for mItem's jump value; a null or empty jump makes the click do
         * nothing.
         */
        static final void onClick_aroundBody0(ImageJumpClick listener, View v, JoinPoint joinPoint) {
            if (!TextUtils.isEmpty(listener.holder.mItem.getJump())) {
                listener.holder.mRcList.getContext().startActivity(StartUtil.getWeb(listener.holder.mRcList.getContext(), listener.holder.mItem.getJump()));
            }
        }

        // The click is routed through the double-click aspect before reaching onClick_aroundBody0
        @Override
        public void onClick(View v) {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                AspectDoubleClick aspectDoubleClick = AspectDoubleClick.aspectOf();
                Object[] state = {this, v, joinPoint};
                aspectDoubleClick.onClickListener(new ImageJumpClickClosure(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }

    /**
     * Same role as AuditClickClosure, but for ImageJumpClick.
     */
    public static class ImageJumpClickClosure  extends AroundClosure {

        public ImageJumpClickClosure(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            ImageJumpClick.onClick_aroundBody0((ImageJumpClick) state[0], (View) state[1], (JoinPoint) state[2]);
            return null;
        }
    }
}
