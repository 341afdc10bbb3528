/*
 * Shows a single poster image as a list item: the constructor keeps the image address, onFindView
 * inflates the item layout, and onInit loads that address into mIvImg with ImageUtil.loadBigUrl,
 * so mIvImg must be bound before onInit runs.
 */
package com.selronex.emd.course.video.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseItemHolder;
import com.selronex.emd.utils.image.ImageUtil;

public class VideoPostersHolder extends BaseItemHolder {
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    private String mImage;

    public VideoPostersHolder(String image) {
        mImage = image;
    }

    @Override
    protected View onFindView(ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_course_introdution, parent, false);
    }

    @Override
    protected void onInit() {
        ImageUtil.loadBigUrl(mContext,mImage,mIvImg);
    }

}
