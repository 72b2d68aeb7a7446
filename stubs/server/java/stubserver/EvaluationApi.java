package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Endpoints for evaluation, honours and the parents' share circle (older screens).
 * A student's stars are the points of their honour records ("honors": category type 1000 moral,
 * 2000 intel, 3000 physic, 4000 culture, 5000 labour); the totals, the per-category lists and the
 * monthly growth are all worked out from those records. "102" answers an unknown student or honour.
 */
public class EvaluationApi {
    /** category codes in the order of the totals' fields */
    private static final String[] CATEGORIES = {"moral", "intel", "physic", "culture", "labour"};
    private Store store;

    void register(StubServer s) {
        store = s.store;
        store.load("evaluation.json");
        s.route("evalua/getStudAchieve.action", this::studAchieve);
        s.route("evalua/getHonorStatistics.action", this::honorStatistics);
        s.route("evalua/getStudItalItems.action", this::studItalItems);
        s.route("evalua/getQuota.action", this::quota);
    }

    private static String category(Object type) {
        int i = Integer.parseInt(String.valueOf(type)) / 1000 - 1;
        return i >= 0 && i < CATEGORIES.length ? CATEGORIES[i] : CATEGORIES[4];
    }

    /** The student's honours, newest first. */
    private List<Map<String, Object>> honors(String sid) {
        List<Map<String, Object>> out = store.where("honors", "sid", sid);
        out.sort(Comparator.comparing((Map<String, Object> h) -> String.valueOf(h.get("addDateTime"))).reversed());
        return out;
    }

    private static int point(Map<String, Object> h) {
        return Integer.parseInt(String.valueOf(h.get("point")));
    }

    /** Totals per category and in all (integral), with the student's picture. */
    private Object studAchieve(Request r) {
        Map<String, Object> stu = store.find("students", "mId", r.get("sid"));
        if (stu == null) {
            return StubServer.result("102");
        }
        Map<String, Object> student = new LinkedHashMap<>();
        student.put("avatar", stu.get("headImg"));
        int integral = 0;
        for (String c : CATEGORIES) {
            student.put(c, 0);
        }
        for (Map<String, Object> h : honors(r.get("sid"))) {
            student.merge(category(h.get("type")), point(h), (a, b) -> (Integer) a + (Integer) b);
            integral += point(h);
        }
        student.put("integral", integral);
        return StubServer.result("100", "student", student);
    }

    /** The honour items, all together and per category. */
    private Object honorStatistics(Request r) {
        List<Map<String, Object>> all = honors(r.get("sid"));
        if (all.isEmpty()) {
            return StubServer.result("102");
        }
        Map<String, Object> lists = new LinkedHashMap<>();
        lists.put("all", new ArrayList<>());
        for (String c : CATEGORIES) {
            lists.put(c, new ArrayList<>());
        }
        for (Map<String, Object> h : all) {
            Map<String, Object> item = Store.pick(h, "id", "subTypeName", "point", "type");
            item.put("addDate", String.valueOf(h.get("addDateTime")).substring(0, 10));
            add(lists, "all", item);
            add(lists, category(h.get("type")), item);
        }
        return StubServer.result("100", "honors", lists);
    }

    @SuppressWarnings("unchecked")
    private static void add(Map<String, Object> lists, String key, Map<String, Object> item) {
        ((List<Object>) lists.get(key)).add(item);
    }

    /** The stars reached by the end of each month that has honours, month by month. */
    private Object studItalItems(Request r) {
        TreeMap<String, List<Map<String, Object>>> byMonth = new TreeMap<>();
        for (Map<String, Object> h : honors(r.get("sid"))) {
            byMonth.computeIfAbsent(String.valueOf(h.get("addDateTime")).substring(0, 7), k -> new ArrayList<>()).add(h);
        }
        if (byMonth.isEmpty()) {
            return StubServer.result("102");
        }
        Map<String, Integer> sum = new LinkedHashMap<>();
        sum.put("integral", 0);
        for (String c : CATEGORIES) {
            sum.put(c, 0);
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : byMonth.entrySet()) {
            for (Map<String, Object> h : e.getValue()) {
                sum.merge(category(h.get("type")), point(h), Integer::sum);
                sum.merge("integral", point(h), Integer::sum);
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("month", Integer.parseInt(e.getKey().substring(5)));
            item.putAll(sum);
            items.add(item);
        }
        return StubServer.result("100", "items", items);
    }

    /** One honour record in full, with the student's name and picture. */
    private Object quota(Request r) {
        Map<String, Object> h = store.find("honors", "id", r.get("honorId"));
        if (h == null) {
            return StubServer.result("102");
        }
        Map<String, Object> stu = store.find("students", "mId", h.get("sid"));
        Map<String, Object> honor = Store.pick(h, "id", "remark", "pic", "tag", "addDateTime", "subTypeName", "point", "type");
        honor.put("addDate", String.valueOf(h.get("addDateTime")).substring(0, 10));
        honor.put("avatar", stu.get("headImg"));
        honor.put("studentName", stu.get("studentName"));
        return StubServer.result("100", "honor", honor);
    }
}
