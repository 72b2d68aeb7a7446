/*
 * Robolectric tests for the class address book and chat. The address book groups parents by
 * initial letter and can switch to teachers through a dialog. A side bar of letters jumps to a
 * section, and a search box filters both kinds of contact. Chats opened from the address book or
 * from either kind of card must share the same stored conversation, so one test sends messages on
 * one path and reopens them on another. Each test logs in first. The checks then wait for the
 * asynchronous lists, inflate the section rows and their grid cells from the adapters, and click
 * the avatar views.
 */
package com.dorteno.maipuxiaoyuan;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorteno.maipuxiaoyuan.activity.DetailNormalActivity;
import com.dorteno.maipuxiaoyuan.activity.MessageAddressBookActivty;
import com.dorteno.maipuxiaoyuan.activity.TeacherDetailsActivity;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.bean.ClassParents;
import com.dorteno.maipuxiaoyuan.bean.ClassTeacher;
import com.dorteno.maipuxiaoyuan.chat.ChatActivity;
import com.dorteno.maipuxiaoyuan.http.Callback;
import com.dorteno.maipuxiaoyuan.utils.DbUtils;
import com.dorteno.maipuxiaoyuan.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Class contacts (address book with its letter sections and switch), a teacher's card, and chat. */
public class ContactsTest extends AppTestBase {

    /** The address book of the logged-in parent's first child, once both lists have come. */
    private MessageAddressBookActivty addressBook() {
        MessageAddressBookActivty a = Robolectric.buildActivity(MessageAddressBookActivty.class).setup().get();
        ListView list = a.findViewById(R.id.list_view);
        // A non-empty adapter is the only sign that loading has finished; a count of 0 can also
        // mean nothing has arrived yet.
        waitUntil(() -> list.getAdapter().getCount() > 0);
        return a;
    }

    /** Each section as "title: name(relation), ..." */
    private static List<String> sections(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Each section row holds a title TextView and a GridView of contacts, so a row becomes
            // its title followed by every cell.
            StringBuilder s = new StringBuilder(((TextView) row.findViewById(R.id.title)).getText() + ":");
            GridView grid = row.findViewById(R.id.gridView);
            for (int j = 0; j < grid.getAdapter().getCount(); j++) {
                View cell = grid.getAdapter().getView(j, null, grid);
                // The relation text already carries its brackets or is empty, so name and relation
                // are appended with no separator, e.g. "李小华(妈妈)".
                s.append(" ").append(((TextView) cell.findViewById(R.id.tv_name)).getText())
                        .append(((TextView) cell.findViewById(R.id.tv_relation)).getText());
            }
            out.add(s.toString());
        }
        return out;
    }

    /** Taps the avatar of a contact in a section of the list. */
    private static void tapContact(ListView list, int section, int index) {
        GridView grid = list.getAdapter().getView(section, null, list).findViewById(R.id.gridView);
        ListAdapter cells = grid.getAdapter();
        // The click goes to the avatar, not to the cell, because that is the view the screen
        // listens on.
        cells.getView(index, null, grid).findViewById(R.id.iv_avatar).performClick();
    }

    /** Touches the letter side bar (班 师 A ... Z, one below the other) at the letter; the row shown first. */
    private static int touchLetter(MessageAddressBookActivty a, String letter) {
        View bar = a.findViewById(R.id.sidrbar);
        // The bar is split into 28 equal slots (班, 师, then A to Z), and the touch aims at the
        // middle of the letter's slot: for a 560px bar, Z is index 27, so y = 27.5 × 560 / 28 =
        // 550, and L is index 13, so y = 270.
        float y = ("班师ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(letter) + 0.5f) * bar.getHeight() / 28;
        long t = SystemClock.uptimeMillis();
        // A down and an up 10 ms apart at the same point make one tap on the bar.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, y, 0));
        // Running the main looper's queue applies the selection that the bar's listener posts,
        // before it is read below.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = a.findViewById(R.id.list_view);
        // ListView gives INVALID_POSITION (-1) if the letter selected no section.
        return list.getSelectedItemPosition();
    }

    @Test
    public void addressBookShowsParentsByLetterSwitchesToTeachersAndSearches() {
        logIn("13800000001");
        MessageAddressBookActivty a = addressBook();
        ListView list = a.findViewById(R.id.list_view);
        assertEquals(Arrays.asList("家长L: 李小华(妈妈)", "家长Z: 张小明(爸爸)"), sections(list));
        // Z is the second section and L the first, so the bar picks sections by title letter, not
        // by slot order.
        assertEquals(1, touchLetter(a, "Z"));
        assertEquals(0, touchLetter(a, "L"));

        // Section 1, cell 0 is the logged-in parent's own child, so the chat is refused with a
        // toast and nothing starts.
        tapContact(list, 1, 0);
        assertEquals("不能和自己聊天！", ShadowToast.getTextOfLatestToast());
        tapContact(list, 0, 0);
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The "userId" extra carries the contact's display label, and "hxAccount" carries the
        // account id followed by a comma and the student id.
        assertEquals("李小华(妈妈)", chat.getStringExtra("userId"));
        assertEquals("13800000002_1003_1001,1003", chat.getStringExtra("hxAccount"));

        click(a, R.id.iv_switch);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.ll_teacher).performClick();
        // The list reloads only after the dialog closes, so the check waits for the dismissal.
        waitUntil(() -> !d.isShowing());
        // Teachers form one section with no letter split.
        assertEquals(Arrays.asList("教师: 陈刚(体育) 李强(数学) 王芳(语文)"), sections(list));

        type(a, R.id.search_edit, "李");
        // A query searches teachers and parents together, and the results form a single section
        // titled with the query.
        assertEquals(Arrays.asList("李: 李强(数学) 李小华(妈妈)"), sections(list));
        assertEquals(View.VISIBLE, a.findViewById(R.id.cancel_search).getVisibility());
        type(a, R.id.search_edit, "");
        // Clearing the query brings back a two-section list, with the cancel control no longer
        // needed.
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void chatKeepsTheConversationAndRefusesAnEmptyMessage() {
        logIn("13800000001");
        MessageAddressBookActivty a = addressBook();
        click(a, R.id.iv_switch);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_teacher).performClick();
        ListView list = a.findViewById(R.id.list_view);
        // Cell 1 of the sorted teacher section is the second teacher, matching the title checked
        // on the chat screen.
        tapContact(list, 0, 1);
        ChatActivity chat = follow(ChatActivity.class);
        assertEquals("李强", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        ListView messages = chat.findViewById(R.id.message_list);
        int before = messages.getAdapter().getCount();

        // Whitespace alone counts as empty: a toast is shown and the message count must stay the
        // same.
        type(chat, R.id.et_sendmessage, "  ");
        click(chat, R.id.btn_send);
        assertEquals("不能发送空白消息", ShadowToast.getTextOfLatestToast());
        assertEquals(before, messages.getAdapter().getCount());

        type(chat, R.id.et_sendmessage, "李老师好，明天的作业是什么？");
        click(chat, R.id.btn_send);
        type(chat, R.id.et_sendmessage, "谢谢");
        click(chat, R.id.btn_send);
        // Both messages are appended after the existing ones; each item is a string prefixed "我：",
        // and the input is cleared after a send.
        assertEquals(before + 2, messages.getAdapter().getCount());
        assertEquals("我：谢谢", messages.getAdapter().getItem(before + 1));
        assertEquals("", ((TextView) chat.findViewById(R.id.et_sendmessage)).getText().toString());

        // the conversation stays on the device: the teacher's card opens it again, with both messages
        ClassTeacher t = new ClassTeacher();
        // Only the user name is set: it is enough for the card to find the stored conversation,
        // whose items start at index before.
        t.setUserName("13900000002");
        Intent card = new Intent(RuntimeEnvironment.getApplication(), TeacherDetailsActivity.class).putExtra("message", t);
        click(Robolectric.buildActivity(TeacherDetailsActivity.class, card).setup().get(), R.id.iv_msg);
        ListView shown = follow(ChatActivity.class).findViewById(R.id.message_list);
        assertEquals("我：李老师好，明天的作业是什么？", shown.getAdapter().getItem(before));

        // so does a parent's card for a conversation begun in the address book
        click(a, R.id.iv_switch);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_parent).performClick();
        tapContact(list, 0, 0);
        ChatActivity toParent = follow(ChatActivity.class);
        // The count is taken before sending, so the new message's index is known when the chat is
        // reopened from the parent's card.
        int earlier = ((ListView) toParent.findViewById(R.id.message_list)).getAdapter().getCount();
        type(toParent, R.id.et_sendmessage, "明天一起接孩子吗？");
        click(toParent, R.id.btn_send);
        // User name and student id alone let the parent's card open the conversation begun in the
        // address book.
        ClassParents p = new ClassParents();
        p.setUserName("13800000002");
        p.setStudentId(1003);
        Intent parentCard = new Intent(RuntimeEnvironment.getApplication(), DetailNormalActivity.class).putExtra("message", p);
        click(Robolectric.buildActivity(DetailNormalActivity.class, parentCard).setup().get(), R.id.ll_send);
        ListView again = follow(ChatActivity.class).findViewById(R.id.message_list);
        assertEquals("我：明天一起接孩子吗？", again.getAdapter().getItem(earlier));
    }

    @Test
    public void teacherCardChatsAndDials() {
        logIn("13800000001");
        ClassTeacher t = new ClassTeacher();
        t.setFriendUid(102);
        t.setFriendName("李强");
        t.setUserName("13900000002");
        t.setRemark("数学");
        t.setAccessName("阳光小学");
        t.setClassName("一年级1班");
        t.setAvatar("/upload/teacher102.png");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TeacherDetailsActivity.class).putExtra("message", t);
        TeacherDetailsActivity card = Robolectric.buildActivity(TeacherDetailsActivity.class, i).setup().get();
        assertEquals("李强", ((TextView) card.findViewById(R.id.detail_name)).getText().toString());
        assertEquals("一年级1班", ((TextView) card.findViewById(R.id.tv_class)).getText().toString());
        assertEquals("数学", ((TextView) card.findViewById(R.id.relate_tv)).getText().toString());

        click(card, R.id.iv_msg);
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // From a teacher's card, the chat id is the teacher's user name with a suffix after an
        // underscore, and no student id.
        assertEquals("13900000002_1001", chat.getStringExtra("userId"));
        click(card, R.id.iv_dail);
        Intent dial = nextStarted();
        // ACTION_DIAL only opens the dialer with the number filled in; it places no call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000002", dial.getDataString());

        // An empty user name leaves no number, so the dial button shows a toast instead of
        // starting an Intent.
        t.setUserName("");
        TeacherDetailsActivity noPhone = Robolectric.buildActivity(TeacherDetailsActivity.class,
                new Intent(i).putExtra("message", t)).setup().get();
        click(noPhone, R.id.iv_dail);
        assertEquals("电话号码有误！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void classContactsAreOnlyForTheParentsOwnChildAndAreKeptForTheOlderHome() {
        logIn("13800000002");
        MessageAddressBookActivty a = Robolectric.buildActivity(MessageAddressBookActivty.class).setup().get();
        ListView list = a.findViewById(R.id.list_view);
        waitUntil(() -> list.getAdapter().getCount() > 0);
        assertEquals(Arrays.asList("家长L: 李小华(妈妈)", "家长Z: 张小明(爸爸)"), sections(list));

        // a child of another parent: refused with the server's message, and nothing is listed
        ShadowToast.reset();
        // The global current student's id is changed to a child not bound to this parent, so the
        // next address book is refused by the server.
        MyApplication.getStudent().setmId("1002");
        MessageAddressBookActivty other = Robolectric.buildActivity(MessageAddressBookActivty.class).setup().get();
        assertEquals("未绑定该学生", waitForToast());
        // The refused load still sets an adapter, but an empty one.
        assertEquals(0, ((ListView) other.findViewById(R.id.list_view)).getAdapter().getCount());

        // the older home keeps both lists of the child under the keys the address book uses
        String[] got = new String[3];
        DbUtils.loadClassTeacher("502", "1003", callback(got, 0));
        DbUtils.loadClassParents("502", "1003", callback(got, 1));
        // The last load uses a student that is not this parent's, so it ends in fail with the
        // server's message.
        DbUtils.loadClassParents("502", "1001", callback(got, 2));
        waitUntil(() -> got[0] != null && got[1] != null && got[2] != null);
        // The stored keys are the list kind followed by the two load arguments, joined by
        // underscores.
        String teachers = SPUtils.getString(RuntimeEnvironment.getApplication(), "classTeacher_502_1003", "");
        assertEquals(got[0], teachers);
        assertTrue(teachers.contains("王芳") && teachers.contains("李强") && teachers.contains("陈刚"));
        assertTrue(SPUtils.getString(RuntimeEnvironment.getApplication(), "classParent_502_1003", "").contains("张小明"));
        assertEquals("fail 未绑定该学生", got[2]);
        // A failed load writes nothing under its key, so the default empty string comes back.
        assertEquals("", SPUtils.getString(RuntimeEnvironment.getApplication(), "classParent_502_1001", ""));
    }

    /**
     * Success stores the message as it is, and failure adds a "fail " prefix, so the test can tell
     * the two outcomes apart.
     */
    private static Callback callback(String[] got, int i) {
        return new Callback() {
            @Override
            public void success(String msg) {
                got[i] = msg;
            }

            @Override
            public void fail(String msg) {
                got[i] = "fail " + msg;
            }
        };
    }
}
