/*
 * Backs the dashboard screen through data binding. A subscription to GetDashboardDataInteractor
 * delivers DashboardData, and setDashboardData turns it into pie items, a sorted influencer list
 * and the current chart window; notifyChange then refreshes every @Bindable getter. The main chart
 * is paged in windows of DAYS_PERIOD entries. getPeriodData slices the series, medications and
 * free days for one window through ReportUtils, publishes the formatted date range and records the
 * window index in SharedPreferences. The left and right click listeners move the window and
 * recompute the arrow flags, while start subscribes and stop unsubscribes after storing the last
 * window index.
 */
package ch.privavia.reflux.presentation.viewmodels;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Pair;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import ch.privavia.reflux.R;
import ch.privavia.reflux.domain.beans.DashboardData;
import ch.privavia.reflux.domain.beans.MainChartData;
import ch.privavia.reflux.domain.beans.Medication;
import ch.privavia.reflux.domain.interactors.GetDashboardDataInteractor;
import ch.privavia.reflux.presentation.utils.ReportUtils;
import ch.privavia.reflux.presentation.views.InfluencersView;
import ch.privavia.reflux.presentation.views.PieChart;
import ch.privavia.reflux.utils.DateUtils;
import ch.privavia.reflux.utils.Integers;
import ch.privavia.reflux.utils.ObservableString;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;

import timber.log.Timber;

public class DashboardViewModel extends BaseObservable implements ViewModel {

    /**
     * Must equal ReportUtils.DAYS_PERIOD: the windows are cut there, while the neighbour scans in
     * getPeriodData and getPeriodCount use this copy.
     */
    public static final int DAYS_PERIOD = 10;

    private Context mContext;
    private GetDashboardDataInteractor mInteractor;
    private SharedPreferences preferences;

    private Resources mResources;
    private DateFormat mDateFormat;

    /**
     * Null until the first onNext; the getters fall back to zero, empty or false values while it
     * is null.
     */
    private DashboardData mDashboardData;

    /**
     * The pie lists are reused and cleared on each update, so bindings holding these references
     * see the new content after notifyChange.
     */
    private ArrayList<PieChart.PieItem> mFeelingData = new ArrayList<>();
    private ArrayList<PieChart.PieItem> mDosageData = new ArrayList<>();
    private ArrayList<PieChart.PieItem> mIntakeData = new ArrayList<>();

    private ArrayList<InfluencersView.Item> mInfluencers = new ArrayList<>();

    /**
     * Flipped by drawLegendListener on each click.
     */
    public final ObservableBoolean drawLegend = new ObservableBoolean();
    public final ObservableBoolean canSendReport = new ObservableBoolean();

    /**
     * Arrow enable flags; they are recalculated only after a move, or when data with more than one
     * window arrives.
     */
    public final ObservableBoolean canSwitchToLeft = new ObservableBoolean();
    public final ObservableBoolean canSwitchToRight = new ObservableBoolean();

    public final View.OnClickListener switchToLeftListener = view -> switchToLeft();
    public final View.OnClickListener switchToRightListener = view -> switchToRight();

    public final ObservableString formattedStartDate = new ObservableString();
    public final ObservableString formattedEndDate = new ObservableString();
    public final ObservableField<int[]> prescriptionsFreeDays = new ObservableField<>(new int[]{});
    public final ObservableField<Medication[]> medications = new ObservableField<>(new Medication[]{});
    public final ObservableField<MainChartData> mainChartData = new ObservableField<>(new MainChartData());

    /**
     * Number of chart windows, ceil(longest row / DAYS_PERIOD), held as a double.
     */
    private double decadePeriodCount;
    /**
     * Index of the shown window, cast to int before any slicing.
     */
    private double currentPeriod;

    @Inject
    public DashboardViewModel(Context context, GetDashboardDataInteractor interactor, SharedPreferences preferences) {
        this.currentPeriod = 0;
        mContext = context;
        mInteractor =  interactor;
        mResources = mContext.getResources();
        mDateFormat = DateUtils.createDateFormat(mContext, DateUtils.LengthType.MEDIUM);
        this.preferences = preferences;
    }

    @Override
    public void start() {
        // Each emission replaces the whole dashboard state; errors are only logged, which leaves
        // the previous state on screen.
        mInteractor.subscribe(new Observer<DashboardData>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, null);
            }

            @Override
            public void onNext(DashboardData dashboardData) {
                setDashboardData(dashboardData);
                // A single notifyChange instead of per-property notifications, since every
                // @Bindable getter derives from mDashboardData or the lists filled from it.
                notifyChange();
            }
        });
        currentPeriod = 0;
        decadePeriodCount = 0;
    }

    @Override
    public void stop() {
        // With more than one window, this saves the last window index, e.g. 2 for three windows,
        // so the next setDashboardData reopens on the newest data; with one window the stored
        // value is left as getPeriodData wrote it.
        if (decadePeriodCount > 1) {
            ReportUtils.saveCurrentPeriod((int) (decadePeriodCount - 1), preferences);
        }
        mInteractor.unsubscribe();
    }

    public final View.OnClickListener drawLegendListener = view -> {
        drawLegend.set(!drawLegend.get()); // toggle
    };

    /**
     * Steps back one window and rebuilds the chart; getPeriodData also stores the new index in
     * preferences.
     */
    private void switchToLeft() {
        currentPeriod--;
        // Left stays enabled while above window 0, so moving from window 1 to window 0 disables
        // it.
        canSwitchToLeft.set(currentPeriod < decadePeriodCount && currentPeriod > 0);
        canSwitchToRight.set(currentPeriod < decadePeriodCount);
        mainChartData.set(getPeriodData((int) currentPeriod));
        Timber.d(currentPeriod + " <- currentPeriod");
    }

    private void switchToRight() {
        currentPeriod++;
        // Right is enabled while below the last window: with three windows, reaching index 2
        // disables it.
        canSwitchToRight.set(currentPeriod < decadePeriodCount - 1);
        canSwitchToLeft.set(currentPeriod >= 1);
        mainChartData.set(getPeriodData((int) currentPeriod));
        Timber.d(currentPeriod + " -> currentPeriod");
    }

    private float[][] getMainData(){
        // Two empty rows keep row indexing valid before any data has arrived.
        return mDashboardData != null ? mDashboardData.getMainData() : new float[][]{new float[]{},new float[]{}};
    }

    @Bindable
    public List<PieChart.PieItem> getFeelingData() {
        return mFeelingData;
    }

    @Bindable
    public List<PieChart.PieItem> getDosageData() {
        return mDosageData;
    }

    @Bindable
    public List<PieChart.PieItem> getIntakeData() {
        return mIntakeData;
    }

    @Bindable
    public int getSymptomsChest() {
        return mDashboardData != null ? mDashboardData.getSymptomsChest() : 0;
    }

    @Bindable
    public int getSymptomsStomach() {
        return mDashboardData != null ? mDashboardData.getSymptomsStomach() : 0;
    }

    @Bindable
    public int getSymptomsDull() {
        return mDashboardData != null ? mDashboardData.getSymptomsDull() : 0;
    }

    @Bindable
    public int getSymptomsBurning() {
        return mDashboardData != null ? mDashboardData.getSymptomsBurning() : 0;
    }

    @Bindable
    public boolean getConditionVisible() {
        // A pie section shows only when data exists and at least one of its slices had a positive
        // count.
        return mDashboardData != null && !mFeelingData.isEmpty();
    }

    @Bindable
    public boolean getDosageVisible() {
        return mDashboardData != null && !mDosageData.isEmpty();
    }

    @Bindable
    public boolean getIntakeVisible() {
        return mDashboardData != null && !mIntakeData.isEmpty();
    }

    @Bindable
    public boolean getSymptomsVisible() {
        // Symptoms show when any one of the four counts is non-zero.
        return mDashboardData != null && (getSymptomsChest() != 0 || getSymptomsStomach() != 0 || getSymptomsDull() != 0 || getSymptomsBurning() != 0);
    }

    @Bindable
    public boolean getInfluencersVisible() {
        return mDashboardData != null && !mInfluencers.isEmpty();
    }

    @Bindable
    public ArrayList<InfluencersView.Item> getInfluencers() {
        return mInfluencers;
    }

    private int[] getPrescriptionsFreeDays(){
        // The fallback is a one-element array holding 0, not an empty one, so window 0 still shows
        // a single zero entry.
        int[] freeDays = new int[]{0};
        if (mDashboardData != null) {
            freeDays = mDashboardData.getPrescriptionsFreeDays();
            if (freeDays == null){
                freeDays = new int[]{0};
            }
        }
        return freeDays;
    }

    private Medication[] getMedications(){
        // Both missing data and a null array yield an empty medication array.
        Medication[] medications = new Medication[]{};
        if (mDashboardData != null) {
            medications = mDashboardData.getMedications();
            if (medications == null){
                medications = new Medication[]{};
            }
        }
        return medications;
    }

    private void setDashboardData(DashboardData dashboardData) {
        mDashboardData = dashboardData;
        // Example: rows of 25 and 23 entries give ceil(2.5) = 3 windows.
        decadePeriodCount = getPeriodCount(dashboardData.getMainData());
        // Restores the window saved earlier by getPeriodData or stop.
        currentPeriod = ReportUtils.getCurrentPeriod(preferences);
        if (decadePeriodCount > 1) {
            // The flags are touched only with more than one window; otherwise they keep their
            // earlier values, false at first.
            canSwitchToRight.set(currentPeriod == 0 || currentPeriod < decadePeriodCount - 1);
            canSwitchToLeft.set(currentPeriod > 0);
        }
        // Must follow the assignment of mDashboardData, because getPeriodData reads dates,
        // medications and series from it.
        mainChartData.set(getPeriodData((int) currentPeriod));
        final Resources resources = mResources;
        List<PieChart.PieItem> feelings = mFeelingData;
        feelings.clear();
        // Slices with a zero count are skipped, so a category with all zero counts leaves its list
        // empty and its visibility getter returns false.
        if (dashboardData.getFeelingGood() > 0) {
            feelings.add(new PieChart.PieItem(dashboardData.getFeelingGood(), resources.getColor(R.color.pie_good),
                    R.drawable.dashboard_pie_smiley_good));
        }
        if (dashboardData.getFeelingNormal() > 0) {
            feelings.add(new PieChart.PieItem(dashboardData.getFeelingNormal(), resources.getColor(R.color.pie_ok),
                    R.drawable.dashboard_pie_smiley_ok));
        }
        if (dashboardData.getFeelingBad() > 0) {
            feelings.add(new PieChart.PieItem(dashboardData.getFeelingBad(), resources.getColor(R.color.pie_bad),
                    R.drawable.dashboard_pie_smiley_bad));
        }
        List<PieChart.PieItem> dosages = mDosageData;
        dosages.clear();
        if (dashboardData.getDosageDefault() > 0) {
            dosages.add(new PieChart.PieItem(dashboardData.getDosageDefault(), resources.getColor(R.color.pie_bad),
                    mContext.getString(R.string.DASHBOARD_DOSAGE_NORMAL)));
        }
        if (dashboardData.getDosageHalf() > 0) {
            dosages.add(new PieChart.PieItem(dashboardData.getDosageHalf(), resources.getColor(R.color.pie_good),
                    mContext.getString(R.string.DASHBOARD_DOSAGE_HALF)));
        }
        if (dashboardData.getDosageDouble() > 0) {
            dosages.add(new PieChart.PieItem(dashboardData.getDosageDouble(), resources.getColor(R.color.pie_ok),
                    mContext.getString(R.string.DASHBOARD_DOSAGE_DOUBLE)));
        }
        if (dashboardData.getDosageZero() > 0) {
            dosages.add(new PieChart.PieItem(dashboardData.getDosageZero(), 0xFFC2E02F,
                    mContext.getString(R.string.DASHBOARD_DOSAGE_NONE)));
        }
        List<PieChart.PieItem> intakes = mIntakeData;
        intakes.clear();
        if (dashboardData.getIntakeBefore() > 0) {
            intakes.add(new PieChart.PieItem(dashboardData.getIntakeBefore(), resources.getColor(R.color.pie_bad),
                    mContext.getString(R.string.DASHBOARD_INTAKE_BEFORE)));
        }
        if (dashboardData.getIntakeAfter() > 0) {
            intakes.add(new PieChart.PieItem(dashboardData.getIntakeAfter(), resources.getColor(R.color.pie_good),
                    mContext.getString(R.string.DASHBOARD_INTAKE_AFTER)));
        }
        if (dashboardData.getIntakeDuring() > 0) {
            intakes.add(new PieChart.PieItem(dashboardData.getIntakeDuring(), resources.getColor(R.color.pie_ok),
                    mContext.getString(R.string.DASHBOARD_INTAKE_WITH)));
        }
        if (dashboardData.getIntakeWithout() > 0) {
            intakes.add(new PieChart.PieItem(dashboardData.getIntakeWithout(), 0xFFC2E02F,
                    mContext.getString(R.string.DASHBOARD_INTAKE_WITHOUT)));
        }
        // Map influencers from DashboardData to strings for view.
        List<InfluencersView.Item> influencers = mInfluencers;
        influencers.clear();
        SparseIntArray data = dashboardData.getInfluencers();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            int key = data.keyAt(i);
            influencers.add(new InfluencersView.Item(mResources.getString(DashboardData.getName(key)), data.get(key)));
        }
        // The arguments are swapped to sort by value descending: values 3 and 7 put the item with
        // 7 first.
        Collections.sort(influencers, (left, right) -> Integers.compare(right.value, left.value));

        float[][] actual = dashboardData.getMainData();
        if (actual.length > 1) {
            boolean value = false;
            // A report can be sent once the day row has at least 7 entries or the night row has
            // more than 7; with fewer than two rows the flag keeps its previous value.
            value = value || actual[0].length >= 7;
            value = value || actual[1].length > 7;
            canSendReport.set(value);
        }
    }

    private List<Date> getReportsDate() {
        return mDashboardData != null ? mDashboardData.getReportDates() : Collections.<Date>emptyList();
    }

    private String getStartDate() {
        return mDashboardData != null ? mDateFormat.format(mDashboardData.getStartDate()) : "";
    }

    /**
     * The side effects come first: the date range, medications and free days are published to
     * their observable fields and the index is saved, then the chart data is built.
     */
    private MainChartData getPeriodData(int currentPeriod) {
        setPeriodDates(currentPeriod);
        setMedicationsPeriod(currentPeriod);
        setPrescriptionFreeDays(currentPeriod);
        ReportUtils.saveCurrentPeriod(currentPeriod, preferences);
        MainChartData mainChartData = new MainChartData();
        float[][] valueDoubleArray = getMainData();
        mainChartData.setData(ReportUtils.getMainDataByPeriod(currentPeriod, valueDoubleArray));
        int daysValues = valueDoubleArray[0].length;
        int nightValues = valueDoubleArray[1].length;
        // Float.MAX_VALUE marks "no neighbour value", both as the default here and as the gap
        // marker that the scans below skip.
        mainChartData.setNextPeriodDayValue(Float.MAX_VALUE);
        mainChartData.setNextPeriodNightValue(Float.MAX_VALUE);
        mainChartData.setPrevPeriodDayValue(Float.MAX_VALUE);
        mainChartData.setPrevPeriodNightValue(Float.MAX_VALUE);
        // The report count is the length of the full day series, not of the window.
        mainChartData.setReportCount(valueDoubleArray[0].length);

        // Runs only past window 0. It scans down from the last index before the current window to
        // index 0 and takes the first entry that is not MAX_VALUE.
        if (currentPeriod - 1 >= 0) {
            for (int i = currentPeriod * DAYS_PERIOD - 1; i >= 0; i--) {
                if (valueDoubleArray[0][i] != Float.MAX_VALUE) {
                    mainChartData.setPrevPeriodDayValue(valueDoubleArray[0][i]);
                    break;
                }
            }
            for (int i = currentPeriod * DAYS_PERIOD - 1; i >= 0; i--) {
                if (valueDoubleArray[1][i] != Float.MAX_VALUE) {
                    mainChartData.setPrevPeriodNightValue(valueDoubleArray[1][i]);
                    break;
                }
            }
        }
        // Looks forward from the first index of the next window to the end of each row; for window
        // 1 the scan starts at index 20.
        if (currentPeriod + 1 < decadePeriodCount) {
            for (int i = (currentPeriod + 1) * DAYS_PERIOD; i < daysValues; i++) {
                if (valueDoubleArray[0][i] != Float.MAX_VALUE) {
                    mainChartData.setNextPeriodDayValue(valueDoubleArray[0][i]);
                    break;
                }
            }
            for (int i = (currentPeriod + 1) * DAYS_PERIOD; i < nightValues; i++) {
                if (valueDoubleArray[1][i] != Float.MAX_VALUE) {
                    mainChartData.setNextPeriodNightValue(valueDoubleArray[1][i]);
                    break;
                }
            }
        }
        Timber.d(mainChartData.toString());
        return mainChartData;
    }

    private void setPeriodDates(int currentPeriod) {
        // Dereferences mDashboardData directly, so this path needs data to be set already.
        Date startPeriodDate = mDashboardData.getStartDate();
        List<Date> reportsDate = getReportsDate();
        Pair<Date, Date> datePeriod = ReportUtils.getPeriodDate(currentPeriod, startPeriodDate, reportsDate);
        formattedStartDate.set(mDateFormat.format(datePeriod.first));
        formattedEndDate.set(mDateFormat.format(datePeriod.second));
    }

    private void setPrescriptionFreeDays(int currentPeriod) {
        int[] prescriptionFreeDays = ReportUtils.getPrescriptionFreeDaysByPeriod(currentPeriod, getPrescriptionsFreeDays());
        prescriptionsFreeDays.set(prescriptionFreeDays);
    }

    private void setMedicationsPeriod(int currentPeriod) {
        Medication[] medications = ReportUtils.getMedicationsByPeriod(currentPeriod, getMedications());
        this.medications.set(medications);
    }

    private double getPeriodCount(float[][] values) {
        // Divides as a double so that ceil rounds a partial window up; two empty rows give 0.
        return Math.ceil((double) Math.max(values[0].length, values[1].length) / DAYS_PERIOD);
    }
}
