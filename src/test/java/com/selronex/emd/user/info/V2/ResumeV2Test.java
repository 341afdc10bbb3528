/*
 * Robolectric tests for the V2 résumé pages against a StubServer where user 1's résumé (cv 1) has
 * one work entry, one education entry and no attached file, and user 2's résumé (cv 2) has only a
 * file URL. They delete the work entry through a confirm dialog, build a résumé from an empty one
 * with the save checks in their order, show an education entry, and open another user's attached
 * file in ResumeActivity.
 */
package com.selronex.emd.user.info.V2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.selronex.emd.Host;
import com.selronex.emd.R;
import com.selronex.emd.user.Me;
import com.selronex.emd.user.info.ResumeActivity;
import com.selronex.emd.utils.StartUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The V2 résumé, deleting a work entry; another user's résumé and its attached file. */
@RunWith(RobolectricTestRunner.class)
public class ResumeV2Test {

    private final Context mContext = RuntimeEnvironment.getApplication();

    /**
     * cv 1 has no cvFileUrl, which is why its page shows the no-attachment text; the work and
     * education rows both hang off cv 1 and user 1.
     */
    static JSONObject seed() {
        JSONObject seed = Me.seed();
        Me.add(seed, "cvs", "id", 1, "userId", 1, "cvName", "张三", "cvLivecity", "杭州");
        Me.add(seed, "cvs", "id", 2, "userId", 2, "cvName", "李四", "cvFileUrl", "http://files.example/li.pdf");
        Me.add(seed, "cvWorks", "id", 1, "cvId", 1, "userId", 1, "workCompanyName", "星链科技",
                "workDuring", "2022年07月-2022年09月", "workPost", "前端开发", "workNature", "兼职", "workContent", "官网");
        Me.add(seed, "cvEdus", "id", 1, "cvId", 1, "userId", 1, "eduSchoolName", "浙江大学", "eduQualification", "本科",
                "eduMajor", "计算机", "eduDuring", "2019年09月-2023年06月", "eduContent", "ACM校队");
        return seed;
    }

    @Test
    public void ownResumeDeleteWork() throws Exception {
        StubServer server = Host.server(seed());
        Me.signIn();
        Activity cv = Host.start(StartUtil.getUserInfo(mContext, "1"));
        Host.idle(500);
        assertTrue(Host.texts(cv).contains("星链科技"));
        assertTrue(Host.texts(cv).contains("还没有上传附件简历"));

        // With a single work entry, the edit icon opens WorkActivity for that entry.
        Me.click(cv, R.id.iv_edit);
        Activity work = Host.next();
        Host.idle(300);
        assertEquals(WorkActivity.class, work.getClass());
        assertTrue(Host.texts(work).contains("官网"));
        shadowOf(work).clickMenuItem(R.id.delete);
        // Deleting needs the dialog tagged DELETE to be confirmed; afterwards no cvWorks row for
        // cv 1 may remain on the server.
        assertTrue(Me.clickText(Me.dialog(work, "DELETE"), "确定"));
        assertEquals("删除成功", Host.toast());
        assertTrue(server.store().findAll("cvWorks", "cvId", 1).isEmpty());
    }

    @Test
    public void baseInfoFromEmptyResume() throws Exception {
        // Plain `Me.seed()` gives user 1 no résumé at all, which is what shows `rl_empty`.
        StubServer server = Host.server(Me.seed());
        Me.signIn();
        Activity cv = Host.start(StartUtil.getUserInfo(mContext, "1"));
        Host.idle(400);
        Me.click(cv, R.id.rl_empty);
        Activity base = Host.next();
        Host.idle(300);
        assertEquals(BaseInfoActivity.class, base.getClass());
        // The checks run in order: name first, and once the name is typed and the sex confirmed,
        // birthday is the next one missing.
        shadowOf(base).clickMenuItem(R.id.user_save);
        assertEquals("请输入姓名", Host.toast());

        Me.type(base, R.id.et_name, "张三");
        Me.click(base, R.id.tv_sex);
        // Confirming the SEX dialog without changing it is expected to store cvSex 1.
        Me.confirm(base, "SEX");
        shadowOf(base).clickMenuItem(R.id.user_save);
        assertEquals("请选择出生日期", Host.toast());
        Me.click(base, R.id.tv_birthday);
        // The TIME dialog is confirmed with whatever date it preselects, so only a non-zero
        // birthday is asserted.
        Me.confirm(base, "TIME");
        shadowOf(base).clickMenuItem(R.id.user_save);
        Host.idle(300);
        assertEquals("保存成功", Host.toast());
        // Saving creates the cvs row for user 1 that did not exist before.
        JSONObject saved = server.store().find("cvs", "userId", 1);
        assertEquals("张三", saved.getString("cvName"));
        assertEquals(1, saved.getIntValue("cvSex"));
        assertTrue(saved.getLongValue("cvBirthday") != 0);
    }

    @Test
    public void educationEntryShowsItsContent() throws Exception {
        Host.server(seed());
        Me.signIn();
        // Both arguments are 1, which matches the seeded education entry's id, its cvId and its
        // userId.
        Activity edu = Host.start(StartUtil.getEducation(mContext, "1", "1"));
        Host.idle(400);
        assertTrue(Host.texts(edu).contains("ACM校队"));
    }

    @Test
    public void otherUsersResumeOpensTheirFile() throws Exception {
        Host.server(seed());
        Me.signIn();
        // Signed in as user 1 but viewing user 2's résumé.
        Activity cv = Host.start(StartUtil.getUserInfo(mContext, "2"));
        Host.idle(500);
        assertTrue(Host.texts(cv).contains("李四"));
        assertTrue(Host.texts(cv).contains("简历"));
        Me.click(cv, R.id.rl_resume);
        Intent open = shadowOf(cv).getNextStartedActivity();
        assertEquals(ResumeActivity.class.getName(), open.getComponent().getClassName());
        // The file URL from cv 2 travels to ResumeActivity in the KEY2 extra.
        assertEquals("http://files.example/li.pdf", open.getStringExtra("KEY2"));
    }
}
