/*
 * Tests the job screens in Robolectric. Each test starts a stub server from a seed, signs in
 * through Me, opens screens with StartUtil intents and idles so their requests can answer. The
 * checks read the texts on screen and the stub server's stored records. One test needs no server:
 * it passes a job through a Parcel. The apply tests change the résumé records and the sign-in
 * state between steps and read applyNum back from the store.
 */
package com.selronex.emd.job;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.view.KeyEvent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.selronex.emd.Host;
import com.selronex.emd.R;
import com.selronex.emd.job.bean.GrowingJobEntity;
import com.selronex.emd.login.WxLoginActivity;
import com.selronex.emd.user.Me;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.user.info.V2.UserInfoActivity;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.wiki.fragment.bean.CompanyDetailsEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The job home, searching and sorting jobs, details and applying (résumé checks). */
@RunWith(RobolectricTestRunner.class)
public class JobTest {

    private final Context mContext = RuntimeEnvironment.getApplication();

    /**
     * Builds on Me.seed with name/value pairs. Lecturer 4 owns plan 8 (joinNum 25, shown as "学习人数
     * 25"). Company 7 owns two jobs in 上海: job 3 pays 10–18 and job 4 pays 15–25.
     */
    static JSONObject seed() {
        JSONObject seed = Me.seed();
        Me.add(seed, "lecturers", "lecturerId", 4, "userId", 2, "lecturerName", "王老师", "auditStatus", 1);
        Me.add(seed, "plans", "id", 8, "planTitle", "区块链成长计划", "lecturerId", 4, "joinNum", 25);
        Me.add(seed, "companies", "companyId", 7, "companyName", "星链科技", "userId", 2);
        Me.add(seed, "jobs", "jobId", 3, "companyId", 7, "jobName", "前端开发工程师", "jobSalaryBegin", 10,
                "jobSalaryEnd", 18, "workAddr", "上海", "createTime", 1700000000000L);
        Me.add(seed, "jobs", "jobId", 4, "companyId", 7, "jobName", "区块链开发工程师", "jobSalaryBegin", 15,
                "jobSalaryEnd", 25, "workAddr", "上海", "createTime", 1700000100000L);
        return seed;
    }

    /** A job passed through a Parcel, as an Intent or Bundle carries it, keeps its company. */
    @Test
    public void jobParcelKeepsCompany() {
        GrowingJobEntity job = new GrowingJobEntity();
        job.setJobName("区块链开发工程师");
        CompanyDetailsEntity company = new CompanyDetailsEntity();
        company.setCompanyName("星链科技");
        job.setCompany(company);
        // The Parcel is rewound to position 0 after writing, so the read starts at the job.
        // Otherwise it would start past the end of the written data.
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(job, 0);
        parcel.setDataPosition(0);
        GrowingJobEntity back = parcel.readParcelable(GrowingJobEntity.class.getClassLoader());
        assertEquals("区块链开发工程师", back.getJobName());
        assertEquals("星链科技", back.getCompany().getCompanyName());
    }

    @Test
    public void homeSearchAndSort() throws Exception {
        Host.server(seed());
        Me.signIn();
        Activity home = Host.start(StartUtil.getJob(mContext));
        Host.idle(500);
        List<String> texts = Host.texts(home);
        assertTrue(texts.contains("区块链成长计划"));
        assertTrue(texts.contains("学习人数  25"));
        assertTrue(texts.contains("前端开发工程师"));

        Me.click(home, R.id.rl_job);
        Activity list = Host.next();
        Host.idle(500);
        assertEquals(JobListActivity.class, list.getClass());
        assertTrue(Host.texts(list).contains("前端开发工程师"));

        EditText key = list.findViewById(R.id.et_key);
        key.setText("区块链");
        // Only the key-up of Enter is sent, and the idle that follows lets the keyword search
        // answer before the list is read.
        key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        Host.idle(500);
        assertTrue(Host.texts(list).contains("区块链开发工程师"));
        assertFalse(Host.texts(list).contains("前端开发工程师"));

        // Clearing the keyword and sorting by salary: the highest paid first.
        Me.click(list, R.id.iv_delete);
        // In the salary sort, job 4 (15–25) outranks job 3 (10–18), so 区块链开发工程师 must come before
        // 前端开发工程师.
        Me.click(list, R.id.tv_three);
        Host.idle(300);
        texts = Host.texts(list);
        assertTrue(texts.indexOf("区块链开发工程师") < texts.indexOf("前端开发工程师"));
        // A missing text gives an index of -1, so this check needs the front-end job to be shown
        // after clearing the keyword, and not as the first text.
        assertTrue(texts.indexOf("前端开发工程师") > 0);
    }

    @Test
    public void applyWithCompleteResume() throws Exception {
        JSONObject seed = seed();
        // One base-info row, one work row and one education row, all with cvId 1 and userId 1,
        // make a complete résumé. The send then goes through with no dialog.
        Me.add(seed, "cvs", "id", 1, "userId", 1, "cvName", "张三");
        Me.add(seed, "cvWorks", "id", 1, "cvId", 1, "userId", 1, "workCompanyName", "甲公司");
        Me.add(seed, "cvEdus", "id", 1, "cvId", 1, "userId", 1, "eduSchoolName", "浙江大学");
        StubServer server = Host.server(seed);
        Me.signIn();
        Activity details = Host.start(StartUtil.getJobDetails(mContext, "3"));
        Host.idle(500);
        assertTrue(Host.texts(details).contains("前端开发工程师"));
        Me.click(details, R.id.bt_send);
        assertEquals("申请成功,简历已投递", Host.toast());
        // getIntValue gives 0 when applyNum is unset, so 1 means exactly one application was
        // stored.
        assertEquals(1, server.store().find("jobs", "jobId", 3).getIntValue("applyNum"));
    }

    @Test
    public void incompleteResumeLeadsToResume() throws Exception {
        JSONObject seed = seed();
        Me.add(seed, "cvs", "id", 1, "userId", 1, "cvName", "张三");
        StubServer server = Host.server(seed);
        Me.signIn();
        // Base info but no education or work: "继续申请" still applies.
        Activity details = Host.start(StartUtil.getJobDetails(mContext, "3"));
        Host.idle(500);
        Me.click(details, R.id.bt_send);
        // clickText reports whether the dialog tagged "HINT" showed the button text and it was
        // clicked.
        assertTrue(Me.clickText(Me.dialog(details, "HINT"), "继续申请"));
        assertEquals(1, server.store().find("jobs", "jobId", 3).getIntValue("applyNum"));

        // No base info: "去完善" opens the résumé, nothing is sent.
        server.store().list("cvs").clear();
        // Job 4 is used here, so its applyNum starts at 0, apart from job 3, which the first step
        // already raised to 1.
        Activity other = Host.start(StartUtil.getJobDetails(mContext, "4"));
        Host.idle(500);
        Me.drain();
        Me.click(other, R.id.bt_send);
        assertTrue(Me.clickText(Me.dialog(other, "HINT"), "去完善"));
        assertEquals(UserInfoActivity.class, Host.next().getClass());
        assertEquals(0, server.store().find("jobs", "jobId", 4).getIntValue("applyNum"));

        // A guest (signed out) is sent to login instead.
        UserUtil.getInstance().onTokenFail(other);
        Me.drain();
        // After onTokenFail, the same details screen is opened as a guest.
        Activity guest = Host.start(StartUtil.getJobDetails(mContext, "4"));
        Host.idle(300);
        Me.click(guest, R.id.bt_send);
        assertEquals(WxLoginActivity.class, Host.next().getClass());
        // The login gate turns reload mode on; it is reset here because UserUtil is one instance
        // kept across tests.
        UserUtil.getInstance().setReload(false);
        assertEquals(0, server.store().find("jobs", "jobId", 4).getIntValue("applyNum"));
    }
}
