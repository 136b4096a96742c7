package com.dorvinia.ui;

import static com.dorvinia.ui.CampJobsTest.click;
import static com.dorvinia.ui.CampJobsTest.clickRow;
import static com.dorvinia.ui.CampJobsTest.rows;
import static com.dorvinia.ui.CampJobsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.AppHost;
import com.dorvinia.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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
        MainActivity main = AppHost.launch(MainActivity.class);
        main.mJPTabBar.getChildAt(3).performClick();
        AppHost.idle();
        Fragment my = main.getSupportFragmentManager().findFragmentByTag("3");
        my.getView().findViewById(entry).performClick();
        AppHost.idle();
        return AppHost.follow(main);
    }

    private JsonObject record(String kind, long id) {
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
        AppHost.waitUntil(() -> !server.records("studyRecords").isEmpty());

        mine.mSmartRefreshLayout.autoRefresh();
        AppHost.waitUntil(() -> rows(mine.mRecyclerView, R.id.tv_text).get(0).startsWith("上次学到："));
        clickRow(mine.mRecyclerView, 0);
        MyOrdinaryMsgActivity again = AppHost.follow(mine);
        assertEquals(View.VISIBLE, again.ll_return.getVisibility());
    }
}
