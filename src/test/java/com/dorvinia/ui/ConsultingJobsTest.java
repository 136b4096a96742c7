package com.dorvinia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.AppHost;
import com.dorvinia.R;
import com.dorvinia.fragment.SecondFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import server.BackendServer;

/** J10: consulting browse and booking. */
@RunWith(RobolectricTestRunner.class)
public class ConsultingJobsTest {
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

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void browseTeachersAndBookASlot() {
        MainActivity main = AppHost.launch(MainActivity.class);
        main.mJPTabBar.getChildAt(1).performClick();
        AppHost.idle();
        SecondFragment second = (SecondFragment) main.getSupportFragmentManager().findFragmentByTag("1");
        RecyclerView teachers = second.getView().findViewById(R.id.mRecyclerView_teacher);
        AppHost.waitUntil(() -> teachers.getAdapter().getItemCount() > 0);
        System.out.println("TEACHERS " + teachers.getAdapter().getItemCount() + " " + text(row(teachers, 0), R.id.tv_name));
        RecyclerView fields = second.getView().findViewById(R.id.mRecyclerView);
        AppHost.waitUntil(() -> fields.getAdapter().getItemCount() > 0);
        System.out.println("FIELDS " + fields.getAdapter().getItemCount() + " " + text(row(fields, 0), R.id.tv_name));
        row(teachers, 0).performClick();
        AppHost.waitUntil(() -> AppHost.nextStarted(main) != null);
        Intent next = AppHost.nextStarted(main);
        System.out.println("NEXT " + next);
        LonghairActivity teacher = AppHost.launch(next);
        AppHost.waitUntil(() -> teacher.tv_name.getText().length() > 0);
        teacher.ll_subscribe.performClick();
        AppHost.idle();
        View decor = teacher.getWindow().getDecorView();
        RecyclerView days = decor.findViewById(R.id.tabRecyclerView);
        RecyclerView slots = decor.findViewById(R.id.mRecyclerView);
        AppHost.waitUntil(() -> slots.getAdapter().getItemCount() > 0);
        System.out.println("DAYS " + days.getAdapter().getItemCount() + " SLOTS " + slots.getAdapter().getItemCount());
        row(days, 1).performClick();
        AppHost.idle();
        row(slots, 0).performClick();
        AppHost.idle();
        row(slots, 0);
        decor.findViewById(R.id.tv_join).performClick();
        AppHost.idle();
        Intent pay = AppHost.nextStarted(teacher);
        System.out.println("PAY " + pay + " " + pay.getExtras());
        PayAnswerActivity answer = AppHost.launch(pay);
        answer.img_btn.performClick();
        answer.findViewById(R.id.rl_wxpay).performClick();
        answer.findViewById(R.id.tv_next).performClick();
        AppHost.settle();
        for (JsonObject o : server.records("orders")) {
            System.out.println("ORDER " + o);
        }
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
    }
}
