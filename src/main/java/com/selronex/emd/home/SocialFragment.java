/*
 * Shows a two-tab social page: a ViewPager holding a friends page and a students page, two tab
 * labels and an edit icon. Tapping a label and swiping the pager both go through onViewClicked. It
 * restyles the labels, moves the pager and shows the edit icon only on the friends tab. onEdit
 * builds the edit popup on first use; its article and dynamic entries close it after starting
 * their editor. onDestroyView dismisses the popup and drops it. After the first layout, the root
 * gets a status-bar margin and is shown after a delay.
 */
package com.selronex.emd.home;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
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

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseFragment;
import com.selronex.emd.base.BaseItemHolder;
import com.selronex.emd.social.fragmen.FriendsHolder;
import com.selronex.emd.social.fragmen.StudentsHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.z;

import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class SocialFragment extends BaseFragment {

    @BindView(R.id.tv_friends)
    TextView mTvFriends;
    @BindView(R.id.tv_students)
    TextView mTvStudents;
    @BindView(R.id.iv_edit)
    ImageView mIvEdit;
    @BindView(R.id.vp_pager)
    ViewPager mVpPager;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @BindColor(R.color.def_content)
    int mNormal;
    @BindColor(R.color.home_text_select)
    int mSelected;
    /**
     * This field is set by onEdit on first use and nulled in onDestroyView. ArticleClickListener
     * and DynamicClickListener read it directly to dismiss the popup.
     */
    PopupWindow popupWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lecture;
    }

    private void initPageListener() {
        mVpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 maps to the friends label and any other position to students.
                // onViewClicked then calls setCurrentItem with the page that is already showing.
                onViewClicked(position == 0 ? mTvFriends : mTvStudents);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // HomePagerAdapter always reports two pages, which matches the two labels.
        mVpPager.setAdapter(new HomePagerAdapter());

        // The root is measured in the same way as LectureFragment's toolbar, in a self-removing
        // global layout listener, because the frame is known only after layout.
        mRlRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();           //Rect是一个矩形，有left.right.top.bottom四个属性
                Window window = getActivity().getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(rect);  //测量出应用程序在手机的有效显示区域
                int h = rect.top;                   //获取状态栏的高度
                int h3 = window.findViewById(
                        android.R.id.content).getTop() - h; //获取 title 的高度
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRlRoot.getLayoutParams();
                // The size of the offset is added whatever its sign. For example, a frame top of
                // 60 with a content top of 0 gives h3 = -60, so the top margin grows by 60px.
                params.setMargins(params.leftMargin, params.topMargin + Math.abs(h3), params.rightMargin, params.bottomMargin);
                // Removing the listener stops the margin from being added again on every later
                // layout.
                mRlRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                z.r(150L, TimeUnit.MILLISECONDS)
                        .a(AndroidSchedulers.mainThread())
                        .i(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                mRlRoot.setVisibility(View.VISIBLE);
                            }
                        });
            }
        });

    }

    @Override
    protected void onInitData() {
        super.onInitData();
        initPageListener();
    }

    @Override
    public void onDestroyView() {
        // After this, the next onEdit builds a new popup whose listeners point at the current
        // activity.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        super.onDestroyView();
    }

    @OnClick({R.id.tv_friends, R.id.tv_students})
    public void onViewClicked(View view) {
        // These defaults matter only for an id not matched below. In that case friends is styled
        // as selected, but the pager and the edit icon stay as they are.
        TextView selectView = mTvFriends;
        TextView unSelectView = mTvStudents;
        switch (view.getId()) {
            case R.id.tv_friends:
                selectView = mTvFriends;
                unSelectView = mTvStudents;
                mIvEdit.setVisibility(View.VISIBLE);
                mVpPager.setCurrentItem(0);
                break;
            case R.id.tv_students:
                selectView = mTvStudents;
                unSelectView = mTvFriends;
                mIvEdit.setVisibility(View.GONE);
                mVpPager.setCurrentItem(1);
                break;
        }

        // setTextSize(float) uses sp, so the selected label becomes 18sp and the other 14sp.
        selectView.setTextColor(mSelected);
        selectView.setTextSize(18);
        unSelectView.setTextColor(mNormal);
        unSelectView.setTextSize(14);
    }

    @OnClick(R.id.iv_edit)
    void onEdit(View view) {
        // The popup and its two entry listeners are built only once and kept until onDestroyView.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(getActivity());
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.social_edit_window, null);
            contentView.findViewById(R.id.rl_article).setOnClickListener(new ArticleClickListener(this));
            contentView.findViewById(R.id.rl_dynamic).setOnClickListener(new DynamicClickListener(this));
            ColorDrawable drawable = new ColorDrawable(0x00FFFFFF);
            popupWindow.setBackgroundDrawable(drawable);
            popupWindow.setContentView(contentView);
            popupWindow.setWidth(AutoSizeUtils.dp2px(getActivity(), 121));
            popupWindow.setHeight(AutoSizeUtils.dp2px(getActivity(), 113));
            popupWindow.setOutsideTouchable(true);
        }
        // The same icon toggles the popup. A tap while it is showing dismisses it; otherwise it
        // opens as a dropdown under the icon.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(view);
        }
    }

    /**
     * Builds each page from a holder: a FriendsHolder at position 0 and a StudentsHolder at any
     * other position, each given the activity before createView. The page view itself is the key,
     * which is why isViewFromObject compares by identity and destroyItem casts the object back to
     * View.
     */
    class HomePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            BaseItemHolder holder;
            if (position == 0) {
                FriendsHolder social = new FriendsHolder();
                social.setActivity(getActivity());
                holder = social;
            } else {
                StudentsHolder student = new StudentsHolder();
                student.setActivity(getActivity());
                holder = student;
            }
            // createView has to run before getView. The view is added to the container before it
            // is returned as the page key.
            holder.createView(container);
            container.addView(holder.getView());
            return holder.getView();
        }
    }
}
