package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Accounts of parents: log in, register, verification codes, lost password, and binding a child
 * (find the class by the head teacher's phone, find the child by name, bind with a relation).
 * Passwords are stored as the app sends them: the lower-case hex MD5 of the text.
 */
public class AccountApi {
    private final Random random = new Random();
    private Store store;

    void register(StubServer s) {
        store = s.store;
        store.load("core.json");
        s.route("parent/login", this::login);
        s.route("parent/myStudent", r -> StubServer.ok(students(r.get("pid"))));
        s.route("account/sendVerCode", r -> {
            sendCode(r.get("mobile"));
            return StubServer.ok(null);
        });
        s.route("account/sendVercode.action", r -> StubServer.result(sendCode(r.get("mobile")) ? "100" : "102"));
        s.route("parent/findpwd", this::findPwd);
        s.route("account/register.action", this::registerAccount);
        s.route("sys_user/getClassInfo", this::classInfo);
        s.route("parent/likestudent", this::likeStudent);
        s.route("parent/relate", r -> StubServer.ok(store.table("relates")));
        s.route("parent/bindStudent", this::bindStudent);
    }

    private Object login(Request r) {
        Map<String, Object> p = store.find("parents", "account", r.get("account"));
        if (p == null) {
            return StubServer.fail("账号不存在");
        }
        if (!Store.same(p.get("pwd"), r.get("pwd"))) {
            return StubServer.fail("密码错误");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("parent", Store.pick(p, "mId", "account", "userName", "mobile", "hxAccount", "headImg"));
        data.put("token", "t" + p.get("mId") + "-" + Long.toHexString(random.nextLong()));
        return StubServer.ok(data);
    }

    /** The children bound to a parent, as the app's StudentsBean. */
    List<Map<String, Object>> students(String pid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : store.where("bindings", "pid", pid)) {
            Map<String, Object> stu = store.find("students", "mId", b.get("sid"));
            if (stu != null) {
                Map<String, Object> row = Store.pick(stu, "mId", "studentName", "headImg", "classId", "schoolId", "sex", "idCard");
                row.put("className", store.find("classes", "classId", stu.get("classId")).get("className"));
                out.add(row);
            }
        }
        return out;
    }

    /** A new code for the phone, kept for the check; there is no SMS here, so it is printed. */
    private boolean sendCode(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return false;
        }
        String code = String.format("%04d", random.nextInt(10000));
        store.delete("vercodes", "mobile", mobile);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("mobile", mobile);
        row.put("code", code);
        store.insert("vercodes", row);
        System.out.println("stand-in server: verification code for " + mobile + " is " + code);
        return true;
    }

    private boolean codeOk(String mobile, String code) {
        Map<String, Object> row = store.find("vercodes", "mobile", mobile);
        return row != null && Store.same(row.get("code"), code);
    }

    private Object findPwd(Request r) {
        Map<String, Object> p = store.find("parents", "account", r.get("mobile"));
        if (p == null) {
            return StubServer.fail("账号不存在");
        }
        if (!codeOk(r.get("mobile"), r.get("vercode"))) {
            return StubServer.fail("验证码错误");
        }
        p.put("pwd", r.get("pwd"));
        return StubServer.ok(null);
    }

    /** Older registration: 100 done (with the new user), 104 account exists, 107 wrong code. */
    private Object registerAccount(Request r) {
        String phone = r.get("userName");
        if (store.find("parents", "account", phone) != null) {
            return StubServer.result("104");
        }
        if (!codeOk(phone, r.get("vercode"))) {
            return StubServer.result("107");
        }
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("account", phone);
        p.put("pwd", r.get("userPwd"));
        p.put("userName", phone);
        p.put("mobile", phone);
        p.put("hxAccount", "p" + phone);
        store.insert("parents", p);
        p.put("mId", p.get("id"));
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("uid", p.get("mId"));
        user.put("uupwd", r.get("userPwd"));
        user.put("userName", phone);
        return StubServer.result("100", "user", user);
    }

    /** The class whose head teacher has this phone. */
    private Object classInfo(Request r) {
        Map<String, Object> t = store.find("teachers", "mobile", r.get("phone"));
        Map<String, Object> c = t == null ? null : store.find("classes", "headTeacher", t.get("mId"));
        if (c == null) {
            return StubServer.fail("未找到该手机号对应的班主任");
        }
        Map<String, Object> data = Store.pick(c, "classId", "className", "card");
        data.put("schoolName", store.find("schools", "id", c.get("schoolId")).get("name"));
        data.put("teacherName", t.get("userName"));
        return StubServer.ok(data);
    }

    /** Children of the class whose name contains the given text. */
    private Object likeStudent(Request r) {
        String name = r.get("student_name", "");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : store.where("students", "classId", r.get("class_id"))) {
            if (String.valueOf(s.get("studentName")).contains(name)) {
                Map<String, Object> row = Store.pick(s, "studentName", "idCard", "headImg", "sex");
                row.put("className", store.find("classes", "classId", s.get("classId")).get("className"));
                out.add(row);
            }
        }
        return StubServer.ok(out);
    }

    private Object bindStudent(Request r) {
        Map<String, Object> c = store.find("classes", "classId", r.get("cid"));
        Map<String, Object> t = c == null ? null : store.find("teachers", "mId", c.get("headTeacher"));
        if (t == null || !Store.same(t.get("mobile"), r.get("mobile"))) {
            return StubServer.fail("班主任手机号与班级不符");
        }
        Map<String, Object> stu = null;
        for (Map<String, Object> s : store.where("students", "classId", r.get("cid"))) {
            if (Store.same(s.get("idCard"), r.get("idCard")) && Store.same(s.get("studentName"), r.get("studentName"))) {
                stu = s;
            }
        }
        if (stu == null) {
            return StubServer.fail("未找到该学生");
        }
        if ("1".equals(c.get("card")) && !Store.same(stu.get("cardNo"), r.get("atnum"))) {
            return StubServer.fail("学生证号不正确");
        }
        for (Map<String, Object> b : store.where("bindings", "pid", r.get("pid"))) {
            if (Store.same(b.get("sid"), stu.get("mId"))) {
                return StubServer.fail("已绑定该学生");
            }
        }
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("pid", r.get("pid"));
        b.put("sid", stu.get("mId"));
        b.put("relate", r.get("relate"));
        store.insert("bindings", b);
        return StubServer.ok(null);
    }
}
