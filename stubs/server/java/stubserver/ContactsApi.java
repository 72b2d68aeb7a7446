package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints for class contacts and chat. The class contacts of a child are the parents bound to
 * the children of the same class (the asking parent too) and the teachers of that class. Friend
 * requests and friendships are rows of the "friends" table: a parent (uid, asking for the child
 * sid) asks a parent (type 0) or a teacher (type 1) friendUid; state "0" waits to be accepted,
 * "1" accepted.
 */
public class ContactsApi {
    private Store store;

    void register(StubServer s) {
        store = s.store;
        store.load("contacts.json");
        s.route("parent/myfriend", this::classParents);
        s.route("friend/getSecfriends.action", this::secFriends);
        s.route("friend/accept.action", this::accept);
        s.route("friend/invite.action", this::invite);
        s.route("friend/getParfriends.action", this::parentFriends);
        s.route("friend/getTearchfriends.action", this::teacherFriends);
        s.route("friend/query.action", this::query);
    }

    private Map<String, Object> student(String sid) {
        return store.find("students", "mId", sid);
    }

    private List<Map<String, Object>> teachersOf(Map<String, Object> stu) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : store.table("teachers")) {
            if (("," + t.get("classIds") + ",").contains("," + stu.get("classId") + ",")) {
                out.add(t);
            }
        }
        return out;
    }

    /** Bindings (pid, sid, relate) of the children in the child's class. */
    private List<Map<String, Object>> bindingsOfClass(Map<String, Object> stu) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : store.table("bindings")) {
            Map<String, Object> s = student(String.valueOf(b.get("sid")));
            if (s != null && Store.same(s.get("classId"), stu.get("classId"))) {
                out.add(b);
            }
        }
        return out;
    }

    private String relateName(Map<String, Object> binding) {
        Map<String, Object> r = store.find("relates", "id", binding.get("relate"));
        return r == null ? "" : (String) r.get("name");
    }

    private String abs(Request r, Object path) {
        return path == null ? null : "http://" + r.host + path;
    }

    private Object classParents(Request r) {
        Map<String, Object> stu = student(r.get("sid"));
        boolean bound = false;
        for (Map<String, Object> b : store.where("bindings", "pid", r.get("pid"))) {
            bound |= Store.same(b.get("sid"), r.get("sid"));
        }
        if (stu == null || !bound) {
            return StubServer.fail("未绑定该学生");
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : bindingsOfClass(stu)) {
            Map<String, Object> p = store.find("parents", "mId", b.get("pid"));
            Map<String, Object> s = student(String.valueOf(b.get("sid")));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("pid", b.get("pid"));
            row.put("sid", b.get("sid"));
            row.put("studentName", s.get("studentName"));
            row.put("studentHeadImg", abs(r, s.get("headImg")));
            row.put("relateName", relateName(b));
            // the chat account that the parent's card builds (phone, child, asking child); the
            // asker's own rows carry his login one, as no one chats with himself
            row.put("hxAccount", Store.same(b.get("pid"), r.get("pid")) ? p.get("hxAccount")
                    : p.get("mobile") + "_" + b.get("sid") + "_" + r.get("sid"));
            out.add(row);
        }
        return StubServer.ok(out);
    }

    /** The friends row between the parent uid and the contact (either way for parents), or null. */
    private Map<String, Object> link(String uid, Object friendUid, int type) {
        for (Map<String, Object> f : store.table("friends")) {
            boolean typeOk = Store.same(f.get("type"), type);
            if (typeOk && Store.same(f.get("uid"), uid) && Store.same(f.get("friendUid"), friendUid)
                    || type == 0 && typeOk && Store.same(f.get("uid"), friendUid) && Store.same(f.get("friendUid"), uid)) {
                return f;
            }
        }
        return null;
    }

    /**
     * A contact as the older friend screens read it. The binding is null for a teacher, shown with
     * the given class (or the teacher's first class).
     */
    private Map<String, Object> contact(Map<String, Object> person, Map<String, Object> binding, Object classId) {
        Map<String, Object> row = new LinkedHashMap<>();
        Map<String, Object> stu = binding == null ? null : student(String.valueOf(binding.get("sid")));
        Object clsId = binding != null ? stu.get("classId")
                : classId != null ? classId : String.valueOf(person.get("classIds")).split(",")[0];
        Map<String, Object> cls = store.find("classes", "classId", clsId);
        row.put("friendUid", Long.parseLong(String.valueOf(person.get("mId"))));
        row.put("type", binding == null ? 1 : 0);
        row.put("uid", Long.parseLong(String.valueOf(person.get("mId"))));
        row.put("sid", binding == null ? 0 : Long.parseLong(String.valueOf(binding.get("sid"))));
        row.put("friendName", person.get("userName"));
        row.put("userName", person.get("mobile"));
        row.put("avatar", person.get("headImg"));
        row.put("remark", binding == null ? person.get("courses") : stu.get("studentName") + relateName(binding));
        row.put("accessName", cls == null ? null : store.find("schools", "id", cls.get("schoolId")).get("name"));
        row.put("className", cls == null ? null : cls.get("className"));
        row.put("areaName", null);
        return row;
    }

    /**
     * People the parent may add, from the child's class: requests to accept (state 0, with the
     * request's id), friends (1), and the others (2).
     */
    private Object secFriends(Request r) {
        String uid = r.get("uid");
        Map<String, Object> stu = student(r.get("sid"));
        if (uid == null || stu == null) {
            return StubServer.result("102");
        }
        List<Map<String, Object>> out = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Map<String, Object> f : store.where("friends", "friendUid", uid)) {
            if (Store.same(f.get("type"), 0) && "0".equals(String.valueOf(f.get("state")))) {
                Map<String, Object> b = null;
                for (Map<String, Object> x : store.where("bindings", "pid", f.get("uid"))) {
                    b = Store.same(x.get("sid"), f.get("sid")) ? x : b;
                }
                Map<String, Object> row = contact(store.find("parents", "mId", f.get("uid")), b, null);
                row.put("id", Long.parseLong(String.valueOf(f.get("id"))));
                row.put("state", 0);
                out.add(row);
                seen.add("0_" + f.get("uid"));
            }
        }
        for (Map<String, Object> b : bindingsOfClass(stu)) {
            if (!Store.same(b.get("pid"), uid) && !seen.contains("0_" + b.get("pid"))) {
                out.add(candidate(uid, store.find("parents", "mId", b.get("pid")), b, null));
                seen.add("0_" + b.get("pid"));
            }
        }
        for (Map<String, Object> t : teachersOf(stu)) {
            out.add(candidate(uid, t, null, stu.get("classId")));
        }
        if (out.isEmpty()) {
            return StubServer.result("102");
        }
        return StubServer.result("100", "friends", out);
    }

    private Map<String, Object> candidate(String uid, Map<String, Object> person, Map<String, Object> binding, Object classId) {
        Map<String, Object> row = contact(person, binding, classId);
        Map<String, Object> f = link(uid, person.get("mId"), binding == null ? 1 : 0);
        row.put("id", 0);
        row.put("state", f != null && "1".equals(String.valueOf(f.get("state"))) ? 1 : 2);
        return row;
    }

    private Object accept(Request r) {
        Map<String, Object> f = store.find("friends", "id", r.get("fid"));
        if (f == null || !"0".equals(String.valueOf(f.get("state")))) {
            return StubServer.result("102");
        }
        f.put("state", "1");
        return StubServer.result("100");
    }

    /** A request from the parent uid (for the child sid) to a parent or teacher; 102 when it can't be. */
    private Object invite(Request r) {
        String uid = r.get("uid");
        String friendUid = r.get("friendUid");
        int type = r.getInt("type", -1);
        Map<String, Object> target = type == 0 ? store.find("parents", "mId", friendUid)
                : type == 1 ? store.find("teachers", "mId", friendUid) : null;
        if (store.find("parents", "mId", uid) == null || target == null
                || type == 0 && Store.same(uid, friendUid) || link(uid, friendUid, type) != null) {
            return StubServer.result("102");
        }
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("uid", uid);
        f.put("sid", r.get("sid"));
        f.put("friendUid", friendUid);
        f.put("type", type);
        f.put("state", "0");
        store.insert("friends", f);
        return StubServer.result("100");
    }

    /** The parent's accepted parent friends. */
    private Object parentFriends(Request r) {
        String uid = r.get("uid");
        if (store.find("parents", "mId", uid) == null) {
            return StubServer.result("102");
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : store.table("friends")) {
            boolean mine = Store.same(f.get("uid"), uid);
            if (Store.same(f.get("type"), 0) && "1".equals(String.valueOf(f.get("state")))
                    && (mine || Store.same(f.get("friendUid"), uid))) {
                Object other = mine ? f.get("friendUid") : f.get("uid");
                List<Map<String, Object>> kids = store.where("bindings", "pid", other);
                Map<String, Object> b = kids.isEmpty() ? null : kids.get(0);
                for (Map<String, Object> x : kids) {
                    b = !mine && Store.same(x.get("sid"), f.get("sid")) ? x : b;
                }
                Map<String, Object> row = contact(store.find("parents", "mId", other), b, null);
                row.put("id", Long.parseLong(String.valueOf(f.get("id"))));
                out.add(row);
            }
        }
        return StubServer.result("100", "friends", out);
    }

    /** The teachers of the child's class. */
    private Object teacherFriends(Request r) {
        Map<String, Object> stu = student(r.get("sid"));
        if (store.find("parents", "mId", r.get("uid")) == null || stu == null) {
            return StubServer.result("102");
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : teachersOf(stu)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("friendName", t.get("userName"));
            row.put("userName", t.get("mobile"));
            row.put("avatar", t.get("headImg"));
            row.put("remark", t.get("courses"));
            out.add(row);
        }
        return StubServer.result("100", "tearchers", out);
    }

    /** Parents (one row per child) and teachers whose name or phone contains the key; not the asker. */
    private Object query(Request r) {
        String key = r.get("key", "");
        String uid = r.get("uid");
        List<Map<String, Object>> out = new ArrayList<>();
        if (!key.isEmpty()) {
            for (Map<String, Object> b : store.table("bindings")) {
                Map<String, Object> p = store.find("parents", "mId", b.get("pid"));
                if (p != null && !Store.same(p.get("mId"), uid) && matches(p, key)) {
                    out.add(contact(p, b, null));
                }
            }
            for (Map<String, Object> t : store.table("teachers")) {
                if (matches(t, key)) {
                    out.add(contact(t, null, null));
                }
            }
        }
        if (out.isEmpty()) {
            return StubServer.result("102");
        }
        return StubServer.result("100", "friends", out);
    }

    private static boolean matches(Map<String, Object> person, String key) {
        return String.valueOf(person.get("userName")).contains(key) || String.valueOf(person.get("mobile")).contains(key);
    }
}
