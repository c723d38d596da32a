/*
 * Converts epoch milliseconds to date text and back in the system default time zone, with
 * dd-MM-yyyy as the default pattern. It also gives the first millisecond of a day, or of a fiscal
 * year that starts on 1 April.
 */
package com.dordatix.desktop.utils.xtra;

import java.time.Instant;
import java.time.LocalDate;
import java.time.Month;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

public class DateTimes {

    private static final String DD_MM_YYYY = "dd-MM-yyyy";

    public String getStrDate(long millis) {
        return getStrDate(millis, DD_MM_YYYY);
    }

    public String getStrDate(long millis, String pattern) {
        // The pattern is parsed on every call, and an invalid pattern throws
        // IllegalArgumentException.
        return DateTimeFormatter.ofPattern(pattern).format(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()));
    }

    public String getStrDateTime(long millis) {
        // hh is the 12-hour clock and a adds the AM/PM marker, so an afternoon time shows as 03:30
        // PM.
        return getStrDate(millis, DD_MM_YYYY + " hh:mm a");
    }

    // Start of the day given as dd-MM-yyyy
    public long getFirstMillis(String date) {
        LocalDate lDate = LocalDate.parse(date, DateTimeFormatter.ofPattern(DD_MM_YYYY));
        return lDate.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    // 1 April 00:00 of the fiscal year running today
    public long getFirstMillisOfFY() {
        LocalDate lDate = LocalDate.now();
        // January to March still belong to the fiscal year that began the previous April, so in
        // February the start year is this year minus one.
        int year = lDate.getMonthValue() < 4 ? lDate.getYear() - 1 : lDate.getYear();
        return firstOfApril(year);
    }

    // 1 April 00:00 of a fiscal year written as yyyy-yy
    public long getFirstMillisOfFY(String fyear) {
        // Only the first four characters, the start year, are used; the part after the dash is
        // ignored, and text that is shorter or not numeric throws.
        return firstOfApril(Integer.parseInt(fyear.substring(0, 4)));
    }

    private long firstOfApril(int year) {
        return LocalDate.of(year, Month.APRIL, 1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

}
