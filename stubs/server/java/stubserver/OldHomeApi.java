/*
 * weekAttend walks the seven days oldest first and, for each half-day, scans the child's
 * attendance rows, keeping only days that have some record. points sums honour points into the
 * five categories and a total, and title ranks that sum. syncTally saves the category points
 * without the total.
 */
package stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints for the older home page (HomeFragment) and its feature grid: the week's attendance
 * punches (from the attendance records of study.json, dated by days from today) and the star tally
 * the parent has seen. "tallies" holds, per child, the category points as they were when the parent
 * last saw the stars change (account/synStudTally.action); account/getStudent.action (PersonalApi)
 * answers them as curMoral..curLabour beside the points of now. "cardStates" holds the battery each
 * student card last reported.
 */
public class OldHomeApi {
    static final String[] CATEGORIES = {"moral", "intel", "physic", "culture", "labour"};
    private static final String[] WEEKDAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private Store store;

    void register(StubServer s) {
        store = s.store;
        store.load("oldhome.json");
        s.route("attend/querySchAttend.action", this::weekAttend);
        s.route("account/synStudTally.action", this::syncTally);
    }

    /**
     * The seven days up to today, oldest first: each day with attendance records and its punches
     * (morning first); a day off (leave, no time) has none. "102" for an unknown child.
     */
    private Object weekAttend(Request r) {
        if (store.find("students", "mId", r.get("sid")) == null) {
            return StubServer.result("102");
        }
        LocalDate today = LocalDate.now();
        List<Map<String, Object>> attends = new ArrayList<>();
        for (int back = 6; back >= 0; back--) {
            List<Map<String, Object>> punches = new ArrayList<>();
            boolean recorded = false;
            for (String ampm : new String[]{"am", "pm"}) {
                for (Map<String, Object> a : store.where("attendances", "sid", r.get("sid"))) {
                    if (((Number) a.get("day")).intValue() == -back && ampm.equals(a.get("ampm"))) {
                        recorded = true;
                        if (a.get("time") != null) {
                            Map<String, Object> punch = new LinkedHashMap<>();
                            punch.put("ampm", "am".equals(ampm) ? "上午" : "下午");
                            punch.put("stime", a.get("time"));
                            punches.add(punch);
                        }
                    }
                }
            }
            if (recorded) {
                LocalDate day = today.minusDays(back);
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("sday", day + " " + WEEKDAYS[day.getDayOfWeek().getValue() - 1]);
                d.put("array", punches);
                attends.add(d);
            }
        }
        return StubServer.result("100", "startDate", today.minusDays(6).toString(), "endDate", today.toString(),
                "attends", attends);
    }

    /** The parent has seen the child's stars: the tally becomes the points of now. */
    private Object syncTally(Request r) {
        if (store.find("students", "mId", r.get("sid")) == null) {
            return StubServer.result("102");
        }
        Map<String, Object> tally = store.find("tallies", "sid", r.get("sid"));
        if (tally == null) {
            tally = new LinkedHashMap<>();
            tally.put("sid", r.get("sid"));
            store.table("tallies").add(tally);
        }
        tally.putAll(points(store, r.get("sid")));
        tally.remove("integral");
        return StubServer.result("100");
    }

    /**
     * The child's points per category and in all ("integral"), from the honour records of
     * evaluation.json (type 1000 moral .. 5000 labour, as EvaluationApi counts them).
     */
    static Map<String, Integer> points(Store store, Object sid) {
        Map<String, Integer> p = new LinkedHashMap<>();
        p.put("integral", 0);
        for (String c : CATEGORIES) {
            p.put(c, 0);
        }
        for (Map<String, Object> h : store.where("honors", "sid", sid)) {
            int i = Integer.parseInt(String.valueOf(h.get("type"))) / 1000 - 1;
            int point = Integer.parseInt(String.valueOf(h.get("point")));
            p.merge(CATEGORIES[i >= 0 && i < CATEGORIES.length ? i : 4], point, Integer::sum);
            p.merge("integral", point, Integer::sum);
        }
        return p;
    }

    /** The title reached on the star road (the milestones of fragment/PingjiaFragment), "" before the first. */
    static String title(Map<String, Integer> p) {
        int at200 = 0;
        int at300 = 0;
        for (String c : CATEGORIES) {
            at200 += p.get(c) >= 200 ? 1 : 0;
            at300 += p.get(c) >= 300 ? 1 : 0;
        }
        int total = p.get("integral");
        return total >= 1500 && at300 >= 5 ? "状元" : total >= 1100 && at200 >= 5 ? "榜眼"
                : total >= 800 && at200 >= 3 ? "探花" : total >= 500 ? "进士" : total >= 300 ? "举人"
                : total >= 100 ? "秀才" : "";
    }
}
