/*
 * Robolectric tests cover publishing moments, commenting, liking and teacher corrections, plus
 * push-alias registration on the main screen, each against a BackendServer started fresh per test.
 * Unlike the camp and collection tests, every test signs in itself. Several tests change the
 * server's "moments" or "homework" records before launching a screen, so the screen loads that
 * altered data. Results are checked on screen and in the "moments" and "follows" records, where
 * likes of moments carry bizType "6".
 */
package com.dorvinia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dorvinia.AppHost;
import com.dorvinia.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import cn.jpush.android.api.JPushInterface;
import server.BackendServer;

/** J25 moments and J42 push registration. */
@RunWith(RobolectricTestRunner.class)
public class CircleJobsTest {
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        // No sign-in here; each test signs in as its first step.
        server = AppHost.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private List<JsonObject> moments(String title) {
        // Matches titles exactly and returns an empty list when none match, which
        // publishingWithoutTextOrPictureOnlyWarns relies on.
        return server.records("moments").stream()
                .filter(m -> m.get("title").getAsString().equals(title)).collect(Collectors.toList());
    }

    @Test
    public void publishAPictureMomentThenCommentOnIt() throws Exception {
        AppHost.signIn(server, "13800000001", false);
        PublishedActivity published = AppHost.launch(PublishedActivity.class);
        published.ce_content.setText("今天的写生");
        // Tapping the first tile of the picture grid opens the choice that holds tv_tupain.
        published.mRecyclerView.getChildAt(0).performClick();
        AppHost.idle();
        // tv_tupain is looked up from the window's decor view rather than through the activity's
        // own findViewById.
        published.getWindow().getDecorView().findViewById(R.id.tv_tupain).performClick();
        // The upload is asynchronous, so the next line waits until the first tile's URL points at
        // the server.
        AppHost.pickPicture();
        // The picked photo is uploaded and its tile then holds the server's URL.
        AppHost.waitUntil(() -> published.picStartList.get(0).getUrl().startsWith(server.baseUrl()));
        // Publishing goes through the title bar's right-button handler; the null view is passed
        // only to call it.
        published.onRightBtnClick(null);
        // Finishing is the sign that the moment was accepted, so the record checks below can
        // follow.
        AppHost.waitUntil(published::isFinishing);

        List<JsonObject> made = moments("今天的写生");
        assertEquals(1, made.size());
        // The moment's content holds the uploaded picture's URL under the server's "/files/" path.
        assertTrue(made.get(0).get("content").getAsString().startsWith(server.baseUrl() + "/files/"));

        Intent open = new Intent(RuntimeEnvironment.getApplication(), DynamicMsgActivity.class)
                .putExtra("Id", made.get(0).get("id").getAsString());
        DynamicMsgActivity detail = AppHost.launch(open);
        AppHost.settle();
        detail.et_msg.setText("画得真好");
        // The editor's done action sends the comment; the box is cleared only after sending, which
        // the next wait uses as the signal.
        detail.et_msg.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppHost.waitUntil(() -> detail.et_msg.getText().length() == 0);
        AppHost.settle();
        assertEquals("画得真好", ((TextView) detail.mRecyclerView_classmate.getChildAt(0).findViewById(R.id.tv_msg)).getText().toString());

        // A like from the detail is a like of the moment (bizType 6), as the lists count it.
        detail.ll_dianzan.performClick();
        AppHost.settle();
        assertEquals("1", detail.tv_starNum.getText().toString());
        assertTrue(server.records("follows").stream().anyMatch(f -> f.get("bizType").getAsString().equals("6")
                && f.get("bizId").getAsString().equals(made.get(0).get("id").getAsString())));
    }

    @Test
    public void likingTwoOfMyOwnMomentsKeepsBothLiked() {
        AppHost.signIn(server, "13800000001", false);
        // Giving moment index 1 the author "u1" gives the user two moments of their own, so the
        // list below waits for exactly two rows.
        server.records("moments").get(1).addProperty("author", "u1");
        MainActivity main = AppHost.launch(MainActivity.class);
        main.mJPTabBar.getChildAt(3).performClick();
        AppHost.idle();
        // Tab 3's fragment is found by tag "3", and its img_1 opens the user's own moments.
        main.getSupportFragmentManager().findFragmentByTag("3").getView().findViewById(R.id.img_1).performClick();
        MyDynamicActivity mine = AppHost.follow(main);
        AppHost.waitUntil(() -> mine.mRecyclerView.getAdapter().getItemCount() == 2);
        for (int i = 0; i < 2; i++) {
            AppHost.row(mine.mRecyclerView, i).findViewById(R.id.ll_dianzan).performClick();
            // Settling after each like lets one request finish before the next row is tapped, so
            // both likes are stored.
            AppHost.settle();
        }
        for (int i = 0; i < 2; i++) {
            assertEquals("1", ((TextView) AppHost.row(mine.mRecyclerView, i).findViewById(R.id.tv_starNum)).getText().toString());
        }
        // Both likes are kept, under bizIds 2 and 3; sorting makes the check independent of the
        // order the records were stored in.
        assertEquals(List.of(2L, 3L), server.records("follows").stream().filter(f -> f.get("bizType").getAsString().equals("6"))
                .map(f -> f.get("bizId").getAsLong()).sorted().collect(Collectors.toList()));
    }

    @Test
    public void myLikedMomentShowsLikedWhenOpenedAgain() {
        AppHost.signIn(server, "13800000001", false);
        MyDynamicActivity mine = AppHost.launch(MyDynamicActivity.class);
        AppHost.waitUntil(() -> mine.mRecyclerView.getAdapter().getItemCount() == 1);
        AppHost.row(mine.mRecyclerView, 0).findViewById(R.id.ll_dianzan).performClick();
        AppHost.settle();
        // A second launch reloads from the server, so the liked state must come from stored data,
        // not from the first screen.
        MyDynamicActivity again = AppHost.launch(MyDynamicActivity.class);
        AppHost.waitUntil(() -> again.mRecyclerView.getAdapter().getItemCount() == 1);
        View liked = AppHost.row(again.mRecyclerView, 0);
        assertEquals("1", AppHost.text(liked, R.id.tv_starNum));
        // The liked icon is checked by the resource its background was created from,
        // news_praise_pre.
        assertEquals(R.mipmap.news_praise_pre, shadowOf(liked.findViewById(R.id.img_bootm_3).getBackground()).getCreatedFromResId());
    }

    @Test
    public void likedMomentOpenedAgainTakesTheLikeBack() {
        AppHost.signIn(server, "13800000001", false);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DynamicMsgActivity.class).putExtra("Id", "1");
        DynamicMsgActivity first = AppHost.launch(open);
        AppHost.settle();
        first.ll_dianzan.performClick();
        AppHost.settle();
        // Relaunching with the same Intent reloads moment 1, which must show the earlier like so
        // that the next tap removes it.
        DynamicMsgActivity again = AppHost.launch(open);
        AppHost.settle();
        assertEquals("1", again.tv_starNum.getText().toString());
        again.ll_dianzan.performClick();
        AppHost.settle();
        assertEquals("0", again.tv_starNum.getText().toString());
        // Taking the like back deletes the record instead of marking it, so no bizType "6" follow
        // remains.
        assertTrue(server.records("follows").stream().noneMatch(f -> f.get("bizType").getAsString().equals("6")));
    }

    @Test
    public void correctionOfAMomentWithoutPicturesShows() {
        AppHost.signIn(server, "13800000001", false);
        // Linking moment index 2 to homework 1, then giving that homework a teacher and a type-"1"
        // correction, makes the detail for moment "3" show the teacher block even though the
        // moment has no pictures.
        server.records("moments").get(2).addProperty("homeworkId", 1);
        JsonObject homework = server.records("homework").get(0);
        homework.addProperty("teacherId", 1);
        JsonObject correct = new JsonObject();
        correct.addProperty("correctType", "1");
        correct.addProperty("correctTitle", "起笔再稳一些");
        homework.add("correct", correct);
        DynamicMsgActivity detail = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), DynamicMsgActivity.class)
                .putExtra("Id", "3"));
        AppHost.settle();
        assertTrue(detail.ll_teacher.isShown());
        assertEquals("起笔再稳一些", detail.tv_teacher_msg.getText().toString());
    }

    @Test
    public void publishingWithoutTextOrPictureOnlyWarns() {
        AppHost.signIn(server, "13800000001", false);
        PublishedActivity published = AppHost.launch(PublishedActivity.class);
        // Checks run in order: empty text warns first, then text without a picture warns about the
        // picture, and neither sends anything.
        published.onRightBtnClick(null);
        assertEquals("快开始答题吧～", ShadowToast.getTextOfLatestToast());
        published.ce_content.setText("只有文字");
        published.onRightBtnClick(null);
        assertEquals("请选择图片～", ShadowToast.getTextOfLatestToast());
        AppHost.settle();
        assertFalse(published.isFinishing());
        assertTrue(moments("只有文字").isEmpty());
    }

    @Test
    public void mainScreenRegistersTheStoredAliasWithThePushService() throws Exception {
        AppHost.signIn(server, "13800000001", false);
        AppHost.launch(MainActivity.class);
        // The alias is read from the private static "alias" field of JPushInterface through
        // reflection, and must equal the one stored in SPUtils.
        Field alias = JPushInterface.class.getDeclaredField("alias");
        alias.setAccessible(true);
        assertNotNull(alias.get(null));
        assertEquals(com.blankj.utilcode.util.SPUtils.getInstance().getString("alias"), alias.get(null));
        // getServiceInfo throws when PushService is not declared for the app, so this line also
        // fails the test in that case.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().getServiceInfo(
                new ComponentName(RuntimeEnvironment.getApplication(), com.dorvinia.jpush.PushService.class), 0));
    }
}
