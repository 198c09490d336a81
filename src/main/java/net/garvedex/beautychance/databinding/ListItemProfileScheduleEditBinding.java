/*
 * Declares the common binding type for the schedule-edit list row: a day title, an optional
 * delimiter, start and end time edit fields, and three bound variables (end dates, start dates,
 * position) whose setters subclasses implement. Callers get an instance through the static inflate
 * and bind methods. These pass the layout id to DataBindingUtil, which returns the concrete
 * binding for whichever layout variant was inflated. Subclass setters write mEndDates, mStartDates
 * and mPosition, and the getters here read those fields back.
 */
package net.garvedex.beautychance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import net.garvedex.beautychance.R;

/**
 * Base class for the inflated view with access to the UI widgets and variables
 */
public abstract class ListItemProfileScheduleEditBinding extends ViewDataBinding {
    // UI widgets
    @NonNull
    public final TextView dayTitle;

    /**
     * Nullable because only one layout variant has a delimiter view; the LinearLayout-rooted
     * implementation passes null here, so callers must check before using it.
     */
    @Nullable
    public final TextView delimiter;

    @NonNull
    public final EditText etScheduleEndTime;

    @NonNull
    public final EditText etScheduleStartTime;

    /**
     * The setter stores the caller's list reference itself, and the edit listeners in the
     * implementations write into that same list at index mPosition.
     */
    protected List<String> mEndDates;

    protected List<String> mStartDates;

    /**
     * Index shared by both date lists: the row shows the start and end entry at this position.
     */
    protected int mPosition;


    /**
     * Receives views the subclass has already located; _localFieldCount is the number of
     * observable fields tracked, and both subclasses pass 0.
     */
    protected ListItemProfileScheduleEditBinding(DataBindingComponent _bindingComponent,
                                                 View _root, int _localFieldCount, TextView dayTitle,
                                                 TextView delimiter, EditText etScheduleEndTime,
                                                 EditText etScheduleStartTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dayTitle = dayTitle;
        this.delimiter = delimiter;
        this.etScheduleEndTime = etScheduleEndTime;
        this.etScheduleStartTime = etScheduleStartTime;
    }

    public abstract void setEndDates(@Nullable List<String> EndDates);

    /**
     * Getters/Setters section
     */
    public List<String> getEndDates() {
        return mEndDates;
    }

    public abstract void setStartDates(@Nullable List<String> StartDates);

    public List<String> getStartDates() {
        return mStartDates;
    }

    public abstract void setPosition(int position);

    public int getPosition() {
        return mPosition;
    }

    /**
     * Generated functions and fields
     */
    @NonNull
    public static ListItemProfileScheduleEditBinding inflate(@NonNull LayoutInflater inflater,
                                                             ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemProfileScheduleEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemProfileScheduleEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemProfileScheduleEditBinding inflate(@NonNull LayoutInflater inflater,
                                                             ViewGroup root,
                                                             boolean attachToRoot,
                                                             DataBindingComponent bindingComponent) {
        // The layout id lets DataBindingUtil pick the implementation matching the inflated
        // variant, while the declared type stays this abstract class.
        return DataBindingUtil.<ListItemProfileScheduleEditBinding>inflate(inflater,
                R.layout.list_item_profile_schedule_edit, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ListItemProfileScheduleEditBinding inflate(@NonNull LayoutInflater inflater,
                                                             DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ListItemProfileScheduleEditBinding>inflate(inflater,
                R.layout.list_item_profile_schedule_edit, null, false, bindingComponent);
    }

    @NonNull
    public static ListItemProfileScheduleEditBinding bind(@NonNull View view,
                                                          DataBindingComponent bindingComponent) {
        // The protected ViewDataBinding.bind returns the general binding type, hence the cast; the
        // layout id selects the matching implementation.
        return (ListItemProfileScheduleEditBinding) bind(bindingComponent, view,
                R.layout.list_item_profile_schedule_edit);
    }
}
