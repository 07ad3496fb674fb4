/*
 * Declares report storage as RxJava streams: saving one report, reading reports by date range, by
 * count or all of them, and clearing the store.
 */
package ch.privavia.reflux.domain.repository;

import ch.privavia.reflux.domain.beans.Report;

import rx.Observable;

public interface ReportRepository {
    public Observable<Report> putReport(Report report);

    public Observable<Report> getReports(DateLimit limit);

    public Observable<Report> getReports(int limit);

    public Observable<Report> getReports();

    public Observable<Void> clean();

    /**
     * Immutable pair of start and end times passed to getReports(DateLimit).
     */
    class DateLimit{
        public final long startTime;
        public final long endTime;

        public DateLimit(long startTime, long endTime) {
            this.startTime = startTime;
            this.endTime = endTime;
        }
    }
}
