/*
 * Shows a two-page social screen, friends and students, in a ViewPager with two tab labels, an
 * edit button and a back button. Its views, colors and click handlers come from the companion view
 * binding. init pads the root below the status bar once the first layout finishes, reveals the
 * root after a short delay, and routes page swipes through the same handler as tab taps.
 * onViewClicked restyles both labels, shows or hides the edit button and moves the pager. The edit
 * button toggles a popup that is built once and reused; each of its two entries opens a create
 * screen and then closes the popup.
 */
package com.selronex.emd.social;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseActivity;
import com.selronex.emd.base.BaseItemHolder;
import com.selronex.emd.social.fragmen.FriendsHolder;
import com.selronex.emd.social.fragmen.StudentsHolder;
import com.selronex.emd.utils.StartUtil;
import com.liys.doubleclicklibrary.aspect.AspectDoubleClick;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class SocialListActivity extends BaseActivity {

    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.tv_friends)
    TextView mTvFriends;
    @BindView(R.id.tv_students)
    TextView mTvStudents;
    @BindView(R.id.iv_edit)
    ImageView mIvEdit;
    @BindView(R.id.vp_pager)
    ViewPager mVpPager;
    /**
     * Null until the first edit click builds it. It is then reused, and onDestroy checks it for
     * null before dismissing.
     */
    PopupWindow mWindow;
    @BindColor(R.color.def_content)
    int mNormal;
    @BindColor(R.color.home_text_select)
    int mSelected;

    /**
     * Builds an explicit intent for this screen; callers start it themselves.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, SocialListActivity.class);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setStatusBarColor(true);

        //布局完成后调整顶部边距并显示界面
        mRlRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The content view's top minus the visible frame's top, so content at 0 under a 72
                // px status bar gives -72, and 72 is added to the margin below.
                int offset = 0;

                //用于接收可视区域的Rect
                Rect rect = new Rect();
                //获取整个窗体
                Window window = getWindow();
                //获取可视区域
                window.getDecorView().getWindowVisibleDisplayFrame(rect);
                //获取状态栏高度
                int statusBarHeight = rect.top;
                //获取内容区域的顶部位置
                int screenHeight = window.findViewById(Window.ID_ANDROID_CONTENT).getTop();
                //计算内容区域顶部与状态栏的差值
                offset = screenHeight - statusBarHeight;
                //获取布局参数
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRlRoot.getLayoutParams();
                // The cast requires the root's parent to be a LinearLayout. The absolute offset is
                // added to the margin already in the layout, so running this twice would stack the
                // padding.
                params.setMargins(params.leftMargin, params.topMargin + Math.abs(offset), params.rightMargin, params.bottomMargin);
                //移除界面监听
                mRlRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The listener has just been removed, so the margin is added on the first layout
                // pass only. The root is made visible 150 ms later, with the callback observed on
                // the main thread because views may only be changed there.
                Observable.timer(150, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                mRlRoot.setVisibility(View.VISIBLE);
                            }
                        });
            }
        });

        mVpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes reuse the tab click handler so the label styles and the edit button
                // follow the page. Page 0 maps to the friends label and any other page to
                // students.
                onViewClicked(position == 0 ? mTvFriends : mTvStudents);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mVpPager.setAdapter(new SocialAdapter());

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_social_list;
    }

    @OnClick({R.id.tv_friends, R.id.tv_students})
    public void onViewClicked(View view) {
        // These defaults cover an id that matches neither case: the friends label is then
        // highlighted, and the pager and edit button are left as they are.
        TextView normal = mTvFriends;
        TextView selected = mTvStudents;
        switch (view.getId()) {
            case R.id.tv_friends:
                normal = mTvFriends;
                selected = mTvStudents;
                // The edit popup is offered only on the friends page.
                mIvEdit.setVisibility(View.VISIBLE);
                mVpPager.setCurrentItem(0);
                break;
            case R.id.tv_students:
                normal = mTvStudents;
                selected = mTvFriends;
                mIvEdit.setVisibility(View.GONE);
                mVpPager.setCurrentItem(1);
                break;
        }
        // Here 'normal' holds the tapped label, which gets the highlight color at size 18, and the
        // other label gets the default color at size 14. For example, tapping students leaves
        // students highlighted at 18 and friends plain at 14.
        normal.setTextColor(mSelected);
        normal.setTextSize(18);
        selected.setTextColor(mNormal);
        selected.setTextSize(14);
    }

    @OnClick(R.id.iv_edit)
    void onEdit(View view){
        // The popup and its content are built on the first click only, and the same listeners stay
        // attached for every later showing.
        if (mWindow == null){
            mWindow = new PopupWindow(this);
            View inflate = LayoutInflater.from(this).inflate(R.layout.social_edit_window, null);
            inflate.findViewById(R.id.rl_article).setOnClickListener(new CreateArticleClick(this));
            inflate.findViewById(R.id.rl_dynamic).setOnClickListener(new CreateDynamicClick(this));
            //完全透明的背景
            ColorDrawable colorDrawable = new ColorDrawable(0x00FFFFFF);
            // A fully transparent background, so only the inflated layout is visible.
            mWindow.setBackgroundDrawable(colorDrawable);
            mWindow.setContentView(inflate);
            // Fixed 121 by 113 dp, converted to pixels for this device.
            mWindow.setWidth(AutoSizeUtils.dp2px(this, 121));
            mWindow.setHeight(AutoSizeUtils.dp2px(this, 113));
            // Outside touches plus focus let the popup be closed by tapping outside it.
            mWindow.setOutsideTouchable(true);
            mWindow.setFocusable(true);
        }
        // Each click on the edit button toggles the popup, shown below the button.
        if (mWindow.isShowing()){
            mWindow.dismiss();
        } else {
            mWindow.showAsDropDown(view);
        }
    }

    @OnClick(R.id.ll_back)
    public void onBackClick() {
        onBack();
    }

    @Override
    protected void onDestroy() {
        // Closes a showing popup before the activity goes away so it is not left attached to a
        // destroyed window.
        if (mWindow != null && mWindow.isShowing()) {
            mWindow.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Supplies the two pages, building a fresh holder for each page the pager asks for.
     */
    class SocialAdapter extends PagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BaseItemHolder holder = null;
            if (position == 0) {
                // Position 0 gets the friends holder; every other position gets the students
                // holder, and both receive this activity.
                holder = new FriendsHolder();
                ((FriendsHolder) holder).setActivity(SocialListActivity.this);
            } else {
                holder = new StudentsHolder();
                ((StudentsHolder) holder).setActivity(SocialListActivity.this);
            }
            // The holder must be initialised against the container before its view exists to be
            // added.
            holder.init(container);
            container.addView(holder.getView());
            // The page view itself is the key object, which isViewFromObject and destroyItem rely
            // on.
            return holder.getView();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the view returned by instantiateItem, so removing it detaches the
            // page.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Fixed at two pages, matching the two tab labels.
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity check, valid because instantiateItem returns the page view as its key.
            return view == object;
        }
    }

    // Woven click listener; the click runs through the double-click guard aspect
    static class CreateArticleClick implements View.OnClickListener {
        /**
         * Filled once by ajc$preClinit when the class loads, so it is set before any click builds
         * a join point.
         */
        private static JoinPoint.StaticPart ajc$tjp_0 = null;
        final SocialListActivity activity;

        CreateArticleClick(final SocialListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(final View v) {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                // Packs the listener, the view and the join point into a closure in that order.
                // The click body runs only if the advice invokes the closure.
                AspectDoubleClick.aspectOf().onClickListener(new CreateArticleClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // Lets any throwable from the advice escape onClick unchanged, even a checked one.
                throw rethrow(throwable);
            }
        }

        static final void onClick_aroundBody0(final CreateArticleClick listener, final View v, final JoinPoint joinPoint) {
            // Opens the create-article screen with an empty string argument, then closes the
            // popup. mWindow is non-null here because this listener is attached only after the
            // popup is built.
            listener.activity.startActivity(StartUtil.getCreateArticle(listener.activity, ""));
            listener.activity.mWindow.dismiss();
        }

        static {
            ajc$preClinit();
        }

        private static void ajc$preClinit() {
            final Factory factory = new Factory("SocialListActivity.java", CreateArticleClick.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.selronex.emd.social.SocialListActivity$CreateArticleClick", "android.view.View", "v", "", "void"), 126);
        }

        // Rethrows any throwable without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is erased, so the original throwable is thrown as is. The method never
            // returns; its RuntimeException return type only lets callers write throw
            // rethrow(...).
            throw (T) thrown;
        }
    }

    public static class CreateArticleClickClosure extends AroundClosure {
        public CreateArticleClickClosure(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            Object[] state = this.state;
            // Unpacks the state in the order onClick stored it, then runs the real click body.
            CreateArticleClick.onClick_aroundBody0((CreateArticleClick) state[0], (View) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    // Woven click listener; the click runs through the double-click guard aspect
    static class CreateDynamicClick implements View.OnClickListener {
        /**
         * Set by ajc$preClinit at class load, before the first click needs it.
         */
        private static JoinPoint.StaticPart ajc$tjp_0 = null;
        final SocialListActivity activity;

        CreateDynamicClick(final SocialListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(final View v) {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                // Same routing as the article entry: the closure carries listener, view and join
                // point, and the body runs only through the advice.
                AspectDoubleClick.aspectOf().onClickListener(new CreateDynamicClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        static final void onClick_aroundBody0(final CreateDynamicClick listener, final View v, final JoinPoint joinPoint) {
            // Opens the create-dynamic screen with an empty string argument, then closes the
            // popup.
            listener.activity.startActivity(StartUtil.getCreateDynamic(listener.activity, ""));
            listener.activity.mWindow.dismiss();
        }

        static {
            ajc$preClinit();
        }

        private static void ajc$preClinit() {
            final Factory factory = new Factory("SocialListActivity.java", CreateDynamicClick.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.selronex.emd.social.SocialListActivity$CreateDynamicClick", "android.view.View", "v", "", "void"), 133);
        }

        // Rethrows any throwable without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public static class CreateDynamicClickClosure extends AroundClosure {
        public CreateDynamicClickClosure(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            Object[] state = this.state;
            // Indexes must match the array built in CreateDynamicClick.onClick.
            CreateDynamicClick.onClick_aroundBody0((CreateDynamicClick) state[0], (View) state[1], (JoinPoint) state[2]);
            return null;
        }
    }
}
