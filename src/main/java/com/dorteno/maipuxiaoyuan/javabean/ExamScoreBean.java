/*
 * Models the exam-score reply as three nested levels. data holds a list of ScoresBean, one per
 * course name, and each of those holds a list of CourseScoresBean, one per exam type. A reader
 * walks data, then scores, then courseScores. Any level can be null if the reply lacked it, so
 * each step needs its own check before it is iterated. All the types hold values only and have no
 * logic, and getters return the stored lists themselves.
 */
package com.dorteno.maipuxiaoyuan.javabean;

import com.dorteno.maipuxiaoyuan.bean.BaseNewBean;
import java.util.List;

/**
 * Exam scores of a student per course (parent/studentscore, mark/getSudExamScores).
 */
public class ExamScoreBean extends BaseNewBean {

    /**
     * Null until set, so getData().getScores() throws on a reply that has no data.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ScoresBean> scores;

        public List<ScoresBean> getScores() {
            return scores;
        }

        public void setScores(List<ScoresBean> scores) {
            this.scores = scores;
        }

        /**
         * One course. courseName labels it, and courseScores carries the values for that course
         * only.
         */
        public static class ScoresBean {

            private String courseName;
            private List<CourseScoresBean> courseScores;

            public String getCourseName() {
                return courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public List<CourseScoresBean> getCourseScores() {
                return courseScores;
            }

            public void setCourseScores(List<CourseScoresBean> courseScores) {
                this.courseScores = courseScores;
            }

            /**
             * type is the exam, "0".."3". score and avg are numbers as text. best, good, pass and
             * fail count the class's students per grade.
             */
            public static class CourseScoresBean {

                /**
                 * Compared as text, so the String "0" matches and the int 0 does not.
                 */
                private String type;
                /**
                 * score and avg must be parsed before any math. For example,
                 * Float.parseFloat("87.5") gives 87.5, while null or non-numeric text makes the
                 * parse throw.
                 */
                private String score;
                private String avg;
                /**
                 * classSort and the four counts below are ints. They stay 0 if never set, which
                 * reads the same as a real zero.
                 */
                private int classSort;
                private int best;
                private int good;
                private int pass;
                private int fail;

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getScore() {
                    return score;
                }

                public void setScore(String score) {
                    this.score = score;
                }

                public String getAvg() {
                    return avg;
                }

                public void setAvg(String avg) {
                    this.avg = avg;
                }

                public int getClassSort() {
                    return classSort;
                }

                public void setClassSort(int classSort) {
                    this.classSort = classSort;
                }

                public int getBest() {
                    return best;
                }

                public void setBest(int best) {
                    this.best = best;
                }

                public int getGood() {
                    return good;
                }

                public void setGood(int good) {
                    this.good = good;
                }

                public int getPass() {
                    return pass;
                }

                public void setPass(int pass) {
                    this.pass = pass;
                }

                public int getFail() {
                    return fail;
                }

                public void setFail(int fail) {
                    this.fail = fail;
                }
            }
        }
    }
}
