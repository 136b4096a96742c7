package com.dorvinia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.SPUtils;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.LoginBean;
import com.dorvinia.net.OkGoConfig;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.net.callbck.JsonCallback;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.NetHelper;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import server.BackendServer;

/**
 * The host's part for tests and the start command: the backend stand-in on a free port with the
 * app's "server" setting pointing at it, activities created from the intents the app starts, the
 * main looper run while replies arrive, and a picture of a screen.
 */
public final class AppHost {
    private AppHost() {
    }

    /**
     * Starts a fresh backend stand-in and points the app's requests at it. The app's stored state
     * starts empty, as on a fresh install (SPUtils keeps its instance across tests).
     */
    public static BackendServer startServer() throws IOException {
        SPUtils.getInstance().clear();
        // ButterKnife lets one click through until a posted task re-enables clicks; a test that
        // ended right after a click leaves that task undone.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Screens started in an earlier test and never launched are not this test's.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        BackendServer server = new BackendServer();
        System.setProperty("server", server.start(0));
        OkGoConfig.initOkGo();
        return server;
    }

    /**
     * Signs in by SMS through the app's own request classes (NetHelper's key hand-over, BaseParams,
     * OkUtil, AESUtils, GsonUtil) and stores what PhoneCodeActivity / TeacherPhoneCodeActivity
     * store: token, UserPhone and, for a teacher, teacherLogin "1" and goodatLabel.
     */
    public static LoginBean signIn(BackendServer server, String phone, boolean teacher) {
        NetHelper.getAeskey();
        waitUntil(() -> !SPUtils.getInstance().getString("aesKey").isEmpty());
        String prefix = teacher ? "https://service.example/zanRegister/teacherSignIn/" : "https://service.example/zanRegister/signIn/";
        BaseParams send = new BaseParams();
        send.put("phone", phone);
        AtomicReference<String> reply = new AtomicReference<>();
        OkUtil.postJsonRequest(prefix + "requestSend", send.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                reply.set("sent");
            }
        });
        waitUntil(() -> reply.get() != null);
        BaseParams sign = new BaseParams();
        sign.put("phone", phone);
        sign.put("verificationCode", server.smsCode(phone));
        reply.set(null);
        OkUtil.postJsonRequest(prefix + "phoneSign", sign.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                reply.set(AESUtils.decrypt(response.body().getData()));
            }
        });
        waitUntil(() -> reply.get() != null);
        LoginBean login = GsonUtil.GsonToBean(reply.get(), LoginBean.class);
        SPUtils.getInstance().put("token", login.getToken());
        SPUtils.getInstance().put("UserPhone", phone);
        SPUtils.getInstance().put("alias", login.getAlias());
        if (teacher) {
            SPUtils.getInstance().put("teacherLogin", "1");
            SPUtils.getInstance().put("goodatLabel", login.isGoodatLabel());
        }
        OkGoConfig.initOkGo();
        return login;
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

    /**
     * Lets requests in flight come back (the stand-in answers on loopback): at least 700 ms, then
     * until no request is running (10 s at most).
     */
    public static void settle() {
        long start = System.currentTimeMillis();
        Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        while (System.currentTimeMillis() - start < 700
                || (dispatcher.runningCallsCount() > 0 && System.currentTimeMillis() - start < 10000)) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    /** A tap, with the main looper run after it. */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** The row at a position of a list, after laying the list out tall enough for its rows. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of a TextView inside a view. */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * The user picks a picture in the picture selector the app opened (PictureSelector's pending
     * result listener): a small PNG file is handed back as the chosen photo.
     */
    public static File pickPicture() throws IOException {
        File file = File.createTempFile("picked", ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFD79C34);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        PictureSelectionConfig.listener.onResult(new ArrayList<>(Collections.singletonList(media)));
        idle();
        return file;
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
