/*
 * Static helpers that start Glide loads into an ImageView from URL strings, file paths, Files or
 * Uris. Each load applies one of three shared RequestOptions presets: the default placeholder set,
 * the same set decoded at original size, or a set built on the default head image. Methods without
 * a Context bind the request to imageView.getContext(). Overloads that take a RequestListener
 * attach it when it is non-null and otherwise run the plain form of the load. The two chat loaders
 * instead attach a listener from getChatRequestListener, which resizes the ImageView's layout
 * params once the drawable is ready.
 */
package com.selronex.emd.utils.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selronex.emd.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class ImageUtil {

    /**
     * One placeholder image fills all three Glide slots: it shows while loading, when the model is
     * null (fallback) and when the load fails (error).
     */
    private static RequestOptions OPTIONS = new RequestOptions()
            .placeholder(R.mipmap.placeholder)
            .fallback(R.mipmap.placeholder)
            .error(R.mipmap.placeholder);

    /**
     * SIZE_ORIGINAL in both dimensions makes Glide decode at the source's full pixel size instead
     * of downsampling to the view's size.
     */
    private static RequestOptions BIG = new RequestOptions()
            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .placeholder(R.mipmap.placeholder)
            .fallback(R.mipmap.placeholder)
            .error(R.mipmap.placeholder);

    /**
     * Like OPTIONS, but with the default head image in every slot, so head loads show it while
     * loading, on a null model and on failure.
     */
    private static RequestOptions HEAD = new RequestOptions()
            .placeholder(R.mipmap.def_head)
            .fallback(R.mipmap.def_head)
            .error(R.mipmap.def_head);

    /**
     * The request follows the lifecycle of the given context rather than that of the view's
     * context.
     */
    public static void loadUrl(Context context, String url, ImageView imageView){
        Glide.with(context)
                .load(url)
                .apply(OPTIONS)
                .into(imageView);
    }

    public static void loadBigUrl(Context context, String url, ImageView imageView){
        Glide.with(context)
                .load(url)
                .apply(BIG)
                .into(imageView);
    }

    /**
     * addListener appends the caller's listener to the request; with null, the same BIG load runs
     * without one.
     */
    public static void loadBigUrl(String url, ImageView imageView, RequestListener<Drawable> requestListener){
        if(requestListener == null){
            Glide.with(imageView.getContext())
                    .load(url)
                    .apply(BIG)
                    .into(imageView);
        }else {
            Glide.with(imageView.getContext())
                    .load(url)
                    .addListener(requestListener)
                    .apply(BIG)
                    .into(imageView);
        }
    }

    public static void loadBigUrl(String url, ImageView imageView){
        Glide.with(imageView.getContext())
                .load(url)
                .apply(BIG)
                .into(imageView);
    }

    public static void loadUrl(String url, ImageView imageView){
        Glide.with(imageView.getContext())
                .load(url)
                .apply(OPTIONS)
                .into(imageView);
    }

    /**
     * Arguments go height first, then width; together they bound the view size that the listener
     * sets once the image is ready. listener() replaces any listeners set earlier on this request.
     */
    public static void loadChatUrl(int maxHeight, int maxWidth, String url, ImageView imageView){
        Glide.with(imageView.getContext())
                .load(url)
                .apply(OPTIONS)
                .listener(getChatRequestListener(maxHeight, maxWidth, imageView))
                .into(imageView);
    }

    /**
     * Resizes the view to fit the loaded image within maxWidth x maxHeight, keeping its aspect ratio.
     */
    private static RequestListener<Drawable> getChatRequestListener(int maxHeight, int maxWidth, ImageView imageView){
        // The listener captures the bounds and the view; it only changes layout params and leaves
        // drawing to Glide.
        return new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false lets Glide go on to show the error placeholder from OPTIONS.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Intrinsic sizes are the decoded drawable's own pixel dimensions, independent of
                // the view.
                int widthI = resource.getIntrinsicWidth();
                int heightI = resource.getIntrinsicHeight();

                // g1 and g2 mark whether the image reaches its bound in width or height; the
                // ratios below show which dimension fills its bound more.
                boolean g1 = widthI >= maxWidth;
                boolean g2 = heightI >= maxHeight;

                float widthF = ((float)widthI / (float)maxWidth);
                float heightF = ((float)heightI / (float)maxHeight);
                // The width-to-height ratio keeps the picture's proportions when only one side is
                // pinned to a bound.
                float aspectF = (float)widthI / (float)heightI;

                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                // FIT_XY stretches the drawable to the view's exact bounds, which does not distort
                // it because the new bounds keep its aspect ratio, up to int truncation.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // Example: bounds 400x300 and an 800x300 image give widthF 2 > heightF 1, so width
                // becomes 400 and height (int)(400 / 2.667) = 150.
                if(g1 || g2){
                    if(heightF > widthF){
                        params.height = maxHeight;
                        params.width = (int) (maxHeight * aspectF);
                    }else {
                        params.height = (int) (maxWidth / aspectF);
                        params.width = maxWidth;
                    }
                }else {
                    // Smaller images are scaled up until one side meets its bound. Example: 100x50
                    // in 400x300 gives widthF 0.25 > heightF 0.167, so width becomes 400 and
                    // height 50 * (400 / 100) = 200. This yields the same sizes as the branch
                    // above, computed through a scale factor.
                    if(heightF > widthF){
                        params.height = maxHeight;
                        params.width = (int) (widthI * (params.height / (float)heightI));
                    }else {
                        params.width = maxWidth;
                        params.height = (int) (heightI * (params.width / (float)widthI));
                    }
                }

                // Reassigning the params requests a new layout so that the size change takes
                // effect.
                imageView.setLayoutParams(params);

                // Returning false lets Glide still set the drawable on the ImageView.
                return false;
            }
        };
    }

    public static void loadUrl(String url, ImageView imageView, RequestListener<Drawable> requestListener){
        if(requestListener == null){
            loadUrl(url, imageView);
        }else {
            Glide.with(imageView.getContext())
                    .load(url)
                    .addListener(requestListener)
                    .apply(OPTIONS)
                    .into(imageView);
        }
    }

    public static void loadHeadUrl(Context context, String url, ImageView imageView){
        Glide.with(context)
                .load(url)
                .apply(HEAD)
                .into(imageView);
    }

    public static void loadHeadUrl(String url, ImageView imageView){
        Glide.with(imageView.getContext())
                .load(url)
                .apply(HEAD)
                .into(imageView);
    }

    public static void loadFile(Context context, String filePath, ImageView imageView){
        Glide.with(context)
                .load(filePath)
                .apply(OPTIONS)
                .into(imageView);
    }

    /**
     * With null, this delegates to the two-argument loadFile, which loads a File built from the
     * path rather than the path string used below.
     */
    public static void loadFile(String filePath, ImageView imageView, RequestListener<Drawable> requestListener){
        if(requestListener == null){
            loadFile(filePath, imageView);
        }else {
            Glide.with(imageView.getContext())
                    .load(filePath)
                    .apply(OPTIONS)
                    .addListener(requestListener)
                    .into(imageView);
        }
    }

    public static void loadBigFile(String filePath, ImageView imageView, RequestListener<Drawable> requestListener){
        if(requestListener == null){
            Glide.with(imageView.getContext())
                    .load(filePath)
                    .apply(BIG)
                    .into(imageView);
        }else {
            Glide.with(imageView.getContext())
                    .load(filePath)
                    .apply(BIG)
                    .addListener(requestListener)
                    .into(imageView);
        }
    }

    /**
     * Wrapping the path in a File makes Glide treat it as a local file.
     */
    public static void loadFile(String filePath, ImageView imageView){
        Glide.with(imageView.getContext())
                .load(new File(filePath))
                .apply(OPTIONS)
                .into(imageView);
    }

    /**
     * Same sizing as loadChatUrl, but the image is read from a local file.
     */
    public static void loadChatFile(int maxHeight, int maxWidth, String filePath, ImageView imageView){
        Glide.with(imageView.getContext())
                .load(new File(filePath))
                .apply(OPTIONS)
                .listener(getChatRequestListener(maxHeight, maxWidth, imageView))
                .into(imageView);
    }

    public static void loadUri(Uri uri, ImageView imageView){
        Glide.with(imageView.getContext())
                .load(uri)
                .apply(OPTIONS)
                .into(imageView);
    }

    public static void loadUri(Uri uri, ImageView imageView, RequestListener<Drawable> requestListener){
        if(requestListener == null){
            loadUri(uri, imageView);
        }else {
            Glide.with(imageView.getContext())
                    .load(uri)
                    .apply(OPTIONS)
                    .addListener(requestListener)
                    .into(imageView);
        }
    }

    public static void loadBigUri(Uri uri, ImageView imageView, RequestListener<Drawable> requestListener){
        if(requestListener == null){
            Glide.with(imageView.getContext())
                    .load(uri)
                    .apply(BIG)
                    .into(imageView);
        }else {
            Glide.with(imageView.getContext())
                    .load(uri)
                    .apply(BIG)
                    .addListener(requestListener)
                    .into(imageView);
        }
    }
}
