/*
 * Robolectric tests of the profile editor, run against a stub server seeded by Me.seed() and
 * signed in as user 1. editProfile first checks the empty-nickname toast. It then feeds the album
 * pick and crop results by hand through the activity's shadow, saves new fields and reads them
 * back from the stored user record. birthdayPicker confirms the date wheel and compares the stored
 * birthday with the displayed date.
 */
package com.selronex.emd.user;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.selronex.emd.Host;
import com.selronex.emd.R;
import com.selronex.emd.utils.StartUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing the basic profile (avatar from the album, nickname, hometown, birthday, gist). */
@RunWith(RobolectricTestRunner.class)
public class EditUserTest {

    @Test
    public void editProfile() throws Exception {
        StubServer server = Host.server(Me.seed());
        Me.signIn();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity edit = Host.start(StartUtil.getEditInfo(app));
        Host.idle(300);
        JSONObject user = server.store().find("users", "userId", 1);

        // Empty nickname without a new photo: the code's own message, nothing sent.
        Me.type(edit, R.id.et_nike, "");
        Me.click(edit, R.id.bt_save);
        assertEquals("昵称不能为空", Host.toast());

        // Avatar: album, then the crop's bitmap.
        Me.click(edit, R.id.iv_head);
        ShadowActivity shadow = shadowOf(edit);
        // The avatar tap shows a bottom dialog, fetched as the latest dialog; tv_xc is its album
        // entry.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_xc).performClick();
        Host.idle(200);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The pick result only needs a content Uri. The activity answers it by starting a crop for
        // a result.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        // This crop hands its image back as a Bitmap in the "data" extra, unlike the certification
        // form, which reads a file named in EXTRA_OUTPUT.
        Intent cropped = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, cropped);
        Host.idle(300);

        Me.type(edit, R.id.et_nike, "小张");
        Me.type(edit, R.id.et_address, "上海");
        Me.type(edit, R.id.et_gist, "https://gist.github.com/xiaozhang/ab12");
        Me.click(edit, R.id.bt_save);
        Host.until(() -> "修改成功".equals(Host.toast()));
        assertEquals("修改成功", Host.toast());
        assertEquals("小张", user.getString("nickName"));
        assertEquals("上海", user.getString("homeCity"));
        assertEquals("https://gist.github.com/xiaozhang/ab12", user.getString("githubGist"));
        // The avatar url lies under /files/, showing that the cropped bitmap was uploaded and its
        // url saved with the profile.
        assertTrue(user.getString("userHeadImg").contains("/files/"));
        // A successful save closes the editor.
        assertTrue(edit.isFinishing());
    }

    @Test
    public void birthdayPicker() throws Exception {
        StubServer server = Host.server(Me.seed());
        Me.signIn();
        Activity edit = Host.start(StartUtil.getEditInfo(RuntimeEnvironment.getApplication()));
        Host.idle(300);
        Me.click(edit, R.id.tv_birthday);
        // Confirming with the wheels untouched keeps whatever date they start on. The test
        // therefore compares the stored value with the label rather than with a fixed date.
        Me.confirm(edit, "DAY");
        Object birthday = server.store().find("users", "userId", 1).get("birthday");
        assertNotEquals(null, birthday);
        // The stored birthday is a millisecond timestamp. Formatted as yyyy-MM-dd in the default
        // time zone, it must equal the label's text.
        assertEquals(Me.text(edit, R.id.tv_birthday),
                new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date((Long) birthday)));
    }
}
