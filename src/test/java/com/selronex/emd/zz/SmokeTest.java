package com.selronex.emd.zz;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selronex.emd.Host;
import com.selronex.emd.login.bean.KeyEntity;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.user.bean.UserEntity;
import com.selronex.emd.utils.EmdConfig;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.greendao.DaoUtil;
import com.selronex.emd.utils.http.HttpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void smoke() throws Exception {
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), "UTF-8"));
        stubserver.StubServer s = Host.server(seed);
        long uid = Long.getLong("uid", 2);
        s.store().insert("sessions", new JSONObject().fluentPut("token", "t").fluentPut("userId", uid));
        UserEntity u = JSON.toJavaObject(s.store().byId("users", uid), UserEntity.class);
        u.setToken("t");
        Application app = RuntimeEnvironment.getApplication();
        DaoUtil.getInstance().onSaveKey(new KeyEntity(EmdConfig.USER_TOKEN_INDEX, "token", "t"));
        DaoUtil.getInstance().onSaveKey(new KeyEntity(EmdConfig.USER_ID_INDEX, "userId", String.valueOf(uid)));
        HttpUtil.getInstance().init(app);
        UserUtil.getInstance().setLoginType(UserUtil.USER);
        UserUtil.getInstance().updateUserInfo(u);
        if (uid == 2) UserUtil.getInstance().setCompanyId("1");
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        String only = System.getenv("ONLY") == null ? "" : System.getenv("ONLY"); org.robolectric.shadows.ShadowLog.stream = System.out;
        Intent[] intents = {
            StartUtil.getEntry(app, "1"),
            StartUtil.getEntryContent(app, "1"),
            StartUtil.getEncyclopediaContent(app, "1"),
            StartUtil.getWikiList(app, 0, 1),
            StartUtil.getWikiList(app, 1, 1),
            StartUtil.getWikiList(app, 2, 1),
            StartUtil.getWikiList(app, 3, 1),
            StartUtil.getWikiList(app, 5, 1),
            StartUtil.getPolicyNews(app, "1"),
            StartUtil.openPolicyFile(app, seed.getJSONArray("companies").getJSONObject(0).getString("productFileUrl").replace("${server}", s.getUrl()), "a.pdf"),
            StartUtil.getPlanCompanyList(app, "1"),
            StartUtil.getCompanyList(app),
            StartUtil.getCompany(app, "1"),
            StartUtil.getEditCompany(app, "1"),
            StartUtil.getCreateCompany(app),
            StartUtil.getJoinCompany(app),
            StartUtil.addJob(app, "1", null),
            StartUtil.addJob(app, "1", "1"),
            StartUtil.getCreateProject(app, "1", null),
            StartUtil.getCreateProject(app, "1", "1"),
            StartUtil.getProjectDetails(app, "1"),
            StartUtil.getUserProject(app),
            StartUtil.getProjectList(app),
            StartUtil.getProjectAward(app, "1", "1", true),
            StartUtil.getAwardIntent(app, "1", "3"),
            com.selronex.emd.project.ProjectSearchActivity.getIntent(app, "1"),
            com.selronex.emd.wiki.policy.PolicyActivity.getIntent(app),
            StartUtil.getRegionPolicy(app, "1"),
        };
        for (Intent in : intents) {
            String name = in.getComponent().getShortClassName();
            if (!only.isEmpty() && !name.contains(only)) continue;
            try {
                Activity a = Host.start(in); if (a instanceof androidx.appcompat.app.AppCompatActivity) { androidx.appcompat.widget.Toolbar tb = a.findViewById(com.selronex.emd.R.id.toolbar); System.out.println("MENU " + (tb == null ? -1 : tb.getMenu().size())); }
                Host.idle(1500);
                dump(a.getWindow().getDecorView(), ""); System.out.println("SMOKE " + name + " OK " + Host.texts(a) + " toast=" + Host.toast());
            } catch (Throwable t) {
                System.out.println("SMOKE " + name + " FAIL " + t);
                StackTraceElement[] st = t.getStackTrace();
                for (int i = 0; i < Math.min(12, st.length); i++) System.out.println("    at " + st[i]);
                Throwable c = t.getCause();
                while (c != null) { System.out.println("  cause " + c); StackTraceElement[] cs = c.getStackTrace(); for (int i = 0; i < Math.min(8, cs.length); i++) System.out.println("    at " + cs[i]); c = c.getCause(); }
            }
        }
    }

    static void dump(android.view.View v, String ind) {
        if (!"1".equals(System.getenv("DUMP"))) return;
        String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        String id = ""; try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) { id = "#" + v.getId(); }
        System.out.println("DUMP " + ind + v.getClass().getSimpleName() + " " + id + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility() + t);
        if (v instanceof android.view.ViewGroup) { android.view.ViewGroup g = (android.view.ViewGroup) v; for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), ind + "  "); }
    }
}
