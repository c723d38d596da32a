/*
 * Computes {start, end} epoch-millisecond ranges in the system time zone. The ranges cover today,
 * a calendar month, an April-to-March fiscal year, or a parsed date span, and each end is the last
 * millisecond before the next period begins. The static range methods also store their result in
 * the shared APP_DURATION array. previousMonth reads that array to step back one month, so it
 * depends on an earlier call having set it; with the initial {0, 0} it steps back from the epoch
 * date. The deprecated instance methods only fill first/last and return them.
 */
package com.dordatix.desktop.utils.xtra;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Month;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

public class Duration {
    /**
     * Shared current range as {start, end}. Most static methods write into this array in place,
     * but previousMonth replaces it with a new array, so a reference taken earlier from
     * getAppDuration stops seeing later changes after that call.
     */
    public static long[] APP_DURATION = { 0L, 0L };
    /**
     * Milliseconds in 24 hours; start-of-day plus ONE_DAY - 1 gives an end of 23:59:59.999 on a
     * 24-hour day.
     */
    private static final long ONE_DAY = 86400000;
    /**
     * Last range computed by the deprecated instance methods.
     */
    long first, last;

    SimpleDateFormat MMM_YYYY = new SimpleDateFormat("MMM, YYYY");
    SimpleDateFormat DD_MM_YYYY = new SimpleDateFormat("DD-MM-YYYY");

    public Duration() {
    }

    /**
     * Instance form of today: it stores the range in first/last and leaves APP_DURATION untouched.
     */
    @Deprecated
    public long[] getToday() {
        LocalDate lDate = LocalDate.now();
        first = lDate.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        last = first + ONE_DAY - 1;
        return new long[] { first, last };
    }

    /**
     * Today from local midnight to 23:59:59.999, also copied into APP_DURATION.
     */
    public static long[] today() {
        LocalDate lDate = LocalDate.now();
        long f = lDate.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        long l = f + ONE_DAY - 1;
        APP_DURATION[0] = f;
        APP_DURATION[1] = l;
        return new long[] { f, l };
    }

    @Deprecated
    public long[] getThisMonth() {
        LocalDate fDate = LocalDate.now().withDayOfMonth(1);
        first = fDate.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        LocalDate tDate = LocalDate.now().withDayOfMonth(fDate.lengthOfMonth());
        last = tDate.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        last = last + ONE_DAY - 1;
        return new long[] { first, last };
    }

    /**
     * Runs from the first day of the current month to its last day; in February 2024 lengthOfMonth
     * is 29, so the end is 29 Feb 23:59:59.999.
     */
    public static long[] thisMonth() {
        LocalDate fDate = LocalDate.now().withDayOfMonth(1);
        long f = fDate.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        LocalDate tDate = LocalDate.now().withDayOfMonth(fDate.lengthOfMonth());
        long l = tDate.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        l = l + ONE_DAY - 1;
        APP_DURATION[0] = f;
        APP_DURATION[1] = l;
        return new long[] { f, l };
    }

    public static long[] lastMonth() {
        LocalDate fDate = LocalDate.now().withDayOfMonth(1).minusMonths(1);
        long f = fDate.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // The day count comes from fDate, the first of last month, so withDayOfMonth lands on that
        // month's final day; run in March 2024 this gives 1 Feb to 29 Feb.
        LocalDate tDate = LocalDate.now().minusMonths(1).withDayOfMonth(fDate.lengthOfMonth());
        long l = tDate.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        l = l + ONE_DAY - 1;
        APP_DURATION[0] = f;
        APP_DURATION[1] = l;
        return new long[] { f, l };
    }

    /**
     * Steps one month back from the month that holds APP_DURATION[0], so repeated calls walk
     * backward; a stored start in March 2024 gives February 2024.
     */
    public static long[] previousMonth() {
        LocalDate ref = Instant.ofEpochMilli(APP_DURATION[0]).atZone(ZoneId.systemDefault()).toLocalDate();
        LocalDate fDate = ref.withDayOfMonth(1).minusMonths(1);
        LocalDate tDate = fDate.withDayOfMonth(fDate.lengthOfMonth());

        long f = fDate.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        long l = tDate.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() + ONE_DAY - 1;
        // Replaces the array instead of writing into it, then returns the new shared array itself.
        APP_DURATION = new long[] { f, l };

        return APP_DURATION;
    }

    /**
     * Fiscal year runs from 1 April to 31 March, and January to March belong to the year that
     * began the previous April. For example, 15 Feb 2024 gives year1 2023 and year2 2024, while 10
     * Jun 2024 gives 2024 and 2025.
     */
    public static long[] thisYear() {
        LocalDate lDate = LocalDate.now();
        int month = lDate.getMonthValue();
        int year1 = month < 4 ? lDate.getYear() - 1 : lDate.getYear();
        int year2 = month >= 4 ? lDate.getYear() + 1 : lDate.getYear();
        String strFirst = "01-04-" + year1;
        String strLast = "31-03-" + year2;
        System.out.println("Start: " + strFirst);
        System.out.println("Last: " + strLast);
        LocalDate start = LocalDate.of(year1, Month.APRIL, 1);
        LocalDate end = LocalDate.of(year2, Month.APRIL, 1);
        long startTime = start.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // One millisecond before midnight on 1 April of year2, which is 31 March 23:59:59.999.
        long endTime = end.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() - 1;
        APP_DURATION[0] = startTime;
        APP_DURATION[1] = endTime;
        return new long[] { startTime, endTime };
    }

    /**
     * Full month for a three-letter month name and a year; "Feb", 2023 gives 1 Feb 00:00 to 28 Feb
     * 23:59:59.999.
     */
    public long[] getMonthDuration(String strMonth, int year) {
        Month month = getMonth(strMonth);
        YearMonth yearMonth1 = YearMonth.of(year, month);
        YearMonth yearMonth2 = YearMonth.of(year, month);
        LocalDate fDate = yearMonth1.atDay(1);
        LocalDate tDate = yearMonth2.atEndOfMonth();
        long dFrom = fDate.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        long dTo = tDate.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() + ONE_DAY - 1;
        return new long[] { dFrom, dTo };
    }

    /**
     * Expects "Mon yyyy" with a single space, such as "Mar 2024". A string with no second token
     * throws ArrayIndexOutOfBoundsException, and a non-numeric year throws NumberFormatException.
     */
    public long[] getMonthDuration(String strMonth) {
        String mnth[] = strMonth.split(" ");
        String monthName = mnth[0];
        int yearName = Integer.parseInt(mnth[1]);
        Month month = getMonth(monthName);
        YearMonth yearMonth1 = YearMonth.of(yearName, month);
        YearMonth yearMonth2 = YearMonth.of(yearName, month);
        LocalDate fDate = yearMonth1.atDay(1);
        LocalDate tDate = yearMonth2.atEndOfMonth();
        long dFrom = 0;
        long dTo = 0;

        dFrom = fDate.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        dTo = tDate.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() + ONE_DAY - 1;
        return new long[] { dFrom, dTo };
    }

    /**
     * Case-sensitive match on three-letter abbreviations; any other string, such as "jan" or
     * "March", falls through to December.
     */
    private Month getMonth(String month) {
        switch (month) {
            case "Jan":
                return Month.JANUARY;
            case "Feb":
                return Month.FEBRUARY;
            case "Mar":
                return Month.MARCH;
            case "Apr":
                return Month.APRIL;
            case "May":
                return Month.MAY;
            case "Jun":
                return Month.JUNE;
            case "Jul":
                return Month.JULY;
            case "Aug":
                return Month.AUGUST;
            case "Sep":
                return Month.SEPTEMBER;
            case "Oct":
                return Month.OCTOBER;
            case "Nov":
                return Month.NOVEMBER;
            case "Dec":
                return Month.DECEMBER;
            default:
                return Month.DECEMBER;
        }
    }

    /**
     * Both dates use dd-MM-yyyy, so "05-03-2024" to "07-03-2024" spans 5 Mar 00:00 to 7 Mar
     * 23:59:59.999. Unparsable input throws DateTimeParseException, and the order of the two dates
     * is not checked.
     */
    public long[] getDuration(String startDate, String endDate) {
        long from = 0;
        long to = 0;
        LocalDate fDate = LocalDate.parse(startDate, DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        from = fDate.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        LocalDate tDate = LocalDate.parse(endDate, DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        to = tDate.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        to = to + ONE_DAY - 1;
        return new long[] { from, to };
    }

    /**
     * Resets the shared range to today.
     */
    public static void setDefaultDuration() {
        long[] d = today();
        APP_DURATION[0] = d[0];
        APP_DURATION[1] = d[1];
    }

    public static void setAppDuration(long f, long t) {
        APP_DURATION[0] = f;
        APP_DURATION[1] = t;
    }

    /**
     * Returns the shared array itself, so writing to its elements changes the application-wide
     * range.
     */
    public static long[] getAppDuration() {
        return APP_DURATION;
    }
}
