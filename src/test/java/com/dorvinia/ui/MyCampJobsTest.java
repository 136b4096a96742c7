/*
 * Drives the learner's camp, order, course and homework screens against a BackendServer started
 * for each test, with user 13800000001 signed in. Screens are reached as a user would, through the
 * fourth tab of MainActivity and AppHost.follow, or launched directly with the extras they read.
 * Checks use row texts from rows(), visibility, toasts and the JSON records the server keeps.
 * Tests read those records and sometimes change them in place before the app fetches them.
 * returnResult hands a finished child's result back to its caller, so the caller's refresh after a
 * save can be checked.
 */
package com.dorvinia.ui;

import static com.dorvinia.ui.CampJobsTest.click;
import static com.dorvinia.ui.CampJobsTest.clickRow;
import static com.dorvinia.ui.CampJobsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.AppHost;
import com.dorvinia.R;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.BackendServer;

/** J14 my camps and courses, J15 homework: user 13800000001 is enrolled in camp 3 (order 5). */
@RunWith(RobolectricTestRunner.class)
public class MyCampJobsTest {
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

    /** Opens one entry of the "my" tab. */
    private <T extends Activity> T fromMyTab(int entry) {
        // Each call launches a new MainActivity. Tab index 3 is the my tab, whose fragment is
        // registered under the tag 3.
        MainActivity main = AppHost.launch(MainActivity.class);
        main.mJPTabBar.getChildAt(3).performClick();
        AppHost.idle();
        Fragment my = main.getSupportFragmentManager().findFragmentByTag("3");
        my.getView().findViewById(entry).performClick();
        AppHost.idle();
        // Returns the activity that the entry started, cast to the caller's expected type; a wrong
        // type fails with ClassCastException at the call.
        return AppHost.follow(main);
    }

    private JsonObject record(String kind, long id) {
        // Searches one kind of server record for the numeric id and gives null when none matches.
        return server.records(kind).stream().filter(x -> x.get("id").getAsLong() == id).findFirst().orElse(null);
    }

    @Test
    public void myCampOpensItsCoursesAndRemembersTheLastOne() {
        MyTrainingActivity mine = fromMyTab(R.id.ll_l1);
        assertEquals(List.of("行书进阶营"), rows(mine.mRecyclerView, R.id.tv_name));
        assertEquals(List.of("共3课"), rows(mine.mRecyclerView, R.id.tv_text));
        clickRow(mine.mRecyclerView, 0);
        MyOrdinaryMsgActivity camp = AppHost.follow(mine);
        assertEquals(List.of("兰亭序开篇", "章法布局", "结课创作"), rows(camp.mRecyclerView, R.id.tv_name));
        assertEquals("行书进阶营", camp.tv_name.getText().toString());
        assertEquals(View.GONE, camp.ll_return.getVisibility());

        clickRow(camp.mRecyclerView, 1);
        MyOrdinaryMediaActivity media = AppHost.follow(camp);
        assertEquals("章法布局", media.tv_title.getText().toString());
        assertEquals("讲师：王墨言", media.tv_teacher_name.getText().toString());
        // Opening a course must post a study record; a refresh then shows the last-studied text,
        // and the camp screen shows its return link.
        AppHost.waitUntil(() -> !server.records("studyRecords").isEmpty());

        mine.mSmartRefreshLayout.autoRefresh();
        AppHost.waitUntil(() -> rows(mine.mRecyclerView, R.id.tv_text).get(0).startsWith("上次学到："));
        clickRow(mine.mRecyclerView, 0);
        MyOrdinaryMsgActivity again = AppHost.follow(mine);
        assertEquals(View.VISIBLE, again.ll_return.getVisibility());
    }

    /** The caller gets the result the screen it started finished with, as Android hands it back. */
    private static void returnResult(Activity caller, Activity child) {
        // The child's starting intent is copied and used as the request, and Robolectric delivers
        // the child's result code and data to the caller's onActivityResult.
        Intent started = new Intent(child.getIntent());
        shadowOf(caller).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppHost.idle();
    }

    /** Taps the publish icon in the title bar, which the screen must show. */
    private static void publish(Activity screen) {
        ViewGroup bar = screen.findViewById(R.id.titleBar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The publish icon is taken to be the title bar's third child.
        bar.getChildAt(2).performClick();
        AppHost.idle();
    }

    private static void confirmDialog() {
        // Taps OK on the most recent dialog, so a dialog with btn_ok must have just opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        AppHost.idle();
    }

    @Test
    public void campOrdersShowTheirStateAndAPaidOneLeadsToTheTeacherQrCode() {
        MyOrderActivity orders = fromMyTab(R.id.ll_order);
        // The order list is in the fragment tagged 0; the seeded order 5 is its only row, already
        // paid.
        RecyclerView list = orders.getSupportFragmentManager().findFragmentByTag("0").getView().findViewById(R.id.mRecyclerView);
        assertEquals(List.of("报名成功"), rows(list, R.id.tv_status));
        clickRow(list, 0);
        MyTrainingMsgActivity order = AppHost.follow(orders);
        AppHost.waitUntil(() -> order.tv_status.getText().length() > 0);
        assertEquals("行书进阶营", order.tv_title.getText().toString());
        assertEquals("202401010005", order.tv_ordernumber.getText().toString());
        assertEquals("添加老师", order.tv_2.getText().toString());
        order.tv_2.performClick();
        TrainingSuccessActivity success = AppHost.follow(order);
        AppHost.waitUntil(() -> success.tv_name.getText().length() > 0);
        assertEquals("恭喜报名成功，添加微信进群", success.tv_name.getText().toString());
        assertEquals(View.GONE, success.img_right.getVisibility());
    }

    @Test
    public void unpaidCampOrderIsCancelledFromItsDetailThenDeletedFromTheList() {
        // The pay screen is started directly with the extras it reads for camp 1.
        Intent intent = new Intent(AppHost.launch(MainActivity.class), TrainingPayActivity.class)
                .putExtra("Name", "楷书21天训练营").putExtra("price", "399.00").putExtra("Id", "1").putExtra("campId", "1");
        TrainingPayActivity pay = AppHost.launch(intent);
        click(pay, R.id.rl_wxpay);
        click(pay, R.id.tv_next);
        // WeChat Pay is handed the order, and the page closes two seconds later.
        AppHost.waitUntil(() -> {
            AppHost.idleFor(500);
            return pay.isFinishing();
        });
        // The new order gets id 10 on the server, and the rl_wxpay choice is recorded as payType
        // 2.
        JsonObject unpaid = record("orders", 10);
        assertEquals("2", unpaid.get("payType").getAsString());

        MyOrderActivity orders = fromMyTab(R.id.ll_order);
        RecyclerView list = orders.getSupportFragmentManager().findFragmentByTag("0").getView().findViewById(R.id.mRecyclerView);
        // The unpaid order is listed above the seeded paid one.
        AppHost.waitUntil(() -> rows(list, R.id.tv_status).equals(List.of("待付款", "报名成功")));
        clickRow(list, 0);
        MyTrainingMsgActivity order = AppHost.follow(orders);
        AppHost.waitUntil(() -> order.tv_status.getText().toString().equals("待付款"));
        assertEquals("微信支付", order.tv_payType.getText().toString());
        // tv_1 on an unpaid order cancels it after confirmation. The record read earlier then
        // shows status 1, so the server changes that object in place.
        order.tv_1.performClick();
        confirmDialog();
        AppHost.waitUntil(order::isFinishing);
        assertEquals(1, unpaid.get("status").getAsLong());

        ((SmartRefreshLayout) orders.findViewById(R.id.refreshLayout)).autoRefresh();
        // After a manual refresh the cancelled order shows as closed. Its tv_1 then deletes it,
        // and the server marks the record removed instead of dropping it.
        AppHost.waitUntil(() -> rows(list, R.id.tv_status).equals(List.of("已关闭", "报名成功")));
        AppHost.row(list, 0).findViewById(R.id.tv_1).performClick();
        confirmDialog();
        AppHost.waitUntil(() -> rows(list, R.id.tv_status).equals(List.of("报名成功")));
        assertTrue(unpaid.get("removed").getAsBoolean());
    }

    @Test
    public void courseScreensFollowTheCourseType() {
        Intent intent = new Intent(AppHost.launch(MainActivity.class), MyOrdinaryMsgActivity.class).putExtra("Id", "3");
        MyOrdinaryMsgActivity camp = AppHost.launch(intent);
        clickRow(camp.mRecyclerView, 0);
        // For the learner, the first course of camp 3 only shows a toast and starts nothing.
        assertEquals("请安装WPS软件！", ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.nextStarted(camp));

        // The teacher's view of the same camp opens graphic courseware on its own page.
        AppHost.signIn(server, "13900000001", true);
        // The teacher's screen for the same camp opens that course on MyOrdinaryGraphicActivity
        // instead.
        MyTeacherOrdinaryMsgActivity teacher = AppHost.launch(new Intent(camp, MyTeacherOrdinaryMsgActivity.class).putExtra("Id", "3"));
        AppHost.waitUntil(() -> teacher.tv_number.getText().length() > 0);
        assertEquals("作业3", teacher.tv_number.getText().toString());
        clickRow(teacher.mRecyclerView, 0);
        Activity graphic = AppHost.follow(teacher);
        assertEquals(MyOrdinaryGraphicActivity.class, graphic.getClass());
        assertEquals("兰亭序开篇", ((TextView) graphic.findViewById(R.id.tv_title)).getText().toString());
        // trim() makes the check ignore whitespace around the course text.
        assertEquals("永和九年。", ((TextView) graphic.findViewById(R.id.tv_content)).getText().toString().trim());
    }

    @Test
    public void videoCourseShowsItsTeacherAndOpensTheTeacherPage() {
        // The video page gets its teacher and media through extras; tapping ll_l1 must pass
        // teacherId on to LonghairActivity.
        Intent intent = new Intent(AppHost.launch(MainActivity.class), MyOrdinaryVideoActivity.class)
                .putExtra("homeworkTitle", "结构要领").putExtra("teacherName", "李青山").putExtra("teacherId", "2")
                .putExtra("teacherHead", "https://files.example/t/li.png").putExtra("content", "https://files.example/v/2.mp4");
        MyOrdinaryVideoActivity video = AppHost.launch(intent);
        assertEquals("李青山", video.tv_teacher_name.getText().toString());
        video.ll_l1.performClick();
        Intent teacher = AppHost.nextStarted(video);
        assertEquals(LonghairActivity.class.getName(), teacher.getComponent().getClassName());
        assertEquals("2", teacher.getStringExtra("teacherId"));
    }

    private MyHomeWorkMsgActivity homeworkCourses() {
        MyHomeWorkActivity camps = fromMyTab(R.id.ll_l2);
        // The seeded camp has two pending homeworks and one done, shown in a single row.
        assertEquals(List.of("待完成2个 · 已完成1个"), rows(camps.mRecyclerView, R.id.tv_text));
        clickRow(camps.mRecyclerView, 0);
        MyHomeWorkMsgActivity courses = AppHost.follow(camps);
        assertEquals(List.of("兰亭序开篇", "章法布局", "结课创作"), rows(courses.mRecyclerView, R.id.tv_title));
        return courses;
    }

    @Test
    public void homeworkIsHandedInFromTheCourseList() throws Exception {
        MyHomeWorkMsgActivity courses = homeworkCourses();
        clickRow(courses.mRecyclerView, 1);
        MyWorkMsgActivity work = AppHost.follow(courses);
        AppHost.waitUntil(() -> work.tv_title.getText().length() > 0);
        assertEquals("临写半页", work.tv_title.getText().toString());
        assertEquals(View.GONE, work.ll_my_work.getVisibility());
        work.tv_next.performClick();
        AppHost.idle();
        CircleActivity hand = AppHost.follow(work);
        hand.ce_content.setText("半页习作");
        click(hand, R.id.ll_fabu);
        // Six pictures, the most the grid takes: its add tile then goes. (The picker ignores a pick
        // that comes within 800 ms of the last, which a person's picks do not.)
        List<String> pictures = new ArrayList<>();
        // i picks both the grid tile to tap and the picture entry to read; each upload must
        // finish, shown by a URL on the server's base URL, before the next pick.
        for (int i = 0; i < 6; i++) {
            Thread.sleep(800);
            hand.mRecyclerView.getChildAt(i).performClick();
            AppHost.idle();
            hand.getWindow().getDecorView().findViewById(R.id.tv_tupain).performClick();
            AppHost.pickPicture();
            // The lambda needs an effectively final copy of i.
            int tile = i;
            AppHost.waitUntil(() -> hand.picStartList.get(tile).getUrl().startsWith(server.baseUrl()));
            pictures.add(hand.picStartList.get(i).getUrl());
        }
        // Six entries, one per pick, fill the grid.
        assertEquals(6, hand.picStartList.size());
        publish(hand);
        AppHost.waitUntil(hand::isFinishing);
        JsonObject done = record("homework", 2);
        assertEquals("半页习作", done.get("homeworkTitle").getAsString());
        assertEquals(1, done.get("moments").getAsLong());
        // The server stores the uploaded URLs joined by commas in pick order, with moments set to
        // 1.
        assertEquals(String.join(",", pictures), done.get("homeworkContent").getAsString());

        // The work screen reloads only once the result is handed back; it then shows the submitted
        // text and hides the hand-in button.
        returnResult(work, hand);
        AppHost.waitUntil(() -> work.ll_my_work.getVisibility() == View.VISIBLE);
        assertEquals("半页习作", work.tv_msg.getText().toString());
        assertEquals(View.GONE, work.tv_next.getVisibility());
    }

    @Test
    public void lockedCourseStaysShutAndHandingInNeedsTextAndAPicture() {
        MyHomeWorkMsgActivity courses = homeworkCourses();
        // The third course is locked, so tapping it starts nothing.
        clickRow(courses.mRecyclerView, 2);
        assertNull(AppHost.nextStarted(courses));
        clickRow(courses.mRecyclerView, 1);
        MyWorkMsgActivity work = AppHost.follow(courses);
        work.tv_next.performClick();
        AppHost.idle();
        CircleActivity hand = AppHost.follow(work);
        publish(hand);
        // Publishing checks the text first and then the pictures. Text alone still asks for a
        // picture, and the one seeded homework record stays the only one.
        assertEquals("快开始答题吧～", ShadowToast.getTextOfLatestToast());
        hand.ce_content.setText("只有文字");
        publish(hand);
        assertEquals("请选择图片～", ShadowToast.getTextOfLatestToast());
        AppHost.settle();
        assertTrue(!hand.isFinishing() && server.records("homework").size() == 1);
    }

    @Test
    public void classmatesWorkShowsTheTeachersCorrectionAndIsLikedInPlace() {
        // The teacher has corrected user 1's shared work; user 2 opens the course's homework.
        JsonObject shared = record("homework", 1);
        // The seeded record is edited before the app fetches it, so user 2 sees a teacher's
        // correction on it.
        shared.addProperty("status", 1);
        shared.addProperty("teacherId", 1);
        JsonObject correct = new JsonObject();
        correct.addProperty("correctType", 1);
        correct.addProperty("correctTitle", "起笔再藏锋");
        shared.add("correct", correct);
        AppHost.signIn(server, "13800000002", false);
        Intent intent = new Intent(AppHost.launch(MainActivity.class), MyWorkMsgActivity.class)
                .putExtra("Id", "4").putExtra("isSubmit", "0");
        MyWorkMsgActivity work = AppHost.launch(intent);
        assertEquals(List.of("首行临写"), rows(work.mRecyclerView_classmate, R.id.tv_msg));
        View row = AppHost.row(work.mRecyclerView_classmate, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_teacher).getVisibility());
        assertEquals("起笔再藏锋", ((TextView) row.findViewById(R.id.tv_teacher_msg)).getText().toString());
        assertEquals("王墨言", ((TextView) row.findViewById(R.id.tv_teacher_name)).getText().toString());

        row.findViewById(R.id.ll_item_dianzan).performClick();
        // The row's like count changes at once. The server must then record a follow by u2 with
        // bizType 5 on homework 1.
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_starNum)).getText().toString());
        AppHost.waitUntil(() -> server.records("follows").stream().anyMatch(f -> f.get("actor").getAsString().equals("u2")
                && f.get("bizType").getAsString().equals("5") && f.get("bizId").getAsLong() == 1));
        clickRow(work.mRecyclerView_classmate, 0);
        Intent open = AppHost.nextStarted(work);
        assertEquals(CircleMsgActivity.class.getName(), open.getComponent().getClassName());
        // Tapping the row opens the shared-work detail with type 2.
        assertEquals("2", open.getStringExtra("type"));
    }

    @Test
    public void ownWorkIsLikedCommentedAndEdited() {
        MyHomeWorkMsgActivity courses = homeworkCourses();
        clickRow(courses.mRecyclerView, 0);
        MyWorkMsgActivity work = AppHost.follow(courses);
        AppHost.waitUntil(() -> work.tv_msg.getText().toString().equals("首行临写"));
        assertEquals(View.GONE, work.tv_next.getVisibility());

        work.ll_dianzan.performClick();
        AppHost.waitUntil(() -> work.tv_starNum.getText().toString().equals("1"));
        assertTrue(server.records("follows").stream().anyMatch(f -> f.get("bizType").getAsString().equals("5")));
        // A second tap undoes the like, and the count returns to 0.
        work.ll_dianzan.performClick();
        AppHost.waitUntil(() -> work.tv_starNum.getText().toString().equals("0"));

        work.ll_evaluation.performClick();
        WorkMsgEvalutionActivity comment = AppHost.follow(work);
        // An empty comment is refused: the screen stays open and no comment is stored.
        click(comment, R.id.tv_submit);
        AppHost.settle();
        assertTrue(!comment.isFinishing() && server.records("comments").isEmpty());
        comment.ce_content.setText("起笔稳了");
        click(comment, R.id.tv_submit);
        AppHost.waitUntil(comment::isFinishing);
        assertEquals("起笔稳了", server.records("comments").get(0).get("content").getAsString());
        // The comment count on the work screen rises to 1 only after the result is handed back.
        returnResult(work, comment);
        AppHost.waitUntil(() -> work.tv_evaluateNum.getText().toString().equals("1"));

        click(work, R.id.img_set);
        // img_set opens a menu whose edit option is looked up in the window's decor view.
        work.getWindow().getDecorView().findViewById(R.id.tv_bainji).performClick();
        AppHost.idle();
        EditorCircleActivity edit = AppHost.follow(work);
        assertEquals("首行临写", edit.ce_content.getText().toString());
        edit.ce_content.setText("首行临写（改）");
        publish(edit);
        AppHost.waitUntil(edit::isFinishing);
        JsonObject mine = record("homework", 1);
        assertEquals("首行临写（改）", mine.get("homeworkTitle").getAsString());
        // Editing changed only the title; the stored picture is unchanged.
        assertEquals("https://files.example/h/1.png", mine.get("homeworkContent").getAsString());
        returnResult(work, edit);
        AppHost.waitUntil(() -> work.tv_msg.getText().toString().equals("首行临写（改）"));
    }
}
