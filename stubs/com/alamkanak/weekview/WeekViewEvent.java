// Stand-in for com.alamkanak.weekview.WeekViewEvent of the forked Android-Week-View the app was built
// with (the served 1.2.6 lacks the 5-argument constructor and setApprove).
package com.alamkanak.weekview;

import java.util.Calendar;

public class WeekViewEvent {
    private final long mId;
    private final String mName;
    private final Calendar mStartTime;
    private final Calendar mEndTime;
    private final String mAvatar;
    private int mColor;
    private boolean mApprove;

    /**
     * @param avatar the avatar path of the event's client, or null
     */
    public WeekViewEvent(long id, String name, Calendar startTime, Calendar endTime, String avatar) {
        mId = id;
        mName = name;
        mStartTime = startTime;
        mEndTime = endTime;
        mAvatar = avatar;
    }

    public long getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public Calendar getStartTime() {
        return mStartTime;
    }

    public Calendar getEndTime() {
        return mEndTime;
    }

    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public void setApprove(boolean approve) {
        mApprove = approve;
    }
}
