/*
 * Robolectric tests of the lecturer features: the mentor list and following, a lecturer's page and
 * its tabs, apprenticeship requests with their confirmation, refusal or withdrawal, certification
 * and its edit, and open-course applications. Each test builds a stub server from seed(), which
 * extends Kit.seed() with two passed lecturers. It then signs in through Kit, either as a plain
 * user or as lecturer 1's owner (user 3 with lecturer id "1"), and drives the screens through Host
 * and Kit. The assertions cover visible texts, toasts, the next started activity and the server's
 * stored records. tearDown signs out after every test so that one test's sign-in state does not
 * carry into the next.
 */
package com.selronex.emd.teacher;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.selronex.emd.Host;
import com.selronex.emd.R;
import com.selronex.emd.login.WxLoginActivity;
import com.selronex.emd.utils.StartUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static com.selronex.emd.teacher.Kit.add;
import static com.selronex.emd.teacher.Kit.rec;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Mentors, the teacher page, apprenticeship, certification, open-course application. */
@RunWith(RobolectricTestRunner.class)
public class TeacherJobsTest {

    /** Kit.seed() plus lecturer 1 (user 3, passed) and lecturer 2 (user 2, passed, 5 fans). */
    static JSONObject seed() {
        // Lecturer 1 starts with followNum 0 and lecturer 2 with 5, and each follow test expects
        // exactly one step up, to 1 and to 6.
        JSONObject seed = Kit.seed();
        // Tags are stored comma-separated. The page test expects them shown joined with " · ", and
        // the edit test expects "合约" to be dropped on save.
        add(seed, "lecturers", rec("lecturerId", 1, "userId", 3, "lecturerName", "王老师", "lecturerDes", "十年研发经验", "lecturerHeadImg", "/files/w.png",
                "socialDuty", "技术总监", "tags", "区块链,合约", "auditStatus", 2, "followNum", 0));
        add(seed, "lecturers", rec("lecturerId", 2, "userId", 2, "lecturerName", "李导师", "lecturerDes", "产品经理",
                "socialDuty", "产品总监", "tags", "产品", "auditStatus", 2, "followNum", 5));
        return seed;
    }

    @After
    public void tearDown() {
        Kit.signOut();
    }

    @Test
    public void mentorListFollowAndGuestApply() throws Exception {
        StubServer server = Host.server(seed());
        Kit.signIn(1, "小李", null);
        Activity a = Host.start(StartUtil.getMentorList(RuntimeEnvironment.getApplication()));
        assertTrue(Host.until(() -> Host.texts(a).contains("李导师")));
        // Lecturer 2 has no seeded courses and 5 followers, so its row reads 0 courses and 5 fans
        // before the follow.
        assertTrue(Host.texts(a).contains("0堂课程  ·  5位粉丝"));
        // Kit.laid is applied before findViewHolderForAdapterPosition so that the holder for
        // position 0 exists. The later followNum of 6 on lecturer 2 shows that this row belongs to
        // lecturer 2.
        RecyclerView list = Kit.laid(a.findViewById(R.id.rc_list));
        Kit.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_follow));
        // The list is laid out again on every poll because the follow rebinds the row, and the new
        // count appears only in the relaid holder.
        assertTrue(Host.until(() -> { Kit.laid(list); return Host.texts(a).contains("0堂课程  ·  6位粉丝"); }));
        assertEquals(6, server.store().byId("lecturers", 2).getIntValue("followNum"));

        // A guest's apply icon leads to login.
        Kit.signOut();
        Activity b = Host.start(StartUtil.getMentorList(RuntimeEnvironment.getApplication()));
        Kit.click(b.findViewById(R.id.iv_apply));
        assertEquals(WxLoginActivity.class, Host.next().getClass());
    }

    @Test
    public void teacherPageTabsAndFollow() throws Exception {
        JSONObject seed = seed();
        // The plan, the public article and the private article all belong to lecturer 1, whose
        // page is opened below.
        add(seed, "plans", rec("id", 7, "lecturerId", 1, "planTitle", "合约开发计划", "joinNum", 3));
        add(seed, "articles", rec("articleId", 4, "lecturerId", 1, "articleTile", "读懂哈希", "articleText", "<p>摘要</p>"));
        // A course day's private article, not bought: neither listed nor its text shown.
        add(seed, "articles", rec("articleId", 5, "lecturerId", 1, "courseId", 1, "publicStatus", "0",
                "articleTile", "付费秘籍", "articleText", "<p>付费正文</p>"));
        StubServer server = Host.server(seed);
        Kit.signIn(1, "小李", null);
        // The page is opened for lecturer id "1" while signed in as user 1, who is not its owner.
        TeacherActivity a = Host.start(StartUtil.getTeacher(RuntimeEnvironment.getApplication(), "1"));
        assertTrue(Host.until(() -> Host.texts(a).contains("合约开发计划")));
        assertTrue(Host.texts(a).containsAll(java.util.Arrays.asList("王老师", "区块链 · 合约", "技术总监",
                "学习计划", "公开课", "文章", "学员", "合作企业", "数字令牌", "关注")));
        // Tab positions follow the tab titles: plans, open courses, articles. Index 2 is therefore
        // the article list. The next check searches for a substring shared by the private
        // article's title and body, so neither may appear anywhere on the page.
        a.mVpPager.setCurrentItem(2);
        assertTrue(Host.until(() -> Host.texts(a).contains("读懂哈希")));
        assertFalse(Host.texts(a).toString(), Host.texts(a).toString().contains("付费"));

        // Following as user 1 lifts lecturer 1 from 0 to 1 fan, both in mTvFans and in the stored
        // record.
        Kit.click(a.findViewById(R.id.tv_focus));
        assertTrue(Host.until(() -> Host.texts(a).contains("已关注")));
        assertEquals("1", a.mTvFans.getText().toString());
        assertEquals(1, server.store().byId("lecturers", 1).getIntValue("followNum"));
        // Chat is for signed-in users.
        Kit.signOut();
        // With nobody signed in, the chat button must open login rather than a chat.
        Kit.click(a.findViewById(R.id.bt_chat));
        assertEquals(WxLoginActivity.class, Host.next().getClass());
    }

    /** Opens lecturer 1's page on the 学员 tab. */
    private static TeacherActivity learnersTab() {
        // learnersTab waits for the pager's adapter because ViewPager ignores setCurrentItem while
        // it has none. The short idle then lets the tab's list request answer.
        TeacherActivity a = Host.start(StartUtil.getTeacher(RuntimeEnvironment.getApplication(), "1"));
        assertTrue(Host.until(() -> a.mVpPager.getAdapter() != null));
        a.mVpPager.setCurrentItem(TeacherActivity.OPEN);
        Host.idle(300);
        return a;
    }

    @Test
    public void applyApprenticeshipAndMentorConfirms() throws Exception {
        StubServer server = Host.server(seed());
        Kit.signIn(1, "小李", null);
        TeacherActivity a = learnersTab();
        // For a signed-in user who is not the owner, the tab's create button offers to apply for
        // apprenticeship.
        assertEquals("申请拜师", a.mBtCreate.getText().toString());
        // Both fields empty: nothing is sent.
        Kit.click(a.mBtCreate);
        // The idle lets the dialog fragment tagged "LEARNER" be shown before Kit.dialog looks it
        // up by that tag.
        Host.idle(100);
        Kit.click(Kit.withText(Kit.dialog(a, "LEARNER"), "提交申请"));
        Host.idle(300);
        // With both fields empty, submitting sends nothing, so no lecturerStudents record exists
        // yet. Pressing the same button again opens a fresh dialog.
        assertTrue(server.store().all("lecturerStudents").isEmpty());

        Kit.click(a.mBtCreate);
        Host.idle(100);
        // The two EditTexts are told apart by their hints, learning goal and reason, since the
        // dialog is searched as a plain view tree.
        View d = Kit.dialog(a, "LEARNER");
        ((android.widget.EditText) Kit.find(d, android.widget.EditText.class,
                e -> "请填写您的学习目标".equals(String.valueOf(e.getHint())))).setText("学会写合约");
        ((android.widget.EditText) Kit.find(d, android.widget.EditText.class,
                e -> "请填写申请理由".equals(String.valueOf(e.getHint())))).setText("想跟老师学习");
        Kit.click(Kit.withText(d, "提交申请"));
        assertTrue(Host.until(() -> org.robolectric.shadows.ShadowToast.showedToast("申请成功,等待导师审核")));
        // A new application is stored with coopStatus 1. The mentor's confirm moves it to 2, and
        // the refusal test below expects 3.
        JSONObject link = server.store().all("lecturerStudents").get(0);
        assertEquals("学会写合约", link.getString("userGoal"));
        assertEquals(1, link.getIntValue("coopStatus"));

        // The mentor confirms on the own page.
        Kit.signIn(3, "王老师", "1");
        TeacherActivity own = learnersTab();
        assertTrue(Host.until(() -> Host.texts(own).contains("学会写合约")));
        RecyclerView list = Kit.list(own.mVpPager, com.selronex.emd.teacher.holder.adapter.TeacherLearnerAdapter.class);
        assertTrue(Host.texts(own).contains("待确认"));
        // The single seeded-by-test application is row 0; the list is laid out first so that its
        // holder exists.
        Kit.click(Kit.laid(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_confirm));
        assertTrue(Host.until(() -> link.getIntValue("coopStatus") == 2));
        // The list is relaid inside the wait so that the rebound row can show the accepted label.
        assertTrue(Host.until(() -> Kit.laid(list) != null && Host.texts(own).contains("已接受")));
    }

    @Test
    public void applyForCertification() throws Exception {
        JSONObject seed = seed();
        // Two preset avatars are offered. Picking the second one (iv_two) is what makes the stored
        // head image "/files/b.png".
        seed.getJSONObject("config").put("lecturerAvatars", java.util.Arrays.asList("/files/a.png", "/files/b.png"));
        // The service QR config's title is the text the result screen is expected to show.
        seed.getJSONObject("config").put("serviceQrcode", rec("qrcodeUrl", "", "title", "添加客服微信"));
        StubServer server = Host.server(seed);
        Kit.signIn(1, "小李", null);
        Activity list = Host.start(StartUtil.getMentorList(RuntimeEnvironment.getApplication()));
        Kit.click(list.findViewById(R.id.iv_apply));
        CreateTeacherActivity a = (CreateTeacherActivity) Host.next();
        // Each save, with one more field filled in, raises the next validation toast in turn:
        // avatar, name, tags, profile, duty. The steps follow that order, so each save fails on
        // exactly one missing field.
        Kit.click(a.findViewById(R.id.bt_save));
        assertEquals("请上传头像", Host.toast());
        // The head tap is repeated inside the wait until the activity has set mDlBottom, the
        // bottom dialog holding the preset avatars.
        assertTrue(Host.until(() -> { Kit.click(a.findViewById(R.id.rl_head)); return a.mDlBottom != null; }));
        Kit.click(a.mDlBottom.findViewById(R.id.iv_two));
        Kit.click(a.findViewById(R.id.bt_save));
        assertEquals("请填写姓名", Host.toast());
        a.mEtName.setText("李老师");
        Kit.click(a.findViewById(R.id.bt_save));
        assertEquals("请选择标签", Host.toast());
        // At most two tags are kept. Tapping a third leaves the first two selected, so the stored
        // tags come out as "区块链,人工智能".
        Kit.click(a.mTvChain);
        Kit.click(a.mTvSmart);
        Kit.click(a.mTv5g); // a third tag is ignored
        Kit.click(a.findViewById(R.id.bt_save));
        assertEquals("请填写个人简介", Host.toast());
        a.mEtDes.setText("十年经验");
        Kit.click(a.findViewById(R.id.bt_save));
        assertEquals("请填写担任职务", Host.toast());
        ((android.widget.EditText) Kit.laid(a.mRcList).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.et_input)).setText("架构师");
        // The duty field is row 0's input inside mRcList, laid out first so its holder exists.
        // With it filled, the save passes and opens the result screen.
        Kit.click(a.findViewById(R.id.bt_save));

        Activity result = Host.next();
        assertEquals(AuditTeacherActivity.class, result.getClass());
        assertTrue(Host.until(() -> Host.texts(result).contains("添加客服微信")));
        assertTrue(Host.texts(result).contains("导师申请已提交，我们会尽快审核，请耐心等待"));
        // The new record is looked up by user id because it has no seeded lecturer id. auditStatus
        // 1 marks it as awaiting review, unlike the seeded lecturers' 2.
        JSONObject lec = server.store().find("lecturers", "userId", 1);
        assertEquals("李老师", lec.getString("lecturerName"));
        assertEquals("/files/b.png", lec.getString("lecturerHeadImg"));
        assertEquals("区块链,人工智能", lec.getString("tags"));
        assertEquals("架构师", lec.getString("socialDuty"));
        assertEquals(1, lec.getIntValue("auditStatus"));
    }

    @Test
    public void applyToHostOpenCourses() throws Exception {
        StubServer server = Host.server(seed());
        Kit.signIn(3, "王老师", "1");
        TeacherActivity page = Host.start(StartUtil.getTeacher(RuntimeEnvironment.getApplication(), "1"));
        // The wait covers the owner's page loading until a view with the apply text exists.
        assertTrue(Host.until(() -> Kit.withText(page, "申请开课") != null));
        // Index 1 is the open-course tab, which holds the apply button.
        page.mVpPager.setCurrentItem(1);
        Kit.click(Kit.withText(page, "申请开课"));
        AuditOpenActivity a = (AuditOpenActivity) Host.next();
        // Turning the switch on makes a video link required. The idle lets the switch's listener
        // update the form before submitting.
        a.mSwOpen.setChecked(true);
        Host.idle(500);
        Kit.click(a.findViewById(R.id.bt_submit));
        assertEquals("请填写可观看的公开课视频链接", Host.toast());
        // The failed validation sent nothing, so no apply record exists.
        assertTrue(server.store().all("openCourseApplies").isEmpty());

        a.mEtLink.setText("http://v.example/open1");
        a.mEtText.setText("区块链入门");
        Kit.click(a.findViewById(R.id.bt_submit));
        Activity result = Host.next();
        assertEquals(AuditTeacherActivity.class, result.getClass());
        assertTrue(Host.texts(result).contains("开课申请已提交，我们会尽快审核，请耐心等待"));
        // The stored application keeps the link as hisUrl and the description as shareTitle.
        JSONObject apply = server.store().all("openCourseApplies").get(0);
        assertEquals("http://v.example/open1", apply.getString("hisUrl"));
        assertEquals("区块链入门", apply.getString("shareTitle"));
    }

    @Test
    public void auditStatesOnOwnPageAndHiddenFromOthers() throws Exception {
        JSONObject seed = seed();
        // fluentPut returns the same JSONObject, so auditStatus 0 and the reason both land on
        // lecturer 1's record in one chain.
        seed.getJSONArray("lecturers").getJSONObject(0).fluentPut("auditStatus", 0).put("auditDes", "资料不全");
        Host.server(seed);
        // Others don't see a lecturer that hasn't passed.
        Kit.signIn(1, "小李", null);
        Activity other = Host.start(StartUtil.getTeacher(RuntimeEnvironment.getApplication(), "1"));
        // For anyone but the owner, an unpassed lecturer is treated as missing, and only a toast
        // is shown.
        assertTrue(Host.until(() -> org.robolectric.shadows.ShadowToast.showedToast("导师不存在")));
        // The owner sees the failure and its reason.
        Kit.signIn(3, "王老师", "1");
        TeacherActivity own = Host.start(StartUtil.getTeacher(RuntimeEnvironment.getApplication(), "1"));
        assertTrue(Host.until(() -> Host.texts(own).contains("审核未通过")));
        // On the owner's page, a dialog tagged "teacher" carries the stored audit reason after a
        // "原因: " prefix.
        assertNotNull(Kit.withText(Kit.dialog(own, "teacher"), "原因: 资料不全"));
    }

    @Test
    public void learnerRefusedByMentorAndWithdrawnByApplicant() throws Exception {
        JSONObject seed = seed();
        // Both applications are pending (coopStatus 1) on lecturer 1, one from user 1 and one from
        // user 2.
        add(seed, "lecturerStudents", rec("id", 1, "lecturerId", 1, "userId", 1, "userGoal", "目标一", "coopStatus", 1));
        add(seed, "lecturerStudents", rec("id", 2, "lecturerId", 1, "userId", 2, "userGoal", "目标二", "coopStatus", 1));
        StubServer server = Host.server(seed);
        Kit.signIn(3, "王老师", "1");
        TeacherActivity own = learnersTab();
        assertTrue(Host.until(() -> Host.texts(own).contains("目标二")));
        RecyclerView list = Kit.laid(Kit.list(own.mVpPager, com.selronex.emd.teacher.holder.adapter.TeacherLearnerAdapter.class));
        // Row 0 is user 2's application, since the record checked next is id 2. Refusal sets
        // coopStatus 3 and keeps the record.
        Kit.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_refused));
        assertTrue(Host.until(() -> server.store().byId("lecturerStudents", 2).getIntValue("coopStatus") == 3));

        // The applicant withdraws a pending application: the row goes, and so does the record.
        Kit.signIn(1, "小李", null);
        TeacherActivity page = learnersTab();
        assertTrue(Host.until(() -> Host.texts(page).contains("目标一")));
        // In user 1's view, user 2's refused application is not listed.
        assertTrue(!Host.texts(page).contains("目标二"));
        RecyclerView mine = Kit.laid(Kit.list(page.mVpPager, com.selronex.emd.teacher.holder.adapter.TeacherLearnerAdapter.class));
        Kit.click(mine.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_cancel));
        // Withdrawing deletes the record outright, unlike refusal, so byId returns null.
        assertTrue(Host.until(() -> server.store().byId("lecturerStudents", 1) == null));
    }

    @Test
    public void editCertificationKeepsPassedAudit() throws Exception {
        StubServer server = Host.server(seed());
        Kit.signIn(3, "王老师", "1");
        TeacherActivity page = Host.start(StartUtil.getTeacher(RuntimeEnvironment.getApplication(), "1"));
        // Lecturer 1 is seeded with auditStatus 2, which the owner's page shows as passed.
        assertTrue(Host.until(() -> Host.texts(page).contains("审核通过")));
        // The edit action is reached by calling onOptionsItemSelected with a fake item carrying
        // R.id.edit, so no menu has to be inflated or tapped.
        page.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.edit));
        CreateTeacherActivity a = (CreateTeacherActivity) Host.next();
        // The form fills in the existing record after loading, so the wait covers the name
        // appearing.
        assertTrue(Host.until(() -> "王老师".equals(a.mEtName.getText().toString())));
        assertEquals("十年研发经验", a.mEtDes.getText().toString());
        a.mEtName.setText("王教授");
        Kit.click(a.findViewById(R.id.bt_save));
        Activity result = Host.next();
        assertTrue(Host.texts(result).contains("修改成功"));
        JSONObject lec = server.store().byId("lecturers", 1);
        assertEquals("王教授", lec.getString("lecturerName"));
        assertEquals("区块链", lec.getString("tags")); // "合约" is no tag of the form
        // Editing a passed lecturer keeps auditStatus 2, whereas a new application is stored with
        // 1.
        assertEquals(2, lec.getIntValue("auditStatus"));
    }

    @Test
    public void openCourseWithoutLinkAndOnlyOnePending() throws Exception {
        StubServer server = Host.server(seed());
        Kit.signIn(3, "王老师", "1");
        AuditOpenActivity a = Host.start(StartUtil.getAuditOpen(RuntimeEnvironment.getApplication()));
        // With the switch left off, submitting needs no link, and the stored application gets
        // hisOpen 0.
        Kit.click(a.findViewById(R.id.bt_submit));
        assertEquals(AuditTeacherActivity.class, Host.next().getClass());
        assertEquals(0, server.store().all("openCourseApplies").get(0).getIntValue("hisOpen"));
        // A second submit while the first application is pending is refused with a toast and adds
        // no record.
        AuditOpenActivity again = Host.start(StartUtil.getAuditOpen(RuntimeEnvironment.getApplication()));
        Kit.click(again.findViewById(R.id.bt_submit));
        assertTrue(Host.until(() -> org.robolectric.shadows.ShadowToast.showedToast("公开课申请审核中,请勿重复提交")));
        assertEquals(1, server.store().all("openCourseApplies").size());
    }

    @Test
    public void avatarFromAlbumIsCroppedUploadedAndSaved() throws Exception {
        JSONObject seed = seed();
        // Only one preset avatar is offered; this test takes the album path instead.
        seed.getJSONObject("config").put("lecturerAvatars", java.util.Arrays.asList("/files/a.png"));
        StubServer server = Host.server(seed);
        Kit.signIn(1, "小李", null);
        // Camera and storage permissions are granted up front so that picking from the album does
        // not stop at a permission request.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CreateTeacherActivity a = Host.start(StartUtil.getCreateTeacherCert(RuntimeEnvironment.getApplication(), 1));
        assertTrue(Host.until(() -> { Kit.click(a.findViewById(R.id.rl_head)); return a.mDlBottom != null; }));
        // Choosing the album starts a picker for a result; that result in turn starts a crop for a
        // result.
        Kit.click(a.mDlBottom.findViewById(R.id.tv_xc));
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(a);
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        // The test never writes this file; only its Uri goes back as the pick result.
        java.io.File photo = new java.io.File(a.getCacheDir(), "me.jpg");
        shadow.receiveResult(pick.intent, Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(photo)));
        // The crop app writes its square into the file it was given.
        org.robolectric.shadows.ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop intent names its output file in EXTRA_OUTPUT, and the test writes a PNG there
        // itself, as a crop app would.
        android.net.Uri out = crop.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888);
        // Pixels along the diagonal get varying opaque colours, so the written PNG is not a
        // uniform image.
        for (int x = 0; x < 64; x++) {
            b.setPixel(x, x, 0xFF000000 | (x * 40503));
        }
        try (java.io.FileOutputStream os = new java.io.FileOutputStream(out.getPath())) {
            b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, os);
        }
        // RESULT_OK with an empty intent reports that the crop is done. The wait until mHead holds
        // a non-empty url covers the upload of the written file.
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new android.content.Intent());
        assertTrue(Host.until(() -> a.mHead != null && a.mHead.getUrl() != null && !a.mHead.getUrl().isEmpty()));

        a.mEtName.setText("李老师");
        // mTvCloud is the single tag chosen.
        Kit.click(a.mTvCloud);
        a.mEtDes.setText("云计算讲师");
        ((android.widget.EditText) Kit.laid(a.mRcList).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.et_input)).setText("讲师");
        // Past the picker and crop intents, to the screen the save opens.
        while (org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        // Saving goes through only because every validated field has been filled: avatar, name,
        // tag, profile and duty.
        Kit.click(a.findViewById(R.id.bt_save));
        assertEquals(AuditTeacherActivity.class, Host.next().getClass());
        JSONObject lec = server.store().find("lecturers", "userId", 1);
        // The stored head image equals the url mHead received and lies under /files/, so the
        // uploaded crop, not a preset, was saved.
        assertEquals(a.mHead.getUrl(), lec.getString("lecturerHeadImg"));
        assertTrue(lec.getString("lecturerHeadImg").contains("/files/"));
    }
}
