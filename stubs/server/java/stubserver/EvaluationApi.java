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
 * The parents' share circle: a parent shares one of their child's honours ("honorShares"); the circle of
 * a child is every share of their class, newest first, ten at a time, with its likes ("shareAgrees").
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
        s.route("evalua/getQuotaTypes.action", this::quotaTypes);
        s.route("evalua/getStudHonors.action", this::studHonors);
        s.route("share/save.action", this::saveShare);
        s.route("share/query.action", this::queryShares);
        s.route("share/agree.action", this::agree);
    }

    /** rows per page of the honour records and of the share circle */
    private static final int PAGE = 10;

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

    /** The categories and their sub-items a star is given for. */
    private Object quotaTypes(Request r) {
        if (store.find("students", "mId", r.get("sid")) == null) {
            return StubServer.result("102");
        }
        return StubServer.result("100", "types", store.table("quotaTypes"));
    }

    /**
     * The student's honour records, newest first: of one category ("type"; empty or "0101" is all) and
     * sub-item ("subType"), older than "endTime" if given, at most "rows" (default a page). "102"
     * only when nothing is older than endTime (the end of the list); none otherwise is an empty "100".
     */
    private Object studHonors(Request r) {
        Map<String, Object> stu = store.find("students", "mId", r.get("sid"));
        String type = r.get("type", "");
        String subType = r.get("subType", "");
        String endTime = r.get("endTime", "");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> h : stu == null ? new ArrayList<Map<String, Object>>() : honors(r.get("sid"))) {
            if (out.size() == r.getInt("rows", PAGE)) {
                break;
            }
            if ((type.isEmpty() || type.equals("0101") || Store.same(h.get("type"), type))
                    && (subType.isEmpty() || Store.same(h.get("subType"), subType))
                    && (endTime.isEmpty() || String.valueOf(h.get("addDateTime")).compareTo(endTime) < 0)) {
                Map<String, Object> honor = Store.pick(h, "id", "remark", "pic", "tag", "addDateTime", "subTypeName", "point", "type");
                honor.put("addDate", String.valueOf(h.get("addDateTime")).substring(0, 10));
                honor.put("avatar", stu.get("headImg"));
                honor.put("studentName", stu.get("studentName"));
                out.add(honor);
            }
        }
        return out.isEmpty() && !endTime.isEmpty() ? StubServer.result("102") : StubServer.result("100", "honors", out);
    }

    /**
     * A parent shares one of their child's honours into the circle: "102" when it is shared already,
     * "101" for an unknown honour or a parent who is not the child's.
     */
    private Object saveShare(Request r) {
        Map<String, Object> h = store.find("honors", "id", r.get("honorId"));
        boolean ownChild = false;
        for (Map<String, Object> b : store.where("bindings", "pid", r.get("uid"))) {
            ownChild |= h != null && Store.same(b.get("sid"), h.get("sid"));
        }
        if (!ownChild) {
            return StubServer.result("101");
        }
        if (store.find("honorShares", "honorId", h.get("id")) != null) {
            return StubServer.result("102");
        }
        Map<String, Object> share = new LinkedHashMap<>();
        share.put("honorId", h.get("id"));
        share.put("uid", r.get("uid"));
        share.put("addDateTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        store.insert("honorShares", share);
        return StubServer.result("100");
    }

    /**
     * The circle of a child ("sid"): the shares of the child's class, newest first, a page of them
     * older than "endTime" if given; "state" says whether "uid" likes it ("0" without a uid).
     */
    private Object queryShares(Request r) {
        Map<String, Object> stu = store.find("students", "mId", r.get("sid"));
        if (stu == null) {
            return StubServer.result("102");
        }
        String endTime = r.get("endTime", "");
        List<Map<String, Object>> rows = new ArrayList<>(store.table("honorShares"));
        rows.sort(Comparator.comparing((Map<String, Object> s) -> String.valueOf(s.get("addDateTime"))).reversed());
        List<Map<String, Object>> shares = new ArrayList<>();
        for (Map<String, Object> s : rows) {
            Map<String, Object> h = store.find("honors", "id", s.get("honorId"));
            Map<String, Object> child = h == null ? null : store.find("students", "mId", h.get("sid"));
            if (child == null || !Store.same(child.get("classId"), stu.get("classId"))
                    || !endTime.isEmpty() && String.valueOf(s.get("addDateTime")).compareTo(endTime) >= 0) {
                continue;
            }
            if (shares.size() == PAGE) {
                break;
            }
            Map<String, Object> share = Store.pick(h, "remark", "pic", "subTypeName", "tag");
            share.put("id", Integer.parseInt(String.valueOf(s.get("id"))));
            share.put("addDateTime", s.get("addDateTime"));
            share.put("addDate", String.valueOf(s.get("addDateTime")).substring(0, 10));
            share.put("avatar", child.get("headImg"));
            share.put("sname", child.get("studentName"));
            share.put("point", String.valueOf(h.get("point")));
            share.put("type", String.valueOf(h.get("type")));
            List<Map<String, Object>> likes = store.where("shareAgrees", "shareId", s.get("id"));
            share.put("agrees", String.valueOf(likes.size()));
            boolean liked = false;
            for (Map<String, Object> like : likes) {
                liked |= Store.same(like.get("uid"), r.get("uid"));
            }
            share.put("state", liked ? "1" : "0");
            shares.add(share);
        }
        return StubServer.result("100", "shares", shares);
    }

    /** A parent likes a share once: "102" for an unknown share or parent, or a second like. */
    private Object agree(Request r) {
        if (store.find("honorShares", "id", r.get("shareId")) == null || store.find("parents", "mId", r.get("uid")) == null) {
            return StubServer.result("102");
        }
        for (Map<String, Object> like : store.where("shareAgrees", "shareId", r.get("shareId"))) {
            if (Store.same(like.get("uid"), r.get("uid"))) {
                return StubServer.result("102");
            }
        }
        Map<String, Object> like = new LinkedHashMap<>();
        like.put("shareId", r.get("shareId"));
        like.put("uid", r.get("uid"));
        store.table("shareAgrees").add(like);
        return StubServer.result("100");
    }
}
