package com.selronex.emd;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.selronex.emd.utils.http.HttpUtil;

import java.io.File;
import java.nio.file.Paths;

import stubserver.StubServer;

/**
 * The start (README): the stand-in server with its sample seed, then the app from the manifest's
 * launcher, following each activity it starts; every screen's visible texts are printed and its
 * picture written to target/screens/. Run with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Started from the seed file, so the files beside it (stubs/server/files) are served too.
        StubServer server = StubServer.start(Paths.get("stubs/server/seed.json"), 0);
        System.setProperty("emd.server", server.getUrl());
        // The Application built its HTTP clients before the address was set: rebuilt as
        // UserUtil.onLogin does, so the auto-login already goes to the stand-in.
        HttpUtil.getInstance().init(RuntimeEnvironment.getApplication());
        Activity screen = Host.launch();
        for (int i = 1; screen != null && i <= 10; i++) {
            Host.idle(500);
            String name = String.format("%02d-%s", i, screen.getClass().getSimpleName());
            System.out.println("== " + name + " ==");
            for (String text : Host.texts(screen)) {
                System.out.println("  " + text);
            }
            File png = new File("target/screens/" + name + ".png");
            Host.png(screen, png);
            System.out.println("  [" + png + "]");
            screen = Host.next();
        }
    }
}
