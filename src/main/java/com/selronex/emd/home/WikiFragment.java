/*
 * Shows a wiki home page: a toolbar over a vertical list whose sections are built from one server
 * reply that maps section names to JSON strings. init sets up the back button, starts the first
 * fetch and then installs the layout and pull-to-refresh hooks. Every fetch, whether first, pulled
 * or reloaded, goes through onRefresh and ends in setData. setData adds, updates or removes
 * section holders inside mLLRoot and keeps them in fields, so later fetches reuse them rather than
 * rebuilding. MessageEntity events and onStop set the reload flag, and onReLoad fetches again.
 */
package com.selronex.emd.home;

import android.app.ActivityOptions;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.base.BaseFragment;
import com.selronex.emd.course.home.bean.BannerEntity;
import com.selronex.emd.home.bean.HomeOpenEntity;
import com.selronex.emd.home.holder.BannerHolder;
import com.selronex.emd.home.holder.CoursePlanHolder;
import com.selronex.emd.home.holder.HomeOpenCourseHolder;
import com.selronex.emd.home.holder.TreeHolder;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.bean.HeadBackgroundEntry;
import com.selronex.emd.utils.bean.MessageEntity;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.utils.image.ImageUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WikiFragment extends BaseFragment {

    public static final int HOT = 1, NEWS = 2;

    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.et_key)
    EditText mEtKey;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.bv_close)
    ImageView mBvClose;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.rl_tool)
    RelativeLayout mRlTool;
    @BindView(R.id.ll_root)
    LinearLayout mLLRoot;
    @BindView(R.id.iv_coupon)
    ImageView mIvCoupon;
    @BindView(R.id.v_close)
    View mVClose;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout mSwRefresh;

    //banner头
    private BannerHolder mBannerHolder;
    //目录标题
    private TreeHolder mTreeHolder;
    //开课了
    private HomeOpenCourseHolder mOpenCourseHolder;
    //上课时间
    private CoursePlanHolder mCoursePlanHolder;

    private boolean mCoupon;

    @Override
    protected int getLayout() {
        return R.layout.fragment_wiki;
    }

    @Override
    protected void init() {
        super.init();
        initView();
        onRefresh(false);
        initEvent();
    }

    private void initView() {
        // Not focusable, so tapping the search box opens the search screen through onSearchClicked
        // instead of raising the keyboard here.
        mEtKey.setFocusable(false);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("返回");
        mTvRight.setOnClickListener(v -> {
            getActivity().finish();
        });
    }

    public void onRefresh(boolean load) {
        // The load flag is passed straight to BaseObserver; onEndNetwork stops the pull-to-refresh
        // spinner before the base class's own end handling runs.
        ApiUtil.getWikiHome(new BaseObserver<Map<String, String>>(getActivity(), load) {
            @Override
            protected void onHandleSuccess(Map<String, String> map) {
                setData(map);
            }

            @Override
            protected void onEndNetwork() {
                mSwRefresh.setRefreshing(false);
                super.onEndNetwork();
            }
        });
    }

    private void initEvent() {
        // Runs after a layout pass to push the toolbar down by the gap between the status bar
        // bottom and the content area top, then reveals it.
        mRlTool.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                Window window = getActivity().getWindow();
                //获取顶部状态栏的大小(上下左右）
                window.getDecorView().getWindowVisibleDisplayFrame(rect);
                //获取状态栏高度
                int statusBarHeight = rect.top;
                //获取内容区域的顶部位置
                int screenHeight = window.findViewById(Window.ID_ANDROID_CONTENT).getTop();
                //获取title界面的高度
                int titleBarHeight = screenHeight - statusBarHeight;
                // Example: status bar bottom at 72 px and content top at 0 give titleBarHeight
                // -72, so Math.abs adds 72 px to the top margin; if the content already starts at
                // 72, nothing is added.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlTool.getLayoutParams();
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin + Math.abs(titleBarHeight), layoutParams.rightMargin, layoutParams.bottomMargin);
                // Removed straight away so the margin is added a single time; left in place, each
                // later layout pass would grow it again.
                mRlTool.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The toolbar is made visible after a 150 ms timer, with the visibility change
                // delivered on the main thread.
                Observable.timer(150, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                mRlTool.setVisibility(View.VISIBLE);
                            }
                        });
            }
        });
        mSwRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Qualified call: a bare onRefresh() here would resolve to this listener's own
                // no-argument method and recurse.
                WikiFragment.this.onRefresh(false);
            }
        });
    }

    private void setData(Map<String, String> map) {
        // A missing or empty "banners" string, or one that parses to an empty array, removes the
        // banner view but keeps the holder, so a later non-empty reply reinserts that same view at
        // index 0, above the other sections.
        String banner = map.get("banners");
        // The array is parsed twice, once for this size check and again below for the list that is
        // used.
        if (!TextUtils.isEmpty(banner) && JSON.parseArray(banner, BannerEntity.class).size() != 0) {
            List<BannerEntity> list = JSON.parseArray(banner, BannerEntity.class);
            if (mBannerHolder == null) {
                mBannerHolder = new BannerHolder(list);
                mBannerHolder.init(mLLRoot);
                mLLRoot.addView(mBannerHolder.getView());
            } else {
                mBannerHolder.setList(list);
                if (mBannerHolder.getView().getParent() == null) {
                    mLLRoot.addView(mBannerHolder.getView(), 0);
                }
            }
        } else {
            if (mBannerHolder != null) {
                mLLRoot.removeView(mBannerHolder.getView());
            }
        }
        // The tree and course-plan sections do not depend on the reply; each is created and added
        // only while its holder is still null and then left as it is.
        if (mTreeHolder == null) {
            mTreeHolder = new TreeHolder();
            mTreeHolder.init(mLLRoot);
            mLLRoot.addView(mTreeHolder.getView());
        }

        String change = map.get("openCourses");
        // Same rule as banners, for "openCourses"; the holder's view is detached, then the holder
        // is cleared and dropped, so a later refresh builds it again.
        if (!TextUtils.isEmpty(change) && JSON.parseArray(change, HomeOpenEntity.class).size() != 0) {
            List<HomeOpenEntity> list = JSON.parseArray(change, HomeOpenEntity.class);
            if (mOpenCourseHolder == null) {
                mOpenCourseHolder = new HomeOpenCourseHolder(list);
                mOpenCourseHolder.init(mLLRoot);
                mOpenCourseHolder.setActivity(getActivity());
                mLLRoot.addView(mOpenCourseHolder.getView());
            } else {
                mOpenCourseHolder.setList(list);
            }
        } else {
            if (mOpenCourseHolder != null) {
                mLLRoot.removeView(mOpenCourseHolder.getView());
                mOpenCourseHolder.clear();
                mOpenCourseHolder = null;
            }
        }

        if (mCoursePlanHolder == null) {
            mCoursePlanHolder = new CoursePlanHolder();
            mCoursePlanHolder.init(mLLRoot);
            mLLRoot.addView(mCoursePlanHolder.getView());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Banner auto-scrolling pauses while the fragment is hidden and resumes when it is shown;
        // before the first banner reply there is no holder and nothing happens.
        if (mBannerHolder != null) {
            if (hidden) {
                mBannerHolder.stopAutoPlay();
            } else {
                mBannerHolder.startAutoPlay();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEntity messageEntity) {
        // Any MessageEntity event only sets the inherited reload flag; the fetch itself runs in
        // onReLoad.
        mReLoad = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangHead(HeadBackgroundEntry backgroundEntry) {
        // Loads the image at the event's end URL into the header view; delivered on the main
        // thread, which touching views requires.
        ImageUtil.loadUrl(backgroundEntry.getEnd(), mIvHead);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen also sets the reload flag, so onReLoad fetches the data again.
        mReLoad = true;
    }

    @BindString(R.string.jump_key)
    String mJumpString;

    @OnClick(R.id.et_key)
    public void onSearchClicked(View view) {
        // mJumpString is the shared-element name for the transition from the search box to the
        // search screen, so the search screen must use the same name.
        startActivity(StartUtil.getSearch(getContext()), ActivityOptions.makeSceneTransitionAnimation(getActivity(), view, mJumpString).toBundle());
    }

    @Override
    protected void onReLoad() {
        super.onReLoad();
        // Fetches without the load flag, as the first fetch and pull-to-refresh also do.
        onRefresh(false);
    }

    @OnClick({R.id.iv_coupon, R.id.v_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_coupon:
                startActivity(StartUtil.getReceiveCoupon(getActivity()));
                break;
            // Hides the coupon image together with both close controls; nothing in this class
            // shows them again.
            case R.id.v_close:
                mVClose.setVisibility(View.GONE);
                mBvClose.setVisibility(View.GONE);
                mIvCoupon.setVisibility(View.GONE);
                break;
        }
    }
}
