package com.dorvinia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.dorvinia.net.OkGoConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/**
 * The host's part for tests and the start command: the backend stand-in on a free port with the
 * app's "server" setting pointing at it, activities created from the intents the app starts, the
 * main looper run while replies arrive, and a picture of a screen.
 */
public final class AppHost {
    private AppHost() {
    }

    /** Starts a fresh backend stand-in and points the app's requests at it. */
    public static BackendServer startServer() throws IOException {
        BackendServer server = new BackendServer();
        System.setProperty("server", server.start(0));
        OkGoConfig.initOkGo();
        return server;
    }

    /** The login state the app stores after a login: token, key and the teacher flags. */
    public static void storeLogin(BackendServer server, String token, boolean teacher) {
        SPUtils.getInstance().put("aesKey", server.aesKey());
        SPUtils.getInstance().put("token", token);
        if (teacher) {
            SPUtils.getInstance().put("teacherLogin", "1");
            SPUtils.getInstance().put("goodatLabel", true);
        }
        OkGoConfig.initOkGo();
    }

    /** Creates, starts and resumes the activity an intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static <T extends Activity> T launch(Class<T> cls) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The next activity the given one (or the application) started, or null. */
    public static Intent nextStarted(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Launches the next started activity; fails when there is none. */
    public static <T extends Activity> T follow(Activity from) {
        Intent intent = nextStarted(from);
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        return launch(intent);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper in short real-time steps until the condition holds (10 s at most). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets requests in flight come back (the stand-in answers on loopback). */
    public static void settle() {
        long end = System.currentTimeMillis() + 700;
        while (System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    /** Writes a PNG picture of the activity's window and its dialog (needs native graphics). */
    public static File picture(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // A dialog has its own window: dim the screen and draw it centred on top.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
