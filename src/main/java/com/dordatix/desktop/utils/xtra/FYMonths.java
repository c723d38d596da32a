/*
 * Builds twelve consecutive month ranges of a fiscal year, each holding start and end epoch
 * milliseconds in the system zone plus a "MMM yyyy" label. It also formats the current month with
 * the same pattern. Both getMonths overloads append to the instance's fyDate list and return that
 * list. Each public method sets the formatter field before using it.
 */
package com.dordatix.desktop.utils.xtra;

import com.dordatix.desktop.conf.Application;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public class FYMonths {
    /**
     * Uses Application.FISCAL_YEAR_START_DATE when it is nonzero, otherwise the millis DateTimes
     * gives for fyear. Entry i starts at that date shifted by i months, so a start of 1 Apr 2024
     * yields Apr 2024 through Mar 2025.
     */
    public List<FYDates> getMonths(String fyear) {
        try {
            long start = Application.FISCAL_YEAR_START_DATE == 0 ? new DateTimes().getFirstMillisOfFY(fyear)
                    : Application.FISCAL_YEAR_START_DATE;
            LocalDate fy = Instant.ofEpochMilli(start).atZone(ZoneId.systemDefault()).toLocalDate();
            dtFormatter = DateTimeFormatter.ofPattern("MMM yyyy");
            for (int i = 0; i < 12; i++) {
                LocalDate first = fy.plusMonths(i);
                int days = first.lengthOfMonth();
                long startMillis = first.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
                // The end is the last calendar day of that month, which becomes 23:59:59.999 after
                // adding 86400000 - 1.
                LocalDate last = first.withDayOfMonth(days);
                long lastMillis = last.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
                lastMillis += 86400000 - 1;
                String monthName = dtFormatter.format(first);
                FYDates fYDates = new FYDates();
                fYDates.setDatFrom(startMillis);
                fYDates.setDatTo(lastMillis);
                fYDates.setStrMonth(monthName);
                fyDate.add(fYDates);
            }
        } catch (Exception ex) {
            // A failure is only printed, and entries added before it are still returned.
            System.err.println("Eror: " + ex.toString());
        }

        // Entries accumulate across calls on one instance, so a second call returns 24 items; a
        // new FYMonths starts with an empty list.
        return fyDate;
    }

    /**
     * Same loop as getMonths(String), but the start always comes from DateTimes and the configured
     * start date is not consulted.
     */
    public List<FYDates> getMonths() {
        try {
            long start = new DateTimes().getFirstMillisOfFY();
            LocalDate fy = Instant.ofEpochMilli(start).atZone(ZoneId.systemDefault()).toLocalDate();
            dtFormatter = DateTimeFormatter.ofPattern("MMM yyyy");
            for (int i = 0; i < 12; i++) {
                LocalDate first = fy.plusMonths(i);
                int days = first.lengthOfMonth();
                long startMillis = first.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
                LocalDate last = first.withDayOfMonth(days);
                long lastMillis = last.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
                lastMillis += 86400000 - 1;
                String monthName = dtFormatter.format(first);
                FYDates fYDates = new FYDates();
                fYDates.setDatFrom(startMillis);
                fYDates.setDatTo(lastMillis);
                fYDates.setStrMonth(monthName);
                fyDate.add(fYDates);
            }
        } catch (Exception ex) {
            System.err.println("Eror: " + ex.toString());
        }

        return fyDate;
    }

    /**
     * Today's month in the "MMM yyyy" pattern, with the abbreviation taken from the default
     * locale, for example "Mar 2025" under English.
     */
    public String getCurrentMonth() {
        dtFormatter = DateTimeFormatter.ofPattern("MMM yyyy");
        LocalDate today = Instant.ofEpochMilli(System.currentTimeMillis()).atZone(ZoneId.systemDefault()).toLocalDate();
        String currMonth = dtFormatter.format(today);
        return currMonth;
    }

    List<FYDates> fyDate = new ArrayList<>();
    private DateTimeFormatter dtFormatter;

    /**
     * Inner, non-static holder for one month's inclusive millisecond range and label; getPeriod
     * returns {from, to}.
     */
    public class FYDates {
        private long datFrom = 0;
        private long datTo = 0;
        private String strMonth = "";

        public long getDatFrom() {
            return datFrom;
        }

        public long getDatTo() {
            return datTo;
        }

        public long[] getPeriod() {
            return new long[] { datFrom, datTo };
        }

        public String getStrMonth() {
            return strMonth;
        }

        public void setDatFrom(long datFrom) {
            this.datFrom = datFrom;
        }

        public void setDatTo(long datTo) {
            this.datTo = datTo;
        }

        public void setStrMonth(String strMonth) {
            this.strMonth = strMonth;
        }

    }

}
