package net.garvedex.beautychance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.alamkanak.weekview.WeekView;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.presentation.common.collapse_calendar.widget.CollapsibleCalendar;
import net.garvedex.beautychance.presentation.main.cabinet.schedule.schedulestudio.ScheduleStudioContract;

/**
 * Base class for the inflated view with access to the UI widgets and variables
 */
public abstract class FragmentScheduleStudioBinding extends ViewDataBinding {
    // UI widgets
    @NonNull
    public final CollapsibleCalendar calendarView;

    @NonNull
    public final LinearLayout emptyContainer;

    /**
     * The vertical list of master tabs. Only the sw600dp variant has it; null on phones.
     */
    @Nullable
    public final RecyclerView navigationRecyclerView;

    @NonNull
    public final ProgressBar scheduleProgressBar;

    /**
     * The strip of master tabs. Only the default (phone) variant has it; null on tablets.
     */
    @Nullable
    public final TabLayout tabLayout;

    @NonNull
    public final WeekView weekView;

    /**
     * A second week view of the sw600dp variant, refreshed when a tab click drops the previous
     * master's events; null on phones.
     */
    @Nullable
    public final WeekView weekViewStudio;

    protected ScheduleStudioContract.EventDelegate mEvent;


    /**
     * Subclasses pass the widgets in this order; the variant-only ones may be null.
     */
    protected FragmentScheduleStudioBinding(DataBindingComponent _bindingComponent, View _root,
                                            int _localFieldCount, CollapsibleCalendar calendarView,
                                            LinearLayout emptyContainer,
                                            RecyclerView navigationRecyclerView,
                                            ProgressBar scheduleProgressBar, TabLayout tabLayout,
                                            WeekView weekView, WeekView weekViewStudio) {
        super(_bindingComponent, _root, _localFieldCount);
        this.calendarView = calendarView;
        this.emptyContainer = emptyContainer;
        this.navigationRecyclerView = navigationRecyclerView;
        this.scheduleProgressBar = scheduleProgressBar;
        this.tabLayout = tabLayout;
        this.weekView = weekView;
        this.weekViewStudio = weekViewStudio;
    }

    /**
     * Implementations only store the delegate; no expression reads it.
     */
    public abstract void setEvent(@Nullable ScheduleStudioContract.EventDelegate event);

    /**
     * Getters/Setters section
     */
    @Nullable
    public ScheduleStudioContract.EventDelegate getEvent() {
        return mEvent;
    }

    /**
     * Generated functions and fields
     */
    @NonNull
    public static FragmentScheduleStudioBinding inflate(@NonNull LayoutInflater inflater,
                                                        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentScheduleStudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentScheduleStudioBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentScheduleStudioBinding inflate(@NonNull LayoutInflater inflater,
                                                        ViewGroup root, boolean attachToRoot,
                                                        DataBindingComponent bindingComponent) {
        // The concrete binding class returned depends on which variant of the layout was inflated
        // for the current configuration.
        return DataBindingUtil.<FragmentScheduleStudioBinding>inflate(inflater,
                R.layout.fragment_schedule_studio, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentScheduleStudioBinding inflate(@NonNull LayoutInflater inflater,
                                                        DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentScheduleStudioBinding>inflate(inflater,
                R.layout.fragment_schedule_studio, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentScheduleStudioBinding bind(@NonNull View view,
                                                     DataBindingComponent bindingComponent) {
        return (FragmentScheduleStudioBinding) bind(bindingComponent, view,
                R.layout.fragment_schedule_studio);
    }
}
