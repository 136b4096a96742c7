/*
 * Robolectric tests for the user's won-lot order: confirming and paying from the won tab of the
 * compete screen, cancelling, confirming receipt and evaluating. Each test runs against a fresh
 * BackendServer with a user account signed in. confirmScreen and placeOrder bring a test to a
 * placed order, the tenth on the server after its nine seeded ones, found by id 10. No payment
 * completes in these tests, so paid writes the paid status straight into the server's order
 * record, and later screens read that status back. Status values seen here: 1 after cancelling, 5
 * awaiting shipment, 6 awaiting receipt, 7 awaiting evaluation, 8 after evaluation.
 */
package com.dorvinia.ui;

import static com.dorvinia.AppHost.row;
import static com.dorvinia.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.AppHost;
import com.dorvinia.R;
import com.dorvinia.adapter.BaseQuickAdapter;
import com.dorvinia.bean.PictureSelectorBean;
import com.google.gson.JsonObject;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import server.BackendServer;

/** J18: the won lot's order: confirm and pay, success, order detail, evaluation. */
@RunWith(RobolectricTestRunner.class)
public class WonLotJobsTest {
    /**
     * Fresh per test, so the order count starts from the nine seeded orders each time.
     */
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = AppHost.startServer();
        // ButterKnife's clicks wait for a posted task that a test ending just after a click drops.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Signs in without the teacher flag, once the server is up and ButterKnife clicks are
        // enabled.
        AppHost.signIn(server, "13800000001", false);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The won lot's row in the compete screen's won tab, as the user opens it. */
    static View wonRow(CompeteActivity compete) {
        ((ViewGroup) compete.mCommonTabLayout.getChildAt(0)).getChildAt(1).performClick();
        // The tab strip's second child is the won tab; idle lets its fragment, tagged "1", attach
        // before its list is looked up.
        AppHost.idle();
        RecyclerView list = compete.getSupportFragmentManager().findFragmentByTag("1").getView().findViewById(R.id.mRecyclerView);
        // The account has exactly one won lot.
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        return row(list, 0);
    }

    /** From the won tab's pay button to the confirm screen with its detail and address loaded. */
    static BiddingConfirmOrderActivity confirmScreen() {
        CompeteActivity compete = AppHost.launch(CompeteActivity.class);
        View won = wonRow(compete);
        assertEquals("陈若水花鸟扇面", text(won, R.id.tv_name));
        assertEquals("付款", text(won, R.id.tv_1));
        won.findViewById(R.id.tv_1).performClick();
        BiddingConfirmOrderActivity confirm = AppHost.follow(compete);
        // The price fills in from the detail reply; settle then waits for the address request as
        // well.
        AppHost.waitUntil(() -> confirm.tv_price.getText().length() > 0);
        AppHost.settle();
        return confirm;
    }

    /** The won-lot order the stand-in holds, after the user confirmed it with the given pay row (WeChat when null). */
    private JsonObject placeOrder(BiddingConfirmOrderActivity confirm, View payRow) {
        (payRow != null ? payRow : confirm.rl_wxpay).performClick();
        // Idle lets the pay choice register before next is tapped.
        AppHost.idle();
        confirm.findViewById(R.id.tv_next).performClick();
        // Nine orders are seeded, so a size of 10 means this order was created; it is found by id
        // 10 and must carry type 2.
        AppHost.waitUntil(() -> server.records("orders").size() == 10);
        JsonObject order = server.records("orders").stream().filter(o -> o.get("id").getAsLong() == 10).findFirst().get();
        assertEquals(2, order.get("type").getAsInt());
        return order;
    }

    /** What the payment service would settle: the order paid (tests only; the stand-in never pays). */
    static void paid(JsonObject order, int status) {
        // Changes the server's record in place: the given status, and payAmount set equal to
        // payable, for example 700.00.
        order.addProperty("status", status);
        order.addProperty("payAmount", order.get("payable").getAsString());
    }

    static MyBiddingOrderMsgActivity orderScreen(String lotId) {
        // Launched with the given id as a string orderId extra; it then waits until the order
        // number is shown.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyBiddingOrderMsgActivity.class).putExtra("orderId", lotId);
        MyBiddingOrderMsgActivity detail = AppHost.launch(intent);
        AppHost.waitUntil(() -> detail.tv_ordernumber.getText().length() > 0);
        return detail;
    }

    // J18: won tab -> confirm (lot, price, default address) -> Alipay -> success -> order detail.
    @Test
    public void confirmAndPayWonLot() {
        BiddingConfirmOrderActivity confirm = confirmScreen();
        assertEquals("陈若水花鸟扇面", confirm.tv_name1.getText().toString());
        assertEquals("700.00", confirm.tv_price.getText().toString());
        assertEquals("浙江省杭州市西湖区文三路100号", confirm.tv_address.getText().toString());
        JsonObject order = placeOrder(confirm, confirm.rl_alpay);
        assertEquals("700.00", order.get("payable").getAsString());
        // The Alipay row sends payType "1", and the order's address carries the street part of the
        // default address.
        assertEquals("1", order.get("payType").getAsString());
        assertEquals("文三路100号", order.getAsJsonObject("address").get("recipientAddr").getAsString());
        // The first payment attempt ends in the failure toast.
        AppHost.waitUntil(() -> "支付失败！".equals(ShadowToast.getTextOfLatestToast()));

        // Paid: Alipay's answer 9000 to the screen's handler.
        paid(order, 5);
        // Message what 1 carries the result map that the screen's handler reads; because status 5
        // is already written, the success screen and the detail show a paid order.
        Handler handler = ReflectionHelpers.getField(confirm, "mHandler");
        handler.sendMessage(Message.obtain(handler, 1, Map.of("resultStatus", "9000", "result", "", "memo", "")));
        AppHost.idle();
        // A successful result finishes the confirm screen and opens the success screen.
        assertTrue(confirm.isFinishing());
        BiddingOrderSuccessActivity success = AppHost.follow(confirm);
        assertEquals("支付宝付款 ¥700.00", success.tv_text.getText().toString());
        success.findViewById(R.id.tv_next).performClick();
        MyBiddingOrderMsgActivity detail = AppHost.follow(success);
        AppHost.waitUntil(() -> detail.tv_ordernumber.getText().length() > 0);
        assertEquals(order.get("orderNo").getAsString(), detail.tv_ordernumber.getText().toString());
        assertEquals("待发货", detail.tv_state.getText().toString());
        assertEquals("¥700.00", detail.tv_price.getText().toString());
        assertEquals("支付宝", detail.tv_payType.getText().toString());
    }

    // J17: a won lot still unpaid after its end shows the ended countdown, not a negative day count.
    @Test
    public void unpaidWonLotPastItsEndShowsTheEndedCountdown() {
        View won = wonRow(AppHost.launch(CompeteActivity.class));
        assertEquals("付款", text(won, R.id.tv_1));
        // A lot whose payment window has passed shows a zero countdown.
        assertEquals("00:00:00", text(won, R.id.tv_3));
    }

    // J18: next without a pay method asks to choose one; without an address asks to set one.
    @Test
    public void confirmNeedsPayMethodAndAddress() {
        BiddingConfirmOrderActivity confirm = confirmScreen();
        confirm.findViewById(R.id.tv_next).performClick();
        // Next with no pay method chosen stops at a toast.
        assertEquals("请选择充值方式!", ShadowToast.getTextOfLatestToast());
        // Setting every address's status to 0 leaves no default, so the second confirm screen
        // shows the no-address row.
        server.records("addresses").forEach(a -> a.addProperty("status", 0));
        BiddingConfirmOrderActivity bare = confirmScreen();
        assertEquals(View.VISIBLE, bare.ll_l1.getVisibility());
        bare.rl_wxpay.performClick();
        AppHost.idle();
        bare.findViewById(R.id.tv_next).performClick();
        // The dialog asks for an address; its OK button opens the add screen.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.btn_ok).performClick();
        assertEquals(AdditionAddressActivity.class.getName(), AppHost.nextStarted(bare).getComponent().getClassName());
        // Still nine orders, so nothing was placed without an address.
        assertEquals(9, server.records("orders").size());
    }

    private static void confirmDialog() {
        // Confirms the latest dialog, which must be showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_ok).performClick();
    }

    // J18: the order from the won tab: unpaid it can be cancelled; shipped, its receipt confirmed.
    @Test
    public void orderDetailCancelAndReceive() {
        // A null pay row chooses WeChat.
        JsonObject order = placeOrder(confirmScreen(), null);
        CompeteActivity compete = AppHost.launch(CompeteActivity.class);
        View won = wonRow(compete);
        // Once an order exists, the won row's button opens it instead of paying.
        assertEquals("查看订单", text(won, R.id.tv_1));
        won.findViewById(R.id.tv_1).performClick();
        MyBiddingOrderMsgActivity unpaid = AppHost.follow(compete);
        AppHost.waitUntil(() -> unpaid.tv_ordernumber.getText().length() > 0);
        assertEquals("待支付", unpaid.tv_state.getText().toString());
        assertEquals("¥700.00", unpaid.tv_price.getText().toString());
        assertEquals("取消订单", unpaid.tv_2.getText().toString());
        unpaid.tv_2.performClick();
        confirmDialog();
        AppHost.waitUntil(unpaid::isFinishing);
        // The cancel shows as status 1 on the same record object that placeOrder returned.
        assertEquals(1, order.get("status").getAsInt());

        // Writing status 6 makes the order await receipt; confirming receipt moves it to 7.
        paid(order, 6);
        MyBiddingOrderMsgActivity shipped = orderScreen("3");
        assertEquals("待收货", shipped.tv_state.getText().toString());
        assertEquals("确认收货", shipped.tv_3.getText().toString());
        shipped.tv_3.performClick();
        confirmDialog();
        AppHost.waitUntil(shipped::isFinishing);
        assertEquals(7, order.get("status").getAsInt());
    }

    // J18: a picture added to the evaluation and deleted again is not sent with it.
    @Test
    public void deletedPictureIsLeftOutOfTheEvaluation() throws Exception {
        JsonObject order = placeOrder(confirmScreen(), null);
        // Status 7 puts the order at evaluation, where tv_3 opens the evaluation screen.
        paid(order, 7);
        MyBiddingOrderMsgActivity detail = orderScreen("3");
        detail.tv_3.performClick();
        BiddingOrderEvalutionActivity evaluate = AppHost.follow(detail);
        AppHost.waitUntil(() -> evaluate.mRecyclerView.getAdapter().getItemCount() == 1);
        View item = row(evaluate.mRecyclerView, 0);
        RecyclerView pictures = item.findViewById(R.id.pictureRecyclerView);
        // The first picture slot opens a sheet in the window's decor view, and its picture entry
        // starts the picker.
        row(pictures, 0).performClick();
        AppHost.idle();
        evaluate.getWindow().getDecorView().findViewById(R.id.tv_tupain).performClick();
        AppHost.pickPicture();
        // Waits until the picked image is uploaded: two slots, the first holding a URL on this
        // server.
        AppHost.waitUntil(() -> pictures.getAdapter().getItemCount() == 2
                && ((PictureSelectorBean) ((BaseQuickAdapter<?, ?>) pictures.getAdapter()).getData().get(0)).getUrl().startsWith(server.baseUrl()));
        // Deleting that picture, then choosing a star rating, which sending requires, leaves no
        // image in the stored evaluation.
        row(pictures, 0).findViewById(R.id.ib_delete).performClick();
        AppHost.idle();
        row(item.findViewById(R.id.tabRecyclerView), 0).findViewById(R.id.img_4).performClick();
        evaluate.tv_next.performClick();
        AppHost.waitUntil(evaluate::isFinishing);
        JsonObject e = server.records("evaluations").stream().filter(x -> x.get("orderId").getAsLong() == 10).findFirst().get();
        assertEquals(0, e.getAsJsonArray("imgs").size());
    }

    // J18: to evaluate: stars are required; the evaluation is stored and the order is done.
    @Test
    public void evaluateWonLot() {
        JsonObject order = placeOrder(confirmScreen(), null);
        paid(order, 7);
        MyBiddingOrderMsgActivity detail = orderScreen("3");
        assertEquals("待评价", detail.tv_states.getText().toString());
        detail.tv_3.performClick();
        BiddingOrderEvalutionActivity evaluate = AppHost.follow(detail);
        AppHost.waitUntil(() -> evaluate.mRecyclerView.getAdapter().getItemCount() == 1);
        evaluate.tv_next.performClick();
        // Sending without stars stops at the toast.
        assertEquals("请发表商品评价!", ShadowToast.getTextOfLatestToast());
        View item = row(evaluate.mRecyclerView, 0);
        RecyclerView stars = item.findViewById(R.id.tabRecyclerView);
        // The fourth star image in the first rating row sets 4 stars.
        row(stars, 0).findViewById(R.id.img_4).performClick();
        ((EditText) item.findViewById(R.id.et_content)).setText("装裱精良");
        AppHost.idle();
        evaluate.tv_next.performClick();
        AppHost.waitUntil(evaluate::isFinishing);
        assertEquals(EvaluationSuccessActivity.class.getName(), AppHost.nextStarted(evaluate).getComponent().getClassName());
        // Evaluation moves the order from 7 to 8 and stores a record with bizType "2", the stars,
        // the text and the lot's name.
        assertEquals(8, order.get("status").getAsInt());
        JsonObject e = server.records("evaluations").stream().filter(x -> x.get("orderId").getAsLong() == 10).findFirst().get();
        assertEquals("2", e.get("bizType").getAsString());
        assertEquals(4, e.get("stars").getAsInt());
        assertEquals("装裱精良", e.get("content").getAsString());
        assertEquals("陈若水花鸟扇面", e.get("auctionName").getAsString());
    }
}
