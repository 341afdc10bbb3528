/*
 * Robolectric tests that drive the attached-résumé screens against a StubServer seeded with
 * company 7 and its job 3. `file` writes a small document into the cache directory and registers
 * `Docs`, so a content Uri resolves to that file's name and bytes the way a file manager's pick
 * would. The first test uploads through the picker and checks the server's user record and the
 * cached local user. The second applies to job 3 twice with a résumé URL, then opens the
 * application history and follows its first row to the job details.
 */
package com.selronex.emd.user.info;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.selronex.emd.Host;
import com.selronex.emd.R;
import com.selronex.emd.job.JobDetailsActivity;
import com.selronex.emd.user.Me;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.utils.StartUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The attached résumé (upload, apply with it) and the application history. */
@RunWith(RobolectricTestRunner.class)
public class ResumeTest {

    /**
     * Application context that StartUtil uses to build each start intent.
     */
    private final Context mContext = RuntimeEnvironment.getApplication();

    /**
     * Job 3 is the one `applyWithResumeThenHistory` applies to and whose applyNum it reads;
     * company 7 is owned by user 2, not the signed-in user.
     */
    static JSONObject seed() {
        JSONObject seed = Me.seed();
        Me.add(seed, "companies", "companyId", 7, "companyName", "星链科技", "userId", 2);
        Me.add(seed, "jobs", "jobId", 3, "companyId", 7, "jobName", "前端开发工程师", "jobSalaryBegin", 10,
                "jobSalaryEnd", 18, "workAddr", "上海", "createTime", 1700000000000L);
        return seed;
    }

    /** A picked document as a file manager hands it over: a content Uri with its display name. */
    private static Uri file(String name) throws Exception {
        // The file must sit in the cache directory under exactly this name, because
        // `Docs.openFile` rebuilds the path from the Uri's last segment.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Both picks write the same bytes, so rejecting notes.txt and accepting cv.pdf can only
        // come from the name or Uri, not the content.
        Files.write(f.toPath(), "%PDF-1.4 résumé".getBytes("UTF-8"));
        Robolectric.setupContentProvider(Docs.class, "docs.example");
        return Uri.parse("content://docs.example/" + name);
    }

    /**
     * Every Uri under this authority is answered with no real lookup: `query` ignores projection
     * and selection and returns one row holding the last path segment as DISPLAY_NAME; `openFile`
     * opens the cached file read-only, and a name with no file makes `ParcelFileDescriptor.open`
     * throw FileNotFoundException. The write methods do nothing: insert returns null, delete and
     * update report 0 rows.
     */
    public static class Docs extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            c.addRow(new Object[]{uri.getLastPathSegment()});
            return c;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            File f = new File(getContext().getCacheDir(), uri.getLastPathSegment());
            return ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void uploadAttachmentFromOwnResume() throws Exception {
        StubServer server = Host.server(seed());
        Me.signIn();
        // Opens user 1's own page, the same user whose `cv` field the test later reads from the
        // store.
        Activity cv = Host.start(StartUtil.getUserInfo(mContext, "1"));
        Host.idle(400);
        Me.click(cv, R.id.iv_download);
        Activity resume = Host.next();
        Host.idle(300);
        assertEquals(ResumeActivity.class, resume.getClass());
        ShadowActivity shadow = shadowOf(resume);

        // The first options-menu item is expected to launch the document picker through a chooser
        // intent.
        shadow.clickMenuItem(shadow.getOptionsMenu().getItem(0).getItemId());
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        // `receiveResult` hands the picked Uri back to the activity as if the chooser had returned
        // it; the text file must be refused with a toast and nothing uploaded.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(file("notes.txt")));
        Host.until(() -> Host.toast() != null);
        assertEquals("请选择PDF或者Word文件", Host.toast());

        // The same pending request is answered a second time, now with a PDF name.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(file("cv.pdf")));
        JSONObject user = server.store().find("users", "userId", 1);
        // `user` is the live store record, so polling it sees the server's write once the
        // asynchronous upload completes.
        assertTrue(Host.until(() -> user.getString("cv") != null));
        Host.idle(300);
        assertTrue(Host.texts(resume).contains("cv.pdf"));
        assertTrue(user.getString("cv").endsWith(".pdf"));
        // The cached signed-in user must carry the same URL the server stored, not just the server
        // record.
        assertEquals(user.getString("cv"), UserUtil.getInstance().getUser().getResume());
    }

    @Test
    public void applyWithResumeThenHistory() throws Exception {
        StubServer server = Host.server(seed());
        // Gives user 1 an attached résumé; the same URL is passed to `applyJob` below.
        server.store().find("users", "userId", 1).put("cv", "http://files.example/zhang.pdf");
        Me.signIn();
        Activity apply = Host.start(StartUtil.applyJob(mContext, "http://files.example/zhang.pdf", "3"));
        Host.idle(300);
        Me.click(apply, R.id.bt_submit);
        assertEquals("简历提交成功", Host.toast());
        assertTrue(apply.isFinishing());
        // applyNum is absent from the seeded job, so 1 means exactly one application was counted.
        assertEquals(1, server.store().find("jobs", "jobId", 3).getIntValue("applyNum"));

        // Applying twice: the server's message, and the screen closes too.
        Activity again = Host.start(StartUtil.applyJob(mContext, "http://files.example/zhang.pdf", "3"));
        Me.click(again, R.id.bt_submit);
        assertEquals("您已申请过该职位", Host.toast());
        assertTrue(again.isFinishing());

        // The history lists the job and opens its details.
        Activity cv = Host.start(StartUtil.getUserInfo(mContext, "1"));
        Me.click(cv, R.id.tv_history);
        Activity history = Host.next();
        Host.idle(400);
        assertTrue(Host.texts(history).contains("前端开发工程师"));
        Me.drain();
        // Row 0 is the job 3 application; the details screen is checked through the shadow's next
        // started intent rather than `Host.next`.
        Me.clickItem(history, R.id.rc_list, 0);
        assertEquals(JobDetailsActivity.class.getName(),
                shadowOf(history).getNextStartedActivity().getComponent().getClassName());
    }
}
