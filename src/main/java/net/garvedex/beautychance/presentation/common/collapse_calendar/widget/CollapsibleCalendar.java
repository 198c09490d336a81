package net.garvedex.beautychance.presentation.common.collapse_calendar.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.presentation.common.collapse_calendar.data.Day;

/**
 * A month calendar with Monday-first weeks that can fold to the single week holding the selected
 * day. A header shows the month with arrows that page by month when expanded and by week when
 * collapsed. Tapping a day selects it. The selected day is filled with the primary colour, days
 * with an event tag are bold and underlined, days the isWorkDayListener reports as off are grey,
 * and days of the neighbouring months are light grey.
 */
public class CollapsibleCalendar extends LinearLayout {

    public interface CalendarListener {
        void onDaySelect();

        void onItemClick(View v);

        void onDataUpdate();

        void onMonthChange();

        void onWeekChange(int position);
    }

    /**
     * isWorkDay returns true for a day off, the way the schedule presenters answer it.
     */
    public interface isWorkDayListener {
        boolean isWorkDay(Day day);
    }

    private static final int ROWS = 6;

    private final TextView mTitle;
    private final LinearLayout[] mRows = new LinearLayout[ROWS];
    private final TextView[][] mCells = new TextView[ROWS][7];
    private final Set<Integer> mEventTags = new HashSet<>();
    private final Calendar mMonth = Calendar.getInstance();
    private final SimpleDateFormat mTitleFormat = new SimpleDateFormat("LLLL yyyy", Locale.getDefault());
    private final int mSelectedColor;

    private int mWeekRow;
    private boolean mExpanded = true;
    private boolean mIsMe;
    private Day mSelectedDay;
    private CalendarListener mListener;
    private isWorkDayListener mIsWorkDayListener;

    public CollapsibleCalendar(Context context) {
        this(context, null);
    }

    public CollapsibleCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mSelectedColor = ContextCompat.getColor(context, R.color.colorPrimary);

        LinearLayout header = new LinearLayout(context);
        TextView previous = headerText("\u2039");
        previous.setOnClickListener(v -> page(-1));
        mTitle = headerText("");
        TextView next = headerText("\u203A");
        next.setOnClickListener(v -> page(1));
        header.addView(previous);
        header.addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(next);
        addView(header);

        LinearLayout weekDays = newRow();
        String[] names = new DateFormatSymbols().getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            // Calendar numbers Sunday 1 to Saturday 7; the columns start on Monday.
            weekDays.addView(cell(names[i == 6 ? Calendar.SUNDAY : Calendar.MONDAY + i]), cellParams());
        }
        addView(weekDays);

        for (int r = 0; r < ROWS; r++) {
            mRows[r] = newRow();
            for (int c = 0; c < 7; c++) {
                TextView cell = cell("");
                cell.setOnClickListener(this::onCellClick);
                mCells[r][c] = cell;
                mRows[r].addView(cell, cellParams());
            }
            addView(mRows[r]);
        }

        mMonth.set(Calendar.DAY_OF_MONTH, 1);
        refresh();
    }

    private TextView headerText(String text) {
        TextView view = cell(text);
        view.setTypeface(Typeface.DEFAULT_BOLD);
        return view;
    }

    private TextView cell(String text) {
        TextView view = new TextView(getContext());
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        return row;
    }

    private LayoutParams cellParams() {
        return new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
    }

    private void onCellClick(View v) {
        select((Day) v.getTag());
        if (mListener != null) {
            mListener.onItemClick(v);
        }
    }

    public void setCalendarListener(CalendarListener listener) {
        mListener = listener;
    }

    public void setmIsWorkDayListener(isWorkDayListener listener) {
        mIsWorkDayListener = listener;
        refresh();
    }

    /**
     * Records whether the calendar shows the viewer's own schedule.
     */
    public void setMe(boolean isMe) {
        mIsMe = isMe;
    }

    public Day getSelectedDay() {
        return mSelectedDay;
    }

    /**
     * Selects the day, shows its month (or its week when collapsed) and reports onDaySelect.
     */
    public void select(Day day) {
        mSelectedDay = day;
        mMonth.set(day.getYear(), day.getMonth(), 1);
        mWeekRow = rowOf(day);
        refresh();
        if (mListener != null) {
            mListener.onDaySelect();
        }
    }

    /**
     * Folds the calendar to one week: the selected day's week when it lies in the shown month,
     * otherwise the week last paged to.
     */
    public void collapse() {
        mExpanded = false;
        if (mSelectedDay != null && mSelectedDay.getYear() == mMonth.get(Calendar.YEAR)
                && mSelectedDay.getMonth() == mMonth.get(Calendar.MONTH)) {
            mWeekRow = rowOf(mSelectedDay);
        }
        refresh();
    }

    public void toExpand() {
        mExpanded = true;
        refresh();
    }

    /**
     * Marks a day (month zero-based) as having an event.
     */
    public void addEventTag(int year, int month, int day) {
        mEventTags.add(key(year, month, day));
        refresh();
        if (mListener != null) {
            mListener.onDataUpdate();
        }
    }

    public void clearEvents() {
        mEventTags.clear();
        refresh();
        if (mListener != null) {
            mListener.onDataUpdate();
        }
    }

    private void page(int direction) {
        if (mExpanded) {
            mMonth.add(Calendar.MONTH, direction);
            mWeekRow = 0;
            refresh();
            if (mListener != null) {
                mListener.onMonthChange();
            }
            return;
        }
        // A week belongs to the month of its Monday when paging forward and of its Sunday when
        // paging back, so a week shared by two months is shown once in each direction.
        Calendar target = firstCell();
        target.add(Calendar.DAY_OF_MONTH, mWeekRow * 7 + (direction > 0 ? 7 : -1));
        boolean monthChanged = target.get(Calendar.MONTH) != mMonth.get(Calendar.MONTH);
        mMonth.set(target.get(Calendar.YEAR), target.get(Calendar.MONTH), 1);
        mWeekRow = rowOf(new Day(target.get(Calendar.YEAR), target.get(Calendar.MONTH), target.get(Calendar.DAY_OF_MONTH)));
        refresh();
        if (mListener != null) {
            if (monthChanged) {
                mListener.onMonthChange();
            }
            mListener.onWeekChange(mWeekRow);
        }
    }

    /**
     * The Monday on or before the first day of the shown month, which the top-left cell shows.
     */
    private Calendar firstCell() {
        Calendar first = (Calendar) mMonth.clone();
        first.add(Calendar.DAY_OF_MONTH, -leadingDays());
        return first;
    }

    private int leadingDays() {
        return (mMonth.get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    private int rowOf(Day day) {
        return (leadingDays() + day.getDay() - 1) / 7;
    }

    private int rowCount() {
        return (leadingDays() + mMonth.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
    }

    private static int key(int year, int month, int day) {
        return (year * 100 + month) * 100 + day;
    }

    private void refresh() {
        mTitle.setText(mTitleFormat.format(mMonth.getTime()));
        int rows = rowCount();
        int shownMonth = mMonth.get(Calendar.MONTH);
        Calendar date = firstCell();
        for (int r = 0; r < ROWS; r++) {
            mRows[r].setVisibility(r < rows && (mExpanded || r == mWeekRow) ? VISIBLE : GONE);
            for (int c = 0; c < 7; c++) {
                Day day = new Day(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
                TextView cell = mCells[r][c];
                cell.setTag(day);
                cell.setText(String.valueOf(day.getDay()));
                styleCell(cell, day, day.getMonth() == shownMonth);
                date.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
    }

    private void styleCell(TextView cell, Day day, boolean inShownMonth) {
        boolean selected = mSelectedDay != null && mSelectedDay.getYear() == day.getYear()
                && mSelectedDay.getMonth() == day.getMonth() && mSelectedDay.getDay() == day.getDay();
        boolean hasEvent = mEventTags.contains(key(day.getYear(), day.getMonth(), day.getDay()));
        int color;
        if (selected) {
            color = Color.WHITE;
        } else if (!inShownMonth) {
            color = Color.LTGRAY;
        } else if (mIsWorkDayListener != null && mIsWorkDayListener.isWorkDay(day)) {
            color = Color.GRAY;
        } else {
            color = Color.BLACK;
        }
        cell.setTextColor(color);
        cell.setBackgroundColor(selected ? mSelectedColor : Color.TRANSPARENT);
        cell.setTypeface(hasEvent ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        int flags = cell.getPaintFlags();
        cell.setPaintFlags(hasEvent ? flags | Paint.UNDERLINE_TEXT_FLAG : flags & ~Paint.UNDERLINE_TEXT_FLAG);
    }
}
