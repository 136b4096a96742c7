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
        int big = View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST);
        rv.measure(big, big);
        rv.layout(0, 0, rv.getMeasuredWidth(), rv.getMeasuredHeight());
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
        View row0 = moments.findViewHolderForAdapterPosition(2).itemView;
        RecyclerView imgs = list(row0, R.id.mRecyclerView_img);
        imgs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.im_pic).performClick();
        AppHost.idleFor(400);
        View watcher = main.findViewById(android.R.id.content);
        System.out.println("EXPLORE content children=" + ((android.view.ViewGroup) watcher).getChildCount());
        for (int i = 0; i < ((android.view.ViewGroup) watcher).getChildCount(); i++) { View c = ((android.view.ViewGroup) watcher).getChildAt(i); if (c instanceof com.dorvinia.util.imagewatcher.iielse.ImageWatcher) System.out.println("EXPLORE watcher " + ((TextView) ((android.view.ViewGroup) c).getChildAt(1)).getText() + " page=" + ((androidx.viewpager.widget.ViewPager) ((android.view.ViewGroup) c).getChildAt(0)).getCurrentItem()); }
        main.getOnBackPressedDispatcher().onBackPressed(); AppHost.idleFor(400);
        System.out.println("EXPLORE after back children=" + ((android.view.ViewGroup) watcher).getChildCount());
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

    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView) b.append('[').append(((TextView) v).getText()).append(v.getVisibility() == 0 ? "" : "(h)").append(']');
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    @Test
    public void exploreSearch() {
        AppHost.signIn(server, "13800000001", false);
        SerchActivity s = AppHost.launch(SerchActivity.class);
        ((TextView) s.findViewById(R.id.et_name)).setText("王");
        ((TextView) s.findViewById(R.id.et_name)).onEditorAction(6);
        Intent i = AppHost.nextStarted(s);
        System.out.println("EXPLORE search next=" + i + " " + i.getExtras());
        SerchMsgActivity m = AppHost.launch(i);
        AppHost.settle();
        com.flyco.tablayout.CommonTabLayout tabs = m.findViewById(R.id.mCommonTabLayout);
        for (int t = 0; t < 4; t++) {

            View tab = ((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(t);
            tab.performClick();
            AppHost.settle();
            Fragment f = m.getSupportFragmentManager().findFragmentByTag("" + t);
            System.out.println("EXPLORE tab " + t + " " + f + " count=" + count(f.getView(), R.id.mRecyclerView) + " " + texts(f.getView()));
        }
        ((TextView) m.findViewById(R.id.et_name)).setText("");
        ((TextView) m.findViewById(R.id.et_name)).onEditorAction(6);
        AppHost.settle();
        Fragment f3 = m.getSupportFragmentManager().findFragmentByTag("3");
        System.out.println("EXPLORE empty search lots count=" + count(f3.getView(), R.id.mRecyclerView));

        ((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(0).performClick();
        AppHost.settle();
        Fragment f0 = m.getSupportFragmentManager().findFragmentByTag("0");
        RecyclerView rv = list(f0.getView(), R.id.mRecyclerView);
        System.out.println("EXPLORE teachers " + rv.getAdapter().getItemCount());
        rv.findViewHolderForAdapterPosition(3).itemView.performClick();
        AppHost.settle();
        Intent n = AppHost.nextStarted(m);
        System.out.println("EXPLORE teacher click -> " + n + " " + (n == null ? "" : n.getExtras()));
    }

    @Test
    public void exploreTeacher() {
        AppHost.signIn(server, "13800000001", false);
        Intent in = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LonghairActivity.class).putExtra("teacherId", "1");
        LonghairActivity l = AppHost.launch(in);
        AppHost.settle();
        System.out.println("EXPLORE longhair " + texts(l.getWindow().getDecorView()));
        com.flyco.tablayout.CommonTabLayout tabs = l.findViewById(R.id.mCommonTabLayout);
        for (int t = 0; t < 4; t++) {
            ((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(t).performClick();
            AppHost.settle();
            Fragment f = l.getSupportFragmentManager().findFragmentByTag("" + t);
            System.out.println("EXPLORE ltab " + t + " " + f + " " + texts(f.getView()) + " count=" + (f.getView().findViewById(R.id.mRecyclerView) == null ? -2 : count(f.getView(), R.id.mRecyclerView)));
        }
        l.findViewById(R.id.img_guanzhu).performClick();
        AppHost.settle();
        System.out.println("EXPLORE follows " + server.records("follows"));
        l.findViewById(R.id.tv_evaluation).performClick();
        Intent e = AppHost.nextStarted(l);
        System.out.println("EXPLORE eval -> " + e + " " + e.getExtras());
        EvaluationActivity ev = AppHost.launch(e);
        AppHost.settle();
        System.out.println("EXPLORE eval " + texts(ev.getWindow().getDecorView()));
        com.flyco.tablayout.CommonTabLayout etabs = ev.findViewById(R.id.mCommonTabLayout);
        for (int t = 0; t < 3; t++) {
            ((android.view.ViewGroup) etabs.getChildAt(0)).getChildAt(t).performClick();
            AppHost.settle();
            Fragment f = ev.getSupportFragmentManager().findFragmentByTag("" + t);
            System.out.println("EXPLORE etab " + t + " " + texts(f.getView()) + " count=" + count(f.getView(), R.id.mRecyclerView));
        }
        Intent in2 = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), InstitutionsActivity.class).putExtra("InstitutionsId", "4");
        InstitutionsActivity ia = AppHost.launch(in2);
        AppHost.settle();
        System.out.println("EXPLORE inst " + texts(ia.getWindow().getDecorView()));
        com.flyco.tablayout.CommonTabLayout itabs = ia.findViewById(R.id.mCommonTabLayout);
        for (int t = 0; t < 5; t++) {
            ((android.view.ViewGroup) itabs.getChildAt(0)).getChildAt(t).performClick();
            AppHost.settle();
            Fragment f = ia.getSupportFragmentManager().findFragmentByTag("" + t);
            System.out.println("EXPLORE itab " + t + " " + f + " " + texts(f.getView()) + " count=" + (f.getView().findViewById(R.id.mRecyclerView) == null ? -2 : count(f.getView(), R.id.mRecyclerView)));
        }
    }

    @Test
    public void exploreCeshi() {
        CeShiImagviewActivity c = AppHost.launch(CeShiImagviewActivity.class);
        c.findViewById(R.id.iv_image2).performClick();
        AppHost.idleFor(400);
        android.view.ViewGroup content = c.findViewById(android.R.id.content);
        System.out.println("EXPLORE ceshi children=" + content.getChildCount() + " " + texts(content));
        View w = content.getChildAt(content.getChildCount() - 1);
        androidx.viewpager.widget.ViewPager vp = (androidx.viewpager.widget.ViewPager) ((android.view.ViewGroup) w).getChildAt(0);
        vp.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        vp.layout(0, 0, 1080, 1920);
        System.out.println("EXPLORE vp children=" + vp.getChildCount());
        AppHost.settle();
        System.out.println("EXPLORE drawable before " + ((android.widget.ImageView) vp.getChildAt(1)).getDrawable());
        ((android.widget.ImageView) vp.getChildAt(1)).setImageBitmap(android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888));
        AppHost.settle();
        System.out.println("EXPLORE vp current=" + vp.getCurrentItem() + " " + ((android.widget.ImageView) vp.getChildAt(1)).getDrawable());
        vp.getChildAt(1).performLongClick();
        AppHost.idle();
        System.out.println("EXPLORE after long " + texts(c.getWindow().getDecorView()));
        c.getWindow().getDecorView().findViewById(R.id.tv_bainji).performClick();
        AppHost.idle();
        System.out.println("EXPLORE toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " " + texts(c.getWindow().getDecorView()));
        vp.getChildAt(1).performClick();
        AppHost.idleFor(400);
        System.out.println("EXPLORE after tap children=" + content.getChildCount() + " finishing=" + c.isFinishing());
        c.findViewById(R.id.iv_image).performClick();
        AppHost.idleFor(400);
        System.out.println("EXPLORE reopen children=" + content.getChildCount() + " " + texts(content));
        c.getOnBackPressedDispatcher().onBackPressed();
        AppHost.idleFor(400);
        System.out.println("EXPLORE after back children=" + content.getChildCount() + " finishing=" + c.isFinishing());
    }
}
