/*
 * Checks that fiscal year 2024-25 begins at midnight on 1 April 2024, that the string and
 * millisecond date helpers agree on that instant, and that the month list runs April to March with
 * no gap at either end.
 */
package com.dordatix.desktop.utils.xtra;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

public class DateTimesTest {

    @Test
    public void fiscalYearStartsOnFirstApril() {
        DateTimes dt = new DateTimes();
        long first = dt.getFirstMillisOfFY("2024-25");
        assertEquals("01-04-2024", dt.getStrDate(first));
        assertEquals("31-03-2024", dt.getStrDate(first - 1));
        assertEquals(first, dt.getFirstMillis("01-04-2024"));
        assertEquals("2404010000", dt.getStrDate(first, "yyMMddHHmm"));

        List<FYMonths.FYDates> months = new FYMonths().getMonths("2024-25");
        assertEquals(12, months.size());
        assertEquals(first, months.get(0).getDatFrom());
        assertEquals("Mar 2025", months.get(11).getStrMonth());
        assertEquals(dt.getFirstMillisOfFY("2025-26") - 1, months.get(11).getDatTo());
    }

}
