package com.dorvinia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.AppHost;
import com.dorvinia.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static RecyclerView list(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, Math.max(rv.getMeasuredHeight(), 4000));
        return rv;
    }

    static int count(View root, int id) {
        RecyclerView.Adapter<?> a = ((RecyclerView) root.findViewById(id)).getAdapter();
        return a == null ? -1 : a.getItemCount();
    }

    @Test
    public void explore() {
        AppHost.signIn(server, "13800000001", false);
        Activity launch = AppHost.launch(LaunchActivity.class);
        AppHost.idleFor(600);
        MainActivity main = AppHost.follow(launch);
        AppHost.settle();
        Fragment first = main.getSupportFragmentManager().findFragmentByTag("0");
        View v = first.getView();
        System.out.println("EXPLORE fields=" + count(v, R.id.mRecyclerView) + " teacher=" + count(v, R.id.mRecyclerView_teacher)
                + " lots=" + count(v, R.id.mRecyclerView_lots) + " kaiying=" + count(v, R.id.mRecyclerView_teachers)
                + " pintuan=" + count(v, R.id.mRecyclerView_pintuan) + " xunlian=" + count(v, R.id.mRecyclerView_xunlianying)
                + " tv_name=" + ((TextView) v.findViewById(R.id.tv_name)).getText()
                + " rl1=" + v.findViewById(R.id.rl_l1).getVisibility() + " rl2=" + v.findViewById(R.id.rl_l2).getVisibility()
                + " rl3=" + v.findViewById(R.id.rl_l3).getVisibility() + " ll_l1=" + v.findViewById(R.id.ll_l1).getVisibility());
        RecyclerView teachers = list(v, R.id.mRecyclerView_teacher);
        teachers.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = AppHost.nextStarted(main);
        System.out.println("EXPLORE next=" + next + " " + next.getExtras());
        // moments pane
        v.findViewById(R.id.ll_dongtai).performClick();
        AppHost.settle();
        System.out.println("EXPLORE moments=" + count(v, R.id.mRecyclerView1));
        RecyclerView moments = list(v, R.id.mRecyclerView1);
        for (int i = 0; i < moments.getAdapter().getItemCount(); i++) {
            View row = moments.findViewHolderForAdapterPosition(i).itemView;
            System.out.println("EXPLORE moment " + i + " " + ((TextView) row.findViewById(R.id.tv_msg)).getText()
                    + " imgs=" + count(row, R.id.mRecyclerView_img));
        }
        View row0 = moments.findViewHolderForAdapterPosition(0).itemView;
        RecyclerView imgs = list(row0, R.id.mRecyclerView_img);
        imgs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.im_pic).performClick();
        AppHost.idleFor(400);
        View watcher = main.findViewById(android.R.id.content);
        System.out.println("EXPLORE content children=" + ((android.view.ViewGroup) watcher).getChildCount());
        row0.findViewById(R.id.ll_share).performClick();
        AppHost.idle();
        main.getWindow().getDecorView().findViewById(R.id.tv_share_weixin).performClick();
        AppHost.settle();
        // star
        row0.findViewById(R.id.ll_dianzan).performClick();
        AppHost.settle();
        System.out.println("EXPLORE star=" + ((TextView) row0.findViewById(R.id.tv_starNum)).getText() + " follows=" + server.records("follows"));
        main.show(1);
        AppHost.idle();
        main.show(0);
        AppHost.settle();
    }
}
