package com.dorvinia;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import server.BackendServer;

/**
 * The start command (README): the backend stand-in, then the app from its launcher as the
 * manifest names it, following each activity it starts; prints the route and writes a picture of
 * where it landed to target/start-<Activity>.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        BackendServer server = AppHost.startServer();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = AppHost.launch(intent);
            System.out.println("[start] " + activity.getClass().getSimpleName());
            for (Intent next; ; ) {
                AppHost.idleFor(700);
                next = AppHost.nextStarted(activity);
                if (next == null) {
                    break;
                }
                activity = AppHost.launch(next);
                System.out.println("[start] -> " + activity.getClass().getSimpleName());
            }
            AppHost.settle();
            File png = AppHost.picture(activity, new File("target/start-" + activity.getClass().getSimpleName() + ".png"));
            System.out.println("[start] picture: " + png.getPath());
        } finally {
            server.stop();
        }
    }
}
