package com.selronex.emd.home;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selronex.emd.Host;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.user.bean.UserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @Test
    public void explore() throws Exception {
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8));
        JSONArray s = new JSONArray();
        s.add(JSON.parseObject("{\"token\":\"tk1\",\"userId\":1}"));
        seed.put("sessions", s);
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Host.server(seed);
        UserEntity u = new UserEntity();
        u.setUserId(1);
        u.setToken("tk1");
        UserUtil.getInstance().setReload(true);
        UserUtil.getInstance().onLogin(RuntimeEnvironment.getApplication(), u);
        HomeActivity home = Host.start(HomeActivity.getIntent(RuntimeEnvironment.getApplication(), 0));
        for (int i = 0; i < 4; i++) {
            home.onSelectTab(i);
            Host.idle(1500);
            System.out.println("== tab " + i + " " + Host.texts(home));
        }
    }
}
