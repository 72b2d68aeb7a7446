/*
 * Models a student's term quality report as a DataBean that joins the student's own figures with a
 * tally of per-category maxima. StudentBean holds identity text, the five category scores as
 * floats, evaluation and teacher counts, a free text, per-label star summaries and per-course
 * scores. TallyBean holds the matching five maxima. Drawing the report needs both halves, because
 * a category score only has a scale once it is set beside its max in the tally. Every leaf is a
 * plain field with a getter and setter, so nothing here validates or converts the values.
 */
package com.dorteno.maipuxiaoyuan.bean;

import java.util.List;

/**
 * Term quality report of a student (student/report).
 */
public class StudentQuaRepBean extends BaseNewBean {

    /**
     * Null until set; everything in the report hangs under it, so readers must check it before
     * reaching student or tally.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Both children can be read on their own, and neither getter creates a default object when its
     * field is unset.
     */
    public static class DataBean {

        /**
         * The student's own figures; this may be null whether or not tally is set, since the two
         * are separate fields.
         */
        private StudentBean student;
        /**
         * Per-category maxima that the student's five scores are scaled against. It is kept apart
         * from StudentBean, so a report can carry a student without a tally, and the reverse.
         */
        private TallyBean tally;

        public StudentBean getStudent() {
            return student;
        }

        public void setStudent(StudentBean student) {
            this.student = student;
        }

        public TallyBean getTally() {
            return tally;
        }

        public void setTally(TallyBean tally) {
            this.tally = tally;
        }

        /**
         * star may be absent; the screen then shows 0.
         */
        public static class StudentBean {

            private String schoolName;
            private String studentName;
            private String achieveName;
            /**
             * Kept as text rather than a number, so it may be null; turning it into a figure is
             * left to the reader.
             */
            private String star;
            private String className;
            /**
             * The names list and teacherCount are set separately and nothing ties them together,
             * so the count need not equal the list size.
             */
            private List<String> teacherNames;
            private int teacherCount;
            private int evaCounts;
            /**
             * moral, intel, physic, culture and labour are the five category scores. Each pairs
             * with the max of the same stem in TallyBean: moral with moralMax, intel with
             * intelMax, and so on. As floats they read 0.0 when never set.
             */
            private float moral;
            private float intel;
            private float physic;
            private float culture;
            private float labour;
            private String text;
            /**
             * Summary rows, each pairing a labelName with a star value kept as text, like the
             * report's own star.
             */
            private List<SumDetailsBean> sumDetails;
            /**
             * Per-course results; each ScoresBean pairs a course name with a score and a level,
             * held as separate text fields.
             */
            private List<ScoresBean> scores;

            public String getSchoolName() {
                return schoolName;
            }

            public void setSchoolName(String schoolName) {
                this.schoolName = schoolName;
            }

            public String getStudentName() {
                return studentName;
            }

            public void setStudentName(String studentName) {
                this.studentName = studentName;
            }

            public String getAchieveName() {
                return achieveName;
            }

            public void setAchieveName(String achieveName) {
                this.achieveName = achieveName;
            }

            public String getStar() {
                return star;
            }

            public void setStar(String star) {
                this.star = star;
            }

            public String getClassName() {
                return className;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public List<String> getTeacherNames() {
                return teacherNames;
            }

            public void setTeacherNames(List<String> teacherNames) {
                this.teacherNames = teacherNames;
            }

            public int getTeacherCount() {
                return teacherCount;
            }

            public void setTeacherCount(int teacherCount) {
                this.teacherCount = teacherCount;
            }

            public int getEvaCounts() {
                return evaCounts;
            }

            public void setEvaCounts(int evaCounts) {
                this.evaCounts = evaCounts;
            }

            public float getMoral() {
                return moral;
            }

            public void setMoral(float moral) {
                this.moral = moral;
            }

            public float getIntel() {
                return intel;
            }

            public void setIntel(float intel) {
                this.intel = intel;
            }

            public float getPhysic() {
                return physic;
            }

            public void setPhysic(float physic) {
                this.physic = physic;
            }

            public float getCulture() {
                return culture;
            }

            public void setCulture(float culture) {
                this.culture = culture;
            }

            public float getLabour() {
                return labour;
            }

            public void setLabour(float labour) {
                this.labour = labour;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public List<SumDetailsBean> getSumDetails() {
                return sumDetails;
            }

            public void setSumDetails(List<SumDetailsBean> sumDetails) {
                this.sumDetails = sumDetails;
            }

            public List<ScoresBean> getScores() {
                return scores;
            }

            public void setScores(List<ScoresBean> scores) {
                this.scores = scores;
            }

            public static class SumDetailsBean {

                private String labelName;
                /**
                 * Text, like the report-level star, so an absent value is null rather than 0.
                 */
                private String star;

                public String getLabelName() {
                    return labelName;
                }

                public void setLabelName(String labelName) {
                    this.labelName = labelName;
                }

                public String getStar() {
                    return star;
                }

                public void setStar(String star) {
                    this.star = star;
                }
            }

            /**
             * score is a number as text. level is one of 优秀, 良好, 合格, 不合格.
             */
            public static class ScoresBean {

                private String courseName;
                /**
                 * Text, so parsing it as a number can fail on null or non-numeric input. The level
                 * is carried on its own and is not computed from this score here.
                 */
                private String score;
                private String level;

                public String getCourseName() {
                    return courseName;
                }

                public void setCourseName(String courseName) {
                    this.courseName = courseName;
                }

                public String getScore() {
                    return score;
                }

                public void setScore(String score) {
                    this.score = score;
                }

                public String getLevel() {
                    return level;
                }

                public void setLevel(String level) {
                    this.level = level;
                }
            }
        }

        /**
         * The maximum of each category, for the radar chart.
         */
        public static class TallyBean {

            /**
             * Each max is a float that reads 0.0 when never set. The field order here (moral,
             * labour, culture, physic, intel) differs from StudentBean's, so match the two by
             * name, not by position.
             */
            private float moralMax;
            private float labourMax;
            private float cultureMax;
            private float physicMax;
            private float intelMax;

            public float getMoralMax() {
                return moralMax;
            }

            public void setMoralMax(float moralMax) {
                this.moralMax = moralMax;
            }

            public float getLabourMax() {
                return labourMax;
            }

            public void setLabourMax(float labourMax) {
                this.labourMax = labourMax;
            }

            public float getCultureMax() {
                return cultureMax;
            }

            public void setCultureMax(float cultureMax) {
                this.cultureMax = cultureMax;
            }

            public float getPhysicMax() {
                return physicMax;
            }

            public void setPhysicMax(float physicMax) {
                this.physicMax = physicMax;
            }

            public float getIntelMax() {
                return intelMax;
            }

            public void setIntelMax(float intelMax) {
                this.intelMax = intelMax;
            }
        }
    }
}
