// Stand-in for CombineBitmap 1.0.5 (com.othershe:combinebitmap, not served): draws several avatars
// into one square bitmap laid out by the layout manager and sets it into an ImageView. The bitmap is
// set at once with grey cells; each url is loaded through Glide and drawn into its cell as it
// arrives (a failed load keeps the grey cell). A later build() on the same ImageView (recycled list
// item) makes the earlier loads draw nothing more.
package com.othershe.combinebitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.othershe.combinebitmap.layout.WechatLayoutManager;

import java.util.Map;
import java.util.WeakHashMap;

public final class CombineBitmap {

    private static final int PLACEHOLDER_COLOR = Color.parseColor("#DDDDDD");
    /** The build each ImageView shows now */
    private static final Map<ImageView, Builder> sCurrent = new WeakHashMap<>();

    private CombineBitmap() {
    }

    public static Builder init(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context mContext;
        private WechatLayoutManager mLayoutManager = new WechatLayoutManager();
        private int mSize = 48;
        private int mGap;
        private int mGapColor = Color.WHITE;
        private String[] mUrls = new String[0];
        private ImageView mImageView;

        Builder(Context context) {
            mContext = context.getApplicationContext();
        }

        public Builder setLayoutManager(WechatLayoutManager layoutManager) {
            mLayoutManager = layoutManager;
            return this;
        }

        /** Side of the combined image, in dp */
        public Builder setSize(int size) {
            mSize = size;
            return this;
        }

        /** Gap between cells, in dp */
        public Builder setGap(int gap) {
            mGap = gap;
            return this;
        }

        public Builder setGapColor(int gapColor) {
            mGapColor = gapColor;
            return this;
        }

        public Builder setUrls(String... urls) {
            mUrls = urls == null ? new String[0] : urls;
            return this;
        }

        public Builder setImageView(ImageView imageView) {
            mImageView = imageView;
            return this;
        }

        public void build() {
            int size = Math.max(1, dp2px(mSize));
            int gap = dp2px(mGap);
            int count = Math.min(9, mUrls.length);
            Rect[] cells = mLayoutManager.layout(size, gap, count);

            final Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(result);
            canvas.drawColor(mGapColor);
            Paint placeholder = new Paint();
            placeholder.setColor(PLACEHOLDER_COLOR);
            for (Rect cell : cells) {
                canvas.drawRect(cell, placeholder);
            }
            if (mImageView == null) {
                return;
            }
            final ImageView imageView = mImageView;
            sCurrent.put(imageView, this);
            imageView.setImageBitmap(result);

            final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
            for (int i = 0; i < count; i++) {
                final Rect cell = cells[i];
                Glide.with(mContext).asBitmap().load(mUrls[i]).centerCrop()
                        .into(new CustomTarget<Bitmap>(cell.width(), cell.height()) {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource,
                                                        @Nullable Transition<? super Bitmap> transition) {
                                if (sCurrent.get(imageView) != Builder.this) {
                                    return;
                                }
                                canvas.drawBitmap(resource, null, cell, paint);
                                imageView.invalidate();
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
            }
        }

        private int dp2px(int dp) {
            return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                    mContext.getResources().getDisplayMetrics()) + 0.5f);
        }
    }
}
