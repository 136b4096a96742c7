// Stand-in for the calendar library's Calendar bean (com.haibin.calendarview), written from the app's calls.
package com.haibin.calendarview;

import java.util.ArrayList;
import java.util.List;

/**
 * One day of the calendar, with an optional mark (scheme text and colour).
 */
public class Calendar {
    private int year;
    private int month;
    private int day;
    int schemeColor;
    String scheme;
    private final List<Scheme> schemes = new ArrayList<>();

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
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

    public void addScheme(Scheme scheme) {
        schemes.add(scheme);
    }

    /**
     * The day as yyyyMMdd; CalendarView looks marks up by this key.
     */
    @Override
    public String toString() {
        return year + (month < 10 ? "0" : "") + month + (day < 10 ? "0" : "") + day;
    }

    /**
     * One extra mark of a day.
     */
    public static class Scheme {
    }
}
