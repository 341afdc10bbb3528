/*
 * Shows a home-page carousel of BannerEntity items and, as each page is selected, sets the header
 * background and a footer image from that entry's background field. onInit builds the adapter over
 * the held list, attaches it and starts auto-play. setList later swaps new data into the same
 * adapter and restarts it. The page listener reads the held list by position, so mList and the
 * adapter's data must be replaced together.
 */
package com.selronex.emd.home.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseItemHolder;
import com.selronex.emd.course.home.bean.BannerEntity;
import com.selronex.emd.home.adapter.HomeBannerAdapter;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.bean.HeadBackgroundEntry;
import com.selronex.emd.utils.image.ImageUtil;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BannerHolder extends BaseItemHolder {
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.view_foot)
    ImageView mViewFoot;

    private BannerAdapter<BannerEntity, ImageHolder> mAdapter;
    private List<BannerEntity> mList;

    /**
     * A null list becomes an empty one, so onInit and the page listener never work on null.
     */
    public BannerHolder(List<BannerEntity> list) {
        if (list == null) {
            mList = new ArrayList<>();
        } else {
            mList = list;
        }
    }

    @Override
    protected View onFindView(ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(R.layout.item_home_banner, parent, false);
    }

    /**
     * Replaces the held list and the adapter data together, then restarts playback. onInit must
     * have run first because mAdapter is created there.
     */
    public void setList(List<BannerEntity> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        mList = list;
        mAdapter.setDatas(list);
        EmdUtil.fixmeData(mContext, list);
        mBanner.start();
    }

    @Override
    protected void onInit() {
        mAdapter = new HomeBannerAdapter(mList);
        EmdUtil.fixmeData(mContext, mList);
        mBanner.setAdapter(mAdapter);
        EmdUtil.initHomeBanner(mContext,mBanner);
        mBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                BannerEntity b = mList.get(position);
                String s = b.getBgColor();
                if (!TextUtils.isEmpty(s)) {
                    // The background field is split on commas. For "A,B", A is posted as the
                    // header background event and B is loaded as the footer image URL. A value
                    // without a comma posts the whole string and leaves the footer untouched.
                    String[] array = s.split(",");
                    if (array.length > 1) {
                        ImageUtil.loadUrl(array[1], mViewFoot);
                    }
                    EventBus.getDefault().post(new HeadBackgroundEntry(array[0]));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        mBanner.setCurrentItem(0);
        mBanner.start();
    }

    public void startAutoPlay() {
        mBanner.start();
    }

    public void stopAutoPlay() {
        mBanner.stop();

    }

}
