/*
 * Holds a student as the parent sees it: identity, the parent's name and relation, contact ids,
 * the card battery and two sets of five evaluation scores. Every number is an Integer, so a value
 * can be null as well as zero, and a blank instance shows which fields have not loaded yet. Code
 * that reads a number must handle null before unboxing it.
 */
package com.dorteno.maipuxiaoyuan.bean;

/**
 * A student as its parent sees it (account/getStudent.action, under "student"). The numbers are
 * wrapper types: a blank instance stands in before the student has loaded, and its values stay
 * null.
 * type 0 is a student without a card (phone only); sex 0 is a boy; elec is the card battery
 * in percent; moral..labour are the points so far and curMoral..curLabour those of the current
 * period.
 */
public class StuParVo {

    /**
     * Unboxing a null sid, for example into an int parameter, throws NullPointerException; compare
     * with equals or check for null first, because == on two Integer objects compares references
     * for values outside -128..127.
     */
    private Integer sid;
    /**
     * 0 marks a student with no card; null means the type is not known yet, which is neither the
     * card case nor the phone-only case.
     */
    private Integer type;
    private String userName;
    private String avatar;
    private Integer sex;
    private String achiName;
    /**
     * The parent's name and relation are separate text values, both null on the blank instance.
     */
    private String parName;
    private String relate;
    /**
     * Contact ids kept as text; null when not provided.
     */
    private String qq;
    private String weixin;
    /**
     * A percentage, so 0..100; null means no reading, which is a different state from 0%.
     */
    private Integer elec;
    /**
     * The total; nothing here ties it to the five category values that follow.
     */
    private Integer integral;
    private Integer moral;
    private Integer intel;
    private Integer physic;
    private Integer culture;
    private Integer labour;
    /**
     * Current-period scores, paired by name with the totals above, curMoral with moral and so on;
     * each Integer is null independently, so one pair may be complete while another is not.
     */
    private Integer curMoral;
    private Integer curIntel;
    private Integer curPhysic;
    private Integer curCulture;
    private Integer curLabour;

    public Integer getSid() {
        return sid;
    }

    public void setSid(Integer sid) {
        this.sid = sid;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getAchiName() {
        return achiName;
    }

    public void setAchiName(String achiName) {
        this.achiName = achiName;
    }

    public String getParName() {
        return parName;
    }

    public void setParName(String parName) {
        this.parName = parName;
    }

    public String getRelate() {
        return relate;
    }

    public void setRelate(String relate) {
        this.relate = relate;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public Integer getElec() {
        return elec;
    }

    public void setElec(Integer elec) {
        this.elec = elec;
    }

    public Integer getIntegral() {
        return integral;
    }

    public void setIntegral(Integer integral) {
        this.integral = integral;
    }

    public Integer getMoral() {
        return moral;
    }

    public void setMoral(Integer moral) {
        this.moral = moral;
    }

    public Integer getIntel() {
        return intel;
    }

    public void setIntel(Integer intel) {
        this.intel = intel;
    }

    public Integer getPhysic() {
        return physic;
    }

    public void setPhysic(Integer physic) {
        this.physic = physic;
    }

    public Integer getCulture() {
        return culture;
    }

    public void setCulture(Integer culture) {
        this.culture = culture;
    }

    public Integer getLabour() {
        return labour;
    }

    public void setLabour(Integer labour) {
        this.labour = labour;
    }

    public Integer getCurMoral() {
        return curMoral;
    }

    public void setCurMoral(Integer curMoral) {
        this.curMoral = curMoral;
    }

    public Integer getCurIntel() {
        return curIntel;
    }

    public void setCurIntel(Integer curIntel) {
        this.curIntel = curIntel;
    }

    public Integer getCurPhysic() {
        return curPhysic;
    }

    public void setCurPhysic(Integer curPhysic) {
        this.curPhysic = curPhysic;
    }

    public Integer getCurCulture() {
        return curCulture;
    }

    public void setCurCulture(Integer curCulture) {
        this.curCulture = curCulture;
    }

    public Integer getCurLabour() {
        return curLabour;
    }

    public void setCurLabour(Integer curLabour) {
        this.curLabour = curLabour;
    }
}
