// Stand-in for com.alamkanak.weekview.WeekViewUtil of the forked Android-Week-View the app was built
// with (the served 1.2.6 has no isEventsCollide).
package com.alamkanak.weekview;

public final class WeekViewUtil {
    private WeekViewUtil() {
    }

    /**
     * True if the two events overlap in time; events that only touch (one ends as the other
     * starts) do not collide.
     */
    public static boolean isEventsCollide(WeekViewEvent event1, WeekViewEvent event2) {
        long start1 = event1.getStartTime().getTimeInMillis();
        long end1 = event1.getEndTime().getTimeInMillis();
        long start2 = event2.getStartTime().getTimeInMillis();
        long end2 = event2.getEndTime().getTimeInMillis();
        return start1 < end2 && end1 > start2;
    }
}
