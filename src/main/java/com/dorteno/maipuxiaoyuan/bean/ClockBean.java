/*
 * Holds one alarm as hour, minute and a list of picked days, and is passed whole between screens
 * through Java serialization.
 */
package com.dorteno.maipuxiaoyuan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An alarm of the student card kept on the phone: time and the picked days. Serializable,
 * because the edit screen receives it as "clock".
 */
public class ClockBean implements Serializable {

    private int hour;
    private int min;
    /**
     * Returned and stored by reference, so editing the list changes the alarm; it is null until
     * setList is called.
     */
    private List<String> list;

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
