/*
 * Covers consulting orders from both sides, reusing ConsultingJobsTest's helpers for waits,
 * dialogs and the teacher's consult sub-tabs. Each test starts a BackendServer and holds the
 * record at index 5 in order. Tests set that record's status or appointment times before a screen
 * loads, to reach a given state. They then drive the user's order list, detail, refund and
 * evaluation screens, or the teacher's pending, in-progress and done lists. Finally they read the
 * same record back to check the status and refunds written by the server.
 */
package com.dorvinia.ui;

import static com.dorvinia.AppHost.click;
import static com.dorvinia.AppHost.row;
import static com.dorvinia.AppHost.text;
import static com.dorvinia.ui.ConsultingJobsTest.confirmDialog;
import static com.dorvinia.ui.ConsultingJobsTest.count;
import static com.dorvinia.ui.ConsultingJobsTest.fragment;
import static com.dorvinia.ui.ConsultingJobsTest.started;
import static com.dorvinia.ui.ConsultingJobsTest.teacherConsultTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.AppHost;
import com.dorvinia.R;
import com.dorvinia.fragment.CompleteFragment;
import com.dorvinia.fragment.ConsultFragment;
import com.dorvinia.fragment.MyFragment;
import com.dorvinia.fragment.ServiceFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.text.SimpleDateFormat;
import java.util.Date;

import server.BackendServer;

/** J11: consulting orders, the user's and the teacher's. */
@RunWith(RobolectricTestRunner.class)
public class ConsultingOrderJobsTest {
    private BackendServer server;
    /** The seeded paid consultation: user 1 with teacher 1, to be served tomorrow. */
    private JsonObject order;

    @Before
    public void startServer() throws Exception {
        server = AppHost.startServer();
        // Index 5 holds order id 6; edits made to it before myOrders or teacherConsultTab shape
        // what those screens load, and later reads show what the actions did.
        order = server.records("orders").get(5);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** User 1's consulting orders, opened from the My tab. */
    MyConsultingOrderActivity myOrders() {
        AppHost.signIn(server, "13800000001", false);
        MainActivity main = AppHost.launch(MainActivity.class);
        // Child 3 of the tab bar is the My tab, whose ll_consulting entry opens the order list.
        click(main.mJPTabBar.getChildAt(3));
        click(fragment(main, MyFragment.class).getView().findViewById(R.id.ll_consulting));
        MyConsultingOrderActivity orders = AppHost.launch(AppHost.nextStarted(main));
        AppHost.waitUntil(() -> count(orders.mRecyclerView) > 0);
        return orders;
    }

    /** Waits until the list's first row shows the status. */
    static View rowWithStatus(RecyclerView list, String status) {
        // Checking the status text, not just the row count, waits for the reloaded list rather
        // than the one shown before a tab tap.
        AppHost.waitUntil(() -> count(list) > 0 && status.equals(text(row(list, 0), R.id.tv_status)));
        return row(list, 0);
    }

    MyConsultingOrderMsgActivity detail(Activity from) {
        MyConsultingOrderMsgActivity detail = AppHost.launch(AppHost.nextStarted(from));
        // The order number is filled once the details arrive.
        AppHost.waitUntil(() -> detail.tv_ordernumber.getText().length() > 0);
        return detail;
    }

    @Test
    public void userOpensAPaidConsultationAndAsksForARefund() {
        MyConsultingOrderActivity orders = myOrders();
        // The seeded order is pending service and is the only one in user 1's list.
        View first = rowWithStatus(orders.mRecyclerView, "待服务");
        assertEquals(1, count(orders.mRecyclerView));
        assertEquals("王墨言", text(first, R.id.tv_teacher_name));
        assertEquals("199.00", text(first, R.id.tv_price));
        click(first);
        MyConsultingOrderMsgActivity detail = detail(orders);
        assertEquals("待服务", detail.tv_state.getText().toString());
        assertEquals("202401010006", detail.tv_ordernumber.getText().toString());
        assertEquals("想请教楷书起笔。", detail.tv_content.getText().toString());
        assertEquals("微信", detail.tv_paytype.getText().toString());
        // For a pending-service order, tv_1 is the refund action.
        assertEquals("申请退款", detail.tv_1.getText().toString());

        click(detail.tv_1);
        RefundActivity refund = AppHost.launch(AppHost.nextStarted(detail));
        assertEquals("¥199.00", refund.tv_money.getText().toString());
        click(refund.findViewById(R.id.tv_next));
        // Submitting with no reason chosen only shows a toast.
        assertEquals("请选择退款原因!", ShadowToast.getTextOfLatestToast());
        click(refund.refound_cause);
        ViewGroup decor = (ViewGroup) refund.getWindow().getDecorView();
        // The reason sheet is the newest child of the decor view.
        View sheet = decor.getChildAt(decor.getChildCount() - 1);
        RecyclerView reasons = sheet.findViewById(R.id.mRecyclerView);
        click(row(reasons, 1));
        // Fetching row 1 again binds its chosen state before the sheet's tv_next reads it.
        row(reasons, 1);
        click(sheet.findViewById(R.id.tv_next));
        assertEquals("时间有变动", refund.refound_cause.getText().toString());
        click(refund.findViewById(R.id.tv_next));
        AppHost.waitUntil(refund::isFinishing);
        assertEquals("申请成功！", ShadowToast.getTextOfLatestToast());
        // The refund request sets status 2, and the reason is stored on the order's first refund
        // entry.
        assertEquals(2, order.get("status").getAsInt());
        assertEquals("时间有变动", order.getAsJsonArray("refunds").get(0).getAsJsonObject().get("refundReason").getAsString());

        // Tapping tab row 0 reloads the list, which now shows the refunding status.
        click(row(orders.tabRecyclerView, 0));
        rowWithStatus(orders.mRecyclerView, "退款中");
    }

    @Test
    public void completedOrderOffersDeleteAndConsultAgain() {
        MyConsultingOrderActivity orders = myOrders();
        rowWithStatus(orders.mRecyclerView, "待服务");
        // Status 8 is set while the list is open; tab row 0 reloads the list, and the row shows as
        // completed with delete and consult-again actions.
        order.addProperty("status", 8);
        click(row(orders.tabRecyclerView, 0));
        View done = rowWithStatus(orders.mRecyclerView, "已完成");
        assertEquals(View.VISIBLE, done.findViewById(R.id.tv_1).getVisibility());
        assertEquals("删除订单", text(done, R.id.tv_1));
        assertEquals("再次咨询", text(done, R.id.tv_2));
    }

    @Test
    public void unpaidOrderNeedsTheAgreementToPayAndCanBeCancelledThenDeleted() {
        // Status 0 makes the order unpaid, and its creation time is reset to now in the yyyy-MM-dd
        // HH:mm:ss form the server's records use.
        order.addProperty("status", 0);
        order.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        MyConsultingOrderActivity orders = myOrders();
        // Tab row 2 must come up empty before tab row 1 shows the order, so the order is listed
        // only under tab 1.
        click(row(orders.tabRecyclerView, 2));
        AppHost.waitUntil(() -> count(orders.mRecyclerView) == 0);
        click(row(orders.tabRecyclerView, 1));
        View first = rowWithStatus(orders.mRecyclerView, "待支付");

        // On an unpaid row, tv_2 opens the detail, whose tv_2 is the pay button; without the
        // agreement tick it only shows a toast.
        click(first.findViewById(R.id.tv_2));
        MyConsultingOrderMsgActivity detail = detail(orders);
        assertEquals("待付款", detail.tv_state.getText().toString());
        assertEquals("立即支付", detail.tv_2.getText().toString());
        click(detail.tv_2);
        assertEquals("请先勾选相关用户协议！", ShadowToast.getTextOfLatestToast());

        // Back on the list row, tv_1 cancels after confirmation: the row leaves tab 1, the status
        // becomes 1, and tab 0 lists the order as closed.
        click(first.findViewById(R.id.tv_1));
        confirmDialog();
        AppHost.waitUntil(() -> count(orders.mRecyclerView) == 0);
        assertEquals("结束成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, order.get("status").getAsInt());

        click(row(orders.tabRecyclerView, 0));
        View closed = rowWithStatus(orders.mRecyclerView, "已关闭");
        assertEquals("删除订单", text(closed, R.id.tv_1));
        // Deleting a closed order adds a removed flag to the record and empties the list.
        click(closed.findViewById(R.id.tv_1));
        confirmDialog();
        AppHost.waitUntil(() -> count(orders.mRecyclerView) == 0);
        assertTrue(order.has("removed"));
    }

    @Test
    public void consultationInServiceIsCalledEndedAndEvaluated() {
        // A past start time puts the order in service; on that row, tv_2 dials the teacher's
        // number.
        order.getAsJsonObject("consult").addProperty("appointStartTime", "2000-01-01 00:00:00");
        MyConsultingOrderActivity orders = myOrders();
        View first = rowWithStatus(orders.mRecyclerView, "咨询中");
        click(first.findViewById(R.id.tv_2));
        Intent dial = started(orders);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());

        click(first);
        MyConsultingOrderMsgActivity detail = detail(orders);
        assertEquals("咨询中", detail.tv_state.getText().toString());
        // In the detail, tv_1 ends the consultation after confirmation, which closes the screen
        // and sets status 7; tab 0 then lists the order as awaiting evaluation.
        click(detail.tv_1);
        confirmDialog();
        AppHost.waitUntil(detail::isFinishing);
        assertEquals(7, order.get("status").getAsInt());

        click(row(orders.tabRecyclerView, 0));
        View toEvaluate = rowWithStatus(orders.mRecyclerView, "待评价");
        click(toEvaluate.findViewById(R.id.tv_2));
        ConsultingOrderEvalutionActivity evaluate = AppHost.launch(AppHost.nextStarted(orders));
        assertEquals("王墨言", evaluate.tv_name.getText().toString());
        // img_5 on rating row 0 gives five stars; the tag list then fills with four tags, and
        // submitting needs one of them picked.
        click(row(evaluate.tabRecyclerView, 0).findViewById(R.id.img_5));
        AppHost.waitUntil(() -> count(evaluate.mRecyclerView) == 4);
        click(evaluate.tv_next);
        assertEquals("请选择标签！", ShadowToast.getTextOfLatestToast());
        click(row(evaluate.mRecyclerView, 1));
        evaluate.et_evalution.setText("讲得很透彻");
        click(evaluate.tv_next);
        AppHost.waitUntil(evaluate::isFinishing);
        // The evaluation screen returns RESULT_OK and status becomes 8; record index 3 of
        // evaluations holds the stars, the picked tag and the text.
        assertEquals(Activity.RESULT_OK, shadowOf(evaluate).getResultCode());
        assertEquals(8, order.get("status").getAsInt());
        JsonObject evaluation = server.records("evaluations").get(3);
        assertEquals(5, evaluation.get("stars").getAsInt());
        assertEquals("耐心细致", evaluation.get("tags").getAsString());
        assertEquals("讲得很透彻", evaluation.get("content").getAsString());
    }

    @Test
    public void consultationInServiceShowsTheHoursLeft() {
        JsonObject consult = order.getAsJsonObject("consult");
        consult.addProperty("appointStartTime", "2000-01-01 00:00:00");
        // The end time is 2 × 3,600,000 = 7,200,000 ms ahead. Some time passes before the label is
        // computed, so it can read 1 hour 59 or 2 hours 0 minutes, and the pattern accepts both.
        consult.addProperty("appointEndTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 2 * 3600000L)));
        MyConsultingOrderActivity orders = myOrders();
        click(rowWithStatus(orders.mRecyclerView, "咨询中"));
        MyConsultingOrderMsgActivity detail = detail(orders);
        String left = detail.tv_close_time.getText().toString();
        assertTrue(left, left.matches("剩余咨询时长(1小时59|2小时0)分钟"));
    }

    @Test
    public void teacherCancelsAPendingConsultationWithARefund() {
        // Sub-tab 0 lists pending consultations in ServiceFragment, and only the seeded one is
        // there.
        TeacherMainActivity home = teacherConsultTab(server, 0);
        RecyclerView pending = fragment(home, ServiceFragment.class).getView().findViewById(R.id.mRecyclerView);
        AppHost.waitUntil(() -> count(pending) == 1);
        assertEquals("墨香", text(row(pending, 0), R.id.tv_name));
        click(row(pending, 0));
        Intent open = AppHost.nextStarted(home);
        // The row passes the order id as a string extra.
        assertEquals("6", open.getStringExtra("orderId"));
        ConsultingOrderMsgActivity detail = AppHost.launch(open);
        AppHost.waitUntil(() -> detail.tv_ordernumber.getText().length() > 0);
        assertEquals("墨香", detail.tv_name.getText().toString());
        assertEquals("想请教楷书起笔。", detail.tv_content.getText().toString());
        // For a pending order, tv_reset is the cancel action; confirming it sets status 2 and adds
        // a refund with the teacher's fixed reason.
        assertEquals("取消咨询", detail.tv_reset.getText().toString());
        click(detail.tv_reset);
        confirmDialog();
        AppHost.waitUntil(detail::isFinishing);
        assertEquals("取消成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(2, order.get("status").getAsInt());
        assertEquals("老师取消", order.getAsJsonArray("refunds").get(0).getAsJsonObject().get("refundReason").getAsString());
    }

    @Test
    public void teacherSeesEachPendingConsultationOnce() {
        // Eleven paid consultations wait, one more than a page holds.
        Object store = ReflectionHelpers.getField(server, "store");
        for (int i = 0; i < 10; i++) {
            JsonObject copy = order.deepCopy();
            // Each copy drops its id and gets its own orderNo by appending i, so the ten copies
            // differ from the original and from one another.
            copy.remove("id");
            copy.addProperty("orderNo", "20240201000" + i);
            ReflectionHelpers.callInstanceMethod(store, "add", ClassParameter.from(String.class, "orders"),
                    ClassParameter.from(JsonObject.class, copy));
        }
        TeacherMainActivity home = teacherConsultTab(server, 0);
        RecyclerView pending = fragment(home, ServiceFragment.class).getView().findViewById(R.id.mRecyclerView);
        AppHost.waitUntil(() -> count(pending) > 0);
        // Settling after the first rows arrive lets any further page load run, so a list with
        // repeated entries would hold more than ten; exactly ten is one page.
        AppHost.settle();
        assertEquals(10, count(pending));
    }

    @Test
    public void teacherEndsAConsultationFromItsDetail() {
        order.getAsJsonObject("consult").addProperty("appointStartTime", "2000-01-01 00:00:00");
        TeacherMainActivity home = teacherConsultTab(server, 1);
        RecyclerView inProgress = fragment(home, ConsultFragment.class).getView().findViewById(R.id.mRecyclerView);
        AppHost.waitUntil(() -> count(inProgress) == 1);
        click(row(inProgress, 0));
        ConsultingOrderMsgActivity detail = AppHost.launch(AppHost.nextStarted(home));
        AppHost.waitUntil(() -> detail.tv_ordernumber.getText().length() > 0);
        // tv_bingName shows the status; after ending, it reads completed, the status is 7 and
        // tv_reset is hidden.
        assertEquals("咨询中", detail.tv_bingName.getText().toString());
        click(detail.tv_reset);
        confirmDialog();
        AppHost.waitUntil(() -> "已完成".contentEquals(detail.tv_bingName.getText()));
        assertEquals(7, order.get("status").getAsInt());
        assertEquals(View.GONE, detail.tv_reset.getVisibility());
    }

    @Test
    public void teacherSeesCompletedConsultations() {
        // Sub-tab 2 lists completed consultations; the one shown is order 202401010007, not the
        // record at index 5.
        TeacherMainActivity home = teacherConsultTab(server, 2);
        RecyclerView done = fragment(home, CompleteFragment.class).getView().findViewById(R.id.mRecyclerView);
        AppHost.waitUntil(() -> count(done) == 1);
        assertEquals("听雨", text(row(done, 0), R.id.tv_name));
        click(row(done, 0));
        ConsultingOrderMsgActivity detail = AppHost.launch(AppHost.nextStarted(home));
        AppHost.waitUntil(() -> detail.tv_ordernumber.getText().length() > 0);
        assertEquals("202401010007", detail.tv_ordernumber.getText().toString());
        assertEquals("已完成", detail.tv_bingName.getText().toString());
        assertEquals(View.GONE, detail.tv_reset.getVisibility());
    }
}
