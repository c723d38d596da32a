package app.ui.panels;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.dordatix.desktop.utils.xtra.Duration;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.JInternalFrame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The period a report screen loads: the dates picked in "From"/"To" become
 * {start of the first day, last millisecond of the last day} (DatePkrs), also set as the app duration.
 */
public class ReportPanelPeriodTest {

    /**
     * The default time zone is JVM-wide, so it is kept here and put back after each test.
     */
    private TimeZone saved;
    private ZoneId zone;

    @Before
    public void setUp() {
        saved = TimeZone.getDefault();
        // 31 Mar 2024 is a 23-hour day in London (summer time starts)
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"));
        // This is read after setDefault, so millis() converts in London time.
        zone = ZoneId.systemDefault();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(saved);
    }

    private long millis(LocalDateTime t) {
        return t.atZone(zone).toInstant().toEpochMilli();
    }

    private ReportPanel panel() {
        return new ReportPanel(new JInternalFrame()).setSearchPanel("", "Search").setValuePanel("0", "TOTAL").build();
    }

    @Test
    public void pickedDatesGiveStartOfFirstDayAndEndOfLastDay() {
        ReportPanel p = panel();
        // The picked times of day (15:20, 9:05) are dropped; only the dates count.
        p.getPkrFrom().setDate(new Date(millis(LocalDateTime.of(2024, 3, 30, 15, 20))));
        p.getPkrTo().setDate(new Date(millis(LocalDateTime.of(2024, 3, 31, 9, 5))));

        long[] period = p.getPeriod();

        assertEquals(millis(LocalDate.of(2024, 3, 30).atStartOfDay()), period[0]);
        // The end is the next day's midnight minus 1 ms, not start plus 24 hours. 31 Mar 2024 has
        // only 23 hours in London, so adding 24 hours would overshoot.
        assertEquals(millis(LocalDate.of(2024, 4, 1).atStartOfDay()) - 1, period[1]);
        assertArrayEquals(period, Duration.getAppDuration());
    }

    @Test
    public void periodSetOnThePanelComesBackFromThePickers() {
        ReportPanel p = panel();
        long[] month = new Duration().getMonthDuration("Jan", 2025);

        p.setPeriod(month);

        assertArrayEquals(month, p.getPeriod());
    }
}
