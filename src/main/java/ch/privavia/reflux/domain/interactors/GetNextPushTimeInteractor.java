/*
 * Works out the next reminder push time in epoch milliseconds, or returns 0 when there is none to
 * schedule. createObservable pairs the result of getReports(1) with the user. When a report
 * exists, it returns the earliest upcoming of the user's morning and evening reminder times, each
 * found by calculateTime. The work runs on the io scheduler, and the value arrives on the Android
 * main thread.
 */
package ch.privavia.reflux.domain.interactors;

import ch.privavia.reflux.domain.repository.ReportRepository;
import ch.privavia.reflux.domain.repository.UserRepository;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class GetNextPushTimeInteractor extends Interactor<Long> {

    private static final SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm dd/MM",
            Locale.getDefault());
    private ReportRepository mReportRepository;
    private UserRepository mUserRepository;


    @Inject
    public GetNextPushTimeInteractor(ReportRepository reportRepository,
                                     UserRepository userRepository) {
        mReportRepository = reportRepository;
        mUserRepository = userRepository;
    }


    @Override
    protected Observable<Long> createObservable() {

        return mReportRepository.getReports(1)
                .defaultIfEmpty(null)
                .zipWith(mUserRepository.getUser(), (report, user) -> {
                    long nextTime = 0;

                    if (report != null) {
                        Timber.d("first report time " + sDateFormat.format(new Date(report.getTimestamp())));
                        // With both reminders set, the sooner one wins. At 21:00 with reminders at
                        // 08:00 and 20:00, both fall on the next day, so 08:00 tomorrow is
                        // returned. With neither set, the result stays 0.
                        if (user.getMorningReminder() != null && user.getEveningReminder() != null) {
                            nextTime = Math.min(calculateTime(user.getEveningReminder()), calculateTime(user.getMorningReminder()));
                        }
                        else if (user.getMorningReminder() != null) {
                            nextTime = calculateTime(user.getMorningReminder());
                        }
                        else if (user.getEveningReminder() != null) {
                            nextTime = calculateTime(user.getEveningReminder());
                        }

                        if (nextTime > 0) {
                            final Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(nextTime);

                            Timber.d("next reminder " + sDateFormat.format(new Date(nextTime)));
                        }
                    }

                    return nextTime;
                }).compose(observable -> observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }


    @Override
    public void subscribe(Observer<Long> observer) {
        super.subscribe(observer);
    }


    /**
     * Takes today at the reminder's hour and minute, keeping the current seconds and milliseconds.
     * If that moment is now or already past, it moves one day on, so the result lies after now.
     */
    private long calculateTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        long now = System.currentTimeMillis();

        calendar.set(Calendar.HOUR_OF_DAY, date.getHours());
        calendar.set(Calendar.MINUTE, date.getMinutes());

        if (now >= calendar.getTimeInMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        return calendar.getTimeInMillis();
    }
}
