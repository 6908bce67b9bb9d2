/*
 * Converts Dates to and from yyyy-MM-dd strings, builds the seven such strings starting today, and
 * formats or compares those strings against the current day. Each method creates its own
 * SimpleDateFormat, so no formatter is shared between calls or threads. All parsing and formatting
 * use the device's default time zone and locale.
 */
package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateUtils {

    public static String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    public static String toDateOnly(String dateTime) {
        // Keeps the first ten characters, the yyyy-MM-dd part of a longer timestamp; input shorter
        // than ten characters throws StringIndexOutOfBoundsException.
        return dateTime.substring(0, 10);
    }

    /**
     * Returns exactly seven strings with today first; Calendar.add rolls over month and year ends,
     * so the last entry is six days after today.
     */
    public static List<String> nextSevenDays() {
        List<String> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        for (int i = 0; i < 7; i++) {
            list.add(formatDate(calendar.getTime()));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    public static String formatDisplayDate(String dateTime) {
        try {
            // Only the first ten characters are parsed, so any time part is ignored; input under
            // ten characters throws before reaching the catch.
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(dateTime.substring(0, 10));
            // Month abbreviation and weekday name follow the default locale.
            return new SimpleDateFormat("MMM dd, yyyy (EEE)").format(date);
        } catch (ParseException e) {
            return "";
        }
    }

    public static boolean isBeforeToday(String dateTime) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // parse(String) reads from the start and ignores trailing text, so a full timestamp is
            // accepted here.
            Date date = format.parse(dateTime);
            String todayString = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            // Formatting today and reparsing it drops the time of day, leaving local midnight. A
            // date equal to today is therefore not before it and returns false, and so does
            // unparseable input.
            Date todayDate = format.parse(todayString);
            return date.before(todayDate);
        } catch (ParseException e) {
            return false;
        }
    }
}
