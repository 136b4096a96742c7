/*
 * Robolectric tests drive the shop screens: the goods list and detail, the specification popup,
 * the cart, order confirmation and the payment result screens. They check shown text and the
 * backend's records. A server is started and signed into before each test and stopped after it.
 * Static helpers find popups attached to an activity's decor view, find or tap views by their
 * shown text, and answer the newest dialog. They also walk the common paths of opening the first
 * goods, adding it to the cart and buying it at once; OrderJobsTest reuses these helpers.
 * wechatResult builds the intent that a WeChat pay reply arrives with, so the pay-result screen
 * can be launched without the WeChat app.
 */
package com.dorvinia.ui;

import static com.dorvinia.AppHost.row;
import static com.dorvinia.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.AppHost;
import com.dorvinia.R;
import com.dorvinia.util.popup.SpecificationsPopup;
import com.dorvinia.wxapi.WXPayEntryActivity;
import com.dorvinia.wxapi.WxLogin;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.a.b;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.BackendServer;

/** J19 goods detail and specification; J20 cart; J21 checkout and its results. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {
    /**
     * Backend of the current test, replaced in each startServer run. Cart, order, goods and
     * address records are read from it.
     */
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        // A new server is created before every test, so no test reaches the server instance of an
        // earlier one.
        server = AppHost.startServer();
        // Signs in with the phone number that the seeded addresses belong to, as the checkout
        // assertions expect.
        AppHost.signIn(server, "13800000001", false);
    }

    @After
    public void stopServer() {
        // Stops the server that this test started.
        server.stop();
    }



    /** The popup of a class that the activity shows over its window, or null. */
    @SuppressWarnings("unchecked")
    static <T extends View> T popup(Activity activity, Class<T> cls) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Walks the decor view's children from last to first, so the newest view of the class wins
        // when several are attached. Returns null if none is.
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (cls.isInstance(decor.getChildAt(i))) {
                return (T) decor.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps the first view under root that shows this text. */
    static void tap(View root, String label) {
        View v = find(root, label);
        if (v == null) {
            // Failing here names the missing label, instead of letting the caller fail on a null
            // view.
            throw new AssertionError("no view shows " + label);
        }
        v.performClick();
        AppHost.idle();
    }

    static View find(View root, String label) {
        // A TextView matches only on its whole text. A view is checked before its children, and
        // children in index order, so the first match in depth-first order is returned.
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), label);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Taps a button of the newest dialog on screen that has it. */
    static void answer(int button) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Dialogs are scanned newest first. A dismissed dialog stays in the shown list, so
        // isShowing skips it, and dialogs without the button id are passed over.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(button) != null) {
                shown.get(i).findViewById(button).performClick();
                AppHost.settle();
                return;
            }
        }
        // Reached when no showing dialog has the button, including when no dialog was ever shown.
        throw new AssertionError("no dialog on screen");
    }

    /** Puts the good chosen in the detail's specification popup into the cart, count 1. */
    static void addToCart(ShopMsgActivity msg) {
        // tv_addshopcar opens the popup in cart mode. There, tv_1 adds the default specification
        // with the popup's starting count of 1.
        msg.findViewById(R.id.tv_addshopcar).performClick();
        AppHost.settle();
        popup(msg, SpecificationsPopup.class).findViewById(R.id.tv_1).performClick();
        AppHost.settle();
    }

    /** The goods detail of the first product on sale, opened from the original-goods list. */
    static ShopMsgActivity openFirstGoods() {
        OriginalShopActivity shop = AppHost.launch(OriginalShopActivity.class);
        // The list holds two products. Row 0 is the one the detail assertions expect.
        AppHost.waitUntil(() -> shop.mRecyclerView.getAdapter().getItemCount() == 2);
        row(shop.mRecyclerView, 0).performClick();
        ShopMsgActivity msg = AppHost.follow(shop);
        // The price text fills from the detail reply, so a non-empty text marks the load.
        AppHost.waitUntil(() -> msg.tv_price.getText().length() > 0);
        return msg;
    }

    /** Taps a value of a specification group in the popup and waits for that good's reply. */
    static void choose(SpecificationsPopup popup, int group, int value) {
        RecyclerView groups = popup.findViewById(R.id.mRecyclerView);
        // Each group row holds its own values list, and value counts within that group. For
        // example, (0, 1) picks the second value of the first group.
        RecyclerView values = row(groups, group).findViewById(R.id.tabRecyclerView);
        row(values, value).performClick();
        // Choosing a value fetches that good, so the settle waits for the reply that updates price
        // and stock in the popup.
        AppHost.settle();
    }

    @Test
    public void goodsDetailAndSpecificationAddToCart() {
        ShopMsgActivity msg = openFirstGoods();
        assertEquals("泾县手工宣纸", msg.tv_shop_name.getText().toString());
        assertEquals("120.00", msg.tv_price.getText().toString());
        assertEquals("已选：四尺/50张", msg.tv_guige.getText().toString());
        assertEquals("产地 安徽泾县\n材质 青檀皮", msg.tv_instructions.getText().toString());

        msg.findViewById(R.id.tv_addshopcar).performClick();
        AppHost.settle();
        SpecificationsPopup popup = popup(msg, SpecificationsPopup.class);
        // The default specification has stock 20.
        assertEquals("库存20", text(popup, R.id.tv_kucun));
        choose(popup, 0, 1);
        assertEquals("已选：六尺/50张", text(popup, R.id.tv_guige));
        assertEquals("¥180.00", text(popup, R.id.tv_price));
        assertEquals("库存5", text(popup, R.id.tv_kucun));
        // img_add raises the count to 2, within the stock of 5. The cart record then stores goodId
        // 2 and goodNum 2, so the chosen specification is good 2, not the default good 1.
        popup.findViewById(R.id.img_add).performClick();
        assertEquals("2", text(popup, R.id.tv_number));
        View add = popup.findViewById(R.id.tv_1);
        assertTrue(add.isShown());
        add.performClick();
        AppHost.settle();
        assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.records("cart").size());
        assertEquals(2, server.records("cart").get(0).get("goodId").getAsLong());
        assertEquals(2, server.records("cart").get(0).get("goodNum").getAsLong());
    }
    @Test
    public void priceSortSwitchesOrder() {
        OriginalShopActivity shop = AppHost.launch(OriginalShopActivity.class);
        AppHost.waitUntil(() -> shop.mRecyclerView.getAdapter().getItemCount() == 2);
        View price = shop.findViewById(R.id.ll_l2);
        // ll_l2 sorts by price. The first tap puts the 120.00 product first (ascending), and the
        // second tap reverses that.
        price.performClick();
        AppHost.settle();
        assertEquals("泾县手工宣纸", text(row(shop.mRecyclerView, 0), R.id.tv_name));
        price.performClick();
        AppHost.settle();
        assertEquals("青绿山水复制画", text(row(shop.mRecyclerView, 0), R.id.tv_name));
        // tv_1 goes back to the default order, which again starts with the first product.
        shop.tv_1.performClick();
        AppHost.settle();
        assertEquals("泾县手工宣纸", text(row(shop.mRecyclerView, 0), R.id.tv_name));
    }

    @Test
    public void specificationWithoutStockOrGoodsCannotBeBought() {
        OriginalShopActivity shop = AppHost.launch(OriginalShopActivity.class);
        AppHost.waitUntil(() -> shop.mRecyclerView.getAdapter().getItemCount() == 2);
        row(shop.mRecyclerView, 1).performClick();
        ShopMsgActivity msg = AppHost.follow(shop);
        AppHost.waitUntil(() -> msg.tv_price.getText().length() > 0);
        // ll_specifications opens the popup without a buy or cart mode, so both tv_1 and tv_2
        // show.
        msg.findViewById(R.id.ll_specifications).performClick();
        AppHost.settle();
        SpecificationsPopup popup = popup(msg, SpecificationsPopup.class);
        choose(popup, 1, 1);
        assertEquals("已选：小幅/镜框", text(popup, R.id.tv_guige));
        assertEquals("库存2", text(popup, R.id.tv_kucun));
        assertTrue(popup.findViewById(R.id.tv_1).isShown() && popup.findViewById(R.id.tv_2).isShown());
        View plus = popup.findViewById(R.id.img_add);
        // With stock 2, one tap reaches the cap and disables img_add, so the count cannot go past
        // the stock.
        plus.performClick();
        assertEquals("2", text(popup, R.id.tv_number));
        assertFalse(plus.isEnabled());

        // This combination hides ll_bottom and shows ll_bottom1 instead. That is the bar the test
        // expects when a combination has no goods.
        choose(popup, 0, 1);
        assertEquals("已选：大幅/镜框", text(popup, R.id.tv_guige));
        assertFalse(popup.findViewById(R.id.ll_bottom).isShown());
        assertTrue(popup.findViewById(R.id.ll_bottom1).isShown());
        choose(popup, 1, 0);
        // A combination with stock 0 hides tv_2, so it cannot be bought.
        assertEquals("库存0", text(popup, R.id.tv_kucun));
        assertFalse(popup.findViewById(R.id.tv_2).isShown());
    }

    @Test
    public void goodsOffTheShelfSaysSo() {
        // bizId 6 is opened directly. For it the detail hides the ll_l1 bar and shows ll_l2 with
        // the off-shelf notice.
        ShopMsgActivity msg = AppHost.launch(new Intent(
                RuntimeEnvironment.getApplication(), ShopMsgActivity.class).putExtra("bizId", "6"));
        AppHost.waitUntil(() -> msg.ll_l2.isShown());
        assertFalse(msg.ll_l1.isShown());
        assertTrue(find(msg.ll_l2, "商品已下架").isShown());
    }

    @Test
    public void cartCountsChoosesAndRemoves() {
        addToCart(openFirstGoods());
        ShoppingTrolleyActivity cart = AppHost.launch(ShoppingTrolleyActivity.class);
        AppHost.waitUntil(() -> cart.mRecyclerView.getAdapter().getItemCount() == 1);
        View shop = row(cart.mRecyclerView, 0);
        assertEquals("王墨言", text(shop, R.id.tv_name));
        View line = row(shop.findViewById(R.id.tabRecyclerView), 0);
        assertEquals("泾县手工宣纸", text(line, R.id.tv_name));
        assertEquals("已选：四尺/50张", text(line, R.id.tv_guige));
        // img_jia raises the count and saves it to the server at once, so the record reads 2
        // before any checkout.
        line.findViewById(R.id.img_jia).performClick();
        AppHost.settle();
        assertEquals("2", text(line, R.id.tv_number));
        assertEquals(2, server.records("cart").get(0).get("goodNum").getAsLong());
        line.findViewById(R.id.single_checkBox).performClick();
        AppHost.idle();
        assertEquals("已选1件，", cart.go_pay.getText().toString());
        // The total is 2 × 120.00 = 240.00. Ticking the only line also ticks select-all.
        assertEquals("240.00", cart.total_price.getText().toString());
        assertTrue(cart.all_checkBox.isChecked());
        assertTrue(cart.total_price.isShown() && cart.tv_next.isShown());

        // The title bar's manage action turns tv_next into delete. Pressing it empties the server
        // cart.
        tap(cart.getTitleBar(), "管理");
        assertEquals("删除", cart.tv_next.getText().toString());
        cart.tv_next.performClick();
        AppHost.settle();
        assertTrue(server.records("cart").isEmpty());
    }
    @Test
    public void cartLeavesDelistedGoodsUnchosenAndNeedsAChoice() {
        ShopMsgActivity msg = openFirstGoods();
        addToCart(msg);
        msg.finish();
        OriginalShopActivity shop = AppHost.launch(OriginalShopActivity.class);
        AppHost.waitUntil(() -> shop.mRecyclerView.getAdapter().getItemCount() == 2);
        row(shop.mRecyclerView, 1).performClick();
        ShopMsgActivity second = AppHost.follow(shop);
        AppHost.waitUntil(() -> second.tv_price.getText().length() > 0);
        addToCart(second);
        // Setting the first product to status 2 after both adds makes its cart line show as no
        // longer buyable.
        server.records("products").get(0).addProperty("status", 2);

        ShoppingTrolleyActivity cart = AppHost.launch(ShoppingTrolleyActivity.class);
        AppHost.waitUntil(() -> cart.mRecyclerView.getAdapter().getItemCount() == 2);
        View onSale = row(row(cart.mRecyclerView, 0).findViewById(R.id.tabRecyclerView), 0);
        View delisted = row(row(cart.mRecyclerView, 1).findViewById(R.id.tabRecyclerView), 0);
        assertEquals("已不能购买", text(delisted, R.id.tv_price));
        // Select-all skips the delisted line. One item is counted, and the total is the other
        // product's 299.00.
        cart.all_checkBox.performClick();
        AppHost.idle();
        assertEquals("已选1件，", cart.go_pay.getText().toString());
        assertEquals("299.00", cart.total_price.getText().toString());

        // img_jian at count 1 is refused with a toast. Cart record 1, the second add, keeps
        // goodNum 1.
        onSale.findViewById(R.id.img_jian).performClick();
        AppHost.settle();
        assertEquals("数量不的小于1", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.records("cart").get(1).get("goodNum").getAsLong());

        // A second select-all tap clears the choice, so checkout shows a prompt and starts no
        // screen.
        cart.all_checkBox.performClick();
        AppHost.idle();
        cart.tv_next.performClick();
        AppHost.idle();
        assertEquals("请选择要支付的商品!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, AppHost.nextStarted(cart));
    }

    @Test
    public void selectAllSetsEveryAvailableLineOfAShopWithASoldOutOne() {
        ShopMsgActivity msg = openFirstGoods();
        addToCart(msg);
        msg.findViewById(R.id.tv_addshopcar).performClick();
        AppHost.settle();
        SpecificationsPopup popup = popup(msg, SpecificationsPopup.class);
        choose(popup, 0, 1);
        popup.findViewById(R.id.tv_1).performClick();
        AppHost.settle();
        // Goods record 1 is the second specification, added last. Setting its stock to 0 makes
        // that line sold out.
        server.records("goods").get(1).addProperty("stock", 0);

        // The sold-out 六尺 line, added last, is listed before the 四尺 line of the same shop.
        ShoppingTrolleyActivity cart = AppHost.launch(ShoppingTrolleyActivity.class);
        AppHost.waitUntil(() -> cart.mRecyclerView.getAdapter().getItemCount() == 1);
        // Select-all ticks only the in-stock line, 1 × 120.00. A second tap clears it to 0, and
        // checkout then refuses.
        cart.all_checkBox.performClick();
        AppHost.idle();
        assertEquals("已选1件，", cart.go_pay.getText().toString());
        assertEquals("120.00", cart.total_price.getText().toString());
        cart.all_checkBox.performClick();
        AppHost.idle();
        assertEquals("已选0件，", cart.go_pay.getText().toString());
        cart.tv_next.performClick();
        AppHost.idle();
        assertEquals("请选择要支付的商品!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, AppHost.nextStarted(cart));
    }

    /** Buys the detail's good at once: the popup in buy mode hands it to the order screen. */
    static ConfirmOrderActivity buyNow(ShopMsgActivity msg) {
        msg.findViewById(R.id.tv_promptly).performClick();
        AppHost.settle();
        SpecificationsPopup popup = popup(msg, SpecificationsPopup.class);
        // In buy mode the cart button tv_1 is hidden. tv_2 hands the good to the order screen.
        assertFalse(popup.findViewById(R.id.tv_1).isShown());
        popup.findViewById(R.id.tv_2).performClick();
        ConfirmOrderActivity confirm = AppHost.follow(msg);
        AppHost.settle();
        return confirm;
    }

    @Test
    public void checkoutWithAlipayLeavesOrderUnpaidAndShowsFailure() {
        ConfirmOrderActivity confirm = buyNow(openFirstGoods());
        assertEquals("张三 13800000001", confirm.tv_name.getText().toString());
        assertEquals("文三路100号", confirm.tv_address.getText().toString());
        assertEquals("120.00", confirm.tv_price.getText().toString());
        // rl_alpay picks Alipay. The pay step ends in the failure toast, and the confirm screen
        // finishes and starts the failure screen.
        confirm.findViewById(R.id.rl_alpay).performClick();
        AppHost.idle();
        confirm.tv_next.performClick();
        AppHost.waitUntil(confirm::isFinishing);
        assertEquals("支付失败！", ShadowToast.getTextOfLatestToast());
        OrderFailureActivity failure = AppHost.follow(confirm);
        assertEquals("支付失败", failure.tv_text.getText().toString());
        failure.findViewById(R.id.tv_next).performClick();
        // The failure screen's tv_next leads to the orders screen.
        assertEquals(MyOrderActivity.class.getName(), AppHost.nextStarted(failure).getComponent().getClassName());
        // The newest order is type 1, status 0, with 120.00 payable. Goods 0 stock fell from 20 to
        // 19, so the unpaid order holds its unit.
        JsonObject order = server.records("orders").get(server.records("orders").size() - 1);
        assertEquals(1, order.get("type").getAsInt());
        assertEquals(0, order.get("status").getAsInt());
        assertEquals("120.00", order.get("payable").getAsString());
        assertEquals(19, server.records("goods").get(0).get("stock").getAsInt());
    }
    @Test
    public void checkoutAsksForPayTypeAndAddress() {
        ShopMsgActivity msg = openFirstGoods();
        ConfirmOrderActivity confirm = buyNow(msg);
        // Submitting with no pay type shows a prompt. The order count stays at the 9 the server
        // starts with.
        confirm.tv_next.performClick();
        AppHost.settle();
        assertEquals("请选择充值方式!", ShadowToast.getTextOfLatestToast());
        assertEquals(9, server.records("orders").size());

        // Moving address record 0 to user 0 takes it from the signed-in user, so the next confirm
        // screen shows the ll_l1 bar instead of an address.
        server.records("addresses").get(0).addProperty("userId", 0);
        ConfirmOrderActivity noAddress = buyNow(msg);
        assertTrue(noAddress.ll_l1.isShown());
        noAddress.findViewById(R.id.rl_alpay).performClick();
        AppHost.idle();
        noAddress.tv_next.performClick();
        AppHost.idle();
        // Submitting without an address asks first. OK leads to the add-address screen, and no
        // order is made.
        answer(R.id.btn_ok);
        assertEquals(AdditionAddressActivity.class.getName(), AppHost.nextStarted(noAddress).getComponent().getClassName());
        assertEquals(9, server.records("orders").size());
    }

    @Test
    public void checkoutTakesTheFirstAddressAddedMeanwhile() {
        server.records("addresses").get(0).addProperty("userId", 0);
        ShopMsgActivity msg = openFirstGoods();
        msg.findViewById(R.id.tv_promptly).performClick();
        AppHost.settle();
        popup(msg, SpecificationsPopup.class).findViewById(R.id.tv_2).performClick();
        // The confirm screen is built through a controller instead of follow, so the test can
        // drive its lifecycle by hand.
        ActivityController<ConfirmOrderActivity> screen = Robolectric.buildActivity(ConfirmOrderActivity.class, AppHost.nextStarted(msg)).setup();
        ConfirmOrderActivity confirm = screen.get();
        AppHost.settle();
        confirm.ll_l1.performClick();
        assertEquals(AdditionAddressActivity.class.getName(), AppHost.nextStarted(confirm).getComponent().getClassName());
        // The address is saved there, and the user comes back to the order.
        server.records("addresses").get(0).addProperty("userId", 1);
        // Pausing, stopping and restarting stands in for coming back from the add screen. The
        // address shown afterward proves the screen loads it again on that path.
        screen.pause().stop().restart().start().resume();
        AppHost.settle();
        assertEquals("文三路100号", confirm.tv_address.getText().toString());
        confirm.findViewById(R.id.rl_wxpay).performClick();
        AppHost.idle();
        confirm.tv_next.performClick();
        AppHost.waitUntil(confirm::isFinishing);
        // Order index 9 is the first one this test made, after the nine seeded orders.
        assertEquals("文三路100号", server.records("orders").get(9).getAsJsonObject("address").get("recipientAddr").getAsString());
    }

    @Test
    public void cartCheckoutWithWechatTakesOrderedGoodsOutOfCart() {
        addToCart(openFirstGoods());
        ShoppingTrolleyActivity cart = AppHost.launch(ShoppingTrolleyActivity.class);
        AppHost.waitUntil(() -> cart.mRecyclerView.getAdapter().getItemCount() == 1);
        row(row(cart.mRecyclerView, 0).findViewById(R.id.tabRecyclerView), 0).findViewById(R.id.single_checkBox).performClick();
        AppHost.idle();
        cart.tv_next.performClick();
        ConfirmOrderActivity confirm = AppHost.follow(cart);
        AppHost.settle();
        // One chosen line with free shipping gives the summary text, and the total matches that
        // single 120.00 line.
        assertEquals("已选1件，包邮，合计：", confirm.tv_number.getText().toString());
        assertEquals("120.00", confirm.tv_price.getText().toString());
        confirm.findViewById(R.id.rl_wxpay).performClick();
        AppHost.idle();
        confirm.tv_next.performClick();
        AppHost.waitUntil(confirm::isFinishing);
        JsonObject order = server.records("orders").get(9);
        // WeChat pay stores payType 2. The order is still unpaid, yet its cart line was already
        // removed.
        assertEquals("2", order.get("payType").getAsString());
        assertEquals(0, order.get("status").getAsInt());
        assertTrue(server.records("cart").isEmpty());

        // WeChat answers unpaid (the user backed out): the same failure screen as Alipay's.
        PayResp resp = new PayResp();
        // ERR_USER_CANCEL is not a success code. The pay-result screen finishes, shows the failure
        // toast, and opens the failure screen with the amount in its format extra.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Activity result = AppHost.launch(wechatResult(resp));
        assertTrue(result.isFinishing());
        assertEquals("支付失败！", ShadowToast.getTextOfLatestToast());
        Intent failure = AppHost.nextStarted(result);
        assertEquals(OrderFailureActivity.class.getName(), failure.getComponent().getClassName());
        assertEquals("120.00", failure.getStringExtra("format"));
    }

    /** The intent that WeChat sends back to the app's pay-result screen. */
    static Intent wechatResult(BaseResp resp) {
        Bundle extras = new Bundle();
        // toBundle writes the response's fields into the extras bundle that the SDK reads the
        // reply from.
        resp.toBundle(extras);
        // The content names the app id. It is sent together with the SDK version, the package name
        // and a checksum computed from those same three values.
        String content = "weixin://sendresp?appid=" + WxLogin.APP_ID;
        return new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", b.a(content, Build.SDK_INT, "com.tencent.mm"));
    }
    @Test
    public void paidOrderScreenNamesThePayment() {
        OrderSuccessActivity success = AppHost.launch(new Intent(
                RuntimeEnvironment.getApplication(), OrderSuccessActivity.class)
                .putExtra("format", "120.00").putExtra("payType", "1"));
        // payType 1 is named as Alipay in the text, followed by the format amount behind a yuan
        // sign.
        assertEquals("支付宝付款 ¥120.00", success.tv_text.getText().toString());
        assertFalse(success.tv_next.isShown());
        success.findViewById(R.id.tv_return).performClick();
        // The success screen hides tv_next, and tv_return leads to MainActivity.
        assertEquals(MainActivity.class.getName(), AppHost.nextStarted(success).getComponent().getClassName());
    }
}
