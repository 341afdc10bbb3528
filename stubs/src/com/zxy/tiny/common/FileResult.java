// Stand-in for Tiny 1.1: result of a file compression.
package com.zxy.tiny.common;

public class FileResult {
    public boolean success;
    /** The compressed file's path; null when it failed */
    public String outfile;
    public Throwable throwable;
}
