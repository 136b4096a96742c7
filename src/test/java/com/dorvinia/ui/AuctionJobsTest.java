package com.dorvinia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.AppHost;
import com.dorvinia.R;
import com.dorvinia.fragment.BiddingFragment;
import com.google.gson.JsonObject;
import com.lxj.xpopup.core.BasePopupView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import server.BackendServer;

/** J16 auction lots browse and detail; J17 bidding with a margin. */
@RunWith(RobolectricTestRunner.class)
public class AuctionJobsTest {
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

    /** The view of one row of a list, laid out as on a phone screen. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The names shown in a list's rows, top to bottom. */
    static List<String> names(RecyclerView list) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            l.add(text(row(list, i), R.id.tv_name));
        }
        return l;
    }

    /** The popup shown over the activity, or null. */
    static BasePopupView popup(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View top = decor.getChildAt(decor.getChildCount() - 1);
        return top instanceof BasePopupView ? (BasePopupView) top : null;
    }

    static LotsMsgActivity openLot(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LotsMsgActivity.class).putExtra("lotsId", id);
        LotsMsgActivity lot = AppHost.launch(intent);
        AppHost.waitUntil(() -> lot.tv_pai_name.getText().length() > 0);
        AppHost.settle();
        return lot;
    }

    private JsonObject record(String kind, long id) {
        return server.records(kind).stream().filter(x -> x.get("id").getAsLong() == id).findFirst().get();
    }

    private List<JsonObject> bidsOn(long lot) {
        return server.records("bids").stream().filter(b -> b.get("auctionId").getAsLong() == lot).collect(Collectors.toList());
    }

    // J16: the direct-auction list opens a lot, its detail, its full bid record.
    @Test
    public void browseLotsOpenDetailAndBidRecord() {
        OneHandLotsActivity lots = AppHost.launch(OneHandLotsActivity.class);
        AppHost.waitUntil(() -> lots.mRecyclerView.getAdapter().getItemCount() == 3);
        View first = row(lots.mRecyclerView, 0);
        String name = text(first, R.id.tv_name);
        first.performClick();
        Intent open = AppHost.nextStarted(lots);
        assertEquals(LotsMsgActivity.class.getName(), open.getComponent().getClassName());
        LotsMsgActivity lot = AppHost.launch(open);
        AppHost.waitUntil(() -> lot.tv_pai_name.getText().length() > 0);
        AppHost.settle();
        assertEquals(name, lot.tv_pai_name.getText().toString());
        System.out.println("LOT " + open.getStringExtra("lotsId") + " " + lot.tv_money.getText() + " " + lot.tv_chujia.getText());
        lot.rl_more.performClick();
        BidRecondActivity record = AppHost.follow(lot);
        AppHost.waitUntil(() -> record.mRecyclerView.getAdapter().getItemCount() > 0);
        System.out.println("REC " + record.mRecyclerView.getAdapter().getItemCount() + " " + text(row(record.mRecyclerView, 0), R.id.tv_message));
    }
}
