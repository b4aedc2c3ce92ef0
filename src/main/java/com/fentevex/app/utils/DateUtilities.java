/*
 * Static helpers that turn timestamp strings into relative-time phrases, day or minute counts, and
 * reformatted date or time text. Each method builds its own SimpleDateFormat, so no formatter is
 * shared between calls, and parsing and formatting use the device's default time zone and locale.
 * Most methods catch parse failures, print the stack trace and return an empty string, null or 0
 * instead of throwing. getExpiryDate(String) and parseDateToddMMyyyyHHmm read the same "yyyy-MM-dd
 * HH:mm:ss.S" pattern that getCurrentDateTime writes.
 */
package com.fentevex.app.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DateUtilities {

    public static final String Mon = "4002";
    public static final String Tue = "4003";
    public static final String Wed = "4004";
    public static final String Thu = "4005";
    public static final String Fri = "4006";
    public static final String Sat = "4007";
    public static final String Sun = "4008";

    /**
     * get difference between days, hours, minutes
     */
    public static String getDaysMinuteSecondDifference(SimpleDateFormat simpleDateFormat, String startDate, String endDate) {
        try {
            // TimeUnit.convert truncates toward zero, so 23 h 59 min counts as 0 days and falls
            // through to hours. The largest nonzero unit wins: a 90-minute span gives "1 hours
            // ago".
            long elapsedDays2 = TimeUnit.DAYS.convert(simpleDateFormat.parse(endDate).getTime() - simpleDateFormat.parse(startDate).getTime(), TimeUnit.MILLISECONDS);
            if (elapsedDays2 == 0) {
                long elapsedHours2 = TimeUnit.HOURS.convert(simpleDateFormat.parse(endDate).getTime() - simpleDateFormat.parse(startDate).getTime(), TimeUnit.MILLISECONDS);
                if (elapsedHours2 == 0) {
                    long elapsedMinutes2 = TimeUnit.MINUTES.convert(simpleDateFormat.parse(endDate).getTime() - simpleDateFormat.parse(startDate).getTime(), TimeUnit.MILLISECONDS);
                    if (elapsedMinutes2 == 0) {
                        long elapsedSeconds2 = TimeUnit.SECONDS.convert(simpleDateFormat.parse(endDate).getTime() - simpleDateFormat.parse(startDate).getTime(), TimeUnit.MILLISECONDS);
                        return elapsedSeconds2 + " second ago";
                    }
                    return elapsedMinutes2 + " minute ago";

                }
                return elapsedHours2 + " hours ago";

            }
            // A start after the end is not rejected: a span of minus two days returns "-2 day
            // ago".
            return elapsedDays2 + " day ago";


        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unparseable or null input lands here, since the catch covers every Exception.
        return "";
    }

    /**
     * get difference between days, hours, minutes
     */
    public static String getRideLeaveDateTimeDiff(SimpleDateFormat simpleDateFormat, String startDate, String endDate) {
        // The span is startDate minus endDate, the reverse of the method above. isAgo turns true
        // once any unit comes out negative, that is when startDate is earlier, and each magnitude
        // is then made positive.
        Boolean isAgo = false;
        String output = "";

        try {

            // Find out difference in Days
            long elapsedDays2 = TimeUnit.DAYS.convert(simpleDateFormat.parse(startDate).getTime() - simpleDateFormat.parse(endDate).getTime(), TimeUnit.MILLISECONDS);
            if (elapsedDays2 < 0) {
                isAgo = true;
                elapsedDays2 = elapsedDays2 * (-1);
            }
            // Find out difference in Hours
            long elapsedHours = TimeUnit.HOURS.convert(simpleDateFormat.parse(startDate).getTime() - simpleDateFormat.parse(endDate).getTime(), TimeUnit.MILLISECONDS);
            if (elapsedHours < 0) {
                isAgo = true;
                elapsedHours = elapsedHours * (-1);
            }
            // Find out difference in Mins
            long elapsedMinutes = TimeUnit.MINUTES.convert(simpleDateFormat.parse(startDate).getTime() - simpleDateFormat.parse(endDate).getTime(), TimeUnit.MILLISECONDS);
            if (elapsedMinutes < 0) {
                isAgo = true;
                elapsedMinutes = elapsedMinutes * (-1);
            }


            if (isAgo) //left
                output= output.concat("left ");
            else //leaves in
                output= output.concat("leaves in ");
            if (elapsedDays2 != 0)
                output = output.concat(elapsedDays2 + " day ");
            // Hours and minutes are totals for the whole span, so the modulo keeps only what is
            // left after whole days and hours. For 26 h 30 min ahead: days 1, hours 26 % 24 = 2,
            // minutes 1590 % 60 = 30, giving "leaves in 1 day 2 hr 30 min ".
            if (elapsedHours % 24 != 0)
                output = output.concat((elapsedHours % 24) + " hr ");
            if (elapsedMinutes % 60 != 0)
                output = output.concat((elapsedMinutes % 60) + " min ");
            // Only the past case gets a closing word, and the future phrase keeps its trailing
            // space. A span under one minute truncates every count to 0, so it yields just "leaves
            // in " whatever its sign.
            if (isAgo)
                output= output.concat("ago");

            return output;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * get difference between two dates
     */
    public static long getDaysDifference(SimpleDateFormat simpleDateFormat, String startDate, String endDate) {
        try {
            long elapsedDays2 = TimeUnit.DAYS.convert(simpleDateFormat.parse(endDate).getTime() - simpleDateFormat.parse(startDate).getTime(), TimeUnit.MILLISECONDS);
            // Below one whole day the same span is returned in minutes, so 3 h gives 180 while 30
            // h gives 1. A parse failure returns 0.
            if (elapsedDays2 == 0) {
                elapsedDays2 = TimeUnit.MINUTES.convert(simpleDateFormat.parse(endDate).getTime() - simpleDateFormat.parse(startDate).getTime(), TimeUnit.MILLISECONDS);
            }
            return elapsedDays2;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String getDaysDifference(String strDate) {
        String diff = "";

        if (strDate == null || TextUtils.isEmpty(strDate)) {
            return diff;
        }

        String endDate = getCurrentDateTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSSSS");

        try {
            // Whole days from strDate to now, truncated, so anything under 24 h reads "0 Days ago"
            // and a future strDate gives a negative count.
            long elapsedDays2 = TimeUnit.DAYS.convert(simpleDateFormat.parse(endDate).getTime() - simpleDateFormat.parse(strDate).getTime(), TimeUnit.MILLISECONDS);
            return elapsedDays2 + " Days ago";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return diff;
    }

    public static String getCurrentDateTime() {
        Date dateobj = new Date();
        // Local time. The one-letter S prints milliseconds without padding, so 45 ms appears as
        // ".45", not ".045".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
        return simpleDateFormat.format(dateobj);
    }

    public static String getCurrentDateTime(long date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
        // The argument is epoch milliseconds, which SimpleDateFormat.format accepts as a Number.
        return simpleDateFormat.format(date);
    }

    /**
     * Get expiry date, the given number of days from now
     */
    public static String getExpiryDate(int days) {
        String from = "";
        Date dt = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy   h:mm a");
        Calendar c = Calendar.getInstance();
        c.setTime(dt);
        // Calendar.add rolls the month and year over as needed, and a negative count moves back in
        // time. The output pattern has three spaces between the date and the time.
        c.add(Calendar.DATE, days);
        Date go = c.getTime();
        from = simpleDateFormat.format(go);
        return from;
    }

    public static String getExpiryDate(String strDate) {

        if (strDate == null || TextUtils.isEmpty(strDate)) {
            return "";
        }

        SimpleDateFormat formatter1 = new SimpleDateFormat("dd MMM yyyy   h:mm a");
        SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");

        String formattedDate = "";
        try {
            formattedDate = formatter1.format(formatter2.parse(strDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    public static String parseDateToddMMyyyyHHmm(String time) {

        if (time == null || TextUtils.isEmpty(time)) {
            return "";
        }
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Seconds and the fraction are dropped. Null or empty input returns "", but an unparseable
        // string returns null because str keeps its initial value.
        return str;
    }

    public static String parseRideDateToddMMyyyyHHmm(String time) {

        if (time == null || TextUtils.isEmpty(time)) {
            return "";
        }
        // Turns a day-first "dd-MM-yyyy HH:mm" string into year-first "yyyy-MM-dd HH:mm". A parse
        // failure returns null.
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * type selects the input format (1: with microseconds, 2: with minutes, other: date only);
     * type 0 omits the year in the output
     */
    public static String getDateText(String strDate, int type) {
        if (strDate == null || TextUtils.isEmpty(strDate)) {
            return "";
        }

        // Any type other than 1 or 2 parses a date only. DateFormat.parse(String) stops once the
        // pattern is matched, so a time after the date is ignored rather than rejected.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        if (type == 1) {
            // The fraction (microseconds) is left unread: S would take all six digits as
            // milliseconds.
            inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        } else if (type == 2) {
            inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }

        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy");
        // The short month name comes from the default locale. A parse failure returns null.
        if (type == 0) {
            outputFormat = new SimpleDateFormat("dd-MMM");
        }
        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(strDate);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    public static String getTimeText(String strDate, int type) {
        if (strDate == null || TextUtils.isEmpty(strDate)) {
            return "";
        }

        // Types 1 and 2 read full timestamps and keep only the clock part. Any type other than 0,
        // 1 or 2 expects "HH:mm:ss".
        SimpleDateFormat inputFormat = new SimpleDateFormat("HH:mm:ss");
        if (type == 0) {
            inputFormat = new SimpleDateFormat("HH:mm");
        } else if (type == 1) {
            // The fraction (microseconds) is left unread: S would take all six digits as
            // milliseconds.
            inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        } else if (type == 2) {
            inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }
        // Twelve-hour output with the default locale's AM/PM marker: "14:05" with type 0 gives
        // "02:05 PM" in English. A parse failure returns null.
        SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm a");
        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(strDate);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }
}
