/*
 * Describes one image either as a local Uri plus file path or as a URL string, with an int type
 * tag that defaults to LOCAL.
 */
package com.selronex.emd.social.bean;

import android.net.Uri;

public class QImageFileEntry {
    public static final int LOCAL = 1;
    public static final int URL = 16;

    private Uri mUri;
    private String mFile;
    private String mUrl;

    /**
     * Only the two-argument URL constructor changes the type; the no-argument, Uri and single-URL
     * constructors all keep LOCAL.
     */
    private int mType = LOCAL;


    public QImageFileEntry() {
    }

    public QImageFileEntry(Uri uri, String file) {
        mUri = uri;
        mFile = file;
    }

    public QImageFileEntry(String url) {
        mUrl = url;
    }

    public QImageFileEntry(String url, int type) {
        mUrl = url;
        mType = type;
    }

    public Uri getUri() {
        return mUri;
    }


    public String getFile() {
        return mFile;
    }

    public void setFile(String file) {
        mFile = file;
    }


    public int getType() {
        return mType;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }
}
