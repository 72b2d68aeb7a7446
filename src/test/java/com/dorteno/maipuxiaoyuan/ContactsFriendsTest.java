/*
 * Robolectric tests for a parent's contact card and the friend-adding screens, run against the
 * test server held by AppTestBase. Each test logs in first, because the activities read the
 * session when they are built. It then builds the screen and waits for its list adapter to arrive
 * asynchronously. Rows are read and clicked by inflating them from the adapter, because the list
 * is never laid out. Toasts are reset before each tap, so every expected message comes from that
 * tap alone.
 */
package com.dorteno.maipuxiaoyuan;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dorteno.maipuxiaoyuan.activity.DetailAbnormalActivity;
import com.dorteno.maipuxiaoyuan.activity.DetailNormalActivity;
import com.dorteno.maipuxiaoyuan.bean.AddFriendBean;
import com.dorteno.maipuxiaoyuan.bean.ClassParents;
import com.dorteno.maipuxiaoyuan.chat.ChatActivity;
import com.dorteno.maipuxiaoyuan.utils.FileUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A parent's card, adding friends (accept a request, invite) from the list, the card and the search.
 */
public class ContactsFriendsTest extends AppTestBase {

    /** Logged in as the first parent with the first child, also in the files the older screens read. */
    private void logInOld() throws Exception {
        // The body throws nothing checked; the throws clause only lets callers keep their own.
        logIn("13800000001");
    }

    private static ListView loaded(android.app.Activity a, int listId) {
        ListView list = a.findViewById(listId);
        // The adapter is set only once the server answers, so reading rows before this would hit a
        // null adapter.
        waitUntil(() -> list.getAdapter() != null);
        return list;
    }

    /** Each row as "name(remark) button". */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView inflates a fresh row, so the texts come straight from the
            // adapter's data for position i, not from a recycled view.
            View row = list.getAdapter().getView(i, null, list);
            // Name, remark and button text are concatenated, e.g. name 王芳, remark 语文 and button
            // 已添加 give "王芳(语文) 已添加".
            out.add(((TextView) row.findViewById(R.id.addfriend_name)).getText() + "("
                    + ((TextView) row.findViewById(R.id.subject_tv)).getText() + ") "
                    + ((Button) row.findViewById(R.id.addfriend_btn)).getText());
        }
        return out;
    }

    private static void tapButton(ListView list, int row) {
        // Clears earlier toasts so the following waitForToast can only match a toast raised by
        // this click.
        ShadowToast.reset();
        // The click reaches the screen only because getView attaches the button's listener on
        // every call, including on a freshly inflated row.
        list.getAdapter().getView(row, null, list).findViewById(R.id.addfriend_btn).performClick();
    }

    private static void tapRow(ListView list, int row) {
        // The row index serves as both position and id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    @Test
    public void parentCardChatsButNotWithOneself() {
        logIn("13800000001");
        ClassParents p = new ClassParents();
        p.setFriendUid(502);
        p.setStudentId(1003);
        p.setSid("1003");
        p.setUserName("13800000002");
        p.setFriendName("李娜");
        p.setStudentName("李小华");
        p.setRelaName("妈妈");
        p.setAccessName("阳光小学");
        p.setClassName("一年级1班");
        // The card reads its contact from the "message" extra, so ClassParents must travel through
        // an Intent.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DetailNormalActivity.class).putExtra("message", p);
        DetailNormalActivity card = Robolectric.buildActivity(DetailNormalActivity.class, i).setup().get();
        assertEquals("李娜", ((TextView) card.findViewById(R.id.detail_name)).getText().toString());
        assertEquals("李小华(妈妈)", ((TextView) card.findViewById(R.id.relate_tv)).getText().toString());
        assertEquals("阳光小学一年级1班", ((TextView) card.findViewById(R.id.accessName)).getText().toString());
        click(card, R.id.ll_send);
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat id is the peer's user name, then the student id, then a third part, joined by
        // underscores.
        assertEquals("13800000002_1003_1001", chat.getStringExtra("userId"));

        // Setting the user name to the logged-in parent's name makes the card treat the contact as
        // the user, so no chat starts.
        p.setUserName("张伟");
        // Copying the first Intent keeps its component; putExtra then replaces only the contact.
        DetailNormalActivity self = Robolectric.buildActivity(DetailNormalActivity.class,
                new Intent(i).putExtra("message", p)).setup().get();
        click(self, R.id.ll_send);
        assertEquals("不能和自己聊天！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addFriendAcceptsARequestAndInvitesOnce() throws Exception {
        logInOld();
        AddFriendActivity a = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        ListView list = loaded(a, R.id.add_listView);
        // Row order: one pending request (接受), one contact already added, and two that can be
        // invited.
        assertEquals(java.util.Arrays.asList("李娜(李小华妈妈) 接受", "王芳(语文) 已添加", "李强(数学) 添加", "陈刚(体育) 添加"), rows(list));

        // Accepting replaces the adapter instead of updating it in place, so the test waits until
        // a different adapter object is set.
        Object before = list.getAdapter();
        tapButton(list, 0);
        assertEquals("接受成功", waitForToast());
        waitUntil(() -> list.getAdapter() != before);
        assertEquals("李娜(李小华妈妈) 已添加", rows(list).get(0));
        // The files are written after the toast, so the test polls; an IOException counts as "not
        // written yet".
        waitUntil(() -> {
            try {
                return FileUtils.read(a, "allsPatriarch.txt").contains("李娜") && FileUtils.read(a, "allsTeacher.txt").contains("陈刚");
            } catch (java.io.IOException e) {
                return false;
            }
        });

        // Row 2 is invited twice: the first request succeeds, and the second is refused because
        // one is already pending.
        tapButton(list, 2);
        assertEquals("添加请求已发送，等待对方确认", waitForToast());
        tapButton(list, 2);
        assertEquals("添加失败", waitForToast());
    }

    @Test
    public void contactCardAcceptsOrInvitesOnce() throws Exception {
        logInOld();
        AddFriendActivity a = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        ListView list = loaded(a, R.id.add_listView);

        // A pending-request row opens the card in its request form, with a relation label and an
        // accept button.
        tapRow(list, 0);
        DetailAbnormalActivity request = follow(DetailAbnormalActivity.class);
        assertEquals("李娜", ((TextView) request.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("关系：", ((TextView) request.findViewById(R.id.remark_tv)).getText().toString());
        Button btn = request.findViewById(R.id.btn);
        click(request, R.id.btn);
        // Acceptance is asynchronous, and the button's new text is the only sign of it on the
        // card.
        waitUntil(() -> "已添加到通讯录".equals(btn.getText().toString()));
        click(request, R.id.btn);
        assertEquals("接受失败", waitForToast());

        tapRow(list, 3);
        DetailAbnormalActivity teacher = follow(DetailAbnormalActivity.class);
        assertEquals("体育", ((TextView) teacher.findViewById(R.id.subject_tv)).getText().toString());
        assertEquals("阳光小学一年级1班", ((TextView) teacher.findViewById(R.id.come_tv)).getText().toString());
        // The phone row stays hidden on the card of a teacher who has not been added yet.
        assertEquals(View.GONE, teacher.findViewById(R.id.phone_ll).getVisibility());
        ShadowToast.reset();
        click(teacher, R.id.btn);
        assertEquals("请求已发送，等待对方确认", waitForToast());
        ShadowToast.reset();
        click(teacher, R.id.btn);
        assertEquals("请求发送失败", waitForToast());
        // The refused second tap left no extra record, so the store holds just one friends entry
        // with that friendUid.
        assertEquals(1, server.store.where("friends", "friendUid", "104").size());
    }

    @Test
    public void searchFindsParentsAndTeachersToInvite() throws Exception {
        logInOld();
        AddFriendActivity a = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        click(a, R.id.search_edit);
        AddFriendSearchActivity s = follow(AddFriendSearchActivity.class);
        click(s, R.id.search_btn);
        // An empty query is rejected locally with a toast, and the list stays unset.
        assertEquals("请输入姓名或手机号", ShadowToast.getTextOfLatestToast());

        type(s, R.id.search_et, "李");
        click(s, R.id.search_btn);
        ListView list = loaded(s, R.id.search_listView);
        // The query matches one pending requester and one teacher, and both rows show 添加 here.
        assertEquals(java.util.Arrays.asList("李娜(李小华妈妈) 添加", "李强(数学) 添加"), rows(list));

        tapButton(list, 1);
        assertEquals("添加请求已发送，等待对方确认", waitForToast());
        // 李娜 has asked already: the invite from her card is refused
        tapRow(list, 0);
        DetailAbnormalActivity card = follow(DetailAbnormalActivity.class);
        ShadowToast.reset();
        click(card, R.id.btn);
        assertEquals("请求发送失败", waitForToast());

        ShadowToast.reset();
        type(s, R.id.search_et, "王小二");
        click(s, R.id.search_btn);
        // A search with no match shows a toast and sets a null adapter, so the earlier results
        // disappear from the same ListView.
        assertEquals("暂无数据", waitForToast());
        assertTrue(list.getAdapter() == null);
    }
}
