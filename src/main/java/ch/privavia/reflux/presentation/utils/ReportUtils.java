/*
 * Turns single reports into localized summary text and cuts per-report series into fixed windows
 * of DAYS_PERIOD entries for the dashboard chart. The three ByPeriod methods share one slicing
 * rule: window n covers indices n*DAYS_PERIOD up to, but not including, (n+1)*DAYS_PERIOD, clipped
 * to the array length. As a result the last window may be short, and a window past the end comes
 * back empty. getPeriodDate derives the date range shown for a window from the report dates. The
 * current window index is kept in SharedPreferences through saveCurrentPeriod and
 * getCurrentPeriod.
 */
package ch.privavia.reflux.presentation.utils;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Pair;

import ch.privavia.reflux.R;
import ch.privavia.reflux.domain.beans.Medication;
import ch.privavia.reflux.domain.beans.Report;
import ch.privavia.reflux.domain.utils.ReportHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ReportUtils {

    /**
     * Window size in entries; DashboardViewModel keeps its own DAYS_PERIOD for neighbour scans and
     * period counting, so the two values must stay equal or the windows and the scans will
     * disagree.
     */
    public static final int DAYS_PERIOD = 10;
    private static final String KEY_CURRENT_PERIOD = "CURRENT_PERIOD";

    /**
     * Picks one of six strings by feeling and by whether ReportHelper.hasNight is true for the
     * report's timestamp; a feeling other than FEEL_BAD, FEEL_NORMAL or FEEL_GOOD falls through
     * the switch and the method returns null.
     */
    public static String getHowFeelingsSummary(Resources resources, Report report) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(report.getTimestamp());
        boolean isNight = ReportHelper.hasNight(calendar);
        String feelingsSummary = null;
        int feeling = report.getFeeling();
        switch (feeling) {
            case Report.FEEL_BAD:
                feelingsSummary = isNight ?
                        resources.getString(R.string.REPORT_SURVEY_FEELING_NIGHT_BAD) : resources.getString(R.string.REPORT_SURVEY_FEELING_BAD);
                break;
            case Report.FEEL_NORMAL:
                feelingsSummary = isNight ?
                        resources.getString(R.string.REPORT_SURVEY_FEELING_NIGHT_NORMAL) : resources.getString(R.string.REPORT_SURVEY_FEELING_NORMAL);
                break;
            case Report.FEEL_GOOD:
                feelingsSummary = isNight ?
                        resources.getString(R.string.REPORT_SURVEY_FEELING_NIGHT_GOOD) : resources.getString(R.string.REPORT_SURVEY_FEELING_GOOD);
                break;
        }
        return feelingsSummary;
    }

    /**
     * A symptom counts as dull or burning if either the chest or the stomach value matches it, so
     * chest DULL with stomach BURNING selects the BOTH text; with no match the result is an empty
     * string, not null.
     */
    public static String getSymptomsSummary(Resources resources, Report report) {
        boolean dull = false;
        boolean burning = false;

        int chest = report.getChestSymptoms();
        int stomach = report.getStomachSymptoms();
        dull = dull || chest == Report.DULL || stomach == Report.DULL;
        burning = burning || chest == Report.BURNING || stomach == Report.BURNING;

        int symptomResId = 0;
        if (symptomResId == 0) {
            if (dull && burning) {
                symptomResId = R.string.REPORT_SURVEY_SYMPTOM_FEELING_BOTH;
            } else if (dull) {
                symptomResId = R.string.REPORT_SURVEY_SYMPTOM_FEELING_DULL;
            } else if (burning) {
                symptomResId = R.string.REPORT_SURVEY_SYMPTOM_FEELING_BURNING;
            }
        }
        String summary = "";
        if (symptomResId > 0) {
            summary = resources.getString(symptomResId);
        }
        return summary;
    }

    /**
     * mainData holds two parallel rows read with the same indices, so row 1 must be at least as
     * long as row 0 within the window. Example: 25 days and period 2 give index 20 and length
     * min(30, 25) = 25, so entries 20 to 24; period 3 gives index 30 with length 25, so the loop
     * never runs and both rows come back empty.
     */
    public static float[][] getMainDataByPeriod(int period, float[][] mainData) {
        // Only row 0's length bounds the window, and reading it requires the outer array to hold
        // at least one row.
        int daysCount = mainData[0].length;
        float[][] result;

        if (daysCount > 0 && period >= 0) {
            int length = Math.min((period + 1) * DAYS_PERIOD, daysCount); // countOfDays
            // it is possible that result does not have maximum
            // DAYS_PERIOD count, always check order of chart render
            int index = period * DAYS_PERIOD;
            List<Float> list0 = new ArrayList<>();
            List<Float> list1 = new ArrayList<>();
            while (index < length) {
                list0.add(mainData[0][index]);
                list1.add(mainData[1][index]);
                ++index;
            }
            float[] resData0 = new float[list0.size()];
            for (int i = 0; i < list0.size(); i++) {
                resData0[i] = list0.get(i);
            }
            float[] resData1 = new float[list1.size()];
            for (int i = 0; i < list1.size(); i++) {
                resData1[i] = list1.get(i);
            }
            result = new float[][]{resData0, resData1};
        } else {
            // An empty series or a negative period still yields two rows, so callers can always
            // index result[0] and result[1].
            result = new float[][]{new float[0], new float[0]};
        }
        return result;
    }

    /**
     * Same window rule as getMainDataByPeriod, one Medication per entry; an empty input or a
     * negative period gives an empty array.
     */
    public static Medication[] getMedicationsByPeriod(int period, Medication[] medications) {
        Medication[] result = new Medication[0];
        int count = medications.length;
        if (count > 0 && period >= 0) {
            int length = Math.min((period + 1) * DAYS_PERIOD, count);
            int index = period * DAYS_PERIOD;
            List<Medication> list = new ArrayList<>();
            while (index < length) {
                list.add(medications[index]);
                ++index;
            }
            result = new Medication[list.size()];
            for (int i = 0, size = list.size(); i < size; i++) {
                result[i] = list.get(i);
            }
        }
        return result;
    }

    /**
     * Same window rule on the free-days counts; with the one-element fallback array the view model
     * supplies, period 0 returns that element and any later period returns an empty array.
     */
    public static int[] getPrescriptionFreeDaysByPeriod(int period, int[] prescriptionsFreeDays) {
        int[] result;
        int count = prescriptionsFreeDays.length;
        if (count > 0 && period >= 0) {
            int length = Math.min((period + 1) * DAYS_PERIOD, count);
            int index = period * DAYS_PERIOD;
            List<Integer> list = new ArrayList<>();
            while (index < length) {
                list.add(prescriptionsFreeDays[index]);
                ++index;
            }
            result = new int[list.size()];
            for (int i = 0; i < list.size(); i++) {
                result[i] = list.get(i);
            }
        } else {
            result = new int[]{};
        }
        return result;
    }

    public static void saveCurrentPeriod(int currentPeriod, SharedPreferences preferences) {
        // apply() updates the in-memory value at once and writes to disk asynchronously, so a
        // following getCurrentPeriod already sees the new index.
        preferences.edit().putInt(KEY_CURRENT_PERIOD, currentPeriod).apply();
    }

    public static int getCurrentPeriod(SharedPreferences preferences) {
        // Defaults to window 0 when nothing has been saved.
        return preferences.getInt(KEY_CURRENT_PERIOD, 0);
    }

    /**
     * The window starts at the report date at index currentPeriod*DAYS_PERIOD, for example
     * reportsDate[10] for period 1, and an empty list falls back to startDate; a non-empty list
     * must hold that index. The end date is computed from the start rather than read from the
     * list.
     */
    public static Pair<Date, Date> getPeriodDate(int currentPeriod, Date startDate, List<Date> reportsDate) {
        Date startPeriodDate = startDate;
        if (!reportsDate.isEmpty()) {
            startPeriodDate = reportsDate.get(currentPeriod * DAYS_PERIOD);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startPeriodDate);
        // Adding DAYS_PERIOD - 1 days makes the range inclusive at both ends, ten calendar days in
        // total.
        calendar.add(Calendar.DAY_OF_MONTH, DAYS_PERIOD - 1);
        Date endPeriodDate = calendar.getTime();
        return new Pair<>(startPeriodDate, endPeriodDate);
    }
}
