/*
 * Checks the school notice inbox against the test server. For the first parent, two notices load;
 * opening one shows its details and records it read; edit mode marks all read; and ticking the
 * older notice deletes it for that parent only. laidOut waits until the adapter holds the expected
 * count, then measures and lays the list out, because a ListView creates its row views only during
 * layout.
 */
package com.dorteno.maipuxiaoyuan;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/**
 * The older school notice inbox (root SchoolDetailsActivity, message/*.action).
 */
public class MoreSchoolInboxTest extends AppTestBase {

    private static String text(View root, int id) {
        // The cast fails for a view that is not a TextView, and an id that is not found gives a
        // NullPointerException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static ListView laidOut(Activity a, int id, int count) {
        ListView list = a.findViewById(id);
        // Waits until the adapter reaches the count, then lays the list out at 480 by 2000 pixels,
        // so the rows exist as children for getChildAt.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    @Test
    public void olderSchoolNoticeInboxReadsMarksAndDeletes() {
        logIn("13800000001");
        SchoolDetailsActivity a = Robolectric.buildActivity(SchoolDetailsActivity.class).setup().get();
        ListView list = laidOut(a, R.id.ll_address_details, 2);
        // Once data has arrived, the content view is shown and the preload image is hidden.
        assertEquals(View.VISIBLE, a.findViewById(R.id.refresh_view).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.prelod_iv).getVisibility());
        assertEquals("安全教育周", text(list.getChildAt(0), R.id.text_title));
        assertEquals("阳光小学春季运动会将于3月20日举行。", text(list.getChildAt(1), R.id.text_desc));

        // performItemClick calls the list's item-click listener as a tap would. The detail screen
        // shows the message with three leading spaces.
        list.performItemClick(list.getChildAt(0), 0, 0);
        MessageDetailsActivity detail = follow(MessageDetailsActivity.class);
        assertEquals("安全教育周", text(detail, R.id.tv_titil_name));
        assertEquals("   实验小学本周开展安全教育活动。", text(detail, R.id.tv_message));
        assertEquals("实验小学", text(detail, R.id.tv_name));
        // The expected date is formatted from the same epoch milliseconds in the default zone, so
        // the check holds in any time zone.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(1709704800000L)), text(detail, R.id.tv_time));
        // The read is recorded on the server after the detail opens, so the test waits for that
        // record.
        waitUntil(() -> server.store.find("msgReads", "messageId", "202") != null);

        // all marked read while editing
        click(a, R.id.tv_edit);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_dowe).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_vis).getVisibility());
        click(a, R.id.tv_all_reders);
        // Mark-all-read leaves exactly one read record for the notice not opened before.
        waitUntil(() -> server.store.where("msgReads", "messageId", "201").size() == 1);

        // nothing ticked yet, then the older one ticked and deleted
        SchoolDetailsActivity b = Robolectric.buildActivity(SchoolDetailsActivity.class).setup().get();
        laidOut(b, R.id.ll_address_details, 2);
        click(b, R.id.tv_edit);
        click(b, R.id.tv_delet);
        assertEquals("没有要删除的数据", ShadowToast.getTextOfLatestToast());
        ListView edit = laidOut(b, R.id.ll_address_details, 2);
        // The checkbox is visible in edit mode. Ticking the second row and deleting removes it
        // from the adapter at once, and the server stores the deletion under the parent's id 501.
        android.widget.CheckBox tick = edit.getChildAt(1).findViewById(R.id.cb_select);
        assertEquals(View.VISIBLE, tick.getVisibility());
        tick.performClick();
        click(b, R.id.tv_delet);
        assertEquals(1, edit.getAdapter().getCount());
        waitUntil(() -> server.store.find("msgDeletes", "messageId", "201") != null);
        assertEquals("501", server.store.find("msgDeletes", "messageId", "201").get("pid"));
        SchoolDetailsActivity again = Robolectric.buildActivity(SchoolDetailsActivity.class).setup().get();
        ListView left = laidOut(again, R.id.ll_address_details, 1);
        assertEquals("安全教育周", text(left.getChildAt(0), R.id.text_title));

        // a parent with no child has none
        logIn("13800000003");
        // Toasts are reset so that waitForToast returns this screen's toast, not an older one.
        ShadowToast.reset();
        SchoolDetailsActivity none = Robolectric.buildActivity(SchoolDetailsActivity.class).setup().get();
        assertEquals("暂无数据", waitForToast());
        // With no bound child, the list stays empty and the preload image remains visible.
        assertEquals(View.VISIBLE, none.findViewById(R.id.prelod_iv).getVisibility());
    }
}
