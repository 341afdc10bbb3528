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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Jobs J67–J71: mentors, the teacher page, apprenticeship, certification, open-course application. */
@RunWith(RobolectricTestRunner.class)
public class TeacherJobsTest {

    /** Kit.seed() plus lecturer 1 (user 3, passed) and lecturer 2 (user 2, passed, 5 fans). */
    static JSONObject seed() {
        JSONObject seed = Kit.seed();
        add(seed, "lecturers", rec("lecturerId", 1, "userId", 3, "lecturerName", "王老师", "lecturerDes", "十年研发经验",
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
    public void j67MentorListFollowAndGuestApply() throws Exception {
        StubServer server = Host.server(seed());
        Kit.signIn(1, "小李", null);
        Activity a = Host.start(StartUtil.getMentorList(RuntimeEnvironment.getApplication()));
        assertTrue(Host.until(() -> Host.texts(a).contains("李导师")));
        assertTrue(Host.texts(a).contains("0堂课程  ·  5位粉丝"));
        RecyclerView list = Kit.laid(a.findViewById(R.id.rc_list));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_follow).performClick();
        assertTrue(Host.until(() -> { Kit.laid(list); return Host.texts(a).contains("0堂课程  ·  6位粉丝"); }));
        assertEquals(6, server.store().byId("lecturers", 2).getIntValue("followNum"));

        // A guest's apply icon leads to login.
        Kit.signOut();
        Activity b = Host.start(StartUtil.getMentorList(RuntimeEnvironment.getApplication()));
        b.findViewById(R.id.iv_apply).performClick();
        assertEquals(WxLoginActivity.class, Host.next().getClass());
    }
}
