/*
 * Drives auction screens against a BackendServer started for each test, signed in as "13800000001"
 * before each one. The flows are the direct-auction list with sorting and countdown labels, the
 * lot detail panel by status, following a lot, bid and margin sheets shown as XPopup views, the
 * compete tabs and margin records. Helpers read row names, find a popup as the decor view's last
 * child and open a lot by id, waiting for its name. Record lookups by kind and id on the server
 * then check what each action stored.
 */
package com.dorvinia.ui;

import static com.dorvinia.AppHost.row;
import static com.dorvinia.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.AppHost;
import com.dorvinia.R;
import com.google.gson.JsonObject;
import com.lxj.xpopup.core.BasePopupView;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import server.BackendServer;

/** J16 auction lots browse and detail; J17 bidding with a margin. */
@RunWith(RobolectricTestRunner.class)
public class AuctionJobsTest {
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = AppHost.startServer();
        // ButterKnife's clicks wait for a posted task that a test ending just after a click drops.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Every test starts signed in as this user; the lost-lot test signs in again as another
        // phone.
        AppHost.signIn(server, "13800000001", false);
    }

    @After
    public void stopServer() {
        server.stop();
    }



    /** The names shown in a list's rows, top to bottom. */
    static List<String> names(RecyclerView list) {
        // Reads tv_name from each adapter position in order, so the list must already hold its
        // rows.
        List<String> l = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            l.add(text(row(list, i), R.id.tv_name));
        }
        return l;
    }

    /** The popup shown over the activity, or null. */
    static BasePopupView popup(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Only the topmost decor child is checked, so this returns null once the popup is
        // dismissed. The sheet tests wait on that.
        View top = decor.getChildAt(decor.getChildCount() - 1);
        return top instanceof BasePopupView ? (BasePopupView) top : null;
    }

    static LotsMsgActivity openLot(String id) {
        // The lot id goes in the "lotsId" extra as a string.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LotsMsgActivity.class).putExtra("lotsId", id);
        LotsMsgActivity lot = AppHost.launch(intent);
        // The helper waits for the lot name and then settles, so the other loads of the detail
        // screen finish as well.
        AppHost.waitUntil(() -> lot.tv_pai_name.getText().length() > 0);
        AppHost.settle();
        return lot;
    }

    private JsonObject record(String kind, long id) {
        // Finds the record with the given id among records of that kind; get() throws when there
        // is none.
        return server.records(kind).stream().filter(x -> x.get("id").getAsLong() == id).findFirst().get();
    }

    private List<JsonObject> bidsOn(long lot) {
        // Collects every bid whose auctionId matches the lot.
        return server.records("bids").stream().filter(b -> b.get("auctionId").getAsLong() == lot).collect(Collectors.toList());
    }

    // J16: the direct-auction list (lots not started and in bidding) opens a lot, its detail, its full bid record.
    @Test
    public void browseLotsOpenDetailAndBidRecord() {
        OneHandLotsActivity lots = AppHost.launch(OneHandLotsActivity.class);
        AppHost.waitUntil(() -> lots.mRecyclerView.getAdapter().getItemCount() > 0);
        assertEquals(List.of("王墨言楷书条幅", "李青山山水小品"), names(lots.mRecyclerView));
        // The row is found by name, not by a fixed position.
        row(lots.mRecyclerView, names(lots.mRecyclerView).indexOf("王墨言楷书条幅")).performClick();
        Intent open = AppHost.nextStarted(lots);
        assertEquals("1", open.getStringExtra("lotsId"));
        LotsMsgActivity lot = AppHost.launch(open);
        AppHost.waitUntil(() -> lot.tv_pai_name.getText().length() > 0);
        AppHost.settle();
        assertEquals("王墨言楷书条幅", lot.tv_pai_name.getText().toString());
        assertEquals("500.00", lot.tv_money.getText().toString());
        assertEquals("出价", lot.tv_chujia.getText().toString());
        // The detail shows price 500.00 and a step of ¥50.00, and the top bid row reads 领先.
        assertEquals("¥50.00", lot.tv_liuyishou.getText().toString());
        assertEquals("领先", text(row(lot.mRecyclerView, 0), R.id.tv_message));
        lot.rl_more.performClick();
        BidRecondActivity record = AppHost.follow(lot);
        // The full bid record holds one bid, 500.00 by 听雨.
        AppHost.waitUntil(() -> record.mRecyclerView.getAdapter().getItemCount() == 1);
        assertEquals("¥500.00", text(row(record.mRecyclerView, 0), R.id.tv_price));
        assertEquals("听雨", text(row(record.mRecyclerView, 0), R.id.tv_name));
    }

    // J16: a lot ending within the day counts down in hours on the list.
    @Test
    public void lotEndingWithinTheDayShowsHoursOnTheList() {
        // The end time is set 5 hours 10 minutes ahead: 5 × 3600000 + 600000 = 18600000 ms. The
        // extra 10 minutes keeps the remaining time above 5 hours while the test runs.
        server.records("lots").get(0).addProperty("endTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis() + 5 * 3600000L + 600000L)));
        OneHandLotsActivity lots = AppHost.launch(OneHandLotsActivity.class);
        AppHost.waitUntil(() -> lots.mRecyclerView.getAdapter().getItemCount() > 0);
        View lot = row(lots.mRecyclerView, names(lots.mRecyclerView).indexOf("王墨言楷书条幅"));
        assertTrue(text(lot, R.id.tv_2), text(lot, R.id.tv_2).startsWith("5小时 · "));
    }

    // J16: a lot still listed in progress two hours after its end time counts down no further.
    @Test
    public void lotListedInProgressPastItsEndShowsTheEndedCountdown() {
        JsonObject listed = server.records("lots").get(0);
        // The first lot gets review 4 and an end time two hours past, and the row shows "00:00:00
        // · ".
        listed.addProperty("review", 4);
        listed.addProperty("endTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis() - 2 * 3600000L)));
        OneHandLotsActivity lots = AppHost.launch(OneHandLotsActivity.class);
        AppHost.waitUntil(() -> lots.mRecyclerView.getAdapter().getItemCount() > 0);
        View lot = row(lots.mRecyclerView, names(lots.mRecyclerView).indexOf("王墨言楷书条幅"));
        assertTrue(text(lot, R.id.tv_2), text(lot, R.id.tv_2).startsWith("00:00:00 · "));
    }

    // J16: the rules page from "about".
    @Test
    public void auctionRulesFromAbout() {
        MyAboutActivity about = AppHost.launch(MyAboutActivity.class);
        about.findViewById(R.id.rl_jingpai).performClick();
        JingPaiActivity rules = AppHost.follow(about);
        // The rules page title is the title bar's second child.
        assertEquals("竞拍规则", ((TextView) rules.getTitleBar().getChildAt(1)).getText().toString());
    }

    // J16: price sorts ascending then descending; bid count sorts descending; the default resets.
    @Test
    public void sortByPriceAndBidCount() {
        OneHandLotsActivity lots = AppHost.launch(OneHandLotsActivity.class);
        AppHost.waitUntil(() -> lots.mRecyclerView.getAdapter().getItemCount() == 2);
        // The first tap on price gives ascending order and the second descending; ll_l3 sorts by
        // bid count. Each tap is followed by settle so the reloaded list is read.
        View price = lots.findViewById(R.id.ll_l2);
        price.performClick();
        AppHost.settle();
        assertEquals(List.of("王墨言楷书条幅", "李青山山水小品"), names(lots.mRecyclerView));
        price.performClick();
        AppHost.settle();
        assertEquals(List.of("李青山山水小品", "王墨言楷书条幅"), names(lots.mRecyclerView));
        lots.findViewById(R.id.ll_l3).performClick();
        AppHost.settle();
        assertEquals(List.of("王墨言楷书条幅", "李青山山水小品"), names(lots.mRecyclerView));
    }

    // J16: following a lot and following it no more.
    @Test
    public void followAndUnfollowLot() {
        LotsMsgActivity lot = openLot("1");
        lot.img_attention.performClick();
        AppHost.waitUntil(() -> server.records("follows").stream().anyMatch(f -> f.get("actor").getAsString().equals("u1")
                && f.get("bizType").getAsString().equals("1") && f.get("bizId").getAsLong() == 1));
        // Settling lets the follow reply finish before the second tap unfollows.
        AppHost.settle();
        lot.img_attention.performClick();
        // Unfollowing removes every follow by u1 with bizType 1.
        AppHost.waitUntil(() -> server.records("follows").stream().noneMatch(f -> f.get("actor").getAsString().equals("u1")
                && f.get("bizType").getAsString().equals("1")));
    }

    // J16: a lot not yet started can't be bid on and has no bids; an ended lot shows its deal price.
    @Test
    public void lotStatusDecidesThePanel() {
        // Lot 2 has not started: no bidding and no bid record. Lot 3 has ended and shows its deal
        // price.
        LotsMsgActivity coming = openLot("2");
        assertEquals("即将开拍", coming.tv_chujia.getText().toString());
        assertEquals("800.00", coming.tv_money.getText().toString());
        assertFalse(coming.ll_pay.isEnabled());
        assertEquals(View.GONE, coming.rl_more.getVisibility());
        LotsMsgActivity ended = openLot("3");
        assertEquals("已截拍", ended.tv_chujia.getText().toString());
        assertEquals("成交价", ended.tv_status.getText().toString());
        assertEquals("700.00", ended.tv_money.getText().toString());
        assertEquals("2", ended.tv_1.getText().toString());
        assertFalse(ended.ll_pay.isEnabled());
    }
    // J17: with a paid margin the pay button opens the bid sheet: current price plus the mark-up.
    @Test
    public void bidWithPaidMarginAndSeeItInCompete() {
        LotsMsgActivity lot = openLot("1");
        lot.ll_pay.performClick();
        BasePopupView sheet = popup(lot);
        // The offer is the current price plus the step: 500.00 + 50.00 = 550.00.
        AppHost.waitUntil(() -> text(sheet, R.id.tv_price).equals("550.00"));
        assertEquals("500.00", text(sheet, R.id.tv_money));
        sheet.findViewById(R.id.btn_login).performClick();
        AppHost.waitUntil(() -> popup(lot) == null);
        AppHost.settle();
        // User 1's bid is stored at 550.00, and the detail then shows that price with 2 in tv_1.
        assertEquals("550.00", bidsOn(1).stream().filter(b -> b.get("userId").getAsLong() == 1).findFirst().get().get("price").getAsString());
        assertEquals("550.00", lot.tv_money.getText().toString());
        assertEquals("2", lot.tv_1.getText().toString());

        CompeteActivity compete = AppHost.launch(CompeteActivity.class);
        // The compete tab with tag "0" lists the lot just bid on, and its row opens that lot.
        RecyclerView bidding = compete.getSupportFragmentManager().findFragmentByTag("0").getView().findViewById(R.id.mRecyclerView);
        AppHost.waitUntil(() -> bidding.getAdapter().getItemCount() == 1);
        View mine = row(bidding, 0);
        assertEquals("王墨言楷书条幅", text(mine, R.id.tv_name));
        assertEquals("去看看", text(mine, R.id.tv_1));
        mine.performClick();
        assertEquals("1", AppHost.nextStarted(compete).getStringExtra("lotsId"));
    }

    // J17: the price moved while the sheet was open (the stand-in answers 212 with the new price).
    @Test
    public void changedPriceRefreshesTheOffer() {
        LotsMsgActivity lot = openLot("1");
        lot.ll_pay.performClick();
        BasePopupView sheet = popup(lot);
        AppHost.waitUntil(() -> text(sheet, R.id.tv_price).equals("550.00"));
        // Raising bid 3 to 600.00 on the server before submitting makes the price change under the
        // open sheet.
        record("bids", 3).addProperty("price", "600.00");
        sheet.findViewById(R.id.btn_login).performClick();
        AppHost.waitUntil(() -> text(sheet, R.id.tv_money).equals("600.00"));
        // The sheet refreshes to 600.00 + 50.00 = 650.00 with a toast and stores no bid; the
        // second submit stores one.
        assertEquals("650.00", text(sheet, R.id.tv_price));
        assertEquals("当前价格已变动", ShadowToast.getTextOfLatestToast());
        assertEquals(1, bidsOn(1).size());
        sheet.findViewById(R.id.btn_login).performClick();
        AppHost.waitUntil(() -> popup(lot) == null);
        assertEquals(2, bidsOn(1).size());
    }

    // J17: without a paid margin the pay button opens the margin sheet; a pay method must be chosen.
    @Test
    public void marginSheetNeedsPayMethodAndCreatesUnpaidMargin() {
        // Setting order 1's status to 0 leaves the margin unpaid, so the pay button opens the
        // margin sheet for 100.00.
        record("orders", 1).addProperty("status", 0);
        LotsMsgActivity lot = openLot("1");
        lot.ll_pay.performClick();
        BasePopupView sheet = popup(lot);
        assertEquals("100.00", text(sheet, R.id.tv_money));
        sheet.findViewById(R.id.btn_login).performClick();
        // With no pay method chosen, the sheet stays open with a toast; choosing WeChat pay lets
        // it submit and close.
        assertEquals("请选择充值方式!", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShow());
        sheet.findViewById(R.id.rl_wxpay).performClick();
        sheet.findViewById(R.id.btn_login).performClick();
        assertFalse(sheet.isShow());
        // The new margin becomes the tenth order: type 5, bizId 1, status 0, payable 100.00.
        AppHost.waitUntil(() -> server.records("orders").size() == 10);
        JsonObject margin = record("orders", 10);
        assertEquals(5, margin.get("type").getAsInt());
        assertEquals(1, margin.get("bizId").getAsInt());
        assertEquals(0, margin.get("status").getAsInt());
        assertEquals("100.00", margin.get("payable").getAsString());
        // The margin records list the paid margins only.
        MarginActivity margins = AppHost.launch(MarginActivity.class);
        AppHost.waitUntil(() -> margins.mRecyclerView.getAdapter().getItemCount() > 0);
        // The unpaid margin is left out, so only the other lot's paid margin is listed.
        assertEquals(List.of("陈若水花鸟扇面"), names(margins.mRecyclerView));
    }

    // J17: a lot lost: the lost tab lists it and its margin is refunded.
    @Test
    public void lostLotListedAndMarginRefunded() {
        AppHost.signIn(server, "13800000002", false);
        CompeteActivity compete = AppHost.launch(CompeteActivity.class);
        ((ViewGroup) compete.mCommonTabLayout.getChildAt(0)).getChildAt(2).performClick();
        AppHost.idle();
        RecyclerView lost = compete.getSupportFragmentManager().findFragmentByTag("2").getView().findViewById(R.id.mRecyclerView);
        AppHost.waitUntil(() -> lost.getAdapter().getItemCount() == 1);
        assertEquals("陈若水花鸟扇面", text(row(lost, 0), R.id.tv_name));
        assertEquals("已截拍", text(row(lost, 0), R.id.tv_1));
        assertEquals("700.00", text(row(lost, 0), R.id.tv_price));
        compete.ll_SuretyOrderList.performClick();
        MarginActivity margins = AppHost.follow(compete);
        AppHost.waitUntil(() -> margins.mRecyclerView.getAdapter().getItemCount() == 2);
        List<String> names = names(margins.mRecyclerView);
        View refunded = row(margins.mRecyclerView, names.indexOf("陈若水花鸟扇面"));
        // The refunded margin shows its amount with rl_l2 visible; the held margin shows as paid
        // with rl_l2 gone.
        assertEquals("已退款 ¥100.00", text(refunded, R.id.tv_amount));
        assertEquals(View.VISIBLE, refunded.findViewById(R.id.rl_l2).getVisibility());
        View held = row(margins.mRecyclerView, names.indexOf("王墨言楷书条幅"));
        assertEquals("已支付 ¥100.00", text(held, R.id.tv_pay_amount));
        assertEquals(View.GONE, held.findViewById(R.id.rl_l2).getVisibility());
    }
}
