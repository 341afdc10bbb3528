/*
 * Runs a three-page welcome pager. When a page is selected, onChangeAnim points two looping
 * animator sets at that page's left and right images. On the third page it also animates the login
 * button and makes it open the login screen and close this one. While the user drags, onChangFoot
 * resizes the footer of the current page and of the page being approached. Both methods read pages
 * through the adapter's per-position cache, with mPosition holding the last selected page.
 */
package com.selronex.emd.login;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseActivity;
import com.selronex.emd.utils.StartUtil;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class WelcomeActivity extends BaseActivity {
    @BindView(R.id.vp_view)
    ViewPager mVpView;

    private WelcomeAdapter mAdapter;
    /**
     * mLeft and mRight come from the same animator resource as two separate instances, so each can
     * target its own view.
     */
    private AnimatorSet mLeft, mRight, mFoot, mIcon, mLogin;
    /**
     * Last page reported by onPageSelected; 0 until the first selection.
     */
    private int mPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        mLeft = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.welcome_small);
        mRight = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.welcome_small);
        mFoot = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.welcome_foot);
        mIcon = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.welcome_icon);
        mLogin = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.welcome_login);
        // With three pages and two allowed on each side, every page stays attached, so cached page
        // views remain the ones on screen.
        mVpView.setOffscreenPageLimit(2);
        // The first animation waits for a layout pass, by which the adapter set in initData has
        // inflated page 0. The listener removes itself so later layouts do not restart it.
        mVpView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onChangeAnim(0);
                mVpView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void initData() {
        mAdapter = new WelcomeAdapter();
        mVpView.setAdapter(mAdapter);
        mVpView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                onChangFoot(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                onChangeAnim(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    // Resizes the footer of the current page and of its neighbour while swiping.
    private void onChangFoot(int position, float ratio) {
        // If position is mPosition or beyond (a drag held fully on the next page), the drag moves
        // toward the next page. Otherwise position is mPosition - 1 and the drag moves back.
        View parent = mAdapter.getItemView(mPosition);

        // Full footer size; each of the two footers moves between half and all of it.
        int maxWidth = AutoSizeUtils.dp2px(this, 286);
        int maxHeight = AutoSizeUtils.dp2px(this, 129);
        int minWidth = 0, minHeight = 0, maxWidth2 = 0, maxHeight2 = 0;

        View parent2;
        if (position >= mPosition) {
            // A zero forward offset changes nothing. It also keeps mPosition + 1 from being read
            // on the last page, which cannot be dragged further forward.
            if(ratio == 0){
                return;
            }
            parent2 = mAdapter.getItemView(mPosition + 1);

            // Forward with ratio 0.5: the current footer is (1 - 0.25) = 0.75 of full and the next
            // is (0.5 + 0.25) = 0.75; at ratio 1 they reach 0.5 and 1.0.
            minWidth = (int) ((1 - ratio / 2) * maxWidth);
            minHeight = (int) ((1 - ratio / 2) * maxHeight);
            maxWidth2 = (int) ((0.5f + ratio / 2) * maxWidth);
            maxHeight2 = (int) ((0.5f + ratio / 2) * maxHeight);
        } else {
            // After onPageSelected moves mPosition mid-settle, position 0, ratio 0.4 with
            // mPosition 1 gives page 1 0.7 and page 0 0.8. That is what the forward branch gave
            // with mPosition 0, so the footers do not jump.
            parent2 = mAdapter.getItemView(mPosition - 1);

            minWidth = (int) ((0.5f + ratio / 2) * maxWidth);
            minHeight = (int) ((0.5f + ratio / 2) * maxHeight);
            maxWidth2 = (int) ((1 - ratio / 2) * maxWidth);
            maxHeight2 = (int) ((1 - ratio / 2) * maxHeight);

        }

        View min = parent.findViewById(R.id.rl_foot);
        View max = parent2.findViewById(R.id.rl_foot);

        // The cast requires each rl_foot to sit in a RelativeLayout; setLayoutParams makes the new
        // size take effect.
        RelativeLayout.LayoutParams minParams = (RelativeLayout.LayoutParams) min.getLayoutParams();
        minParams.width = minWidth;
        minParams.height = minHeight;
        ViewGroup.LayoutParams viewLayoutParams = min.getLayoutParams();
        min.setLayoutParams(minParams);

        RelativeLayout.LayoutParams maxParams = (RelativeLayout.LayoutParams) max.getLayoutParams();
        ViewGroup.LayoutParams viewMaxLayoutParams = max.getLayoutParams();
        maxParams.width = maxWidth2;
        maxParams.height = maxHeight2;
        max.setLayoutParams(maxParams);

    }

    /**
     * Clearing listeners before setReset leaves one restart listener per set instead of adding one
     * per selection. Nothing happens if the page is not yet inflated.
     */
    private void onChangeAnim(int position) {
        View icon = mAdapter.getItemView(position);
        if (icon != null) {
            View left = icon.findViewById(R.id.iv_left);
            View right = icon.findViewById(R.id.iv_right);
            mLeft.cancel();
            mRight.cancel();
            mLeft.removeAllListeners();
            mRight.removeAllListeners();
            mLeft.setTarget(left);
            mRight.setTarget(right);
            setReset(mLeft);
            setReset(mRight);
            mLeft.start();
            mRight.start();
            // Page 2 is the last layout and holds bt_login; its click listener is replaced on each
            // visit.
            if (position == 2) {
                View loginIcon = icon.findViewById(R.id.bt_login);
                mLogin.cancel();
                mLogin.removeAllListeners();
                mLogin.setTarget(loginIcon);
                setReset(mLogin);
                mLogin.start();
                loginIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StartUtil.startActivity(WelcomeActivity.this, StartUtil.getLogin(WelcomeActivity.this));
                        finish();
                    }
                });
            }
        }
    }


    /**
     * Makes the set loop: each end starts it again until the listener is removed.
     */
    public void setReset(final AnimatorSet start) {
        start.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                start.start();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The end listeners restart the sets, so they are removed before the cancel.
        for (AnimatorSet set : new AnimatorSet[]{mLeft, mRight, mLogin}) {
            set.removeAllListeners();
            set.cancel();
        }
        super.onDestroy();
    }

    /**
     * Inflates one layout per page and caches each view by position; destroyItem detaches the view
     * but keeps the cache entry.
     */
    class WelcomeAdapter extends PagerAdapter {
        private View[] mItem;
        final int[] sLayout = new int[]{
                R.layout.welcome_one,
                R.layout.welcome_two,
                R.layout.welcome_three};

        {
            mItem = new View[sLayout.length];
        }

        @Override
        public int getCount() {
            return sLayout.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = LayoutInflater.from(container.getContext()).inflate(sLayout[position], container, false);
            container.addView(view);
            mItem[position] = view;
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object obj) {
            container.removeView((View) obj);
        }

        /**
         * Null until instantiateItem has run for that position; onChangeAnim checks for this.
         */
        public View getItemView(int position) {
            return mItem[position];
        }
    }
}
