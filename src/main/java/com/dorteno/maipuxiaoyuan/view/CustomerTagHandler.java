/*
 * Html.TagHandler that colors green and bolds the text between <mystu> and </mystu>. It records
 * the output length at the opening tag, and at the closing tag spans from there to the current
 * end. Other tags are ignored.
 */
package com.dorteno.maipuxiaoyuan.view;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import org.xml.sax.XMLReader;

/**
 * Html.fromHtml 的自定义标签: &lt;mystu&gt; 当前学生的名字, 绿色加粗 (见 FiveDColorUtils.setMyStudentColor)
 */
public class CustomerTagHandler implements Html.TagHandler {
    /**
     * Holds the output position where the last opening mystu tag was seen; only one such position
     * is kept at a time.
     */
    private int start;

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!"mystu".equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            start = output.length();
        } else if (output.length() > start) {
            output.setSpan(new ForegroundColorSpan(Color.parseColor("#2bb673")), start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            output.setSpan(new StyleSpan(Typeface.BOLD), start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
