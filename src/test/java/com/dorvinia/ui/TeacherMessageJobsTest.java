/*
 * Tests the teacher's message centre, the team and camp invitations, and the consult and camp tabs
 * of TeacherMainActivity, each against a fresh BackendServer. centre signs a teacher in, launches
 * the centre and waits for its four category rows. open taps a category, checks the newsType extra
 * of the intent the tap started, and launches that intent. record fetches a server record by kind
 * and id, or null, so tests can check what the app marked, changed or deleted. The teacher phones
 * used differ in the states the tests expect: a team member, a teacher outside any team, and an
 * institution account.
 */
package com.dorvinia.ui;

import static com.dorvinia.AppHost.click;
import static com.dorvinia.AppHost.row;
import static com.dorvinia.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.AppHost;
import com.dorvinia.R;
import com.dorvinia.fragment.CompleteFragment;
import com.dorvinia.fragment.ServiceFragment;
import com.dorvinia.fragment.TeacherAttendFragment;
import com.dorvinia.fragment.TeacherConsultFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** J32: the teacher's consults and camps tabs and invitations; J33: the teacher's messages. */
@RunWith(RobolectricTestRunner.class)
public class TeacherMessageJobsTest {
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }




    /** The teacher's message centre, as the home tab's message icon opens it, once its rows are in. */
    private TeacherMessActivity centre(String phone) {
        // Sign-in comes before launch, so the centre's requests are made as this teacher.
        AppHost.signIn(server, phone, true);
        TeacherMessActivity centre = AppHost.launch(TeacherMessActivity.class);
        // The four rows map to newsType values as the tests use them: row 0 gives "1" (system),
        // row 1 gives "2" (orders), row 2 gives "3" (camps) and row 3 gives "4" (team).
        AppHost.waitUntil(() -> centre.mRecyclerView.getAdapter().getItemCount() == 4);
        return centre;
    }

    /** Taps a category of the centre and opens the screen it starts. */
    private <T extends android.app.Activity> T open(TeacherMessActivity centre, int position, String newsType) {
        click(row(centre.mRecyclerView, position));
        // nextStarted hands back the started intent without creating its activity, so the test can
        // check the extras and then launch it.
        Intent next = AppHost.nextStarted(centre);
        assertEquals(newsType, next.getStringExtra("newsType"));
        return AppHost.launch(next);
    }

    private JsonObject record(String kind, long id) {
        // Gives null when no record of that kind has the id, which the clear-all tests use to
        // check deletion.
        return server.records(kind).stream().filter(x -> x.get("id").getAsLong() == id).findFirst().orElse(null);
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(TeacherMainActivity main, Class<T> cls) {
        // Takes the first fragment of the class in the manager, and get() throws if the tab has
        // not created one yet.
        return (T) main.getSupportFragmentManager().getFragments().stream().filter(cls::isInstance).findFirst().get();
    }

    @Test
    public void orderNotificationOpensTheConsultingOrderAndClearAll() {
        TeacherMessActivity centre = centre("13900000001");
        View orders = row(centre.mRecyclerView, 1);
        assertEquals("订单消息", text(orders, R.id.tv_name));
        // The order row shows one unread message, while the camp row's badge is invisible for this
        // teacher.
        assertEquals("1", text(orders, R.id.tv_system_order));
        assertEquals(View.INVISIBLE, row(centre.mRecyclerView, 2).findViewById(R.id.tv_system_order).getVisibility());
        TeacherMessageActivity list = open(centre, 1, "2");
        AppHost.waitUntil(() -> list.mRecyclerView.getAdapter().getItemCount() == 1);
        // Each list row holds a nested list of messages, and the order message is the first one in
        // it.
        RecyclerView records = row(list.mRecyclerView, 0).findViewById(R.id.mRecyclerView_item);
        assertEquals("新的咨询预约", text(row(records, 0), R.id.tv_newsName));
        click(row(records, 0));
        Intent order = AppHost.nextStarted(list);
        assertEquals(ConsultingOrderMsgActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("6", order.getStringExtra("orderId"));
        // Opening the order message also marks message 3 as read on the server.
        assertTrue(record("messages", 3).has("read"));
        // Title bar child 2 is the clear-all control; afterwards the list is empty and message 3
        // is deleted.
        click(((ViewGroup) list.getTitleBar()).getChildAt(2));
        AppHost.waitUntil(() -> list.mRecyclerView.getAdapter().getItemCount() == 0);
        assertTrue(record("messages", 3) == null);
    }

    @Test
    public void systemNoticesShowTextOrOpenTheirLinkAndClearAll() {
        TeacherMessActivity centre = centre("13900000001");
        assertEquals("2", text(row(centre.mRecyclerView, 0), R.id.tv_system_order));
        TeacherSystemMessageActivity notices = open(centre, 0, "1");
        AppHost.waitUntil(() -> notices.mRecyclerView.getAdapter().getItemCount() == 2);
        // The first notice carries a link row, and the second is plain text whose link row is
        // gone.
        View link = row(row(notices.mRecyclerView, 0).findViewById(R.id.mRecyclerView_item), 0);
        View plain = row(row(notices.mRecyclerView, 1).findViewById(R.id.mRecyclerView_item), 0);
        assertEquals("欢迎入驻平台，请完善资料与排班。", text(plain, R.id.tv_newsContent));
        assertEquals(View.GONE, plain.findViewById(R.id.ll_l2).getVisibility());
        assertEquals("帮助中心", text(link, R.id.tv_name));
        // The link row opens WebViewActivity with the notice's URL.
        click(link.findViewById(R.id.ll_l2));
        Intent web = AppHost.nextStarted(notices);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://app.example/zanShare/help", web.getStringExtra("url"));
        click(((ViewGroup) notices.getTitleBar()).getChildAt(2));
        AppHost.waitUntil(() -> notices.mRecyclerView.getAdapter().getItemCount() == 0);
        // Clearing system notices deletes messages 1 and 2 but leaves order message 3 in place.
        assertTrue(record("messages", 1) == null && record("messages", 2) == null);
        assertTrue(record("messages", 3) != null);
    }

    @Test
    public void teamInvitationAcceptedJoinsTheTeam() {
        TeacherMessActivity centre = centre("13900000003");
        // The team row previews the inviting team's name and the invitation.
        assertEquals("墨韵书画院 邀请您加入团队", text(row(centre.mRecyclerView, 3), R.id.tv_systemFilst));
        TimInvitationActivity invites = open(centre, 3, "4");
        AppHost.waitUntil(() -> invites.mRecyclerView.getAdapter().getItemCount() == 1);
        // The list loads twice on opening (initData and onResume); a user taps once both are in.
        AppHost.settle();
        View invite = row(invites.mRecyclerView, 0);
        assertEquals("墨韵书画院", text(invite, R.id.tv_name));
        // tv_zixun shows the team's share as a percentage.
        assertEquals("70%", text(invite, R.id.tv_zixun));
        click(invite.findViewById(R.id.tv_agree));
        // Accepting sets the invite's status to 1 on the server, and settle lets the reply start
        // the success screen.
        AppHost.waitUntil(() -> record("teamInvites", 1).get("status").getAsLong() == 1);
        AppHost.settle();
        Intent agreed = AppHost.nextStarted(invites);
        assertEquals(AgreeSuccessActivity.class.getName(), agreed.getComponent().getClassName());
        assertEquals("墨韵书画院", agreed.getStringExtra("Name"));
        // The teacher's orgId now points at the team that invited them.
        assertEquals(4, record("teachers", 3).get("orgId").getAsLong());
    }

    @Test
    public void teamInvitationRefusedStaysListed() {
        AppHost.signIn(server, "13900000003", true);
        // Opened directly with newsType "4", as the centre's team row would open it.
        TimInvitationActivity invites = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), TimInvitationActivity.class)
                .putExtra("newsType", "4"));
        AppHost.waitUntil(() -> invites.mRecyclerView.getAdapter().getItemCount() == 1);
        AppHost.settle();
        click(row(invites.mRecyclerView, 0).findViewById(R.id.tv_jujue));
        // Refusing changes the row's label and hides its button row; the teacher's orgId stays 0
        // and no screen opens.
        AppHost.waitUntil(() -> text(row(invites.mRecyclerView, 0), R.id.tv_next).equals("已拒绝"));
        assertEquals(View.GONE, row(invites.mRecyclerView, 0).findViewById(R.id.ll_l1).getVisibility());
        assertEquals(0, record("teachers", 3).get("orgId").getAsLong());
        assertEquals(null, AppHost.nextStarted(invites));
    }

    @Test
    public void campInvitationAcceptedFromItsDetail() {
        TeacherMessActivity centre = centre("13900000002");
        assertEquals("1", text(row(centre.mRecyclerView, 2), R.id.tv_system_order));
        TeacherInvitationActivity invites = open(centre, 2, "3");
        AppHost.waitUntil(() -> invites.mRecyclerView.getAdapter().getItemCount() == 1);
        AppHost.settle();
        assertEquals("楷书21天训练营", text(row(invites.mRecyclerView, 0), R.id.tv_name));
        click(row(invites.mRecyclerView, 0));
        Intent next = AppHost.nextStarted(invites);
        // The detail screen is keyed by the camp batch number.
        assertEquals("B0001", next.getStringExtra("batchNo"));
        TeacherInvitationMsgActivity detail = AppHost.launch(next);
        // The detail is filled asynchronously; a non-empty name shows that the reply is in.
        AppHost.waitUntil(() -> detail.tv_name.getText().length() > 0);
        assertEquals("30%", detail.shop_fencheng.getText().toString());
        assertEquals(View.VISIBLE, detail.ll_l1.getVisibility());
        click(detail.tv_agree);
        // Agreeing relabels tv_next, hides the buttons and sets the camp invite's status to 1 on
        // the server.
        AppHost.waitUntil(() -> detail.tv_next.getText().toString().equals("已同意"));
        assertEquals(View.GONE, detail.ll_l1.getVisibility());
        assertEquals(1, record("campInvites", 1).get("status").getAsLong());
    }

    @Test
    public void consultAndCampTabsFollowTheTeachersKind() {
        AppHost.signIn(server, "13900000001", true);
        TeacherMainActivity main = AppHost.launch(TeacherMainActivity.class);
        AppHost.settle();
        // Tab bar child 1 is the consult tab, and child 2 is the camps tab.
        click(main.mJPTabBar.getChildAt(1));
        TeacherConsultFragment consult = fragment(main, TeacherConsultFragment.class);
        assertEquals(View.VISIBLE, consult.getView().findViewById(R.id.ll_l1).getVisibility());
        ServiceFragment waiting = fragment(main, ServiceFragment.class);
        RecyclerView pending = waiting.getView().findViewById(R.id.mRecyclerView);
        AppHost.waitUntil(() -> pending.getAdapter().getItemCount() == 1);
        ViewGroup tabs = consult.getView().findViewById(R.id.mCommonTabLayout);
        // The tab layout's first child holds the tab views, and its third opens the completed
        // list, which hides the waiting list.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(2));
        RecyclerView done = fragment(main, CompleteFragment.class).getView().findViewById(R.id.mRecyclerView);
        AppHost.waitUntil(() -> done.getAdapter().getItemCount() == 1);
        assertTrue(waiting.isHidden());
        click(main.mJPTabBar.getChildAt(2));
        TeacherAttendFragment camps = fragment(main, TeacherAttendFragment.class);
        assertEquals(View.VISIBLE, camps.getView().findViewById(R.id.ll_l1).getVisibility());
        // For this team member the camps tab shows its content and hides the join prompt ll_l3.
        assertEquals(View.GONE, camps.getView().findViewById(R.id.ll_l3).getVisibility());
    }

    @Test
    public void teacherOutsideATeamIsOfferedToJoinAndInstitutionCannotTeach() {
        AppHost.signIn(server, "13900000003", true);
        TeacherMainActivity main = AppHost.launch(TeacherMainActivity.class);
        AppHost.settle();
        click(main.mJPTabBar.getChildAt(2));
        View camps = fragment(main, TeacherAttendFragment.class).getView();
        // A teacher outside a team sees the join prompt instead of the camp tabs, and tv_next
        // opens the settle-in web page.
        assertEquals(View.VISIBLE, camps.findViewById(R.id.ll_l3).getVisibility());
        assertFalse(camps.findViewById(R.id.mCommonTabLayout).isShown());
        click(camps.findViewById(R.id.tv_next));
        Intent settle = AppHost.nextStarted(main);
        assertEquals("老师入驻", settle.getStringExtra("title"));
        assertTrue(settle.getStringExtra("url").endsWith("/zanShare/settle"));

        // The same test then signs in as the institution account, whose consult tab shows ll_l2.
        AppHost.signIn(server, "13900000004", true);
        TeacherMainActivity org = AppHost.launch(TeacherMainActivity.class);
        AppHost.settle();
        click(org.mJPTabBar.getChildAt(1));
        assertEquals(View.VISIBLE, fragment(org, TeacherConsultFragment.class).getView().findViewById(R.id.ll_l2).getVisibility());
        click(org.mJPTabBar.getChildAt(2));
        View orgCamps = fragment(org, TeacherAttendFragment.class).getView();
        // The institution's camps tab shows the no-teaching message and neither the content nor
        // the join button.
        assertEquals("官方账号没有代课权限哦", ((TextView) orgCamps.findViewById(R.id.tv_text)).getText().toString());
        assertFalse(orgCamps.findViewById(R.id.ll_l1).getVisibility() == View.VISIBLE);
        assertFalse(orgCamps.findViewById(R.id.tv_next).isShown());
    }
}
