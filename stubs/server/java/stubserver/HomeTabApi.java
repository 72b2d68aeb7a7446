package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints for the home tab (MainFragment): banner, the child's header, terms, star evaluation, exam scores, my children.
 *
 * Terms belong to a school ("terms", in order, the last one current). A child's evaluation records
 * ("evaluations": term, category code, stars, time) are the source of the star screens: the radar
 * sums the stars per category, the growth track per month. Exam scores ("exam_scores": one row per
 * child, term and course with the four exams' scores, null for one not taken yet) give the child's
 * score, and with the classmates' scores the rank, the class average and the grade counts.
 * The header of the home page (parent/mystudent) and the modules a school turns on
 * (parent_student/detail, "moduleControls"); the home page's banners are rows of type 3 in
 * "banners", served by MallApi.
 */
public class HomeTabApi {
    /** Exam types as the app numbers them: 0 月考一, 1 期中, 2 月考二, 3 期末 (index into "scores"). */
    private static final int EXAMS = 4;
    private Store store;

    void register(StubServer s) {
        store = s.store;
        store.load("hometab.json");
        s.route("student/getStudentTerms", this::terms);
        s.route("student/leida", this::radar);
        s.route("student/growTrack", this::growTrack);
        s.route("student/evarecord", this::evaRecord);
        s.route("parent/studentscore", this::studentScore);
        s.route("parent/mystudent", this::myStudent);
        s.route("parent_student/detail", this::moduleControls);
    }

    /** The binding of the child to the parent, or null. */
    private Map<String, Object> binding(String pid, String sid) {
        for (Map<String, Object> b : store.where("bindings", "pid", pid)) {
            if (Store.same(b.get("sid"), sid)) {
                return b;
            }
        }
        return null;
    }

    /** The school's current term, or null. */
    private Map<String, Object> currentTerm(Object schoolId) {
        for (Map<String, Object> t : store.where("terms", "schoolId", schoolId)) {
            if (Store.same(t.get("cur"), 1)) {
                return t;
            }
        }
        return null;
    }

    /**
     * parent/mystudent (sid, pid): the home page's header of a bound child. star is the total of the
     * growth road; achiName the highest title reached (titles); days since the child joined
     * (homeStudents.joinDate); times the evaluations of the current term; newTermEvent "1" when the
     * child's class was last confirmed for another term than the current one (homeStudents.termId).
     */
    private Object myStudent(Request r) throws Exception {
        Map<String, Object> b = binding(r.get("pid"), r.get("sid"));
        Map<String, Object> stu = student(r);
        if (b == null || stu == null) {
            return StubServer.fail("您未绑定该学生");
        }
        Map<String, Object> home = store.find("homeStudents", "sid", stu.get("mId"));
        Map<String, Object> term = currentTerm(stu.get("schoolId"));
        float star = (Float) CircleApi.growStars(store, stu.get("mId")).get("star");
        String achiName = null;
        for (Map<String, Object> t : store.table("titles")) {
            if (star >= ((Number) t.get("star")).floatValue()) {
                achiName = (String) t.get("name");
            }
        }
        int times = 0;
        for (Map<String, Object> e : store.where("evaluations", "sid", stu.get("mId"))) {
            times += term != null && Store.same(e.get("termId"), term.get("mId")) ? 1 : 0;
        }
        long joined = home == null ? System.currentTimeMillis()
                : new java.text.SimpleDateFormat("yyyy-MM-dd").parse((String) home.get("joinDate")).getTime();
        Map<String, Object> data = Store.pick(stu, "mId", "studentName");
        data.put("headImg", abs(r, stu.get("headImg")));
        data.put("relate", b.get("relate"));
        data.put("type", stu.get("cardNo") == null ? 0 : 1);
        data.put("className", store.find("classes", "classId", stu.get("classId")).get("className"));
        data.put("schoolName", store.find("schools", "id", stu.get("schoolId")).get("name"));
        data.put("star", (int) star);
        data.put("days", (System.currentTimeMillis() - joined) / (24L * 3600 * 1000));
        data.put("times", times);
        data.put("achiName", achiName);
        data.put("newTermEvent", home != null && term != null && !Store.same(home.get("termId"), term.get("mId")) ? "1" : "0");
        return StubServer.ok(data);
    }

    /** parent_student/detail (pid, sid): the modules the child's school turns on or off (moduleControls). */
    private Object moduleControls(Request r) {
        Map<String, Object> stu = student(r);
        if (binding(r.get("pid"), r.get("sid")) == null || stu == null) {
            return StubServer.fail("您未绑定该学生");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : store.where("moduleControls", "schoolId", stu.get("schoolId"))) {
            list.add(Store.pick(m, "name", "state"));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("moduleControlls", list);
        return StubServer.ok(data);
    }

    private Map<String, Object> student(Request r) {
        return store.find("students", "mId", r.get("sid"));
    }

    /** The term if it is one of the child's school, else null. */
    private Map<String, Object> term(Map<String, Object> stu, String termId) {
        Map<String, Object> t = store.find("terms", "mId", termId);
        return t != null && Store.same(t.get("schoolId"), stu.get("schoolId")) ? t : null;
    }

    private Object terms(Request r) {
        Map<String, Object> stu = student(r);
        if (stu == null) {
            return StubServer.fail("学生不存在");
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : store.where("terms", "schoolId", stu.get("schoolId"))) {
            out.add(Store.pick(t, "mId", "name", "cur"));
        }
        return StubServer.ok(out);
    }

    /** Picture paths ("a,b") as addresses on the host the app called. */
    private static String abs(Request r, Object paths) {
        if (paths == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (String one : String.valueOf(paths).split(",")) {
            sb.append(sb.length() > 0 ? "," : "").append("http://").append(r.host).append(one);
        }
        return sb.toString();
    }

    /** The child's records of the term (of every term without term_id), oldest first (null when the child or term is unknown). */
    private List<Map<String, Object>> records(Request r) {
        Map<String, Object> stu = student(r);
        boolean allTerms = r.get("term_id") == null;
        if (stu == null || !allTerms && term(stu, r.get("term_id")) == null) {
            return null;
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : store.where("evaluations", "sid", stu.get("mId"))) {
            if (allTerms || Store.same(e.get("termId"), r.get("term_id"))) {
                out.add(e);
            }
        }
        out.sort((a, b) -> String.valueOf(a.get("addTime")).compareTo(String.valueOf(b.get("addTime"))));
        return out;
    }

    private static int star(Map<String, Object> e) {
        return ((Number) e.get("star")).intValue();
    }

    /** Stars per category: 1000 moral, 2000 intel, 3000 physic, 4000 culture, 5000 labour. */
    private Object radar(Request r) {
        List<Map<String, Object>> list = records(r);
        if (list == null) {
            return StubServer.fail("学期不存在");
        }
        if (list.isEmpty()) {
            return StubServer.fail("暂无数据");
        }
        String[] names = {"moral", "intel", "physic", "culture", "labour"};
        Map<String, Object> data = new LinkedHashMap<>();
        for (String n : names) {
            data.put(n, 0f);
        }
        for (Map<String, Object> e : list) {
            int i = Integer.parseInt(String.valueOf(e.get("labelCode"))) / 1000 - 1;
            if (i >= 0 && i < names.length) {
                data.put(names[i], (Float) data.get(names[i]) + star(e));
            }
        }
        return StubServer.ok(data);
    }

    /** Stars per month of the term, in order, and a sentence on them (describe). */
    private Object growTrack(Request r) {
        List<Map<String, Object>> list = records(r);
        if (list == null) {
            return StubServer.fail("学期不存在");
        }
        Map<String, Map<String, Object>> months = new LinkedHashMap<>();
        for (Map<String, Object> e : list) {
            String ym = String.valueOf(e.get("addTime")).substring(0, 7);
            Map<String, Object> item = months.computeIfAbsent(ym, k -> {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("month", Integer.parseInt(k.substring(5)));
                m.put("star", 0f);
                return m;
            });
            item.put("star", (Float) item.get("star") + star(e));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("items", new ArrayList<>(months.values()));
        Map<String, Object> best = null;
        for (Map<String, Object> m : months.values()) {
            best = best == null || (Float) m.get("star") > (Float) best.get("star") ? m : best;
        }
        data.put("describe", best == null ? "本学期暂无成长记录。" : "本学期共有" + months.size() + "个月获得星值，"
                + best.get("month") + "月获得的星最多（" + text((Float) best.get("star")) + "星）。");
        return StubServer.ok(data);
    }

    /** A page of the term's records, newest first, of one category or of all (empty label_code). */
    private Object evaRecord(Request r) {
        List<Map<String, Object>> list = records(r);
        if (list == null) {
            return StubServer.fail("学期不存在");
        }
        String code = r.get("label_code", "");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (code.isEmpty() || Store.same(list.get(i).get("labelCode"), code)) {
                rows.add(list.get(i));
            }
        }
        int size = Math.max(1, r.getInt("pageSize", 20));
        int page = Math.max(1, r.getInt("pageNumber", 1));
        Map<String, Object> stu = student(r);
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            Map<String, Object> e = rows.get(i);
            Map<String, Object> item = Store.pick(e, "labelCode", "content", "star");
            item.put("pics", abs(r, e.get("pics")));
            item.put("thumbPics", abs(r, e.get("pics")));
            item.put("addTimeStr", e.get("addTime"));
            Map<String, Object> label = store.find("eva_labels", "code", e.get("labelCode"));
            item.put("labelName", label == null ? null : label.get("name"));
            item.put("headImg", abs(r, stu.get("headImg")));
            item.put("studentName", stu.get("studentName"));
            out.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("totalPage", (rows.size() + size - 1) / size);
        data.put("list", out);
        return StubServer.ok(data);
    }

    /**
     * Per course of the term, each exam taken: the child's score, rank and the class average, and
     * how many of the class are 优秀 (90+), 良好 (80+), 及格 (60+) and 不及格.
     */
    private Object studentScore(Request r) {
        Map<String, Object> stu = student(r);
        if (stu == null || term(stu, r.get("term_id")) == null) {
            return StubServer.fail("学期不存在");
        }
        List<Map<String, Object>> classRows = new ArrayList<>();
        for (Map<String, Object> row : store.where("exam_scores", "termId", r.get("term_id"))) {
            Map<String, Object> s = store.find("students", "mId", row.get("sid"));
            if (s != null && Store.same(s.get("classId"), stu.get("classId"))) {
                classRows.add(row);
            }
        }
        List<Map<String, Object>> scores = new ArrayList<>();
        for (Map<String, Object> mine : classRows) {
            if (!Store.same(mine.get("sid"), stu.get("mId"))) {
                continue;
            }
            List<Map<String, Object>> courseScores = new ArrayList<>();
            for (int type = 0; type < EXAMS; type++) {
                Number score = score(mine, type);
                if (score == null) {
                    continue;
                }
                int[] grades = new int[4];
                int rank = 1;
                double sum = 0;
                int n = 0;
                for (Map<String, Object> row : classRows) {
                    Number other = Store.same(row.get("course"), mine.get("course")) ? score(row, type) : null;
                    if (other == null) {
                        continue;
                    }
                    double v = other.doubleValue();
                    grades[v >= 90 ? 0 : v >= 80 ? 1 : v >= 60 ? 2 : 3]++;
                    rank += v > score.doubleValue() ? 1 : 0;
                    sum += v;
                    n++;
                }
                Map<String, Object> cs = new LinkedHashMap<>();
                cs.put("type", String.valueOf(type));
                cs.put("score", text(score.doubleValue()));
                cs.put("best", grades[0]);
                cs.put("good", grades[1]);
                cs.put("pass", grades[2]);
                cs.put("fail", grades[3]);
                cs.put("classSort", rank);
                cs.put("avg", text(Math.round(sum / n * 10) / 10.0));
                courseScores.add(cs);
            }
            Map<String, Object> course = new LinkedHashMap<>();
            course.put("courseName", mine.get("course"));
            course.put("courseScores", courseScores);
            scores.add(course);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("scores", scores);
        return StubServer.ok(data);
    }

    @SuppressWarnings("unchecked")
    private static Number score(Map<String, Object> row, int type) {
        List<Object> s = (List<Object>) row.get("scores");
        return type < s.size() ? (Number) s.get(type) : null;
    }

    /** 92.0 as "92", 86.5 as "86.5". */
    private static String text(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }
}
