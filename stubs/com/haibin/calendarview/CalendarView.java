// Stand-in for the calendar library's CalendarView (com.haibin.calendarview), written from the app's calls:
// a plain month grid that shows marks, selects a tapped day and moves between months.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * The month changes only through the scrollTo methods, because this grid does not page by swiping
 * as the library's view does. No date range is kept either, so onCalendarOutOfRange is never
 * called.
 */
public class CalendarView extends LinearLayout {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SELECTED_COLOR = 0xFFD79C34;

    private final Map<String, Calendar> schemes = new HashMap<>();
    private final TextView[] cells = new TextView[42];
    private int shownYear;
    private int shownMonth;
    private Calendar selected;
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthListener;
    private OnViewChangeListener viewListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout head = new LinearLayout(context);
        for (String w : WEEK) {
            TextView tv = new TextView(context);
            tv.setText(w);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(0xFF8F95A5);
            head.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(head);
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        for (int r = 0; r < 6; r++) {
            LinearLayout row = new LinearLayout(context);
            for (int c = 0; c < 7; c++) {
                TextView tv = new TextView(context);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(0, pad, 0, pad);
                tv.setMinLines(2);
                final int index = r * 7 + c;
                tv.setOnClickListener(v -> onCellClick(index));
                cells[index] = tv;
                row.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(row);
        }
        selected = today();
        shownYear = selected.getYear();
        shownMonth = selected.getMonth();
        fill();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        viewListener = listener;
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    /**
     * The year of today.
     */
    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    /**
     * Shows the current month and selects today.
     */
    public void scrollToCurrent() {
        Calendar today = today();
        if (today.getYear() != shownYear || today.getMonth() != shownMonth) {
            showMonth(today.getYear(), today.getMonth());
        }
        selected = today;
        fill();
        if (selectListener != null) {
            selectListener.onCalendarSelect(today, false);
        }
    }

    /**
     * Shows the given month and selects the given day in it.
     */
    public void scrollToCalendar(int year, int month, int day) {
        if (year != shownYear || month != shownMonth) {
            showMonth(year, month);
        }
        select(day, false);
    }

    public void scrollToNext() {
        showMonth(shownMonth == 12 ? shownYear + 1 : shownYear, shownMonth == 12 ? 1 : shownMonth + 1);
    }

    public void scrollToPre() {
        showMonth(shownMonth == 1 ? shownYear - 1 : shownYear, shownMonth == 1 ? 12 : shownMonth - 1);
    }

    /**
     * Adds marks, keyed by each day's toString().
     */
    public void addSchemeDate(Map<String, Calendar> map) {
        schemes.putAll(map);
        fill();
    }

    public void clearSchemeDate() {
        schemes.clear();
        fill();
    }

    private void showMonth(int year, int month) {
        shownYear = year;
        shownMonth = month;
        fill();
        if (monthListener != null) {
            monthListener.onMonthChange(year, month);
        }
    }

    private void onCellClick(int index) {
        int day = index - firstOffset() + 1;
        if (day < 1 || day > daysInMonth()) {
            return;
        }
        select(day, true);
    }

    /**
     * Selects a day of the shown month and tells the select listener.
     */
    private void select(int day, boolean isClick) {
        Calendar calendar = new Calendar();
        calendar.setYear(shownYear);
        calendar.setMonth(shownMonth);
        calendar.setDay(day);
        selected = calendar;
        fill();
        if (selectListener != null) {
            selectListener.onCalendarSelect(calendar, isClick);
        }
    }

    private static Calendar today() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        Calendar calendar = new Calendar();
        calendar.setYear(now.get(java.util.Calendar.YEAR));
        calendar.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        return calendar;
    }

    private java.util.Calendar firstDay() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        return c;
    }

    private int firstOffset() {
        return firstDay().get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
    }

    private int daysInMonth() {
        return firstDay().getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    /**
     * Writes the shown month into the grid: day numbers, marks under them, the selected day
     * highlighted and today in bold.
     */
    private void fill() {
        Calendar today = today();
        int offset = firstOffset();
        int days = daysInMonth();
        for (int i = 0; i < cells.length; i++) {
            TextView tv = cells[i];
            int day = i - offset + 1;
            tv.setBackgroundColor(Color.TRANSPARENT);
            tv.setTypeface(Typeface.DEFAULT);
            tv.setTextColor(0xFF1F2229);
            // Cells before and after the month stay blank, and onCellClick ignores taps on them.
            // By default the library instead shows the neighbouring months' days in these cells.
            if (day < 1 || day > days) {
                tv.setText("");
                continue;
            }
            Calendar key = new Calendar();
            key.setYear(shownYear);
            key.setMonth(shownMonth);
            key.setDay(day);
            Calendar mark = schemes.get(key.toString());
            String text = String.valueOf(day);
            if (mark != null && mark.scheme != null) {
                text += "\n" + mark.scheme;
                tv.setBackgroundColor(mark.schemeColor);
                tv.setTextColor(isLight(mark.schemeColor) ? 0xFF1F2229 : Color.WHITE);
            }
            tv.setText(text);
            if (key.toString().equals(today.toString())) {
                tv.setTypeface(Typeface.DEFAULT_BOLD);
            }
            if (key.toString().equals(selected.toString())) {
                tv.setBackgroundColor(SELECTED_COLOR);
                tv.setTextColor(Color.WHITE);
            }
        }
    }

    private static boolean isLight(int color) {
        return Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 > 150000;
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    /**
     * Called on a switch between month and week view; this month-only calendar never switches.
     */
    public interface OnViewChangeListener {
        void onViewChange(boolean isMonthView);
    }
}
