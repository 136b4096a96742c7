/*
 * Exercises the sign-in screens against a BackendServer started for each test: the privacy consent
 * dialog and its policy links, SMS code login, the update prompt and password login. login()
 * launches LoginActivity and waits until start-up requests have stored aesKey and Ivisable in
 * SPUtils, so each test calls it before touching the screen. Results are checked through stored
 * values such as xieyi and token, intents AppHost reports as started, toasts and the server's own
 * records. reseed swaps in an edited seed file when a test needs data other than the default.
 */
package com.dorvinia.ui;

import static com.dorvinia.AppHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dorvinia.AppHost;
import com.dorvinia.R;
import com.dorvinia.dialog.CommonAlertDialog;
import com.dorvinia.dialog.YinSiDialog;
import com.dorvinia.net.OkGoConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;

import server.BackendServer;

/**
 * J2 privacy consent and policy pages, J3 SMS login, J4 password login. (J5: the app offers no
 * WeChat or Alipay sign-in; WeChat without the WeChat app is tested from the help page.)
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Restarts the stand-in on a copy of the seed with one text replaced. */
    private void reseed(String from, String to) throws IOException {
        // The running server is stopped before a new one is built from the edited copy.
        server.stop();
        String seed = new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8);
        // Fails at once if the text is absent, since String.replace would otherwise change nothing
        // without notice.
        assertTrue(seed.contains(from));
        Path copy = Files.createTempFile("seed", ".json");
        // Every occurrence of from is replaced, not only the first.
        Files.write(copy, seed.replace(from, to).getBytes(StandardCharsets.UTF_8));
        server = new BackendServer(copy.toString());
        // The value start returns goes into the server system property, and OkGo is set up again
        // so later requests reach the new server.
        System.setProperty("server", server.start(0));
        OkGoConfig.initOkGo();
    }

    /** LoginActivity as the launcher opens it, once its start-up requests are answered. */
    private LoginActivity login() {
        LoginActivity login = AppHost.launch(LoginActivity.class);
        // SPUtils gives an empty string for a missing key, so the wait ends only once both
        // start-up answers have been stored.
        AppHost.waitUntil(() -> !SPUtils.getInstance().getString("aesKey").isEmpty()
                && !SPUtils.getInstance().getString("Ivisable").isEmpty());
        AppHost.settle();
        return login;
    }


    /** Taps the link span on the given words of a text. */
    static void tapSpan(TextView view, String words) {
        Spanned text = (Spanned) view.getText();
        // The tap point is one character into the words, so the range 11 to 12 is searched for
        // words starting at index 10; if the words are missing, indexOf gives -1 and position 0 is
        // searched.
        int at = text.toString().indexOf(words) + 1;
        ClickableSpan[] spans = text.getSpans(at, at + 1, ClickableSpan.class);
        // Exactly one link span must cover that point.
        assertEquals(1, spans.length);
        spans[0].onClick(view);
        AppHost.idle();
    }

    /** The web page the activity opened: its intent must name WebViewActivity with url and title. */
    static WebViewActivity page(Activity from, String url, String title) {
        // The intent the activity started next is checked, then launched, so the WebView's loaded
        // URL and the title bar's second child, its title text, can be compared.
        Intent intent = AppHost.nextStarted(from);
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
        WebViewActivity page = AppHost.launch(intent);
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(title, ((TextView) ((android.view.ViewGroup) page.getTitleBar()).getChildAt(1)).getText().toString());
        return page;
    }

    /** The privacy dialogs shown so far. */
    private static List<Dialog> privacyDialogs() {
        // Robolectric records each dialog once shown, including closed ones, so this list grows
        // with each new YinSiDialog.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof YinSiDialog).collect(Collectors.toList());
    }

    private static void consent(boolean agree) {
        // The latest privacy dialog is acted on; it must be open before the tap and closed after
        // it.
        Dialog dialog = privacyDialogs().get(privacyDialogs().size() - 1);
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(agree ? R.id.btn_ok : R.id.btn_no));
        assertFalse(dialog.isShowing());
    }

    // J2

    @Test
    public void privacyDialogOpensPoliciesAndConsentIsKept() {
        LoginActivity login = login();
        // The first recorded privacy dialog is the one shown when LoginActivity opened.
        Dialog dialog = privacyDialogs().get(0);
        tapSpan(dialog.findViewById(R.id.tv_msg), "《隐私政策》");
        page(login, "https://portal.example/zanShare/privacy", "隐私政策");
        tapSpan(dialog.findViewById(R.id.tv_msg), "《用户协议》");
        page(login, "https://portal.example/zanShare/useaAgreement", "用户使用协议");
        consent(true);
        assertEquals("1", SPUtils.getInstance().getString("xieyi"));
        assertFalse(login.isFinishing());

        // Opening both login screens again after consent must not show another privacy dialog, so
        // the count stays at one.
        AppHost.launch(AccountLoginActivity.class);
        AppHost.launch(LoginActivity.class);
        assertEquals(1, privacyDialogs().size());
    }

    @Test
    public void decliningPrivacyLeavesLogin() {
        LoginActivity login = login();
        consent(false);
        assertTrue(login.isFinishing());
        // Declining finishes the login screen and leaves the consent flag empty.
        assertEquals("", SPUtils.getInstance().getString("xieyi"));
    }

    @Test
    public void agreementLinksOfLoginScreensOpenTheirPages() {
        LoginActivity login = login();
        consent(true);
        // The login screen's agreement text links to different page addresses from the dialog's,
        // and the password screen's links differ again.
        tapSpan(login.tv_xieyi, "《用户协议》");
        page(login, "https://app.example/zanShare/useaAgreement", "用户使用协议");
        tapSpan(login.tv_xieyi, "《隐私政策》");
        page(login, "https://app.example/zanShare/privacy", "隐私政策");

        AccountLoginActivity account = AppHost.launch(AccountLoginActivity.class);
        tapSpan(account.tv_xieyi, "《隐私政策》");
        page(account, "https://auction.example/zanShare/privacy", "隐私政策");
    }

    // J3

    @Test
    public void smsLoginFromLoginScreenReachesMain() {
        LoginActivity login = login();
        // The stored key must equal the server's. With the default seed, tv_text is shown and
        // tv_account hidden; passwordLoginReachesMain changes the seed to hide tv_text.
        assertEquals(server.aesKey(), SPUtils.getInstance().getString("aesKey"));
        assertEquals(View.VISIBLE, login.tv_text.getVisibility());
        assertEquals(View.GONE, login.tv_account.getVisibility());
        consent(true);
        login.ce_phone.setText("13800000001");
        // img_btn ticks the agreement box before the code is requested.
        click(login.img_btn);
        click(login.tv_next);

        PhoneCodeActivity code = AppHost.follow(login);
        // The code screen is ready once the server's confirmation toast appears; the code is then
        // read from the server.
        AppHost.waitUntil(() -> "验证码已下发".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码已发送至 13800000001", code.tv_phone.getText().toString());
        code.et_code.setText(server.smsCode("13800000001"));
        assertTrue(code.tv_next.isEnabled());
        click(code.tv_next);
        // A non-empty token marks login as done. After it, the main screen must have been started
        // and both login screens finished.
        AppHost.waitUntil(() -> !SPUtils.getInstance().getString("token").isEmpty());

        assertEquals(MainActivity.class.getName(), AppHost.nextStarted(code).getComponent().getClassName());
        assertTrue(code.isFinishing() && login.isFinishing());
        assertEquals("13800000001", SPUtils.getInstance().getString("UserPhone"));
        assertEquals("u1", SPUtils.getInstance().getString("alias"));
    }

    @Test
    public void codeIsAskedOnlyForAFullNumberWithAgreementTicked() {
        LoginActivity login = login();
        consent(true);
        // Next is enabled only by an 11-digit number; the 10-digit one leaves it off.
        assertFalse(login.tv_next.isEnabled());
        login.ce_phone.setText("1380000000");
        assertFalse(login.tv_next.isEnabled());
        login.ce_phone.setText("13800000001");
        assertTrue(login.tv_next.isEnabled());
        click(login.tv_next);
        // With the agreement unticked, next only toasts. The two img_btn taps tick and then untick
        // it, so the last tap on next starts nothing.
        assertEquals("请先勾选相关用户协议！", ShadowToast.getTextOfLatestToast());
        click(login.img_btn);
        click(login.img_btn);
        click(login.tv_next);
        assertNull(AppHost.nextStarted(login));
    }

    @Test
    public void wrongSmsCodeKeepsUserSignedOut() {
        login();
        // The code screen is launched directly with the phone extra it reads.
        PhoneCodeActivity code = AppHost.launch(new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                PhoneCodeActivity.class).putExtra("phone", "13800000002"));
        // The server holding a code for this number shows the screen requested one.
        AppHost.waitUntil(() -> server.smsCode("13800000002") != null);
        // Chooses a code that differs from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        code.et_code.setText(server.smsCode("13800000002").equals("000000") ? "111111" : "000000");
        click(code.tv_next);
        AppHost.settle();
        // A wrong code leaves the token empty, starts nothing and keeps the screen open.
        assertEquals("", SPUtils.getInstance().getString("token"));
        assertNull(AppHost.nextStarted(code));
        assertFalse(code.isFinishing());
    }

    @Test
    public void newerVersionIsOffered() throws IOException {
        // The seed's version fields are raised to code 99 and name 9.9.0, and the dialog title
        // must carry that name.
        reseed("\"versionCode\": 1, \"versionName\": \"1.0.0\"", "\"versionCode\": 99, \"versionName\": \"9.9.0\"");
        LoginActivity login = login();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommonAlertDialog && dialog.isShowing());
        assertEquals("发现新版本V9.9.0", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        click(dialog.findViewById(R.id.btn_ok));
        // Confirming the update must start an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, AppHost.nextStarted(login).getAction());
    }

    // J4

    @Test
    public void passwordLoginReachesMain() throws IOException {
        // Setting iosZanAble to 0 in the seed makes the app store Ivisable as 0 and hide tv_text.
        reseed("\"iosZanAble\": \"1\"", "\"iosZanAble\": \"0\"");
        LoginActivity login = login();
        assertEquals("0", SPUtils.getInstance().getString("Ivisable"));
        assertEquals(View.GONE, login.tv_text.getVisibility());
        consent(true);
        click(login.tv_account);

        AccountLoginActivity account = AppHost.follow(login);
        // Opening the password screen must not itself start anything further.
        assertNull(AppHost.nextStarted(account));
        account.ce_phone.setText("13800000002");
        account.ce_password.setText("123456");
        click(account.img_btn);
        click(account.tv_next);
        AppHost.waitUntil(() -> !SPUtils.getInstance().getString("token").isEmpty());
        assertEquals(MainActivity.class.getName(), AppHost.nextStarted(account).getComponent().getClassName());
    }

    @Test
    public void passwordLoginNeedsBothFieldsAndTheRightPassword() {
        login();
        consent(true);
        AccountLoginActivity account = AppHost.launch(AccountLoginActivity.class);
        account.ce_phone.setText("13800000002");
        // Next stays off until both phone and password are filled.
        assertFalse(account.tv_next.isEnabled());
        account.ce_password.setText("654321");
        assertTrue(account.tv_next.isEnabled());
        // The first tap only toasts because the agreement is unticked. After ticking, 654321, not
        // the 123456 that succeeds in passwordLoginReachesMain, gets no token and starts nothing.
        click(account.tv_next);
        assertEquals("请先勾选相关用户协议！", ShadowToast.getTextOfLatestToast());
        click(account.img_btn);
        click(account.tv_next);
        AppHost.settle();
        assertEquals("", SPUtils.getInstance().getString("token"));
        assertNull(AppHost.nextStarted(account));
    }
}
