/*
 * Each handler reads and writes the Store that register takes from the server, so register must
 * run before any route is served, and every answer is a result code with optional data. binding
 * adds a row to bindings with a null relate, and improve fills that relate in, so improve succeeds
 * only after binding has linked the same uid and sid. gradeClasses numbers its grades 1, 2, 3… in
 * the order they are first met.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints for the older log-in and registration screens: log in (the password as the lower-case
 * hex MD5 the app sends), schools by city (province + city name as the app's city list gives
 * them; the city of each school is in oldaccount.json), a school's classes by grade, binding a
 * child to the parent by class, name, the child's card number and the head teacher's phone, and
 * completing the binding with the parent's name and relation.
 */
public class OldAccountApi {
    private Store store;

    void register(StubServer s) {
        store = s.store;
        store.load("oldaccount.json");
        s.route("account/login.action", this::login);
        s.route("access/getSchools.action", this::schools);
        s.route("grade/getGradeClasses.action", this::gradeClasses);
        s.route("account/binding.action", this::binding);
        s.route("access/getRelates.action", r -> StubServer.result("100", "relates", store.table("relates")));
        s.route("account/improve.action", this::improve);
    }

    /** 100 with the user, 108 no such account (also for a QQ/WeChat id: none is linked), 104 wrong password. */
    private Object login(Request r) {
        Map<String, Object> p = store.find("parents", "account", r.get("userName"));
        if (p == null) {
            return StubServer.result("108");
        }
        if (!Store.same(p.get("pwd"), r.get("userPwd"))) {
            return StubServer.result("104");
        }
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("uid", Integer.valueOf(String.valueOf(p.get("mId"))));
        user.put("userName", p.get("account"));
        user.put("fullName", p.get("userName"));
        user.put("regDate", "");
        user.put("uupwd", p.get("pwd"));
        return StubServer.result("100", "user", user);
    }

    private Object schools(Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : store.where("schoolCities", "city", r.get("city"))) {
            out.add(Store.pick(store.find("schools", "id", c.get("schoolId")), "id", "name"));
        }
        return out.isEmpty() ? StubServer.result("102") : StubServer.result("100", "schools", out);
    }

    /** classes[] = the school's grades {name, id, array[] = its classes {name, id}}. */
    private Object gradeClasses(Request r) {
        Map<String, Map<String, Object>> grades = new LinkedHashMap<>();
        for (Map<String, Object> c : store.where("classes", "schoolId", r.get("accessId"))) {
            Map<String, Object> grade = grades.computeIfAbsent(String.valueOf(c.get("gradeName")), name -> {
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("name", name);
                g.put("id", String.valueOf(grades.size() + 1));
                g.put("array", new ArrayList<Map<String, Object>>());
                return g;
            });
            Map<String, Object> cls = new LinkedHashMap<>();
            cls.put("name", c.get("simpleName"));
            cls.put("id", c.get("classId"));
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> array = (List<Map<String, Object>>) grade.get("array");
            array.add(cls);
        }
        return grades.isEmpty() ? StubServer.result("102") : StubServer.result("100", "classes", new ArrayList<>(grades.values()));
    }

    /**
     * 104 unknown parent, 110 the phone is not the class's head teacher's, 102 no such child in the
     * class or the card number is not the child's, 105 several children of that name (pick one by
     * idCard), 111 the card is another child's, 109 already bound; 100 bound (relation still open).
     */
    private Object binding(Request r) {
        String uid = r.get("uid");
        if (store.find("parents", "mId", uid) == null) {
            return StubServer.result("104");
        }
        Map<String, Object> c = store.find("classes", "classId", r.get("cid"));
        Map<String, Object> t = c == null ? null : store.find("teachers", "mId", c.get("headTeacher"));
        if (t == null || !Store.same(t.get("mobile"), r.get("mobile"))) {
            return StubServer.result("110");
        }
        List<Map<String, Object>> same = new ArrayList<>();
        for (Map<String, Object> s : store.where("students", "classId", c.get("classId"))) {
            if (Store.same(s.get("studentName"), r.get("studentName", "").trim())
                    && (r.get("idCard", "").isEmpty() || Store.same(s.get("idCard"), r.get("idCard")))) {
                same.add(s);
            }
        }
        if (same.size() > 1) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> s : same) {
                Map<String, Object> row = Store.pick(s, "idCard", "studentName");
                row.put("className", c.get("className"));
                out.add(row);
            }
            return StubServer.result("105", "students", out);
        }
        if (same.isEmpty()) {
            return StubServer.result("102");
        }
        Map<String, Object> stu = same.get(0);
        if (!Store.same(stu.get("cardNo"), r.get("atnum"))) {
            return StubServer.result(store.find("students", "cardNo", r.get("atnum")) != null ? "111" : "102");
        }
        for (Map<String, Object> b : store.where("bindings", "pid", uid)) {
            if (Store.same(b.get("sid"), stu.get("mId"))) {
                return StubServer.result("109");
            }
        }
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("pid", uid);
        b.put("sid", stu.get("mId"));
        b.put("relate", null);
        store.insert("bindings", b);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("sid", Integer.valueOf(String.valueOf(stu.get("mId"))));
        out.put("uid", Integer.valueOf(uid));
        return StubServer.result("100", "student", out);
    }

    /** The parent's name and relation to a bound child; 102 for an unknown binding or relation, or no name. */
    private Object improve(Request r) {
        Map<String, Object> binding = null;
        for (Map<String, Object> b : store.where("bindings", "pid", r.get("uid"))) {
            if (Store.same(b.get("sid"), r.get("sid"))) {
                binding = b;
            }
        }
        String name = r.get("parName", "").trim();
        if (binding == null || store.find("relates", "id", r.get("relate")) == null || name.isEmpty()) {
            return StubServer.result("102");
        }
        binding.put("relate", r.get("relate"));
        store.find("parents", "mId", r.get("uid")).put("userName", name);
        return StubServer.result("100");
    }
}
