/*
 * Hands out increasing long ids from a process-wide AtomicLong, seeded with a time stamp plus a
 * random part and reseeded every minute. get creates the single instance and seeds the counter on
 * its first call; getId adds one per call.
 */
package com.dordatix.desktop.db2.query;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class AutoIncrement {

    private static AtomicLong id;
    private static AutoIncrement increment;

    public static AutoIncrement get() {
        if (increment == null) {
            increment = new AutoIncrement();
            initNumber();
        }
        return increment;
    }

    public long getId() {
        return id.addAndGet(1);
    }

    private static void initNumber() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("YYDDDHHmm");
        String date = sdf.format(cal.getTimeInMillis());
        int random = new Random().nextInt(7999999) + 1000000;
        // The pattern yields 9 digits and the random part, from 1000000 to 8999998, always 7, so
        // the 16-digit result fits in a long.
        String num = date + "" + random;
        id = new AtomicLong(Long.parseLong(num));
        resetAfterOneMinute();
    }

    /**
     * Each reseed schedules the next one, so the chain repeats every minute; shutdown still lets
     * the delayed task run.
     */
    private static void resetAfterOneMinute() {
        Runnable r = () -> {
            initNumber();
        };
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.schedule(r, 1, TimeUnit.MINUTES);
        executor.shutdown();
    }

}
