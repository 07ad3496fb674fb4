/*
 * Fails when a report already exists in the half of the day that holds a given time, and completes
 * without items when none does. Callers use subscribe(observer, timestamp), which stores the time
 * in mReportTime and then calls the base subscribe. createObservable reads that field to build the
 * time window, so the field must be set first. The repository query runs on the io scheduler, and
 * results arrive on the Android main thread.
 */
package ch.privavia.reflux.domain.interactors;

import ch.privavia.reflux.domain.beans.Report;
import ch.privavia.reflux.domain.repository.ReportRepository;
import ch.privavia.reflux.domain.utils.ReportHelper;

import java.util.Calendar;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CheckAbilityForReportDateInteractor extends Interactor<Void> {

    private ReportRepository mReportRepository;
    /**
     * Epoch milliseconds of the report being checked. It stays zero until subscribe(observer,
     * timestamp) sets it.
     */
    private long mReportTime;


    @Inject
    public CheckAbilityForReportDateInteractor(ReportRepository reportRepository) {
        mReportRepository = reportRepository;
    }


    @Override
    protected Observable<Void> createObservable() {

        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mReportTime);

        long end, start;

        // hasNight picks the window: 00:00:00 to 13:59:59 when it is true, otherwise 14:00:00 to
        // 23:59:59 of the same day. For example, a 15:30 time with hasNight false is checked
        // against 14:00:00 to 23:59:59.
        if (ReportHelper.hasNight(calendar)) {
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            start = calendar.getTimeInMillis();

            calendar.set(Calendar.HOUR_OF_DAY, 13);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            end = calendar.getTimeInMillis();
        }
        else {
            calendar.set(Calendar.HOUR_OF_DAY, 14);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            start = calendar.getTimeInMillis();

            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            end = calendar.getTimeInMillis();
        }

        return mReportRepository.getReports(new ReportRepository.DateLimit(start, end))
                .flatMap(new Func1<Report, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(Report report) {
                        return Observable.error(
                                new IllegalStateException("repeating report"));
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .cast(Void.class);
    }


    public void subscribe(Observer<Void> observer, long timestamp) {
        mReportTime = timestamp;
        super.subscribe(observer);
    }
}
