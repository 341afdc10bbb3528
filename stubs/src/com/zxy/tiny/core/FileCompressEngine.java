// Stand-in for Tiny 1.1: decodes the source with BitmapFactory at a power-of-two sample size, scales
// it down to the size limit and writes it as a JPEG at the quality asked to a new file.
// compress() runs the work on the main looper after the call returns (the library uses a thread
// pool; the looper keeps runs under Robolectric in order) and hands the result to the callback there.
package com.zxy.tiny.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;
import com.zxy.tiny.common.FileResult;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

public class FileCompressEngine {

    /** Longest side kept when the options give no size */
    private static final int DEFAULT_MAX_SIDE = 1920;

    private final File mSource;
    private Tiny.FileCompressOptions mOptions = new Tiny.FileCompressOptions();

    FileCompressEngine(File source) {
        mSource = source;
    }

    public FileCompressEngine withOptions(Tiny.FileCompressOptions options) {
        if (options != null) {
            mOptions = options;
        }
        return this;
    }

    public void compress(final FileCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            FileResult result = compressSync();
            if (callback != null) {
                callback.callback(result.success, result.outfile, result.throwable);
            }
        });
    }

    public FileResult compressSync() {
        FileResult result = new FileResult();
        try {
            result.outfile = doCompress();
            result.success = true;
        } catch (Exception e) {
            result.success = false;
            result.throwable = e;
        }
        return result;
    }

    private String doCompress() throws IOException {
        if (mSource == null || !mSource.isFile()) {
            throw new FileNotFoundException("source file not found: " + mSource);
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mSource.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not a decodable image: " + mSource);
        }
        // target box: the options' size, else the longest side capped
        int maxW = mOptions.width > 0 ? mOptions.width : DEFAULT_MAX_SIDE;
        int maxH = mOptions.height > 0 ? mOptions.height : DEFAULT_MAX_SIDE;
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= maxW || bounds.outHeight / (sample * 2) >= maxH) {
            sample *= 2;
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(mSource.getAbsolutePath(), decode);
        if (bitmap == null) {
            throw new IOException("decode failed: " + mSource);
        }
        float scale = Math.min(1f, Math.min(maxW / (float) bitmap.getWidth(), maxH / (float) bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File out = mOptions.outfile != null ? new File(mOptions.outfile)
                : new File(System.getProperty("java.io.tmpdir"), "tiny-" + UUID.randomUUID() + ".jpg");
        if (out.getParentFile() != null && !out.getParentFile().exists()) {
            out.getParentFile().mkdirs();
        }
        int quality = Math.max(0, Math.min(100, mOptions.quality));
        try (OutputStream os = new FileOutputStream(out)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os)) {
                throw new IOException("encode failed: " + out);
            }
        } finally {
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }
}
