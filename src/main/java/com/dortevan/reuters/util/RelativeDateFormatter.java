/*
 * Turns an epoch-seconds timestamp into a localized "... ago" phrase taken from string resources.
 * Elapsed time is measured against the clock each time toString runs, so the same object can give
 * different text later.
 */
package com.dortevan.reuters.util;

import android.content.Context;

import com.dortevan.reuters.cnjp.R;

import java.util.Formatter;

public class RelativeDateFormatter {

    private final long timestamp;
    private final Context context;

    public RelativeDateFormatter(Context context, long epochStamp) {
        timestamp = epochStamp;
        // Keeps the application context so this object does not hold on to a shorter-lived context
        // such as an Activity.
        this.context = context.getApplicationContext();
    }

    private String formatCount(String format, float count) {
        Formatter formatter = new Formatter();
        // Math.round turns the float into an int before formatting; for example, 2.6 hours gives
        // 3.
        String result = formatter.format(format, Math.round(count)).toString();
        formatter.close();

        return result;
    }

    private int nowSeconds() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    private long elapsedSeconds() {
        int seconds = nowSeconds();
        return seconds - timestamp;
    }

    @Override
    public String toString() {
        long seconds = elapsedSeconds();
        // seconds / 60 is long division, so minutes holds whole minutes before the float
        // conversion. For example, 5000 s gives minutes 83 and hours about 1.38, which lands in
        // the minutes < 90 branch.
        float minutes = seconds / 60;
        float hours = minutes / 60;
        float days = hours / 24;
        float years = days / 365;

        // A future timestamp gives negative seconds and ends up here.
        if (seconds < 45) {
            return context.getString(R.string.utility_relative_date_seconds_ago);
        } else if (seconds < 90) {
            return context.getString(R.string.utility_relative_date_minute_ago);
        } else if (minutes < 45) {
            return formatCount(context.getString(R.string.utility_relative_date_minutes_ago), minutes);
        } else if (minutes < 90) {
            return context.getString(R.string.utility_relative_date_hour_ago);
        } else if (hours < 24) {
            return formatCount(context.getString(R.string.utility_relative_date_hours_ago), hours);
        } else if (hours < 42) {
            return context.getString(R.string.utility_relative_date_day_ago);
        } else if (days < 30) {
            return formatCount(context.getString(R.string.utility_relative_date_days_ago), days);
        } else if (days < 45) {
            return context.getString(R.string.utility_relative_date_month_ago);
        } else if (days < 365) {
            // Months are days / 30, rounded here and then rounded again in formatCount; for
            // example, 100 days gives 3.
            return formatCount(context.getString(R.string.utility_relative_date_months_ago), Math.round(days / 30));
        } else if (years < 1.5) {
            return context.getString(R.string.utility_relative_date_year_ago);
        } else {
            return formatCount(context.getString(R.string.utility_relative_date_years_ago), years);
        }
    }
}
