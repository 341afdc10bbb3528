package com.selronex.emd.probe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selronex.emd.Host;
import com.selronex.emd.user.Me;
import com.selronex.emd.utils.StartUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {

    @Test
    public void probe() throws Exception {
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()), "UTF-8"));
        Me.add(seed, "sessions", "token", "t1", "userId", 1);
        Host.server(seed);
        Me.signIn();
        Context c = RuntimeEnvironment.getApplication();
        ArrayList<String> imgs = new ArrayList<>();
        imgs.add("http://x/y.png");
        Object[][] all = {
                {"other", StartUtil.getOtherUser(c, "2")},
                {"user", StartUtil.getUser(c, 1)},
                {"edit", StartUtil.getEditInfo(c)},
                {"exp", StartUtil.getEditExperience(c, 1)},
                {"addr", StartUtil.getEditAddress(c)},
                {"loc", StartUtil.getLocation(c)},
                {"cv", StartUtil.getUserInfo(c, "1")},
                {"base", StartUtil.getBaseInfo(c, "1")},
                {"work", StartUtil.getWork(c, "1", "")},
                {"edu", StartUtil.getEducation(c, "1", "")},
                {"resume", StartUtil.getResume(c)},
                {"otherApply", StartUtil.getOtherApply(c, "2")},
                {"hist", StartUtil.getResumeHistory(c)},
                {"follower", StartUtil.getFollower(c)},
                {"follow", StartUtil.getWikiList(c, 0, 2)},
                {"collect", StartUtil.getCollect(c)},
                {"bought", StartUtil.getBought(c)},
                {"track", StartUtil.getUserTrackList(c)},
                {"setting", StartUtil.getSetting(c)},
                {"test", StartUtil.getTestWeb(c, "http://app.example/t")},
                {"chain", StartUtil.getChainIncome(c, "120")},
                {"token", StartUtil.getToken(c)},
                {"reqtoken", StartUtil.getRequestToken(c)},
                {"job", StartUtil.getJob(c)},
                {"joblist", StartUtil.getJobList(c)},
                {"jobdet", StartUtil.getJobDetails(c, "1")},
                {"integral", StartUtil.getIntegral(c)},
                {"mall", StartUtil.getIntegralMall(c)},
                {"conv", StartUtil.getIntegralConvert(c)},
                {"hist2", StartUtil.getIntegralHistory(c)},
                {"web", StartUtil.getWeb(c, "http://x/")},
                {"shareweb", StartUtil.getShareWeb(c, "http://x/", "t")},
                {"live", StartUtil.getShareLive(c, "http://x/")},
                {"img", StartUtil.getImage(c, imgs, 0, 1)},
                {"school", StartUtil.editSchoolInfo(c)},
                {"msg", StartUtil.getMessage(c)},
        };
        for (Object[] o : all) {
            try {
                Activity a = Host.start((Intent) o[1]);
                Host.idle(600);
                System.out.println("PROBE " + o[0] + " OK " + a.getClass().getSimpleName() + " " + Host.texts(a) + " toast=" + Host.toast());
            } catch (Throwable t) {
                System.out.println("PROBE " + o[0] + " FAIL " + t);
                Throwable r = t;
                while (r.getCause() != null) r = r.getCause();
                StackTraceElement[] st = r.getStackTrace();
                for (int i = 0; i < Math.min(8, st.length); i++) System.out.println("PROBE    " + r + " @ " + st[i]);
            }
        }
    }
}
