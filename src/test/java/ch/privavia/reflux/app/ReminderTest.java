/*
 * Tests the reminder path: AlarmService schedules an RTC alarm for the next of the stored user's
 * morning and evening reminder times, aimed at AlarmService.AlarmReceiver with that time as the
 * "time" extra. The receiver posts nothing for a time a minute ahead and a notification for a past
 * one. That notification opens DashboardActivity, which then starts AddReportActivity for the same
 * time. The ImmediateIo rule runs RxJava IO work at once on the test thread, so data stored with a
 * bare subscribe() is there before the service starts.
 */
package ch.privavia.reflux.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import ch.privavia.reflux.App;
import ch.privavia.reflux.ImmediateIo;
import ch.privavia.reflux.R;
import ch.privavia.reflux.domain.beans.Report;
import ch.privavia.reflux.domain.beans.User;
import ch.privavia.reflux.presentation.DashboardTest;
import ch.privavia.reflux.presentation.activities.AddReportActivity;
import ch.privavia.reflux.presentation.activities.DashboardActivity;
import ch.privavia.reflux.presentation.activities.TourActivity;

import java.util.Calendar;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    @Rule
    public ImmediateIo io = new ImmediateIo();

    private final App app = (App) RuntimeEnvironment.getApplication();

    @Test
    public void theServiceSetsAnAlarmForTheNextReminder() {
        User user = new User();
        user.setMorningReminder(at(7, 30));
        user.setEveningReminder(at(19, 15));
        app.getComponent().userRepository().putUser(user).subscribe();
        // The expected alarm below is computed from the two reminder times alone, so this stored
        // report must not move it.
        app.getComponent().reportRepository().putReport(new Report(DashboardTest.daysAgo(1, 9))).subscribe();

        // Passes no flags and start id 1; idle() then runs what the service handed to the main
        // thread.
        Robolectric.buildService(AlarmService.class).create().startCommand(0, 1);
        ImmediateIo.idle();

        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.getType());
        // Compared in whole minutes, since next() keeps the current seconds and milliseconds:
        // 07:30:12.345 and 07:30:00.000 both divide to the same minute.
        assertEquals(nextOf(7, 30, 19, 15) / 60_000, alarm.getTriggerAtMs() / 60_000);
        Intent delivered = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmService.AlarmReceiver.class.getName(), delivered.getComponent().getClassName());
        // The alarm's intent must carry its own trigger time, which is how the receiver learns
        // which reminder fired.
        assertEquals(alarm.getTriggerAtMs(), delivered.getLongExtra("time", -1));
    }

    @Test
    public void aDueReminderNotifiesAndItsNotificationOpensTheSurveyForItsTime() {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A time one minute ahead must post no notification.
        new AlarmService.AlarmReceiver().onReceive(app, alarm(System.currentTimeMillis() + 60_000));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        // Yesterday at 20:00, an evening time already past.
        long time = DashboardTest.daysAgo(1, 20);
        new AlarmService.AlarmReceiver().onReceive(app, alarm(time));

        // The notification is looked up under the id notification_morning, and its text must be
        // the evening one.
        Notification notification = shadowOf(notifications).getNotification(R.id.notification_morning);
        assertEquals(app.getString(R.string.NOTIFICTION_TEXT_EVENING),
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent[] opens = shadowOf(notification.contentIntent).getSavedIntents();
        // The last of the saved intents is the one checked as the screen that opens.
        Intent dashboard = opens[opens.length - 1];
        assertEquals(DashboardActivity.class.getName(), dashboard.getComponent().getClassName());

        // Drops earlier starts, so the next started activity read below is one the dashboard
        // launched.
        shadowOf(app).clearNextStartedActivities();
        Robolectric.buildActivity(DashboardActivity.class, dashboard).setup();
        ImmediateIo.idle();
        // the tour may open first, on the first start of the app
        Intent survey = shadowOf(app).getNextStartedActivity();
        if (TourActivity.class.getName().equals(survey.getComponent().getClassName())) {
            survey = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(AddReportActivity.class.getName(), survey.getComponent().getClassName());
        // The survey gets the notification's time unchanged.
        assertEquals(time, survey.getLongExtra("time", -1));
    }

    private Intent alarm(long time) {
        return new Intent(app, AlarmService.AlarmReceiver.class).putExtra("time", time);
    }

    /**
     * Keeps today's date and the current seconds and milliseconds; only the hour and minute are
     * set.
     */
    private static Date at(int hour, int minute) {
        Date date = new Date();
        date.setHours(hour);
        date.setMinutes(minute);
        return date;
    }

    /**
     * The first of the two times of day still to come, today or tomorrow.
     */
    private static long nextOf(int hour1, int minute1, int hour2, int minute2) {
        return Math.min(next(hour1, minute1), next(hour2, minute2));
    }

    /**
     * Today at hour:minute, or tomorrow if that moment is not after now; at 20:00, next(7, 30) is
     * tomorrow 07:30 and next(19, 15) tomorrow 19:15, so nextOf gives 07:30.
     */
    private static long next(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        // With <=, a moment equal to now also moves to tomorrow.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return calendar.getTimeInMillis();
    }
}
