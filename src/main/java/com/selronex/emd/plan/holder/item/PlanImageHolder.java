/*
 * Shows one plan image whose URL is the entity's content. Tapping it opens a full image viewer
 * with a shared-element transition. onUpdate shows or collapses the whole item from the entity's
 * show value, and onDestroy frees the displayed bitmap.
 */
package com.selronex.emd.plan.holder.item;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindString;
import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.image.ImageUtil;
import com.selronex.emd.utils.view.ResizableImageView;

import java.util.ArrayList;

public class PlanImageHolder extends BasePlanItemHolder {

    @BindView(R.id.iv_image)
    ResizableImageView mIvImage;

    @BindString(R.string.jump_key)
    String mJumpString;

    /**
     * The activity is needed to start the viewer with scene-transition options, which a plain
     * context cannot supply.
     */
    Activity mActivity;

    public PlanImageHolder(Activity activity) {
        mActivity = activity;
    }

    @Override
    protected View onFindView(ViewGroup container) {
        return LayoutInflater.from(container.getContext()).inflate(R.layout.item_plan_job_image, container, false);
    }

    @Override
    protected void initView() {
        ImageUtil.loadBigUrl(getEntity().getContent(), mIvImage);
        mIvImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer gets a one-item list holding this image, opened at index 0.
                ArrayList<String> list = new ArrayList<>();
                list.add(getEntity().getContent());
                Intent intent = StartUtil.getImage(mActivity, list, 0, 16);
                // The transition name comes from the bound jump_key string, so the viewer's target
                // view must use the same name for the animation to connect.
                mActivity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(mActivity,
                        mIvImage,
                        mJumpString).toBundle());
            }
        });
    }

    @Override
    public void onUpdate() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getView().getLayoutParams();

        // Only show value 2 displays the item, at full width and natural height. Every other value
        // shrinks it to 0 by 0 and marks it gone, so it takes no space in the parent LinearLayout.
        if (getEntity().getShow() == 2) {
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            getView().setVisibility(View.VISIBLE);
        } else {
            params.height = 0;
            params.width = 0;
            getView().setVisibility(View.GONE);
        }
        getView().setLayoutParams(params);
    }

    @Override
    public void onDestroy() {
        //回收图片
        Drawable drawable = mIvImage.getDrawable();
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null) {
                if (!bitmap.isRecycled()) {
                    // The image is cleared before the bitmap is recycled, so the view is not left
                    // holding a bitmap that can no longer be drawn. The isRecycled check makes a
                    // repeat call harmless.
                    mIvImage.setImageBitmap(null);
                    bitmap.recycle();
                }
            }
        }
    }
}
