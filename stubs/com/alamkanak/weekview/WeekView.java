// Stand-in for com.alamkanak.weekview.WeekView of the forked Android-Week-View the app was built with
// (the served 1.2.6 lacks setIsMe, setCustomWeekends, setScheduleType, setmStartHour, setmEndHour).
// It shows one day, from the start hour to the end hour, with the events its MonthChangeListener
// returns for that day's month; a tap fires the event or empty-slot click listener.
package com.alamkanak.weekview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class WeekView extends View {

    public interface EventClickListener {
        void onEventClick(WeekViewEvent event, RectF eventRect);
    }

    public interface EmptyViewClickListener {
        void onEmptyViewClicked(Calendar time);
    }

    public interface EmptyViewLongPressListener {
        void onEmptyViewLongPress(Calendar time);
    }

    private static final int DEFAULT_EVENT_COLOR = Color.rgb(0x9f, 0xc6, 0xe7);

    private MonthLoader.MonthChangeListener mMonthChangeListener;
    private EventClickListener mEventClickListener;
    private EmptyViewClickListener mEmptyViewClickListener;
    private final List<WeekViewEvent> mEvents = new ArrayList<>();
    /** Midnight of the day shown. */
    private Calendar mDay;
    private int mStartHour = 0;
    private int mEndHour = 24;
    private List<Integer> mCustomWeekends = new ArrayList<>();
    private boolean mIsMe;
    private int mScheduleType;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mTimeColumnWidth;

    public WeekView(Context context) {
        this(context, null);
    }

    public WeekView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDay = startOfDay(Calendar.getInstance());
        mTimeColumnWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setMonthChangeListener(MonthLoader.MonthChangeListener monthChangeListener) {
        mMonthChangeListener = monthChangeListener;
    }

    public void setOnEventClickListener(EventClickListener listener) {
        mEventClickListener = listener;
    }

    public void setEmptyViewClickListener(EmptyViewClickListener emptyViewClickListener) {
        mEmptyViewClickListener = emptyViewClickListener;
    }

    public void setIsMe(boolean isMe) {
        mIsMe = isMe;
    }

    /**
     * @param customWeekends days off as Calendar.DAY_OF_WEEK values; they are drawn shaded
     */
    public void setCustomWeekends(List<Integer> customWeekends) {
        mCustomWeekends = new ArrayList<>(customWeekends);
        invalidate();
    }

    public void setScheduleType(int scheduleType) {
        mScheduleType = scheduleType;
    }

    public void setmStartHour(int startHour) {
        mStartHour = startHour;
        invalidate();
    }

    public void setmEndHour(int endHour) {
        mEndHour = endHour;
        invalidate();
    }

    /** Shows the day of the given date and loads its month's events. */
    public void goToDate(Calendar date) {
        mDay = startOfDay(date);
        loadEvents();
    }

    /** Asks the MonthChangeListener again for the shown month's events. */
    public void notifyDatasetChanged() {
        loadEvents();
    }

    /**
     * What a tap on an event does: passes the event and its rectangle to the EventClickListener.
     * Returns false if no listener is set.
     */
    public boolean performEventClick(WeekViewEvent event) {
        if (mEventClickListener == null) {
            return false;
        }
        mEventClickListener.onEventClick(event, eventRect(event));
        return true;
    }

    /**
     * What a tap on a free slot does: passes the slot's time to the EmptyViewClickListener.
     * Returns false if no listener is set.
     */
    public boolean performEmptyViewClick(Calendar time) {
        if (mEmptyViewClickListener == null) {
            return false;
        }
        mEmptyViewClickListener.onEmptyViewClicked((Calendar) time.clone());
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && event.getX() >= mTimeColumnWidth) {
            Calendar time = timeAt(event.getY());
            WeekViewEvent tapped = null;
            for (WeekViewEvent e : mEvents) {
                if (!time.before(e.getStartTime()) && time.before(e.getEndTime())) {
                    tapped = e;
                }
            }
            if (tapped != null) {
                performEventClick(tapped);
            } else {
                performEmptyViewClick(time);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float hourHeight = hourHeight();

        if (mCustomWeekends.contains(mDay.get(Calendar.DAY_OF_WEEK))) {
            mPaint.setColor(Color.rgb(0xee, 0xee, 0xee));
            canvas.drawRect(mTimeColumnWidth, 0, getWidth(), getHeight(), mPaint);
        }

        for (int hour = mStartHour; hour <= mEndHour; hour++) {
            float y = (hour - mStartHour) * hourHeight;
            mPaint.setColor(Color.LTGRAY);
            canvas.drawLine(mTimeColumnWidth, y, getWidth(), y, mPaint);
            if (hour < mEndHour) {
                mPaint.setColor(Color.DKGRAY);
                canvas.drawText(String.format(Locale.US, "%02d:00", hour), 4, y + mPaint.getTextSize(), mPaint);
            }
        }

        for (WeekViewEvent event : mEvents) {
            RectF rect = eventRect(event);
            if (rect.height() <= 0) {
                continue;
            }
            mPaint.setColor(event.getColor() != 0 ? event.getColor() : DEFAULT_EVENT_COLOR);
            canvas.drawRect(rect, mPaint);
            if (event.getName() != null) {
                mPaint.setColor(Color.WHITE);
                canvas.drawText(event.getName(), rect.left + 4, rect.top + mPaint.getTextSize(), mPaint);
            }
        }
    }

    private void loadEvents() {
        mEvents.clear();
        if (mMonthChangeListener != null) {
            mEvents.addAll(mMonthChangeListener.onMonthChange(mDay.get(Calendar.YEAR), mDay.get(Calendar.MONTH) + 1));
        }
        invalidate();
    }

    private float hourHeight() {
        return getHeight() / (float) Math.max(1, mEndHour - mStartHour);
    }

    /** The event's rectangle on the shown day, cut to the shown hours (empty if off the day). */
    private RectF eventRect(WeekViewEvent event) {
        long from = mDay.getTimeInMillis() + mStartHour * 3600000L;
        long to = mDay.getTimeInMillis() + mEndHour * 3600000L;
        long start = Math.max(event.getStartTime().getTimeInMillis(), from);
        long end = Math.min(event.getEndTime().getTimeInMillis(), to);
        if (end <= start) {
            return new RectF();
        }
        float pxPerMilli = hourHeight() / 3600000f;
        return new RectF(mTimeColumnWidth, (start - from) * pxPerMilli, getWidth(), (end - from) * pxPerMilli);
    }

    private Calendar timeAt(float y) {
        Calendar time = (Calendar) mDay.clone();
        time.add(Calendar.MINUTE, mStartHour * 60 + (int) (y / hourHeight() * 60));
        return time;
    }

    private static Calendar startOfDay(Calendar date) {
        Calendar day = (Calendar) date.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }
}
