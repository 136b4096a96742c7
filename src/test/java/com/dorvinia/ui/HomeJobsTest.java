/*
 * Checks the home tab and the search screens under Robolectric; each test starts a BackendServer
 * and signs in user 1 before the app opens. openMain goes through LaunchActivity to MainActivity.
 * search continues from the home search entry to SerchActivity and then SerchMsgActivity. Row text
 * comes from rows laid out by list, while counts come from data, which reads adapter contents
 * without any layout. Some tests edit server records first to empty a section or the moments list.
 */
package com.dorvinia.ui;

import static com.dorvinia.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.AppHost;
import com.dorvinia.R;
import com.dorvinia.adapter.BaseQuickAdapter;
import com.dorvinia.util.imagewatcher.iielse.ImageWatcher;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.BackendServer;

/** J7 home tab (MainActivity, FirstFragment) and J8 search (SerchActivity, SerchMsgActivity and its tabs). */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = AppHost.startServer();
        // Signing in here, before any activity starts, means every test opens the app as user 1.
        AppHost.signIn(server, "13800000001", false);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A list laid out in full, as far as the screen would scroll. */
    static RecyclerView list(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        // AT_MOST 20000 in both directions lets the list size itself to its content up to 20000
        // px, so rows that would sit below the screen get bound too.
        int spec = View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST);
        rv.measure(spec, spec);
        rv.layout(0, 0, rv.getMeasuredWidth(), rv.getMeasuredHeight());
        return rv;
    }

    static View row(View root, int id, int position) {
        // findViewHolderForAdapterPosition returns null for a position with no bound holder, so
        // the lookup fails for a row past the 20000 px bound or past the data.
        return list(root, id).findViewHolderForAdapterPosition(position).itemView;
    }

    static List<?> data(View root, int id) {
        // Reads adapter data only, so it needs no layout; for an empty result the data is empty
        // even though row 0 holds the empty view, as the empty-result checks show.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(id)).getAdapter()).getData();
    }


    /** Taps a tab of the screen's CommonTabLayout. */
    static void tab(Activity activity, int index) {
        // The tab views sit under the CommonTabLayout's first child; settle lets the switched page
        // load before the caller reads it.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.mCommonTabLayout)).getChildAt(0);
        tabs.getChildAt(index).performClick();
        AppHost.settle();
    }

    /** The "n/m" label of the picture preview open over the activity, or null when none is. */
    static String preview(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof ImageWatcher) {
                // Child 1 of the first ImageWatcher in the content view is read as its position
                // label.
                return ((TextView) ((ViewGroup) content.getChildAt(i)).getChildAt(1)).getText().toString();
            }
        }
        return null;
    }

    private MainActivity openMain() {
        Activity launch = AppHost.launch(LaunchActivity.class);
        // Idling 600 ms lets LaunchActivity move on before follow picks up the next activity.
        AppHost.idleFor(600);
        MainActivity main = AppHost.follow(launch);
        AppHost.settle();
        return main;
    }

    private static View home(MainActivity main) {
        // The home fragment carries tag "0", and the consulting one carries "1".
        return main.getSupportFragmentManager().findFragmentByTag("0").getView();
    }

    @Test
    public void homeTabShowsItsSectionsAndOpensATeacher() {
        MainActivity main = openMain();
        View home = home(main);
        // Section counts are read from adapter data; rows are laid out only for the label checks.
        assertEquals(2, data(home, R.id.mRecyclerView).size());
        assertEquals("书法", text(row(home, R.id.mRecyclerView, 0), R.id.tv_name));
        assertEquals(2, data(home, R.id.mRecyclerView_lots).size());
        assertEquals("泾县手工宣纸", text(row(home, R.id.mRecyclerView_lots, 0), R.id.tv_name));
        assertEquals(3, data(home, R.id.mRecyclerView_teachers).size());
        assertEquals(1, data(home, R.id.mRecyclerView_pintuan).size());
        assertEquals(2, data(home, R.id.mRecyclerView_xunlianying).size());
        // mRecyclerView_teacher, not the mRecyclerView_teachers list counted above, holds the card
        // tapped here; tapping it starts LonghairActivity with teacherId "1".
        View teacher = row(home, R.id.mRecyclerView_teacher, 0);
        assertEquals("王墨言", text(teacher, R.id.tv_name));
        assertEquals("擅长：楷书、行书", text(teacher, R.id.tv_goodatLabel));
        teacher.performClick();
        Intent next = AppHost.nextStarted(main);
        assertEquals(LonghairActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("teacherId"));
    }

    @Test
    public void momentsPaneOpensTheTappedPictureAndTogglesALike() {
        MainActivity main = openMain();
        View home = home(main);
        home.findViewById(R.id.ll_dongtai).performClick();
        AppHost.settle();
        // Opening the moments pane hides refreshLayout; row 2 is the moment whose pictures are
        // checked below.
        assertEquals(View.GONE, home.findViewById(R.id.refreshLayout).getVisibility());
        View moment = row(home, R.id.mRecyclerView1, 2);
        assertEquals("今日临帖", text(moment, R.id.tv_msg));

        row(moment, R.id.mRecyclerView_img, 1).findViewById(R.id.im_pic).performClick();
        AppHost.idleFor(300);
        // Tapping the second of two pictures opens the preview at 2/2; back closes only the
        // preview and leaves MainActivity running.
        assertEquals("2/2", preview(main));
        main.getOnBackPressedDispatcher().onBackPressed();
        AppHost.idleFor(300);
        assertEquals(null, preview(main));
        assertFalse(main.isFinishing());

        moment.findViewById(R.id.ll_dianzan).performClick();
        AppHost.settle();
        assertEquals("1", text(moment, R.id.tv_starNum));
        // The like counts show that row 2 is moment 1 and row 1 is moment 2; liking row 2 a second
        // time removes its follow record.
        assertEquals(1, likes(1));
        // Another row's like goes by its own flag, not by the row liked before.
        View other = row(home, R.id.mRecyclerView1, 1);
        other.findViewById(R.id.ll_dianzan).performClick();
        AppHost.settle();
        assertEquals("1", text(other, R.id.tv_starNum));
        assertEquals(1, likes(2));
        moment.findViewById(R.id.ll_dianzan).performClick();
        AppHost.settle();
        assertEquals("0", text(moment, R.id.tv_starNum));
        assertEquals(0, likes(1));
    }

    private long likes(long moment) {
        // A like is a follow record with bizType "6", the moment's id and actor "u1"; the result
        // is how many such records exist.
        return server.records("follows").stream().filter(f -> f.get("bizType").getAsString().equals("6")
                && f.get("bizId").getAsLong() == moment && f.get("actor").getAsString().equals("u1")).count();
    }

    @Test
    public void aSectionWithNothingToShowHidesItsHeader() {
        for (JsonObject camp : server.records("camps")) {
            if (camp.get("type").getAsInt() == 1) {
                // Review 3 on type-1 camps, together with status 2 on every moment, empties the
                // mRecyclerView_pintuan section and the moments list, while other camp types still
                // fill mRecyclerView_xunlianying.
                camp.addProperty("review", 3);
            }
        }
        for (JsonObject moment : server.records("moments")) {
            moment.addProperty("status", 2);
        }
        View home = home(openMain());
        assertEquals(View.GONE, home.findViewById(R.id.rl_l2).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.mRecyclerView_pintuan).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_l3).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.mRecyclerView_xunlianying).getVisibility());
        home.findViewById(R.id.ll_dongtai).performClick();
        AppHost.settle();
        assertEquals("空空如也", text(row(home, R.id.mRecyclerView1, 0), R.id.tv_empty_content));
    }

    @Test
    public void consultingEntrySwitchesTabsAndTheTabBarSwitchesBack() {
        MainActivity main = openMain();
        // ll_zixun hides fragment "0" and shows "1"; tab bar child 0 reverses this.
        home(main).findViewById(R.id.ll_zixun).performClick();
        AppHost.settle();
        Fragment first = main.getSupportFragmentManager().findFragmentByTag("0");
        Fragment second = main.getSupportFragmentManager().findFragmentByTag("1");
        assertTrue(first.isHidden());
        assertTrue(second.isVisible());
        main.mJPTabBar.getChildAt(0).performClick();
        AppHost.settle();
        assertFalse(first.isHidden());
        assertTrue(second.isHidden());
    }

    private SerchMsgActivity search(String query) {
        MainActivity main = openMain();
        home(main).findViewById(R.id.ll_serch).performClick();
        SerchActivity serch = AppHost.follow(main);
        TextView box = serch.findViewById(R.id.et_name);
        box.setText(query);
        // 6 is EditorInfo.IME_ACTION_DONE; sending it runs the search, and follow takes the
        // results screen.
        box.onEditorAction(6);
        SerchMsgActivity results = AppHost.follow(serch);
        AppHost.settle();
        return results;
    }

    private static View page(SerchMsgActivity results, int tab) {
        // Result pages are tagged with their tab index as a string.
        return results.getSupportFragmentManager().findFragmentByTag("" + tab).getView();
    }

    @Test
    public void searchFindsATeacherAndOpensTheirPage() {
        SerchMsgActivity results = search("王");
        assertEquals("王", results.et_name.getText().toString());
        View teachers = page(results, 0);
        assertEquals(1, data(teachers, R.id.mRecyclerView).size());
        View teacher = row(teachers, R.id.mRecyclerView, 0);
        assertEquals("王墨言", text(teacher, R.id.tv_name));
        teacher.performClick();
        AppHost.settle();
        Intent next = AppHost.nextStarted(results);
        assertEquals(LonghairActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("teacherId"));
    }

    @Test
    public void eachTabSearchesItsKindAndOpensTheMatchingScreen() {
        SerchMsgActivity results = search("书");
        // Under tab 0, row 1 is an institution, opened with id "4" in the InstitutionsId extra,
        // while in the teacher search row 0 opens a teacher.
        row(page(results, 0), R.id.mRecyclerView, 1).performClick();
        AppHost.settle();
        Intent institution = AppHost.nextStarted(results);
        assertEquals(InstitutionsActivity.class.getName(), institution.getComponent().getClassName());
        assertEquals("4", institution.getStringExtra("InstitutionsId"));

        tab(results, 1);
        assertEquals(2, data(page(results, 1), R.id.mRecyclerView).size());
        row(page(results, 1), R.id.mRecyclerView, 0).performClick();
        Intent camp = AppHost.nextStarted(results);
        assertEquals(OrdinaryMsgActivity.class.getName(), camp.getComponent().getClassName());

        tab(results, 2);
        // An empty result still binds row 0 as the empty view, which row reads its text from.
        assertEquals(0, data(page(results, 2), R.id.mRecyclerView).size());
        assertEquals("空空如也", text(row(page(results, 2), R.id.mRecyclerView, 0), R.id.tv_empty_content));

        tab(results, 3);
        View lot = row(page(results, 3), R.id.mRecyclerView, 0);
        assertEquals("王墨言楷书条幅", text(lot, R.id.tv_name));
        lot.performClick();
        Intent lotDetail = AppHost.nextStarted(results);
        assertEquals(LotsMsgActivity.class.getName(), lotDetail.getComponent().getClassName());
        assertEquals("1", lotDetail.getStringExtra("lotsId"));
    }

    @Test
    public void searchingAgainOnATabReplacesItsResults() {
        SerchMsgActivity results = search("扇面");
        tab(results, 3);
        View lots = page(results, 3);
        assertEquals(1, data(lots, R.id.mRecyclerView).size());
        // The same page view receives the new results; an empty query brings back all three lots.
        results.et_name.setText("没有这件拍品");
        results.et_name.onEditorAction(6);
        AppHost.settle();
        assertEquals(0, data(lots, R.id.mRecyclerView).size());
        assertEquals("空空如也", text(row(lots, R.id.mRecyclerView, 0), R.id.tv_empty_content));
        results.et_name.setText("");
        results.et_name.onEditorAction(6);
        AppHost.settle();
        assertEquals(3, data(lots, R.id.mRecyclerView).size());
    }
}
