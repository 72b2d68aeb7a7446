/*
 * Holds one help page as title and HTML text, with the same two fields as
 * HelpActivtyBean.NewsBean.ArrayBean but as a separate type.
 */
package com.dorteno.maipuxiaoyuan.bean;

import java.io.Serializable;

/**
 * One help page; context is its HTML text. Serializable, because the detail screen receives it
 * as "item".
 */
public class Help implements Serializable {

    private String title;
    private String context;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }
}
