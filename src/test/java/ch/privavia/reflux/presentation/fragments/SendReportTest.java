/*
 * Tests sending the PDF report from the dashboard: the wait for storage permission, the mail
 * intent, the outcomes without an email or with a refused permission, and the content of the PDF
 * pages. storeUserAndReports writes a user and eight reports, and sendReport presses the
 * dashboard's last button. The SendReportFragment, found by its tag, then gets a permission answer
 * through onRequestPermissionsResult, and the tests resume the activity before checking the
 * result. PdfRecorder replaces the fragment's ReportGenerator so the mail intent can be checked
 * without drawing a PDF.
 */
package ch.privavia.reflux.presentation.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import ch.privavia.reflux.App;
import ch.privavia.reflux.ImmediateIo;
import ch.privavia.reflux.R;
import ch.privavia.reflux.domain.beans.DashboardData;
import ch.privavia.reflux.domain.beans.Report;
import ch.privavia.reflux.domain.beans.User;
import ch.privavia.reflux.domain.interactors.GetDashboardDataInteractor;
import ch.privavia.reflux.presentation.activities.DashboardActivity;
import ch.privavia.reflux.presentation.activities.SettingsActivity;
import ch.privavia.reflux.presentation.DashboardTest;
import ch.privavia.reflux.presentation.utils.ReportGenerator;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SendReportTest {

    @Rule
    public ImmediateIo io = new ImmediateIo();

    private final App app = (App) RuntimeEnvironment.getApplication();

    @Test
    public void theReportIsSentToTheUsersEmailOnceStorageMayBeWritten() {
        storeUserAndReports("anna@example.org");
        ActivityController<DashboardActivity> dashboard = sendReport();
        SendReportFragment fragment = fragment(dashboard);
        // After the press the fragment waits for the storage permission. The recorder is swapped
        // in before the answer, so it is the generator used.
        assertTrue(fragment.mWaitForPermission);
        PdfRecorder generator = new PdfRecorder(dashboard.get());
        fragment.mReportGenerator = generator;

        // The permission is granted on the application as well as answered to the fragment. The
        // pause and resume then let the fragment act on the answer.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        answerStorageRequest(fragment, PackageManager.PERMISSION_GRANTED);
        dashboard.pause().resume();
        ImmediateIo.idle();

        assertEquals("Anna", generator.name);
        // The first main-data array has one entry per stored report, 8 in all.
        assertEquals(8, generator.data.getMainData()[0].length);
        Intent mail = shadowOf(dashboard.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("application/pdf", mail.getType());
        assertEquals("anna@example.org", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(app.getString(R.string.MAIL_SUBJECT), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(generator.pdf, mail.getParcelableExtra(Intent.EXTRA_STREAM));
        // The content scheme shows the attachment is a FileProvider address, not a file path.
        assertEquals("content", generator.pdf.getScheme());
    }

    @Test
    public void storageGrantedAfterTheScreenIsRecreatedStillSendsTheReport() {
        storeUserAndReports("anna@example.org");
        ActivityController<DashboardActivity> dashboard = sendReport();
        Bundle state = new Bundle();
        // The dashboard is destroyed after saving its state and rebuilt from that bundle, so the
        // fragment found next is the restored one. It must still act on the answer given to it.
        dashboard.pause().saveInstanceState(state).stop().destroy();
        ActivityController<DashboardActivity> recreated = Robolectric.buildActivity(DashboardActivity.class)
                .create(state).start().restoreInstanceState(state).postCreate(state);
        SendReportFragment fragment = fragment(recreated);
        PdfRecorder generator = new PdfRecorder(recreated.get());
        fragment.mReportGenerator = generator;

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        answerStorageRequest(fragment, PackageManager.PERMISSION_GRANTED);
        // resume is called only after the answer, so the send runs on the recreated screen.
        recreated.resume();
        ImmediateIo.idle();

        assertEquals("Anna", generator.name);
        assertEquals(generator.pdf, shadowOf(recreated.get()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void thePdfPagesCarryTheNameThePeriodAndEachChart() {
        storeUserAndReports("anna@example.org");
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        TestSubscriber<DashboardData> data = new TestSubscriber<>();
        // The interactor emits the dashboard data for the stored reports, and its first onNext
        // value feeds both pages.
        new GetDashboardDataInteractor(app.getComponent().reportRepository()).subscribe(data);
        ImmediateIo.idle();
        ReportGenerator generator = new ReportGenerator(activity, app.getComponent().sharedPreferences());

        // The page builders are private, so they are called by reflection with their exact
        // parameter types.
        View page1 = ReflectionHelpers.callInstanceMethod(generator, "createPage1View",
                ClassParameter.from(DashboardData.class, data.getOnNextEvents().get(0)),
                ClassParameter.from(String.class, "Anna"));
        View page2 = ReflectionHelpers.callInstanceMethod(generator, "createPage2View",
                ClassParameter.from(DashboardData.class, data.getOnNextEvents().get(0)));

        assertEquals("Anna", ((TextView) page1.findViewById(R.id.user_name)).getText().toString());
        assertTrue(((TextView) page1.findViewById(R.id.time_period)).getText().toString()
                .endsWith("(" + app.getString(R.string.PDF_DAYS, "8") + ")"));
        assertEquals(View.VISIBLE, page1.findViewById(R.id.dosage_container).getVisibility());
        assertEquals(View.VISIBLE, page2.findViewById(R.id.time_to_intake_container).getVisibility());
        assertEquals(View.VISIBLE, page2.findViewById(R.id.symptom_container).getVisibility());
        // Every stored report carries only the alcohol food flag, and the influencers view holds
        // exactly one child.
        assertEquals(1, ((ViewGroup) page2.findViewById(R.id.influencers_view)).getChildCount());
    }

    /**
     * Robolectric has no PDF renderer (PdfDocument's native side), so this generator records what
     * it was asked to draw and hands back the file provider's address of the file the real one
     * writes.
     */
    private static class PdfRecorder extends ReportGenerator {
        /**
         * FileProvider address of reflux.pdf in the activity's external files folder, built once
         * and returned from every generate call.
         */
        final Uri pdf;
        /**
         * data and name keep the arguments of the last generate call for the assertions.
         */
        DashboardData data;
        String name;

        PdfRecorder(DashboardActivity activity) {
            // 0 is Context.MODE_PRIVATE, for the activity's own preferences.
            super(activity, activity.getPreferences(0));
            // FileProvider keeps the folders of the first test it served; each test has its own.
            ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
            pdf = FileProvider.getUriForFile(activity, "ch.privavia.reflux.file_provider",
                    new File(activity.getExternalFilesDir(null), "reflux.pdf"));
        }

        @Override
        public Uri generate(DashboardData data, String name) {
            // Records what it was asked to draw and returns the prepared address without writing a
            // file.
            this.data = data;
            this.name = name;
            return pdf;
        }
    }

    @Test
    public void withoutEmailTheSettingsOpenOnTheProfile() {
        // An empty email makes the press show ERROR_MESSAGE_EMPTY_MAIL instead of asking for
        // storage.
        storeUserAndReports("");
        DashboardActivity dashboard = sendReport().get();

        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.ERROR_MESSAGE_EMPTY_MAIL),
                ((TextView) question.findViewById(android.R.id.message)).getText().toString());
        // Confirming opens the settings on the PROFILE section, passed as the int extra section.
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ImmediateIo.idle();
        Intent settings = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(SettingsActivity.PROFILE, settings.getIntExtra("section", -1));
    }

    @Test
    public void aRefusedStoragePermissionShowsAnError() {
        storeUserAndReports("anna@example.org");
        ActivityController<DashboardActivity> dashboard = sendReport();
        SendReportFragment fragment = fragment(dashboard);

        // No permission is granted on the application here, and the DENIED answer followed by a
        // resume leads to the CANT_SEND_MAIL toast.
        answerStorageRequest(fragment, PackageManager.PERMISSION_DENIED);
        dashboard.pause().resume();
        ImmediateIo.idle();

        assertEquals(app.getString(R.string.ERROR_MESSAGE_CANT_SEND_MAIL), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Delivers the answer straight to the fragment's callback with its own request code, as the
     * system would after its permission dialog.
     */
    private static void answerStorageRequest(SendReportFragment fragment, int result) {
        fragment.onRequestPermissionsResult(SendReportFragment.PERMISSIONS_REQUEST_CODE,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{result});
    }

    /**
     * The fragment is registered under its canonical class name as its tag.
     */
    private static SendReportFragment fragment(ActivityController<DashboardActivity> dashboard) {
        return (SendReportFragment) dashboard.get().getSupportFragmentManager()
                .findFragmentByTag(SendReportFragment.class.getCanonicalName());
    }

    private void storeUserAndReports(String email) {
        User user = new User();
        user.setName("Anna");
        user.setEmail(email);
        app.getComponent().userRepository().putUser(user).subscribe();
        // Stores eight reports, for day values 8 down to 1 of DashboardTest.daysAgo. Each is bad
        // with default dosage, before a meal, burning stomach and the alcohol flag. Eight is the
        // count the button label, the main data and the period check rely on.
        for (int day = 8; day >= 1; day--) {
            Report report = new Report(DashboardTest.daysAgo(day, 9));
            report.setFeeling(Report.FEEL_BAD);
            report.setDosage(Report.DOSAGE_DEFAULT);
            report.setCombineWithMeal(Report.MEAL_BEFORE);
            report.setStomachSymptoms(Report.BURNING);
            report.setFoodHabits(Report.FLAG_FOOD_ALCOHOL);
            app.getComponent().reportRepository().putReport(report).subscribe();
        }
    }

    /**
     * Presses the dashboard's button, which reads "send report" once a week of reports is stored.
     */
    private ActivityController<DashboardActivity> sendReport() {
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        ImmediateIo.idle();
        // Intents started during the dashboard's setup are cleared, so the next read returns the
        // one the press starts.
        shadowOf(app).clearNextStartedActivities();
        ViewGroup screen = (ViewGroup) controller.get().getSupportFragmentManager()
                .findFragmentByTag(DashboardFragment.class.getCanonicalName()).getView();
        // The button is the last child of the dashboard fragment's root view.
        TextView button = (TextView) screen.getChildAt(screen.getChildCount() - 1);
        assertEquals(app.getString(R.string.DASHBOARD_SEND_REPORT), button.getText().toString());
        button.performClick();
        ImmediateIo.idle();
        return controller;
    }
}
