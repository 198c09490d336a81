package net.garvedex.beautychance.utils;

import android.text.TextUtils;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Parsing here uses the default time zone and locale. Parse failures are printed and swallowed,
 * not thrown.
 */
public class DateUtils {

    /**
     * Verifies that the first date is less than the second
     *
     * @param startDate date string
     * @param endDate   date string
     * @return true - if startDate < endDate, otherwise false
     */
    public static boolean checkStartDateLessThanEndDate(String startDate, String endDate) {

        // A string that fails to parse becomes the current time, so the comparison then runs
        // against now.
        Calendar start = convertDateFromString(startDate);
        Calendar end = convertDateFromString(endDate);

        // Equal dates give 0, so this returns false for them.
        int value = end.compareTo(start);

        return value > 0;
    }

    /**
     * Verifies that the first time is less than the second
     *
     * @param startTime time string (HH:mm)
     * @param endTime   time string (HH:mm)
     * @return true - if startTime < endTime, otherwise false
     */
    public static boolean checkStartTimeLessThanEndTime(String startTime, String endTime) {
        // Both times parse onto the same base day, so only hour and minute take part. Equal times
        // return false.
        Calendar start = convertTimeStringToCalendar(startTime);
        Calendar end = convertTimeStringToCalendar(endTime);

        int value = end.compareTo(start);

        return value > 0;
    }

    /**
     * Method which provide string date to CalendarType
     *
     * @param date to convert
     * @return {@link Calendar} format date
     */
    public static Calendar convertDateFromString(String date) {

        // Stays at the current time if parsing below fails.
        Calendar cal = Calendar.getInstance();

        //this section is used to suport 2 different date formating day-month-year and year-month-day
        if (date.charAt(2) == '-') {
            // Day-first input dd-MM-yyyy HH:mm:ss is rebuilt as yyyy-MM-dd HH:mm:ss. Both forms
            // need seconds, and a string shorter than three characters throws.
            String d, m, y, time;
            d = date.substring(0, 2);
            m = date.substring(3, 5);
            y = date.substring(6, 10);
            time = date.substring(11);
            date = y + "-" + m + "-" + d + " " + time;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", Locale.getDefault());
        try {
            cal.setTime(sdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return cal;
    }

    /**
     * Method that converts Date format that comes from server(yyyy-MM-dd' 'HH:mm:ss) to format(dd-MM-yyyy' 'HH:mm)
     *
     * @param serverDate Date format that comes from server
     * @return String date of new Format
     */
    public static String convertDate(String serverDate) {
        // Stays empty when the input fails to parse. Seconds are dropped from the output.
        String startDateText = "";
        Calendar cal = Calendar.getInstance();

        SimpleDateFormat newFormat = new SimpleDateFormat("dd-MM-yyyy' 'HH:mm", Locale.getDefault());

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", Locale.getDefault());
        try {
            cal.setTime(sdf.parse(serverDate));
            startDateText = newFormat.format(cal.getTimeInMillis());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.d("START_DATE", startDateText);
        return startDateText;
    }

    /**
     * Method that converts Date format that comes from server(yyyy-MM-dd' 'HH:mm:ss) to format( HH:mm)
     *
     * @param serverDate Date format that comes from server
     * @return String date end time of new Format
     */
    public static String convertEndDate(String serverDate) {
        // Stays empty when the input fails to parse. Only hour and minute of the end remain.
        String endDateText = "";
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat newFormat = new SimpleDateFormat("HH:mm");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", Locale.getDefault());
        try {
            cal.setTime(sdf.parse(serverDate));
            endDateText = newFormat.format(cal.getTimeInMillis());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.d("END_DATE", endDateText);
        return endDateText;
    }

    /**
     * Method that creates new formated time, by adding start time + line + end time
     *
     * @param startDate
     * @param endDate
     * @return New formatted String
     */
    public static String createNewFormattedDate(String startDate, String endDate) {
        StringBuilder newFormatDate = new StringBuilder();
        newFormatDate.append(startDate);
        newFormatDate.append(" - ");
        newFormatDate.append(endDate);
        return newFormatDate.toString();
    }

    /**
     * Method which returns the minimal hour of the given times
     *
     * @param date
     * @return Minimal hour of day
     */
    public static int getMinHour(List<String> date) {

        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        // Stays Integer.MAX_VALUE when the list is empty or no entry parses, so callers must check
        // for it.
        int minHour = Integer.MAX_VALUE;

        for (String workTimes : date) {

            // Null and empty entries are skipped, because TextUtils.isEmpty accepts null.
            if (!TextUtils.isEmpty(workTimes)) {
                try {
                    Calendar start = Calendar.getInstance();
                    start.setTime(format.parse(workTimes));
                    if (start.get(Calendar.HOUR_OF_DAY) < minHour) {
                        minHour = start.get(Calendar.HOUR_OF_DAY);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        return minHour;
    }

    /**
     * Method which returns the maximal hour of the given times, rounded up when minutes are present
     *
     * @param date
     * @return Maximal hour of day
     */
    public static int getMaxHour(List<String> date) {

        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        // Stays Integer.MIN_VALUE when the list is empty or no entry parses.
        int maxHour = Integer.MIN_VALUE;

        for (String workTimes : date) {

            if (!TextUtils.isEmpty(workTimes)) {

                try {
                    Calendar start = Calendar.getInstance();
                    start.setTime(format.parse(workTimes));
                    if (start.get(Calendar.HOUR_OF_DAY) + (start.get(Calendar.MINUTE) > 0 ? 1 : 0) > maxHour) {
                        // Any minutes round the hour up: "17:30" gives 18, "17:00" gives 17, and
                        // "23:15" gives 24.
                        if (start.get(Calendar.MINUTE) > 0) {
                            maxHour = start.get(Calendar.HOUR_OF_DAY) + 1;
                        } else {
                            maxHour = start.get(Calendar.HOUR_OF_DAY);
                        }
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        }

        return maxHour;
    }


    /**
     * Method for transforming String value to Time format
     *
     * @param workDay Time in String Value
     * @return date in Time Format
     */
    public static Calendar convertTimeStringToCalendar(String workDay) {

        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        Calendar start = Calendar.getInstance();
        try {
            // On failure the result keeps the current date and time, not a time on the parsed base
            // day.
            start.setTime(format.parse(workDay));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return start;
    }

    /**
     * Method for time to be only multiple of 30
     *
     * @param minutes in range from 0 to 59
     */
    public static int roundMinutes(int minutes) {

        // 0–14 gives 0 and 15–44 gives 30. 45–59 and anything outside 0–59 also give 0, with no
        // carry into the hour.
        if ((minutes >= 0 && minutes < 15)) {
            return 0;
        } else if (minutes >= 15 && minutes < 45) {
            return 30;
        }
        return 0;
    }

    /**
     * Method that verifies if the given day is a non-working day
     */
    public static boolean isNotWorkDay(int currentDay, int amountOfDays, int nonWorkingDaysCount) {
        boolean isNonWorkDay = false;
        // With amountOfDays 7, count 1 flags only index 6 (7 % 7 == 0), and count 2 flags indexes
        // 5 and 6. Within indexes 0 to amountOfDays − 1, any count flags the last count indexes,
        // and count 0 flags none.
        int res  = currentDay;
        if(res >= amountOfDays - nonWorkingDaysCount){
            if(nonWorkingDaysCount == 1){
                res++;
                isNonWorkDay = res%amountOfDays == 0;
            }
            else {
                res++;
                // An amountOfDays of zero throws ArithmeticException here or in the modulo above
                // once this branch is reached.
                res = res%amountOfDays;
                isNonWorkDay = res==0 || res > amountOfDays - nonWorkingDaysCount;
            }
        }
        return isNonWorkDay;
    }

}
