/*
 * Drives the gift shop screens under Robolectric, mostly as parent 501, and checks both the
 * screens and the server store afterwards. It covers browsing and paging the shop, its banner and
 * ranking board, and exchanging gifts for points. It also covers giving gifts from the shop or
 * from the gift library to a teacher with a blessing card, the gift records, and the points
 * record. Tests read back server.store tables (golds, library, gifts, gives, describes) to check
 * what each action changed. Helpers assert a dialog's text and press one of its buttons, or reach
 * a RecyclerView row only after scrolling it into view.
 */
package com.dorteno.maipuxiaoyuan;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorteno.maipuxiaoyuan.activity.WebAcitivty;
import com.dorteno.maipuxiaoyuan.mall.BlessingCradActivity;
import com.dorteno.maipuxiaoyuan.mall.ChoiseTeacherActivity;
import com.dorteno.maipuxiaoyuan.mall.ExchangeBlessingCardActivity;
import com.dorteno.maipuxiaoyuan.mall.ExchangeTributeActivity;
import com.dorteno.maipuxiaoyuan.mall.GiftHouseIndexActivity;
import com.dorteno.maipuxiaoyuan.mall.GiftLibraryActivity;
import com.dorteno.maipuxiaoyuan.mall.GiftRecordActivity;
import com.dorteno.maipuxiaoyuan.mall.GiftRecordDialogActivity;
import com.dorteno.maipuxiaoyuan.mall.MailiRecordActivity;
import com.dorteno.maipuxiaoyuan.mall.TributeDialogActivity;
import com.dorteno.maipuxiaoyuan.mall.TributeListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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

/** The gift shop: browse, exchange for points, give to a teacher, gift library, gift records, points record. */
public class MallTest extends AppTestBase {

    /** Parent 501 (first child 张小明, class 11) and the shop with its first page of gifts. */
    private GiftHouseIndexActivity shop(int items) {
        logIn("13800000001");
        GiftHouseIndexActivity shop = Robolectric.buildActivity(GiftHouseIndexActivity.class).setup().get();
        RecyclerView list = shop.findViewById(R.id.giftHouseIndex_recyclerView);
        // The shop is returned only once its list holds the given number of gifts, so callers pass
        // the size of the first page they expect.
        waitUntil(() -> list.getAdapter().getItemCount() == items);
        return shop;
    }

    /** The row of a list at an adapter position, laid out by the window. */
    private static View row(RecyclerView list, int position) {
        // A RecyclerView has holders only for rows it has laid out. The row is scrolled to and the
        // looper is run for 50 ms so the layout pass happens; otherwise
        // findViewHolderForAdapterPosition could return null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The dialog shown last, with its text. */
    private static Dialog dialogSaying(String content) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(content, text(d.getWindow().getDecorView(), R.id.dialog_contentTv));
        return d;
    }

    /**
     * Clicks a dialog button by id and waits for the dialog to close, so the button's action has
     * begun before the test goes on.
     */
    private static void press(Dialog d, int id) {
        d.findViewById(id).performClick();
        waitUntil(() -> !d.isShowing());
    }

    /**
     * A parent's points balance from its golds rows: type "0" rows add and others subtract, each
     * value parsed through String.valueOf so Long and Double both work. For 501's seed data, 140
     * earned less 77.5 spent gives the 62.5 the exchange tests start from.
     */
    private double balance(String pid) {
        double b = 0;
        for (Map<String, Object> g : server.store.where("golds", "pid", pid)) {
            double v = Double.parseDouble(String.valueOf(g.get("gold")));
            b += "0".equals(g.get("type")) ? v : -v;
        }
        return b;
    }

    /**
     * Count held in parent 501's library for a gift id, compared as strings; null when no library
     * row has that gift.
     */
    private Object libraryCount(String giftId) {
        for (Map<String, Object> lib : server.store.where("library", "pid", "501")) {
            if (String.valueOf(lib.get("giftId")).equals(giftId)) {
                return lib.get("counts");
            }
        }
        return null;
    }

    private static void waitForDetail(ExchangeTributeActivity ex) {
        // The remaining-stock text stays empty until the detail has loaded, so non-empty text
        // marks a loaded detail.
        waitUntil(() -> text(ex.getWindow().getDecorView(), R.id.exchangeTri_remainStockTv).length() > 0);
    }

    @Test
    public void browseTheShopPageByPageAndItsRankingBoard() {
        // Twenty more gifts, ids 5 to 24, on top of the four seeded ones make 24 in all, so a
        // first page of 20 leaves 4 for page 2.
        for (int i = 5; i <= 24; i++) {
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("mId", String.valueOf(i));
            g.put("name", "小红花" + i);
            g.put("imgUrl", "/upload/gift/f" + i + ".png");
            g.put("giftDesc", "一朵小红花");
            g.put("price", 5L);
            g.put("stock", 9L);
            server.store.table("gifts").add(g);
        }
        GiftHouseIndexActivity shop = shop(20);
        RecyclerView list = shop.findViewById(R.id.giftHouseIndex_recyclerView);
        // Prices show as decimals: 12.5 points for 向日葵, with 30 left in stock.
        View sunflower = row(list, 1);
        assertEquals("向日葵", text(sunflower, R.id.houseIndexItem_giftNameTv));
        assertEquals("12.5", text(sunflower, R.id.houseIndexItem_mailiValTv));
        assertEquals("剩余30", text(sunflower, R.id.houseIndexItem_giftStockTv));

        // a sold-out gift does not open
        row(list, 3).findViewById(R.id.houseIndexItem_exchangeBtn).performClick();
        press(dialogSaying("已售罄"), R.id.dialog_confirmBtn);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // scrolling to the end loads page 2, then says there is no more
        row(list, 19);
        // Reaching row 19, the last of page 1, loads the next page: 20 + 4 = 24.
        waitUntil(() -> list.getAdapter().getItemCount() == 24);
        // Reaching row 23 finds nothing more, so the toast appears and the count stays at 24.
        row(list, 23);
        assertEquals("已经到底了！", waitForToast());
        assertEquals(24, list.getAdapter().getItemCount());

        // the banner: two pictures, a tap opens its page
        ViewPager pages = (ViewPager) ((ViewGroup) shop.findViewById(R.id.giftHouseIndex_banner)).getChildAt(0);
        assertEquals(2, pages.getAdapter().getCount());
        pages.getChildAt(0).performClick();
        Intent web = nextStarted();
        assertEquals(WebAcitivty.class.getName(), web.getComponent().getClassName());
        assertEquals("礼品屋上新", web.getStringExtra("title"));

        // The board's first values, 42.5 and then 4 after the flower tab, are the same totals the
        // gift record page reports for parent 501 (4 flowers, 42.5 points).
        click(shop, R.id.giftHouseIndex_tributeListLl);
        TributeListActivity board = follow(TributeListActivity.class);
        RecyclerView ranks = board.findViewById(R.id.tributeList_recyclerView);
        waitUntil(() -> ranks.getAdapter().getItemCount() == 2);
        assertEquals("张伟", text(row(ranks, 0), R.id.tributeList_nameTv));
        assertEquals("42.5", text(row(ranks, 0), R.id.tributeList_mailiValTv));
        assertEquals("10", text(row(ranks, 1), R.id.tributeList_mailiValTv));
        click(board, R.id.tributeList_flowerTv);
        waitUntil(() -> text(row(ranks, 0), R.id.tributeList_mailiValTv).equals("4"));
        assertEquals("李娜", text(row(ranks, 1), R.id.tributeList_nameTv));
    }

    @Test
    public void exchangeGiftsForPointsIntoTheLibrary() {
        GiftHouseIndexActivity shop = shop(4);
        RecyclerView list = shop.findViewById(R.id.giftHouseIndex_recyclerView);
        row(list, 1).performClick();
        ExchangeTributeActivity ex = follow(ExchangeTributeActivity.class);
        waitForDetail(ex);
        // The detail starts at one item, so the total is the single price, 12.5.
        assertEquals("剩余库存30", text(ex.getWindow().getDecorView(), R.id.exchangeTri_remainStockTv));
        assertEquals("12.5", text(ex.getWindow().getDecorView(), R.id.exchangeTri_totalPriceTv));

        // 5 x 12.5 uses up the 62.5 points held; one more is refused once, count and total stay
        type(ex, R.id.exchangeTri_numEt, "5");
        assertEquals("62.5", text(ex.getWindow().getDecorView(), R.id.exchangeTri_totalPriceTv));
        // The number of shown dialogs is taken first, so the test can prove the add button showed
        // exactly one more.
        int shown = ShadowDialog.getShownDialogs().size();
        click(ex, R.id.exchangeTri_addNumBtn);
        press(dialogSaying("亲，您的麦粒不足哦！"), R.id.dialog_confirmBtn);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertEquals("5", text(ex.getWindow().getDecorView(), R.id.exchangeTri_numEt));
        assertEquals("62.5", text(ex.getWindow().getDecorView(), R.id.exchangeTri_totalPriceTv));

        // emptied, the count is not lowered below nothing
        type(ex, R.id.exchangeTri_numEt, "");
        // The minus button stays enabled with an empty field, and pressing it must leave the field
        // empty.
        assertTrue(ex.findViewById(R.id.exchangeTri_delNumBtn).isEnabled());
        click(ex, R.id.exchangeTri_delNumBtn);
        assertEquals("", text(ex.getWindow().getDecorView(), R.id.exchangeTri_numEt));

        // 2 x 12.5 = 25, shown without decimals, as in the confirm text.
        type(ex, R.id.exchangeTri_numEt, "2");
        assertEquals("25", text(ex.getWindow().getDecorView(), R.id.exchangeTri_totalPriceTv));
        click(ex, R.id.exchangeTri_exchangeBtn);
        // Confirming opens the result screen, shows the success toast and finishes the detail.
        press(dialogSaying("您确认花费25麦粒，兑换2个向日葵么？"), R.id.dialog_confirmBtn);
        TributeDialogActivity done = follow(TributeDialogActivity.class);
        assertEquals("兑换成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("您已成功兑换2个向日葵，可在礼品库中查看和献礼", text(done.getWindow().getDecorView(), R.id.tributeDia_contentTv));
        assertTrue(ex.isFinishing());
        // In the store, gift 2 in the library is now 4, so 2 were held before; stock falls from 30
        // to 28 and the balance from 62.5 to 37.5.
        assertEquals(4L, libraryCount("2"));
        assertEquals(28L, server.store.find("gifts", "mId", "2").get("stock"));
        assertEquals(37.5, balance("501"), 0.001);
    }

    @Test
    public void theServerHoldsToBalanceAndGift() {
        // the points are spent elsewhere after the detail was read: the server refuses
        GiftHouseIndexActivity shop = shop(4);
        // Row 2 is 百合花束, priced 50.
        row(shop.findViewById(R.id.giftHouseIndex_recyclerView), 2).performClick();
        ExchangeTributeActivity ex = follow(ExchangeTributeActivity.class);
        waitForDetail(ex);
        // A spend of 50 for parent 501 goes straight into the store after the detail loaded,
        // dropping the balance from 62.5 to 12.5. The screen still offers the exchange, so only
        // the server refuses it.
        Map<String, Object> spent = new LinkedHashMap<>();
        spent.put("pid", "501");
        spent.put("type", "1");
        spent.put("name", "百合花束");
        spent.put("gold", 50L);
        server.store.insert("golds", spent);
        click(ex, R.id.exchangeTri_exchangeBtn);
        press(dialogSaying("您确认花费50麦粒，兑换1个百合花束么？"), R.id.dialog_confirmBtn);
        assertEquals("麦粒不足", waitForToast());
        // After the refusal the detail stays open, nothing reaches the library and stock stays at
        // 5.
        assertFalse(ex.isFinishing());
        assertNull(libraryCount("3"));
        assertEquals(5L, server.store.find("gifts", "mId", "3").get("stock"));

        // a gift that is gone: its message, and the screen closes
        Intent gone = new Intent(RuntimeEnvironment.getApplication(), ExchangeTributeActivity.class).putExtra("giftId", "99");
        ExchangeTributeActivity missing = Robolectric.buildActivity(ExchangeTributeActivity.class, gone).setup().get();
        waitUntil(missing::isFinishing);
        assertEquals("礼品不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void giveGiftsFromTheShopToATeacher() {
        GiftHouseIndexActivity shop = shop(4);
        row(shop.findViewById(R.id.giftHouseIndex_recyclerView), 0).performClick();
        ExchangeTributeActivity ex = follow(ExchangeTributeActivity.class);
        waitForDetail(ex);
        // An empty count is refused with a dialog before a teacher can be chosen.
        type(ex, R.id.exchangeTri_numEt, "");
        click(ex, R.id.exchangeTri_tributeBtn);
        press(dialogSaying("亲，请输入献礼数量！"), R.id.dialog_confirmBtn);
        type(ex, R.id.exchangeTri_numEt, "2");
        click(ex, R.id.exchangeTri_tributeBtn);

        ChoiseTeacherActivity choose = follow(ChoiseTeacherActivity.class);
        RecyclerView teachers = choose.findViewById(R.id.choiseTeacher_recyclerView);
        waitUntil(() -> teachers.getAdapter().getItemCount() == 3);
        assertEquals("王芳", text(row(teachers, 0), R.id.choiseTea_teacherNameTv));
        assertEquals("体育老师", text(row(teachers, 2), R.id.choiseTea_subjectTv));
        // Row 1 is the teacher the card is addressed to, with the subject in brackets on the card.
        row(teachers, 1).findViewById(R.id.choiseTea_rootRl).performClick();

        BlessingCradActivity card = follow(BlessingCradActivity.class);
        View c = card.getWindow().getDecorView();
        waitUntil(() -> text(c, R.id.blessing_conentTv).trim().length() > 0);
        assertEquals("To:李强(数学)", text(c, R.id.blessing_toNameTv));
        assertEquals("张小明", text(c, R.id.blessing_fromNameTv));
        // The change link swaps in another blessing; the text stored is whatever the card shows at
        // submit.
        click(card, R.id.blessing_changetoChangeLl);
        String blessing = text(c, R.id.blessing_conentTv).trim();
        click(card, R.id.blessing_submitBtn);
        waitUntil(card::isFinishing);
        // Submitting closes the card and both screens under it.
        assertTrue(choose.isFinishing());
        assertTrue(ex.isFinishing());

        // The newest gives row: teacher 102, two gifts for 20.0 in all, and a describeId pointing
        // at the blessing text in describes. Stock of gift 1 drops by 2 to 48, and the balance
        // goes from 62.5 to 42.5.
        List<Map<String, Object>> gives = server.store.where("gives", "pid", "501");
        Map<String, Object> given = gives.get(gives.size() - 1);
        assertEquals("102", given.get("tid"));
        assertEquals(2L, given.get("amount"));
        assertEquals(20.0, given.get("totalValue"));
        assertEquals(blessing, server.store.find("describes", "mId", given.get("describeId")).get("content"));
        assertEquals(48L, server.store.find("gifts", "mId", "1").get("stock"));
        assertEquals(42.5, balance("501"), 0.001);
    }

    @Test
    public void choosingATeacherWithoutTheGiftSaysSoAndCloses() {
        logIn("13800000001");
        // Started with no gift extra, the screen shows the load-failure toast and finishes during
        // setup.
        ChoiseTeacherActivity choose = Robolectric.buildActivity(ChoiseTeacherActivity.class).setup().get();
        assertEquals("礼物信息加载失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(choose.isFinishing());
    }

    @Test
    public void giveAGiftFromTheLibrary() {
        logIn("13800000001");
        // The controller is kept so the library can be paused and resumed later to load again.
        ActivityController<GiftLibraryActivity> c = Robolectric.buildActivity(GiftLibraryActivity.class).setup();
        GiftLibraryActivity lib = c.get();
        RecyclerView cards = lib.findViewById(R.id.giftLib_recyclerView);
        waitUntil(() -> cards.getAdapter().getItemCount() == 2);
        // The shade over the library is dismissed by a tap before the cards are used.
        click(lib, R.id.giftLib_shadeIv);
        assertEquals(View.GONE, lib.findViewById(R.id.giftLib_shadeIv).getVisibility());
        View sunflower = row(cards, 1);
        assertEquals("向日葵", text(sunflower, R.id.giftLib_giftNameTv));
        assertEquals("数量：*2", text(sunflower, R.id.giftLib_giftNumTv));
        // Tapping the card shows its detail side; 500 ms of looper time lets that change finish
        // before the check.
        sunflower.findViewById(R.id.rootFl).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, sunflower.findViewById(R.id.giftLibItem_giftDetailCv).getVisibility());
        sunflower.findViewById(R.id.giftLib_tributeTv).performClick();

        ChoiseTeacherActivity choose = follow(ChoiseTeacherActivity.class);
        RecyclerView teachers = choose.findViewById(R.id.choiseTeacher_recyclerView);
        waitUntil(() -> teachers.getAdapter().getItemCount() == 3);
        row(teachers, 0).findViewById(R.id.choiseTea_rootRl).performClick();
        // From the library, a teacher tap opens ExchangeBlessingCardActivity, which shows the
        // library count, 2.
        ExchangeBlessingCardActivity card = follow(ExchangeBlessingCardActivity.class);
        View v = card.getWindow().getDecorView();
        waitUntil(() -> text(v, R.id.blessing_conentTv).trim().length() > 0);
        assertEquals("        数量：2", text(v, R.id.blessing_countTv));
        click(card, R.id.blessing_submitBtn);
        waitUntil(card::isFinishing);
        assertTrue(choose.isFinishing());

        // back in the library: the given gifts are gone, no points were spent
        c.pause().resume();
        // After the pause and resume, only one card is left and the sunflower's library entry is
        // gone.
        waitUntil(() -> cards.getAdapter().getItemCount() == 1);
        assertNull(libraryCount("2"));
        // Giving from the library spends no points: the balance stays 62.5, and the gives row is
        // for teacher 101 with 2 x 12.5 = 25.0.
        assertEquals(62.5, balance("501"), 0.001);
        List<Map<String, Object>> gives = server.store.where("gives", "pid", "501");
        assertEquals("101", gives.get(gives.size() - 1).get("tid"));
        assertEquals(25.0, gives.get(gives.size() - 1).get("totalValue"));
    }

    @Test
    public void giftRecordsWithTotalsAndDelete() {
        logIn("13800000001");
        GiftRecordActivity rec = Robolectric.buildActivity(GiftRecordActivity.class).setup().get();
        View v = rec.getWindow().getDecorView();
        waitUntil(() -> text(v, R.id.giftRecord_msgContentTv).length() > 0);
        // The totals are 2 gifts, 4 flowers and 42.5 points, matching the two gives rows of parent
        // 501.
        assertEquals("截至目前为止，您共献礼2次，累计曾送出4朵花，42.5麦粒", text(v, R.id.giftRecord_msgContentTv));
        RecyclerView list = rec.findViewById(R.id.giftRecord_recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        View newest = row(list, 0);
        assertEquals("向日葵", text(newest, R.id.giftR_flowerNameTv));
        assertEquals("To:李强(数学)", text(newest, R.id.giftR_toNameTv));
        assertEquals("数量：*1", text(newest, R.id.giftR_flowerNumTv));

        // Tapping the card opens the single record, whose dialog shows the teacher, the child and
        // the blessing.
        newest.findViewById(R.id.giftLibItem_giftDetailCv).performClick();
        GiftRecordDialogActivity one = follow(GiftRecordDialogActivity.class);
        View d = one.getWindow().getDecorView();
        assertEquals("李强", text(d, R.id.giftRecordDia_toNameTv));
        assertEquals("张小明", text(d, R.id.giftRecordDia_fromNameTv));
        assertEquals("老师，您的关怀让孩子每天都在进步，谢谢您！", text(d, R.id.giftRecordDia_contentTv).trim());

        // delete the older one: cancelled first, then confirmed
        row(list, 1).findViewById(R.id.giftR_flowerDelTv).performClick();
        // Cancel leaves both rows in the store.
        press(dialogSaying("您确定删除这条献礼记录吗？"), R.id.dialog_cancelBtn);
        assertEquals(2, server.store.where("gives", "pid", "501").size());
        row(list, 1).findViewById(R.id.giftR_flowerDelTv).performClick();
        press(dialogSaying("您确定删除这条献礼记录吗？"), R.id.dialog_confirmBtn);
        assertEquals("已删除！", waitForToast());
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("向日葵", text(row(list, 0), R.id.giftR_flowerNameTv));
        assertEquals(1, server.store.where("gives", "pid", "501").size());
    }

    @Test
    public void pointsReceivedAndSpent() {
        logIn("13800000001");
        MailiRecordActivity m = Robolectric.buildActivity(MailiRecordActivity.class).setup().get();
        // The record page holds two fragments, received first and spent second; their views are
        // used directly.
        List<Fragment> pages = m.getSupportFragmentManager().getFragments();
        View received = pages.get(0).getView();
        View spent = pages.get(1).getView();
        waitUntil(() -> text(received, R.id.giftRecord_msgContentTv).length() > 0);
        // 140 received and 77.5 spent, which leaves the 62.5 balance the other tests start from.
        assertEquals("截至目前，您共获得140麦粒，消费77.5麦粒", text(received, R.id.giftRecord_msgContentTv));
        RecyclerView got = received.findViewById(R.id.giftRecord_recyclerView);
        waitUntil(() -> got.getAdapter().getItemCount() == 4);
        assertEquals("阅读打卡", text(row(got, 0), R.id.giftRecordItem_NameTv));
        assertEquals("+40", text(row(got, 0), R.id.giftRecordItem_valTv));

        // The exchange tab moves the pager to page 1, and the spent page hides the summary header.
        click(m, R.id.mailiRecord_exchangeRecordTv);
        assertEquals(1, ((ViewPager) m.findViewById(R.id.mailiRecord_ViewPager)).getCurrentItem());
        assertEquals(View.GONE, spent.findViewById(R.id.giftRecord_msgRl).getVisibility());
        RecyclerView paid = spent.findViewById(R.id.giftRecord_recyclerView);
        waitUntil(() -> paid.getAdapter().getItemCount() == 4);
        // Row 0 is the latest spend: one 向日葵 for 12.5.
        View last = row(paid, 0);
        assertEquals("向日葵", text(last, R.id.giftRecordItem_NameTv));
        assertEquals("*1", text(last, R.id.giftRecordItem_numTv));
        assertEquals("-12.5", text(last, R.id.giftRecordItem_valTv));

        // The how-to-get link moves the pager to page 2.
        click(m, R.id.mailiRecord_howGetMailiTv);
        assertEquals(2, ((ViewPager) m.findViewById(R.id.mailiRecord_ViewPager)).getCurrentItem());
    }
}
