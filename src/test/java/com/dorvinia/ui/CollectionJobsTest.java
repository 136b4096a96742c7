/*
 * Robolectric tests check the user's collections and follows, with user 13800000001 signed in
 * against a fresh BackendServer before each test. Each test collects or follows from a detail
 * screen, reads the matching "follows" records, then opens MyCollectionActivity or MyFocusActivity
 * and checks the rows and the screen each row opens. The bizType values used are "3" for goods,
 * "4" for camps, "2" for artists and "1" for lots. Tab and list access comes from OrderJobsTest's
 * tab, list and size helpers.
 */
package com.dorvinia.ui;

import static com.dorvinia.AppHost.row;
import static com.dorvinia.AppHost.text;
import static com.dorvinia.ui.OrderJobsTest.list;
import static com.dorvinia.ui.OrderJobsTest.size;
import static com.dorvinia.ui.OrderJobsTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.AppHost;
import com.dorvinia.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

import server.BackendServer;

/** J24 collections of goods and camps, follows of artists and lots. */
@RunWith(RobolectricTestRunner.class)
public class CollectionJobsTest {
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

    /** What the signed-in user follows or collects of one kind (bizType). */
    private List<Long> follows(String bizType) {
        // "u1" is the actor id the server stores for the signed-in user. The ids come back in
        // record order, which is why single-element checks compare against List.of(1L).
        return server.records("follows").stream().filter(f -> f.get("actor").getAsString().equals("u1")
                && f.get("bizType").getAsString().equals(bizType)).map(f -> f.get("bizId").getAsLong()).collect(Collectors.toList());
    }

    private static <T extends Activity> T open(Class<T> cls, String key, String id) {
        // Launches a screen that reads one string extra, such as "Id" for camps or "lotsId" for
        // lots.
        return AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(key, id));
    }

    /** The goods tab of my collection, loaded. */
    private static RecyclerView collectedGoods(MyCollectionActivity collection, int count) {
        // Goods are on tab 1, so the tab is switched before its list is read; the wait holds until
        // the exact count is reached, not merely a non-empty list.
        tab(collection.mCommonTabLayout, 1);
        RecyclerView goods = list(collection, 1);
        AppHost.waitUntil(() -> size(goods) == count);
        return goods;
    }

    @Test
    public void collectedGoodsShowInMyCollection() {
        ShopMsgActivity msg = ShopJobsTest.openFirstGoods();
        msg.img_collect.performClick();
        AppHost.settle();
        // Goods collections use bizType "3"; goods 1 is the first product.
        assertEquals(List.of(1L), follows("3"));

        MyCollectionActivity collection = AppHost.launch(MyCollectionActivity.class);
        View item = row(collectedGoods(collection, 1), 0);
        assertEquals("泾县手工宣纸", text(item, R.id.tv_name));
        assertEquals("120.00", text(item, R.id.tv_money));
        // tv_1 is the off-shelf notice, hidden while the goods are on sale.
        assertFalse(item.findViewById(R.id.tv_1).isShown());
        item.findViewById(R.id.rl_l1).performClick();
        Intent next = AppHost.nextStarted(collection);
        assertEquals(ShopMsgActivity.class.getName(), next.getComponent().getClassName());
        // The row passes the goods id under "bizId", not "Id".
        assertEquals("1", next.getStringExtra("bizId"));
    }

    @Test
    public void collectTogglesAndGoodsOffTheShelfOpenTheNotice() {
        ShopMsgActivity msg = ShopJobsTest.openFirstGoods();
        msg.img_collect.performClick();
        AppHost.settle();
        msg.img_collect.performClick();
        AppHost.settle();
        assertTrue(follows("3").isEmpty());
        // Three taps go collect, uncollect, collect, each settled so the toggles do not overlap;
        // the result is one follow again.
        msg.img_collect.performClick();
        AppHost.settle();
        assertEquals(List.of(1L), follows("3"));

        // Status 2 marks the product as off the shelf. The collection then shows the notice, hides
        // ll_l1, and sends the row to the shelves notice screen instead of the goods detail.
        server.records("products").get(0).addProperty("status", 2);
        MyCollectionActivity collection = AppHost.launch(MyCollectionActivity.class);
        View item = row(collectedGoods(collection, 1), 0);
        assertEquals("已下架", text(item, R.id.tv_1));
        assertTrue(item.findViewById(R.id.tv_1).isShown());
        assertFalse(item.findViewById(R.id.ll_l1).isShown());
        item.findViewById(R.id.rl_l1).performClick();
        ShopShelvesActivity shelves = AppHost.follow(collection);
        assertTrue(ShopJobsTest.find(shelves.getWindow().getDecorView(), "该商品已下架").isShown());
    }

    @Test
    public void collectedCampsShowInMyCollection() {
        OrdinaryMsgActivity camp = open(OrdinaryMsgActivity.class, "Id", "1");
        AppHost.settle();
        camp.img_collect.performClick();
        AppHost.settle();
        assertEquals(List.of(1L), follows("4"));

        MyCollectionActivity collection = AppHost.launch(MyCollectionActivity.class);
        // Camps are on tab 0, the tab shown at launch, so no tab switch is needed.
        RecyclerView camps = list(collection, 0);
        AppHost.waitUntil(() -> size(camps) == 1);
        View item = row(camps, 0);
        assertEquals("楷书21天训练营", text(item, R.id.tv_name));
        item.performClick();
        Intent next = AppHost.nextStarted(collection);
        assertEquals(OrdinaryMsgActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("Id"));
    }

    @Test
    public void followedArtistOpensAndUnfollows() {
        // The artist follow exists in the server data from the start; nothing in this test creates
        // it.
        MyFocusActivity focus = AppHost.launch(MyFocusActivity.class);
        RecyclerView artists = list(focus, 0);
        AppHost.waitUntil(() -> size(artists) == 1);
        View artist = row(artists, 0);
        assertEquals("李青山", text(artist, R.id.tv_name));
        artist.performClick();
        AppHost.settle();
        Intent next = AppHost.nextStarted(focus);
        assertEquals(LonghairActivity.class.getName(), next.getComponent().getClassName());
        // The artist row opens LonghairActivity with the artist's id under "teacherId".
        assertEquals("2", next.getStringExtra("teacherId"));

        artist.findViewById(R.id.rl_btn).performClick();
        // rl_btn unfollows straight from the list; the row disappears and the bizType "2" record
        // is deleted.
        AppHost.waitUntil(() -> size(artists) == 0);
        assertTrue(follows("2").isEmpty());
    }

    @Test
    public void followedLotsShowTheirAuctionState() {
        for (String id : new String[]{"1", "2"}) {
            LotsMsgActivity lot = open(LotsMsgActivity.class, "lotsId", id);
            AppHost.settle();
            lot.img_attention.performClick();
            AppHost.settle();
            // Each lot screen is finished after its follow, before the next lot is opened.
            lot.finish();
        }
        assertEquals(2, follows("1").size());

        MyFocusActivity focus = AppHost.launch(MyFocusActivity.class);
        tab(focus.mCommonTabLayout, 1);
        RecyclerView lots = list(focus, 1);
        AppHost.waitUntil(() -> size(lots) == 2);
        View upcoming = row(lots, 0);
        assertEquals("李青山山水小品", text(upcoming, R.id.tv_name));
        // Row 0 is a lot whose auction has not started, so its button shows the upcoming state.
        assertEquals("即将开拍", text(upcoming, R.id.tv_btn));
        View running = row(lots, 1);
        assertEquals("出价", text(running, R.id.tv_btn));
        // A running lot offers bidding and counts down to its end.
        assertTrue(text(running, R.id.tv_time).startsWith("距结束"));
        running.performClick();
        Intent next = AppHost.nextStarted(focus);
        assertEquals(LotsMsgActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("lotsId"));
    }
}
