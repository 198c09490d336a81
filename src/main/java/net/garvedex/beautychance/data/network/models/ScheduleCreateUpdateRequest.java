package net.garvedex.beautychance.data.network.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body that creates or changes a master's schedule. start_dates and end_dates hold seven entries
 * each, Monday first, as "HH:mm" or "" for a day off; the server stores day n as
 * "start-end" in the Schedule field one..seven. type and date_start are kept as given.
 */
public class ScheduleCreateUpdateRequest {

    @Expose
    @SerializedName(value = "start_dates")
    private List<String> startDates;

    @Expose
    @SerializedName(value = "end_dates")
    private List<String> endDates;

    @Expose
    @SerializedName(value = "user_id")
    private long userId;

    @Expose
    @SerializedName(value = "date_start")
    private String dateStart;

    @Expose
    private String type;

    public ScheduleCreateUpdateRequest(List<String> startDates, List<String> endDates, long userId, String dateStart, String type) {
        this.startDates = startDates;
        this.endDates = endDates;
        this.userId = userId;
        this.dateStart = dateStart;
        this.type = type;
    }
}
