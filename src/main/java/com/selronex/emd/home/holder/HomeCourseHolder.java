/*
 * Shows recommended courses as a horizontal pager with two courses per page and a row of dots
 * marking the current page. onInit builds the dots and the pager adapter from the held list, loads
 * the data and then registers listeners; setList only reloads the adapter. Pages map onto the flat
 * course list in pairs, so page p shows entries 2p and 2p+1, both when drawing and when a card is
 * clicked.
 */
package com.selronex.emd.home.holder;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseItemHolder;
import com.selronex.emd.course.home.bean.CourseEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeCourseHolder extends BaseItemHolder {
    @BindView(R.id.ll_point)
    LinearLayout mLlPoint;
    @BindView(R.id.vp_pager)
    ViewPager2 mVpPager;

    private List<CourseEntity> mList;
    private CoursePagerAdapter mAdapter;

    public HomeCourseHolder(List<CourseEntity> list) {
        mList = list;
    }

    @Override
    protected View onFindView(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.wiki_recommend_course, parent, false);
        return view;
    }

    /**
     * Reloads the adapter with the new list; the dot row built in initView is left unchanged.
     */
    public void setList(List<CourseEntity> list) {
        mList = list;
        changData();
    }

    @Override
    protected void onInit() {
        // initView must come first because changData and initEvent both use the adapter it
        // creates.
        initView();
        changData();
        initEvent();
    }

    private void initView() {
        mAdapter = new CoursePagerAdapter(mList);
        // One dot per page, counted from the adapter's halved size at this moment. The first dot
        // starts selected to match the pager's initial page.
        int size = mAdapter.getItemCount();
        for (int i = 0; i < size; i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.wiki_recommend_course_point, mLlPoint, false);
            if (i == 0) {
                view.setBackground(mContext.getResources().getDrawable(R.drawable.bg_course_point_selected));
            } else {
                view.setBackground(mContext.getResources().getDrawable(R.drawable.bg_course_point_normal));
            }
            mLlPoint.addView(view);
        }
        mVpPager.setAdapter(mAdapter);
    }

    private void changData() {
        mAdapter.setNewData(mList);
        mAdapter.notifyDataSetChanged();
    }

    private void initEvent() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = null;
                switch (view.getId()) {
                    // position is the page index, so the left card is entry 2p: on page 1, rl_one
                    // opens entry 2 and rl_two opens entry 3.
                    case R.id.rl_one:
                        CourseEntity entity = mAdapter.getData().get(position * 2);
                        intent = StartUtil.getCourseInfo(mContext, entity.getCourseId(), entity.getCourseType());
                        break;
                    case R.id.rl_two:
                        entity = mAdapter.getData().get(position * 2 + 1);
                        intent = StartUtil.getCourseInfo(mContext, entity.getCourseId(), entity.getCourseType());
                        break;
                }
                if (intent != null) {
                    mContext.startActivity(intent);
                }
            }
        });
        // Keeps exactly one dot selected: the child at the new page index gets the selected
        // background and every other child gets the normal one.
        mVpPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                int size = mLlPoint.getChildCount();
                for (int i = 0; i < size; i++) {
                    if (position == i) {
                        mLlPoint.getChildAt(i).setBackground(mContext.getResources().getDrawable(R.drawable.bg_course_point_selected));
                    } else {
                        mLlPoint.getChildAt(i).setBackground(mContext.getResources().getDrawable(R.drawable.bg_course_point_normal));
                    }
                }
            }
        });
    }

    /**
     * Adapter over the flat course list that renders one page per pair of entries.
     */
    class CoursePagerAdapter extends BaseQuickAdapter<CourseEntity, BaseViewHolder> {

        public CoursePagerAdapter(List<CourseEntity> list) {
            super(R.layout.wiki_recommend_course_pager, list);
        }

        @Override
        public int getItemCount() {
            // Integer division drops an unpaired last entry: five courses give two pages, and the
            // fifth is never shown.
            return getData().size() / 2;
        }

        @Override
        protected void convert(BaseViewHolder helper, CourseEntity item) {
            // Registers both card roots for the child clicks handled in initEvent.
            helper.addOnClickListener(R.id.rl_one, R.id.rl_two);

            // The page index is recovered from the item's position in the data, and the page then
            // shows entries 2p and 2p+1.
            int position = getData().indexOf(item);
            CourseEntity entity1 = getData().get(position * 2);
            // A leading space reserves character 0 for the tag image span; without a tag, the
            // space stays as plain text.
            SpannableString title = new SpannableString(" " + entity1.getCourseTitle());
            ImageSpan imageSpan = EmdUtil.getImageTag(mContext, entity1.getTagName());
            if (imageSpan != null) {
                title.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            helper.setText(R.id.tv_title_one, title);
            helper.setText(R.id.tv_des_one, entity1.getCourseDes());
            // Shows the sign-up and follow counts; for example, 12 and 3 become "12报名  ·  3关注".
            helper.setText(R.id.tv_like_one, entity1.getOrderNum() + "报名  ·  " + entity1.getCollectionNum() + "关注");
            ImageUtil.loadUrl(entity1.getCourseCoverImg(), helper.getView(R.id.iv_img_one));
            // The same steps repeat for the right card with entry 2p+1.
            entity1 = getData().get(position * 2 + 1);
            title = new SpannableString(" " + entity1.getCourseTitle());
            imageSpan = EmdUtil.getImageTag(mContext, entity1.getTagName());
            if (imageSpan != null) {
                title.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            helper.setText(R.id.tv_title_two, title);
            helper.setText(R.id.tv_des_two, entity1.getCourseDes());
            helper.setText(R.id.tv_like_two, entity1.getOrderNum() + "报名  ·  " + entity1.getCollectionNum() + "关注");
            ImageUtil.loadUrl(entity1.getCourseCoverImg(), helper.getView(R.id.iv_img_two));
        }
    }
}
