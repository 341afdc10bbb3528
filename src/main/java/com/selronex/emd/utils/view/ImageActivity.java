/*
 * Full-screen pager over a mixed list of image sources. The two getIntent builders fill either a
 * url list or a uri list, and init copies whichever is present into mImages and clamps the start
 * index. ImageAdapter creates one ImageView per page and picks the loader by the element's runtime
 * type. showIndex keeps the counter in step, both at the start and on every page change.
 */
package com.selronex.emd.utils.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseActivity;
import com.selronex.emd.utils.image.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图: swipes through the given images (urls, or local uris before upload) starting at
 * position, with "n/total" below. The starting image carries the shared-element name
 * R.string.jump_key; a tap closes the viewer.
 */
public class ImageActivity extends BaseActivity {

    private ViewPager mVpPager;
    private TextView mTvIndex;

    /**
     * Holds String urls or Uri values, never both kinds at once, because init copies a single
     * list.
     */
    private final List<Object> mImages = new ArrayList<>();
    private int mPosition;
    /**
     * Kind of images (e.g. 16 for posts and plan certificates), as given by the caller.
     */
    private int mType;

    /**
     * @param urls     image urls
     * @param position the image shown first
     * @param type     kind of the images
     */
    public static Intent getIntent(Context context, ArrayList<String> urls, int position, int type) {
        Intent intent = new Intent(context, ImageActivity.class);
        intent.putStringArrayListExtra("KEY1", urls);
        intent.putExtra("KEY3", position);
        intent.putExtra("KEY4", type);
        return intent;
    }

    /**
     * @param uris local images (picked, not uploaded yet)
     */
    public static Intent getIntent(Context context, ArrayList<Uri> uris, int position) {
        Intent intent = new Intent(context, ImageActivity.class);
        intent.putParcelableArrayListExtra("KEY2", uris);
        intent.putExtra("KEY3", position);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        getWindow().setStatusBarColor(Color.BLACK);
        mVpPager = findViewById(R.id.vp_pager);
        mTvIndex = findViewById(R.id.tv_index);

        Intent intent = getIntent();
        ArrayList<String> urls = intent.getStringArrayListExtra("KEY1");
        ArrayList<Uri> uris = intent.getParcelableArrayListExtra("KEY2");
        // A url list wins when both extras are present. With neither, mImages stays empty and the
        // pager shows no page.
        if (urls != null) {
            mImages.addAll(urls);
        } else if (uris != null) {
            mImages.addAll(uris);
        }
        // Only the url builder writes "KEY4", so images opened from local uris get type 0.
        mType = intent.getIntExtra("KEY4", 0);
        // Clamps the start to a valid page. With 5 images, a position of 7 becomes min(7, 4) = 4,
        // shown as "5/5". A negative position becomes 0, and an empty list gives max(0, -1) = 0.
        mPosition = Math.max(0, Math.min(intent.getIntExtra("KEY3", 0), mImages.size() - 1));

        mVpPager.setAdapter(new ImageAdapter());
        mVpPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        mVpPager.setCurrentItem(mPosition, false);
        // Called directly because moving to the page the pager is already on, such as 0, reports
        // no page change, so the listener alone would not set the counter.
        showIndex(mPosition);
    }

    private void showIndex(int position) {
        // A single image needs no counter.
        mTvIndex.setVisibility(mImages.size() > 1 ? View.VISIBLE : View.GONE);
        mTvIndex.setText((position + 1) + "/" + mImages.size());
    }

    public int getType() {
        return mType;
    }

    class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // mPosition is not updated on swipes, so only the page opened first carries the
            // transition name, even after the user swipes away.
            if (position == mPosition) {
                imageView.setTransitionName(getString(R.string.jump_key));
            }
            Object image = mImages.get(position);
            if (image instanceof Uri) {
                ImageUtil.loadUri((Uri) image, imageView);
            } else {
                ImageUtil.loadBigUrl((String) image, imageView);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // finishAfterTransition runs the reverse shared-element animation where one
                    // was set up, rather than finishing at once.
                    finishAfterTransition();
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Pages the pager drops are removed here. A page needed again is built anew by
            // instantiateItem, which reloads its image.
            container.removeView((View) object);
        }
    }
}
