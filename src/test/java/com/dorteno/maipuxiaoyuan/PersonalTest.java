/*
 * Covers the personal-centre screens with the test server: student cards and unbinding, card
 * alarms, family numbers, call settings, health card, personal details, update check, help and
 * log-out. Screens that return a result are built from the intent that was started, and their
 * result is passed back with returnResult. List rows are read only after laidOut gives the list a
 * fixed size. Server rows are added or checked through server.store before or after each screen
 * does its work.
 */
package com.dorteno.maipuxiaoyuan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorteno.maipuxiaoyuan.activity.AddLoveNumberActivity;
import com.dorteno.maipuxiaoyuan.activity.LoveNumberActivity;
import com.dorteno.maipuxiaoyuan.activity.login.WelcomeActivity;
import com.dorteno.maipuxiaoyuan.chat.ChatActivity;
import com.dorteno.maipuxiaoyuan.clock.WheelView;
import com.dorteno.maipuxiaoyuan.utils.FileUtils;
import com.dorteno.maipuxiaoyuan.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Student cards, card alarms, family numbers, health card and the personal centre's small screens. */
public class PersonalTest extends AppTestBase {

    /**
     * Reads an app-private file and turns any failure into null, which is how the log-out test
     * tells that a file was deleted.
     */
    private static String file(String name) {
        try {
            return FileUtils.read(RuntimeEnvironment.getApplication(), name);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Lays a list out at 480 by 800 so its visible rows become child views. It is called again
     * after each change, because the list is not laid out again by itself.
     */
    private static ListView laidOut(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /**
     * Reads the text of a TextView inside a row or a decor view by id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Moves the main looper clock forward, running delayed posts up to that time.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Drags the wheel by the given number of items (upwards = later values). */
    private static void drag(WheelView wheel, int items) {
        // The step is one seventh of the wheel's height, so the code treats seven items as
        // visible. For example a height of 700 gives step 100, and items = 3 moves from y = 300 to
        // y = 0.
        int step = wheel.getHeight() / 7;
        long t = SystemClock.uptimeMillis();
        // The gesture is down, one move and up, and is sent straight to the wheel with no idle
        // afterwards.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 300 - items * step, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 300 - items * step, 0));
    }

    /** The result a screen finished with, handed back to the screen that started it. */
    private static void returnResult(Activity from, Activity to, Intent started) {
        // The screen must have called finish before its result is read, or the result code and
        // intent could still be unset.
        assertTrue(from.isFinishing());
        // Robolectric does not pass results between activities by itself, so the result is handed
        // to the starting activity's onActivityResult here.
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /**
     * Returns every family number row on the server for the given child id.
     */
    private List<Map<String, Object>> contacts(String sid) {
        return server.store.where("contacts", "sid", sid);
    }

    @Test
    public void myChildrensCardsAndOneCardsDetails() {
        logIn("13800000001");
        StudentCardActivity cards = Robolectric.buildActivity(StudentCardActivity.class).setup().get();
        ListView list = cards.findViewById(R.id.card_listView);
        waitUntil(() -> list.getAdapter() != null);
        laidOut(list);
        // The first parent has two children with cards, and the list also counts its footer row as
        // a child view.
        assertEquals(3, list.getChildCount()); // two cards and the footer
        assertEquals("张小明", text(list.getChildAt(0), R.id.card_name));
        View second = list.getChildAt(1);
        assertEquals("张小红", text(second, R.id.card_name));
        assertEquals("实验小学", text(second, R.id.card_school_name));

        // Clicking the second row opens that card's details, read from the decor view since the
        // fields are not looked up through the activity.
        list.performItemClick(second, 1, 1);
        CardMessageActivity card = follow(CardMessageActivity.class);
        assertEquals("860002", text(card.getWindow().getDecorView(), R.id.xuehao));
        assertEquals("朝阳区", text(card.getWindow().getDecorView(), R.id.location));
        assertEquals("三年级1班", text(card.getWindow().getDecorView(), R.id.grade_name));

        // The footer's add area opens the screen for binding another student.
        list.getChildAt(2).findViewById(R.id.card_scrollView_ll).performClick();
        assertEquals(LogonRegisterStudentBound.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void unbindingTheCurrentCardMakesTheNextOneCurrent() {
        logIn("13800000001");
        StudentCardActivity cards = Robolectric.buildActivity(StudentCardActivity.class).setup().get();
        ListView list = cards.findViewById(R.id.card_listView);
        waitUntil(() -> list.getAdapter() != null);
        // Unbinding the first and current card starts a chain: the server removes the binding, and
        // the next child becomes current along with its saved files.
        laidOut(list).getChildAt(0).findViewById(R.id.deleteButton).performClick();
        assertEquals("解绑成功", waitForToast());
        // One second of looper time lets delayed work after the success toast run before the
        // avatar file is polled.
        idleFor(1000);
        // The avatar path is the last thing written for the new current child, so waiting for it
        // means the other saved files are written too.
        waitUntil(() -> "/upload/stu1002.png".equals(file("atavar.txt")));
        assertEquals(2, laidOut(list).getChildCount()); // one card and the footer
        assertEquals("张小红", text(list.getChildAt(0), R.id.card_name));
        assertEquals("1002", file("sid.txt"));
        assertEquals("张伟", file("parentName.txt"));
        assertEquals("爸爸", file("PersonalRelate.txt"));
        assertEquals("女", file("childSex.txt"));
        // Only one binding is left for parent 501 on the server.
        assertEquals(1, server.store.where("bindings", "pid", "501").size());
    }

    @Test
    public void cardAlarmsAreAddedEditedAndDeleted() {
        // Needs no log-in: the alarm screens pass their data through result intents.
        CardManageActivity manage = Robolectric.buildActivity(CardManageActivity.class).setup().get();
        // Each entry holds an hour, a minute and a day button, and Wednesday is added to both
        // alarms.
        for (int[] alarm : new int[][]{{7, 30, R.id.mon_ll}, {21, 5, R.id.sun_ll}}) {
            click(manage, R.id.card_clock);
            Intent started = nextStarted();
            ClockActivity clock = Robolectric.buildActivity(ClockActivity.class, started).setup().get();
            // The wheels with ids min and sec are dragged by the hour and minute values, counted
            // as steps from each wheel's first value.
            drag((WheelView) clock.findViewById(R.id.min), alarm[0]);
            drag((WheelView) clock.findViewById(R.id.sec), alarm[1]);
            click(clock, alarm[2]);
            click(clock, R.id.wes_ll);
            click(clock, R.id.save);
            // The alarm only reaches the list when its result is passed back to the manage screen.
            returnResult(clock, manage, started);
        }
        ListView list = laidOut(manage.findViewById(R.id.clock_listView));
        assertEquals(2, list.getChildCount());
        assertEquals("07:30", text(list.getChildAt(0), R.id.clock_time));
        // Days are listed Monday first and Sunday last, so Wednesday follows Monday in one alarm
        // and comes before Sunday in the other.
        assertEquals("周一 周三", text(list.getChildAt(0), R.id.clock_days));
        assertEquals("21:05", text(list.getChildAt(1), R.id.clock_time));
        assertEquals("周三 周日", text(list.getChildAt(1), R.id.clock_days));

        // editing only the days keeps the time
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent started = nextStarted();
        // The edit screen opens with the alarm's days already ticked, as the visible Monday mark
        // shows.
        ClockAgainActivity again = Robolectric.buildActivity(ClockAgainActivity.class, started).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.mon_iv).getVisibility());
        // Clicking Monday unticks it and Friday is ticked, which gives "周三 周五" while 07:30 is
        // kept.
        click(again, R.id.mon_ll);
        click(again, R.id.fri_ll);
        click(again, R.id.save);
        returnResult(again, manage, started);
        laidOut(list);
        assertEquals("07:30", text(list.getChildAt(0), R.id.clock_time));
        assertEquals("周三 周五", text(list.getChildAt(0), R.id.clock_days));

        list.performItemClick(list.getChildAt(0), 0, 0);
        started = nextStarted();
        again = Robolectric.buildActivity(ClockAgainActivity.class, started).setup().get();
        // Deleting returns a result that removes the row, leaving only the 21:05 alarm.
        click(again, R.id.delete_clock);
        returnResult(again, manage, started);
        laidOut(list);
        assertEquals(1, list.getChildCount());
        assertEquals("21:05", text(list.getChildAt(0), R.id.clock_time));
    }

    @Test
    public void familyNumbersAreAddedAndSentToTheCard() {
        // Child 1004 has a card, so numbers can be sent to it after they are saved.
        bind503("1004");
        logIn("13800000003");
        LoveNumberActivity love = Robolectric.buildActivity(LoveNumberActivity.class).setup().get();
        ListView list = love.findViewById(R.id.lovenumber_listView);
        int added = 0;
        // The first number has only 10 digits and is refused. The next two are saved in turn as
        // family slots 1 and 2.
        String[][] numbers = {{"爷爷", "1380000002"}, {"爷爷", "13800000021"}, {"奶奶", "13800000022"}};
        for (String[] n : numbers) {
            // Clearing toasts each round means the check below only sees a toast shown by this
            // round.
            ShadowToast.reset();
            click(love, R.id.love_add);
            Intent started = nextStarted();
            AddLoveNumberActivity add = Robolectric.buildActivity(AddLoveNumberActivity.class, started).setup().get();
            type(add, R.id.add_name_edit, n[0]);
            type(add, R.id.add_tel_edit, n[1]);
            click(add, R.id.add_love_save);
            returnResult(add, love, started);
            // Any number shorter than 11 digits gets the format toast and no server row.
            if (n[1].length() < 11) {
                assertEquals("手机号格式不对", ShadowToast.getTextOfLatestToast());
                assertTrue(contacts("1004").isEmpty());
            } else {
                // A copy is kept in an effectively final local so the lambda can read the count
                // after this save.
                int count = ++added;
                waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
                // The progress dialog is closed once the numbers have been sent to the card.
                waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // sent to the card
            }
        }
        laidOut(list);
        assertEquals(2, list.getChildCount());
        assertEquals("奶奶", text(list.getChildAt(1), R.id.item_text));
        assertEquals("13800000022", text(list.getChildAt(1), R.id.item_text1));
        // The second saved number is in slot 2 of child 1004.
        assertEquals(2L, ((Number) contacts("1004").get(1).get("famNum")).longValue());
        Map<String, Object> pushed = server.store.find("cardsets", "sid", "1004");
        // The send is stored as a cardsets row for the child with the ins value T65-3.
        assertEquals("T65-3", pushed.get("ins"));
        // The last round was valid, so it left no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void familyNumbersAreChangedMovedAndDeleted() {
        logIn("13800000001");
        LoveNumberActivity love = Robolectric.buildActivity(LoveNumberActivity.class).setup().get();
        ListView list = love.findViewById(R.id.lovenumber_listView);
        waitUntil(() -> list.getAdapter() != null);
        laidOut(list);
        assertEquals("爸爸", text(list.getChildAt(0), R.id.item_text));

        // change: an empty name is refused before asking, a good one is saved
        for (String name : new String[]{"", "妈妈(工作)"}) {
            laidOut(list).getChildAt(1).findViewById(R.id.item_change).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            ((TextView) dialog.findViewById(R.id.name_edit)).setText(name);
            ((TextView) dialog.findViewById(R.id.tel_edit)).setText("13800000012");
            dialog.findViewById(R.id.tel_btn).performClick();
            // The dialog closes in both cases, so the loop can open it again for the second name.
            waitUntil(() -> !dialog.isShowing());
        }
        waitUntil(() -> "妈妈(工作)".equals(server.store.find("contacts", "id", 2L).get("name")));
        waitUntil(() -> "妈妈(工作)".equals(text(laidOut(list).getChildAt(1), R.id.item_text)));
        assertEquals("13800000012", server.store.find("contacts", "id", 2L).get("mobile"));

        // move the second number to the first place: the two swap slots
        laidOut(list).getChildAt(1).findViewById(R.id.telphone_iv).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.pop_tv1).performClick();
        waitUntil(() -> "爸爸".equals(text(laidOut(list).getChildAt(1), R.id.item_text)));
        assertEquals(1L, ((Number) server.store.find("contacts", "id", 2L).get("famNum")).longValue());
        assertEquals(2L, ((Number) server.store.find("contacts", "id", 1L).get("famNum")).longValue());

        laidOut(list).getChildAt(1).findViewById(R.id.item_delete).performClick();
        // One second of looper time lets the delayed work after the delete run, and then the list
        // is reloaded.
        idleFor(1000);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertNull(server.store.find("contacts", "id", 1L));

        // this child's class has no cards: sending to the card fails
        ShadowToast.reset();
        // This child's class has no cards, so saving and sending fails with a toast.
        click(love, R.id.lovenumber_btn);
        assertEquals("保存并发送失败", waitForToast());
    }

    /**
     * The hands-free setting is saved only for a child with a card. For a child without one the
     * checkbox is set back and nothing is stored.
     */
    @Test
    public void callSettingsAreSentOnlyToACard() {
        bind503("1004");
        logIn("13800000003");
        CallActivity call = Robolectric.buildActivity(CallActivity.class).setup().get();
        click(call, R.id.call_hands_free);
        assertEquals("设置成功", waitForToast());
        // The hands-free setting is stored as a cardsets row with ins T65-32 and the value "1".
        assertEquals("1", server.store.find("cardsets", "ins", "T65-32").get("val"));

        logIn("13800000001");
        ShadowToast.reset();
        CallActivity noCard = Robolectric.buildActivity(CallActivity.class).setup().get();
        CheckBox box = noCard.findViewById(R.id.call_no_strange);
        click(noCard, R.id.call_no_strange);
        assertEquals("设置失败", waitForToast());
        // The checkbox is unchecked again after the failure, so it still matches the server, which
        // has no row for child 1001.
        assertFalse(box.isChecked());
        assertNull(server.store.find("cardsets", "sid", "1001"));
    }

    @Test
    public void healthCardShowsResultsWithUnitsOnlyWhereThereAreSome() {
        // bind503 must run before logIn so the bound child 1002 is current when the health card
        // loads.
        bind503("1002");
        logIn("13800000003");
        StuHealthActivity health = Robolectric.buildActivity(StuHealthActivity.class).setup().get();
        View v = health.getWindow().getDecorView();
        waitUntil(() -> "张小红".equals(text(v, R.id.health_name)));
        assertEquals("女", text(v, R.id.health_sex_tv1));
        assertEquals("2016-01-01", text(v, R.id.health_birth_tv1));
        assertEquals("72", text(v, R.id.jump_tv));
        // A unit label is VISIBLE only where a result has a unit. The lungs label is INVISIBLE,
        // which keeps its space in the layout, and not GONE.
        assertEquals(View.VISIBLE, v.findViewById(R.id.jump_tv_unit).getVisibility());
        assertEquals(View.INVISIBLE, v.findViewById(R.id.lungs_tv_unit).getVisibility());
        assertEquals("118", text(v, R.id.heigh_tv1));
    }

    @Test
    public void personalInformationAboutUsAndTheNoCardNotice() {
        logIn("13800000001");
        PersonalMessageActivity me = Robolectric.buildActivity(PersonalMessageActivity.class).setup().get();
        // The personal page reads the details saved at log-in, and a QQ number that was never set
        // shows as empty.
        assertEquals("张伟", text(me.getWindow().getDecorView(), R.id.personal_name));
        assertEquals("爸爸", text(me.getWindow().getDecorView(), R.id.personal_relate));
        assertEquals("13800000001", text(me.getWindow().getDecorView(), R.id.personal_phone));
        assertEquals("男", text(me.getWindow().getDecorView(), R.id.personal_sex));
        assertEquals("", text(me.getWindow().getDecorView(), R.id.personal_qq));

        AboutOurActivity about = Robolectric.buildActivity(AboutOurActivity.class).setup().get();
        // The about page shows the app version "1.0".
        assertEquals("1.0", text(about.getWindow().getDecorView(), R.id.tv_code));
        click(about, R.id.telephone_tv);
        // The phone number only starts a call once the confirm button in the dialog is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.tel_btn).performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-555-0100", call.getDataString());

        DifferenceActivity notice = Robolectric.buildActivity(DifferenceActivity.class).setup().get();
        // The notice's back button finishes it.
        click(notice, R.id.difference_back);
        assertTrue(notice.isFinishing());
    }

    @Test
    public void personalTabSwitchesTheCardOpensItsPagesAndLogsOut() {
        // A family number is added for child 1002 before log-in, so after switching to that card
        // its list has just this one number.
        Map<String, Object> number = new LinkedHashMap<>();
        number.put("sid", "1002");
        number.put("famNum", 1L);
        number.put("name", "外婆");
        number.put("mobile", "13800000031");
        server.store.insert("contacts", number);
        logIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the home tab has loaded the children (it makes the first one current)
        waitUntil(() -> "张小明".equals(text(main.getWindow().getDecorView(), R.id.tv_name)));
        click(main, R.id.ll_tab_personal);
        View tab = main.getWindow().getDecorView();
        assertEquals("1.0", text(tab, R.id.tv_code));
        // card settings for a child without a card: the notice
        click(main, R.id.personal_manage);
        assertEquals(DifferenceActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The card picker is a dialog listing the two children, and choosing one closes it and
        // makes that child current.
        click(main, R.id.personal_change);
        ListView cards = ShadowDialog.getLatestDialog().findViewById(R.id.pop_listView);
        waitUntil(() -> cards.getAdapter() != null);
        laidOut(cards);
        assertEquals(2, cards.getChildCount());
        assertEquals("张小红", text(cards.getChildAt(1), R.id.pop_card_name));
        cards.performItemClick(cards.getChildAt(1), 1, 1);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("1002", file("sid.txt"));
        // The avatar path is the last file written after the switch and is polled for, while
        // sid.txt is already set when the dialog closes.
        waitUntil(() -> "/upload/stu1002.png".equals(file("atavar.txt")));
        assertEquals("张伟", file("parentName.txt"));
        assertEquals("爸爸", file("PersonalRelate.txt"));

        // A LinkedHashMap keeps insertion order, so each click is followed by the activity it
        // should start.
        Map<Integer, Class<?>> pages = new LinkedHashMap<>();
        pages.put(R.id.personal_message, PersonalMessageActivity.class);
        pages.put(R.id.personal_health, StuHealthActivity.class);
        pages.put(R.id.personal_card, StudentCardActivity.class);
        pages.put(R.id.personal_number, LoveNumberActivity.class);
        pages.put(R.id.person_help, HelpActivity.class);
        pages.put(R.id.personal_aboutour, AboutOurActivity.class);
        for (Map.Entry<Integer, Class<?>> page : pages.entrySet()) {
            click(main, page.getKey());
            assertEquals(page.getValue().getName(), nextStarted().getComponent().getClassName());
        }
        // the family numbers are the new card's
        click(main, R.id.personal_number);
        // The family number screen is built from the intent the tab started, and the list it shows
        // is the one for the card just chosen.
        LoveNumberActivity love = Robolectric.buildActivity(LoveNumberActivity.class, nextStarted()).setup().get();
        ListView numbers = love.findViewById(R.id.lovenumber_listView);
        waitUntil(() -> numbers.getAdapter() != null);
        assertEquals(1, numbers.getAdapter().getCount());
        assertEquals("外婆", text(laidOut(numbers).getChildAt(0), R.id.item_text));

        // Log-out starts the log-on screen, deletes the saved class, child and type files, and
        // sets isFirstRegister.
        click(main, R.id.personal_exit);
        assertEquals(LogonActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(file("classuid.txt"));
        assertNull(file("sid.txt"));
        assertNull(file("type.txt"));
        assertTrue(SPUtils.getBoolean(main, "isFirstRegister", false));
        // the next start of the app knows nobody
        assertEquals(WelcomeActivity.class.getName(), newStart());
    }

    @Test
    public void updateCheckAnswersFromTheServersNewestVersion() {
        logIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_tab_personal);
        click(main, R.id.personal_update);
        // With only version 1 on the server, the check just shows a toast.
        assertEquals("已是最新版本", waitForToast()); // the server's newest is this one, 1

        Map<String, Object> v = new LinkedHashMap<>();
        v.put("versionCode", 2L);
        v.put("updateMessage", "新增成长记录");
        v.put("url", "/download/mapSchool.apk");
        // Adding a row with versionCode 2, which is newer than 1, makes the next check show an
        // update dialog with that row's message.
        server.store.insert("versions", v);
        click(main, R.id.personal_update);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog found = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新增成长记录", shadowOf(found).getMessage().toString());
        found.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button opens the download by joining the server's base url and the row's
        // relative path.
        assertEquals(server.url() + "/download/mapSchool.apk", nextStarted().getDataString());
    }

    @Test
    public void helpPagesAndCustomerService() {
        logIn("13800000001");
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        ListView cardHelp = help.findViewById(R.id.card_use_help);
        ListView appHelp = help.findViewById(R.id.APP_use_help);
        waitUntil(() -> appHelp.getAdapter() != null);
        assertEquals("学生证使用帮助", text(help.getWindow().getDecorView(), R.id.state1_tv));
        assertEquals("APP使用帮助", text(help.getWindow().getDecorView(), R.id.state2_tv));
        // The two lists show 2 card help items and 3 app help items once laid out.
        assertEquals(2, laidOut(cardHelp).getChildCount());
        assertEquals(3, laidOut(appHelp).getChildCount());

        // customer service answers once its chat account has come
        waitUntil(() -> {
            help.findViewById(R.id.custom).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        ChatActivity chat = follow(ChatActivity.class);
        assertEquals("kefu001", text(chat.getWindow().getDecorView(), R.id.tv_title));
        click(chat, R.id.btn_send);
        // Sending an empty message only shows a toast and adds nothing to the list.
        assertEquals("不能发送空白消息", ShadowToast.getTextOfLatestToast());
        type(chat, R.id.et_sendmessage, "学生证充不进电");
        click(chat, R.id.btn_send);
        ListView messages = chat.findViewById(R.id.message_list);
        // A sent message is added to the list with "我：" in front.
        assertEquals("我：学生证充不进电", messages.getAdapter().getItem(0));

        cardHelp.performItemClick(cardHelp.getChildAt(0), 0, 0);
        HelpDetailsActivity article = follow(HelpDetailsActivity.class);
        assertEquals("学生证使用帮助", text(article.getWindow().getDecorView(), R.id.title));
        assertEquals("学生证如何充电", text(article.getWindow().getDecorView(), R.id.title_tv));
        WebView page = article.findViewById(R.id.help_webView);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("充电线"));
        // The article's contact area opens the chat with the same customer service account id.
        click(article, R.id.linearLayout);
        assertEquals("kefu001", nextStarted().getStringExtra("userId"));

        appHelp.performItemClick(appHelp.getChildAt(1), 1, 1);
        AppHelpActivity appArticle = follow(AppHelpActivity.class);
        assertEquals("APP使用帮助", text(appArticle.getWindow().getDecorView(), R.id.title));
        assertEquals("忘记密码怎么办", text(appArticle.getWindow().getDecorView(), R.id.title_tv));
        // The app article's back button finishes it.
        click(appArticle, R.id.help_back);
        assertTrue(appArticle.isFinishing());
    }
}
