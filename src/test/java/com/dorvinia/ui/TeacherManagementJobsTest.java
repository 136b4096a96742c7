/*
 * Exercises the teacher's lots, shop and income screens as teacher 13900000001, who is signed in
 * against a fresh BackendServer before each test. home launches TeacherMainActivity and settles so
 * its profile reply is in. shownList returns the list of whichever tab page is visible. clickItem,
 * tab, text, fragment and intent come from TeacherReviewJobsTest. Tests move from a home entry
 * with AppHost.follow, or launch a screen directly with its extras, and compare what it shows with
 * the server's records. One test rewrites a server record first to steer the countdown.
 */
package com.dorvinia.ui;

import static com.dorvinia.ui.TeacherReviewJobsTest.clickItem;
import static com.dorvinia.ui.TeacherReviewJobsTest.fragment;
import static com.dorvinia.ui.TeacherReviewJobsTest.tab;
import static com.dorvinia.ui.TeacherReviewJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.AppHost;
import com.dorvinia.R;
import com.dorvinia.fragment.TeacherMyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import server.BackendServer;

/** J36 lots management, J37 shop management and J38 income, as teacher 13900000001. */
@RunWith(RobolectricTestRunner.class)
public class TeacherManagementJobsTest {
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = AppHost.startServer();
        // The teacher-side suites here sign in with true, while the user-side page suite signs in
        // with false.
        AppHost.signIn(server, "13900000001", true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The teacher home, its profile reply in. */
    private static TeacherMainActivity home() {
        TeacherMainActivity main = AppHost.launch(TeacherMainActivity.class);
        // settle runs pending replies, so entries that depend on the profile are in place before a
        // test taps them.
        AppHost.settle();
        return main;
    }

    /** The list of the tab's page now shown. */
    private static RecyclerView shownList(androidx.fragment.app.FragmentActivity a) {
        // idle first lets fragment transactions from a tab change commit before visibility is
        // checked.
        AppHost.idle();
        // The first visible fragment wins, and a screen with none fails with an AssertionError
        // rather than a NullPointerException.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f.getView().findViewById(R.id.mRecyclerView);
            }
        }
        throw new AssertionError("no page shown");
    }

    /** J36: from the home's lots entry to a lot in bidding with its bids, then all bids. */
    @Test
    public void teacherFollowsLotInBidding() {
        TeacherMainActivity main = home();
        main.findViewById(R.id.rl_lots).performClick();
        TeacherLotsManagementActivity lots = AppHost.follow(main);
        // The home passes this teacher's id as the teacherId extra.
        assertEquals("1", lots.getIntent().getStringExtra("teacherId"));
        RecyclerView list = shownList(lots);
        clickItem(list, 0);
        // The first row on the default tab counts down to its end, which marks it as a lot still
        // in bidding.
        assertTrue(text(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_time)).startsWith("距结束"));
        TeacherLotsMsgActivity lot = AppHost.follow(lots);
        AppHost.waitUntil(() -> text(lot.tv_pai_name).equals("王墨言楷书条幅"));
        assertEquals("当前价", text(lot.tv_status));
        assertEquals("500.00", text(lot.tv_money));
        // The bid list fills asynchronously, so both the "more" row and the single bid must be
        // present before "more" is tapped.
        AppHost.waitUntil(() -> lot.rl_more.getVisibility() == View.VISIBLE
                && lot.mRecyclerView.getAdapter().getItemCount() == 1);
        lot.rl_more.performClick();
        Intent all = AppHost.nextStarted(lot);
        assertEquals(BidRecondActivity.class.getName(), all.getComponent().getClassName());
        // The all-bids screen receives the lot id under the extra "Id".
        assertEquals("1", all.getStringExtra("Id"));
    }

    /** J36: a lot ending within the day counts down in hours. */
    @Test
    public void lotEndingWithinTheDayShowsHoursLeft() {
        // Sets the first lot's end to now plus 5 h 10 min: 5 × 3 600 000 + 600 000 = 18 600 000
        // ms. The extra ten minutes keep the remaining time above five whole hours while the test
        // runs, so the page shows 5 hours.
        server.records("lots").get(0).addProperty("endTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis() + 5 * 3600000L + 600000L)));
        // Opens the lot page directly with lotsId "1", as the list would.
        TeacherLotsMsgActivity lot = AppHost.launch(TeacherReviewJobsTest.intent(TeacherLotsMsgActivity.class, "lotsId", "1"));
        AppHost.waitUntil(() -> text(lot.tv_pai_name).equals("王墨言楷书条幅"));
        assertEquals("5小时", text(lot.tv_3));
    }

    /** J36: a lot in review shows under its own tab, and its page offers no bidding. */
    @Test
    public void lotInReviewCannotBeBidOn() {
        TeacherLotsManagementActivity lots = AppHost.launch(TeacherReviewJobsTest.intent(TeacherLotsManagementActivity.class, "teacherId", "1"));
        tab(lots.mCommonTabLayout, 2);
        // On this tab the adapter counts one row while its data list is empty, so no lot is listed
        // there.
        assertTrue(shownList(lots).getAdapter().getItemCount() == 1);
        assertEquals(0, ((com.dorvinia.adapter.BaseQuickAdapter<?, ?>) shownList(lots).getAdapter()).getData().size());
        // The lot under review is listed on the next tab.
        tab(lots.mCommonTabLayout, 3);
        clickItem(shownList(lots), 0);
        TeacherLotsMsgActivity lot = AppHost.follow(lots);
        AppHost.waitUntil(() -> text(lot.tv_chujia).equals("审核中"));
        // The bidding area is disabled, and the "more" row ends up gone once the reply is in.
        assertFalse(lot.ll_pay.isEnabled());
        AppHost.waitUntil(() -> lot.rl_more.getVisibility() == View.GONE);
    }

    /** J37: from the home's shop entry to goods on sale; goods taken off sale open nothing. */
    @Test
    public void teacherOpensGoodsOnSale() {
        TeacherMainActivity main = home();
        main.findViewById(R.id.rl_shop).performClick();
        TeacherShopManagementActivity shop = AppHost.follow(main);
        clickItem(shownList(shop), 0);
        TeacherShopMsgActivity goods = AppHost.follow(shop);
        AppHost.waitUntil(() -> text(goods.findViewById(R.id.tv_name)).equals("泾县手工宣纸"));
        assertEquals("¥120.00", text(goods.findViewById(R.id.tv_price)));
        assertEquals("库存：20", text(goods.findViewById(R.id.tv_stock)));
        // The cast is needed because the tab layout is reached by findViewById; tab 2 lists goods
        // taken off sale.
        tab((android.view.ViewGroup) shop.findViewById(R.id.mCommonTabLayout), 2);
        RecyclerView off = shownList(shop);
        clickItem(off, 0);
        assertEquals("兼毫毛笔", text(off.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)));
        // Tapping a row that is off sale starts no activity, although its name is shown.
        assertNull(AppHost.nextStarted(shop));
    }

    /** J38: the income stays masked until shown; the month's bill lists each order's share. */
    @Test
    public void teacherReadsIncomeAndMonthBill() {
        TeacherMainActivity main = home();
        // Tab bar child 3 opens the teacher's own fragment, and its consulting row leads to
        // income.
        main.mJPTabBar.getChildAt(3).performClick();
        AppHost.settle();
        fragment(main, TeacherMyFragment.class).getView().findViewById(R.id.ll_consulting).performClick();
        IncomeActivity income = AppHost.follow(main);
        AppHost.settle();
        // The total is masked with six asterisks while the withdrawable amount is shown in full.
        assertEquals("******", text(income.tv_money));
        assertEquals("283.30", text(income.tv_tixian_money));
        // ll_chakan toggles the mask: the first tap reveals the total once the reply lands, and
        // the second hides it again.
        income.findViewById(R.id.ll_chakan).performClick();
        AppHost.waitUntil(() -> text(income.tv_money).equals("283.30"));
        income.findViewById(R.id.ll_chakan).performClick();
        assertEquals("******", text(income.tv_money));
        // The looper is drained before the next tap, so the toggle's work is done before the bill
        // screen is opened.
        AppHost.idle();
        income.findViewById(R.id.ll_detail).performClick();
        MonthBillActivtiy bills = AppHost.follow(income);
        AppHost.waitUntil(() -> bills.mRecyclerView.getAdapter().getItemCount() == 1);
        clickItem(bills.mRecyclerView, 0);
        // Each bill row holds a nested list of months, and tapping a month opens that month's
        // detail.
        RecyclerView months = bills.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tabRecyclerView);
        clickItem(months, 0);
        MonthBillMsgActivtiy month = AppHost.follow(bills);
        assertEquals("283.30", text(month.tv_amount));
        // The month holds two orders, and the first shows the teacher's share with a plus sign.
        AppHost.waitUntil(() -> month.mRecyclerView.getAdapter().getItemCount() == 2);
        clickItem(month.mRecyclerView, 0);
        View first = month.mRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("普通商品", text(first.findViewById(R.id.tv_name)));
        assertEquals("+144.00", text(first.findViewById(R.id.tv_price)));
    }
}
