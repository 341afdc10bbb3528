/*
 * Shows the home course screen: a search field in a toolbar and a swipe-to-refresh list of
 * recommended courses and articles. Users of type 16 also get a footer showing their purchased
 * courses. onInitData sets up the toolbar and list, starts the first load with true, then attaches
 * the refresh listener. Swipe refresh and onReload both call loadData(false). Every successful
 * response goes to bindHomeData, which creates the CourseAdapter the first time and refills it on
 * later loads. EventBus events flag the fragment for refresh or open a tapped HomeItem.
 */
package com.selronex.emd.home;

import android.app.ActivityOptions;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseFragment;
import com.selronex.emd.base.BaseItemHolder;
import com.selronex.emd.course.home.HomeItem;
import com.selronex.emd.course.home.adapter.CourseAdapter;
import com.selronex.emd.course.home.bean.ArticleEntity;
import com.selronex.emd.course.home.bean.CourseEntity;
import com.selronex.emd.course.home.bean.HomeEntity;
import com.selronex.emd.course.home.holder.MyCourseHolder;
import com.selronex.emd.user.UserManager;
import com.selronex.emd.utils.CourseListBuilder;
import com.selronex.emd.utils.IntentHelper;
import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.decoration.MasterItemDecoration;
import com.selronex.emd.utils.event.MessageEvent;
import com.selronex.emd.utils.net.ApiClient;
import com.selronex.emd.utils.net.callback.ApiCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.z;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LectureFragment extends BaseFragment {
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout mSwRefresh;
    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    @BindView(R.id.rl_tool)
    RelativeLayout mRlTool;
    @BindView(R.id.et_key)
    EditText mEtKey;
    @BindString(R.string.search_jump_key)
    String mJumpString;
    @BindString(R.string.recommended_course)
    String mCourseTitle;
    @BindString(R.string.recommended_article)
    String mArticleTitle;
    /**
     * 课程列表适配器
     */
    private CourseAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course;
    }

    private void initSwipeRefresh() {
        mSwRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(false);
            }
        });
    }

    /**
     * 根据状态栏与内容区域的偏移调整工具栏的上边距，完成后延时显示工具栏
     */
    private void initToolLayout() {
        // Because the field is not focusable, it never takes text input. A tap only fires
        // onViewClicked, which opens the search screen.
        mEtKey.setFocusable(false);
        mRcList.addItemDecoration(new MasterItemDecoration(1, 8));
        mRcList.setLayoutManager(new LinearLayoutManager(getContext()));

        // The offset can be measured only after a layout pass, so it runs in a global layout
        // listener that removes itself after the first call.
        mRlTool.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();           //Rect是一个矩形，有left.right.top.bottom四个属性
                Window window = getActivity().getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(rect);  //测量出应用程序在手机的有效显示区域
                int h = rect.top;                   //获取状态栏的高度
                int h3 = window.findViewById(
                        android.R.id.content).getTop() - h; //获取 title 的高度
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRlTool.getLayoutParams();
                // Math.abs adds the size of the offset whatever its sign. With a frame top of 72
                // and a content top of 0, h3 is -72 and the top margin grows by 72px; if both are
                // 72, the margin does not change.
                params.setMargins(params.leftMargin, params.topMargin + Math.abs(h3), params.rightMargin, params.bottomMargin);
                // Without this removal, every later layout pass would add the offset again and
                // push the toolbar further down each time.
                mRlTool.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                z.r(150L, TimeUnit.MILLISECONDS)
                        .a(AndroidSchedulers.mainThread())
                        .i(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                mRlTool.setVisibility(View.VISIBLE);
                            }
                        });


            }
        });
    }

    @Override
    protected void onInitData() {
        // The first load passes true. The swipe and reload paths pass false, so true reaches
        // ApiCallback only on this initial request.
        initToolLayout();
        loadData(true);
        // Each swipe triggers a new loadData(false). The spinner is stopped in that request's
        // onFinish, not here.
        initSwipeRefresh();
    }

    @OnClick(R.id.et_key)
    public void onViewClicked(View view) {
        // The tapped field is shared with the search screen in a scene transition, under the
        // transition name held in mJumpString.
        startActivity(IntentHelper.getSearchIntent(getContext()),
                ActivityOptions.makeSceneTransitionAnimation
                        (getActivity(), view, mJumpString).toBundle());
    }

    @Override
    protected void onReload() {
        super.onReload();
        loadData(false);
    }

    /**
     * empty is passed to ApiCallback unchanged. onSuccess forwards the entity to bindHomeData, and
     * onFinish clears the refresh indicator.
     */
    private void loadData(final boolean empty) {
        ApiClient.getHomeData(new ApiCallback<HomeEntity>(getContext(), empty) {
            @Override
            protected void onSuccess(HomeEntity entity) {
                // 成功的逻辑开始
                bindHomeData(entity);
            }

            @Override
            protected void onFinish() {
                // The spinner is stopped only after super.onFinish has run. This is what ends a
                // pull-to-refresh gesture.
                super.onFinish();
                mSwRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Builds two header items, type 1 for courses and type 3 for articles, and combines them with
     * the returned lists through CourseListBuilder.buildHomeList. The lists are used exactly as
     * the entity returns them.
     */
    private void bindHomeData(HomeEntity entity) {
        // 添加课程标题信息
        List<CourseEntity> courseList = entity.getCourseList();
        HomeItem title = new HomeItem(1);
        title.setTitle(mCourseTitle);
        title.setHeader(true);

        // 添加文章标题
        List<ArticleEntity> articleList = entity.getArticleList();
        HomeItem article = new HomeItem(3);
        article.setTitle(mArticleTitle);
        article.setHeader(true);

        // 添加用户已购买的课程
        List<CourseEntity> haveCourse = entity.getHaveCourse();
        View footView = null;
        // Only user type 16 gets a footer, and haveCourse is read only in that case; it must then
        // be non-null for size() to work. An empty list inflates the no-course layout. Otherwise a
        // MyCourseHolder builds its view over the purchased courses.
        if (UserManager.getInstance().getUserType() == 16) {
            if (haveCourse.size() == 0) {
                // 如果课程为空
                footView = LayoutInflater.from(getActivity()).inflate(R.layout.item_home_no_couse,
                        mRcList, false);
            } else {
                BaseItemHolder holder = new MyCourseHolder(haveCourse);
                holder.createView(mRcList);
                footView = holder.getView();
            }
        }
        List<HomeItem> allData = CourseListBuilder.buildHomeList(title, courseList, article, articleList);
        // The first successful load creates the adapter, adds the footer if one was built,
        // configures the adapter, attaches it to the list and installs the child-click handler.
        // Later loads skip all of this.
        if (adapter == null) {
            adapter = new CourseAdapter(allData);
            if (null != footView)
                adapter.b(footView);
            CourseListBuilder.setupAdapter(getActivity(), adapter);
            mRcList.setAdapter(adapter);
            adapter.a(new BaseQuickAdapter.i() {
                @Override
                public void a(BaseQuickAdapter adapter, View view, int position) {
                    // Only taps on the chain icon are handled; other child views do nothing here.
                    if (view.getId() == R.id.iv_chain) {
                        // 点击链上信息
                        HomeItem item = (HomeItem) adapter.d().get(position);
                        String courseId = String.valueOf(item.getCourse().getCourseId());
                        ApiClient.getChainHash(courseId, 5, // 根据课程Id查询哈希值
                                new ApiCallback<String>(getActivity(), false) {
                                    @Override
                                    protected void onSuccess(String hash) {
                                        // Both an empty hash and the literal text "null" count as
                                        // not ready yet. The user then gets a toast saying the
                                        // on-chain info is still being processed, instead of a web
                                        // page.
                                        if (!TextUtils.isEmpty(hash) && !"null".equals(hash)) {
                                            startActivity(IntentHelper.getWebIntent(getActivity(),
                                                    "http://203.0.113.10:5100/#/transaction/transactionDetail?pkHash=" + hash));
                                        } else {
                                            ToastUtils.show(getActivity(), "链上信息处理中,请稍后");
                                        }
                                    }
                                });
                    }
                }
            });
        } else {
            // Later loads reuse the existing adapter. A footer is added again only if this
            // response built one, for example a type-16 user.
            adapter.G();
            if (null != footView)
                adapter.b(footView);
            adapter.a(allData);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // This only sets needRefresh, which is declared outside this class; nothing is reloaded
        // here.
        needRefresh = true;
    }

    /**
     * A HomeItem posted on EventBus is opened through IntentHelper on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClick(HomeItem item) {
        IntentHelper.openHomeItem(getActivity(), item);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().g(this);
        super.onDestroy();
    }
}
