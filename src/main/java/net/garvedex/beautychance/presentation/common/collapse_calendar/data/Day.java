package net.garvedex.beautychance.presentation.common.collapse_calendar.data;

/**
 * A calendar date. The month is zero-based, as in java.util.Calendar.
 */
public class Day {

    private final int mYear;
    private final int mMonth;
    private final int mDay;

    public Day(int year, int month, int day) {
        mYear = year;
        mMonth = month;
        mDay = day;
    }

    public int getYear() {
        return mYear;
    }

    public int getMonth() {
        return mMonth;
    }

    public int getDay() {
        return mDay;
    }
}
