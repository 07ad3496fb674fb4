/*
 * Schedules a reminder alarm and posts a notification when it fires, in a repeating cycle. run
 * starts the service, onCreate injects the interactor, and onStartCommand subscribes mTimeObserver
 * to it. Each positive time the interactor emits replaces the single pending RTC alarm that
 * targets AlarmReceiver. When that broadcast arrives at or after its stored time, the receiver
 * posts a notification and calls run again so the next time is scheduled. The service stops itself
 * when the interactor completes or fails, and onDestroy then unsubscribes.
 */
package ch.privavia.reflux.app;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import ch.privavia.reflux.App;
import ch.privavia.reflux.R;
import ch.privavia.reflux.domain.interactors.GetNextPushTimeInteractor;
import ch.privavia.reflux.domain.utils.ReportHelper;
import ch.privavia.reflux.presentation.activities.DashboardActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import rx.Observer;

import timber.log.Timber;

public class AlarmService extends Service {
  /**
   * Intent extra key shared by create, which stores the alarm time, and by AlarmReceiver, which
   * reads it back.
   */
  private static final String KEY_TIME = "time";
  /**
   * Used only to format times for debug logs.
   */
  private static final SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm dd/MM",
      Locale.getDefault());

  @Inject
  GetNextPushTimeInteractor mGetNextPushTimeInteractor;

  public static void run(Context context) {
    Intent intent = new Intent(context, AlarmService.class);
    context.startService(intent);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    App.get().getComponent().inject(this);
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // Subscribes on every start command, including each restart from AlarmReceiver; the result
    // arrives through mTimeObserver.
    mGetNextPushTimeInteractor.subscribe(mTimeObserver);
    return super.onStartCommand(intent, flags, startId);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    mGetNextPushTimeInteractor.unsubscribe();
  }

  /**
   * Every alarm built here goes to AlarmReceiver with its time in KEY_TIME. With an equal request
   * code, FLAG_UPDATE_CURRENT reuses the existing PendingIntent and overwrites its extra, so the
   * alarm carries the latest time.
   */
  private PendingIntent create(long time, int notificationId) {
    App app = App.get();
    Intent intent = new Intent(app, AlarmReceiver.class);
    intent.putExtra(KEY_TIME, time);
    return PendingIntent.getBroadcast(app, notificationId, intent,
        PendingIntent.FLAG_UPDATE_CURRENT);
  }

  public static class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      // A missing extra reads as -1, which any current clock value passes.
      long time = intent.getLongExtra(KEY_TIME, -1);
      Timber.d("time " + time);
      // The notification is shown and the next alarm requested through run only at or after the
      // stored time.
      if (System.currentTimeMillis() >= time) {
        buildNotification(context, time);
        run(context);
      }
    }
  }

  private static void buildNotification(Context context, long time) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(time);
    // When hasNight is true for the alarm time, the morning text and the evening id are used;
    // otherwise the evening text and the morning id.
    boolean isNight = ReportHelper.hasNight(calendar);

    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
    mBuilder.setSmallIcon(R.drawable.ic_notification_small);
    mBuilder.setContentTitle(context.getString(R.string.app_name));
    String contentText = context.getString(isNight ? R.string.NOTIFICTION_TEXT_MORNING : R.string.NOTIFICTION_TEXT_EVENING);
    mBuilder.setContentText(contentText);
    NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle(mBuilder);
    bigTextStyle.bigText(contentText);
    mBuilder.setDefaults(Notification.DEFAULT_SOUND);
    mBuilder.setStyle(bigTextStyle);
    mBuilder.setAutoCancel(true);
    Intent resultIntent = DashboardActivity.getIntent(context, true, time);
    TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
    stackBuilder.addNextIntent(resultIntent);
    // The request code and the notification id come from the same condition. A later notification
    // of the same kind therefore replaces the earlier one, and FLAG_UPDATE_CURRENT refreshes its
    // tap intent with the new time.
    PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(
        isNight ? R.id.notification_evening : R.id.notification_morning,
        PendingIntent.FLAG_UPDATE_CURRENT);
    mBuilder.setContentIntent(resultPendingIntent);
    int notificationId = isNight ? R.id.notification_evening : R.id.notification_morning;
    // Gets an instance of the NotificationManager service
    NotificationManager notificationManager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    // Builds the notification and issues it.
    notificationManager.notify(notificationId, mBuilder.build());
  }

  /**
   * Receives the next push times from the interactor. onCompleted and onError both call stopSelf,
   * which leads to onDestroy unsubscribing.
   */
  private Observer<Long> mTimeObserver = new Observer<Long>() {
    @Override
    public void onCompleted() {
      Timber.d("onCompleted");
      stopSelf();
    }

    @Override
    public void onError(Throwable e) {
      Timber.e(e, null);
      stopSelf();
    }

    @Override
    public void onNext(Long time) {
      Timber.d("next time: " + time);
      // A zero or negative time schedules nothing and leaves any earlier alarm as it was.
      if(time>0){
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        PendingIntent intent = create(time, R.id.notification_morning);
        // Cancelling before setting clears any alarm already registered with this PendingIntent.
        // Because the request code is always R.id.notification_morning, only one reminder alarm is
        // pending at a time.
        am.cancel(intent);
        // RTC takes wall-clock milliseconds and does not wake the device, so on a sleeping device
        // delivery waits until it wakes.
        am.set(AlarmManager.RTC, time, intent);
        Timber.d("alarm started " + sDateFormat.format(new Date(time)) + " now " + sDateFormat.format(new Date(System.currentTimeMillis())));
      }
    }
  };
}
