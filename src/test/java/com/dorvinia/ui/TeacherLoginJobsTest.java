/*
 * Drives the teacher login by SMS code through Robolectric against a local BackendServer that is
 * started before each test and stopped after it. enterPhone goes from LoginActivity through the
 * privacy dialog to the teacher entry, and waits for the stored AES key before typing the phone.
 * logIn builds on it: it ticks the agreement, follows to the code screen and types either the code
 * the server issued for that phone or a code that differs from it. Each test then checks which
 * screen the code screen starts and what the login stored in SPUtils.
 */
package com.dorvinia.ui;

import static com.dorvinia.AppHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.dorvinia.AppHost;
import com.dorvinia.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import server.BackendServer;

/** J29: teacher login by SMS code, from the teacher entry of LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class TeacherLoginJobsTest {
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        // Each test gets a new server, so codes issued and teachers created in one test do not
        // reach the next.
        server = AppHost.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Opens the teacher entry as LoginActivity does, agrees to the privacy dialog and, once the
     * AES key is handed over, enters the phone.
     */
    private TeacherLoginActivity enterPhone(String phone) {
        LoginActivity login = AppHost.launch(LoginActivity.class);
        // The privacy dialog is up as soon as LoginActivity launches, and its OK button is pressed
        // before the teacher entry text is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        click(login.findViewById(R.id.tv_text));
        TeacherLoginActivity entry = AppHost.follow(login);
        // Typing waits until a non-empty aesKey preference exists, so the phone is entered only
        // after the key has been handed over.
        AppHost.waitUntil(() -> !SPUtils.getInstance().getString("aesKey").isEmpty());
        entry.ce_phone.setText(phone);
        return entry;
    }

    /** Ticks the agreement, goes on to the code screen and logs in with the given code. */
    private TeacherPhoneCodeActivity logIn(String phone, boolean rightCode) {
        TeacherLoginActivity entry = enterPhone(phone);
        // img_btn is the agreement tick; without it, Next only shows a toast, as the last test
        // shows.
        click(entry.img_btn);
        click(entry.tv_next);
        TeacherPhoneCodeActivity codeScreen = AppHost.follow(entry);
        // The SMS code is issued asynchronously, so the test polls the server until it records one
        // for this phone rather than reading null.
        AppHost.waitUntil(() -> server.smsCode(phone) != null);
        String code = server.smsCode(phone);
        // A wrong code is picked so it never matches: "000000", unless the real code is "000000",
        // in which case "111111" is used.
        codeScreen.et_code.setText(rightCode ? code : code.equals("000000") ? "111111" : "000000");
        // Next must be enabled by the typed code before it is tapped, or the click would prove
        // nothing.
        assertTrue(codeScreen.tv_next.isEnabled());
        click(codeScreen.tv_next);
        return codeScreen;
    }

    /** A tap, then the main looper runs (ButterKnife takes no second tap before that). */

    /** Waits for the next activity the screen starts. */
    static Intent next(Activity from) {
        // The intent is held in an AtomicReference because the lambda can only capture effectively
        // final locals, and once found it is kept rather than replaced on later polls.
        AtomicReference<Intent> next = new AtomicReference<>();
        AppHost.waitUntil(() -> {
            if (next.get() == null) {
                // nextStarted gives null until the screen has started something, so the poll
                // repeats until an intent appears.
                next.set(AppHost.nextStarted(from));
            }
            return next.get() != null;
        });
        return next.get();
    }

    @Test
    public void teacherLogsInByCodeAndReachesHome() {
        TeacherPhoneCodeActivity codeScreen = logIn("13900000001", true);
        assertEquals("验证码已发送至 13900000001", codeScreen.tv_phone.getText().toString());
        Intent next = next(codeScreen);
        assertEquals(TeacherMainActivity.class.getName(), next.getComponent().getClassName());
        // A successful login leaves teacherLogin as "1" and UserPhone as the phone that logged in.
        assertEquals("1", SPUtils.getInstance().getString("teacherLogin"));
        assertEquals("13900000001", SPUtils.getInstance().getString("UserPhone"));
        // Launching the home intent checks that the screen the login chose actually starts.
        AppHost.launch(next);
    }

    @Test
    public void teacherGetsANewCodeAndLogsInWithIt() {
        TeacherLoginActivity entry = enterPhone("13900000001");
        click(entry.img_btn);
        click(entry.tv_next);
        TeacherPhoneCodeActivity codeScreen = AppHost.follow(entry);
        AppHost.waitUntil(() -> server.smsCode("13900000001") != null);
        String first = server.smsCode("13900000001");
        // Advances the main looper by 90 000 ms before get-code is tapped again.
        AppHost.idleFor(90000);
        click(codeScreen.tv_get_code);
        // Waits until the server holds a code that differs from the first, which shows that the
        // resend reached it, and then types that new code.
        AppHost.waitUntil(() -> !first.equals(server.smsCode("13900000001")));
        codeScreen.et_code.setText(server.smsCode("13900000001"));
        click(codeScreen.tv_next);
        assertEquals(TeacherMainActivity.class.getName(), next(codeScreen).getComponent().getClassName());
    }

    @Test
    public void newTeacherChoosesFieldsFirst() {
        // This phone belongs to no teacher the other tests use; after login the server's teachers
        // hold a record for it and the code screen starts field choice instead of the home.
        TeacherPhoneCodeActivity codeScreen = logIn("13900000099", true);
        assertEquals(ChooseFieldActivity.class.getName(), next(codeScreen).getComponent().getClassName());
        // goodatLabel is still false after this first login.
        assertFalse(SPUtils.getInstance().getBoolean("goodatLabel"));
        assertTrue(server.records("teachers").stream().anyMatch(t -> t.get("phone").getAsString().equals("13900000099")));
    }

    @Test
    public void wrongCodeKeepsTheTeacherOut() {
        TeacherPhoneCodeActivity codeScreen = logIn("13900000001", false);
        // settle lets the login reply run, so the checks below see its outcome and not an
        // unfinished request.
        AppHost.settle();
        assertNull(AppHost.nextStarted(codeScreen));
        // No token is stored after a rejected code.
        assertEquals("", SPUtils.getInstance().getString("token"));
    }

    @Test
    public void nextNeedsElevenDigitsAndTheAgreement() {
        // Ten digits keep Next disabled, and eleven enable it.
        TeacherLoginActivity entry = enterPhone("1390000000");
        assertFalse(entry.tv_next.isEnabled());
        entry.ce_phone.setText("13900000001");
        assertTrue(entry.tv_next.isEnabled());
        // The agreement was never ticked here, so the tap only raises the toast and starts
        // nothing.
        click(entry.tv_next);
        assertEquals("请先勾选相关用户协议！", ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.nextStarted(entry));
    }
}
