/*
 * Drives account screens through Robolectric against a BackendServer started for each test. The
 * flows are field and label onboarding for a newly signed-in teacher, the My tab and profile
 * edits, settings, phone change, account cancellation, and help with feedback. Static helpers lay
 * a RecyclerView out so its rows exist, tap the title bar's right text, give the simple class name
 * of the next started activity and answer the latest dialog. Tests then check view text, toasts
 * and SPUtils values, and they read the server's "users", "teachers" and "follows" records to
 * confirm what was saved.
 */
package com.dorvinia.ui;

import static com.dorvinia.AppHost.click;
import static com.dorvinia.AppHost.row;
import static com.dorvinia.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.dorvinia.AppHost;
import com.dorvinia.R;
import com.dorvinia.fragment.MyFragment;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import server.BackendServer;

/** J6 fields and labels onboarding, J26 My tab and profile, J27 settings and account. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Set in startServer and stopped in stopServer, so each test gets its own data.
     */
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Lays a list out with all its rows, as on a phone screen. */
    static RecyclerView laidOut(RecyclerView list) {
        // The helper waits for items first, because measuring an empty adapter would lay out no
        // rows.
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        // The orientation decides which side is fixed. A vertical list gets an exact width of 1080
        // and an unbounded height, so every row fits. A horizontal list gets an exact height of
        // 200 and an unbounded width.
        boolean across = list.getLayoutManager().canScrollHorizontally();
        list.measure(View.MeasureSpec.makeMeasureSpec(across ? 0 : 1080, across ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(across ? 200 : 0, across ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED));
        // Laying out at the measured size creates the row views that row() and click() need.
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list;
    }


    /** Taps the title bar's right text (完成). */
    static void done(Activity screen) {
        // The title bar is treated as a ViewGroup whose third child is the right-hand text.
        click(((ViewGroup) ((com.dorvinia.base.BaseActivity) screen).getTitleBar()).getChildAt(2));
    }


    /**
     * Returns the simple class name of the next started activity, or null when none was started.
     * The regex drops everything up to the last dot, so "com.dorvinia.ui.LoginActivity" becomes
     * "LoginActivity".
     */
    static String started(Activity from) {
        Intent next = AppHost.nextStarted(from);
        return next == null ? null : next.getComponent().getClassName().replaceFirst(".*\\.", "");
    }

    /** Answers the dialog shown last with its OK or cancel button. */
    static void answer(boolean ok) {
        // The latest dialog must still be showing, otherwise the test fails before it clicks.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(ok ? R.id.btn_ok : R.id.btn_no));
    }

    /**
     * Finds the user record with the given id; get() throws if there is no such record.
     */
    private JsonObject user(long id) {
        return server.records("users").stream().filter(u -> u.get("id").getAsLong() == id).findFirst().get();
    }

    // J6

    /** The field tile of a group in the right-hand list of ChooseFieldActivity. */
    private static void tapField(ChooseFieldActivity choose, int group, int tile) {
        // Each row of the right-hand list holds its own nested threeRecyclerView of tiles.
        RecyclerView tiles = row(choose.itemRecyclerView, group).findViewById(R.id.threeRecyclerView);
        click(row(tiles, tile));
        // The tiles are laid out again after the click, so later taps and text reads see the
        // updated rows.
        laidOut(tiles);
    }

    /** Adds a label through AddLabelNameActivity, which LabelActivity opens for a result. */
    private static void addLabel(LabelActivity label, String name) {
        // ll_add starts AddLabelNameActivity for a result with request code 5, which the next
        // lines check.
        click(label.ll_add);
        ShadowActivity.IntentForResult asked = shadowOf(label).getNextStartedActivityForResult();
        assertEquals(5, asked.requestCode);
        AddLabelNameActivity add = AppHost.launch(asked.intent);
        add.et_name.setText(name);
        done(add);
        // The result is passed back only when the add screen is finishing. A blank name leaves it
        // open with a toast, so nothing comes back.
        if (add.isFinishing()) {
            shadowOf(label).receiveResult(asked.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
            // Idling lets LabelActivity handle the result and update its list and button.
            AppHost.idle();
        }
    }

    @Test
    public void newTeacherChoosesFieldsAndLabelsThenReachesTeacherHome() {
        // A fresh teacher account starts with goodatLabel false.
        AppHost.signIn(server, "13900000009", true);
        assertFalse(SPUtils.getInstance().getBoolean("goodatLabel"));
        ChooseFieldActivity choose = AppHost.launch(ChooseFieldActivity.class);
        laidOut(choose.mRecyclerView);
        assertEquals("楷书", ((TextView) row(choose.itemRecyclerView, 0).findViewById(R.id.tv_second_name)).getText().toString());
        tapField(choose, 0, 0);
        tapField(choose, 1, 1);
        // Tiles 0 of group 0 and 1 of group 1 give a count of 2 out of 5.
        assertEquals("选好了 (已选2/5)", choose.tv_next.getText().toString());
        click(choose.tv_next);

        Intent next = AppHost.nextStarted(choose);
        // The chosen field codes are joined with commas in the order they were tapped.
        assertEquals("111,122", next.getStringExtra("label"));
        LabelActivity label = AppHost.launch(next);
        assertFalse(label.tv_next.isEnabled());
        addLabel(label, "楷书入门");
        assertTrue(label.tv_next.isEnabled());
        click(label.tv_next);
        // After submitting, the preference turns true, and the test waits for that.
        AppHost.waitUntil(() -> SPUtils.getInstance().getBoolean("goodatLabel"));

        assertEquals("TeacherMainActivity", started(label));
        // The server now holds the label text and the two field codes for this phone.
        JsonObject teacher = server.records("teachers").stream()
                .filter(t -> t.get("phone").getAsString().equals("13900000009")).findFirst().get();
        assertEquals("楷书入门", teacher.get("goodatLabel").getAsString());
        assertEquals("[111,122]", teacher.get("fields").toString());
    }

    @Test
    public void atMostFiveFieldsAndNothingGoesOnWithoutOne() {
        AppHost.signIn(server, "13900000009", true);
        ChooseFieldActivity choose = AppHost.launch(ChooseFieldActivity.class);
        laidOut(choose.mRecyclerView);
        // With no field chosen, the button starts nothing.
        click(choose.tv_next);
        assertEquals(null, AppHost.nextStarted(choose));

        tapField(choose, 0, 0);
        // A second tap on the same tile deselects it, bringing the count back to 0.
        tapField(choose, 0, 0);
        assertEquals("选好了 (已选0/5)", choose.tv_next.getText().toString());
        tapField(choose, 0, 0);
        tapField(choose, 0, 1);
        tapField(choose, 1, 0);
        tapField(choose, 1, 1);
        // Tapping the second left-hand row switches the right-hand list to another category, whose
        // first group is "山水".
        click(row(choose.mRecyclerView, 1));
        laidOut(choose.mRecyclerView);
        assertEquals("山水", ((TextView) row(choose.itemRecyclerView, 0).findViewById(R.id.tv_second_name)).getText().toString());
        tapField(choose, 0, 0);
        // The fifth pick is accepted. The sixth is refused with a toast, and the count stays at
        // 5/5.
        tapField(choose, 0, 1);
        assertEquals("您已经选择领域达到上限！", ShadowToast.getTextOfLatestToast());
        assertEquals("选好了 (已选5/5)", choose.tv_next.getText().toString());
        click(choose.tv_next);
        // Only the five accepted codes go on; the refused tile is absent.
        assertEquals("111,112,121,122,211", AppHost.nextStarted(choose).getStringExtra("label"));
    }

    @Test
    public void labelsNeedANameAtMostFiveAndOneToGoOn() {
        AppHost.signIn(server, "13900000009", true);
        // LabelActivity is opened directly with one field code in its "label" extra.
        LabelActivity label = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), LabelActivity.class)
                .putExtra("label", "111"));
        // A name of only spaces is refused with "请输入标签名称", and no label is added.
        addLabel(label, "  ");
        assertEquals("请输入标签名称", ShadowToast.getTextOfLatestToast());
        // Six adds are tried; the sixth is refused with a toast, so the list holds 5.
        for (int i = 1; i <= 6; i++) {
            addLabel(label, "标签" + i);
        }
        assertEquals("最多添加5个标签", ShadowToast.getTextOfLatestToast());
        assertEquals(5, label.mRecyclerView.getAdapter().getItemCount());
        // Deleting row 0 five times empties the list, and the next button turns disabled again.
        for (int i = 0; i < 5; i++) {
            click(row(label.mRecyclerView, 0).findViewById(R.id.ll_delete));
        }
        assertFalse(label.tv_next.isEnabled());
    }

    // J26

    private MyFragment myTab() {
        // Signs in, opens the fourth tab (index 3, fragment tag "3") and waits until the nickname
        // has loaded.
        AppHost.signIn(server, "13800000001", false);
        MainActivity main = AppHost.launch(MainActivity.class);
        click(main.mJPTabBar.getChildAt(3));
        MyFragment my = (MyFragment) main.getSupportFragmentManager().findFragmentByTag("3");
        AppHost.waitUntil(() -> !text(my.getView(), R.id.tv_nikename).isEmpty());
        return my;
    }

    @Test
    public void myTabShowsProfileAndNicknameCanBeChanged() {
        MyFragment my = myTab();
        assertEquals("墨香", text(my.getView(), R.id.tv_nikename));
        // The follow count shown equals the server's follows by u1 with bizType 1 or 2.
        long follows = server.records("follows").stream().filter(f -> f.get("actor").getAsString().equals("u1")
                && (f.get("bizType").getAsString().equals("1") || f.get("bizType").getAsString().equals("2"))).count();
        assertEquals(String.valueOf(follows), text(my.getView(), R.id.tv_guanzhu));
        // Loading the tab also stores the service phone in SPUtils.
        assertEquals("400-800-6688", SPUtils.getInstance().getString("CustomerPhone"));
        click(my.getView().findViewById(R.id.ll_set));

        MySetActivity set = AppHost.follow(my.getActivity());
        click(set.rl_zhanghao);
        // An ActivityController is used so that the test can later pause and resume the screen to
        // make it reload.
        ActivityController<MyPersonActivity> person = Robolectric.buildActivity(MyPersonActivity.class,
                AppHost.nextStarted(set)).setup();
        AppHost.waitUntil(() -> person.get().tv_nikename.getText().toString().equals("墨香"));
        click(person.get().findViewById(R.id.rl_nikename));

        NewUerNameActivity name = AppHost.follow(person.get());
        // The name is saved trimmed, so " 墨香新 " is stored as "墨香新".
        name.et_name.setText(" 墨香新 ");
        done(name);
        AppHost.waitUntil(name::isFinishing);
        assertEquals("墨香新", user(1).get("nickName").getAsString());
        // The test waits for the new name only after this pause and resume.
        person.pause().resume();
        AppHost.waitUntil(() -> person.get().tv_nikename.getText().toString().equals("墨香新"));
    }

    @Test
    public void emptyNicknameIsNotSent() {
        AppHost.signIn(server, "13800000001", false);
        NewUerNameActivity name = AppHost.launch(NewUerNameActivity.class);
        // Whitespace alone is refused with a toast; the screen stays open and the server keeps the
        // old name.
        name.et_name.setText("   ");
        done(name);
        AppHost.settle();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(name.isFinishing());
        assertEquals("墨香", user(1).get("nickName").getAsString());
    }

    @Test
    public void avatarPickedFromGalleryIsUploadedAndKept() throws Exception {
        AppHost.signIn(server, "13800000001", false);
        MyPersonActivity person = AppHost.launch(MyPersonActivity.class);
        click(person.findViewById(R.id.rl_zhanghao));
        // The gallery option is found through the window's decor view.
        View gallery = person.getWindow().getDecorView().findViewById(R.id.tv_tupain);
        click(gallery);
        assertEquals("PictureSelectorActivity", started(person));

        // The picker hands back the picture the user chose.
        File picture = new File(person.getCacheDir(), "head.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = new LocalMedia();
        media.setRealPath(picture.getPath());
        // The test calls the picker's static result listener directly with that file, as the
        // picker would.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        AppHost.waitUntil(() -> !user(1).get("faceUrlKey").getAsString().isEmpty());

        String url = user(1).get("faceUrlKey").getAsString();
        // The stored face URL points under the server's /files/ path, and the gallery option is no
        // longer shown.
        assertTrue(url.startsWith(server.baseUrl() + "/files/"));
        assertFalse(gallery.isShown());
    }

    // J27

    @Test
    public void settingsShowVersionClearCacheAndLogOut() throws Exception {
        AppHost.signIn(server, "13800000001", false);
        MySetActivity set = AppHost.launch(MySetActivity.class);
        assertEquals("V1.0.0", set.tv_banben.getText().toString());
        click(set.findViewById(R.id.rl_version));
        AppHost.waitUntil(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // A 2048-byte file makes the cache size non-zero, and relaunching makes the screen read
        // that size again.
        try (FileOutputStream out = new FileOutputStream(new File(set.getCacheDir(), "old.bin"))) {
            out.write(new byte[2048]);
        }
        set = AppHost.launch(MySetActivity.class);
        assertNotEquals("0B", set.tv_huancun.getText().toString());
        click(set.findViewById(R.id.rl_huancun));
        // Confirming the clear shows "清除成功" and sets the size to "0B".
        answer(true);
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0B", set.tv_huancun.getText().toString());

        // Confirming exit opens LoginActivity, finishes settings and empties the stored token.
        click(set.findViewById(R.id.tv_exit));
        answer(true);
        assertEquals("LoginActivity", started(set));
        assertTrue(set.isFinishing());
        assertEquals("", SPUtils.getInstance().getString("token"));
    }

    @Test
    public void aboutShowsServicePhoneAndPolicies() {
        // The phone is put in preferences directly, so the about page can show it.
        SPUtils.getInstance().put("CustomerPhone", "400-800-6688");
        MyAboutActivity about = AppHost.launch(MyAboutActivity.class);
        assertEquals("400-800-6688", about.tv_phone.getText().toString());
        click(about.findViewById(R.id.rl_zhengce));
        // LoginJobsTest.page checks the opened policy page against the given URL and title.
        LoginJobsTest.page(about, "https://api.auction.example/zanShare/privacy", "隐私政策");
    }

    /**
     * Opens the change-phone flow. Its next button is disabled until a number is entered, and
     * tapping it sends a code to the new number.
     */
    private ModificationPhoneCodeActivity newPhone(String phone) {
        AppHost.signIn(server, "13800000001", false);
        AccountActivity account = AppHost.launch(AccountActivity.class);
        click(account.findViewById(R.id.rl_phone));
        NewPhoneLoginActivity enter = AppHost.follow(account);
        assertFalse(enter.tv_next.isEnabled());
        enter.ce_phone.setText(phone);
        assertTrue(enter.tv_next.isEnabled());
        click(enter.tv_next);
        ModificationPhoneCodeActivity code = AppHost.follow(enter);
        AppHost.waitUntil(() -> "验证码已下发".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码已发送至 " + phone, code.tv_phone.getText().toString());
        return code;
    }

    @Test
    public void phoneIsChangedWithTheCodeSentToTheNewNumber() {
        ModificationPhoneCodeActivity code = newPhone("13800000009");
        // 重新获取 sends a new code, and that one changes the phone.
        String first = server.smsCode("13800000009");
        // After the main looper is advanced 90 seconds, the code button reads "重新获取".
        AppHost.idleFor(90000);
        assertEquals("重新获取", code.tv_get_code.getText().toString());
        click(code.tv_get_code);
        AppHost.waitUntil(() -> !first.equals(server.smsCode("13800000009")));
        code.et_code.setText(server.smsCode("13800000009"));
        click(code.tv_next);
        // The change succeeds: the token is cleared, LoginActivity follows and the server holds
        // the new number.
        AppHost.waitUntil(() -> SPUtils.getInstance().getString("token").isEmpty());
        assertEquals("LoginActivity", started(code));
        assertEquals("13800000009", user(1).get("phone").getAsString());
    }

    @Test
    public void wrongCodeLeavesThePhone() {
        ModificationPhoneCodeActivity code = newPhone("13800000009");
        // The entered code always differs from the sent one: "654321" if the sent code is
        // "123456", otherwise "123456".
        code.et_code.setText(server.smsCode("13800000009").equals("123456") ? "654321" : "123456");
        click(code.tv_next);
        AppHost.settle();
        // After a wrong code the screen stays open, the token is kept and the stored phone does
        // not change.
        assertFalse(code.isFinishing());
        assertFalse(SPUtils.getInstance().getString("token").isEmpty());
        assertEquals("13800000001", user(1).get("phone").getAsString());
    }

    @Test
    public void cancellingTheAccountNeedsConsentAndConfirmation() {
        AppHost.signIn(server, "13800000001", false);
        AccountActivity account = AppHost.launch(AccountActivity.class);
        click(account.findViewById(R.id.rl_cancellation));
        CancelAccountActivity cancel = AppHost.follow(account);
        // The phone is shown with its middle four digits masked.
        assertEquals("138****0001", cancel.tv_phone.getText().toString());
        assertFalse(cancel.tv_next.isEnabled());
        // Tapping img_btn gives consent, which enables the next button.
        click(cancel.img_btn);
        assertTrue(cancel.tv_next.isEnabled());
        click(cancel.tv_next);
        // Cancelling the confirmation starts nothing. Confirming then leads to LoginActivity and
        // clears the token.
        answer(false);
        assertEquals(null, AppHost.nextStarted(cancel));
        click(cancel.tv_next);
        answer(true);
        assertEquals("LoginActivity", started(cancel));
        assertEquals("", SPUtils.getInstance().getString("token"));
    }

    private HelpWebViewActivity help() {
        MyFragment my = myTab();
        click(my.getView().findViewById(R.id.ll_help));
        HelpWebViewActivity help = AppHost.follow(my.getActivity());
        WebView page = help.mWebView;
        // Waits until the WebView has loaded the server's /zanShare/help page.
        AppHost.waitUntil(() -> (server.baseUrl() + "/zanShare/help").equals(shadowOf(page).getLastLoadedUrl()));
        return help;
    }

    @Test
    public void helpPageLeadsToFeedback() {
        HelpWebViewActivity help = help();
        click(help.findViewById(R.id.tv_Feedback));
        FeedbackActivity feedback = AppHost.follow(help);
        // Submitting with no type chosen gives a toast asking for a type.
        click(feedback.tv_submit);
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());
        click(row(feedback.tabRecyclerView, 2));
        // The three-character text gets the toast for descriptions under 10 characters.
        feedback.ce_content.setText("太短了");
        click(feedback.tv_submit);
        assertEquals("请输入不少于10个字的描述", ShadowToast.getTextOfLatestToast());
        feedback.ce_content.setText("订单页面加载很慢，希望改进");
        click(feedback.tv_submit);
        // The longer text is accepted; after 600 ms the success toast appears and the screen is
        // finishing.
        AppHost.idleFor(600);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void weChatServiceWithoutWeChatOnlyTells() {
        HelpWebViewActivity help = help();
        assertEquals(View.VISIBLE, help.tv_kefu.getVisibility());
        // Confirming the dialog only shows a toast and keeps the page open; declining it finishes
        // the page.
        click(help.tv_kefu);
        answer(true);
        assertEquals("你的安卓版本过低无法拉起微信客服！", ShadowToast.getTextOfLatestToast());
        assertFalse(help.isFinishing());
        click(help.tv_kefu);
        answer(false);
        assertTrue(help.isFinishing());
    }
}
