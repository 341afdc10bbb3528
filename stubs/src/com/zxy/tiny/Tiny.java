// Stand-in for Tiny 1.1 (com.zxy.android:tiny, not served): compresses an image file. The entry
// point and its options; the work is done in core.FileCompressEngine.
package com.zxy.tiny;

import com.zxy.tiny.core.CompressEngine;

import java.io.File;

public final class Tiny {

    private static final Tiny sInstance = new Tiny();

    private Tiny() {
    }

    public static Tiny getInstance() {
        return sInstance;
    }

    public CompressEngine source(String path) {
        return new CompressEngine(path == null ? null : new File(path));
    }

    public CompressEngine source(File file) {
        return new CompressEngine(file);
    }

    public static class BitmapCompressOptions {
        /** Largest width/height of the result in px; 0 keeps the default limit */
        public int width;
        public int height;
    }

    public static class FileCompressOptions extends BitmapCompressOptions {
        /** JPEG quality, 0-100 */
        public int quality = 76;
        /** Where the compressed JPEG goes; null makes a new file in the temp folder */
        public String outfile;
    }
}
