/*
 * Formats, parses and shifts dates and times for display and for requests. Most helpers build a
 * new SimpleDateFormat per call in the default locale and time zone. parseDateTime writes the
 * shared companion field fromFormat, and formatDateByStyle writes the shared field date and then
 * reads it, so both fields hold only the latest caller's value. The parsing helpers throw on text
 * that does not match, except parseToMillis, which catches everything and returns 0.
 */
package com.ixrodor.utils

import android.content.Context
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.ivy.utils.isEmptyValue
import java.sql.Time
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class InteractionDateTimeUtil {

    companion object {

        lateinit var fromFormat: SimpleDateFormat
        lateinit var date: Date

        /**
         * Calendar carries overflow into the next unit. At 10:50 AM, offsetCurrentTime(1, 20)
         * gives 12:10 PM.
         */
        fun offsetCurrentTime(hour: Int, min: Int): String {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.HOUR_OF_DAY, hour)
            calendar.add(Calendar.MINUTE, min)

            val sdf = SimpleDateFormat("h:mm aa")
            return sdf.format(calendar.time)
        }

        fun shiftTime(hourToShift: Int, time: String?): String {
            val currentTime = Calendar.getInstance()

            val sdf = SimpleDateFormat("hh:mm aa")
            // The parsed time has no date part, so the shift wraps around the clock: "11:30 PM"
            // shifted by 2 gives "1:30 AM".
            val date = sdf.parse(time)
            currentTime.time = date as Date

            currentTime.add(Calendar.HOUR_OF_DAY, hourToShift)
            currentTime.add(Calendar.MINUTE, 0)

            return SimpleDateFormat("h:mm aa").format(currentTime.time)
        }

        fun toUtcIsoString(dateString: String, dateFormat: String?): String {
            // The text is read in the default zone and written in UTC with no zone suffix. On a
            // UTC+2 device, a local 10:00 comes out as 08:00.
            val cal = SimpleDateFormat(dateFormat).parse(dateString)
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            return sdf.format(cal as Date)
        }

        /**
         * A bad pattern or unparseable text gives 0, and a parsed value is shifted by the current
         * zone offset through toTimezoneOffsetMillis.
         */
        fun parseToMillis(dateString: String, fromDateFormat: String?): Long {
            var time: Long = 0
            try {
                val cal = SimpleDateFormat(fromDateFormat).parse(dateString)
                time = toTimezoneOffsetMillis(cal?.time)
            } catch (ignored: Exception) {}
            return time
        }

        fun formatMinutesSeconds(durationInMs: Double?): String? {
            var formattedDuration: String? = null
            if (durationInMs != null) {
                // The value is handled as a count of seconds and whole hours are dropped. So 125.0
                // gives "2:05", and 3725.0 also gives "2:05". A null input returns null.
                val minutes = (durationInMs / 60 % 60).toInt()
                val seconds = (durationInMs % 60).toInt()
                var finalSeconds = seconds.toString()
                if (finalSeconds.length == 1) {
                    finalSeconds = 0.toString() + finalSeconds
                }
                formattedDuration = "$minutes:$finalSeconds"
            }
            return formattedDuration
        }

        fun getWeekDaysBetween(startDate: Date?, endDate: Date?): ArrayList<String> {
            val list: ArrayList<String> = arrayListOf()
            val calendar: Calendar = Calendar.getInstance()
            val simpleDateFormat = SimpleDateFormat("EEEE")

            calendar.time = startDate
            // Both ends are included. An equal start and end give one weekday name, and a start
            // after the end gives an empty list.
            while (!calendar.time.after(endDate)) {
                val day: String = simpleDateFormat.format(calendar.time)
                list.add(day)
                calendar.add(Calendar.DATE, 1)
            }

            return list
        }

        fun getTodayDate(): String {
            val dateFormat: DateFormat = SimpleDateFormat("MMM d, yyyy", Locale.getDefault())
            return dateFormat.format(Date())
        }

        fun currentTimeMillis(): Long {
            val calendar = Calendar.getInstance()
            return calendar.timeInMillis
        }

        fun getCurrentDayAbbrev(): String {
            val date = Calendar.getInstance().time
            // Date.toString begins with the English three-letter weekday, such as "Mon", whatever
            // the device locale.
            return date.toString().substring(0, 3)
        }

        fun getCurrentTime(): String {
            val dateFormat: DateFormat = SimpleDateFormat("h:mm aa", Locale.getDefault())
            return dateFormat.format(Date())
        }

        fun getTimeZoneId(): String {
            return TimeZone.getDefault().id
        }

        fun daysSince2020(): Int {
            val time: Long = Calendar.getInstance().time.time
            // set(2020, 0, 1) changes only the year, month and day, so both instants share the
            // current time of day.
            val diff: Long = time - Calendar.getInstance().apply {
                set(2020, 0, 1)
            }.time.time
            return TimeUnit.MILLISECONDS.toDays(diff).toInt()
        }

        fun formatDateTimeString(dateString: String?, timeString: String?): String {
            // The date and time, joined by a space, must match "MMM d, yyyy hh:mm aa". The result
            // puts the time first, as "3:05 PM, " followed by day, short month and year.
            val cal = SimpleDateFormat("MMM d, yyyy hh:mm aa").parse("$dateString $timeString") as Date
            val sdf = SimpleDateFormat("d MMM, yyyy")
            val formattedDate = sdf.format(cal).toString()
            sdf.applyPattern("h:mm aa")

            return "${sdf.format(cal).toString()}, $formattedDate"
        }

        fun parseDateTime(date: String): Date {
            var dateTimeString = date
            if (isEmptyValue(dateTimeString)) {
                // Now, in the format parsed below (getTodayDate's "MMM d, yyyy" could not be parsed).
                dateTimeString = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).format(Date())
            }
            fromFormat = try {
                SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss",
                    Locale.ENGLISH
                )
            } catch (e: Exception) {
                SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss:SSS",
                    Locale.ENGLISH
                )
            }
            fromFormat.timeZone =
                TimeZone.getTimeZone(TimeZone.getDefault().displayName)
            // The !! turns a null parse into an exception. The text must start in the
            // yyyy-MM-dd'T'HH:mm:ss layout, and any trailing text after it is ignored by
            // DateFormat.parse.
            return fromFormat.parse(dateTimeString)!!
        }

        fun formatDateByStyle(dateString: String?, style: String?): String {
            // Null or empty input returns "N/A" before parseDateTime is reached.
            if (dateString == null || dateString.isEmpty()) return "N/A"
            date = parseDateTime(dateString)
            // An unknown or null style falls back to "d MMM, yyyy". The two combined styles reuse
            // one formatter through applyPattern and return at once.
            val toFormat = when (style) {
                "onlyDate" -> SimpleDateFormat("MMM d, yyyy")
                "onlyTime" -> SimpleDateFormat("h:mm aa")
                "weekDayDate" -> SimpleDateFormat("EEE, MMMM dd")
                "fullDate" -> SimpleDateFormat("d MMMM, yyyy")
                "dashedDate" -> SimpleDateFormat("yyyy-LL-dd")
                "fullDateTime" -> {
                    val tempFormat = SimpleDateFormat("d MMM, yyyy")
                    val tempDateString: String = tempFormat.format(date).toString()
                    tempFormat.applyPattern("h:mm aa")
                    val tempTimeString: String = tempFormat.format(date).toString()
                    return "$tempDateString at $tempTimeString"
                }
                "fullTimeDate" -> {
                    val tempFormat = SimpleDateFormat("d MMM, yyyy")
                    val tempDateString: String = tempFormat.format(date).toString()
                    tempFormat.applyPattern("h:mm aa")
                    val tempTimeString: String = tempFormat.format(date).toString()
                    return "$tempTimeString, $tempDateString"
                }
                "monthDate" -> SimpleDateFormat("MMMM d")
                "weekDay" -> SimpleDateFormat("EEE")
                "time" -> SimpleDateFormat("h:mm")
                "onlyMonth" -> SimpleDateFormat("d MMMM")
                else -> SimpleDateFormat("d MMM, yyyy")
            }
            return toFormat.format(date) ?: ""
        }

        fun formatDayMonthYear(date: Date?): String {
            val simpleDateFormat = SimpleDateFormat("dd-MMM-yyyy")
            return simpleDateFormat.format(date)
        }

        fun formatTime(hour: Int, minute: Int): String {
            // java.sql.Time takes the hour, minute and second directly. The values 14 and 5 give
            // "2:05 PM" in an English locale.
            val time = Time(hour, minute, 0)
            val simpleDateFormat = SimpleDateFormat("h:mm aa")
            return simpleDateFormat.format(time)
        }

        fun createTimePicker(
            context: Context?,
            calendar: Calendar,
            title: String?
        ): MaterialTimePicker {
            // The picker follows the device's 12- or 24-hour setting and opens at the calendar's
            // hour and minute.
            val timeFormat = if (android.text.format.DateFormat.is24HourFormat(context)) {
                TimeFormat.CLOCK_24H
            } else {
                TimeFormat.CLOCK_12H
            }
            return MaterialTimePicker.Builder()
                .setTimeFormat(timeFormat)
                .setHour(calendar.get(Calendar.HOUR_OF_DAY))
                .setMinute(calendar.get(Calendar.MINUTE))
                .setPositiveButtonText(getLocalizedString(context, R.string.okay_, null))
                .setNegativeButtonText(getLocalizedString(context, R.string.cancel, null))
                .setTitleText(title).build()
        }

        fun isWithinNextDay(dateTime: String?): Boolean {
            val time = parseDateTime(dateTime ?: "")
            val cal = Calendar.getInstance()
            cal.time = time
            // now is the last second of today. next is midnight starting the day after tomorrow,
            // set as HOUR 0 with AM plus two days. So only instants on tomorrow's calendar day
            // return true.
            val now = Calendar.getInstance()
            now.set(Calendar.HOUR_OF_DAY, 23)
            now.set(Calendar.MINUTE, 59)
            now.set(Calendar.SECOND, 59)
            val next = Calendar.getInstance()
            next.set(Calendar.HOUR, 0)
            next.set(Calendar.MINUTE, 0)
            next.set(Calendar.SECOND, 0)
            next.set(Calendar.AM_PM, Calendar.AM)
            next.add(Calendar.DATE, 2)
            return cal.after(now) && cal.before(next)
        }

        fun formatMonthDayYear(date: Date?): String {
            val simpleDateFormat = SimpleDateFormat("MMM d, yyyy")
            return simpleDateFormat.format(date)
        }

        fun convertToIsoDate(dateInString: String?): String {
            val fromFormat = SimpleDateFormat("MMM d, yyyy")
            val toFormat = SimpleDateFormat("yyyy-LL-dd")
            val cal = fromFormat.parse(dateInString)
            return toFormat.format(cal!!)
        }

        fun parseDate(dateTime: String, format: String?): Date {
            return SimpleDateFormat(format).parse(dateTime) as Date
        }

        fun parseTime(timeInString: String?): Date {
            return SimpleDateFormat("h:mm aa").parse(timeInString) as Date
        }

        fun toTimezoneOffsetMillis(dateTime: Long?): Long {
            val localCal = Calendar.getInstance()
            localCal.timeInMillis = dateTime ?: 0
            val time: Date = localCal.time
            // The offset is taken at the current moment, not at the given instant, so UTC+5:30
            // adds 19,800,000 ms. A null input starts from 0.
            val millis =
                time.time + Calendar.getInstance().timeZone.getOffset(Date().time)
            return Date(millis).time
        }

    }

}
