/*
 * Every handler works on Store tables shared with the other APIs, where bindings link a parent's
 * mId to a student's mId. student joins students, classes, relates, cardStates and tallies, and
 * calls OldHomeApi.points and title for the star fields. saveContact writes the rows that contacts
 * reads back. cardSet first removes the row with the same sid and ins, so each instruction keeps
 * only its last value.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints for the personal centre and the student card (older "*.action" ones): the children
 * bound to a parent (uid = the parent's mId) and unbinding one, one child's details, the card's
 * family numbers (slots 1..4, 0 = not on the card), settings sent to the card (only for children
 * whose class uses cards), the health card, the help pages and the customer service's chat
 * account, and a parent's unread notices by kind.
 */
public class PersonalApi {
    private Store store;

    void register(StubServer s) {
        store = s.store;
        store.load("personal.json");
        s.route("account/getbindStuds.action", this::boundStudents);
        s.route("account/unbind.action", this::unbind);
        s.route("account/getStudent.action", this::student);
        s.route("equip/getContacts.action", this::contacts);
        s.route("equip/saveContact.action", this::saveContact);
        s.route("equip/delContact.action", r -> StubServer.result(store.delete("contacts", "id", r.get("contactId")) ? "100" : "102"));
        s.route("equip/cardSet.action", this::cardSet);
        s.route("mark/getHealthCard.action", this::healthCard);
        s.route("news/list.action", this::news);
        s.route("message/query.action", this::messageQuery);
    }

    private Map<String, Object> stu(String sid) {
        return store.find("students", "mId", sid);
    }

    private Map<String, Object> classOf(Map<String, Object> stu) {
        return store.find("classes", "classId", stu.get("classId"));
    }

    /** "100" with students[] (the list may be empty); "102" for an unknown parent. */
    private Object boundStudents(Request r) {
        if (store.find("parents", "mId", r.get("uid")) == null) {
            return StubServer.result("102");
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : store.where("bindings", "pid", r.get("uid"))) {
            Map<String, Object> stu = stu(String.valueOf(b.get("sid")));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("sid", Integer.valueOf(String.valueOf(stu.get("mId"))));
            row.put("userName", stu.get("studentName"));
            row.put("avatar", stu.get("headImg"));
            row.put("number", stu.get("cardNo"));
            row.put("accessName", store.find("schools", "id", stu.get("schoolId")).get("name"));
            row.put("className", classOf(stu).get("className"));
            Map<String, Object> area = store.find("schoolAreas", "schoolId", stu.get("schoolId"));
            row.put("areaName", area == null ? "" : area.get("areaName"));
            out.add(row);
        }
        return StubServer.result("100", "students", out);
    }

    private Object unbind(Request r) {
        for (Map<String, Object> b : store.where("bindings", "pid", r.get("uid"))) {
            if (Store.same(b.get("sid"), r.get("sid"))) {
                store.table("bindings").remove(b);
                return StubServer.result("100");
            }
        }
        return StubServer.result("102");
    }

    /** The child sid of the parent uid; flag "prev"/"next" gives the one before/after it (around). */
    private Object student(Request r) {
        List<Map<String, Object>> kids = store.where("bindings", "pid", r.get("uid"));
        int i = 0;
        while (i < kids.size() && !Store.same(kids.get(i).get("sid"), r.get("sid"))) {
            i++;
        }
        if (i == kids.size()) {
            return StubServer.result("102");
        }
        if ("prev".equals(r.get("flag"))) {
            i = (i + kids.size() - 1) % kids.size();
        } else if ("next".equals(r.get("flag"))) {
            i = (i + 1) % kids.size();
        }
        Map<String, Object> b = kids.get(i);
        Map<String, Object> stu = stu(String.valueOf(b.get("sid")));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("sid", Integer.valueOf(String.valueOf(stu.get("mId"))));
        out.put("type", Integer.valueOf(String.valueOf(classOf(stu).get("card"))));
        out.put("userName", stu.get("studentName"));
        out.put("avatar", stu.get("headImg"));
        out.put("sex", stu.get("sex"));
        Map<String, Object> parent = store.find("parents", "mId", r.get("uid"));
        out.put("parName", parent.get("userName"));
        Map<String, Object> relate = store.find("relates", "id", b.get("relate"));
        out.put("relate", relate == null ? "" : relate.get("name"));
        // the older home page (OldHomeApi): QQ / WeChat names linked to the parent's account, the
        // star-road title, the card's battery (0 = no report), the points and the tally last seen
        out.put("qq", parent.get("qq") == null ? "" : parent.get("qq"));
        out.put("weixin", parent.get("weixin") == null ? "" : parent.get("weixin"));
        Map<String, Integer> points = OldHomeApi.points(store, stu.get("mId"));
        out.put("achiName", OldHomeApi.title(points));
        Map<String, Object> card = store.find("cardStates", "sid", stu.get("mId"));
        out.put("elec", card == null ? 0 : card.get("elec"));
        out.putAll(points);
        Map<String, Object> tally = store.find("tallies", "sid", stu.get("mId"));
        for (String c : OldHomeApi.CATEGORIES) {
            out.put("cur" + Character.toUpperCase(c.charAt(0)) + c.substring(1), tally == null ? 0 : tally.get(c));
        }
        return StubServer.result("100", "student", out);
    }

    private static Map<String, Object> contact(Map<String, Object> c) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", Integer.valueOf(String.valueOf(c.get("id"))));
        out.put("famNum", Integer.valueOf(String.valueOf(c.get("famNum"))));
        out.put("mobile", c.get("mobile"));
        out.put("name", c.get("name"));
        out.put("sid", Integer.valueOf(String.valueOf(c.get("sid"))));
        return out;
    }

    /** The card's numbers by slot (slots 1..4 first, then those not on the card). */
    private Object contacts(Request r) {
        if (stu(r.get("sid")) == null) {
            return StubServer.result("102");
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : store.where("contacts", "sid", r.get("sid"))) {
            out.add(contact(c));
        }
        out.sort(Comparator.comparingInt((Map<String, Object> c) -> (Integer) c.get("famNum") == 0 ? 99 : (Integer) c.get("famNum"))
                .thenComparingInt(c -> (Integer) c.get("id")));
        return StubServer.result("100", "contacts", out);
    }

    /**
     * Adds a number (no contactId) or changes one (contactId); num, when sent, is its slot. "102" for
     * an unknown child or number, an empty name, a wrong phone or a phone the card already has.
     */
    private Object saveContact(Request r) {
        String sid = r.get("sid");
        String name = r.get("name", "").trim();
        String mobile = r.get("mobile", "").trim();
        if (stu(sid) == null || name.isEmpty() || !mobile.matches("1[3-9]\\d{9}")) {
            return StubServer.result("102");
        }
        Map<String, Object> c = null;
        for (Map<String, Object> other : store.where("contacts", "sid", sid)) {
            if (Store.same(other.get("id"), r.get("contactId"))) {
                c = other;
            } else if (Store.same(other.get("mobile"), mobile)) {
                return StubServer.result("102");
            }
        }
        if (r.get("contactId") != null && c == null) {
            return StubServer.result("102");
        }
        if (c == null) {
            c = new LinkedHashMap<>();
            c.put("sid", sid);
            c.put("famNum", r.getInt("num", 0));
            store.insert("contacts", c);
        } else if (r.get("num") != null) {
            c.put("famNum", r.getInt("num", 0));
        }
        c.put("name", name);
        c.put("mobile", mobile);
        return StubServer.result("100", "contact", contact(c));
    }

    /** A setting sent to the child's card (ins = the instruction code, val its value). */
    private Object cardSet(Request r) {
        Map<String, Object> stu = stu(r.get("sid"));
        if (stu == null || !"1".equals(classOf(stu).get("card")) || r.get("ins") == null) {
            return StubServer.result("102");
        }
        store.table("cardsets").removeIf(row -> Store.same(row.get("sid"), r.get("sid")) && Store.same(row.get("ins"), r.get("ins")));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("sid", r.get("sid"));
        row.put("ins", r.get("ins"));
        row.put("val", r.get("val"));
        store.insert("cardsets", row);
        return StubServer.result("100");
    }

    /** Profile and fitness results; the birthday is read from the ID card number. */
    private Object healthCard(Request r) {
        Map<String, Object> stu = stu(r.get("sid"));
        if (stu == null) {
            return StubServer.result("102");
        }
        String id = String.valueOf(stu.get("idCard"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("userName", stu.get("studentName"));
        out.put("avatar", stu.get("headImg"));
        out.put("sex", stu.get("sex"));
        out.put("className", classOf(stu).get("className"));
        out.put("number", stu.get("cardNo"));
        out.put("birthday", id.length() == 18 ? id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14) : "");
        Map<String, Object> h = store.find("healthCards", "sid", r.get("sid"));
        for (String f : new String[]{"capacity", "sitrea", "rope", "sprint", "weight", "height"}) {
            out.put(f, h == null ? "" : h.get(f));
        }
        return StubServer.result("100", "student", out);
    }

    /** The pages of a category (cname) in its sections, in the seed's order; "102" when it has none. */
    private Object news(Request r) {
        Map<String, Map<String, Object>> sections = new LinkedHashMap<>();
        for (Map<String, Object> n : store.where("helpNews", "cname", r.get("cname"))) {
            Map<String, Object> section = sections.computeIfAbsent(String.valueOf(n.get("section")), title -> {
                Map<String, Object> sec = new LinkedHashMap<>();
                sec.put("title", title);
                sec.put("array", new ArrayList<Map<String, Object>>());
                return sec;
            });
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> array = (List<Map<String, Object>>) section.get("array");
            array.add(Store.pick(n, "title", "context"));
        }
        return sections.isEmpty() ? StubServer.result("102") : StubServer.result("100", "news", new ArrayList<>(sections.values()));
    }

    private static boolean listed(Object list, Object id) {
        return list != null && Arrays.asList(String.valueOf(list).split(",")).contains(String.valueOf(id));
    }

    /**
     * With tid (the help screen): "custom", the chat account of customer service. With uid (the
     * older home page): "parmsg", the parent's unread notices by kind, counted in the notices and
     * read marks that parent/mymsg keeps (kind 0 system, for everybody; 2 school, 3 class, 4
     * homework, for the children's schools and classes). "102" for an unknown parent.
     */
    private Object messageQuery(Request r) {
        String pid = r.get("tid") != null ? r.get("tid") : r.get("uid");
        if (store.find("parents", "mId", pid) == null) {
            return StubServer.result("102");
        }
        if (r.get("tid") != null) {
            return StubServer.result("100", "custom", store.table("customService").get(0).get("hxAccount"));
        }
        int[] unread = new int[5];
        for (Map<String, Object> m : store.table("messages")) {
            int kind = ((Number) m.get("type")).intValue();
            boolean mine = kind == 0;
            for (Map<String, Object> b : store.where("bindings", "pid", pid)) {
                Map<String, Object> kid = stu(String.valueOf(b.get("sid")));
                mine |= listed(m.get("classIds"), kid.get("classId")) || listed(m.get("schoolIds"), kid.get("schoolId"));
            }
            for (Map<String, Object> read : store.where("msgReads", "pid", pid)) {
                mine &= !Store.same(read.get("messageId"), m.get("messageId"));
            }
            if (mine && kind < unread.length) {
                unread[kind]++;
            }
        }
        Map<String, Object> parmsg = new LinkedHashMap<>();
        parmsg.put("sysNoc", unread[0]);
        parmsg.put("claNoc", unread[3]);
        parmsg.put("jobNoc", unread[4]);
        parmsg.put("schNoc", unread[2]);
        return StubServer.result("100", "parmsg", parmsg);
    }
}
