/*
 * An immutable pair of a title and a float value, both set once in the constructor; there are no
 * setters.
 */
package com.dorteno.maipuxiaoyuan.bean;

/**
 * One axis of the spider web chart: its title and the value drawn on it.
 */
public class TitleValueEntity {

    private String title;
    private float value;

    public TitleValueEntity(String title, float value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public float getValue() {
        return value;
    }
}
