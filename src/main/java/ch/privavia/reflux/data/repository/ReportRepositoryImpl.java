/*
 * Implements the domain report repository by passing every call to FileReportsStorage, which holds
 * the file-first reading and the database fallback. The count overload goes to the storage's
 * getReport(count), which returns the earliest count reports by timestamp.
 */
package ch.privavia.reflux.data.repository;

import ch.privavia.reflux.data.storage.FileReportsStorage;
import ch.privavia.reflux.domain.beans.Report;
import ch.privavia.reflux.domain.repository.ReportRepository;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class ReportRepositoryImpl implements ReportRepository {

    private FileReportsStorage mFileReportsStorage;

    @Inject
    public ReportRepositoryImpl(FileReportsStorage fileReportsStorage) {
        mFileReportsStorage = fileReportsStorage;
    }

    @Override
    public Observable<Report> getReports() {
        return mFileReportsStorage.getReports();
    }

    @Override
    public Observable<Report> getReports(final int count) {
        return mFileReportsStorage.getReport(count);
    }

    @Override
    public Observable<Report> getReports(DateLimit limit) {
        return mFileReportsStorage.getReports(limit);
    }

    @Override
    public Observable<Report> putReport(Report report) {
        return mFileReportsStorage.addReport(report);
    }

    @Override
    public Observable<Void> clean() {
        // fromCallable delays the clearing until subscription, so calling clean() without
        // subscribing changes nothing; the one emitted item is null.
        return Observable.fromCallable(() -> {
            mFileReportsStorage.clean();
            return null;
        });
    }
}
