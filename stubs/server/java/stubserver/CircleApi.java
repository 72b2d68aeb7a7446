package stubserver;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Endpoints for the class circle and growth tabs: the circle's posts in four lists (class, about a
 * student, the 麦粒 board, my own), likes, comments and reports, unread replies to my posts,
 * publishing (with picture upload) and deleting, the labels, the check-in record of the class's
 * current check-in activity, and a student's evaluation records (the teachers' posts about them).
 * Tables (circle.json): circleEvas (posts: dataType 1 teacher, 2 parent, 3 麦粒 board; contents with
 * the students' names and ids), circleReplies (type 1 like, 2 comment; read by the post's owner),
 * circleReports, circleUploads, circleLabels (per school), dakaEvents (days relative to today),
 * dakaCards (check-in days from the event's start), growStars (a child's stars per category before
 * the evaluation records), msgNotices (attendance and exam-score notices of a child, read or not).
 */
public class CircleApi {
    private static final int PAGE_SIZE = 5;
    private Store store;

    void register(StubServer s) {
        store = s.store;
        store.load("circle.json");
        s.route("circle/listClassEvas", r -> page(r, e -> isPost(e) && Store.same(e.get("classId"), r.get("classId"))));
        s.route("circle/listEvasWithStu", r -> page(r, e -> isPost(e) && about(e, r.get("studentId"))));
        s.route("circle/listMailiInfo", r -> page(r, e -> num(e.get("dataType")) == 3 && Store.same(e.get("classId"), r.get("classId"))));
        s.route("circle/listEvasByUid", r -> page(r, e -> num(e.get("dataType")) == 2 && Store.same(e.get("pid"), r.get("uid"))));
        s.route("evaluate/reply", this::reply);
        s.route("share/reply", r -> comment(r, r.get("shareId"), r.get("uid"), r.get("sid"), r.get("content")));
        s.route("circle/deleteEva", this::deleteEva);
        s.route("circle/queryUnReadReply", r -> StubServer.ok(unread(r)));
        s.route("circle/readReply", this::readReply);
        s.route("circle/hasCardFunc", this::hasCardFunc);
        s.route("parent/label", r -> StubServer.ok(labels(store.where("circleLabels", "schoolId", r.get("school_id")), r)));
        s.route("share/readShares", this::readShares);
        s.route("uploadFile.do", this::upload);
        s.route("parent/evastudent", this::publish);
        s.route("student/growroad", this::growRoad);
        s.route("message/msgNoticeParent", this::unreadCounts);
        s.route("message/readMsgNotice", this::readNotices);
    }

    /** Categories of the growth road, in the order of the evaluation label codes 1000..5000. */
    static final String[] CATEGORIES = {"moral", "intel", "physic", "culture", "labour"};

    /**
     * A child's stars on the growth road per category: the stars gathered before (growStars) and
     * those of every evaluation record (evaluations), with "star" the total.
     */
    static Map<String, Object> growStars(Store store, Object sid) {
        Map<String, Object> base = store.find("growStars", "sid", sid);
        Map<String, Object> data = new LinkedHashMap<>();
        float total = 0;
        for (String c : CATEGORIES) {
            float v = base == null || base.get(c) == null ? 0 : ((Number) base.get(c)).floatValue();
            data.put(c, v);
            total += v;
        }
        for (Map<String, Object> e : store.where("evaluations", "sid", sid)) {
            int i = num(e.get("labelCode")) / 1000 - 1;
            if (i >= 0 && i < CATEGORIES.length) {
                float star = ((Number) e.get("star")).floatValue();
                data.put(CATEGORIES[i], (Float) data.get(CATEGORIES[i]) + star);
                total += star;
            }
        }
        data.put("star", total);
        return data;
    }

    private Object growRoad(Request r) {
        if (store.find("students", "mId", r.get("sid")) == null) {
            return StubServer.fail("学生不存在");
        }
        return StubServer.ok(growStars(store, r.get("sid")));
    }

    /**
     * message/msgNoticeParent (uid, sid): unread attendance and exam-score notices of the child
     * (msgNotices) and unread replies to the parent's circle posts, as numeric strings.
     */
    private Object unreadCounts(Request r) {
        if (parentOf(r.get("uid"), r.get("sid")) == null) {
            return StubServer.result("102");
        }
        int attend = 0;
        int test = 0;
        for (Map<String, Object> n : store.where("msgNotices", "sid", r.get("sid"))) {
            if (num(n.get("read")) == 0) {
                attend += "attend".equals(n.get("type")) ? 1 : 0;
                test += "test".equals(n.get("type")) ? 1 : 0;
            }
        }
        Map<String, Object> datas = new LinkedHashMap<>();
        datas.put("attend", String.valueOf(attend));
        datas.put("test", String.valueOf(test));
        datas.put("classCircle", String.valueOf(unread(r).size()));
        return StubServer.result("100", "datas", datas);
    }

    /** message/readMsgNotice (sid, type 1 attendance / 2 exam scores): the child's notices of that kind are read. */
    private Object readNotices(Request r) {
        String type = "1".equals(r.get("type")) ? "attend" : "2".equals(r.get("type")) ? "test" : null;
        for (Map<String, Object> n : store.where("msgNotices", "sid", r.get("sid"))) {
            if (n.get("type").equals(type)) {
                n.put("read", 1);
            }
        }
        return "ok";
    }

    private static int num(Object o) {
        return o == null ? 0 : Integer.parseInt(String.valueOf(o));
    }

    private static boolean isPost(Map<String, Object> e) {
        return num(e.get("dataType")) == 1 || num(e.get("dataType")) == 2;
    }

    private static String abs(Request r, Object path) {
        String p = path == null ? null : String.valueOf(path);
        if (p == null || p.isEmpty()) {
            return null;
        }
        if (p.startsWith("http")) {
            return p;
        }
        StringBuilder sb = new StringBuilder();
        for (String one : p.split(",")) {
            sb.append(sb.length() > 0 ? "," : "").append("http://").append(r.host).append(one);
        }
        return sb.toString();
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> contents(Map<String, Object> e) {
        Object c = e.get("contents");
        return c == null ? new ArrayList<>() : (List<Map<String, Object>>) c;
    }

    /** A teacher's post that names the student, or a parent's post about them. */
    private static boolean about(Map<String, Object> e, String sid) {
        if (num(e.get("dataType")) == 2) {
            return Store.same(e.get("sid"), sid);
        }
        for (Map<String, Object> c : contents(e)) {
            if (c.get("sids") != null && Arrays.asList(String.valueOf(c.get("sids")).split(",")).contains(sid)) {
                return true;
            }
        }
        return false;
    }

    private List<Map<String, Object>> newestFirst(Predicate<Map<String, Object>> filter) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> e : store.table("circleEvas")) {
            if (filter.test(e)) {
                rows.add(e);
            }
        }
        rows.sort((a, b) -> Long.compare(((Number) b.get("addTime")).longValue(), ((Number) a.get("addTime")).longValue()));
        return rows;
    }

    /** One page (pageNo, 1-based) of the posts, as the app's ClassCircleBean, seen by uid. */
    private Object page(Request r, Predicate<Map<String, Object>> filter) {
        List<Map<String, Object>> rows = newestFirst(filter);
        int pageNo = Math.max(1, r.getInt("pageNo", 1));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = (pageNo - 1) * PAGE_SIZE; i < Math.min(rows.size(), pageNo * PAGE_SIZE); i++) {
            list.add(post(r, rows.get(i), r.get("uid")));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("totalPage", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        data.put("list", list);
        return StubServer.ok(data);
    }

    private Map<String, Object> post(Request r, Map<String, Object> e, String uid) {
        Map<String, Object> p = Store.pick(e, "dataType", "pid", "name", "className", "course", "master", "labelCode",
                "labelName", "title", "transactionCode", "evaCourse", "addTime");
        p.put("evaluateId", e.get("id"));
        p.put("avatar", abs(r, e.get("avatar")));
        p.put("pics", abs(r, e.get("pics")));
        p.put("thumbPics", abs(r, e.get("thumbPics")));
        List<Map<String, Object>> contents = new ArrayList<>();
        for (Map<String, Object> c : contents(e)) {
            contents.add(Store.pick(c, "content", "passLevel", "star", "studentNames"));
        }
        p.put("contents", contents);
        p.put("replies", replies(e.get("id")));
        boolean liked = false;
        for (Map<String, Object> reply : store.where("circleReplies", "evaluateId", e.get("id"))) {
            liked |= num(reply.get("type")) == 1 && Store.same(reply.get("pid"), uid);
        }
        p.put("state", liked ? 1 : 0);
        return p;
    }

    private List<Map<String, Object>> replies(Object evaluateId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> reply : store.where("circleReplies", "evaluateId", evaluateId)) {
            out.add(Store.pick(reply, "type", "name", "content"));
        }
        return out;
    }

    /** The parent as they appear in the circle: the child's name and the relation, e.g. 张小明爸爸. */
    private Map<String, Object> parentOf(String pid, String sid) {
        Map<String, Object> binding = null;
        for (Map<String, Object> b : store.where("bindings", "pid", pid)) {
            if (Store.same(b.get("sid"), sid)) {
                binding = b;
            }
        }
        Map<String, Object> parent = store.find("parents", "mId", pid);
        if (binding == null || parent == null) {
            return null;
        }
        Map<String, Object> who = new LinkedHashMap<>();
        who.put("student", store.find("students", "mId", sid));
        Map<String, Object> relate = store.find("relates", "id", binding.get("relate"));
        who.put("name", store.find("students", "mId", sid).get("studentName") + (relate == null ? "家长" : String.valueOf(relate.get("name"))));
        who.put("avatar", parent.get("headImg"));
        return who;
    }

    /** evaluate/reply: type 1 like (pid, sid), 2 comment (pid, sid, content), 3 report (tid). */
    private Object reply(Request r) {
        String type = r.get("type", "");
        if ("3".equals(type)) {
            Map<String, Object> e = store.find("circleEvas", "id", r.get("evaluateId"));
            if (e == null) {
                return StubServer.fail("该消息已被删除");
            }
            for (Map<String, Object> rep : store.where("circleReports", "evaluateId", e.get("id"))) {
                if (Store.same(rep.get("tid"), r.get("tid"))) {
                    return StubServer.fail("您已经举报过此消息");
                }
            }
            Map<String, Object> rep = new LinkedHashMap<>();
            rep.put("evaluateId", e.get("id"));
            rep.put("tid", r.get("tid"));
            store.insert("circleReports", rep);
            return replyAnswer(e.get("id"));
        }
        if ("1".equals(type)) {
            Map<String, Object> e = store.find("circleEvas", "id", r.get("evaluateId"));
            if (e == null) {
                return StubServer.fail("该消息已被删除");
            }
            for (Map<String, Object> reply : store.where("circleReplies", "evaluateId", e.get("id"))) {
                if (num(reply.get("type")) == 1 && Store.same(reply.get("pid"), r.get("pid"))) {
                    return StubServer.fail("您已经点过赞了");
                }
            }
            return addReply(e, r.get("pid"), r.get("sid"), 1, null);
        }
        if ("2".equals(type)) {
            return comment(r, r.get("evaluateId"), r.get("pid"), r.get("sid"), r.get("content"));
        }
        return StubServer.fail("未知的操作");
    }

    private Object comment(Request r, String evaluateId, String pid, String sid, String content) {
        Map<String, Object> e = store.find("circleEvas", "id", evaluateId);
        if (e == null) {
            return StubServer.fail("该消息已被删除");
        }
        if (content == null || content.trim().isEmpty()) {
            return StubServer.fail("回复内容不能为空");
        }
        return addReply(e, pid, sid, 2, content.trim());
    }

    private Object addReply(Map<String, Object> e, String pid, String sid, int type, String content) {
        Map<String, Object> who = parentOf(pid, sid);
        if (who == null || !Store.same(((Map<?, ?>) who.get("student")).get("classId"), e.get("classId"))) {
            return StubServer.fail("只能回复本班的消息");
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("evaluateId", e.get("id"));
        reply.put("pid", pid);
        reply.put("name", who.get("name"));
        reply.put("avatar", who.get("avatar"));
        reply.put("type", type);
        reply.put("content", content);
        reply.put("addTime", System.currentTimeMillis());
        reply.put("read", Store.same(pid, e.get("pid")) ? "1" : "0");
        store.insert("circleReplies", reply);
        return replyAnswer(e.get("id"));
    }

    private Object replyAnswer(Object evaluateId) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("hint", "");
        data.put("list", replies(evaluateId));
        return StubServer.ok(data);
    }

    private Object deleteEva(Request r) {
        Map<String, Object> e = store.find("circleEvas", "id", r.get("evaId"));
        if (e == null) {
            return StubServer.fail("该消息已被删除");
        }
        store.delete("circleEvas", "id", e.get("id"));
        store.delete("circleReplies", "evaluateId", e.get("id"));
        return StubServer.ok(null);
    }

    /** Likes and comments of others on uid's posts that uid has not read, newest first. */
    private List<Map<String, Object>> unread(Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : newestFirst(e -> Store.same(e.get("pid"), r.get("uid")) && num(e.get("dataType")) == 2)) {
            for (Map<String, Object> reply : store.where("circleReplies", "evaluateId", e.get("id"))) {
                if ("0".equals(reply.get("read"))) {
                    Map<String, Object> u = Store.pick(reply, "name", "content", "type", "addTime", "evaluateId");
                    u.put("avatar", abs(r, reply.get("avatar")));
                    u.put("evaContent", contents(e).isEmpty() ? "" : contents(e).get(0).get("content"));
                    out.add(u);
                }
            }
        }
        out.sort((a, b) -> Long.compare(((Number) b.get("addTime")).longValue(), ((Number) a.get("addTime")).longValue()));
        return out;
    }

    private Object readReply(Request r) {
        for (Map<String, Object> e : store.where("circleEvas", "pid", r.get("uid"))) {
            for (Map<String, Object> reply : store.where("circleReplies", "evaluateId", e.get("id"))) {
                reply.put("read", "1");
            }
        }
        return StubServer.ok(null);
    }

    /** The check-in activity of the student's school that runs today (MoreApi's dakaEvents), or null. */
    private Map<String, Object> currentEvent(Object schoolId) {
        for (Map<String, Object> ev : store.where("dakaEvents", "schoolId", schoolId)) {
            if (num(ev.get("startDay")) <= 0 && num(ev.get("endDay")) >= 0) {
                return ev;
            }
        }
        return null;
    }

    private Object hasCardFunc(Request r) {
        Map<String, Object> stu = store.find("students", "mId", r.get("sid"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("result", stu != null && parentOf(r.get("uid"), r.get("sid")) != null && currentEvent(stu.get("schoolId")) != null);
        return StubServer.ok(data);
    }

    private List<Map<String, Object>> labels(List<Map<String, Object>> rows, Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : rows) {
            Map<String, Object> one = Store.pick(l, "code", "name");
            one.put("pic", abs(r, l.get("pic")));
            out.add(one);
        }
        return out;
    }

    /** The labels with the given codes (ids, comma-separated), one row per code. */
    private Object readShares(Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String code : r.get("ids", "").split(",")) {
            Map<String, Object> l = store.find("circleLabels", "code", code.trim());
            if (l != null) {
                rows.add(l);
            }
        }
        if (rows.isEmpty()) {
            return StubServer.fail("活动标签不存在");
        }
        return StubServer.ok(labels(rows, r));
    }

    /** A picture (multipart part uploaded_file): only noted, its address is served as a placeholder. */
    private Object upload(Request r) {
        byte[] file = r.files.get("uploaded_file");
        if (file == null || file.length == 0) {
            return StubServer.fail("请选择图片");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("size", file.length);
        store.insert("circleUploads", row);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("url", "/upload/circle/u" + row.get("id") + ".jpg");
        return StubServer.ok(data);
    }

    /** A parent's post about their child: form field data = {evastudent: {...}, evaResDetail: [{resurl}]}. */
    private Object publish(Request r) {
        Map<String, Object> data = StubServer.GSON.fromJson(r.get("data", "{}"), new TypeToken<Map<String, Object>>() { }.getType());
        @SuppressWarnings("unchecked")
        Map<String, Object> eva = (Map<String, Object>) data.get("evastudent");
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> details = (List<Map<String, Object>>) data.get("evaResDetail");
        if (eva == null) {
            return StubServer.fail("参数错误");
        }
        String pid = String.valueOf(eva.get("parentid")), sid = String.valueOf(eva.get("studentid"));
        Map<String, Object> who = parentOf(pid, sid);
        if (who == null) {
            return StubServer.fail("您没有绑定该学生");
        }
        String content = eva.get("content") == null ? "" : String.valueOf(eva.get("content")).trim();
        List<String> pics = new ArrayList<>();
        if (details != null) {
            for (Map<String, Object> d : details) {
                pics.add(String.valueOf(d.get("resurl")));
            }
        }
        if (content.isEmpty() && pics.isEmpty()) {
            return StubServer.fail("发布内容不能为空");
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> stu = (Map<String, Object>) who.get("student");
        Map<String, Object> label = null;
        for (Map<String, Object> l : store.where("circleLabels", "schoolId", stu.get("schoolId"))) {
            label = Store.same(l.get("code"), eva.get("labelcode")) ? l : label;
        }
        if (label == null) {
            return StubServer.fail("请选择标签");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("classId", stu.get("classId"));
        row.put("dataType", 2L);
        row.put("pid", pid);
        row.put("sid", sid);
        row.put("name", who.get("name"));
        row.put("avatar", who.get("avatar"));
        row.put("className", store.find("classes", "classId", stu.get("classId")).get("className"));
        row.put("labelCode", label.get("code"));
        row.put("labelName", label.get("name"));
        row.put("addTime", System.currentTimeMillis());
        row.put("pics", String.join(",", pics));
        row.put("thumbPics", String.join(",", pics));
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("content", content);
        c.put("star", 0L);
        c.put("studentNames", stu.get("studentName"));
        c.put("sids", sid);
        List<Map<String, Object>> contents = new ArrayList<>();
        contents.add(c);
        row.put("contents", contents);
        store.insert("circleEvas", row);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("hint", "");
        return StubServer.ok(answer);
    }
}
