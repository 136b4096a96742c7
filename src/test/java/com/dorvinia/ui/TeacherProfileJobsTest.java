/*
 * Drives the teacher-side profile, label and field editing, renaming, introduction, team and
 * member pages, the certification redirect and several confirmation and rules screens through
 * Robolectric against a local BackendServer. Each test signs an account in, launches or follows
 * screens, taps views and waits for server replies. It then asserts on view text and on the
 * server's stored records. Its list-tap, text, intent, fragment and result helpers come from
 * TeacherReviewJobsTest and share its waiting and layout rules. Sign-in needs the server, so it
 * happens inside each test, after startServer has run.
 */
package com.dorvinia.ui;

import static com.dorvinia.ui.TeacherReviewJobsTest.clickItem;
import static com.dorvinia.ui.TeacherReviewJobsTest.fragment;
import static com.dorvinia.ui.TeacherReviewJobsTest.intent;
import static com.dorvinia.ui.TeacherReviewJobsTest.returnTo;
import static com.dorvinia.ui.TeacherReviewJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.dorvinia.AppHost;
import com.dorvinia.R;
import com.dorvinia.fragment.TeacherMyFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import server.BackendServer;

/** J39 profile and settings, J40 team, J41 onboarding and rules, on the teacher side. */
@RunWith(RobolectricTestRunner.class)
public class TeacherProfileJobsTest {
    /**
     * Started before and stopped after each test, so no test sees records that another one
     * changed.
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

    /** The "my" tab of the teacher home, its profile reply in. */
    private TeacherMainActivity myTab(String phone) {
        // Settles after the launch so the tab bar exists, and again after tapping the fourth tab
        // so its profile reply has filled the rows.
        AppHost.signIn(server, phone, true);
        TeacherMainActivity main = AppHost.launch(TeacherMainActivity.class);
        AppHost.settle();
        main.mJPTabBar.getChildAt(3).performClick();
        AppHost.settle();
        return main;
    }

    private static View row(TeacherMainActivity main, int id) {
        // Searches only the my fragment's view; fragment() idles first and fails with an
        // AssertionError if that fragment is not attached.
        return fragment(main, TeacherMyFragment.class).getView().findViewById(id);
    }

    private JsonObject teacher(long id) {
        // get() throws when no teacher record has that id, which fails the test.
        return server.records("teachers").stream().filter(t -> t.get("id").getAsLong() == id).findFirst().get();
    }

    /** Back on a screen after the one above it closed, as Android resumes it. */
    private static void resume(Activity a) {
        // Runs the screen's resume code, then settles so any request it starts has answered before
        // its text is read.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        AppHost.settle();
    }

    /** J39: settings, profile, then the labels: one taken away, one added. */
    @Test
    public void teacherChangesLabels() {
        TeacherMainActivity main = myTab("13900000001");
        View settings = row(main, R.id.ll_10);
        assertEquals(View.VISIBLE, settings.getVisibility());
        settings.performClick();
        TeacherSetActivity set = AppHost.follow(main);
        set.rl_zhanghao.performClick();
        TeacherPersonActivity person = AppHost.follow(set);
        AppHost.settle();
        // The held fields are joined with a comma, and the nickname row is disabled for this
        // account, unlike the account used in independentTeacherRenames.
        assertEquals("欧体,兰亭序", text(person.tv_lingyu));
        assertFalse(person.rl_nikename.isEnabled());
        person.findViewById(R.id.rl_shanchang).performClick();
        AmendLabelActivity labels = AppHost.follow(person);
        // The account holds two labels, so row 1 is the second one; deleting it leaves one, and
        // the added label brings the count back to two: 2 - 1 + 1.
        View second = labelRow(labels, 1);
        assertEquals("行书", text(second.findViewById(R.id.tv_name)));
        second.findViewById(R.id.ll_delete).performClick();
        AppHost.idle();
        labels.ll_add.performClick();
        AddLabelNameActivity add = AppHost.follow(labels);
        add.et_name.setText("小楷");
        // The title bar's third child saves on these editing screens; returnTo then hands the
        // saved name back to the label list.
        add.getTitleBar().getChildAt(2).performClick();
        returnTo(labels, add);
        assertEquals(2, labels.mRecyclerView.getAdapter().getItemCount());
        labels.tv_next.performClick();
        AppHost.waitUntil(labels::isFinishing);
        // The server keeps the remaining label first and the added one after it, joined by a
        // comma.
        assertEquals("楷书,小楷", teacher(1).get("goodatLabel").getAsString());
        resume(person);
        assertEquals("楷书,小楷", text(person.tv_shanchang));
    }

    private static View labelRow(AmendLabelActivity labels, int pos) {
        // clickItem waits for pos rows and lays the list out, so the holder for pos is bound when
        // it is looked up; the tap is a side effect every caller accepts.
        clickItem(labels.mRecyclerView, pos);
        return labels.mRecyclerView.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** J39: labels stop at five; taking all away leaves nothing to send. */
    @Test
    public void labelsAreCappedAndNeeded() {
        AppHost.signIn(server, "13900000001", true);
        AmendLabelActivity labels = AppHost.launch(intent(AmendLabelActivity.class, "goodatLabel", "楷书,行书,小楷,隶书,篆书"));
        labels.ll_add.performClick();
        AddLabelNameActivity add = AppHost.follow(labels);
        // Saving with an empty name raises the toast, and the add screen stays open for the second
        // try.
        add.getTitleBar().getChildAt(2).performClick();
        assertEquals("请输入标签名称", ShadowToast.getTextOfLatestToast());
        add.et_name.setText("草书");
        AppHost.idle();
        add.getTitleBar().getChildAt(2).performClick();
        returnTo(labels, add);
        // The sixth label is refused by the list once the result comes back, so the count stays at
        // five.
        assertEquals("最多添加5个标签", ShadowToast.getTextOfLatestToast());
        assertEquals(5, labels.mRecyclerView.getAdapter().getItemCount());
        // Deletes from the last row down so each position still exists; going up, after three
        // deletions position 3 would be asked of a two-row list, and clickItem would wait for a
        // row that never comes.
        for (int i = 4; i >= 0; i--) {
            labelRow(labels, i).findViewById(R.id.ll_delete).performClick();
            AppHost.idle();
        }
        // With no labels left the submit button is disabled, so nothing can be sent.
        assertFalse(labels.tv_next.isEnabled());
    }

    private static RecyclerView chips(AmendChooseFieldActivity fields, int group) {
        // Tapping the group row first binds it, so its inner chip list can be found.
        clickItem(fields.itemRecyclerView, group);
        return fields.itemRecyclerView.findViewHolderForAdapterPosition(group).itemView.findViewById(R.id.threeRecyclerView);
    }

    /** J39: fields picked from the tree, shown with the ones held, five at most. */
    @Test
    public void teacherPicksFields() {
        AppHost.signIn(server, "13900000001", true);
        TeacherPersonActivity person = AppHost.launch(TeacherPersonActivity.class);
        AppHost.settle();
        person.findViewById(R.id.rl_lingyu).performClick();
        AmendChooseFieldActivity fields = AppHost.follow(person);
        // Waits for the counter to count the two fields the account already holds, out of the cap
        // of five.
        AppHost.waitUntil(() -> text(fields.tv_next).equals("选好了 (已选2/5)"));
        // One chip tap adds one field: two held plus one gives 3/5.
        clickItem(chips(fields, 0), 1);
        assertEquals("选好了 (已选3/5)", text(fields.tv_next));
        clickItem(chips(fields, 1), 1);
        clickItem(fields.mRecyclerView, 1);
        clickItem(chips(fields, 0), 0);
        assertEquals("选好了 (已选5/5)", text(fields.tv_next));
        // A further pick at the cap raises the toast instead of adding a sixth field.
        clickItem(chips(fields, 0), 1);
        assertEquals("您已经选择领域达到上限！", ShadowToast.getTextOfLatestToast());
        fields.tv_next.performClick();
        AppHost.waitUntil(fields::isFinishing);
        Set<Long> held = new HashSet<>();
        teacher(1).getAsJsonArray("fields").forEach(f -> held.add(f.getAsLong()));
        // Compared as a set, so the order in which the server stores the ids does not matter.
        assertEquals(new HashSet<>(Arrays.asList(111L, 121L, 112L, 122L, 211L)), held);
    }

    /** J39: an independent teacher renames; an empty name is caught before sending. */
    @Test
    public void independentTeacherRenames() {
        AppHost.signIn(server, "13900000003", true);
        TeacherPersonActivity person = AppHost.launch(TeacherPersonActivity.class);
        AppHost.settle();
        assertEquals(View.GONE, person.rl_jianjie.getVisibility());
        person.rl_nikename.performClick();
        TeacherNewUerNameActivity name = AppHost.follow(person);
        // A name of only spaces is refused like an empty one, and the screen stays open.
        name.et_name.setText("  ");
        name.getTitleBar().getChildAt(2).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(name.isFinishing());
        name.et_name.setText("陈若水画室");
        name.getTitleBar().getChildAt(2).performClick();
        AppHost.waitUntil(name::isFinishing);
        assertEquals("陈若水画室", teacher(3).get("name").getAsString());
        resume(person);
        assertEquals("陈若水画室", text(person.tv_nikename));
    }

    /** J39: the introduction opens the teacher's own page, or the institution's for one. */
    @Test
    public void introductionByAccountType() {
        AppHost.signIn(server, "13900000001", true);
        TeacherPersonActivity person = AppHost.launch(TeacherPersonActivity.class);
        AppHost.settle();
        person.rl_jianjie.performClick();
        TeacherSynopsisActivity own = AppHost.follow(person);
        // trim drops whitespace around the biography text.
        assertEquals("楷书,行书", text(own.findViewById(R.id.tv_goodatLabel)));
        assertEquals("书法教学二十年，擅长楷书与行书。", text(own.findViewById(R.id.tv_text)).trim());
        // Signing in again within the same test switches the session to the institution account
        // before a new profile screen is launched.
        AppHost.signIn(server, "13900000004", true);
        TeacherPersonActivity org = AppHost.launch(TeacherPersonActivity.class);
        AppHost.settle();
        // For the institution the account row is disabled, and the introduction opens the
        // institution's page instead.
        assertFalse(org.rl_zhanghao.isEnabled());
        org.rl_jianjie.performClick();
        TeacherOrgSynopsisActivity team = AppHost.follow(org);
        assertEquals("专注书画教育的机构。", text(team.tv_goodatLabel).trim());
        assertEquals(View.GONE, team.ll_l1.getVisibility());
    }

    /** J40: a team leader's team page: the institution's terms and its members. */
    @Test
    public void leaderSeesTeam() {
        TeacherMainActivity main = myTab("13900000001");
        // For this leader account row 8 is the team entry; another account's row 8 opens help, as
        // institutionSeesMembers shows.
        assertEquals("我的团队", text(row(main, R.id.tv_8)));
        row(main, R.id.ll_8).performClick();
        MyTeamActivity team = AppHost.follow(main);
        assertEquals("墨韵书画院", text(team.tv_nikename));
        assertEquals("70%", text(team.tv_1));
        assertEquals("专注书画教育的机构。", text(team.tv_introduction).trim());
        // Tapping row 1 waits for at least two members and binds that row before its name is read.
        clickItem(team.mRecyclerView, 1);
        View li = team.mRecyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("李青山", text(li.findViewById(R.id.tv_name)));
    }

    /** J40: an institution's settings and members with their shares; a member's row 8 is help. */
    @Test
    public void institutionSeesMembers() {
        TeacherMainActivity main = myTab("13900000004");
        assertEquals("设置", text(row(main, R.id.tv_9)));
        row(main, R.id.ll_set).performClick();
        // Only the target class of the started intent is checked here; idle lets the click settle
        // before the next tap.
        assertEquals(TeacherSetActivity.class.getName(), AppHost.nextStarted(main).getComponent().getClassName());
        AppHost.idle();
        assertEquals("成员", text(row(main, R.id.tv_2)));
        row(main, R.id.ll_compete).performClick();
        MembersActivity members = AppHost.follow(main);
        assertEquals("4", members.getIntent().getStringExtra("orgId"));
        clickItem(members.mRecyclerView, 0);
        View wang = members.mRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("咨询分成70% · 商品分成80%", text(wang.findViewById(R.id.tv_fencheng)));
        assertEquals(2, members.mRecyclerView.getAdapter().getItemCount());
        // Signing in as another account changes what the same row 8 starts: here it is the help
        // web page.
        TeacherMainActivity li = myTab("13900000002");
        row(li, R.id.ll_8).performClick();
        assertEquals(HelpWebViewActivity.class.getName(), AppHost.nextStarted(li).getComponent().getClassName());
    }

    /** J41: a teacher outside any institution is sent to certification, then the settle page. */
    @Test
    public void uncertifiedTeacherIsSentToSettle() {
        TeacherMainActivity main = myTab("13900000003");
        row(main, R.id.ll_l5).performClick();
        Intent goods = AppHost.nextStarted(main);
        assertEquals("商品管理", goods.getStringExtra("title"));
        assertEquals("2", goods.getStringExtra("picture"));
        AppHost.idle();
        row(main, R.id.ll_l6).performClick();
        // For an account outside any institution, the camps row opens the unauthorized screen,
        // titled after camp management.
        UnauthorizedActivity camps = AppHost.follow(main);
        assertEquals("训练营管理", text(camps.tv_text));
        camps.findViewById(R.id.tv_next).performClick();
        WebViewActivity settle = AppHost.follow(camps);
        assertEquals("老师入驻", settle.getIntent().getStringExtra("title"));
        String url = shadowOf((WebView) settle.findViewById(R.id.webview)).getLastLoadedUrl();
        // The URL serves as the failure message, so a mismatch shows what was loaded.
        assertTrue(url, url.endsWith("/zanShare/settle"));
    }

    /** J41: the confirmations and the two rules pages, opened as their callers open them. */
    @Test
    public void confirmationsAndRules() {
        // Launched with the extra its caller supplies; the greeting appends a fixed suffix to that
        // name.
        AgreeSuccessActivity agreed = AppHost.launch(intent(AgreeSuccessActivity.class, "Name", "墨韵书画院"));
        assertEquals("墨韵书画院欢迎你", text(agreed.tv_name));
        agreed.tv_next.performClick();
        assertEquals(TeacherMainActivity.class.getName(), AppHost.nextStarted(agreed).getComponent().getClassName());
        assertTrue(agreed.isFinishing());
        AppHost.signIn(server, "13800000001", false);
        SubmitSuccessActivity submitted = AppHost.launch(intent(SubmitSuccessActivity.class, "orderId", "6"));
        submitted.tv_next.performClick();
        Intent order = AppHost.nextStarted(submitted);
        assertEquals(MyConsultingOrderMsgActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("6", order.getStringExtra("orderId"));
        MarginActivity margin = AppHost.launch(MarginActivity.class);
        AppHost.idle();
        margin.findViewById(R.id.rl_guize).performClick();
        RulesActivity rules = AppHost.follow(margin);
        assertTrue(text(rules.findViewById(R.id.tv_text)).startsWith("根据保证金规则"));
        TrainingMsgActivity camp = AppHost.launch(intent(TrainingMsgActivity.class, "Id", "2"));
        AppHost.settle();
        camp.findViewById(R.id.rl_guize).performClick();
        GroupRulesActivity group = AppHost.follow(camp);
        assertFalse(group.isFinishing());
    }
}
