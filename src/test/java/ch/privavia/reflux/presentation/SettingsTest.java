/*
 * Drives the settings screen under Robolectric to check three things: the profile form writes to
 * the user repository and is read back, leaving before the profile has loaded keeps the stored
 * one, and clearing data empties both repositories. Each test opens SettingsActivity through open,
 * which goes through SettingsActivity.run so the app's own intent and its section extra are used.
 * It then acts on views found with Views.all and reads results from the app component's
 * repositories. Steps that start background work are followed by ImmediateIo.idle() before
 * anything is asserted.
 */
package ch.privavia.reflux.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import ch.privavia.reflux.App;
import ch.privavia.reflux.ImmediateIo;
import ch.privavia.reflux.R;
import ch.privavia.reflux.Views;
import ch.privavia.reflux.domain.beans.Report;
import ch.privavia.reflux.domain.beans.User;
import ch.privavia.reflux.presentation.activities.SettingsActivity;
import ch.privavia.reflux.presentation.views.DateEditView;

import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Rule
    public ImmediateIo io = new ImmediateIo();

    /**
     * The application is cast to App so tests can reach its component and the repositories the
     * screens use.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();

    @Test
    public void theProfileIsSavedAndShownAgain() {
        // Opening on PROFILE shows the profile block and focuses the second field. The fields are
        // filled in the order name, email, medication, dosage, which is the order the later reads
        // of the user and of the reopened screen confirm.
        ActivityController<SettingsActivity> settings = open(SettingsActivity.PROFILE);
        View screen = settings.get().findViewById(R.id.fragment_container);
        List<MaterialEditText> fields = Views.all(screen, MaterialEditText.class);
        assertEquals(View.VISIBLE, settings.get().findViewById(R.id.my_profile_data).getVisibility());
        assertTrue(fields.get(1).isFocused());

        fields.get(0).setText("Anna");
        fields.get(1).setText("anna@example.org");
        fields.get(2).setText("Pantoprazol");
        fields.get(3).setText("20 mg");
        // The first DateEditView opens a TimePickerDialog. Setting 6:45 and pressing its positive
        // button gives the morning reminder checked below.
        Views.all(screen, DateEditView.class).get(0).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(6, 45);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The done item finishes the activity. The full pause, stop and destroy and an idle come
        // before the repository is read, so whatever the screen saves on the way out has
        // completed.
        shadowOf(settings.get()).clickMenuItem(R.id.done);
        assertTrue(settings.get().isFinishing());
        settings.pause().stop().destroy();
        ImmediateIo.idle();

        // single() needs exactly one stored user, so a missing or doubled save fails here.
        User user = app.getComponent().userRepository().getUser().toBlocking().single();
        assertEquals("Anna", user.getName());
        assertEquals("20 mg", user.getMedicationDosage());
        assertEquals(6, user.getMorningReminder().getHours());
        assertEquals(45, user.getMorningReminder().getMinutes());

        // Reopening with NONE reads the saved profile back. The reminder label shows 06:45, with
        // two digits each for hour and minute.
        View reopened = open(SettingsActivity.NONE).get().findViewById(R.id.fragment_container);
        fields = Views.all(reopened, MaterialEditText.class);
        assertEquals("Anna", fields.get(0).getText().toString());
        assertEquals("anna@example.org", fields.get(1).getText().toString());
        assertEquals("Pantoprazol", fields.get(2).getText().toString());
        assertEquals("06:45", ((TextView) Views.all(reopened, DateEditView.class).get(0)
                .findViewById(R.id.lbl_value)).getText().toString());
    }

    @Test
    public void leavingBeforeTheProfileHasLoadedKeepsTheStoredOne() {
        User user = new User();
        user.setName("Anna");
        app.getComponent().userRepository().putUser(user).subscribe();
        // A TestScheduler replaces the IO scheduler, so the profile load the screen starts stays
        // pending until triggerActions is called.
        TestScheduler io = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        SettingsActivity.run(app, SettingsActivity.NONE);
        ActivityController<SettingsActivity> settings =
                Robolectric.buildActivity(SettingsActivity.class, shadowOf(app).getNextStartedActivity()).setup();

        // The screen is paused while its load is still held back, and only then does the held work
        // run. The name read afterwards must still be Anna, so pausing an unloaded form leaves the
        // stored user as it was.
        settings.pause();
        io.triggerActions();
        ImmediateIo.idle();

        assertEquals("Anna", app.getComponent().userRepository().getUser().toBlocking().single().getName());
    }

    @Test
    public void clearingDataAsksThenRemovesReportsAndProfile() {
        // One report and one user are stored first, so the clear has something to remove from each
        // repository.
        app.getComponent().reportRepository().putReport(new Report(1_000L)).subscribe();
        User user = new User();
        user.setName("Anna");
        app.getComponent().userRepository().putUser(user).subscribe();
        SettingsActivity settings = open(SettingsActivity.NONE).get();
        List<Button> buttons = Views.all(settings.findViewById(R.id.my_data_data), Button.class);

        // The first button in the my-data block asks for confirmation with
        // SETTINGS_ALERT_DELETE_DATA_CHECK before anything is deleted.
        buttons.get(0).performClick();
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.SETTINGS_ALERT_DELETE_DATA_CHECK),
                ((TextView) question.findViewById(android.R.id.message)).getText().toString());
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ImmediateIo.idle();

        assertEquals(app.getString(R.string.SETTINGS_ALERT_CLEARED), ShadowToast.getTextOfLatestToast());
        // toList() turns zero emissions into an empty list, so these reads pass on empty
        // repositories instead of failing in single().
        assertTrue(app.getComponent().reportRepository().getReports().toList().toBlocking().single().isEmpty());
        assertTrue(app.getComponent().userRepository().getUser().toList().toBlocking().single().isEmpty());
    }

    /**
     * Starts the screen the way the app does: run records the intent on the application, and the
     * intent is taken back from the shadow to build and set up the activity. Pending work is then
     * idled so the fields are filled on return.
     */
    private ActivityController<SettingsActivity> open(int section) {
        SettingsActivity.run(app, section);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<SettingsActivity> controller =
                Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        ImmediateIo.idle();
        return controller;
    }
}
