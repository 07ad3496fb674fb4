/*
 * Saves one report through the report repository and, once the save completes, records the
 * report's timestamp as the last report date in preferences. The caller passes the report to
 * subscribe(), which stores it before the base class builds the chain. Work is subscribed on the
 * IO scheduler and results are delivered on the Android main thread.
 */
package ch.privavia.reflux.domain.interactors;

import ch.privavia.reflux.domain.beans.Report;
import ch.privavia.reflux.domain.repository.PreferenceRepository;
import ch.privavia.reflux.domain.repository.ReportRepository;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class PutReportInteractor extends Interactor<Report>{

    private ReportRepository mReportRepository;
    private PreferenceRepository mPreferenceRepository;
    private Report mReport;

    @Inject
    public PutReportInteractor(ReportRepository reportRepository, PreferenceRepository preferenceRepository) {
        mReportRepository = reportRepository;
        mPreferenceRepository = preferenceRepository;
    }

    public void subscribe(Subscriber<Report> observable, Report report){
        // Must be set before super.subscribe, because that call invokes createObservable, which
        // reads this field.
        mReport = report;
        super.subscribe(observable);
    }

    @Override
    protected Observable<Report> createObservable() {
        final Report report = mReport;
        return mReportRepository.putReport(report)
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        // The report of this chain, even when a later subscribe has set another.
                        mPreferenceRepository.setLastReportDate(report.getTimestamp());
                    }
                })
                .compose(new Observable.Transformer<Report, Report>() {
                    @Override
                    public Observable<Report> call(Observable<Report> observable) {
                        return observable.subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                });
    }
}
