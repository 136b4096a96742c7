/*
 * Checks CommonAlertDialog through its static show factory. The helper builds a dialog from four
 * strings, which the assertions read as title, message, OK text and cancel text. It shows the
 * dialog, idles the main looper and records each button callback in the clicks list. Tests then
 * read the views by id and click the buttons. The list is shared by every dialog opened in one
 * test, so its entries follow the click order.
 */
package com.dorvinia.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorvinia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonAlertDialogTest {
    /**
     * JUnit makes a new test instance for each test method, so this list starts empty in every
     * test.
     */
    private final List<String> clicks = new ArrayList<>();

    private CommonAlertDialog show(String... strs) {
        // The listener writes "no" or "ok" into clicks, so a test can check which callback ran and
        // in what order.
        CommonAlertDialog dialog = CommonAlertDialog.show(RuntimeEnvironment.getApplication(),
                R.style.dianfu_full_window_dialog, strs, new CommonAlertDialog.BtnClickListener() {
                    @Override
                    public void btnNO() {
                        clicks.add("no");
                    }

                    @Override
                    public void btnOK() {
                        clicks.add("ok");
                    }
                });
        // The factory's result is shown explicitly, and only then is the looper idled.
        dialog.show();
        // Idling runs the posted main-thread work, so text and visibility reflect the strings
        // before any assertion reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void showsTextsAndCallsEachButtonsListener() {
        CommonAlertDialog dialog = show("提示", "确定删除吗？", "确定", "取消");
        TextView title = dialog.findViewById(R.id.tv_title);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("提示", title.getText().toString());
        assertEquals("确定删除吗？", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());

        // A click on OK fires btnOK and also leaves the dialog no longer showing.
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
        // A second dialog opened in the same test adds its cancel click after the first, giving
        // the order ok, no.
        show("提示", "再次确认", "确定", "取消").findViewById(R.id.btn_no).performClick();
        assertEquals(List.of("ok", "no"), clicks);
    }

    @Test
    public void emptyTitleAndCancelTextHideTheirViews() {
        // An empty first string and an empty fourth string make the title and cancel views GONE,
        // while the dialog itself stays up.
        CommonAlertDialog dialog = show("", "只有确定", "好的", "");
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_title).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_no).getVisibility());
        assertTrue(dialog.isShowing());
    }
}
