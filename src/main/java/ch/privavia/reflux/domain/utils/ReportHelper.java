/*
 * Sorts timestamps into a night half (00:00–13:59) and a day half (14:00–23:59) and compares
 * calendar dates, using java.util.Calendar and Joda-Time.
 */
package ch.privavia.reflux.domain.utils;

import ch.privavia.reflux.domain.beans.Report;

import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;

public class ReportHelper {

    public final static int START_NIGHT_HOUR = 0;
    public final static int START_NIGHT_MINUTE = 0;

    public final static int END_NIGHT_HOUR = 13;
    public final static int END_NIGHT_MINUTE = 59;

    public final static int START_DAY_HOUR = 14;
    public final static int START_DAY_MINUTE = 0;

    public final static int END_DAY_HOUR = 23;
    public final static int END_DAY_MINUTE = 59;

    public static boolean hasNight(Calendar c){
        int hour = c.get(Calendar.HOUR_OF_DAY);
        // Only the hour is checked, so 13:59 is night and 14:00 is day, read in the calendar's own
        // time zone.
        return hour >= START_NIGHT_HOUR && hour < START_DAY_HOUR;
    }

    /**
     * Same rule, read in the device's default time zone.
     */
    public static boolean hasNight(long time){
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        return hour >= START_NIGHT_HOUR && hour < START_DAY_HOUR;
    }

    public static float convertFeeling(Report report){
        return report.getFeeling();
    }

    public static boolean hasOneDay(Date date1, Date date2) {
        DateTime d1 = new DateTime(date1);
        DateTime d2 = new DateTime(date2);
        // d2 is moved into d1's zone before its local date is taken, so both days are read in one
        // zone.
        return d1.toLocalDate().isEqual(d2.withZone(d1.getZone()).toLocalDate());
    }

    public static boolean hasOneDay(Calendar c1, Calendar c2){
        // Each calendar's fields are read in that calendar's own time zone.
        return c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH)
                && c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH)
                && c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR);
    }

    public static boolean isNotEarlierReport(long time) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, START_DAY_HOUR);
        c.set(Calendar.MINUTE, START_DAY_MINUTE);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long start = c.getTimeInMillis();
        c.add(Calendar.HOUR, 2);
        long dayEnd = c.getTimeInMillis();
        // True outside today's 14:00–16:00 window in the default zone. With today's times, 15:30
        // gives false, while 16:00 and 13:59 give true.
        return time >= dayEnd || time < start;
    }
}
