package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints for the gift shop: banners, the gift list and a gift's detail, exchanging gifts for
 * points (麦粒) into the parent's gift library, giving gifts (from the shop or the library) to a
 * teacher of the child with a blessing text, the records of gifts given (with totals and delete),
 * the points record and the ranking board; also the teachers of a child (parent/myteacher).
 * A parent's points balance is what the "golds" rows give: received (type 0) minus spent (type 1);
 * exchanges and gifts from the shop are checked against it and add a spent row.
 */
public class MallApi {
    private Store store;

    void register(StubServer s) {
        store = s.store;
        store.load("mall.json");
        s.route("banner/getBanner", this::banner);
        s.route("gift/list", this::giftList);
        s.route("gift/detail", this::giftDetail);
        s.route("parent/giftexchange", this::exchange);
        s.route("parent/myteacher", this::myTeachers);
        s.route("gift/descrigive", r -> StubServer.ok(pickAll(store.table("describes"), "mId", "content")));
        s.route("parent/giftgive", this::give);
        s.route("gift/parentexch", this::library);
        s.route("gift/parentgive", this::gives);
        s.route("gift/sumpargive", this::givesTotal);
        s.route("gift/deletegive", this::deleteGive);
        s.route("parent/goldrecord", this::goldRecord);
        s.route("gift/giftBoard", this::board);
    }

    /** Banners of a type; data.homeActivity / data.parentActivity are the first rows so placed. */
    private Object banner(Request r) {
        Map<String, Object> data = new LinkedHashMap<>();
        List<Map<String, Object>> banners = new ArrayList<>();
        data.put("banner", banners);
        data.put("homeActivity", null);
        data.put("parentActivity", null);
        for (Map<String, Object> b : store.where("banners", "type", r.get("type"))) {
            Map<String, Object> row = Store.pick(b, "name", "action");
            row.put("path", url(r, b.get("path")));
            // a web page (action 1) is an address on this server; otherwise url is what the action takes (a label code)
            row.put("url", Store.same(b.get("action"), 1) ? url(r, b.get("url")) : b.get("url"));
            if ("banner".equals(b.get("place"))) {
                banners.add(row);
            } else if (data.get(b.get("place")) == null) {
                data.put((String) b.get("place"), row);
            }
        }
        return StubServer.ok(data);
    }

    private Object giftList(Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : store.table("gifts")) {
            Map<String, Object> row = Store.pick(g, "mId", "name", "giftDesc");
            row.put("imgUrl", url(r, g.get("imgUrl")));
            row.put("stock", String.valueOf(g.get("stock")));
            row.put("price", text(num(g.get("price"))));
            out.add(row);
        }
        return StubServer.ok(page(r, out));
    }

    private Object giftDetail(Request r) {
        Map<String, Object> g = store.find("gifts", "mId", r.get("gift_id"));
        if (g == null) {
            return StubServer.fail("礼品不存在");
        }
        if (store.find("parents", "mId", r.get("pid")) == null) {
            return StubServer.fail("用户不存在");
        }
        Map<String, Object> data = Store.pick(g, "name", "giftDesc", "stock");
        data.put("imgUrlDetail", url(r, g.get("imgUrlDetail")));
        data.put("price", num(g.get("price")));
        data.put("userGold", balance(r.get("pid")));
        return StubServer.ok(data);
    }

    /** Points for gifts: checked against stock and balance; the gifts go to the parent's library. */
    private Object exchange(Request r) {
        synchronized (store) {
            String pid = r.get("pid");
            Map<String, Object> g = store.find("gifts", "mId", r.get("gift_id"));
            int count = r.getInt("count", 0);
            if (store.find("parents", "mId", pid) == null || g == null) {
                return StubServer.fail("礼品或用户不存在");
            }
            String refused = spend(pid, g, count);
            if (refused != null) {
                return StubServer.fail(refused);
            }
            Map<String, Object> lib = libraryRow(pid, g.get("mId"));
            if (lib == null) {
                lib = new LinkedHashMap<>();
                lib.put("pid", pid);
                lib.put("giftId", g.get("mId"));
                lib.put("counts", 0L);
                store.insert("library", lib);
            }
            lib.put("counts", (long) num(lib.get("counts")) + count);
            return StubServer.ok(null);
        }
    }

    /** Teachers of the child's class (uid or pid, when sent, must be bound to the child). */
    private Object myTeachers(Request r) {
        Map<String, Object> stu = store.find("students", "mId", r.get("sid"));
        String pid = r.get("uid", r.get("pid"));
        if (stu == null || pid != null && !bound(pid, r.get("sid"))) {
            return StubServer.fail("未绑定该学生");
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : teachersOf(stu)) {
            Map<String, Object> row = Store.pick(t, "mId", "userName", "courses");
            row.put("hxAccount", t.get("mobile") + "_" + r.get("sid")); // the chat account the teacher's card builds
            row.put("headImg", url(r, t.get("headImg")));
            out.add(row);
        }
        return StubServer.ok(out);
    }

    /**
     * A gift to a teacher of the child: type 1 from the shop (stock and points checked, points
     * spent; the total is computed here, not taken from total_value), type 2 from the library.
     */
    private Object give(Request r) {
        synchronized (store) {
            String pid = r.get("pid");
            Map<String, Object> stu = store.find("students", "mId", r.get("sid"));
            Map<String, Object> g = store.find("gifts", "mId", r.get("gift_id"));
            int count = r.getInt("count", 0);
            if (stu == null || !bound(pid, r.get("sid"))) {
                return StubServer.fail("未绑定该学生");
            }
            Map<String, Object> teacher = null;
            for (Map<String, Object> t : teachersOf(stu)) {
                if (Store.same(t.get("mId"), r.get("tid"))) {
                    teacher = t;
                }
            }
            if (teacher == null) {
                return StubServer.fail("该老师不是孩子的任课老师");
            }
            if (g == null) {
                return StubServer.fail("礼品不存在");
            }
            if ("2".equals(r.get("type"))) {
                Map<String, Object> lib = libraryRow(pid, g.get("mId"));
                long held = lib == null ? 0 : (long) num(lib.get("counts"));
                if (count < 1 || count > held) {
                    return StubServer.fail("礼品库中该礼品数量不足");
                }
                if (held == count) {
                    store.table("library").remove(lib);
                } else {
                    lib.put("counts", held - count);
                }
            } else {
                String refused = spend(pid, g, count);
                if (refused != null) {
                    return StubServer.fail(refused);
                }
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("pid", pid);
            row.put("sid", stu.get("mId"));
            row.put("tid", teacher.get("mId"));
            row.put("giftId", g.get("mId"));
            row.put("amount", (long) count);
            row.put("totalValue", round(num(g.get("price")) * count));
            row.put("describeId", r.get("describe_id"));
            row.put("createTime", System.currentTimeMillis());
            store.insert("gives", row);
            row.put("mId", row.get("id"));
            return StubServer.ok(null);
        }
    }

    /** The parent's gift library. */
    private Object library(Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> lib : store.where("library", "pid", r.get("pid"))) {
            Map<String, Object> g = store.find("gifts", "mId", lib.get("giftId"));
            Map<String, Object> row = Store.pick(g, "name", "giftDesc");
            row.put("id", g.get("mId"));
            row.put("counts", lib.get("counts"));
            row.put("imgUrl", url(r, g.get("imgUrl")));
            row.put("price", num(g.get("price")));
            out.add(row);
        }
        return StubServer.ok(page(r, out));
    }

    /** The parent's gifts given, newest first. */
    private Object gives(Request r) {
        List<Map<String, Object>> rows = new ArrayList<>(store.where("gives", "pid", r.get("pid")));
        rows.sort((a, b) -> Long.compare((long) num(b.get("createTime")), (long) num(a.get("createTime"))));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> give : rows) {
            Map<String, Object> g = store.find("gifts", "mId", give.get("giftId"));
            Map<String, Object> t = store.find("teachers", "mId", give.get("tid"));
            Map<String, Object> d = store.find("describes", "mId", give.get("describeId"));
            Map<String, Object> row = Store.pick(give, "mId", "amount");
            row.put("giftName", g.get("name"));
            row.put("imgUrlGive", url(r, g.get("imgUrl")));
            row.put("teacherName", t.get("userName"));
            row.put("courseName", t.get("courses"));
            row.put("content", d == null ? "" : d.get("content"));
            row.put("createTime", String.valueOf(give.get("createTime")));
            row.put("studentName", store.find("students", "mId", give.get("sid")).get("studentName"));
            out.add(row);
        }
        return StubServer.ok(page(r, out));
    }

    /** Totals of the parent's gifts given: how many times, how many gifts, how many points. */
    private Object givesTotal(Request r) {
        long amount = 0;
        double value = 0;
        List<Map<String, Object>> rows = store.where("gives", "pid", r.get("pid"));
        for (Map<String, Object> give : rows) {
            amount += (long) num(give.get("amount"));
            value += num(give.get("totalValue"));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("sumNumber", String.valueOf(rows.size()));
        data.put("giftNumber", String.valueOf(amount));
        data.put("integral", text(value));
        return StubServer.ok(data);
    }

    private Object deleteGive(Request r) {
        Map<String, Object> give = store.find("gives", "mId", r.get("m_id"));
        if (give == null || !Store.same(give.get("pid"), r.get("pid"))) {
            return StubServer.fail("记录不存在");
        }
        store.table("gives").remove(give);
        return StubServer.ok(null);
    }

    /** Points received (type 0) or spent (type 1), newest first, with the parent's totals. */
    private Object goldRecord(Request r) {
        String pid = r.get("pid");
        List<Map<String, Object>> rows = new ArrayList<>(store.where("golds", "pid", pid));
        rows.removeIf(g -> !Store.same(g.get("type"), r.get("type")));
        rows.sort((a, b) -> Long.compare((long) num(b.get("time")), (long) num(a.get("time"))));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : rows) {
            Map<String, Object> row = Store.pick(g, "name", "counts", "time");
            row.put("optType", "1".equals(g.get("type")) ? 0 : 1);
            row.put("gold", text(num(g.get("gold"))));
            out.add(row);
        }
        Map<String, Object> data = page(r, out);
        Map<String, Object> gold = new LinkedHashMap<>();
        gold.put("total", sum(pid, "0"));
        gold.put("consume", sum(pid, "1"));
        data.put("gold", gold);
        return StubServer.ok(data);
    }

    /** Parents ranked by the points value ("rich") or the number ("flower") of gifts given. */
    private Object board(Request r) {
        String field = "rich".equals(r.get("type")) ? "totalValue" : "amount";
        Map<Object, Double> totals = new LinkedHashMap<>();
        for (Map<String, Object> give : store.table("gives")) {
            totals.merge(give.get("pid"), num(give.get(field)), Double::sum);
        }
        List<Map.Entry<Object, Double>> ranked = new ArrayList<>(totals.entrySet());
        ranked.sort(Collections.reverseOrder(Map.Entry.comparingByValue()));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<Object, Double> e : ranked) {
            Map<String, Object> p = store.find("parents", "mId", e.getKey());
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("sort", String.valueOf(out.size() + 1));
            row.put("imgUrl", p.get("headImg"));
            row.put("userName", p.get("userName"));
            row.put("value", text(e.getValue()));
            out.add(row);
        }
        return StubServer.ok(out);
    }

    /** Takes count of the gift from the stock and its price from the balance, or says why not. */
    private String spend(String pid, Map<String, Object> g, int count) {
        if (count < 1) {
            return "请输入数量";
        }
        if (count > num(g.get("stock"))) {
            return "库存不足";
        }
        double cost = round(num(g.get("price")) * count);
        if (cost > balance(pid)) {
            return "麦粒不足";
        }
        g.put("stock", (long) num(g.get("stock")) - count);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("pid", pid);
        row.put("type", "1");
        row.put("name", g.get("name"));
        row.put("counts", (long) count);
        row.put("gold", cost);
        row.put("time", System.currentTimeMillis());
        store.insert("golds", row);
        return null;
    }

    private double balance(String pid) {
        return round(sum(pid, "0") - sum(pid, "1"));
    }

    private double sum(String pid, String type) {
        double total = 0;
        for (Map<String, Object> g : store.where("golds", "pid", pid)) {
            if (Store.same(g.get("type"), type)) {
                total += num(g.get("gold"));
            }
        }
        return round(total);
    }

    private Map<String, Object> libraryRow(String pid, Object giftId) {
        for (Map<String, Object> lib : store.where("library", "pid", pid)) {
            if (Store.same(lib.get("giftId"), giftId)) {
                return lib;
            }
        }
        return null;
    }

    private boolean bound(String pid, String sid) {
        for (Map<String, Object> b : store.where("bindings", "pid", pid)) {
            if (Store.same(b.get("sid"), sid)) {
                return true;
            }
        }
        return false;
    }

    private List<Map<String, Object>> teachersOf(Map<String, Object> stu) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : store.table("teachers")) {
            for (String c : String.valueOf(t.get("classIds")).split(",")) {
                if (Store.same(c.trim(), stu.get("classId"))) {
                    out.add(t);
                }
            }
        }
        return out;
    }

    /** {totalPage, listdata} for pageNumber / pageSize of the request. */
    private static Map<String, Object> page(Request r, List<Map<String, Object>> all) {
        int size = Math.max(1, r.getInt("pageSize", 20));
        int from = Math.max(0, (r.getInt("pageNumber", 1) - 1) * size);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("totalPage", (all.size() + size - 1) / size);
        data.put("listdata", from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size)));
        return data;
    }

    private static List<Map<String, Object>> pickAll(List<Map<String, Object>> rows, String... fields) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            out.add(Store.pick(row, fields));
        }
        return out;
    }

    /** A stored path as an address on the host the app called (the app loads these as they are). */
    private static String url(Request r, Object path) {
        return path == null ? null : "http://" + r.host + path;
    }

    private static double num(Object v) {
        return v == null ? 0 : Double.parseDouble(String.valueOf(v));
    }

    private static double round(double v) {
        return BigDecimal.valueOf(v).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** A number as the app shows it: at most two decimals, no trailing zeros. */
    private static String text(double v) {
        return BigDecimal.valueOf(v).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }
}
