/*
 * Feeds a banner carousel with banner entities. The banner library calls onCreateHolder to inflate
 * one card-image item per page, then onBindView loads that entity's ad image URL into the holder's
 * image view.
 */
package com.selronex.emd.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selronex.emd.R;
import com.selronex.emd.course.home.bean.BannerEntity;
import com.selronex.emd.home.holder.ImageHolder;
import com.selronex.emd.utils.image.ImageUtil;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class HomeBannerAdapter extends BannerAdapter<BannerEntity, ImageHolder> {

    public HomeBannerAdapter(List<BannerEntity> mDatas) {
        //设置数据，也可以调用banner提供的方法
        super(mDatas);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        //更新布局，其实和普通的Adapter一样了
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_image, parent, false);
        // The view is inflated with attachToRoot false so that the banner's pager, not the
        // inflater, adds it to the parent.
        return new ImageHolder(view);
    }

    @Override
    public void onBindView(ImageHolder holder, BannerEntity data, int position, int size) {
        ImageUtil.loadUrl(data.getAdImg(), holder.imageView);
    }

}
