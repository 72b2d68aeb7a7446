/*
 * Stand-in for CalendarView 3.4.x (com.haibin.calendarview): Calendar. Not the library: one day
 * (month 1-based) with its scheme mark (colour and text); toString is the key of a scheme map,
 * yyyyMMdd, e.g. 20180905.
 */
package com.haibin.calendarview;

import java.io.Serializable;

public class Calendar implements Serializable {
    int year;
    int month;
    int day;
    int schemeColor;
    String scheme;

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    @Override
    public String toString() {
        return year + "" + (month < 10 ? "0" + month : month) + (day < 10 ? "0" + day : day);
    }
}
