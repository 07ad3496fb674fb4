/*
 * Turns all stored reports into one DashboardData holding per-day feeling values for day and
 * night, prescription-free flags, medication labels, one date per day, percentage breakdowns and
 * food influencers. createObservable collects the repository's reports into a list and passes it
 * to the static map. map walks the list, merges reports that ReportHelper.hasOneDay pairs into a
 * single DayItem with one day slot and one night slot, pads gaps with empty DayItems and counts
 * categories. A second pass flattens the DayItems into parallel arrays, and setupDate fixes a
 * start date and an end date DASHBOARD_PERIOD days later. With no reports, only the dates are set,
 * starting now.
 */
package ch.privavia.reflux.domain.interactors;

import android.text.TextUtils;

import ch.privavia.reflux.domain.beans.DashboardData;
import ch.privavia.reflux.domain.beans.Medication;
import ch.privavia.reflux.domain.beans.Report;
import ch.privavia.reflux.domain.repository.ReportRepository;
import ch.privavia.reflux.domain.utils.FoodHelper;
import ch.privavia.reflux.domain.utils.ReportHelper;
import ch.privavia.reflux.presentation.views.MedicationsLayout;
import ch.privavia.reflux.utils.DateUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class GetDashboardDataInteractor extends Interactor<DashboardData> {

    /**
     * Number of days setupDate adds to the start date to get the end date. A start on the 3rd at
     * 10:15 gives an end on the 12th at 23:59.
     */
    public static final int DASHBOARD_PERIOD = 9;
    private static final BigDecimal ONE_HUNDRED = new BigDecimal(100);

    /**
     * Shared across all calls, which getMedication takes one at a time. It sets its length back to
     * 0 after each use, so every call starts empty.
     */
    private static StringBuilder sStrBuilder = new StringBuilder();

    private ReportRepository mReportRepository;


    @Inject
    public GetDashboardDataInteractor(ReportRepository reportRepository) {
        mReportRepository = reportRepository;
    }


    @Override
    protected Observable<DashboardData> createObservable() {

        // toList waits for the repository to complete and then emits a single list, which is empty
        // if there were no reports. On success, map therefore runs once and subscribers get one
        // DashboardData.
        return mReportRepository.getReports()
                .toList()
                .map(GetDashboardDataInteractor::map)
                .doOnNext(dashboardData -> Timber.d(dashboardData.toString()))
                .compose(observable -> observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }


    @Override
    public void subscribe(Observer<DashboardData> observer) {
        super.subscribe(observer);
    }


    private static DashboardData map(List<Report> reports) {

        DashboardData dashboardData = new DashboardData();

        final int reportsCount = reports.size();

        if (reportsCount > 0) {
            int feelingGoodCount, feelingNormalCount, feelingBadCount;
            feelingGoodCount = feelingNormalCount = feelingBadCount = 0;
            int intakeBeforeCount, intakeDuringCount, intakeAfterCount, intakeWithoutCount;
            intakeBeforeCount = intakeDuringCount = intakeAfterCount = intakeWithoutCount = 0;
            int dosageDefaultCount, dosageZeroCount, dosageHalfCount, dosageDoubleCount;
            dosageDefaultCount = dosageZeroCount = dosageHalfCount = dosageDoubleCount = 0;
            int symptomsStomachCount, symptomsChestCount;
            symptomsStomachCount = symptomsChestCount = 0;
            int symptomsDullCount, symptomsBurningCount;
            symptomsDullCount = symptomsBurningCount = 0;

            // Becomes true only in the i == 0 step, which is the loop's last pass, so every
            // earlier pass sees it false.
            boolean startDateIsSet = false;

            Calendar calendar = Calendar.getInstance();

            // Item that later reports merge into when hasOneDay holds between its date and theirs.
            // It stays the same across merges and is replaced only when a report starts a new
            // DayItem.
            DayItem previousDayItem = null;
            // Each new DayItem is inserted at index 0 while the loop walks from the last report
            // down, so the finished list is in report index order. With three reports on separate
            // days, report 0's item ends up first and report 2's last.
            List<DayItem> dayItems = new ArrayList<>();

            // walk the reports from the last index down to the first
            for (int i = reportsCount - 1; i >= 0; i--) {
                final Report report = reports.get(i);
                DayItem dayItem = new DayItem();

                Timber.d(report.toString());

                // prepare calendar
                calendar.setTimeInMillis(report.getTimestamp());

                final boolean isNightReport = ReportHelper.hasNight(calendar);

                // The date is the report's full timestamp, not the start of its day.
                dayItem.date = calendar.getTime();
                dayItem.prescriptionFree = report.getHasPrescriptionFreeMedication()
                        == Report.CHECKED ? 1 : 0;

                // A report merges into the previous item only if that item's matching slot (night
                // for a night report, day otherwise) is still Float.MAX_VALUE. A second report for
                // a filled slot is logged and skipped before the counting step, so it adds nothing
                // to the percentages or influencers.
                if (previousDayItem != null
                        && ReportHelper.hasOneDay(previousDayItem.date, dayItem.date)) {

                    // one occurrence per day and night only
                    if (isNightReport && previousDayItem.night
                            == Float.MAX_VALUE) {
                        previousDayItem.night = ReportHelper.convertFeeling(report);
                        previousDayItem.medicationNight = getMedication(report);
                    }
                    else if (!isNightReport
                            && previousDayItem.day == Float.MAX_VALUE) {
                        previousDayItem.day = ReportHelper.convertFeeling(report);
                        previousDayItem.medicationDay = getMedication(report);
                    }
                    else {
                        Timber.d("repeating report " + report.getTimestamp());
                        // check for last item and set start date only
                        if (i == 0 && !startDateIsSet) {
                            setupDate(dashboardData, dayItem.date);
                        }
                        continue;
                    }

                    // A merged item counts as prescription-free if any of its reports was checked,
                    // so 0 and 1 give 1.
                    previousDayItem.prescriptionFree =
                            Math.max(previousDayItem.prescriptionFree, dayItem.prescriptionFree);
                }
                else if (!startDateIsSet) {
                    if (isNightReport) {
                        dayItem.night = ReportHelper.convertFeeling(report);
                        dayItem.medicationNight = getMedication(report);
                    }
                    else {
                        dayItem.day = ReportHelper.convertFeeling(report);
                        dayItem.medicationDay = getMedication(report);
                    }

                    if (previousDayItem != null) {
                        // When DateUtils.getDaysBetween gives more than 1, daysBetween - 1 empty
                        // DayItems fill the gap: a result of 3 inserts two empty items between the
                        // two reports' items. Empty items have no date and keep both slots at
                        // Float.MAX_VALUE.
                        int daysBetween = DateUtils.getDaysBetween(dayItem.date, previousDayItem.date);
                        if (daysBetween > 1) {
                            for (int day = 0; day < daysBetween - 1; day++) {
                                dayItems.add(0, new DayItem());
                            }
                        }
                    }

                    previousDayItem = dayItem;
                    dayItems.add(0, dayItem);
                }

                if (!startDateIsSet) {
                    // The report at index 0 sets the dashboard start date and moves the shared
                    // calendar to its time. The second pass counts report dates forward from
                    // there.
                    if (i == 0) {
                        setupDate(dashboardData, dayItem.date);
                        calendar.setTime(dayItem.date);
                        startDateIsSet = true;
                    }

                    // count feelings, symptoms and so on
                    if (report.getFeeling() == Report.FEEL_GOOD) {
                        feelingGoodCount++;
                    }
                    else if (report.getFeeling() == Report.FEEL_NORMAL) {
                        feelingNormalCount++;
                    }
                    else if (report.getFeeling() == Report.FEEL_BAD) {
                        feelingBadCount++;
                    }

                    if (report.getDosage() == Report.DOSAGE_DEFAULT) {
                        dosageDefaultCount++;
                    }
                    else if (report.getDosage() == Report.DOSAGE_ZERO) {
                        dosageZeroCount++;
                    }
                    else if (report.getDosage() == Report.DOSAGE_HALF) {
                        dosageHalfCount++;
                    }
                    else if (report.getDosage() == Report.DOSAGE_DOUBLE) {
                        dosageDoubleCount++;
                    }

                    if (report.getCombineWithMeal() == Report.MEAL_BEFORE) {
                        intakeBeforeCount++;
                    }
                    else if (report.getCombineWithMeal() == Report.MEAL_DURING) {
                        intakeDuringCount++;
                    }
                    else if (report.getCombineWithMeal() == Report.MEAL_AFTER) {
                        intakeAfterCount++;
                    }
                    else if (report.getCombineWithMeal() == Report.MEAL_WITHOUT) {
                        intakeWithoutCount++;
                    }

                    // Chest and stomach are counted separately, so one report can add twice. A
                    // dull chest with a burning stomach adds one each to the chest, stomach, dull
                    // and burning counts.
                    if (report.getChestSymptoms() == Report.DULL) {
                        symptomsDullCount++;
                        symptomsChestCount++;
                    }
                    else if (report.getChestSymptoms() == Report.BURNING) {
                        symptomsBurningCount++;
                        symptomsChestCount++;
                    }

                    if (report.getStomachSymptoms() == Report.DULL) {
                        symptomsDullCount++;
                        symptomsStomachCount++;
                    }
                    else if (report.getStomachSymptoms() == Report.BURNING) {
                        symptomsBurningCount++;
                        symptomsStomachCount++;
                    }

                    // Every flag set on a report calls addInfluencers again, so a flag seen in
                    // several reports is passed once per report.
                    int foodHabits = report.getFoodHabits();
                    if (FoodHelper.hasMask(foodHabits, Report.FLAG_FOOD_SUGAR)) {
                        dashboardData.addInfluencers(DashboardData.SUGAR_CONTAINING_FOODS);
                    }
                    if (FoodHelper.hasMask(foodHabits, Report.FLAG_FOOD_FATTY)) {
                        dashboardData.addInfluencers(DashboardData.FATTY_FOODS);
                    }
                    if (FoodHelper.hasMask(foodHabits, Report.FLAG_FOOD_INDIGESTIVE)) {
                        dashboardData.addInfluencers(DashboardData.INDIGESTIBLE_FOODS);
                    }
                    if (FoodHelper.hasMask(foodHabits, Report.FLAG_FOOD_CAFFEINE)) {
                        dashboardData.addInfluencers(DashboardData.CAFFEINE_FREE_BEVERAGES);
                    }
                    if (FoodHelper.hasMask(foodHabits, Report.FLAG_FOOD_ALCOHOL)) {
                        dashboardData.addInfluencers(DashboardData.ALCOHOL);
                    }
                }
            }

            // count total days
            final int daysCount = dayItems.size();
            // Parallel arrays with one slot per DayItem, gap items included. A slot that no report
            // filled keeps Float.MAX_VALUE in dayReport or nightReport and 0 in
            // prescriptionFreeReport.
            float[] dayReport = new float[daysCount];
            float[] nightReport = new float[daysCount];
            int[] prescriptionFreeReport = new int[daysCount];
            Medication[] medications = new Medication[daysCount];
            String medicationName;
            // Current medication letter. It stays 0 until the first non-empty medication name
            // appears, so days with only empty names before that get literal 0.
            char medicationLiteral = 0;
            int medicationIndex = 0;
            String previousMedicationName = null;

            // fill in sparse arrays
            for (int currentDay = 0; currentDay < daysCount; currentDay++) {
                DayItem dayItem = dayItems.get(currentDay);

                dayReport[currentDay] = dayItem.day;
                nightReport[currentDay] = dayItem.night;
                prescriptionFreeReport[currentDay] = dayItem.prescriptionFree;

                // Null only for a DayItem with both slots unset, which includes every gap item.
                // This check keeps the code below from reading the null date of a gap item.
                medicationName = dayItem.getMedication();
                if (medicationName != null) {
                    medications[currentDay] = new Medication(medicationName,
                            dayItem.date.getTime());

                    // trigger enumeration only when changing the medication
                    if (!TextUtils.isEmpty(medicationName) && !medicationName.equals(previousMedicationName)) {
                        medicationLiteral = MedicationsLayout.sABC[medicationIndex++];
                    }

                    medications[currentDay].setLiteral(medicationLiteral);

                    previousMedicationName = medicationName;
                }
                else {
                    medications[currentDay] = null;
                }

                // Day 0 uses the calendar as the index-0 report's time left it. Each later day
                // moves it one day on and sets 23:59, so three days give that report's time, then
                // 23:59 on each of the next two days.
                if (currentDay != 0) {
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                    calendar.set(Calendar.HOUR_OF_DAY, 23);
                    calendar.set(Calendar.MINUTE, 59);
                }

                dashboardData.addReportDate(calendar.getTime());
            }

            dashboardData.setNightReport(nightReport);
            dashboardData.setDayReport(dayReport);
            dashboardData.setPrescriptionsFreeDays(prescriptionFreeReport);
            dashboardData.setMedications(medications);

            // set percentages
            int totalCount = feelingGoodCount + feelingNormalCount + feelingBadCount;
            dashboardData.setFeelingGood(percent(feelingGoodCount, totalCount));
            dashboardData.setFeelingNormal(percent(feelingNormalCount, totalCount));
            dashboardData.setFeelingBad(percent(feelingBadCount, totalCount));

            totalCount = dosageDefaultCount + dosageZeroCount + dosageHalfCount + dosageDoubleCount;
            dashboardData.setDosageDefault(percent(dosageDefaultCount, totalCount));
            dashboardData.setDosageZero(percent(dosageZeroCount, totalCount));
            dashboardData.setDosageHalf(percent(dosageHalfCount, totalCount));
            dashboardData.setDosageDouble(percent(dosageDoubleCount, totalCount));

            totalCount = intakeBeforeCount + intakeDuringCount + intakeAfterCount + intakeWithoutCount;
            dashboardData.setIntakeBefore(percent(intakeBeforeCount, totalCount));
            dashboardData.setIntakeDuring(percent(intakeDuringCount, totalCount));
            dashboardData.setIntakeAfter(percent(intakeAfterCount, totalCount));
            dashboardData.setIntakeWithout(percent(intakeWithoutCount, totalCount));

            // Stomach and chest share one total, and dull and burning share another, so each pair
            // sums to about 100 on its own. With 3 stomach counts and 1 chest count, stomach gets
            // 75 and chest 25.
            totalCount = symptomsStomachCount + symptomsChestCount;
            int totalDullBurning = symptomsDullCount + symptomsBurningCount;
            dashboardData.setSymptomsStomach(percent(symptomsStomachCount, totalCount));
            dashboardData.setSymptomsChest(percent(symptomsChestCount, totalCount));
            dashboardData.setSymptomsDull(percent(symptomsDullCount, totalDullBurning));
            dashboardData.setSymptomsBurning(percent(symptomsBurningCount, totalDullBurning));
        }
        else {
            // new entries default start
            setupDate(dashboardData, new Date());
        }

        return dashboardData;
    }


    /**
     * Sets the start to the given date unchanged and the end to DASHBOARD_PERIOD days later at
     * 23:59, keeping the seconds and milliseconds of the given date. Calendar.add carries the end
     * across month ends.
     */
    private static void setupDate(DashboardData dashboardData, Date date) {
        Calendar calendar = Calendar.getInstance();

        // start date
        calendar.setTime(date);
        dashboardData.setStartDate(new Date(calendar.getTimeInMillis()));

        // end date
        calendar.add(Calendar.DAY_OF_MONTH, DASHBOARD_PERIOD);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        dashboardData.setEndDate(new Date(calendar.getTimeInMillis()));
    }


    /**
     * Returns 0 on a zero total instead of dividing. Because the product has scale 0 and the rounding is
     * HALF_EVEN, the result is a whole number rounded half-even: 2 of 3 gives 67,
     * 1 of 8 gives 12, 3 of 8 gives 38. Three thirds give 33 + 33 + 33 = 99.
     */
    private static int percent(int fractionCount, int totalCount) {
        if (totalCount == 0) {
            return 0;
        }

        return new BigDecimal(fractionCount).multiply(ONE_HUNDRED)
                .divide(new BigDecimal(totalCount), RoundingMode.HALF_EVEN).intValue();

    }


    private static class DayItem {

        /**
         * Float.MAX_VALUE marks a slot with no report. map checks it to allow one report per slot,
         * and getMedication checks it to tell gap items from real ones.
         */
        float day = Float.MAX_VALUE;
        float night = Float.MAX_VALUE;
        int prescriptionFree;
        Date date;
        // medication name and dosage in one string
        String medicationNight = "", medicationDay = "";

        /**
         * Prefers the night medication and falls back to the day one only when the night string is
         * empty. Both default to empty strings, so an item with a filled slot never returns null.
         */
        String getMedication() {
            if (day != Float.MAX_VALUE || night != Float.MAX_VALUE) {
                return TextUtils.isEmpty(medicationNight) ? medicationDay : medicationNight;
            }
            return null;
        }


        @Override
        public String toString() {
            return "DayItem{" +
                    "day=" + day +
                    ", night=" + night +
                    ", prescriptionFree=" + prescriptionFree +
                    ", date=" + date +
                    ", medicationNight='" + medicationNight + '\'' +
                    ", medicationDay='" + medicationDay + '\'' +
                    '}';
        }
    }


    /**
     * Joins name and dosage with one space, so a name of X and a dose of 20 mg give "X 20 mg". A
     * name that appends nothing yields an empty string with the dose dropped, and an empty dose
     * leaves just the name with no trailing space. synchronized stops two callers from mixing
     * their text in the shared builder.
     */
    private static synchronized String getMedication(Report report) {
        sStrBuilder.append(report.getMedicationName());
        if (sStrBuilder.length() > 0) {
            String dose = report.getMedicationDosage();
            if (dose.length() > 0) {
                sStrBuilder.append(' ');
            }
            sStrBuilder.append(dose);
        }

        String medication = sStrBuilder.toString();
        sStrBuilder.setLength(0);

        return medication;
    }
}
