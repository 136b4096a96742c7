/*
 * Robolectric UI tests drive the teacher side of the app against an in-process backend server,
 * checking both the screens and the server's stored JSON records. Each test signs in a seeded
 * account through home, which builds TeacherMainActivity and hands back its home fragment; from
 * there clicks lead to the charge, roster and schedule screens. Static helpers walk view trees to
 * read calendar cells, set dialog wheels and pick date ranges. The server and main fields are
 * shared by each test's steps, and several tests pause and resume main so the home tab reloads
 * after a child screen saved.
 */
package com.dorvinia.ui;

import static com.dorvinia.AppHost.click;
import static com.dorvinia.AppHost.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.AppHost;
import com.dorvinia.R;
import com.dorvinia.fragment.TeacherConsultFragment;
import com.dorvinia.fragment.TeacherFirstFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import server.BackendServer;

/** J30: the teacher's home tab (profile, counts, work calendar, moments); J31: schedule and charges. */
@RunWith(RobolectricTestRunner.class)
public class TeacherHomeJobsTest {
    /**
     * A fresh server is started before and stopped after every test, so records one test changes
     * never reach the next.
     */
    private BackendServer server;
    /**
     * Only set by home, so tests must call home before they pause, resume or read main.
     */
    private ActivityController<TeacherMainActivity> main;

    @Before
    public void startServer() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }


    /** Signs the teacher in and opens the teacher main screen as LaunchActivity does; answers its home tab. */
    private TeacherFirstFragment home(String phone) {
        // The server-side sign-in comes first so the activity's setup runs against an already
        // signed-in account.
        AppHost.signIn(server, phone, true);
        main = Robolectric.buildActivity(TeacherMainActivity.class).setup();
        // The home tab sits under tag "0"; the consult tab is looked up under "1" below, so tags
        // follow tab order.
        TeacherFirstFragment home = (TeacherFirstFragment) main.get().getSupportFragmentManager().findFragmentByTag("0");
        // A filled name shows the profile request has returned; settle then drains the remaining
        // queued work so later asserts see every loaded section.
        AppHost.waitUntil(() -> text(home, R.id.tv_name).length() > 0);
        AppHost.settle();
        return home;
    }


    /** The calendar cell of a day of the shown month ("12", or "12\n班" when marked). */
    static String cell(ViewGroup calendar, int day) {
        // Depth-first search: nested groups are searched recursively, the first match wins, and
        // null comes back if no cell matches.
        for (int i = 0; i < calendar.getChildCount(); i++) {
            View v = calendar.getChildAt(i);
            if (v instanceof ViewGroup) {
                String s = cell((ViewGroup) v, day);
                if (s != null) {
                    return s;
                }
            } else if (v instanceof TextView && ((TextView) v).getText().toString().split("\n")[0].equals(String.valueOf(day))) {
                return ((TextView) v).getText().toString();
            }
        }
        return null;
    }

    /**
     * The generic return lets callers assign straight to RecyclerView or ViewGroup without a cast;
     * it needs the fragment's view to exist.
     */
    static <T extends View> T v(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    static String text(Fragment f, int id) {
        return ((TextView) v(f, id)).getText().toString();
    }

    /**
     * Day of month in the default time zone, which is the month the home calendar opens on.
     */
    static int today() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    @Test
    public void teacherHomeShowsProfileWorkDaysAndMoments() {
        // 今日咨询 counts today's waiting consultations: the seed's #6 is tomorrow, #7 is made today's.
        JsonObject today = server.records("orders").stream().filter(o -> o.get("id").getAsInt() == 7).findFirst().get();
        today.addProperty("status", 5);
        // An appointment at 23:59 today keeps the order on today's date for the whole day the test
        // may run.
        today.getAsJsonObject("consult").addProperty("appointStartTime",
                new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 23:59:00");
        TeacherFirstFragment home = home("13900000001");
        assertEquals("王墨言", text(home, R.id.tv_name));
        assertEquals(View.VISIBLE, v(home, R.id.ll_l2).getVisibility());
        assertEquals(View.VISIBLE, v(home, R.id.ll_dian).getVisibility());
        // The mark on today's cell shows the seeded roster covers today.
        assertEquals(today() + "\n班", cell(v(home, R.id.calendarView), today()));
        // Only order 7 counts; order 6 falls on tomorrow, giving 1.
        assertEquals("1", text(home, R.id.tv_receptionNumber));
        click(v(home, R.id.ll_dongtai));
        RecyclerView moments = v(home, R.id.mRecyclerView1);
        // The feed loads asynchronously after the tab click, so the count is polled until three
        // rows arrive.
        AppHost.waitUntil(() -> moments.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, v(home, R.id.ll_teacher_dongtai).getVisibility());
        // A like reloads the feed half a second after the stand-in took it.
        click(row(moments, 0).findViewById(R.id.ll_dianzan));
        // Each poll advances simulated time 100 ms so the delayed reload can run; the row is
        // fetched again each time because the reload rebinds it.
        AppHost.waitUntil(() -> {
            AppHost.idleFor(100);
            return ((TextView) row(moments, 0).findViewById(R.id.tv_starNum)).getText().toString().equals("1");
        });
    }

    @Test
    public void institutionHomeShowsMembersInsteadOfConsults() {
        // This account is an institution: the label switches to members, the second count shows 2
        // members, and the review count is hidden.
        TeacherFirstFragment home = home("13900000004");
        assertEquals("成员", text(home, R.id.tv_laoshi));
        assertEquals("2", text(home, R.id.tv_zixun));
        assertEquals(View.GONE, v(home, R.id.tv_evaluation).getVisibility());
        assertEquals(View.VISIBLE, v(home, R.id.ll_guanli).getVisibility());
        click(v(home, R.id.rl_lots));
        // nextStarted returns the intent the click launched; the teacher id travels as a string
        // extra.
        Intent lots = AppHost.nextStarted(home.getActivity());
        assertEquals(TeacherLotsManagementActivity.class.getName(), lots.getComponent().getClassName());
        assertEquals("4", lots.getStringExtra("teacherId"));
    }

    @Test
    public void teacherWithoutRatingCannotOpenReviewsAndTabsSwitch() {
        TeacherFirstFragment home = home("13900000002");
        assertEquals("0", text(home, R.id.tv_evaluation));
        // With a zero rating the review count is disabled, so tapping it opens nothing.
        assertFalse(v(home, R.id.tv_evaluation).isEnabled());
        // Child 1 of the tab bar is the second tab; switching hides the home fragment rather than
        // removing it.
        click(main.get().mJPTabBar.getChildAt(1));
        TeacherConsultFragment consult = (TeacherConsultFragment) main.get().getSupportFragmentManager().findFragmentByTag("1");
        assertTrue(consult.isAdded() && !consult.isHidden());
        assertTrue(home.isHidden());
    }

    // J31: charges, roster and schedule.

    /** Sets the open picker's wheels in order (year, month, day or hour, minute) and confirms it. */
    static void pick(int... values) {
        // Always reads the most recently shown dialog, so a picker must be open; in pickDates the
        // second call acts on whatever dialog is showing after the first confirmation.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<View> views = new ArrayList<>();
        collect(root, views);
        // Wheels are kept in tree order, which callers rely on for year, month, day or hour,
        // minute; passing more values than there are wheels throws.
        List<NumberPicker> wheels = views.stream().filter(v -> v instanceof NumberPicker).map(v -> (NumberPicker) v)
                .collect(Collectors.toList());
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        // The confirm button is found by its text; get throws if the dialog has none.
        click(views.stream().filter(v -> v instanceof TextView && ((TextView) v).getText().toString().equals("确定"))
                .findFirst().get());
    }

    static void collect(View v, List<View> out) {
        out.add(v);
        // A NumberPicker's own children are not walked, so its inner text fields never appear in
        // the list.
        if (v instanceof ViewGroup && !(v instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Picks the date range from today to days later in the roster screen's two date pickers. */
    static void pickDates(RoasterActivity roaster, int days) {
        click(roaster.findViewById(R.id.ll_date));
        Calendar c = Calendar.getInstance();
        // Calendar months are zero-based, hence the +1: in March MONTH is 2 and the wheel gets 3.
        pick(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        // add rolls over months and years: from January 30 of a non-leap year, adding 2 days gives
        // February 1.
        c.add(Calendar.DAY_OF_MONTH, days);
        pick(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    static void addTime(RoasterActivity roaster, int hour, int minute) {
        click(roaster.findViewById(R.id.tv_addtime));
        pick(hour, minute);
    }

    private JsonObject teacher(long id) {
        return server.records("teachers").stream().filter(t -> t.get("id").getAsLong() == id).findFirst().get();
    }

    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        // %tF gives yyyy-MM-dd, the form the roster's dates are shown and stored in.
        return String.format("%tF", c);
    }

    @Test
    public void newTeacherSetsChargesThenRosterAndGetsASchedule() {
        TeacherFirstFragment home = home("13900000003");
        click(v(home, R.id.ll_l1));
        ChargeActivity charge = AppHost.follow(home.getActivity());
        AppHost.settle();
        // A teacher with no charges yet is shown no remaining-changes count.
        assertEquals(View.GONE, charge.tv_count.getVisibility());
        // Each click moves by 15 minutes from 0, so two clicks give 30.
        click(charge.img_add);
        click(charge.img_add);
        assertEquals("30", charge.tv_minute.getText().toString());
        charge.et_price.setText("150");
        click(charge.tv_submit);
        AppHost.waitUntil(charge::isFinishing);

        // Pausing and resuming main makes the home tab reload, after which the same row leads to
        // the roster instead of the charge screen.
        main.pause().resume();
        AppHost.settle();
        click(v(home, R.id.ll_l1));
        Intent next = AppHost.nextStarted(home.getActivity());
        assertEquals("1", next.getStringExtra("type"));
        // The roster screen loads the newly saved charge, formatted as price per 30 minutes.
        RoasterActivity roaster = AppHost.launch(next);
        AppHost.waitUntil(() -> roaster.tv_charge.getText().toString().equals("150.00元/30分钟"));
        pickDates(roaster, 2);
        addTime(roaster, 15, 30);
        // Times go in out of order; the saved list comes back sorted, 10:00 before 15:30.
        addTime(roaster, 10, 0);
        assertEquals(2, roaster.mRecyclerView.getAdapter().getItemCount());
        click(roaster.findViewById(R.id.tv_submit));
        AppHost.waitUntil(roaster::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(roaster).getResultCode());
        // Checked on the server's teacher record, not just on screen.
        assertEquals("[\"10:00\",\"15:30\"]", teacher(3).getAsJsonObject("roster").get("times").toString());

        main.pause().resume();
        AppHost.settle();
        assertEquals(View.VISIBLE, v(home, R.id.ll_l2).getVisibility());
        click(v(home, R.id.tv_paiban));
        ScheduingActivity schedule = AppHost.follow(home.getActivity());
        AppHost.waitUntil(() -> schedule.tabRecyclerView.getAdapter().getItemCount() == 2);
        // With a roster in place the button offers to modify it and the status reads as receiving.
        assertEquals("修改排班表", schedule.tv_next.getText().toString());
        assertEquals("接诊中", schedule.tv_type.getText().toString());
    }

    @Test
    public void teacherEditsTheRosterFromTheSchedule() {
        TeacherFirstFragment home = home("13900000001");
        click(v(home, R.id.tv_paiban));
        ScheduingActivity schedule = AppHost.follow(home.getActivity());
        // The seeded teacher's schedule loads four tab entries.
        AppHost.waitUntil(() -> schedule.tabRecyclerView.getAdapter().getItemCount() == 4);
        click(schedule.tv_next);
        Intent next = AppHost.nextStarted(schedule);
        assertEquals("2", next.getStringExtra("type"));
        RoasterActivity roaster = AppHost.launch(next);
        // Waiting for the start date shows the existing roster has loaded: it runs from today to
        // six days later.
        AppHost.waitUntil(() -> roaster.tv_startdate.getText().toString().equals(day(0)));
        assertEquals(day(6), roaster.tv_enddate.getText().toString());
        addTime(roaster, 11, 0);
        click(roaster.findViewById(R.id.tv_submit));
        AppHost.waitUntil(roaster::isFinishing);
        JsonObject roster = teacher(1).getAsJsonObject("roster");
        // The new time replaces the earlier list while the end date is kept.
        assertEquals("[\"11:00\"]", roster.get("times").toString());
        assertEquals(day(6), roster.get("endDate").getAsString());
        // The roster's rules and the charge open from it.
        click(roaster.getTitleBar().getChildAt(2));
        assertEquals(TeacherRoasterActivity.class.getName(), AppHost.nextStarted(roaster).getComponent().getClassName());
    }

    @Test
    public void restDayCancelsTheDayAfterConfirmation() {
        TeacherFirstFragment home = home("13900000001");
        click(v(home, R.id.tv_paiban));
        ScheduingActivity schedule = AppHost.follow(home.getActivity());
        AppHost.waitUntil(() -> schedule.tabRecyclerView.getAdapter().getItemCount() == 4);
        click(schedule.ll_qiehuan);
        // Looked up through the activity's window, since the option appears in the view the switch
        // click opens.
        click(schedule.getWindow().getDecorView().findViewById(R.id.ll_l2));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        AppHost.waitUntil(() -> schedule.tv_type.getText().toString().equals("休息"));
        assertEquals("设置排班表", schedule.tv_next.getText().toString());
        // The rest day is stored as a rota row for today and teacher 1 with status 2.
        assertTrue(server.records("rotas").stream().anyMatch(r -> r.get("jobDate").getAsString().equals(day(0))
                && r.get("teacherId").getAsLong() == 1 && r.get("status").getAsLong() == 2));
    }

    @Test
    public void rosterRunningIntoNextYearIsMarkedInJanuary() {
        // Moving the roster's end into next January makes the marks cross the year boundary.
        int next = Calendar.getInstance().get(Calendar.YEAR) + 1;
        teacher(1).getAsJsonObject("roster").addProperty("endDate", next + "-01-10");
        TeacherFirstFragment home = home("13900000001");
        // Clicks 12 − MONTH times from the zero-based current month, so in December (11) one click
        // reaches January.
        for (int m = Calendar.getInstance().get(Calendar.MONTH); m < 12; m++) {
            click(v(home, R.id.im_next));
            AppHost.settle();
        }
        assertEquals(next + "-01", text(home, R.id.tv_date));
        assertEquals("10\n班", cell(v(home, R.id.calendarView), 10));
        click(v(home, R.id.tv_paiban));
        ScheduingActivity schedule = AppHost.follow(home.getActivity());
        AppHost.settle();
        // The stand-in calendar has no swipe; its own month scroll stands in for one.
        for (int m = Calendar.getInstance().get(Calendar.MONTH); m < 12; m++) {
            schedule.calendarView.scrollToNext();
            AppHost.settle();
        }
        // The schedule calendar marks the same January day as the home calendar.
        assertEquals("10\n班", cell(schedule.calendarView, 10));
    }

    @Test
    public void pickedMonthMovesTheScheduleCalendar() {
        int next = Calendar.getInstance().get(Calendar.YEAR) + 1;
        teacher(1).getAsJsonObject("roster").addProperty("endDate", next + "-01-10");
        TeacherFirstFragment home = home("13900000001");
        click(v(home, R.id.tv_paiban));
        ScheduingActivity schedule = AppHost.follow(home.getActivity());
        AppHost.settle();
        click(schedule.tv_reset);
        // This picker has just two wheels, year then month.
        pick(next, 1);
        AppHost.settle();
        // The selected month reads 1 for January, so it is one-based here.
        assertEquals(1, schedule.calendarView.getSelectedCalendar().getMonth());
        assertEquals("10\n班", cell(schedule.calendarView, 10));
    }

    @Test
    public void rosterAndChargeNeedTheirFields() {
        TeacherFirstFragment home = home("13900000003");
        click(v(home, R.id.ll_l1));
        ChargeActivity charge = AppHost.follow(home.getActivity());
        AppHost.settle();
        click(charge.tv_submit);
        // Missing fields are reported one per submit, in order: time slot, then price, then phone
        // consultation.
        assertEquals("请选择预约的时间段！", ShadowToast.getTextOfLatestToast());
        click(charge.img_add);
        click(charge.tv_submit);
        assertEquals("请输入预约时间段的单价！", ShadowToast.getTextOfLatestToast());
        click(charge.findViewById(R.id.rl_btn2));
        charge.et_price.setText("99");
        click(charge.tv_submit);
        assertEquals("必须要开通电话咨询！", ShadowToast.getTextOfLatestToast());
        AppHost.settle();
        // None of the failed submits saved anything, so the minimum minutes stay 0.
        assertEquals(0, teacher(3).get("minMinute").getAsLong());

        // The roster, as the my tab opens it before there is one, needs dates, times and a charge.
        Intent add = new Intent(home.getActivity(), RoasterActivity.class).putExtra("type", "1").putExtra("rotaId", "rotaId");
        RoasterActivity roaster = AppHost.launch(add);
        AppHost.settle();
        click(roaster.findViewById(R.id.tv_submit));
        assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());
        pickDates(roaster, 1);
        click(roaster.findViewById(R.id.tv_submit));
        assertEquals("请添加时间", ShadowToast.getTextOfLatestToast());
        addTime(roaster, 9, 0);
        click(roaster.findViewById(R.id.tv_submit));
        // The charge check needs a server round trip, so the toast is waited for rather than read
        // at once.
        AppHost.waitUntil(() -> "请先设置收费标准".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(roaster.isFinishing());
        // No roster was stored for the teacher.
        assertFalse(teacher(3).has("roster"));
    }

    @Test
    public void changingChargesClearsTheRosterAfterConfirmation() {
        TeacherFirstFragment home = home("13900000002");
        // Opened directly because this account already has charges to change.
        ChargeActivity charge = AppHost.launch(ChargeActivity.class);
        AppHost.waitUntil(() -> charge.tv_minute.getText().toString().equals("30"));
        assertEquals("今年剩余修改3次", charge.tv_count.getText().toString());
        assertEquals("99.00", charge.et_price.getText().toString());
        // The − button stops at 15.
        click(charge.img_delete);
        click(charge.img_delete);
        assertEquals("15", charge.tv_minute.getText().toString());
        click(charge.img_add);
        click(charge.img_add);
        click(charge.tv_submit);
        // Submitting changed charges needs a confirmation, because saving them drops the roster.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        AppHost.waitUntil(charge::isFinishing);
        JsonObject t = teacher(2);
        assertEquals(45, t.get("minMinute").getAsLong());
        // The server also updated its isupd field while saving.
        assertEquals(2, t.get("isupd").getAsLong());
        assertFalse(t.has("roster"));
        main.pause().resume();
        AppHost.settle();
        // Once the roster is gone, the home row for setting charges and roster shows again.
        assertEquals(View.VISIBLE, v(home, R.id.ll_l1).getVisibility());
        click(charge.getTitleBar().getChildAt(2));
        assertEquals(TeacherChargeActivity.class.getName(), AppHost.nextStarted(charge).getComponent().getClassName());
        // The phone option opens its own screen from the charge screen.
        click(charge.findViewById(R.id.tv_phone));
        assertEquals(TeacherPhoneActivity.class.getName(), AppHost.nextStarted(charge).getComponent().getClassName());
    }
}
