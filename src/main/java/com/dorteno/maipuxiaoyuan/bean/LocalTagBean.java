/*
 * Stores a label code and a label name behind accessors spelled Lable, which read and write the
 * labelCode and labelName fields.
 */
package com.dorteno.maipuxiaoyuan.bean;

/**
 * 封装标签信息
 */
public class LocalTagBean{
    private String labelCode;
    private String labelName;
    public String getLableName() {
        return labelName;
    }
    public void setLableName(String lableName) {
        this.labelName = lableName;
    }
    public String getLableCode() {
        return labelCode;
    }
    public void setLableCode(String labCode) {
        this.labelCode = labCode;
    }
}
