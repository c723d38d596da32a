package uistyle.dtPiker;

import java.time.LocalDate;
import java.time.ZoneId;

import org.jdesktop.swingx.JXDatePicker;

/**
 * Millisecond values of the dates picked in date pickers.
 */
public class DatePkrs {

    /** Start of the day picked. */
    public static long getFirstMillis(JXDatePicker picker) {
        return toLocalDate(picker).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** Start of the day picked in {@code from} and end of the day picked in {@code to}. */
    public static long[] getPeriod(JXDatePicker from, JXDatePicker to) {
        // Start of the next day minus 1 ms keeps the whole last day and also holds on days that
        // are not 24 hours long: picking the 5th gives 23:59:59.999 on the 5th.
        long last = toLocalDate(to).plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() - 1;
        return new long[] { getFirstMillis(from), last };
    }

    private static LocalDate toLocalDate(JXDatePicker picker) {
        // Uses the system default zone, the same zone used to turn the day back into milliseconds.
        return picker.getDate().toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }
}
