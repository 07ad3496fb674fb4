/*
 * Tests the dashboard screen on stored reports: which charts and start date it shows, how the
 * arrows page between periods, and what adding a report does when its half day already has one or
 * not. Reports go straight into the repository, with the ImmediateIo rule running RxJava IO work
 * on the test thread. start() then runs the main looper so the loaded data reaches the fragment,
 * and binding() applies pending data-binding changes before views are read. daysAgo also serves
 * ReminderTest for times relative to now.
 */
package ch.privavia.reflux.presentation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import ch.privavia.reflux.App;
import ch.privavia.reflux.ImmediateIo;
import ch.privavia.reflux.R;
import ch.privavia.reflux.databinding.FragmentDashboardBinding;
import ch.privavia.reflux.domain.beans.Report;
import ch.privavia.reflux.domain.interactors.GetDashboardDataInteractor;
import ch.privavia.reflux.domain.utils.ReportHelper;
import ch.privavia.reflux.presentation.activities.AddReportActivity;
import ch.privavia.reflux.presentation.activities.DashboardActivity;
import ch.privavia.reflux.presentation.fragments.DashboardFragment;
import ch.privavia.reflux.presentation.viewmodels.DashboardViewModel;
import ch.privavia.reflux.utils.DateUtils;

import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Rule
    public ImmediateIo io = new ImmediateIo();

    private final App app = (App) RuntimeEnvironment.getApplication();

    @Test
    public void theDashboardShowsTheStoredReports() {
        store(daysAgo(2, 9), Report.FEEL_GOOD, Report.DOSAGE_DEFAULT);
        store(daysAgo(2, 20), Report.FEEL_BAD, Report.DOSAGE_DOUBLE);
        store(daysAgo(1, 9), Report.FEEL_BAD, Report.DOSAGE_DOUBLE);

        FragmentDashboardBinding dashboard = binding(start());

        assertEquals(View.VISIBLE, dashboard.conditionsChart.getVisibility());
        assertEquals(View.VISIBLE, dashboard.dosageChart.getVisibility());
        // Expected GONE for these reports, which set only feeling and dosage.
        assertEquals(View.GONE, dashboard.timeToIntakeChart.getVisibility());
        // The start label shows the oldest report, two days ago, in the medium date format.
        assertEquals(date(daysAgo(2, 9)), dashboard.lblStartDate.getText().toString());
        assertEquals(app.getString(R.string.DASHBOARD_ADD_REPORT), buttonText(dashboard));
    }

    @Test
    public void theArrowsPageBetweenPeriodsOfTenDaysJoinedToThePreviousDay() {
        // Twelve mornings, from 12 days ago to yesterday, all normal but three days ago, which is
        // bad.
        for (int day = 12; day >= 1; day--) {
            store(daysAgo(day, 9), day == 3 ? Report.FEEL_BAD : Report.FEEL_NORMAL, Report.DOSAGE_ZERO);
        }
        FragmentDashboardBinding dashboard = binding(start());
        // The screen opens on the oldest period, 12 to 3 days ago, so there is nothing to the
        // left.
        assertEquals(View.INVISIBLE, dashboard.btnLeftArrow.getVisibility());
        assertEquals(date(daysAgo(12, 9)), dashboard.lblStartDate.getText().toString());

        dashboard.btnRightArrow.performClick();
        // The click changes the model; executePendingBindings pushes that change into the views at
        // once.
        dashboard.executePendingBindings();
        assertEquals(View.VISIBLE, dashboard.btnLeftArrow.getVisibility());
        // The next period starts 2 days ago and is the last, so the right arrow hides.
        assertEquals(View.INVISIBLE, dashboard.btnRightArrow.getVisibility());
        assertEquals(date(daysAgo(2, 9)), dashboard.lblStartDate.getText().toString());

        dashboard.btnLeftArrow.performClick();
        dashboard.executePendingBindings();
        assertEquals(date(daysAgo(12, 9)), dashboard.lblStartDate.getText().toString());

        // A second model on the same repository lets the test read the chart data itself.
        DashboardViewModel model = new DashboardViewModel(app,
                new GetDashboardDataInteractor(app.getComponent().reportRepository()), app.getComponent().sharedPreferences());
        model.start();
        ImmediateIo.idle();
        // The listener is called with a null view, so it must not use its argument.
        model.switchToRightListener.onClick(null);
        // On the page starting 2 days ago, the previous-period night value is the feeling of 3
        // days ago, the last day of the page before, which is how the periods are joined.
        assertEquals(Report.FEEL_BAD, model.mainChartData.get().getPrevPeriodNightValue(), 0f);
    }

    @Test
    public void addingAReportOpensTheSurveyForItsTimeUnlessTheHalfDayHasOne() {
        long now = System.currentTimeMillis();
        // A report at this moment fills the current half day.
        store(now, Report.FEEL_GOOD, Report.DOSAGE_ZERO);
        DashboardActivity activity = start();
        // Forgets starts made while the dashboard set up, so the survey read below is the one
        // addReport opened.
        shadowOf(app).clearNextStartedActivities();
        DashboardFragment fragment = (DashboardFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(DashboardFragment.class.getCanonicalName());

        // Its half day already has a report, so a warning dialog shows instead of the survey; its
        // message depends on whether now counts as night for ReportHelper.hasNight.
        fragment.addReport(now);
        ImmediateIo.idle();
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(ReportHelper.hasNight(now)
                        ? R.string.ERROR_MESSAGE_NIGHT_REPORT_CREATED : R.string.ERROR_MESSAGE_DAY_REPORT_CREATED),
                ((TextView) warning.findViewById(android.R.id.message)).getText().toString());

        // Yesterday at 10:00 has no report, so the survey opens for exactly that time.
        long yesterday = daysAgo(1, 10);
        fragment.addReport(yesterday);
        ImmediateIo.idle();
        Intent survey = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddReportActivity.class.getName(), survey.getComponent().getClassName());
        assertEquals(yesterday, survey.getLongExtra("time", -1));
    }

    /**
     * Builds and resumes the activity, then runs the main looper so the data loaded on the test
     * thread reaches the fragment.
     */
    private DashboardActivity start() {
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ImmediateIo.idle();
        return activity;
    }

    private static FragmentDashboardBinding binding(DashboardActivity activity) {
        // The fragment is found by its class's canonical name as tag, and the binding is taken
        // from its root view.
        FragmentDashboardBinding binding = DataBindingUtil.getBinding(activity.getSupportFragmentManager()
                .findFragmentByTag(DashboardFragment.class.getCanonicalName()).getView());
        binding.executePendingBindings();
        return binding;
    }

    private static String buttonText(FragmentDashboardBinding dashboard) {
        android.view.ViewGroup root = (android.view.ViewGroup) dashboard.getRoot();
        // Takes the root's last child as the add-report button, so the layout must keep a TextView
        // there.
        return ((TextView) root.getChildAt(root.getChildCount() - 1)).getText().toString();
    }

    private void store(long time, int feeling, int dosage) {
        Report report = new Report(time);
        report.setFeeling(feeling);
        report.setDosage(dosage);
        app.getComponent().reportRepository().putReport(report).subscribe();
    }

    private String date(long time) {
        // The expected label text, in DateUtils' medium format for the app's locale.
        return DateUtils.createDateFormat(app, DateUtils.LengthType.MEDIUM).format(time);
    }

    /**
     * Today minus the given days, at the given hour and minute 0, but with the seconds and
     * milliseconds of now: daysAgo(1, 9) at 14:05:30 gives yesterday 09:00:30.
     */
    public static long daysAgo(int days, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        return calendar.getTimeInMillis();
    }
}
