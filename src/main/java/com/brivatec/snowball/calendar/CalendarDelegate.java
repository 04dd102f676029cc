package com.brivatec.snowball.calendar;

import android.content.res.Resources;

import java.util.Calendar;

/** Calendar arithmetic shared by the month views, and the day last tapped in a month. */
public class CalendarDelegate {

    private final Resources resources;

    /** The day of the month (1-based) last tapped or selected, 0 for none. */
    public int clickIndexMonth = 0;

    public CalendarDelegate(Resources resources) {
        this.resources = resources;
    }

    public Resources getResources() {
        return resources;
    }

    /** Saturday or Sunday. */
    public boolean isWeekEnd(Calendar calendar) {
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        return day == Calendar.SATURDAY || day == Calendar.SUNDAY;
    }

    /** Days in the month (0-based, as Calendar.MONTH) of the year. */
    public int getDaysInMonth(int month, int year) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** The month holding the given day: {year, month (0-based), first day (1), last day}. */
    public static int[] getMonthAtCalendar(Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1);
        return new int[]{year, month, 1, c.getActualMaximum(Calendar.DAY_OF_MONTH)};
    }
}
