/*
 * Turns date strings into display text. Each string is parsed with a fixed pattern, then shown as
 * a time of day if it falls on today's local date, or as a full date otherwise. Formats come from
 * string resources through App.getInstance(), and the locale comes from the context's
 * configuration. Parse failures return the input unchanged. formatRelative reuses one
 * GregorianCalendar held by the object, so all callers share that calendar.
 */
package com.dortevan.reuters.util

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.dortevan.reuters.App
import com.dortevan.reuters.cnjp.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

object DateFormatter {
    private var DATE_TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'"
    private var DATE_PATTERN = "yyyy-MM-dd"

    private val calendar = GregorianCalendar()

    /**
     * Today means the same day-of-year and the same year in the device's default time zone. For
     * example, a date on the same day-of-year last year still gets the full date.
     */
    private fun formatRelative(context: Context, date: Date): String {
        calendar.time = date
        val now = Calendar.getInstance()
        return if (calendar[Calendar.DAY_OF_YEAR] == now[Calendar.DAY_OF_YEAR]
                && calendar[Calendar.YEAR] == now[Calendar.YEAR]
        ) {
            SimpleDateFormat(
                App.getInstance()?.getString(R.string.time_format),
                getLocale(context)
            ).format(
                calendar.timeInMillis
            )
        } else formatFullDate(context, calendar.timeInMillis)
    }

    /**
     * API 24 and up reads the first entry of the locale list; older versions use the single locale
     * field.
     */
    private fun getLocale(context: Context): Locale =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.resources.configuration.locales[0]
            } else {
                context.resources.configuration.locale
            }

    private fun formatMonthDay(context: Context, timestamp: Long) =
            SimpleDateFormat(
                    App.getInstance()?.getString(R.string.date_month_and_day_format),
                    getLocale(context)
            ).format(timestamp)

    private fun formatFullDate(context: Context, timestamp: Long) =
            SimpleDateFormat(
                    App.getInstance()?.getString(R.string.date_normal_date_format),
                    getLocale(context)
            ).format(timestamp)

    fun formatDateString(context: Context, stringDate: String): String {
        var formattedString: String

        if (!TextUtils.isEmpty(stringDate)) {
            try {
                val simpleDateFormat = SimpleDateFormat(DATE_PATTERN, getLocale(context))
                // The date is read as local midnight so it is shown on the same local day.
                simpleDateFormat.timeZone = TimeZone.getDefault()
                val newDate = simpleDateFormat.parse(stringDate)

                formattedString = formatRelative(context, newDate)
            } catch (e: ParseException) {
                e.printStackTrace()
                formattedString = stringDate
            }
        } else {
            formattedString = ""
        }

        return formattedString
    }

    fun formatDateTimeString(context: Context, stringDate: String): String {
        var formattedString = ""

        if (!TextUtils.isEmpty(stringDate)) {
            try {
                val simpleDateFormat = SimpleDateFormat(DATE_TIME_PATTERN, getLocale(context))
                // The pattern matches the trailing Z only as a literal, so the zone comes from
                // here. For example, "2020-01-02T03:04:05Z" is taken as 03:04:05 UTC and then
                // shown in the device's default time zone.
                simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                val newDate = simpleDateFormat.parse(stringDate)
                formattedString = formatRelative(context, newDate)
            } catch (e: ParseException) {
                formattedString = stringDate
                e.printStackTrace()
            }
        }

        return formattedString
    }

    /**
     * There is no empty check, so an empty string fails to parse and is returned as is. parse
     * reads only a leading yyyy-MM-dd, so a full date-time string still yields its date, read in
     * the default time zone.
     */
    fun formatMonthDayFromDate(context: Context, timestamp: String): String =
            try {
                val date = SimpleDateFormat("yyyy-MM-dd", getLocale(context)).parse(timestamp)
                formatMonthDay(context, date.time)
            } catch (e: ParseException) {
                e.printStackTrace()
                timestamp
            }
}
