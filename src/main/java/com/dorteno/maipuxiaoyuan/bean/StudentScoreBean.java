/*
 * Models exam results in three levels: an exam holds a list of groups, and each group holds a list
 * of subject rows with a course name, star points and score text. Both list fields are named
 * array, so the outer ArrayBean and the inner ArrayBean1 differ only in depth. Reaching a subject
 * means going through exam, then one entry of exam.array, then that entry's array.
 */
package com.dorteno.maipuxiaoyuan.bean;

import java.util.List;

/**
 * Exam results of a student, under "exam".
 */
public class StudentScoreBean {

    private ExamBean exam;

    public ExamBean getExam() {
        return exam;
    }

    public void setExam(ExamBean exam) {
        this.exam = exam;
    }

    public static class ExamBean {

        /**
         * Null until set; check it before iterating.
         */
        private List<ArrayBean> array;

        public List<ArrayBean> getArray() {
            return array;
        }

        public void setArray(List<ArrayBean> array) {
            this.array = array;
        }

        public static class ArrayBean {

            private List<ArrayBean1> array;

            public List<ArrayBean1> getArray() {
                return array;
            }

            public void setArray(List<ArrayBean1> array) {
                this.array = array;
            }

            /**
             * One subject: cname the course, point its stars, record the score as text.
             */
            public static class ArrayBean1 {

                private String cname;
                /**
                 * An int, so it reads 0 both for no stars and when never set.
                 */
                private int point;
                /**
                 * Kept as text, so it can be shown as it stands without any number formatting.
                 */
                private String record;

                public String getCname() {
                    return cname;
                }

                public void setCname(String cname) {
                    this.cname = cname;
                }

                public int getPoint() {
                    return point;
                }

                public void setPoint(int point) {
                    this.point = point;
                }

                public String getRecord() {
                    return record;
                }

                public void setRecord(String record) {
                    this.record = record;
                }
            }
        }
    }
}
