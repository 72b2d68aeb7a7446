package stubserver;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Endpoints for the remaining screens (check-in activities, quality report, settings, notices).
 *
 * Check-in activities ("dakaEvents") belong to a school and run from startDay to endDay (days from
 * today, so that one is always running); a child's check-ins ("dakaRecords") are dated the same
 * way. A child has finished an activity with at least "target" days checked in; an activity that
 * is over with no check-in at all was not joined. The quality report of a term is made from the
 * term's evaluation records and exam scores (the home tab's tables), the class's best as the
 * scale; the parents of a child write one remark per term (a draft until it is submitted), only
 * in the current term. The older school notice inbox (message/*.action) shows the same notices as
 * parent/mymsg and shares their read marks; a parent's deletions hide notices from this inbox only.
 */
public class MoreApi {
    private static final String[] CATEGORIES = {"moral", "intel", "physic", "culture", "labour"};
    private static final String EMPTY_MD5 = "d41d8cd98f00b204e9800998ecf8427e";
    private Store store;

    void register(StubServer s) {
        store = s.store;
        store.load("more.json");
        s.route("parent/dakalist", this::dakaList);
        s.route("parent/dakarecord", this::dakaRecord);
        s.route("student/report", this::report);
        s.route("summary_remark/teacherRemark", this::teacherRemark);
        s.route("summary_remark/parentRemark", this::parentRemark);
        s.route("summary_remark/saveOrUpdate", this::saveRemark);
        s.route("parent/modifypwd", this::modifyPwd);
        s.route("account/bindMobile", this::bindMobile);
        s.route("grade_class/byschool", this::gradeClasses);
        s.route("message/getMessages.action", this::oldMessages);
        s.route("message/readMsg.action", this::oldRead);
        s.route("message/delMsg.action", this::oldDelete);
    }

    private static List<String> ids(Object list) {
        List<String> out = new ArrayList<>();
        for (String id : String.valueOf(list == null ? "" : list).split(",")) {
            if (!id.trim().isEmpty()) {
                out.add(id.trim());
            }
        }
        return out;
    }

    private List<Map<String, Object>> children(String pid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : store.where("bindings", "pid", pid)) {
            Map<String, Object> stu = store.find("students", "mId", b.get("sid"));
            if (stu != null) {
                out.add(stu);
            }
        }
        return out;
    }

    /** The child if it is bound to the parent, else null. */
    private Map<String, Object> child(String pid, String sid) {
        for (Map<String, Object> kid : children(pid)) {
            if (Store.same(kid.get("mId"), sid)) {
                return kid;
            }
        }
        return null;
    }

    private static Map<String, Object> first(List<Map<String, Object>> rows) {
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static int num(Object v) {
        return ((Number) v).intValue();
    }

    // ---- check-in activities

    private static long millis(LocalDate day, LocalTime time) {
        return day.atTime(time).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static LocalDate day(Object offset) {
        return LocalDate.now().plusDays(num(offset));
    }

    private List<Map<String, Object>> checkIns(Map<String, Object> event, Object sid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> rec : store.where("dakaRecords", "eventId", event.get("mId"))) {
            if (Store.same(rec.get("sid"), sid)) {
                out.add(rec);
            }
        }
        return out;
    }

    private int cardDays(Map<String, Object> event, Object sid) {
        Set<Object> days = new LinkedHashSet<>();
        for (Map<String, Object> rec : checkIns(event, sid)) {
            days.add(rec.get("day"));
        }
        return days.size();
    }

    /** 1 finished, -1 over and not joined, 0 running or not finished. */
    private int finish(Map<String, Object> event, Object sid) {
        int days = cardDays(event, sid);
        if (days >= num(event.get("target"))) {
            return 1;
        }
        return days == 0 && num(event.get("endDay")) < 0 ? -1 : 0;
    }

    private Object dakaList(Request r) {
        Map<String, Object> stu = child(r.get("pid"), r.get("sid"));
        if (stu == null) {
            return StubServer.fail("学生不存在");
        }
        List<Map<String, Object>> events = store.where("dakaEvents", "schoolId", stu.get("schoolId"));
        events.sort(Comparator.comparingInt((Map<String, Object> e) -> num(e.get("startDay"))).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : events) {
            Map<String, Object> row = Store.pick(e, "mId", "eventName");
            row.put("isFinish", finish(e, stu.get("mId")));
            row.put("path", "http://" + r.host + e.get("path"));
            out.add(row);
        }
        return StubServer.ok(out);
    }

    /** The check-in activity of the child's school that runs today, or null. */
    Map<String, Object> runningEvent(Map<String, Object> stu) {
        for (Map<String, Object> e : store.where("dakaEvents", "schoolId", stu.get("schoolId"))) {
            if (num(e.get("startDay")) <= 0 && num(e.get("endDay")) >= 0) {
                return e;
            }
        }
        return null;
    }

    /** One activity's check-ins (eventId), or the activity running today when no eventId is sent. */
    private Object dakaRecord(Request r) {
        Map<String, Object> stu = child(r.get("pid"), r.get("sid"));
        if (stu == null) {
            return StubServer.fail("学生不存在");
        }
        Map<String, Object> e = r.get("eventId", "").isEmpty() ? runningEvent(stu)
                : store.find("dakaEvents", "mId", r.get("eventId"));
        if (e == null && r.get("eventId", "").isEmpty()) {
            return StubServer.fail("暂无打卡活动");
        }
        if (e == null || !Store.same(e.get("schoolId"), stu.get("schoolId"))) {
            return StubServer.fail("活动不存在");
        }
        if (finish(e, stu.get("mId")) == -1) {
            return StubServer.fail("未参与此活动");
        }
        LocalDate start = day(e.get("startDay"));
        LocalDate end = day(e.get("endDay"));
        LocalDate last = end.isBefore(LocalDate.now()) ? end : LocalDate.now();
        long elapsed = last.isBefore(start) ? 0 : ChronoUnit.DAYS.between(start, last) + 1;
        int cardDays = cardDays(e, stu.get("mId"));
        List<Long> times = new ArrayList<>();
        for (Map<String, Object> rec : checkIns(e, stu.get("mId"))) {
            times.add(millis(day(rec.get("day")), LocalTime.parse(String.valueOf(rec.get("time")))));
        }
        Map<String, Object> data = Store.pick(e, "eventName", "calendarTitle", "describe");
        data.put("startTime", millis(start, LocalTime.MIDNIGHT));
        data.put("endTime", millis(end, LocalTime.MIDNIGHT));
        data.put("award", finish(e, stu.get("mId")) == 1 ? e.get("award") : null);
        data.put("stuName", stu.get("studentName"));
        data.put("cardDays", cardDays);
        data.put("noCardDays", Math.max(0, elapsed - cardDays));
        data.put("cardTime", times);
        return StubServer.ok(data);
    }

    // ---- term quality report

    /** The term if it is one of the child's school, else null. */
    private Map<String, Object> term(Map<String, Object> stu, String termId) {
        Map<String, Object> t = store.find("terms", "mId", termId);
        return stu != null && t != null && Store.same(t.get("schoolId"), stu.get("schoolId")) ? t : null;
    }

    private List<Map<String, Object>> evaluations(Object sid, Object termId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : store.where("evaluations", "sid", sid)) {
            if (Store.same(e.get("termId"), termId)) {
                out.add(e);
            }
        }
        return out;
    }

    /** Stars per category (CATEGORIES order; label codes 1000..5000). */
    private float[] stars(Object sid, Object termId) {
        float[] sum = new float[CATEGORIES.length];
        for (Map<String, Object> e : evaluations(sid, termId)) {
            int i = Integer.parseInt(String.valueOf(e.get("labelCode"))) / 1000 - 1;
            if (i >= 0 && i < sum.length) {
                sum[i] += num(e.get("star"));
            }
        }
        return sum;
    }

    private static String text(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    private Object report(Request r) {
        Map<String, Object> stu = store.find("students", "mId", r.get("sid"));
        if (term(stu, r.get("term_id")) == null) {
            return StubServer.fail("学期不存在");
        }
        String termId = r.get("term_id");
        float[] mine = stars(stu.get("mId"), termId);
        float[] best = new float[CATEGORIES.length];
        for (Map<String, Object> mate : store.where("students", "classId", stu.get("classId"))) {
            float[] s = stars(mate.get("mId"), termId);
            for (int i = 0; i < best.length; i++) {
                best[i] = Math.max(best[i], s[i]);
            }
        }
        Map<String, Object> student = new LinkedHashMap<>();
        student.put("schoolName", store.find("schools", "id", stu.get("schoolId")).get("name"));
        student.put("studentName", stu.get("studentName"));
        student.put("className", store.find("classes", "classId", stu.get("classId")).get("className"));
        float total = 0;
        for (int i = 0; i < CATEGORIES.length; i++) {
            student.put(CATEGORIES[i], mine[i]);
            total += mine[i];
        }
        student.put("star", text(total));
        String achieve = null;
        for (Map<String, Object> a : store.table("achieves")) {
            if (total >= num(a.get("minStar"))) {
                achieve = String.valueOf(a.get("name"));
            }
        }
        student.put("achieveName", achieve);
        List<String> teachers = new ArrayList<>();
        for (Map<String, Object> t : store.table("teachers")) {
            if (ids(t.get("classIds")).contains(String.valueOf(stu.get("classId")))) {
                teachers.add(String.valueOf(t.get("userName")));
            }
        }
        student.put("teacherNames", teachers);
        student.put("teacherCount", teachers.size());
        student.put("evaCounts", evaluations(stu.get("mId"), termId).size());
        List<Map<String, Object>> details = new ArrayList<>();
        String bestName = null;
        float bestStar = 0;
        for (Map<String, Object> label : store.table("eva_labels")) {
            int i = Integer.parseInt(String.valueOf(label.get("code"))) / 1000 - 1;
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("labelName", label.get("name"));
            d.put("star", text(mine[i]));
            details.add(d);
            if (mine[i] > bestStar) {
                bestStar = mine[i];
                bestName = String.valueOf(label.get("name"));
            }
        }
        student.put("sumDetails", details);
        student.put("text", bestName == null ? "本学期暂无评价记录。"
                : "本学期共获得" + text(total) + "颗星，其中" + bestName + "最多（" + text(bestStar) + "颗）。");
        List<Map<String, Object>> scores = new ArrayList<>();
        for (Map<String, Object> row : store.where("exam_scores", "sid", stu.get("mId"))) {
            Number last = null;
            for (Object v : (List<?>) row.get("scores")) {
                last = v == null ? last : (Number) v;
            }
            if (Store.same(row.get("termId"), termId) && last != null) {
                double v = last.doubleValue();
                Map<String, Object> sc = new LinkedHashMap<>();
                sc.put("courseName", row.get("course"));
                sc.put("score", text(v));
                sc.put("level", v >= 90 ? "优秀" : v >= 80 ? "良好" : v >= 60 ? "合格" : "不合格");
                scores.add(sc);
            }
        }
        student.put("scores", scores);
        Map<String, Object> tally = new LinkedHashMap<>();
        for (int i = 0; i < CATEGORIES.length; i++) {
            tally.put(CATEGORIES[i] + "Max", best[i]);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("student", student);
        data.put("tally", tally);
        return StubServer.ok(data);
    }

    private Map<String, Object> remark(String table, Object sid, Object termId) {
        for (Map<String, Object> row : store.where(table, "sid", sid)) {
            if (Store.same(row.get("termId"), termId)) {
                return row;
            }
        }
        return null;
    }

    private Object teacherRemark(Request r) {
        Map<String, Object> stu = store.find("students", "mId", r.get("sid"));
        if (term(stu, r.get("term_id")) == null) {
            return StubServer.fail("学期不存在");
        }
        Map<String, Object> row = remark("teacherRemarks", stu.get("mId"), r.get("term_id"));
        Map<String, Object> t = row == null ? null : store.find("teachers", "mId", row.get("teacherId"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userName", t == null ? null : t.get("userName"));
        data.put("remark", row == null ? null : row.get("remark"));
        return StubServer.ok(data);
    }

    /** The parents' remark of the child and term; none yet reads as an empty draft. */
    private Object parentRemark(Request r) {
        Map<String, Object> stu = store.find("students", "mId", r.get("sid"));
        if (term(stu, r.get("term_id")) == null) {
            return StubServer.fail("学期不存在");
        }
        Map<String, Object> row = remark("parentRemarks", stu.get("mId"), r.get("term_id"));
        Map<String, Object> data = Store.pick(row, "mId", "userName", "remark", "sendSave");
        data.put("sendSave", row == null ? "0" : row.get("sendSave"));
        return StubServer.ok(data);
    }

    private Object saveRemark(Request r) {
        Map<String, Object> stu = child(r.get("uid"), r.get("sid"));
        if (stu == null) {
            return StubServer.fail("无权填写该学生的评语");
        }
        Map<String, Object> t = term(stu, r.get("term_id"));
        if (t == null || !Store.same(t.get("cur"), 1)) {
            return StubServer.fail("该学期不能填写评语");
        }
        String text = r.get("remark", "").trim();
        String name = r.get("user_name", "").trim();
        String sendSave = r.get("send_save", "");
        if (text.isEmpty()) {
            return StubServer.fail("请输入您的评语");
        }
        if (text.length() > 200) {
            return StubServer.fail("评语不能超过200字");
        }
        if (name.isEmpty()) {
            return StubServer.fail("请输入您的签名");
        }
        if (!sendSave.equals("0") && !sendSave.equals("1")) {
            return StubServer.fail("参数错误");
        }
        Map<String, Object> row = remark("parentRemarks", stu.get("mId"), t.get("mId"));
        String mId = r.get("m_id", "");
        if (!mId.isEmpty() && (row == null || !Store.same(row.get("mId"), mId))) {
            return StubServer.fail("评语不存在");
        }
        if (row != null && Store.same(row.get("sendSave"), "1")) {
            return StubServer.fail("评语已提交，不能修改");
        }
        if (row == null) {
            row = new LinkedHashMap<>();
            row.put("sid", stu.get("mId"));
            row.put("termId", t.get("mId"));
            store.insert("parentRemarks", row);
            row.put("mId", row.get("id"));
        }
        row.put("uid", r.get("uid"));
        row.put("userName", name);
        row.put("remark", text);
        row.put("sendSave", sendSave);
        return StubServer.ok(null);
    }

    // ---- account settings

    private Object modifyPwd(Request r) {
        Map<String, Object> p = store.find("parents", "mId", r.get("pid"));
        if (p == null) {
            return StubServer.fail("用户不存在");
        }
        if (!Store.same(p.get("pwd"), r.get("old_pwd"))) {
            return StubServer.fail("原密码错误");
        }
        String pwd = r.get("new_pwd", "");
        if (pwd.isEmpty() || pwd.equals(EMPTY_MD5)) {
            return StubServer.fail("新密码不能为空");
        }
        if (!pwd.equals(r.get("repeat_pwd"))) {
            return StubServer.fail("两次输入的新密码不一致");
        }
        p.put("pwd", pwd);
        return StubServer.ok(null);
    }

    /** Moves the account of oldMobile to the new phone, with a code sent to the new phone. */
    private Object bindMobile(Request r) {
        Map<String, Object> p = store.find("parents", "account", r.get("oldMobile"));
        if (p == null) {
            return StubServer.fail("账号不存在");
        }
        String mobile = r.get("mobile", "");
        if (!mobile.matches("1\\d{10}")) {
            return StubServer.fail("手机号码格式错误");
        }
        if (store.find("parents", "account", mobile) != null) {
            return StubServer.fail("该手机号已注册");
        }
        Map<String, Object> code = store.find("vercodes", "mobile", mobile);
        if (code == null || !Store.same(code.get("code"), r.get("vercode"))) {
            return StubServer.fail("验证码错误");
        }
        store.delete("vercodes", "mobile", mobile);
        p.put("account", mobile);
        p.put("mobile", mobile);
        return StubServer.ok(null);
    }

    /** The school's classes by grade, grades in the order their first class comes. */
    private Object gradeClasses(Request r) {
        if (store.find("schools", "id", r.get("school_id")) == null) {
            return StubServer.fail("学校不存在");
        }
        Map<Object, Map<String, Object>> grades = new LinkedHashMap<>();
        for (Map<String, Object> c : store.where("classes", "schoolId", r.get("school_id"))) {
            Map<String, Object> grade = grades.computeIfAbsent(c.get("gradeName"), k -> {
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("gradeName", k);
                g.put("classes", new ArrayList<Map<String, Object>>());
                return g;
            });
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> classes = (List<Map<String, Object>>) grade.get("classes");
            classes.add(Store.pick(c, "simpleName", "classId"));
        }
        return StubServer.ok(new ArrayList<>(grades.values()));
    }

    // ---- older school notice inbox (uid = the parent's mId)

    /** Notices of the type meant for the parent's children (system ones for everybody), not deleted by the parent. */
    private List<Map<String, Object>> inbox(String uid, String type) {
        List<Map<String, Object>> kids = children(uid);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : store.where("messages", "type", type)) {
            boolean meant = Store.same(m.get("type"), 0);
            for (Map<String, Object> kid : kids) {
                meant |= ids(m.get("classIds")).contains(String.valueOf(kid.get("classId")))
                        || ids(m.get("schoolIds")).contains(String.valueOf(kid.get("schoolId")));
            }
            boolean deleted = false;
            for (Map<String, Object> d : store.where("msgDeletes", "pid", uid)) {
                deleted |= Store.same(d.get("messageId"), m.get("messageId"));
            }
            if (meant && !deleted) {
                out.add(m);
            }
        }
        out.sort(Comparator.comparingLong((Map<String, Object> m) -> ((Number) m.get("addTime")).longValue()).reversed());
        return out;
    }

    /** A page of 10, newest first; with endTime, those older than it. 102: nothing (more). */
    private Object oldMessages(Request r) {
        if (store.find("parents", "mId", r.get("uid")) == null) {
            return StubServer.result("102");
        }
        SimpleDateFormat full = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String endTime = r.get("endTime", "");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : inbox(r.get("uid"), r.get("type"))) {
            String time = full.format(new Date(((Number) m.get("addTime")).longValue()));
            if (rows.size() < 10 && (endTime.isEmpty() || time.compareTo(endTime) < 0)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", Integer.parseInt(String.valueOf(m.get("messageId"))));
                row.put("title", m.get("title"));
                row.put("msg", m.get("content"));
                row.put("sender", m.get("senderName"));
                row.put("addDate", time.substring(0, 10));
                row.put("addDateTime", time);
                rows.add(row);
            }
        }
        return rows.isEmpty() ? StubServer.result("102") : StubServer.result("100", "messages", rows);
    }

    /** The notices of the ids, all in the parent's inbox, or null. */
    private List<Map<String, Object>> ofInbox(Request r, List<String> msgIds) {
        List<Map<String, Object>> box = inbox(r.get("uid"), r.get("type"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : msgIds) {
            Map<String, Object> found = null;
            for (Map<String, Object> m : box) {
                found = String.valueOf(Integer.parseInt(String.valueOf(m.get("messageId")))).equals(id) ? m : found;
            }
            if (found == null) {
                return null;
            }
            out.add(found);
        }
        return msgIds.isEmpty() ? null : out;
    }

    /** Marks notices read (the read marks of parent/mymsg): msgId, or msgIds "5,8,9". */
    private Object oldRead(Request r) {
        List<Map<String, Object>> msgs = ofInbox(r, ids(r.get("msgId") != null ? r.get("msgId") : r.get("msgIds")));
        if (msgs == null) {
            return StubServer.result("102");
        }
        for (Map<String, Object> m : msgs) {
            boolean read = false;
            for (Map<String, Object> mark : store.where("msgReads", "pid", r.get("uid"))) {
                read |= Store.same(mark.get("messageId"), m.get("messageId"));
            }
            if (!read) {
                Map<String, Object> mark = new LinkedHashMap<>();
                mark.put("pid", r.get("uid"));
                mark.put("messageId", m.get("messageId"));
                mark.put("sids", "");
                store.insert("msgReads", mark);
            }
        }
        return StubServer.result("100");
    }

    /** Deletes notices from the parent's inbox: msgIds "5,8," (the app ends it with a comma). */
    private Object oldDelete(Request r) {
        List<Map<String, Object>> msgs = ofInbox(r, ids(r.get("msgIds")));
        if (msgs == null) {
            return StubServer.result("102");
        }
        for (Map<String, Object> m : msgs) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("pid", r.get("uid"));
            d.put("messageId", m.get("messageId"));
            store.insert("msgDeletes", d);
        }
        return StubServer.result("100");
    }
}
