// Stand-in for Matisse 0.5.3 (com.zhihu.android:matisse, not served): instead of its own grid
// activity it opens the system image picker (ACTION_GET_CONTENT, or ACTION_PICK when nothing handles
// that) with startActivityForResult; obtainResult/obtainPathResult read the picked uris and file
// paths back from the result intent.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public final class Matisse {

    /** Extras of Matisse's own result intent; read first when present. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    /** Application context, kept to turn content uris into file paths. */
    static Context sAppContext;
    /** maxSelectable of the last picker opened (the selection spec); extra picks are dropped. */
    static int sMaxSelectable = Integer.MAX_VALUE;

    private final WeakReference<Activity> mActivity;

    private Matisse(Activity activity) {
        mActivity = new WeakReference<>(activity);
        sAppContext = activity.getApplicationContext();
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(this, mimeTypes);
    }

    Activity getActivity() {
        return mActivity.get();
    }

    /**
     * 选中图片的 Uri 列表
     */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        ArrayList<Uri> selection = data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
        if (selection != null) {
            result.addAll(selection);
        } else if (data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    result.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            result.add(data.getData());
        }
        while (result.size() > sMaxSelectable) {
            result.remove(result.size() - 1);
        }
        return result;
    }

    /**
     * 选中图片的文件路径列表, same order as obtainResult; null where a uri can't be read
     */
    public static List<String> obtainPathResult(Intent data) {
        if (data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
            if (paths != null) {
                return paths;
            }
        }
        List<String> result = new ArrayList<>();
        for (Uri uri : obtainResult(data)) {
            result.add(getPath(uri));
        }
        return result;
    }

    // file:// gives its path; content:// gives the media DATA column, or else a copy in the cache
    private static String getPath(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        if (sAppContext == null) {
            return null;
        }
        ContentResolver resolver = sAppContext.getContentResolver();
        String name = null;
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (data >= 0 && !TextUtils.isEmpty(cursor.getString(data))
                        && new File(cursor.getString(data)).canRead()) {
                    return cursor.getString(data);
                }
                int display = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (display >= 0) {
                    name = cursor.getString(display);
                }
            }
        } catch (Exception ignored) {
            // no readable columns: fall through to the copy
        }
        File dir = new File(sAppContext.getCacheDir(), "matisse");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File out = new File(dir, UUID.randomUUID() + "_" + (TextUtils.isEmpty(name) ? "image" : name));
        try (InputStream in = resolver.openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            out.delete();
            return null;
        }
    }
}
