package stubserver;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints for the home tab's study screens: attendance, homework notices, timetable, evaluation records, honour hall.
 * Notices (parent/mymsg, every type: 0 system, 2 school, 3 class, 4 homework) are the ones meant for
 * the parent's children (their classes or schools; system ones for everybody), newest first, in
 * pages; "read" is whether this parent has marked it (parent/msgread). Attendance rows of the seed
 * are dated by "day", days from today, so that today always has some.
 */
public class StudyApi {
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六"};
    private Store store;

    void register(StubServer s) {
        store = s.store;
        store.load("study.json");
        s.route("parent/mymsg", this::myMsg);
        s.route("parent/msgread", this::msgRead);
        s.route("parent/attend", this::attend);
        s.route("course/getSchedule.action", this::schedule);
        s.route("honor/studentHonors", this::honors);
        s.route("evalua/userHallHonor.action", this::hallVisit);
        s.route("termreport.html", this::termReport);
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

    private static List<String> ids(Object list) {
        return list == null || String.valueOf(list).isEmpty() ? new ArrayList<>() : Arrays.asList(String.valueOf(list).split(","));
    }

    /** Whether the notice is meant for one of these children. */
    private static boolean meantFor(Map<String, Object> m, List<Map<String, Object>> kids) {
        if (Store.same(m.get("type"), 0)) {
            return true;
        }
        for (Map<String, Object> kid : kids) {
            if (ids(m.get("classIds")).contains(String.valueOf(kid.get("classId")))
                    || ids(m.get("schoolIds")).contains(String.valueOf(kid.get("schoolId")))) {
                return true;
            }
        }
        return false;
    }

    private static String absolute(Request r, Object paths) {
        if (paths == null) {
            return null;
        }
        List<String> out = new ArrayList<>();
        for (String p : ids(paths)) {
            out.add("http://" + r.host + p);
        }
        return String.join(",", out);
    }

    private Object myMsg(Request r) {
        if (store.find("parents", "mId", r.get("pid")) == null) {
            return StubServer.fail("用户不存在");
        }
        List<Map<String, Object>> kids = children(r.get("pid"));
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> m : store.where("messages", "type", r.get("type"))) {
            if (meantFor(m, kids)) {
                all.add(m);
            }
        }
        all.sort(Comparator.comparingLong((Map<String, Object> m) -> ((Number) m.get("addTime")).longValue()).reversed());
        int size = Math.max(1, r.getInt("pageSize", 20));
        int page = Math.max(1, r.getInt("pageNumber", 1));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size))) {
            Map<String, Object> row = Store.pick(m, "messageId", "title", "content", "senderName", "addTime");
            row.put("read", isRead(r.get("pid"), m.get("messageId")));
            List<Map<String, Object>> classes = new ArrayList<>();
            for (String id : ids(m.get("classIds"))) {
                classes.add(Store.pick(store.find("classes", "classId", id), "classId", "className"));
            }
            row.put("classes", classes);
            row.put("fileUrls", absolute(r, m.get("fileUrls")));
            row.put("voiceUrl", absolute(r, m.get("voiceUrl")));
            rows.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("totalPage", (all.size() + size - 1) / size);
        data.put("listdata", rows);
        return StubServer.ok(data);
    }

    private boolean isRead(String pid, Object messageId) {
        for (Map<String, Object> read : store.where("msgReads", "pid", pid)) {
            if (Store.same(read.get("messageId"), messageId)) {
                return true;
            }
        }
        return false;
    }

    /** Marks notices read for the parent, for the given children (sids, or sid), all bound to the parent. */
    private Object msgRead(Request r) {
        String pid = r.get("pid");
        if (store.find("parents", "mId", pid) == null) {
            return StubServer.fail("用户不存在");
        }
        List<Map<String, Object>> kids = children(pid);
        String sids = r.get("sids", r.get("sid", ""));
        for (String sid : ids(sids)) {
            if (kids.stream().noneMatch(k -> Store.same(k.get("mId"), sid))) {
                return StubServer.fail("学生不存在");
            }
        }
        List<String> messageIds = ids(r.get("message_ids"));
        if (messageIds.isEmpty()) {
            return StubServer.fail("请选择消息");
        }
        for (String id : messageIds) {
            Map<String, Object> m = store.find("messages", "messageId", id);
            if (m == null || !meantFor(m, kids)) {
                return StubServer.fail("消息不存在");
            }
        }
        for (String id : messageIds) {
            if (!isRead(pid, id)) {
                Map<String, Object> read = new LinkedHashMap<>();
                read.put("pid", pid);
                read.put("messageId", id);
                read.put("sids", sids);
                store.insert("msgReads", read);
            }
        }
        return StubServer.ok(null);
    }

    /** One child's attendance on cur_date (yyyy-MM-dd), with the late / leave counts of the 30 days up to it. */
    private Object attend(Request r) {
        Map<String, Object> stu = store.find("students", "mId", r.get("sid"));
        if (stu == null) {
            return StubServer.fail("学生不存在");
        }
        LocalDate day;
        try {
            day = LocalDate.parse(r.get("cur_date", ""));
        } catch (DateTimeParseException e) {
            return StubServer.fail("日期格式不正确");
        }
        List<Map<String, Object>> records = new ArrayList<>();
        int late = 0;
        int leave = 0;
        for (Map<String, Object> a : store.where("attendances", "sid", stu.get("mId"))) {
            LocalDate date = LocalDate.now().plusDays(((Number) a.get("day")).longValue());
            if (date.equals(day)) {
                Map<String, Object> rec = Store.pick(a, "ampm", "state", "time", "name");
                rec.put("pic", absolute(r, a.get("pic")));
                records.add(rec);
            }
            if (!date.isAfter(day) && date.isAfter(day.minusDays(30))) {
                late += Store.same(a.get("state"), 3) ? 1 : 0;
                leave += Store.same(a.get("state"), 2) ? 1 : 0;
            }
        }
        Map<String, Object> rule = store.find("attendRules", "schoolId", stu.get("schoolId"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("explain", rule == null ? null : rule.get("explain"));
        data.put("late", late);
        data.put("leave", leave);
        data.put("records", records);
        return StubServer.ok(data);
    }

    /** Older timetable: the week (Monday to Saturday) of the child's class, each lesson with the child's attendance (-1: none yet). */
    private Object schedule(Request r) {
        Map<String, Object> stu = store.find("students", "mId", r.get("sid"));
        List<Map<String, Object>> days = stu == null ? new ArrayList<>() : store.where("timetables", "classId", stu.get("classId"));
        if (days.isEmpty()) {
            return StubServer.result("102");
        }
        List<Map<String, Object>> schedules = new ArrayList<>();
        for (int d = 1; d <= WEEK.length; d++) {
            List<Map<String, Object>> lessons = new ArrayList<>();
            for (Map<String, Object> day : days) {
                if (Store.same(day.get("weekday"), d)) {
                    List<String> courses = ids(day.get("courses"));
                    for (int no = 1; no <= courses.size(); no++) {
                        if (!courses.get(no - 1).isEmpty()) {
                            Map<String, Object> lesson = new LinkedHashMap<>();
                            lesson.put("classNo", no);
                            lesson.put("cname", courses.get(no - 1));
                            lesson.put("state", lessonState(stu.get("mId"), d, no));
                            lessons.add(lesson);
                        }
                    }
                }
            }
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("weekin", WEEK[d - 1]);
            day.put("array", lessons);
            schedules.add(day);
        }
        return StubServer.result("100", "schedules", schedules);
    }

    private Object lessonState(Object sid, int weekday, int classNo) {
        for (Map<String, Object> a : store.where("lessonAttends", "sid", sid)) {
            if (Store.same(a.get("weekday"), weekday) && Store.same(a.get("classNo"), classNo)) {
                return a.get("state");
            }
        }
        return -1;
    }

    /** The honours of the parent's children (the app asks by the parent's id). */
    private Object honors(Request r) {
        if (store.find("parents", "mId", r.get("pid")) == null) {
            return StubServer.fail("用户不存在");
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> kid : children(r.get("pid"))) {
            for (Map<String, Object> h : store.where("hallHonors", "sid", kid.get("mId"))) {
                Map<String, Object> row = Store.pick(h, "custom", "name", "star");
                row.put("small", absolute(r, h.get("small")));
                out.add(row);
            }
        }
        return StubServer.ok(out);
    }

    /** Records that the child's honour hall was opened. */
    private Object hallVisit(Request r) {
        if (store.find("students", "mId", r.get("sid")) == null) {
            return StubServer.result("102");
        }
        Map<String, Object> visit = new LinkedHashMap<>();
        visit.put("sid", r.get("sid"));
        visit.put("time", System.currentTimeMillis());
        store.insert("hallVisits", visit);
        return StubServer.result("100");
    }

    /** The term report page (a web page): the parent's children, their classes and honours. */
    private Object termReport(Request r) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>综合素质报告单</title></head><body><h1>综合素质报告单</h1>");
        List<Map<String, Object>> kids = children(r.get("pid"));
        if (kids.isEmpty()) {
            html.append("<p>没有找到学生</p>");
        }
        for (Map<String, Object> kid : kids) {
            html.append("<h2>").append(kid.get("studentName")).append(" · ")
                    .append(store.find("classes", "classId", kid.get("classId")).get("className")).append("</h2><ul>");
            for (Map<String, Object> h : store.where("hallHonors", "sid", kid.get("mId"))) {
                html.append("<li>").append(h.get("name")).append("</li>");
            }
            html.append("</ul>");
        }
        return html.append("</body></html>").toString();
    }
}
