// Stand-in for Tiny 1.1: result of an asynchronous file compression.
package com.zxy.tiny.callback;

public interface FileCallback {
    void callback(boolean isSuccess, String outfile, Throwable t);
}
