/*
 * Unlike the library's CommonNavigator, this one has no setters for scroll pivot, smooth scroll,
 * follow-touch, skim-over or indicator-on-top: the row always tracks the finger with the pivot
 * fixed at the middle (0.5), and the indicator always sits under the titles.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MagicIndicator: the usual navigator. Lays the adapter's titles out in a row
 * (sharing the width in adjust mode, otherwise at their own widths in a horizontal scroll view),
 * puts the adapter's indicator behind them, and turns the pager's callbacks into the titles'
 * onSelected/onDeselected/onEnter/onLeave and the indicator's movement.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private FrameLayout mIndicatorContainer;
    private IPagerIndicator mIndicator;

    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private float mScrollPivotX = 0.5f;

    private final List<IPagerTitleView> mTitles = new ArrayList<>();
    private final List<PositionData> mPositionDataList = new ArrayList<>();

    private int mTotalCount;
    private int mCurrentIndex;
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;
    private float mLastPositionOffsetSum;
    /**
     * Counts rebuilds, so a dispatch loop stops when a title's callback rebuilt the titles.
     */
    private int mGeneration;
    /**
     * True while titles' callbacks run: a rebuild they ask for (notifyDataSetChanged) makes the
     * new titles without calling back again, so the callback can't recurse without end.
     */
    private boolean mDispatching;
    private boolean mAttached;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            init();
        }

        @Override
        public void onInvalidated() {
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        if (mAttached) {
            init();
        }
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public IPagerTitleView getPagerTitleView(int index) {
        if (index < 0 || index >= mTitles.size()) {
            return null;
        }
        return mTitles.get(index);
    }

    /**
     * Builds the row again from the adapter; the current page stays selected.
     */
    private void init() {
        mGeneration++;
        removeAllViews();
        mTitles.clear();
        mPositionDataList.clear();
        mIndicator = null;
        mTotalCount = mAdapter == null ? 0 : mAdapter.getCount();
        if (mCurrentIndex >= mTotalCount) {
            mCurrentIndex = Math.max(0, mTotalCount - 1);
        }

        Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        mIndicatorContainer = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(mIndicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (mAdjustMode) {
            mScrollView = null;
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.setFillViewport(true);
            mScrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mTotalCount; i++) {
            IPagerTitleView title = mAdapter.getTitleView(context, i);
            mTitles.add(title);
            if (title instanceof View) {
                LinearLayout.LayoutParams lp;
                if (mAdjustMode) {
                    lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
                    lp.weight = mAdapter.getTitleWeight(context, i);
                } else {
                    lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                mTitleContainer.addView((View) title, lp);
            }
        }
        mIndicator = mAdapter.getIndicator(context);
        if (mIndicator instanceof View) {
            mIndicatorContainer.addView((View) mIndicator,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // 新建的标题按当前页着色
        if (mDispatching) {
            return;
        }
        dispatchSelection();
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            dispatchIdle();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null || mTitleContainer == null) {
            return;
        }
        preparePositionData();
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositionDataList);
            if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
                mIndicator.onPageScrolled(mCurrentIndex, 0, 0);
            }
        }
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            scrollToPosition(mCurrentIndex, 0);
        }
    }

    private void preparePositionData() {
        mPositionDataList.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = v.getLeft();
            data.mTop = v.getTop();
            data.mRight = v.getRight();
            data.mBottom = v.getBottom();
            if (v instanceof IMeasurablePagerTitleView) {
                IMeasurablePagerTitleView view = (IMeasurablePagerTitleView) v;
                data.mContentLeft = view.getContentLeft();
                data.mContentTop = view.getContentTop();
                data.mContentRight = view.getContentRight();
                data.mContentBottom = view.getContentBottom();
            } else {
                data.mContentLeft = data.mLeft;
                data.mContentTop = data.mTop;
                data.mContentRight = data.mRight;
                data.mContentBottom = data.mBottom;
            }
            mPositionDataList.add(data);
        }
    }

    /**
     * Keeps the current title in view when the row scrolls.
     */
    private void scrollToPosition(int position, float positionOffset) {
        if (mScrollView == null || mPositionDataList.isEmpty()) {
            return;
        }
        int currentIndex = Math.min(mPositionDataList.size() - 1, Math.max(0, position));
        int nextIndex = Math.min(mPositionDataList.size() - 1, currentIndex + 1);
        PositionData current = mPositionDataList.get(currentIndex);
        PositionData next = mPositionDataList.get(nextIndex);
        float scrollTo = current.horizontalCenter() - mScrollView.getWidth() * mScrollPivotX;
        float nextScrollTo = next.horizontalCenter() - mScrollView.getWidth() * mScrollPivotX;
        mScrollView.scrollTo((int) (scrollTo + (nextScrollTo - scrollTo) * positionOffset), 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mAdapter == null) {
            return;
        }
        float sum = position + positionOffset;
        boolean leftToRight = sum >= mLastPositionOffsetSum;
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            dispatchIdle();
        } else {
            int generation = mGeneration;
            int next = position + 1;
            // The library records how far each title has left and skips repeat calls, but here
            // each scroll step sends onLeave again to every title that is not adjacent.
            for (int i = 0; i < mTitles.size() && generation == mGeneration; i++) {
                if (i != position && i != next) {
                    mTitles.get(i).onLeave(i, mTotalCount, 1.0f, leftToRight);
                }
            }
            if (leftToRight) {
                leave(generation, position, positionOffset, true);
                enter(generation, next, positionOffset, true);
            } else {
                leave(generation, next, 1.0f - positionOffset, false);
                enter(generation, position, 1.0f - positionOffset, false);
            }
        }
        mLastPositionOffsetSum = sum;
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        scrollToPosition(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        if (mAdapter == null) {
            return;
        }
        mCurrentIndex = position;
        dispatchSelection();
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            dispatchIdle();
            if (mIndicator != null) {
                mIndicator.onPageScrolled(position, 0, 0);
            }
            scrollToPosition(position, 0);
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    /**
     * The current title is selected, every other one deselected.
     */
    private void dispatchSelection() {
        int generation = mGeneration;
        boolean dispatching = mDispatching;
        mDispatching = true;
        try {
            if (mCurrentIndex >= 0 && mCurrentIndex < mTitles.size()) {
                mTitles.get(mCurrentIndex).onSelected(mCurrentIndex, mTotalCount);
            }
            // In this stub, onDeselected goes to every other title on each call; the library sends
            // it only to titles that are not already deselected.
            for (int i = 0; i < mTitles.size() && generation == mGeneration; i++) {
                if (i != mCurrentIndex) {
                    mTitles.get(i).onDeselected(i, mTotalCount);
                }
            }
        } finally {
            mDispatching = dispatching;
        }
    }

    /**
     * At rest: the current title fully entered, the others fully left.
     */
    private void dispatchIdle() {
        int generation = mGeneration;
        for (int i = 0; i < mTitles.size() && generation == mGeneration; i++) {
            if (i != mCurrentIndex) {
                mTitles.get(i).onLeave(i, mTotalCount, 1.0f, false);
            }
        }
        enter(generation, mCurrentIndex, 1.0f, false);
    }

    private void enter(int generation, int index, float percent, boolean leftToRight) {
        if (generation == mGeneration && index >= 0 && index < mTitles.size()) {
            mTitles.get(index).onEnter(index, mTotalCount, percent, leftToRight);
        }
    }

    private void leave(int generation, int index, float percent, boolean leftToRight) {
        if (generation == mGeneration && index >= 0 && index < mTitles.size()) {
            mTitles.get(index).onLeave(index, mTotalCount, percent, leftToRight);
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        mAttached = true;
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        mAttached = false;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
