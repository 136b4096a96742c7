/*
 * Robolectric tests drive the order screens and the shipping-address screens with taps and typed
 * text against a local backend. Each test checks both what the screens show and the records the
 * backend stores. A server is started and signed into before each test and stopped after it. The
 * static helpers tap a tab or a status chip, fetch the list that a tab's fragment shows, count an
 * adapter's data and look up one server record by kind and id. ShopJobsTest supplies the popup,
 * find and answer helpers, and its openFirstGoods and buyNow paths open the checkout cases here.
 */
package com.dorvinia.ui;

import static com.dorvinia.AppHost.row;
import static com.dorvinia.AppHost.text;
import static com.dorvinia.ui.ShopJobsTest.answer;
import static com.dorvinia.ui.ShopJobsTest.find;
import static com.dorvinia.ui.ShopJobsTest.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.AppHost;
import com.dorvinia.R;
import com.dorvinia.adapter.BaseQuickAdapter;
import com.dorvinia.util.popup.LogisticsPopup;
import com.dorvinia.util.popup.RefundPopup;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** J22 my goods orders; J23 shipping addresses. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    /**
     * Backend of the current test, replaced by each startServer run. The tests read it through
     * record and records to check what the screens sent.
     */
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        // A new server is created before every test, so no test reaches the server instance of an
        // earlier one.
        server = AppHost.startServer();
        // Signs in with the phone number that the tests' seeded orders and addresses belong to, as
        // their assertions expect.
        AppHost.signIn(server, "13800000001", false);
    }

    @After
    public void stopServer() {
        // Stops the server that this test started.
        server.stop();
    }

    /** Taps a tab of a tab strip (CommonTabLayout), as a user does. */
    static void tab(ViewGroup tabs, int index) {
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
        // The strip's first child holds one child per tab, so index picks a tab by position. The
        // idle runs the click's work, so the tab's fragment is in place before list() looks it up
        // by tag.
        AppHost.idle();
    }

    /** The list of the fragment a tab activity added under its index. */
    static RecyclerView list(FragmentActivity activity, int index) {
        // Fragments are found by a tag that is the tab index as a string, so index 1 reads tag
        // "1". getView returns null until the fragment has built its view, so call this only after
        // the tab was shown.
        return activity.getSupportFragmentManager().findFragmentByTag("" + index).getView().findViewById(R.id.mRecyclerView);
    }

    static int size(RecyclerView list) {
        // Reads the size of the adapter's data list, not getItemCount. The tests wait on this
        // after a removal, so the number counts only the orders the adapter still holds.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    static JsonObject record(BackendServer server, String kind, long id) {
        // Scans every record of the kind for the first whose id matches, and returns null if none
        // does. A missing record then fails at the caller's get with a NullPointerException.
        return server.records(kind).stream().filter(x -> x.get("id").getAsLong() == id).findFirst().orElse(null);
    }

    /** The shopping orders tab of my orders, filtered by one of its status chips. */
    static RecyclerView goodsOrders(MyOrderActivity orders, int chip) {
        // Tab 1's fragment, tagged "1", holds both the order list and the row of status chips.
        tab(orders.mCommonTabLayout, 1);
        // The tab's first page comes back before a chip filters it, as for a user who looks first.
        AppHost.settle();
        RecyclerView list = list(orders, 1);
        // The chips are a RecyclerView inside the same fragment, so a chip is tapped through its
        // row like any list item.
        RecyclerView chips = orders.getSupportFragmentManager().findFragmentByTag("1").getView().findViewById(R.id.tabRecyclerView);
        // The chip position chooses the filter. As the assertions show, 0 lists all orders, 1
        // unpaid ones, 3 shipped ones and 4 those awaiting evaluation.
        row(chips, chip).performClick();
        AppHost.settle();
        // The same RecyclerView object is reused for every chip. A reference returned here
        // therefore shows whatever chip was tapped last.
        return list;
    }

    @Test
    public void receiveAndEvaluateShippedOrder() {
        MyOrderActivity orders = AppHost.launch(MyOrderActivity.class);
        RecyclerView list = goodsOrders(orders, 0);
        // The list fills from an asynchronous reply, so the test waits for its one shipped order
        // instead of reading at once.
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        View card = row(list, 0);
        assertEquals("待收货", text(card, R.id.tv_status));
        assertEquals("王墨言", text(card, R.id.tv_name));
        card.performClick();
        MyOrderMsgActivity msg = AppHost.follow(orders);
        // The detail fills its state text only when the order reply arrives, so a non-empty text
        // marks the load.
        AppHost.waitUntil(() -> msg.tv_state.getText().length() > 0);
        assertEquals("待收货", msg.tv_state.getText().toString());
        assertEquals("浙江省杭州市西湖区文三路100号", msg.tv_address.getText().toString());
        assertEquals("¥240.00", msg.tv_price.getText().toString());
        assertEquals("泾县手工宣纸", text(row(msg.itemRecyclerView, 0), R.id.tv_name));

        // On a shipped order, tv_2 opens the logistics popup. Its carrier name, tracking number
        // and first trace line come from the server's seeded logistics data.
        msg.tv_2.performClick();
        AppHost.settle();
        LogisticsPopup logistics = popup(msg, LogisticsPopup.class);
        assertEquals("顺丰速运", text(logistics, R.id.tv_name));
        assertEquals("SF1000000001", text(logistics, R.id.tv_ordernumber));
        assertEquals("快件已到达杭州转运中心", text(row(logistics.findViewById(R.id.mRecyclerView), 0), R.id.tv_content));
        logistics.findViewById(R.id.tv_delete).performClick();

        // On a shipped order, tv_3 asks for confirmation. answer taps OK on the newest dialog that
        // has btn_ok, after which the detail finishes and order 8 is stored with status 7.
        msg.tv_3.performClick();
        AppHost.idle();
        answer(R.id.btn_ok);
        assertTrue(msg.isFinishing());
        assertEquals(7, record(server, "orders", 8).get("status").getAsInt());

        // Chip 4 now holds order 8. Its card's tv_3 carries the evaluation action, checked by its
        // label before the tap.
        RecyclerView toEvaluate = goodsOrders(orders, 4);
        AppHost.waitUntil(() -> toEvaluate.getAdapter().getItemCount() == 1);
        View evaluate = row(toEvaluate, 0).findViewById(R.id.tv_3);
        assertEquals("评价", ((TextView) evaluate).getText().toString());
        evaluate.performClick();
        OrderEvalutionActivity evaluation = AppHost.follow(orders);
        AppHost.waitUntil(() -> evaluation.mRecyclerView.getAdapter().getItemCount() == 1);
        View goods = row(evaluation.mRecyclerView, 0);
        // Tapping img_4 in the first rating row is stored as 4 stars. The typed text is stored as
        // the content.
        row(goods.findViewById(R.id.tabRecyclerView), 0).findViewById(R.id.img_4).performClick();
        ((EditText) goods.findViewById(R.id.et_content)).setText("纸质细腻");
        evaluation.tv_next.performClick();
        // Submitting finishes the screen and starts the success screen. Order 8 moves from status
        // 7 to 8.
        AppHost.waitUntil(evaluation::isFinishing);
        assertEquals(EvaluationSuccessActivity.class.getName(), AppHost.nextStarted(evaluation).getComponent().getClassName());
        assertEquals(8, record(server, "orders", 8).get("status").getAsInt());
        // Index 3 is read as the evaluation this submit added, after the three records the server
        // starts with.
        JsonObject given = server.records("evaluations").get(3);
        assertEquals(4, given.get("stars").getAsInt());
        assertEquals("纸质细腻", given.get("content").getAsString());
    }

    @Test
    public void evaluationNeedsStarsAndShowsOnTheGoods() {
        // Setting order 8 to status 7, the status that receipt leaves, lets the evaluation screen
        // open it without replaying the receipt steps.
        record(server, "orders", 8).addProperty("status", 7);
        OrderEvalutionActivity evaluation = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(),
                OrderEvalutionActivity.class).putExtra("orderId", "8"));
        AppHost.waitUntil(() -> evaluation.mRecyclerView.getAdapter().getItemCount() == 1);
        // Submitting with no stars given only shows the prompt toast. Order 8 stays at status 7,
        // so nothing was sent.
        evaluation.tv_next.performClick();
        AppHost.settle();
        assertEquals("请发表商品评价!", ShadowToast.getTextOfLatestToast());
        assertEquals(7, record(server, "orders", 8).get("status").getAsInt());

        // Opens the evaluation list for bizId 1 and bizType 2. The test expects one row, carrying
        // a seeded comment and the name of the specification that was reviewed.
        ShopEvaluationActivity all = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(),
                ShopEvaluationActivity.class).putExtra("bizId", "1").putExtra("bizType", "2"));
        AppHost.waitUntil(() -> all.mRecyclerView.getAdapter().getItemCount() == 1);
        View first = row(all.mRecyclerView, 0);
        assertEquals("纸质不错。", text(first, R.id.tv_msg));
        assertEquals("六尺/50张", text(first, R.id.tv_shop_name));
    }

    @Test
    public void photoTakenOffTheEvaluationIsNotSent() throws Exception {
        record(server, "orders", 8).addProperty("status", 7);
        OrderEvalutionActivity evaluation = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(),
                OrderEvalutionActivity.class).putExtra("orderId", "8"));
        AppHost.waitUntil(() -> evaluation.mRecyclerView.getAdapter().getItemCount() == 1);
        View goods = row(evaluation.mRecyclerView, 0);
        RecyclerView pictures = goods.findViewById(R.id.pictureRecyclerView);
        // Before any pick, row 0 of the picture list is tapped to open a chooser. The chooser sits
        // over the window, so its tv_tupain entry is found through the decor view.
        row(pictures, 0).performClick();
        AppHost.idle();
        evaluation.getWindow().getDecorView().findViewById(R.id.tv_tupain).performClick();
        AppHost.pickPicture();
        // After one pick the list has two items, and row 0 is then the picked photo. Its ib_delete
        // takes the photo off again.
        AppHost.waitUntil(() -> pictures.getAdapter().getItemCount() == 2);
        row(pictures, 0).findViewById(R.id.ib_delete).performClick();
        AppHost.idle();
        // Five stars pass the star check, so the submit goes through, and the stored imgs array
        // can be checked to be empty.
        row(goods.findViewById(R.id.tabRecyclerView), 0).findViewById(R.id.img_5).performClick();
        evaluation.tv_next.performClick();
        AppHost.waitUntil(evaluation::isFinishing);
        assertEquals(0, server.records("evaluations").get(3).getAsJsonArray("imgs").size());
    }
    @Test
    public void unpaidOrderPaysCancelsAndDeletes() {
        // Places a new Alipay order for the first goods. ShopJobsTest shows such an order stored
        // unpaid at status 0, with goods 1 stock down from 20 to 19.
        ConfirmOrderActivity confirm = ShopJobsTest.buyNow(ShopJobsTest.openFirstGoods());
        confirm.findViewById(R.id.rl_alpay).performClick();
        AppHost.idle();
        confirm.tv_next.performClick();
        AppHost.waitUntil(confirm::isFinishing);

        MyOrderActivity orders = AppHost.launch(MyOrderActivity.class);
        RecyclerView unpaid = goodsOrders(orders, 1);
        AppHost.waitUntil(() -> unpaid.getAdapter().getItemCount() == 1);
        View card = row(unpaid, 0);
        assertEquals("待支付", text(card, R.id.tv_status));
        assertEquals("120.00", text(card, R.id.tv_money));
        card.performClick();
        MyOrderMsgActivity msg = AppHost.follow(orders);
        AppHost.waitUntil(() -> msg.tv_state.getText().length() > 0);
        // Accepts 29 or 30 minutes, so a minute that passes between creating the order and reading
        // the text does not fail the check.
        assertTrue(msg.tv_close_time.getText().toString().matches("剩(29|30)分钟后自动关闭"));
        msg.tv_3.performClick();
        // tv_3 on an unpaid detail retries payment, and the test waits for the failure toast. The
        // detail is then finished by hand to get back to the list.
        AppHost.waitUntil(() -> "支付失败！".equals(ShadowToast.getTextOfLatestToast()));
        msg.finish();

        // tv_2 of the unpaid card cancels it. After OK, order 10 is stored with status 1 and goods
        // 1 is back at stock 20, so the unit the order held is returned.
        row(unpaid, 0).findViewById(R.id.tv_2).performClick();
        AppHost.idle();
        answer(R.id.btn_ok);
        assertEquals(1, record(server, "orders", 10).get("status").getAsInt());
        assertEquals(20, record(server, "goods", 1).get("stock").getAsInt());
        // The cancelled order leaves the unpaid chip's data, so its size drops to 0.
        AppHost.waitUntil(() -> size(unpaid) == 0);

        RecyclerView all = goodsOrders(orders, 0);
        // The all chip lists the closed order first and the seeded shipped order second.
        AppHost.waitUntil(() -> all.getAdapter().getItemCount() == 2);
        View closed = row(all, 0);
        assertEquals("交易关闭", text(closed, R.id.tv_status));
        // tv_1 of a closed card deletes it. The list drops to one order, while the server keeps
        // the record and marks it with a removed field.
        closed.findViewById(R.id.tv_1).performClick();
        AppHost.idle();
        answer(R.id.btn_ok);
        AppHost.waitUntil(() -> size(all) == 1);
        assertTrue(record(server, "orders", 10).has("removed"));
    }

    // J22: the pay button of an unpaid order, in a card that showed a shipped order before, acts on no other order.
    @Test
    public void payButtonOfAnUnpaidOrderLeavesTheShippedOrderAlone() {
        ConfirmOrderActivity confirm = ShopJobsTest.buyNow(ShopJobsTest.openFirstGoods());
        confirm.findViewById(R.id.rl_alpay).performClick();
        AppHost.idle();
        confirm.tv_next.performClick();
        AppHost.waitUntil(confirm::isFinishing);

        MyOrderActivity orders = AppHost.launch(MyOrderActivity.class);
        // Chip 3 is shown first so that a card view binds the shipped order, whose tv_3 confirms
        // receipt. The unpaid chip is then shown in the same list.
        RecyclerView shipped = goodsOrders(orders, 3);
        AppHost.waitUntil(() -> size(shipped) == 1);
        assertEquals("确认收货", text(row(shipped, 0), R.id.tv_3));
        RecyclerView unpaid = goodsOrders(orders, 1);
        View card = row(unpaid, 0);
        assertEquals("待支付", text(card, R.id.tv_status));
        // Tapping the unpaid card's tv_3 must open no confirmation. Order 8 keeps status 6, the
        // status the seeded shipped order has.
        card.findViewById(R.id.tv_3).performClick();
        AppHost.idle();
        // ShadowDialog keeps every dialog ever shown. The check is therefore that none is still
        // showing, not that the list is empty.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        assertEquals(6, record(server, "orders", 8).get("status").getAsInt());
    }

    @Test
    public void refundNeedsAReason() {
        // The refund screen takes the order's id, number and amount as intent extras, and shows
        // the amount behind a yuan sign.
        RefundActivity refund = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), RefundActivity.class)
                .putExtra("id", "6").putExtra("OrderNumber", "202401010006").putExtra("payAmount", "199.00"));
        assertEquals("¥199.00", refund.tv_money.getText().toString());
        // Submitting with no reason chosen only shows a toast.
        refund.findViewById(R.id.tv_next).performClick();
        AppHost.idle();
        assertEquals("请选择退款原因!", ShadowToast.getTextOfLatestToast());

        refund.refound_cause.performClick();
        AppHost.idle();
        RefundPopup reasons = popup(refund, RefundPopup.class);
        RecyclerView rows = reasons.findViewById(R.id.mRecyclerView);
        // Row 1 of the reason list is chosen. The popup's tv_next copies that row's text into
        // refound_cause.
        row(rows, 1).performClick();
        row(rows, 1);
        reasons.findViewById(R.id.tv_next).performClick();
        assertEquals("时间有变动", refund.refound_cause.getText().toString());
        refund.findViewById(R.id.tv_next).performClick();
        AppHost.waitUntil(refund::isFinishing);
        assertEquals("申请成功！", ShadowToast.getTextOfLatestToast());
        JsonObject order = record(server, "orders", 6);
        // Order 6 moves to status 2, and the reason is stored as the first entry of its refunds
        // array.
        assertEquals(2, order.get("status").getAsInt());
        assertEquals("时间有变动", order.getAsJsonArray("refunds").get(0).getAsJsonObject().get("refundReason").getAsString());
    }

    /** Fills the add-address screen; the region is the picker's first one when pick is set. */
    static AdditionAddressActivity addAddress(String name, String phone, String street, boolean pick) {
        AdditionAddressActivity add = AppHost.launch(AdditionAddressActivity.class);
        add.et_name.setText(name);
        add.et_phone.setText(phone);
        add.et_detailed_address.setText(street);
        // Without pick the region stays empty, which lets a test reach the region check.
        if (pick) {
            add.tv_city.performClick();
            AppHost.idle();
            Dialog picker = ShadowDialog.getLatestDialog();
            // The picker's confirm button is found by its text. Confirming without scrolling keeps
            // the picker's first entries, which addShippingAddress reads back as the region text.
            find(picker.getWindow().getDecorView(), "确定").performClick();
            AppHost.idle();
        }
        // ll_bottom submits the form. The screen is returned whether the checks passed or not, so
        // the caller can read its state or the toast.
        add.findViewById(R.id.ll_bottom).performClick();
        AppHost.settle();
        return add;
    }

    @Test
    public void addShippingAddress() {
        ShippingAddressActivity addresses = AppHost.launch(ShippingAddressActivity.class);
        // At sign-in the user has one address, and it is the default.
        AppHost.waitUntil(() -> addresses.mRecyclerView.getAdapter().getItemCount() == 1);
        assertEquals("已设为默认", text(row(addresses.mRecyclerView, 0), R.id.tv_text));
        addresses.findViewById(R.id.ll_bottom).performClick();
        // The bottom bar opens the add screen. Only the started intent is checked here; addAddress
        // launches its own copy of that screen.
        assertEquals(AdditionAddressActivity.class.getName(), AppHost.nextStarted(addresses).getComponent().getClassName());

        AdditionAddressActivity add = addAddress("王五", "13700000000", "长安街1号", true);
        assertEquals("北京市北京市东城区", add.tv_city.getText().toString());
        assertTrue(add.isFinishing());
        assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());
        // A fresh list screen re-reads the addresses. The added one is second and is not the
        // default.
        ShippingAddressActivity again = AppHost.launch(ShippingAddressActivity.class);
        AppHost.waitUntil(() -> again.mRecyclerView.getAdapter().getItemCount() == 2);
        View added = row(again.mRecyclerView, 1);
        assertEquals("王五", text(added, R.id.tv_name));
        assertEquals("北京市北京市东城区长安街1号", text(added, R.id.tv_address));
        assertEquals("设为默认地址", text(added, R.id.tv_text));
    }

    @Test
    public void addressFormChecksItsFields() {
        // Each call breaks one field: an empty name, no region, an empty street. The toast names
        // the field that failed.
        addAddress("", "13700000000", "长安街1号", true);
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        addAddress("王五", "13700000000", "长安街1号", false);
        assertEquals("请输入收货地址", ShadowToast.getTextOfLatestToast());
        addAddress("王五", "13700000000", "", true);
        assertEquals("请输入收货具体地址", ShadowToast.getTextOfLatestToast());
        // The server still holds the two address records it starts with, so no failed form was
        // saved.
        assertEquals(2, server.records("addresses").size());
    }

    @Test
    public void defaultEditAndDeleteOfAnAddress() {
        addAddress("王五", "13700000000", "长安街1号", true);
        ShippingAddressActivity addresses = AppHost.launch(ShippingAddressActivity.class);
        AppHost.waitUntil(() -> addresses.mRecyclerView.getAdapter().getItemCount() == 2);
        // img_1 makes the added address the default. The old default's label turns back, so only
        // one row reads as default.
        row(addresses.mRecyclerView, 1).findViewById(R.id.img_1).performClick();
        AppHost.settle();
        assertEquals("已设为默认", text(row(addresses.mRecyclerView, 1), R.id.tv_text));
        assertEquals("设为默认地址", text(row(addresses.mRecyclerView, 0), R.id.tv_text));

        row(addresses.mRecyclerView, 1).performClick();
        ShippingAddressMsgActivity edit = AppHost.follow(addresses);
        assertEquals("王五", edit.et_name.getText().toString());
        assertEquals("北京市北京市东城区", edit.tv_city.getText().toString());
        edit.et_phone.setText("13700000009");
        edit.findViewById(R.id.ll_bottom).performClick();
        AppHost.settle();
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        // Index 2 is the address this test added, after the two the server starts with. Only the
        // phone changed, and the region is kept.
        JsonObject changed = server.records("addresses").get(2);
        assertEquals("13700000009", changed.get("recipientPhone").getAsString());
        assertEquals("北京市北京市东城区", changed.get("recipientArea").getAsString());

        row(addresses.mRecyclerView, 1).performClick();
        ShippingAddressMsgActivity delete = AppHost.follow(addresses);
        delete.tv_delete.performClick();
        AppHost.idle();
        answer(R.id.btn_ok);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        // Deleting removes the added record, leaving two, and address 1 reads status 1.
        assertEquals(2, server.records("addresses").size());
        assertEquals(1, record(server, "addresses", 1).get("status").getAsInt());
    }

    @Test
    public void orderTakesTheChosenAddress() {
        addAddress("王五", "13700000000", "长安街1号", true);
        ConfirmOrderActivity confirm = ShopJobsTest.buyNow(ShopJobsTest.openFirstGoods());
        // ll_l2 opens the address chooser, which returns its choice as an activity result.
        confirm.ll_l2.performClick();
        SelcetorAddressActivity choose = AppHost.follow(confirm);
        AppHost.waitUntil(() -> choose.mRecyclerView.getAdapter().getItemCount() == 2);
        row(choose.mRecyclerView, 1).performClick();
        assertTrue(choose.isFinishing());
        // Robolectric does not hand a finished activity's result to its caller by itself. The
        // chooser's result code and intent are therefore passed to the order screen by hand.
        ShadowActivity shadow = shadowOf(choose);
        shadowOf(confirm).receiveResult(new Intent(confirm, SelcetorAddressActivity.class),
                shadow.getResultCode(), shadow.getResultIntent());
        assertEquals("长安街1号", confirm.tv_address.getText().toString());
        assertEquals("王五 13700000000", confirm.tv_name.getText().toString());
        confirm.findViewById(R.id.rl_alpay).performClick();
        AppHost.idle();
        confirm.tv_next.performClick();
        AppHost.waitUntil(confirm::isFinishing);
        // The new order, id 10, stores the chosen recipient in its address object.
        assertEquals("王五", record(server, "orders", 10).getAsJsonObject("address").get("recipientName").getAsString());
    }
}
