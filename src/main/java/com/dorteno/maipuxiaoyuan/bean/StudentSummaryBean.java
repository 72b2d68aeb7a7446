/*
 * Holds a term summary for one student, read through the studentSummary field rather than a field
 * named data. Its DataBean groups five categories (moral, intel, physic, culture and labour), each
 * with a score, a maximum, a count, a percent and a text. It also holds a title, an integral
 * value, teacher names and a teacher count, an evaluation count and text, a key word and a summary
 * text. Every member is a plain getter or setter, so no stored value is derived from another;
 * setting only a score leaves its percent unchanged.
 */
package com.dorteno.maipuxiaoyuan.bean;

import java.util.List;

public class StudentSummaryBean extends BaseNewBean {

    /**
     * studentSummary : {"title":"学期个人总结","titleContent":"2019-2020第二学期","integral":226,"moral":33,"maxMoral":40,"moralCount":3,"moralPercent":82.5,"moralContent":"很棒！飞机重新登录","intel":48,"maxIntel":40,"intelCount":6,"intelPercent":120,"intelContent":"无","physic":52,"maxPhysic":40,"physicCount":8,"physicPercent":130,"physicContent":"啊啊","culture":36,"maxCulture":40,"cultureCount":1,"culturePercent":90,"cultureContent":"啊啊","labour":27,"maxLabour":40,"labourCount":8,"labourPercent":67.5,"labourContent":"无","teacherNames":["宝贝","老王"],"teacherCount":8,"evaCount":2,"evaContent":"棒棒的","keyWord":"思想灌输","sumContent":"植物的成长离不开阳光，同样作为学生，老师就像阳光一样哺育着他们成长。作为你们的老师从这学期一来，我看到了你们身上的变化，你们不再是走在校园里玩耍的学生，当然我也看到了你们差的一面，但这都是成长的必经之路。随着时间的推移和学科知识的加强，我看到了你们用功，看到了你们背着一本本厚重的课本在校园里奔跑，是老师最想看到的画面。我知道有些科目是等你们知识渐渐成熟的过程，我坚信着你们一定会用最好的成绩来证明你们勤学苦练的成果。我希望你们在这孕育芳华的阶段，永远的坚持努力，想着去做，想着去追求。愿你们的未来里有精彩，有乐观，有耕耘，有硕果，期待着你们可以硕果累累。"}
     */

    private StudentSummaryBean.DataBean studentSummary;

    /**
     * Returns the stored DataBean itself, so changes made through it show up in this bean.
     */
    public StudentSummaryBean.DataBean getStudentSummary() {
        return studentSummary;
    }

    public void setStudentSummary(StudentSummaryBean.DataBean studentSummary) {
        this.studentSummary = studentSummary;
    }

    public static class DataBean {
        /**
         * title : 学期个人总结
         * titleContent : 2019-2020第二学期
         * integral : 226
         * moral : 33
         * maxMoral : 40
         * moralCount : 3
         * moralPercent : 82.5
         * moralContent : 很棒！飞机重新登录
         * intel : 48
         * maxIntel : 40
         * intelCount : 6
         * intelPercent : 120
         * intelContent : 无
         * physic : 52
         * maxPhysic : 40
         * physicCount : 8
         * physicPercent : 130
         * physicContent : 啊啊
         * culture : 36
         * maxCulture : 40
         * cultureCount : 1
         * culturePercent : 90
         * cultureContent : 啊啊
         * labour : 27
         * maxLabour : 40
         * labourCount : 8
         * labourPercent : 67.5
         * labourContent : 无
         * teacherNames : ["宝贝","老王"]
         * teacherCount : 8
         * evaCount : 2
         * evaContent : 棒棒的
         * keyWord : 思想灌输
         * sumContent : 植物的成长离不开阳光，同样作为学生，老师就像阳光一样哺育着他们成长。作为你们的老师从这学期一来，我看到了你们身上的变化，你们不再是走在校园里玩耍的学生，当然我也看到了你们差的一面，但这都是成长的必经之路。随着时间的推移和学科知识的加强，我看到了你们用功，看到了你们背着一本本厚重的课本在校园里奔跑，是老师最想看到的画面。我知道有些科目是等你们知识渐渐成熟的过程，我坚信着你们一定会用最好的成绩来证明你们勤学苦练的成果。我希望你们在这孕育芳华的阶段，永远的坚持努力，想着去做，想着去追求。愿你们的未来里有精彩，有乐观，有耕耘，有硕果，期待着你们可以硕果累累。
         */

        private String title;
        private String titleContent;
        /**
         * integral is stored on its own and does not equal the category sum in the sample: 33 + 48
         * + 52 + 36 + 27 = 196, against an integral of 226.
         */
        private int integral = 0;
        /**
         * The explicit zero initializers give the same values that int and double fields would get
         * by default.
         */
        private int moral = 0;
        private int maxMoral = 0;
        /**
         * Count fields such as moralCount are separate ints; the sample's moralCount of 3 is not
         * derived from any other field here.
         */
        private int moralCount = 0;
        /**
         * In the sample each percent equals score divided by maximum times 100, as in 33 / 40 *
         * 100 = 82.5 for moral. The class never recomputes it, so the two can drift apart if only
         * one side is set.
         */
        private double moralPercent = 0;
        private String moralContent;
        private int intel = 0;
        /**
         * A maximum does not cap its score: the sample has intel 48 against maxIntel 40, giving
         * intelPercent 120, and physic 52 against 40, giving 130.
         */
        private int maxIntel = 0;
        private int intelCount = 0;
        private double intelPercent = 0;
        private String intelContent;
        private int physic = 0;
        private int maxPhysic = 0;
        private int physicCount = 0;
        /**
         * Percents are double because they can be fractional, as in 27 / 40 * 100 = 67.5 for
         * labour.
         */
        private double physicPercent = 0;
        private String physicContent;
        private int culture = 0;
        private int maxCulture = 0;
        private int cultureCount = 0;
        private double culturePercent = 0;
        private String cultureContent;
        private int labour = 0;
        private int maxLabour = 0;
        private int labourCount = 0;
        private double labourPercent = 0;
        private String labourContent;
        /**
         * teacherCount is a separate number, not the size of teacherNames; the sample pairs a
         * count of 8 with a list of two names.
         */
        private int teacherCount = 0;
        private int evaCount = 0;
        private String evaContent;
        private String keyWord;
        /**
         * sumContent and the other text fields hold whole passages as given, with no length limit
         * in this class.
         */
        private String sumContent;
        /**
         * The list is stored and returned by reference and stays null when never set, while every
         * int and double above starts at 0.
         */
        private List<String> teacherNames;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitleContent() {
            return titleContent;
        }

        public void setTitleContent(String titleContent) {
            this.titleContent = titleContent;
        }

        /**
         * Returns the stored integral unchanged; nothing sums the category scores into it.
         */
        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public int getMoral() {
            return moral;
        }

        public void setMoral(int moral) {
            this.moral = moral;
        }

        public int getMaxMoral() {
            return maxMoral;
        }

        public void setMaxMoral(int maxMoral) {
            this.maxMoral = maxMoral;
        }

        public int getMoralCount() {
            return moralCount;
        }

        public void setMoralCount(int moralCount) {
            this.moralCount = moralCount;
        }

        /**
         * Returns the stored percent as is; it is not recalculated from getMoral and getMaxMoral.
         */
        public double getMoralPercent() {
            return moralPercent;
        }

        public void setMoralPercent(double moralPercent) {
            this.moralPercent = moralPercent;
        }

        public String getMoralContent() {
            return moralContent;
        }

        public void setMoralContent(String moralContent) {
            this.moralContent = moralContent;
        }

        public int getIntel() {
            return intel;
        }

        public void setIntel(int intel) {
            this.intel = intel;
        }

        public int getMaxIntel() {
            return maxIntel;
        }

        public void setMaxIntel(int maxIntel) {
            this.maxIntel = maxIntel;
        }

        public int getIntelCount() {
            return intelCount;
        }

        public void setIntelCount(int intelCount) {
            this.intelCount = intelCount;
        }

        /**
         * Like getMoralPercent, this value may exceed 100, as the sample's 120 shows.
         */
        public double getIntelPercent() {
            return intelPercent;
        }

        public void setIntelPercent(double intelPercent) {
            this.intelPercent = intelPercent;
        }

        public String getIntelContent() {
            return intelContent;
        }

        public void setIntelContent(String intelContent) {
            this.intelContent = intelContent;
        }

        public int getPhysic() {
            return physic;
        }

        public void setPhysic(int physic) {
            this.physic = physic;
        }

        public int getMaxPhysic() {
            return maxPhysic;
        }

        public void setMaxPhysic(int maxPhysic) {
            this.maxPhysic = maxPhysic;
        }

        public int getPhysicCount() {
            return physicCount;
        }

        public void setPhysicCount(int physicCount) {
            this.physicCount = physicCount;
        }

        public double getPhysicPercent() {
            return physicPercent;
        }

        public void setPhysicPercent(double physicPercent) {
            this.physicPercent = physicPercent;
        }

        public String getPhysicContent() {
            return physicContent;
        }

        public void setPhysicContent(String physicContent) {
            this.physicContent = physicContent;
        }

        public int getCulture() {
            return culture;
        }

        public void setCulture(int culture) {
            this.culture = culture;
        }

        public int getMaxCulture() {
            return maxCulture;
        }

        public void setMaxCulture(int maxCulture) {
            this.maxCulture = maxCulture;
        }

        public int getCultureCount() {
            return cultureCount;
        }

        public void setCultureCount(int cultureCount) {
            this.cultureCount = cultureCount;
        }

        public double getCulturePercent() {
            return culturePercent;
        }

        public void setCulturePercent(double culturePercent) {
            this.culturePercent = culturePercent;
        }

        public String getCultureContent() {
            return cultureContent;
        }

        public void setCultureContent(String cultureContent) {
            this.cultureContent = cultureContent;
        }

        public int getLabour() {
            return labour;
        }

        public void setLabour(int labour) {
            this.labour = labour;
        }

        public int getMaxLabour() {
            return maxLabour;
        }

        public void setMaxLabour(int maxLabour) {
            this.maxLabour = maxLabour;
        }

        public int getLabourCount() {
            return labourCount;
        }

        public void setLabourCount(int labourCount) {
            this.labourCount = labourCount;
        }

        public double getLabourPercent() {
            return labourPercent;
        }

        public void setLabourPercent(double labourPercent) {
            this.labourPercent = labourPercent;
        }

        public String getLabourContent() {
            return labourContent;
        }

        public void setLabourContent(String labourContent) {
            this.labourContent = labourContent;
        }

        /**
         * Returns the same list the setter stored, so adding or removing names through it changes
         * this bean.
         */
        public List<String> getTeacherNames() {
            return teacherNames;
        }

        public void setTeacherNames(List<String> teacherNames) {
            this.teacherNames = teacherNames;
        }

        /**
         * Independent of getTeacherNames().size(); both must be set to keep them in step.
         */
        public int getTeacherCount() {
            return teacherCount;
        }

        public void setTeacherCount(int teacherCount) {
            this.teacherCount = teacherCount;
        }

        public int getEvaCount() {
            return evaCount;
        }

        /**
         * evaCount is stored apart from evaContent, and nothing ties the count to the text.
         */
        public void setEvaCount(int evaCount) {
            this.evaCount = evaCount;
        }

        public String getEvaContent() {
            return evaContent;
        }

        public void setEvaContent(String evaContent) {
            this.evaContent = evaContent;
        }

        /**
         * Returns the key word text as stored, or null when it was never set.
         */
        public String getKeyWord() {
            return keyWord;
        }

        public void setKeyWord(String keyWord) {
            this.keyWord = keyWord;
        }

        /**
         * Returns the full summary text unchanged; no trimming or length limit is applied.
         */
        public String getSumContent() {
            return sumContent;
        }

        public void setSumContent(String sumContent) {
            this.sumContent = sumContent;
        }
    }
}
