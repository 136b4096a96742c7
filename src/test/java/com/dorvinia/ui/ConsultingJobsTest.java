/*
 * Drives the consulting screens end to end under Robolectric, against a BackendServer started for
 * each test and stopped after it. Static helpers open the user's consulting tab, a teacher page,
 * the booking sheet and the teacher's consult sub-tabs, and ConsultingOrderJobsTest reuses them.
 * Each helper waits for loaded data before it returns. Tests act through taps and then check both
 * what the screens show and the records the server holds. Some tests first edit those records to
 * put an order or rota into the state under test.
 */
package com.dorvinia.ui;

import static com.dorvinia.AppHost.click;
import static com.dorvinia.AppHost.row;
import static com.dorvinia.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.AppHost;
import com.dorvinia.R;
import com.dorvinia.adapter.BaseQuickAdapter;
import com.dorvinia.fragment.ConsultFragment;
import com.dorvinia.fragment.SecondFragment;
import com.dorvinia.fragment.TeacherConsultFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import server.BackendServer;

/** J10: consulting browse and booking. */
@RunWith(RobolectricTestRunner.class)
public class ConsultingJobsTest {
    /**
     * Assigned in startServer before every test and stopped after it; consultOrders and the record
     * edits in the tests all go through this instance.
     */
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Lays the lists out, as the next frame would, so their rows are bound. */
    static void layout(RecyclerView... lists) {
        for (RecyclerView list : lists) {
            // Exact specs of 1080 by 4000 px give the list a fixed, tall viewport, so RecyclerView
            // creates and binds rows down to 4000 px.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
        }
    }



    /** Waits for the activity to start the next one (a reply comes first) and answers its intent. */
    static Intent started(Activity from) {
        Intent[] next = new Intent[1];
        // The lambda stores each poll's result in the one-element array because a lambda can't
        // assign a local; the wait ends at the first started intent, whatever its target.
        AppHost.waitUntil(() -> (next[0] = AppHost.nextStarted(from)) != null);
        return next[0];
    }

    /** As started, passing over other screens (the picture picker) started before. */
    static Intent started(Activity from, Class<?> cls) {
        Intent[] next = new Intent[1];
        // An intent with no component, or one naming another class, keeps the wait going, so an
        // earlier picker screen doesn't end it.
        AppHost.waitUntil(() -> (next[0] = AppHost.nextStarted(from)) != null
                && next[0].getComponent() != null && next[0].getComponent().getClassName().equals(cls.getName()));
        return next[0];
    }

    static int count(RecyclerView list) {
        // Counts the adapter's data, not the bound rows, so it works on lists that haven't been
        // laid out; a list backed by anything other than a BaseQuickAdapter throws
        // ClassCastException here.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    static String day(int offset) {
        // 86400000 is the number of milliseconds in a day, and the L makes the product a long:
        // offset 30 gives 2,592,000,000, which is past int's 2,147,483,647. Formatting uses the
        // default time zone, so day(1) is tomorrow's local date, as the booking labels asserted
        // below expect.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }

    /** The fragment of the class the activity shows (tags repeat across nested tab hosts). */
    static <T> T fragment(FragmentActivity activity, Class<T> cls) {
        // Takes the first match in the manager's list; with no match it throws an AssertionError
        // naming the class, so a missing screen fails with a readable message.
        return activity.getSupportFragmentManager().getFragments().stream().filter(cls::isInstance).map(cls::cast)
                .findFirst().orElseThrow(() -> new AssertionError("no " + cls.getSimpleName()));
    }


    static void confirmDialog() {
        // Taps OK on the most recently shown dialog, so call it right after the tap that opens the
        // confirm dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
    }

    /** The user's consulting-tab screen, its lists loaded. */
    static View consultTab(MainActivity main) {
        // Child 1 of the bottom tab bar is the consulting tab; its SecondFragment holds both the
        // teacher list and the field grid.
        click(main.mJPTabBar.getChildAt(1));
        View tab = fragment(main, SecondFragment.class).getView();
        RecyclerView teachers = tab.findViewById(R.id.mRecyclerView_teacher);
        RecyclerView fields = tab.findViewById(R.id.mRecyclerView);
        // The two lists fill separately, so the wait covers both before any row is tapped.
        AppHost.waitUntil(() -> count(teachers) > 0 && count(fields) > 0);
        return tab;
    }

    /** The teacher page of the first consulting teacher, opened from the consulting tab. */
    LonghairActivity teacherPage() {
        MainActivity main = AppHost.launch(MainActivity.class);
        View tab = consultTab(main);
        // Opens the first teacher row; started(main) waits for the intent, and launch brings the
        // page up from it.
        click(row(tab.findViewById(R.id.mRecyclerView_teacher), 0));
        LonghairActivity teacher = AppHost.launch(started(main));
        // An empty name means the teacher details have not arrived yet; the tests read the name
        // and price right after this returns.
        AppHost.waitUntil(() -> teacher.tv_name.getText().length() > 0);
        return teacher;
    }

    /** Opens the booking sheet, waits for its days and picks one; answers the sheet. */
    static View bookingSheet(LonghairActivity teacher, int day) {
        click(teacher.ll_subscribe);
        ViewGroup decor = (ViewGroup) teacher.getWindow().getDecorView();
        // The sheet is taken as the decor view's last child, where the newest overlay sits, so
        // this must run right after the tap that opens it.
        View sheet = decor.getChildAt(decor.getChildCount() - 1);
        RecyclerView days = sheet.findViewById(R.id.tabRecyclerView);
        RecyclerView slots = sheet.findViewById(R.id.mRecyclerView);
        // The wait is on the slot list, so the first day's slots are loaded before another day is
        // tapped.
        AppHost.waitUntil(() -> count(slots) > 0);
        click(row(days, day));
        return sheet;
    }

    /** Picks a slot; the next frame binds it as the chosen one. */
    static void pickSlot(View sheet, int slot) {
        RecyclerView slots = sheet.findViewById(R.id.mRecyclerView);
        click(row(slots, slot));
        row(slots, slot);
    }

    List<JsonObject> consultOrders(long userId) {
        // Keeps only type-3 orders of the given user; an order lacking either field would make
        // get() return null and throw NullPointerException.
        return server.records("orders").stream().filter(o -> o.get("type").getAsInt() == 3
                && o.get("userId").getAsLong() == userId).collect(Collectors.toList());
    }

    @Test
    public void userPicksATeacherAndBooksATimeSlot() {
        AppHost.signIn(server, "13800000001", false);
        LonghairActivity teacher = teacherPage();
        // The first consulting teacher's seeded name and price; the price label carries the
        // currency sign and a suffix.
        assertEquals("王墨言", teacher.tv_name.getText().toString());
        assertEquals("¥199.00/次", teacher.tv_price.getText().toString());

        // Day tab 1 is tomorrow and slot 1 is 10:00-10:30, as the date line asserted on the
        // payment screen shows.
        View sheet = bookingSheet(teacher, 1);
        pickSlot(sheet, 1);
        click(sheet.findViewById(R.id.tv_join));
        PayAnswerActivity pay = AppHost.launch(AppHost.nextStarted(teacher));
        assertEquals("王墨言", pay.tv_name.getText().toString());
        assertEquals("199.00", pay.tv_money.getText().toString());
        assertEquals("30分钟", pay.tv_minMinute.getText().toString());
        assertEquals("13800000001", pay.tv_phone.getText().toString());
        assertEquals(day(1) + " 10:00-10:30", pay.tv_date.getText().toString());

        // img_btn is the agreement tick and rl_wxpay is a payment method; the next test shows that
        // tv_next refuses to go on while either is missing.
        click(pay.img_btn);
        click(pay.findViewById(R.id.rl_wxpay));
        click(pay.findViewById(R.id.tv_next));
        // The new booking is expected as user 1's second type-3 order, and get(1) reads it in the
        // order of the server's list.
        AppHost.waitUntil(() -> consultOrders(1).size() == 2);
        JsonObject order = consultOrders(1).get(1);
        // The server stores the fresh order with status 0; payable and appointTime echo the price
        // and the slot chosen on screen.
        assertEquals(0, order.get("status").getAsInt());
        assertEquals("199.00", order.get("payable").getAsString());
        assertEquals(day(1) + " 10:00-10:30", order.getAsJsonObject("consult").get("appointTime").getAsString());
        // Settling, then idling two seconds, lets the pay screen's delayed close run before
        // isFinishing is checked.
        AppHost.settle();
        AppHost.idleFor(2000);
        assertTrue(pay.isFinishing());
    }

    @Test
    public void bookingNeedsAFreeSlotTheAgreementAndAPayment() {
        AppHost.signIn(server, "13800000001", false);
        LonghairActivity teacher = teacherPage();
        View sheet = bookingSheet(teacher, 1);
        // Join with no slot picked shows the slot toast and starts nothing, as the null check
        // below confirms.
        click(sheet.findViewById(R.id.tv_join));
        assertEquals("请选择预约时间段!", ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.nextStarted(teacher));

        pickSlot(sheet, 0);
        click(sheet.findViewById(R.id.tv_join));
        PayAnswerActivity pay = AppHost.launch(AppHost.nextStarted(teacher));
        // The checks run in a fixed order: tv_next first asks for the agreement tick, then for a
        // payment method.
        click(pay.findViewById(R.id.tv_next));
        assertEquals("请先勾选相关用户协议！", ShadowToast.getTextOfLatestToast());
        click(pay.img_btn);
        click(pay.findViewById(R.id.tv_next));
        assertEquals("请选择充值方式!", ShadowToast.getTextOfLatestToast());
        click(pay.findViewById(R.id.rl_alpay));
        click(pay.findViewById(R.id.tv_next));
        // Unlike the two checks above, the failure toast comes some time after the tap, so it is
        // polled for; the pay screen stays open.
        AppHost.waitUntil(() -> "支付失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());

        // The booked slot now shows as taken: it can't be picked again.
        View again = bookingSheet(teacher, 1);
        // Tapping a taken slot leaves nothing chosen, so join gives the same toast as when no slot
        // is picked.
        pickSlot(again, 0);
        click(again.findViewById(R.id.tv_join));
        assertEquals("请选择预约时间段!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSlotPickedOnOneDayIsNotBookedOnARestDay() {
        AppHost.signIn(server, "13800000001", false);
        LonghairActivity teacher = teacherPage();
        // The sheet is opened once and closed again before the rota for day(2) is edited.
        click(bookingSheet(teacher, 1).findViewById(R.id.rl_close));
        // Status 2 on every rota dated day(2) makes that the rest day of the test name; day tab 2
        // below shows that date.
        server.records("rotas").stream().filter(r -> r.get("jobDate").getAsString().equals(day(2)))
                .forEach(r -> r.addProperty("status", 2));
        View sheet = bookingSheet(teacher, 1);
        pickSlot(sheet, 1);
        // Picking slot 1 on day 1, switching to day tab 2 and rebinding slot row 1 checks that the
        // pick doesn't carry over, so join must still ask for a slot.
        click(row(sheet.findViewById(R.id.tabRecyclerView), 2));
        row(sheet.findViewById(R.id.mRecyclerView), 1);
        click(sheet.findViewById(R.id.tv_join));
        assertEquals("请选择预约时间段!", ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.nextStarted(teacher));
    }

    @Test
    public void fieldGridOpensAllConsultingFilteredBySubField() {
        AppHost.signIn(server, "13800000001", false);
        MainActivity main = AppHost.launch(MainActivity.class);
        View tab = consultTab(main);
        RecyclerView grid = tab.findViewById(R.id.mRecyclerView);
        // Row 1 of the field grid, checked by its label, is the field opened here; its screen
        // shows sub-fields in top_list2 and teachers below them.
        assertEquals("国画", text(row(grid, 1), R.id.tv_name));
        click(row(grid, 1));
        AllConsultingActivity all = AppHost.launch(started(main));
        AppHost.waitUntil(() -> {
            // Layout runs inside the poll because the new activity's lists get no real frames;
            // each pass binds the rows that have arrived since the last one.
            layout(all.mRecyclerView, all.top_list2);
            return count(all.mRecyclerView_teacher) > 0;
        });
        // top_list2 holds the all-entries tab at row 0, followed by the field's sub-fields.
        assertEquals("全部", text(row(all.top_list2, 0), R.id.tv_content));
        assertEquals("花鸟", text(row(all.top_list2, 2), R.id.tv_content));
        assertEquals(1, count(all.mRecyclerView_teacher));
        assertEquals("李青山", text(row(all.mRecyclerView_teacher, 0), R.id.tv_name));

        // 花鸟 holds no consulting teacher; 书法 keeps the third sub-field, 行书, which holds 王墨言.
        click(row(all.top_list2, 2));
        layout(all.top_list2);
        AppHost.waitUntil(() -> count(all.mRecyclerView_teacher) == 0);
        // Row 0 of mRecyclerView picks another field on the same screen, which reloads both the
        // sub-field row and the teacher list.
        click(row(all.mRecyclerView, 0));
        layout(all.mRecyclerView, all.top_list2);
        AppHost.waitUntil(() -> count(all.mRecyclerView_teacher) == 1
                && "王墨言".equals(text(row(all.mRecyclerView_teacher, 0), R.id.tv_name)));
        click(row(all.mRecyclerView_teacher, 0));
        Intent next = started(all);
        assertEquals(LonghairActivity.class.getName(), next.getComponent().getClassName());
        // The teacher id travels as a string extra, "1" for the teacher shown.
        assertEquals("1", next.getStringExtra("teacherId"));
    }

    /** Teacher 1 signed in, on one sub-tab (pending, in progress, done) of the consult tab. */
    static TeacherMainActivity teacherConsultTab(BackendServer server, int tab) {
        // Signing in as teacher 1 comes before the launch, so TeacherMainActivity loads that
        // teacher's orders.
        AppHost.signIn(server, "13900000001", true);
        TeacherMainActivity home = AppHost.launch(TeacherMainActivity.class);
        click(home.mJPTabBar.getChildAt(1));
        View consult = fragment(home, TeacherConsultFragment.class).getView();
        // The tab views sit under the CommonTabLayout's first child, so the tab index picks among
        // them directly.
        click(((ViewGroup) ((ViewGroup) consult.findViewById(R.id.mCommonTabLayout)).getChildAt(0)).getChildAt(tab));
        return home;
    }

    static RecyclerView inProgressList(TeacherMainActivity home) {
        RecyclerView list = fragment(home, ConsultFragment.class).getView().findViewById(R.id.mRecyclerView);
        // Waits for at least one row, so this helper only suits tests that expect a non-empty
        // list.
        AppHost.waitUntil(() -> count(list) > 0);
        return list;
    }

    @Test
    public void userDescribesTheQuestionWithAPhotoAndTheTeacherReadsIt() throws Exception {
        AppHost.signIn(server, "13800000001", false);
        // The seeded paid consultation, as it is right after payment: no description yet.
        JsonObject consult = server.records("orders").get(5).getAsJsonObject("consult");
        consult.addProperty("content", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyConsultingOrderMsgActivity.class);
        MyConsultingOrderMsgActivity order = AppHost.launch(intent.putExtra("orderId", "6"));
        // The state label is filled only once the detail loads, so the wait marks when ll_goods
        // can be tapped.
        AppHost.waitUntil(() -> "待服务".contentEquals(order.tv_state.getText()));
        click(order.ll_goods);
        ConditionDescribeActivity describe = AppHost.launch(AppHost.nextStarted(order));
        click(describe.tv_next);
        assertEquals("请详细描述您想请教的问题、希望通过电话的时间，并说明下您的相关情况，有利于老师给出有针对性的回答",
                ShadowToast.getTextOfLatestToast());
        // The refused submit leaves the server's content unchanged.
        assertEquals("", consult.get("content").getAsString());

        // Row 0 of the picture grid opens a chooser whose tv_tupain item starts the picker;
        // pickPicture then supplies a picture.
        click(row(describe.mRecyclerView, 0));
        click(describe.getWindow().getDecorView().findViewById(R.id.tv_tupain));
        AppHost.pickPicture();
        ((TextView) describe.ce_content.getChildAt(0)).setText("  楷书起笔总是太重  ");
        // The text was set with spaces around it; the content stored below has none, so the submit
        // trims it.
        click(describe.tv_next);
        // Passing the class skips the picker's intent, which was started earlier on the same
        // activity.
        Intent done = started(describe, SubmitSuccessActivity.class);
        assertEquals("6", done.getStringExtra("orderId"));
        assertEquals("楷书起笔总是太重", consult.get("content").getAsString());
        String picture = consult.get("imgUrl").getAsString();
        // The uploaded picture sits under the server's /files/ path, and that URL is what the
        // consult record keeps.
        assertTrue(picture, picture.startsWith(server.baseUrl() + "/files/"));

        // Once the consultation has begun, the teacher opens the description from the list.
        consult.addProperty("appointStartTime", "2000-01-01 00:00:00");
        TeacherMainActivity home = teacherConsultTab(server, 1);
        View first = row(inProgressList(home), 0);
        assertEquals("墨香", text(first, R.id.tv_name));
        // tv_confirm on the row opens the user's description for the teacher; its picture list
        // holds the one picture uploaded above.
        click(first.findViewById(R.id.tv_confirm));
        UserConditionDescribeActivity read = AppHost.launch(AppHost.nextStarted(home));
        assertEquals("楷书起笔总是太重", read.tv_bignqingmsg.getText().toString());
        assertEquals(1, count(read.mRecyclerView));
    }

    @Test
    public void aDeletedPhotoIsNotSentWithTheDescription() throws Exception {
        AppHost.signIn(server, "13800000001", false);
        JsonObject consult = server.records("orders").get(5).getAsJsonObject("consult");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConditionDescribeActivity.class);
        ConditionDescribeActivity describe = AppHost.launch(intent.putExtra("orderId", "6"));
        for (int i = 0; i < 2; i++) {
            // PictureSelector opens again only 800 ms after it last opened.
            Thread.sleep(800);
            click(row(describe.mRecyclerView, i));
            ViewGroup decor = (ViewGroup) describe.getWindow().getDecorView();
            click(decor.getChildAt(decor.getChildCount() - 1).findViewById(R.id.tv_tupain));
            AppHost.pickPicture();
        }
        // Two picks leave three rows in the grid.
        assertEquals(3, count(describe.mRecyclerView));
        // Deleting row 0 drops one picked picture, so the stored imgUrl holds a single URL and
        // splitting on commas gives length 1.
        click(row(describe.mRecyclerView, 0).findViewById(R.id.ib_delete));
        ((TextView) describe.ce_content.getChildAt(0)).setText("楷书起笔总是太重");
        click(describe.tv_next);
        started(describe, SubmitSuccessActivity.class);
        String pictures = consult.get("imgUrl").getAsString();
        assertTrue(pictures, pictures.startsWith(server.baseUrl() + "/files/"));
        assertEquals(pictures, 1, pictures.split(",").length);
    }

    @Test
    public void teacherCallsThenEndsAConsultationInProgress() {
        // The same past start time as above puts the order in the in-progress list.
        server.records("orders").get(5).getAsJsonObject("consult").addProperty("appointStartTime", "2000-01-01 00:00:00");
        TeacherMainActivity home = teacherConsultTab(server, 1);
        RecyclerView list = inProgressList(home);
        assertEquals(1, count(list));
        // tv_jiezhen starts an ACTION_DIAL intent with the user's number, which opens the dialer
        // rather than placing the call.
        click(row(list, 0).findViewById(R.id.tv_jiezhen));
        Intent dial = started(home);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());
        // tv_reset ends the consultation once the dialog's OK is tapped; the row leaves the
        // in-progress list and the order's status becomes 7.
        click(row(list, 0).findViewById(R.id.tv_reset));
        confirmDialog();
        AppHost.waitUntil(() -> count(list) == 0);
        assertEquals("结束成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(7, server.records("orders").get(5).get("status").getAsInt());
    }
}
