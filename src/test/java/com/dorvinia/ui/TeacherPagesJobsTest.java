/*
 * Checks the user-facing teacher and institution pages and a teacher's evaluations, signed in as
 * 13800000001 against a fresh BackendServer. teacher launches LonghairActivity with a teacherId
 * extra and settles so the profile is filled. page finds a tab's fragment by its index used as a
 * tag. follows scans the server's follow records for this user and a teacher id. tab, row, data
 * and preview come from HomeJobsTest, and tests mostly check which intent a tap starts rather than
 * launching it.
 */
package com.dorvinia.ui;

import static com.dorvinia.AppHost.text;
import static com.dorvinia.ui.HomeJobsTest.data;
import static com.dorvinia.ui.HomeJobsTest.row;
import static com.dorvinia.ui.HomeJobsTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dorvinia.AppHost;
import com.dorvinia.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/**
 * J9 teacher and institution pages (LonghairActivity, InstitutionsActivity and their tabs, follow)
 * and J28 a teacher's evaluations (EvaluationActivity and its three tabs).
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherPagesJobsTest {
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = AppHost.startServer();
        AppHost.signIn(server, "13800000001", false);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A teacher's page, opened as the home list and the search results open it. */
    private static LonghairActivity teacher(String id) {
        LonghairActivity page = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), LonghairActivity.class)
                .putExtra("teacherId", id));
        // settle runs the profile reply, so the header and tab pages are filled before the test
        // reads them.
        AppHost.settle();
        return page;
    }

    private static View page(FragmentActivity activity, int tab) {
        // Tab fragments are tagged with their index as a string; a tab that has not been opened
        // has no fragment, and getView then fails on null.
        return activity.getSupportFragmentManager().findFragmentByTag("" + tab).getView();
    }

    private boolean follows(long teacher) {
        // A follow counts only if its actor is u1, its bizType is "2" and its bizId equals the
        // teacher id.
        return server.records("follows").stream().anyMatch(f -> f.get("actor").getAsString().equals("u1")
                && f.get("bizType").getAsString().equals("2") && f.get("bizId").getAsLong() == teacher);
    }

    @Test
    public void teacherPageShowsTheProfileAndFollowToggles() {
        LonghairActivity page = teacher("1");
        assertEquals("王墨言", page.tv_name.getText().toString());
        assertEquals("1", page.tv_fensi.getText().toString());
        assertEquals("¥199.00/次", page.tv_price.getText().toString());
        assertEquals("4.5", page.tv_evaluation.getText().toString());
        // The rating is tappable here because this teacher has evaluations, unlike teacher 2 in
        // the last test.
        assertTrue(page.tv_evaluation.isEnabled());
        View intro = page(page, 0);
        assertEquals("楷书、行书", text(intro, R.id.tv_shanchang));
        // The intro text read from mWebView starts with the teacher's description.
        assertTrue(text(intro, R.id.mWebView).startsWith("书法教学二十年"));
        // This teacher belongs to an institution, so its row is shown on the intro tab.
        assertTrue(intro.findViewById(R.id.rl_jigou).isShown());
        assertEquals("墨韵书画院", text(intro, R.id.tv_organizationname));

        // The follow icon toggles: the first tap adds a follow record and the second removes it.
        // settle after each tap lets the server reply land before the check.
        page.img_guanzhu.performClick();
        AppHost.settle();
        assertTrue(follows(1));
        page.img_guanzhu.performClick();
        AppHost.settle();
        assertFalse(follows(1));
    }

    @Test
    public void teacherTabsListCampsGoodsAndLots() {
        LonghairActivity page = teacher("1");
        tab(page, 1);
        // Tab 1 lists two camps, tab 2 one good and tab 3 one lot.
        assertEquals(2, data(page(page, 1), R.id.mRecyclerView).size());
        tab(page, 2);
        assertEquals(1, data(page(page, 2), R.id.mRecyclerView).size());
        tab(page, 3);
        View lots = page(page, 3);
        assertEquals(1, data(lots, R.id.mRecyclerView).size());
        View lot = row(lots, R.id.mRecyclerView, 0);
        assertEquals("王墨言楷书条幅", text(lot, R.id.tv_name));
        lot.performClick();
        Intent next = AppHost.nextStarted(page);
        assertEquals(LotsMsgActivity.class.getName(), next.getComponent().getClassName());
        // A lot row opens LotsMsgActivity with its id as lotsId.
        assertEquals("1", next.getStringExtra("lotsId"));
    }

    @Test
    public void institutionRowOpensTheInstitutionWhoseMembersOpenTheirPages() {
        LonghairActivity teacher = teacher("1");
        page(teacher, 0).findViewById(R.id.rl_jigou).performClick();
        InstitutionsActivity page = AppHost.follow(teacher);
        AppHost.settle();
        assertEquals("墨韵书画院", page.tv_name.getText().toString());
        assertEquals("2", page.tv_zixun.getText().toString());
        // The institution page hides the rating and booking, and its intro tab hides the
        // institution row.
        assertEquals(View.GONE, page.tv_evaluation.getVisibility());
        assertEquals(View.GONE, page.ll_subscribe.getVisibility());
        assertFalse(page(page, 0).findViewById(R.id.rl_jigou).isShown());

        // Tab 4 of the institution lists nothing.
        tab(page, 4);
        assertEquals(0, data(page(page, 4), R.id.mRecyclerView).size());
        tab(page, 1);
        View members = page(page, 1);
        assertEquals(2, data(members, R.id.mRecyclerView).size());
        // The second member row opens that member's teacher page with teacherId "2".
        View member = row(members, R.id.mRecyclerView, 1);
        assertEquals("李青山", text(member, R.id.tv_name));
        member.performClick();
        AppHost.settle();
        Intent next = AppHost.nextStarted(page);
        assertEquals(LonghairActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("teacherId"));
    }

    @Test
    public void independentTeacherWithoutConsultingShowsNoInstitutionOrBooking() {
        LonghairActivity page = teacher("3");
        assertEquals("陈若水", page.tv_name.getText().toString());
        // A teacher without consulting has no booking bar and no logo, and no institution row.
        assertEquals(View.GONE, page.ll_subscribe.getVisibility());
        assertEquals(View.GONE, page.img_logo.getVisibility());
        assertFalse(page(page, 0).findViewById(R.id.rl_jigou).isShown());
    }

    private EvaluationActivity evaluations(String teacherId) {
        LonghairActivity page = teacher(teacherId);
        page.tv_evaluation.performClick();
        EvaluationActivity evaluation = AppHost.follow(page);
        AppHost.settle();
        return evaluation;
    }

    @Test
    public void ratingOpensTheEvaluationsWithScoresAndEachKind() {
        EvaluationActivity evaluation = evaluations("1");
        assertEquals("4.5", evaluation.zonghepingjia.getText().toString());
        assertEquals("咨询评价5", evaluation.tv_1.getText().toString());
        assertEquals("拍品评价0", evaluation.tv_2.getText().toString());
        assertEquals("商品评价4", evaluation.tv_3.getText().toString());
        // The fifth star's background comes from the golden star resource, which the Robolectric
        // shadow reports as the drawable's creating id.
        assertEquals(R.mipmap.evaluation_star_golden, shadowOf(evaluation.img_5.getBackground()).getCreatedFromResId());

        View consult = row(page(evaluation, 0), R.id.mRecyclerView, 0);
        assertEquals("讲解非常细致。", text(consult, R.id.tv_msg));
        // The first consult evaluation carries a nested list of two items.
        assertEquals(2, data(consult, R.id.tabRecyclerView).size());
        tab(evaluation, 1);
        View goods = row(page(evaluation, 1), R.id.mRecyclerView, 0);
        assertEquals("纸质不错。", text(goods, R.id.tv_msg));
        tab(evaluation, 2);
        // The third tab, lot evaluations, is empty for this teacher.
        assertEquals(0, data(page(evaluation, 2), R.id.mRecyclerView).size());
    }

    @Test
    public void lotEvaluationShowsItsPictureWhichOpensTheViewer() {
        EvaluationActivity evaluation = evaluations("3");
        assertEquals("拍品评价5", evaluation.tv_2.getText().toString());
        tab(evaluation, 2);
        View lot = row(page(evaluation, 2), R.id.mRecyclerView, 0);
        assertEquals("已购商品：陈若水团扇", text(lot, R.id.tv_shop_name));
        row(lot, R.id.tabRecyclerView, 0).performClick();
        // Gives the picture tap 300 ms of looper time before the viewer is looked for.
        AppHost.idleFor(300);
        assertNotNull(HomeJobsTest.preview(evaluation));
    }

    @Test
    public void teacherWithoutEvaluationsHasTheRatingLinkDisabled() {
        LonghairActivity page = teacher("2");
        assertEquals("0", page.tv_evaluation.getText().toString());
        // With no evaluations the rating shows "0" and its link is disabled.
        assertFalse(page.tv_evaluation.isEnabled());
    }
}
