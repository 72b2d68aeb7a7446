/*
 * Helpers that map numeric or string codes to fixed hex colors and text pieces, with a default for
 * anything unmatched. setMyStudentColor reads the current student from MyApplication.
 */
package com.dorteno.maipuxiaoyuan.utils;

import android.text.TextUtils;

import com.dorteno.maipuxiaoyuan.application.MyApplication;

/**
 * 五育 (美德、智慧、体健、文娱、勤劳) 评价的颜色和文字, 供班级圈拼接 HTML 用
 */
public class FiveDColorUtils {

    /**
     * 标签颜色, 按千位分段 (1000 美德 ... 6000 其他), 其他值用 1000 段的颜色
     */
    public static String parseTagColor(int modelType) {
        String color = "#e75c57";
        // Example: 3500 falls in 3000-3999 and gets the third color; 999 or 7000 keep the first.
        if (2000 <= modelType && modelType < 3000) {
            color = "#eeac00";
        } else if (3000 <= modelType && modelType < 4000) {
            color = "#4ebdbf";
        } else if (4000 <= modelType && modelType < 5000) {
            color = "#f488a8";
        } else if (5000 <= modelType && modelType < 6000) {
            color = "#419cfa";
        } else if (6000 <= modelType && modelType < 7000) {
            color = "#726ff1";
        }
        return color;
    }

    /**
     * 学生名单 ("张三,李四") 用顿号连接, 当前学生的名字用 &lt;mystu&gt; 标出 (CustomerTagHandler 着色)
     */
    public static String setMyStudentColor(String studentNames) {
        if (TextUtils.isEmpty(studentNames)) {
            return "";
        }
        // With no current student, my is null, so no name matches and nothing is marked.
        String my = MyApplication.getStudent() == null ? null : MyApplication.getStudent().getStudentName();
        StringBuilder sb = new StringBuilder();
        // Names are not trimmed, so in "A, B" the entry " B" keeps its space and won't match.
        // Example: "A,B" with current student B gives "A、<mystu>B</mystu>".
        for (String name : studentNames.split(",")) {
            if (sb.length() > 0) {
                sb.append("、");
            }
            if (name.equals(my)) {
                sb.append("<mystu>").append(name).append("</mystu>");
            } else {
                sb.append(name);
            }
        }
        return sb.toString();
    }

    /**
     * 名单后的人数: 一人为 "同学", 多人为 "等N名同学"
     */
    public static String getStuNumStr(String studentNames) {
        // Example: "A,B,C" gives "等3名同学"; a single name or an empty string gives "同学".
        int num = TextUtils.isEmpty(studentNames) ? 0 : studentNames.split(",").length;
        return num > 1 ? "等" + num + "名同学" : "同学";
    }

    /**
     * 等级颜色: 1 优秀 2 良好 3 合格 其他 待合格
     */
    public static String getColorByPassLevel(String passLevel) {
        // Codes are compared as strings, so null or "01" fall through to the last color.
        if ("1".equals(passLevel)) {
            return "#2bb673";
        } else if ("2".equals(passLevel)) {
            return "#3a9ee8";
        } else if ("3".equals(passLevel)) {
            return "#f5a623";
        }
        return "#e94e4e";
    }

    /**
     * Uses the same code table as getColorByPassLevel, so a level's text and color stay paired.
     */
    public static String getLevelByCode(String passLevel) {
        if ("1".equals(passLevel)) {
            return "优秀";
        } else if ("2".equals(passLevel)) {
            return "良好";
        } else if ("3".equals(passLevel)) {
            return "合格";
        }
        return "待合格";
    }

    /**
     * 事务类型的说明: 2 课堂, 3 测验, 其他 (作业) 用调用者给的文字
     */
    public static String getClaWorkByCode(String transactionCode, String defaultText) {
        // Null or any other code returns defaultText as given.
        if ("2".equals(transactionCode)) {
            return "在课堂上表现";
        } else if ("3".equals(transactionCode)) {
            return "在测验中表现";
        }
        return defaultText;
    }
}
