// Stand-in for the TBS (X5) document reader of the served tbssdk 44286, shadowing the jar's class
// (target/classes comes before the jar on the class path). The jar's one needs the X5 core that only
// a phone downloads, and its constructor throws IllegalAccessError ("Current SDK not support
// TbsReaderView"). This one takes pdf/doc/docx/xls/xlsx/ppt/pptx/txt and shows the opened file's
// name in a TextView child; it draws no pages.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class TbsReaderView extends FrameLayout {

    // Read by the jar's own classes (com.tencent.smtt.sdk.s)
    public static String gReaderPackName = "";
    public static String gReaderPackVersion = "";

    private static final List<String> TYPES = Arrays.asList("pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt");

    private String mType;

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
    }

    /** Whether the reader takes files of this extension; remembers it for openFile */
    public boolean preOpen(String type, boolean download) {
        mType = type == null ? null : type.toLowerCase();
        return TYPES.contains(mType);
    }

    /** Shows the name of the file at "filePath" when preOpen took its type and it exists */
    public void openFile(Bundle bundle) {
        removeAllViews();
        String path = bundle == null ? null : bundle.getString("filePath");
        if (path == null || !TYPES.contains(mType) || !new File(path).isFile()) {
            return;
        }
        TextView name = new TextView(getContext());
        name.setGravity(Gravity.CENTER);
        name.setText(new File(path).getName());
        addView(name, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void onStop() {
        removeAllViews();
    }

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }
}
