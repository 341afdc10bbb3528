// Stand-in for Tiny 1.1: holds the source picked by Tiny.source(...).
package com.zxy.tiny.core;

import java.io.File;

public class CompressEngine {

    private final File mSource;

    public CompressEngine(File source) {
        mSource = source;
    }

    public FileCompressEngine asFile() {
        return new FileCompressEngine(mSource);
    }
}
