package com.dorvinia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.AppHost;
import com.dorvinia.fragment.ThreeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/** J12 training camps browse, J13 camp purchase. */
@RunWith(RobolectricTestRunner.class)
public class CampJobsTest {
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

    /** Clicks a list row as a user does, once the list holds it. */
    static void clickRow(RecyclerView list, int position) {
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppHost.idle();
    }

    @Test
    public void browseFromTrainingTabToCampDetailAndCollect() {
        MainActivity main = AppHost.launch(MainActivity.class);
        ViewGroup tabs = main.mJPTabBar;
        tabs.getChildAt(2).performClick();
        AppHost.idle();
        ThreeFragment three = (ThreeFragment) main.getSupportFragmentManager().findFragmentByTag("2");
        RecyclerView pintuan = three.getView().findViewById(com.dorvinia.R.id.mRecyclerView_pintuan);
        clickRow(pintuan, 0);
        Intent next = AppHost.nextStarted(main);
        assertEquals(TrainingMsgActivity.class.getName(), next.getComponent().getClassName());
        TrainingMsgActivity detail = AppHost.launch(next);
        AppHost.waitUntil(() -> detail.tv_shop_name.getText().length() > 0);
        assertEquals("山水画三人拼团课", detail.tv_shop_name.getText().toString());
        assertEquals("立即报名", detail.tv_promptly.getText().toString());
        detail.img_collect.performClick();
        AppHost.waitUntil(() -> server.records("follows").stream().anyMatch(f -> f.get("bizType").getAsString().equals("4")));
    }
}
