/*
 * Robolectric tests drive the training-camp screens against a BackendServer that each test gets
 * fresh from AppHost.startServer, with user 13800000001 signed in before any screen opens. Each
 * test launches or follows an activity through AppHost, clicks views as a user would, and waits
 * with AppHost.waitUntil for the asynchronous loads to land. It then checks one of three things:
 * the texts on screen, the Intent the screen started next, or the server's "follows" and "orders"
 * records. The static helpers rows, clickRow, click and started wrap the wait-then-read and
 * click-then-idle steps that the tests repeat.
 */
package com.dorvinia.ui;

import static com.dorvinia.AppHost.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.dorvinia.AppHost;
import com.dorvinia.R;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.BackendServer;

/** J12 training camps browse, J13 camp purchase: user 13800000001, enrolled in camp 3 only. */
@RunWith(RobolectricTestRunner.class)
public class CampJobsTest {
    /**
     * Assigned in startServer and stopped in stopServer; every helper that reads records reads
     * this instance.
     */
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = AppHost.startServer();
        // Signing in here, before any launch, makes every screen in these tests load as this user
        // unless a test signs in again.
        AppHost.signIn(server, "13800000001", false);
    }

    @After
    public void stopServer() {
        server.stop();
    }


    /** The texts of one view in each row, once the list holds rows. */
    static List<String> rows(RecyclerView list, int textId) {
        // Waits for at least one row, because the adapter fills only after the list request
        // returns; reading earlier would give an empty list.
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView text = row(list, i).findViewById(textId);
            // A row lacking the view adds null instead of throwing, so entry i always belongs to
            // row i; this is how rows of two kinds can be compared in one list, such as "0/9"
            // beside "0人已报名".
            texts.add(text == null ? null : text.getText().toString());
        }
        return texts;
    }

    /** Taps a row, as a user does. */
    static void clickRow(RecyclerView list, int position) {
        // Needs more rows than the position, e.g. position 1 waits for at least two rows.
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() > position);
        row(list, position).performClick();
        // Idling runs the work the click posted, so a caller can read the next started Intent
        // straight after.
        AppHost.idle();
    }

    static void click(Activity a, int id) {
        // The id must exist in the activity's current layout, or findViewById returns null and
        // performClick throws.
        a.findViewById(id).performClick();
        AppHost.idle();
    }

    static String started(Activity from) {
        Intent next = AppHost.nextStarted(from);
        // Reduces the next started component to its last name segment: the greedy ".*\\." removes
        // everything up to the final dot, so ".ui.TrainingMsgActivity" becomes
        // "TrainingMsgActivity". Returns null when nothing was started.
        return next == null ? null : next.getComponent().getShortClassName().replaceFirst(".*\\.", "");
    }

    private Fragment trainingTab() {
        MainActivity main = AppHost.launch(MainActivity.class);
        // Tab index 2 is the training tab, and its fragment is found by the tag "2". The lookup
        // relies on the fragment's tag being its tab index written as a string.
        main.mJPTabBar.getChildAt(2).performClick();
        AppHost.idle();
        return main.getSupportFragmentManager().findFragmentByTag("2");
    }

    private static RecyclerView list(Fragment f, int id) {
        // Needs the fragment's view to exist; trainingTab idles after the tab click so that it
        // does.
        return f.getView().findViewById(id);
    }

    private List<JsonObject> campFollows() {
        // Copies the records into a new list so that removeIf filters only the copy; bizType "4"
        // is the kind these tests treat as a camp collection.
        List<JsonObject> l = new ArrayList<>(server.records("follows"));
        l.removeIf(f -> !f.get("bizType").getAsString().equals("4"));
        return l;
    }

    @Test
    public void browseFromTrainingTabToGroupCampAndCollectIt() {
        Fragment three = trainingTab();
        clickRow(list(three, R.id.mRecyclerView_pintuan), 0);
        TrainingMsgActivity detail = AppHost.follow(three.getActivity());
        // Waits for the name, because the detail fields stay empty until the camp request returns.
        AppHost.waitUntil(() -> detail.tv_shop_name.getText().length() > 0);
        assertEquals("山水画三人拼团课", detail.tv_shop_name.getText().toString());
        assertEquals("立即报名", detail.tv_promptly.getText().toString());
        assertEquals("3", detail.tv_reamining.getText().toString());

        detail.img_collect.performClick();
        AppHost.waitUntil(() -> campFollows().size() == 1);
        // bizId 2 is the group camp opened from row 0 of the group list.
        assertEquals(2, campFollows().get(0).get("bizId").getAsLong());
        // Settling lets the first collect request finish, so the second tap toggles the follow
        // instead of racing with the first.
        AppHost.settle();
        detail.img_collect.performClick();
        AppHost.waitUntil(() -> campFollows().isEmpty());
    }

    @Test
    public void trainingTabSplitsCampsByTypeAndItsHeadersOpenTheFullLists() {
        Fragment three = trainingTab();
        // The teacher list shows all three camps, and the two lists below split them by type: the
        // group camp alone, and the other two.
        assertEquals(List.of("楷书21天训练营", "山水画三人拼团课", "行书进阶营"), rows(list(three, R.id.mRecyclerView_teacher), R.id.tv_name));
        assertEquals(List.of("山水画三人拼团课"), rows(list(three, R.id.mRecyclerView_pintuan), R.id.tv_name));
        assertEquals(List.of("楷书21天训练营", "行书进阶营"), rows(list(three, R.id.mRecyclerView_xunlianying), R.id.tv_name));

        // Each header opens a full list: rl_l2 opens the group camps, rl_l3 the other camps and
        // rl_l1 all opening camps.
        three.getView().findViewById(R.id.rl_l2).performClick();
        GroupActivity group = AppHost.follow(three.getActivity());
        assertEquals(List.of("山水画三人拼团课"), rows(group.mRecyclerView, R.id.tv_name));
        clickRow(group.mRecyclerView, 0);
        assertEquals("TrainingMsgActivity", started(group));

        three.getView().findViewById(R.id.rl_l3).performClick();
        CampListActivity camps = AppHost.follow(three.getActivity());
        assertEquals(List.of("楷书21天训练营", "行书进阶营"), rows(camps.mRecyclerView, R.id.tv_name));
        // Enrolment counts are read in row order; only the second camp has one enrolled user.
        assertEquals(List.of("0人已报名", "1人已报名"), rows(camps.mRecyclerView, R.id.tv_text));

        three.getView().findViewById(R.id.rl_l1).performClick();
        OpeningActivity opening = AppHost.follow(three.getActivity());
        // The opening list mixes both row kinds, and the kind decides the detail screen. Row 0
        // shows an enrolment count and opens OrdinaryMsgActivity, while row 1 shows "0/9" and
        // opens TrainingMsgActivity.
        assertEquals(List.of("0人已报名", "0/9", "1人已报名"), rows(opening.mRecyclerView, R.id.tv_text));
        clickRow(opening.mRecyclerView, 0);
        assertEquals("OrdinaryMsgActivity", started(opening));
        clickRow(opening.mRecyclerView, 1);
        assertEquals("TrainingMsgActivity", started(opening));
    }

    @Test
    public void fieldOpensItsCampsAndASubFieldNarrowsThem() {
        Fragment three = trainingTab();
        clickRow(list(three, R.id.mRecyclerView), 0);
        AllTrainingActivity all = AppHost.follow(three.getActivity());
        // Sub-fields start with the "all" entry, so index 2 picks the second real sub-field.
        assertEquals(List.of("全部", "楷书", "行书"), rows(all.top_list2, R.id.tv_content));
        assertEquals(List.of("楷书21天训练营", "行书进阶营"), rows(all.mRecyclerView_teacher, R.id.tv_name));
        clickRow(all.top_list2, 2);
        AppHost.waitUntil(() -> rows(all.mRecyclerView_teacher, R.id.tv_name).equals(List.of("行书进阶营")));
        clickRow(all.mRecyclerView, 1);
        // Tapping field row 1 replaces the sub-field list with that field's own entries.
        AppHost.waitUntil(() -> rows(all.top_list2, R.id.tv_content).equals(List.of("全部", "山水", "花鸟")));
        clickRow(all.top_list2, 1);
        // The narrowed list is checked by its "0/9" text, which only the group camp row shows.
        AppHost.waitUntil(() -> rows(all.mRecyclerView_teacher, R.id.tv_text).equals(List.of("0/9")));
    }

    private OrdinaryMsgActivity ordinary(String id) {
        // MainActivity is launched only to supply a Context for the Intent; the detail reads the
        // camp id from the "Id" extra.
        Intent intent = new Intent(AppHost.launch(MainActivity.class), OrdinaryMsgActivity.class).putExtra("Id", id);
        OrdinaryMsgActivity detail = AppHost.launch(intent);
        AppHost.waitUntil(() -> detail.tv_shop_name.getText().length() > 0);
        return detail;
    }

    @Test
    public void campDetailButtonFollowsEnrolmentAndStatus() {
        OrdinaryMsgActivity open = ordinary("1");
        // Camp 1 is one the user is not enrolled in, so its button offers enrolment and opens
        // payment with the camp's name and price.
        assertEquals("立即报名", open.tv_promptly.getText().toString());
        open.tv_promptly.performClick();
        Intent pay = AppHost.nextStarted(open);
        assertEquals("楷书21天训练营", pay.getStringExtra("Name"));
        assertEquals("399.00", pay.getStringExtra("price"));
        open.img_collect.performClick();
        AppHost.waitUntil(() -> campFollows().size() == 1 && campFollows().get(0).get("bizId").getAsLong() == 1);

        OrdinaryMsgActivity mine = ordinary("3");
        // Camp 3 is the user's enrolled camp, so the button opens the user's own camp screen
        // instead of payment.
        assertEquals("开始上课", mine.tv_promptly.getText().toString());
        mine.tv_promptly.performClick();
        assertEquals("MyOrdinaryMsgActivity", started(mine));
        assertEquals("报名已截止", mine.tv_time.getText().toString());

        // Signing in again mid-test makes the next launch load camp 3 as a user who is not
        // enrolled, which shows it as ended with the button disabled.
        AppHost.signIn(server, "13800000002", false);
        OrdinaryMsgActivity closed = ordinary("3");
        assertEquals("已结束", closed.tv_promptly.getText().toString());
        assertFalse(closed.tv_promptly.isEnabled());
    }

    private TrainingPayActivity payScreen() {
        // Camp 2 is the group camp, so this reaches TrainingPayActivity through the group path
        // rather than the ordinary one.
        Intent intent = new Intent(AppHost.launch(MainActivity.class), TrainingMsgActivity.class).putExtra("Id", "2");
        TrainingMsgActivity detail = AppHost.launch(intent);
        AppHost.waitUntil(() -> detail.tv_shop_name.getText().length() > 0);
        detail.tv_promptly.performClick();
        return AppHost.follow(detail);
    }

    private List<JsonObject> campOrders() {
        List<JsonObject> l = new ArrayList<>(server.records("orders"));
        // Keeps only type-4 orders and drops id 5, so the list is empty before enrolling and holds
        // just the order the test makes; enrolWithoutAPayMethodIsRefusedOnScreen relies on that
        // emptiness.
        l.removeIf(x -> x.get("type").getAsLong() != 4 || x.get("id").getAsLong() == 5);
        return l;
    }

    @Test
    public void enrolCreatesTheOrderAndTheUnpaidPaymentIsReported() {
        TrainingPayActivity pay = payScreen();
        assertEquals("山水画三人拼团课", pay.tv_name.getText().toString());
        assertEquals("199.00", pay.tv_money.getText().toString());
        // A pay method must be chosen before tv_next; here rl_alpay gives payType "1" on the
        // created order.
        click(pay, R.id.rl_alpay);
        click(pay, R.id.tv_next);
        AppHost.waitUntil(() -> campOrders().size() == 1);
        JsonObject order = campOrders().get(0);
        assertEquals(2, order.get("bizId").getAsLong());
        // Status 0 is the unpaid state the order is created in.
        assertEquals(0, order.get("status").getAsLong());
        assertEquals("1", order.get("payType").getAsString());
        AppHost.waitUntil(() -> "支付失败！".equals(ShadowToast.getTextOfLatestToast()));
        // The failed payment leaves the user on the pay screen, so no activity was started.
        assertNull(AppHost.nextStarted(pay));

        // Paid (set by the test: the payment stand-in answers unpaid): the success screen, opened
        // with the ids the pay screen kept, shows the group's QR code and the places still open.
        order.addProperty("status", 5);
        Intent intent = new Intent(pay, TrainingSuccessActivity.class)
                .putExtra("trainId", SPUtils.getInstance().getString("trainId"))
                .putExtra("CampId", SPUtils.getInstance().getString("campId"));
        TrainingSuccessActivity success = AppHost.launch(intent);
        AppHost.waitUntil(() -> success.tv_name.getText().length() > 0);
        // Two places still open for the group.
        assertEquals("还差2人成团  转发拼团", success.tv_name.getText().toString());
        assertEquals(View.VISIBLE, success.img_right.getVisibility());
    }

    @Test
    public void paidWechatEnrolmentReachesTheCampSuccessScreen() {
        TrainingPayActivity pay = payScreen();
        // Choosing rl_wxpay takes the payment through the WeChat SDK, whose result returns through
        // the activity built by ShopJobsTest.wechatResult.
        click(pay, R.id.rl_wxpay);
        click(pay, R.id.tv_next);
        AppHost.waitUntil(() -> campOrders().size() == 1);
        // Paid kind of result, sent by the test: the payment stand-in itself answers unpaid.
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Activity result = AppHost.launch(ShopJobsTest.wechatResult(resp));
        assertEquals("充值成功！", ShadowToast.getTextOfLatestToast());
        Intent success = AppHost.nextStarted(result);
        assertEquals(TrainingSuccessActivity.class.getName(), success.getComponent().getClassName());
        // trainId carries the created order's id and CampId the camp id, the same pair the success
        // screen reads in the test above.
        assertEquals(campOrders().get(0).get("id").getAsString(), success.getStringExtra("trainId"));
        assertEquals("2", success.getStringExtra("CampId"));
    }

    @Test
    public void enrolWithoutAPayMethodIsRefusedOnScreen() {
        TrainingPayActivity pay = payScreen();
        click(pay, R.id.tv_next);
        // Settling lets any request the tap might send finish before the orders are checked, so
        // the empty list really means no order was made.
        AppHost.settle();
        assertEquals("请选择充值方式!", ShadowToast.getTextOfLatestToast());
        assertTrue(campOrders().isEmpty());
    }
}
