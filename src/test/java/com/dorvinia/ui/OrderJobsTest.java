package com.dorvinia.ui;

import static com.dorvinia.ui.ShopJobsTest.answer;
import static com.dorvinia.ui.ShopJobsTest.find;
import static com.dorvinia.ui.ShopJobsTest.popup;
import static com.dorvinia.ui.ShopJobsTest.row;
import static com.dorvinia.ui.ShopJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.AppHost;
import com.dorvinia.R;
import com.dorvinia.util.popup.LogisticsPopup;
import com.dorvinia.util.popup.RefundPopup;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** J22 my goods orders; J23 shipping addresses. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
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

    /** Taps a tab of a tab strip (CommonTabLayout), as a user does. */
    static void tab(ViewGroup tabs, int index) {
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
        AppHost.idle();
    }

    /** The list of the fragment a tab activity added under its index. */
    static RecyclerView list(FragmentActivity activity, int index) {
        return activity.getSupportFragmentManager().findFragmentByTag("" + index).getView().findViewById(R.id.mRecyclerView);
    }

    static JsonObject record(BackendServer server, String kind, long id) {
        return server.records(kind).stream().filter(x -> x.get("id").getAsLong() == id).findFirst().orElse(null);
    }

    /** The shopping orders tab of my orders, filtered by one of its status chips. */
    static RecyclerView goodsOrders(MyOrderActivity orders, int chip) {
        tab(orders.mCommonTabLayout, 1);
        RecyclerView list = list(orders, 1);
        RecyclerView chips = orders.getSupportFragmentManager().findFragmentByTag("1").getView().findViewById(R.id.tabRecyclerView);
        row(chips, chip).performClick();
        AppHost.settle();
        return list;
    }

    @Test
    public void receiveAndEvaluateShippedOrder() {
        MyOrderActivity orders = AppHost.launch(MyOrderActivity.class);
        RecyclerView list = goodsOrders(orders, 0);
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        View card = row(list, 0);
        assertEquals("待收货", text(card, R.id.tv_status));
        assertEquals("王墨言", text(card, R.id.tv_name));
        card.performClick();
        MyOrderMsgActivity msg = AppHost.follow(orders);
        AppHost.waitUntil(() -> msg.tv_state.getText().length() > 0);
        assertEquals("待收货", msg.tv_state.getText().toString());
        assertEquals("浙江省杭州市西湖区文三路100号", msg.tv_address.getText().toString());
        assertEquals("¥240.00", msg.tv_price.getText().toString());
        assertEquals("泾县手工宣纸", text(row(msg.itemRecyclerView, 0), R.id.tv_name));

        msg.tv_2.performClick();
        AppHost.settle();
        LogisticsPopup logistics = popup(msg, LogisticsPopup.class);
        assertEquals("顺丰速运", text(logistics, R.id.tv_name));
        assertEquals("SF1000000001", text(logistics, R.id.tv_ordernumber));
        assertEquals("快件已到达杭州转运中心", text(row(logistics.findViewById(R.id.mRecyclerView), 0), R.id.tv_content));
        logistics.findViewById(R.id.tv_delete).performClick();

        msg.tv_3.performClick();
        AppHost.idle();
        answer(R.id.btn_ok);
        assertTrue(msg.isFinishing());
        assertEquals(7, record(server, "orders", 8).get("status").getAsInt());

        RecyclerView toEvaluate = goodsOrders(orders, 4);
        AppHost.waitUntil(() -> toEvaluate.getAdapter().getItemCount() == 1);
        View evaluate = row(toEvaluate, 0).findViewById(R.id.tv_3);
        assertEquals("评价", ((android.widget.TextView) evaluate).getText().toString());
        evaluate.performClick();
        OrderEvalutionActivity evaluation = AppHost.follow(orders);
        AppHost.waitUntil(() -> evaluation.mRecyclerView.getAdapter().getItemCount() == 1);
        View goods = row(evaluation.mRecyclerView, 0);
        row(goods.findViewById(R.id.tabRecyclerView), 0).findViewById(R.id.img_4).performClick();
        ((EditText) goods.findViewById(R.id.et_content)).setText("纸质细腻");
        evaluation.tv_next.performClick();
        AppHost.waitUntil(evaluation::isFinishing);
        assertEquals(EvaluationSuccessActivity.class.getName(), AppHost.nextStarted(evaluation).getComponent().getClassName());
        assertEquals(8, record(server, "orders", 8).get("status").getAsInt());
        JsonObject given = server.records("evaluations").get(3);
        assertEquals(4, given.get("stars").getAsInt());
        assertEquals("纸质细腻", given.get("content").getAsString());
    }

    @Test
    public void evaluationNeedsStarsAndShowsOnTheGoods() {
        record(server, "orders", 8).addProperty("status", 7);
        OrderEvalutionActivity evaluation = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(),
                OrderEvalutionActivity.class).putExtra("orderId", "8"));
        AppHost.waitUntil(() -> evaluation.mRecyclerView.getAdapter().getItemCount() == 1);
        evaluation.tv_next.performClick();
        AppHost.settle();
        assertEquals("请发表商品评价!", ShadowToast.getTextOfLatestToast());
        assertEquals(7, record(server, "orders", 8).get("status").getAsInt());

        ShopEvaluationActivity all = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(),
                ShopEvaluationActivity.class).putExtra("bizId", "1").putExtra("bizType", "2"));
        AppHost.waitUntil(() -> all.mRecyclerView.getAdapter().getItemCount() == 1);
        View first = row(all.mRecyclerView, 0);
        assertEquals("纸质不错。", text(first, R.id.tv_msg));
        assertEquals("六尺/50张", text(first, R.id.tv_shop_name));
    }
}
