/*
 * Robolectric tests for a teacher correcting camp homework in text and in voice, liking a hand-in,
 * opening camps from the class tab, and an institution's camp management by status, each against a
 * fresh BackendServer. Tests follow the app from screen to screen, wait on view text for server
 * replies, and then check the server's stored records. Its package-private static helpers, which
 * TeacherProfileJobsTest also imports, bind list rows before taps, read text, build intents, hand
 * results back and find fragments.
 */
package com.dorvinia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.AppHost;
import com.dorvinia.R;
import com.dorvinia.fragment.TeacherOpeningFragment;
import com.dorvinia.util.AppCache;
import com.dorvinia.util.PlayService;
import com.dorvinia.util.popup.VoicePopup;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import server.BackendServer;

/** J34 homework review and J35 training management, as a teacher. */
@RunWith(RobolectricTestRunner.class)
public class TeacherReviewJobsTest {
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Taps row pos of a list once the reply has filled it; the list is drawn before and after. */
    static void clickItem(RecyclerView list, int pos) {
        // Waits for an attached adapter and for more than pos rows: tapping row 1 needs at least
        // two.
        AppHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > pos);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // list is laid out first; laying it out again after the click rebinds rows the click
        // changed before callers read them.
        layout(list);
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
        AppHost.idle();
        layout(list);
    }

    private static void layout(RecyclerView list) {
        // An exact 1080-pixel width and up to 6000 pixels of height give the list room to bind its
        // rows; a row lying past that height would get no view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    static Intent intent(Class<?> cls, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        // Reads extras as key and value pairs, so a trailing key without a value is dropped: three
        // arguments put only the first pair. Every value is a String.
        for (int k = 0; k + 1 < extras.length; k += 2) {
            i.putExtra(extras[k], extras[k + 1]);
        }
        return i;
    }

    /** Hands the result a finished activity set back to the one that started it, as Android does. */
    static void returnTo(Activity caller, Activity done) {
        // The finished screen must already be finishing; its own intent identifies the
        // startActivityForResult request, so the caller gets the result code and data that screen
        // set.
        assertTrue(done.isFinishing());
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        AppHost.idle();
    }

    /** Taps a tab of a tab strip as the user does. */
    static void tab(ViewGroup tabs, int i) {
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(i).performClick();
        // Settles after the tap so the newly chosen tab's list can refill before it is read.
        AppHost.settle();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        // Idles first so pending fragment transactions are committed; returns the first fragment
        // of the class, or fails with an AssertionError naming it.
        AppHost.idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** J34: the teacher opens a camp's homework, a hand-in, and corrects it in words. */
    @Test
    public void teacherCorrectsHomeworkWithText() {
        AppHost.signIn(server, "13900000001", true);
        MyTeacherOrdinaryMsgActivity camp = AppHost.launch(intent(MyTeacherOrdinaryMsgActivity.class, "Id", "3"));
        AppHost.waitUntil(() -> text(camp.tv_name).equals("行书进阶营"));
        camp.findViewById(R.id.ll_zuoye).performClick();
        TeacherHomeWorkMsgActivity lessons = AppHost.follow(camp);
        clickItem(lessons.mRecyclerView, 0);
        TeacherWorkMsgActivity work = AppHost.follow(lessons);
        AppHost.waitUntil(() -> text(work.tv_title).equals("临写首行"));
        clickItem(work.mRecyclerView_classmate, 0);
        TeacherCircleMsgActivity post = AppHost.follow(work);
        AppHost.waitUntil(() -> text(post.tv_msg).equals("首行临写"));
        assertEquals(View.GONE, post.ll_teacher.getVisibility());
        post.et_msg1.performClick();
        TeacherCircleActivity reply = AppHost.follow(post);
        reply.ce_content.setText("起笔再藏锋");
        reply.findViewById(R.id.tv_next).performClick();
        AppHost.waitUntil(reply::isFinishing);
        JsonObject h = server.records("homework").get(0);
        // Sending the correction sets the homework's status to 1 and stores the text as
        // correctTitle.
        assertEquals(1, h.get("status").getAsInt());
        assertEquals("起笔再藏锋", h.getAsJsonObject("correct").get("correctTitle").getAsString());
        // Delivering the reply screen's result makes the hand-in show the teacher's correction and
        // name.
        returnTo(post, reply);
        AppHost.waitUntil(() -> post.ll_teacher.getVisibility() == View.VISIBLE);
        assertEquals("起笔再藏锋", text(post.tv_teacher_msg));
        assertEquals("王墨言", text(post.tv_teacher_name));
    }

    private static void touch(View v, int action) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, at point (10, 10) inside the button; the
        // event is recycled once it is dispatched.
        MotionEvent e = MotionEvent.obtain(t, t, action, 10, 10, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
        AppHost.idle();
    }

    /** Records a clip on the voice sheet: the microphone's bytes go where the recorder writes. */
    private static void record(View sheet, long millis) throws Exception {
        View button = sheet.findViewById(R.id.img_voice);
        touch(button, MotionEvent.ACTION_DOWN);
        View recorder = sheet.findViewById(R.id.voice_recorder);
        // The recorder holds its output file once the button is pressed; the test writes a few
        // fixed bytes there and creates the folder, since no microphone supplies any.
        File clip = ReflectionHelpers.getField(recorder, "voiceFile");
        clip.getParentFile().mkdirs();
        Files.write(clip.toPath(), new byte[]{'#', '!', 'A', 'M', 'R', '\n', 1, 2, 3});
        // Registers a 1000 ms duration with no prepare delay for that path, so the shadow
        // MediaPlayer can play it back.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Both real time and the looper clock move by millis, so whichever clock the recorder
        // times with sees the clip's length.
        Thread.sleep(millis);
        AppHost.idleFor(millis);
        touch(button, MotionEvent.ACTION_UP);
    }

    /** J34: a voice correction: the clip is uploaded and played back, its URL and length sent with type 2. */
    @Test
    public void teacherCorrectsHomeworkWithVoice() throws Exception {
        AppHost.signIn(server, "13900000001", true);
        // The built service's binder is registered for bindService, and storage and recording
        // permissions are granted, so binding reaches this service and the permission checks pass.
        PlayService service = Robolectric.buildService(PlayService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PlayService.class), service.onBind(null));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        TeacherCircleActivity reply = AppHost.launch(intent(TeacherCircleActivity.class, "Id", "1"));
        reply.getTitleBar().getChildAt(2).performClick();
        // After the title-bar action the text box is hidden, which leaves the voice entry.
        assertEquals(View.GONE, reply.ce_content.getVisibility());
        reply.ll_voice.performClick();
        AppHost.idle();
        ViewGroup decor = (ViewGroup) reply.getWindow().getDecorView();
        // The voice sheet is the last child added to the window's decor view.
        View sheet = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(sheet instanceof VoicePopup);
        // A 300 ms clip is refused with a toast and the send button stays hidden; an 1100 ms clip
        // completes and is played through the bound service.
        record(sheet, 300);
        assertEquals("录音时间太短", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, sheet.findViewById(R.id.img_send).getVisibility());
        record(sheet, 1100);
        AppHost.waitUntil(() -> text(sheet.findViewById(R.id.tv_status)).equals("录音完成"));
        assertTrue(AppCache.getPlayService() == service);
        assertTrue(((MediaPlayer) ReflectionHelpers.getField(service, "mediaPlayer")).isPlaying());
        sheet.findViewById(R.id.img_send).performClick();
        // An 1100 ms clip is shown as one whole second.
        assertEquals("00’01’’", text(reply.tv_shichang));
        reply.findViewById(R.id.tv_next).performClick();
        AppHost.waitUntil(reply::isFinishing);
        JsonObject c = server.records("homework").get(0).getAsJsonObject("correct");
        // Voice corrections are sent with correctType 2, the shown length as correctVoiceDuration
        // and the uploaded file's URL on this server as correctTitle.
        assertEquals(2, c.get("correctType").getAsInt());
        assertEquals("00’01’’", c.get("correctVoiceDuration").getAsString());
        assertTrue(c.get("correctTitle").getAsString().startsWith(server.baseUrl() + "/files/"));
    }

    /** J34: a like on a hand-in counts once and is taken back by the second tap. */
    @Test
    public void likeOnHandInToggles() {
        AppHost.signIn(server, "13900000001", true);
        TeacherCircleMsgActivity post = AppHost.launch(intent(TeacherCircleMsgActivity.class, "Id", "1"));
        AppHost.waitUntil(() -> text(post.tv_starNum).equals("0"));
        post.ll_dianzan.performClick();
        AppHost.waitUntil(() -> text(post.tv_starNum).equals("1"));
        // Only follows with bizType "5" are counted; the first tap adds one and the second removes
        // it.
        assertEquals(1, server.records("follows").stream().filter(f -> f.get("bizType").getAsString().equals("5")).count());
        post.ll_dianzan.performClick();
        AppHost.waitUntil(() -> text(post.tv_starNum).equals("0"));
        assertEquals(0, server.records("follows").stream().filter(f -> f.get("bizType").getAsString().equals("5")).count());
    }

    /** J35: the class tab lists the teacher's open camps; a camp shows its courses and homework. */
    @Test
    public void teacherOpensCampFromClassTab() {
        AppHost.signIn(server, "13900000001", true);
        TeacherMainActivity main = AppHost.launch(TeacherMainActivity.class);
        AppHost.settle();
        main.mJPTabBar.getChildAt(2).performClick();
        TeacherOpeningFragment open = fragment(main, TeacherOpeningFragment.class);
        clickItem(open.getView().findViewById(R.id.mRecyclerView), 0);
        MyTeacherOrdinaryMsgActivity camp = AppHost.follow(main);
        AppHost.waitUntil(() -> text(camp.tv_name).equals("行书进阶营"));
        assertEquals("作业3", text(camp.tv_number));
        clickItem(camp.mRecyclerView, 0);
        Intent course = AppHost.nextStarted(camp);
        assertEquals(MyOrdinaryGraphicActivity.class.getName(), course.getComponent().getClassName());
        // The course row opens its screen with the homework title passed as an extra.
        assertEquals("兰亭序开篇", course.getStringExtra("homeworkTitle"));
    }

    /** J35: an institution's camp management, by status tab, down to a camp's detail and courses. */
    @Test
    public void institutionManagesCampsByStatus() {
        AppHost.signIn(server, "13900000004", true);
        TrainingManagementActivity list = AppHost.launch(TrainingManagementActivity.class);
        RecyclerView rows = list.mRecyclerView;
        // The first status tab holds one camp for this institution.
        AppHost.waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        // The second tab refills the same RecyclerView, so rows is still the list to wait on and
        // to tap.
        tab(list.mCommonTabLayout, 1);
        clickItem(rows, 0);
        MyTeacherManagementMsgActivity camp = AppHost.follow(list);
        AppHost.waitUntil(() -> text(camp.tv_name).equals("楷书21天训练营"));
        assertEquals("¥399.00", text(camp.tv_price));
        assertEquals("60%", text(camp.shop_fencheng));
        assertEquals(View.GONE, camp.tv_next.getVisibility());
        clickItem(camp.mRecyclerView, 0);
        // Course 0 only raises a toast and starts nothing, while course 1 opens the media screen
        // with the teacher's name as an extra.
        assertEquals("请安装WPS软件！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, AppHost.nextStarted(camp));
        clickItem(camp.mRecyclerView, 1);
        Intent course = AppHost.nextStarted(camp);
        assertEquals(MyOrdinaryMediaActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("李青山", course.getStringExtra("teacherName"));
    }
}
