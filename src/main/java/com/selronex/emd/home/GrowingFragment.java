/*
 * Hosts three tabbed pages under a custom indicator and handles the search and edit buttons. init
 * adds a one-time layout listener that pushes a spacer down and reveals the pager after a short
 * delay. It then links a CommonNavigator of three titles to the ViewPager, whose GrowingAdapter
 * creates one fragment per tab. The edit button either sends a logged-out user to login or opens a
 * lazily built popup for creating an article or a dynamic post, and onDestroyView closes that
 * popup.
 */
package com.selronex.emd.home;

import android.app.ActivityOptions;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Space;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseFragment;
import com.selronex.emd.home.growing.EncyclopediaFragment;
import com.selronex.emd.home.growing.OldGrowingFragment;
import com.selronex.emd.home.growing.SocialFragment;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.view.ScaleTransitionPagerTitleView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.BezierPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class GrowingFragment extends BaseFragment {
    /**
     * Tab titles in page order; the title at index i must match the fragment GrowingAdapter
     * returns for i.
     */
    public static final String[] TITLE = {"机会", "百科", "圈子"};
    @BindView(R.id.mg_indicator)
    MagicIndicator mMgIndicator;
    @BindView(R.id.spacer)
    Space mSpacer;
    @BindView(R.id.vp_pager)
    ViewPager mVpPager;

    @BindString(R.string.search_jump_key)
    String mJumpString;
    /**
     * Created on the first edit tap after login, reused after that, and dropped in onDestroyView.
     */
    PopupWindow mWindow;

    @Override
    protected void init() {
        mSpacer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final Rect rect = new Rect();
                final Window window = getActivity().getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(rect);
                final int titleHeight = rect.top;
                final int contentViewTop = window.findViewById(Window.ID_ANDROID_CONTENT).getTop();
                // The gap is the content top minus the visible frame top, and its absolute value
                // is added to the spacer's top margin. With a frame top of 60 and a content top of
                // 0 the margin grows by 60; with both at 60 it is unchanged.
                final int heightDifference = contentViewTop - titleHeight;
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mSpacer.getLayoutParams();
                lp.setMargins(lp.leftMargin, lp.topMargin + Math.abs(heightDifference), lp.rightMargin, lp.bottomMargin);
                // Removed after the first call, since each later layout pass would add the gap to
                // the margin again.
                mSpacer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The pager is made visible 150 ms later, observed on the main thread because
                // views may only be changed there.
                Observable.timer(150, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                mVpPager.setVisibility(View.VISIBLE);
                            }
                        });
            }
        });


        GrowingAdapter adapter = new GrowingAdapter(getChildFragmentManager());
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Fixed at 3, which must stay equal to TITLE.length and GrowingAdapter.getCount; a
                // larger count would index past the end of TITLE.
                return 3;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView slideTitleView = new ScaleTransitionPagerTitleView(context);
                slideTitleView.setText(TITLE[index]);
                slideTitleView.setTextSize(20);
                slideTitleView.setNormalColor(Color.parseColor("#FF636368"));
                slideTitleView.setSelectedColor(Color.parseColor("#FF4E4E52"));
                slideTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mVpPager.setCurrentItem(index);

                    }
                });

                return slideTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                BezierPagerIndicator indicator = new BezierPagerIndicator(context);

                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator());
                indicator.setColors(Color.parseColor("#FF0282FF"));
                return indicator;
            }
        });
        mMgIndicator.setNavigator(commonNavigator);
        // ViewPagerHelper.bind makes the indicator follow the pager's scrolling and selection. An
        // offscreen limit of 3 with three pages keeps all of them created, while
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible one.
        ViewPagerHelper.bind(mMgIndicator, mVpPager);
        mVpPager.setOffscreenPageLimit(3);
        mVpPager.setAdapter(adapter);
    }


    class GrowingAdapter extends FragmentPagerAdapter {

        public GrowingAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int i) {
            // Index 0 and index 1 map to their own fragments, and every other index maps to
            // SocialFragment.
            return i == 0 ? new OldGrowingFragment() : i == 1 ? new EncyclopediaFragment() : new SocialFragment();
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    @OnClick({R.id.iv_edit, R.id.iv_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_img:
                // Opens search with a shared-element transition that uses the tapped view, with
                // mJumpString as the transition name.
                startActivity(StartUtil.getSearch(getContext()), ActivityOptions.makeSceneTransitionAnimation(getActivity(), view, mJumpString).toBundle());
                break;
            case R.id.iv_edit:
                // Any login type other than 16 sets the reload flag, opens the login screen and
                // returns before the popup is touched.
                if (UserUtil.getInstance().getLoginType() != 16) {
                    UserUtil.getInstance().setReload(true);
                    startActivity(StartUtil.getLogin(getActivity()));
                    return;
                }
                // ViewPager clamps 3 to its last index, 2, so this switches to the third tab
                // without animation.
                mVpPager.setCurrentItem(3, false);
                if (mWindow == null) {
                    View layout = LayoutInflater.from(getActivity()).inflate(R.layout.social_edit_window, null);
                    mWindow = new PopupWindow(layout);
                    // Each option opens its creation screen with an empty argument and then closes
                    // the popup.
                    layout.findViewById(R.id.rl_article).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(StartUtil.getCreateArticle(getActivity(), ""));
                            mWindow.dismiss();
                        }
                    });
                    layout.findViewById(R.id.rl_dynamic).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(StartUtil.getCreateDynamic(getActivity(), ""));
                            mWindow.dismiss();
                        }
                    });
                    // A transparent background drawable is set so that the outside-touchable
                    // setting below can dismiss the window on touches outside it.
                    ColorDrawable dw = new ColorDrawable(0x00FFFFFF);
                    mWindow.setBackgroundDrawable(dw);
                    mWindow.setContentView(layout);
                    mWindow.setWidth(AutoSizeUtils.dp2px(getActivity(), 121));
                    mWindow.setHeight(AutoSizeUtils.dp2px(getActivity(), 113));
                    mWindow.setOutsideTouchable(true);
                    mWindow.setFocusable(true);
                }
                // Tapping edit while the popup is open closes it rather than showing it again.
                if (mWindow.isShowing()) {
                    mWindow.dismiss();
                } else {
                    mWindow.showAsDropDown(view);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // The popup is closed before the view goes away so it does not outlive its anchor, and it
        // is nulled so the next view builds a fresh one.
        if (mWindow != null) {
            mWindow.dismiss();
            mWindow = null;
        }
        super.onDestroyView();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_growing;
    }


}
