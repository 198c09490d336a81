// Stand-in for com.alamkanak.weekview.MonthLoader of the forked Android-Week-View the app was built
// with (the served 1.2.6 lacks the fork's members): holds the listener that supplies a month's events.
package com.alamkanak.weekview;

import java.util.List;

public final class MonthLoader {
    private MonthLoader() {
    }

    public interface MonthChangeListener {
        /**
         * Returns the events of a month; newMonth is 1-based (1 = January).
         */
        List<? extends WeekViewEvent> onMonthChange(int newYear, int newMonth);
    }
}
