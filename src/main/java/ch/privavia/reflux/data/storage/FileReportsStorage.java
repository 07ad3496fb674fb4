/*
 * Provides three sorted reads of the report file (all reports, the earliest N, and a time window),
 * plus an append and a clear. Each read decrypts and parses the whole file and sorts the reports
 * by timestamp ascending. When nothing is left, the read queries the Cupboard report table
 * instead. The constructor creates the encryption master key when the shared-preferences flag is
 * unset, checking the same flag key as FileUserStorage. An IOException during a read ends the
 * stream empty; other errors reach the subscriber.
 */
package ch.privavia.reflux.data.storage;

import android.content.Context;
import android.content.SharedPreferences;

import ch.privavia.reflux.data.internal.ReportEntity;
import ch.privavia.reflux.domain.beans.Report;
import ch.privavia.reflux.domain.repository.ReportRepository;
import ch.privavia.reflux.security.EncryptionServices;
import ch.privavia.reflux.utils.FileUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import nl.nl2312.rxcupboard.RxDatabase;
import nl.qbusict.cupboard.DatabaseCompartment;

import rx.Observable;

/**
 * Keeps all reports as one encrypted JSON list in reports.txt. When the file yields nothing, reads
 * fall back to the old Cupboard table; the full read copies those rows into the file.
 */
@Singleton
public class FileReportsStorage {

    private RxDatabase mDatabase;
    private DatabaseCompartment mDatabaseCompartment;
    private SharedPreferences mSharedPref;
    private EncryptionServices mEncryptionServices;
    private Gson mGson;
    private File file;

    @Inject
    public FileReportsStorage(RxDatabase database, DatabaseCompartment databaseCompartment, Context context, Gson gson, SharedPreferences pref, EncryptionServices encryptionServices) {
        mDatabase = database;
        mDatabaseCompartment = databaseCompartment;
        mGson = gson;
        mSharedPref = pref;
        mEncryptionServices = encryptionServices;

        // The flag makes key creation happen only in a construction that finds it still false.
        if (!mSharedPref.getBoolean(EncryptionServices.MASTER_KEY_CREATED, false)) {
            mSharedPref.edit().putBoolean(EncryptionServices.MASTER_KEY_CREATED, true).commit();
            mEncryptionServices.createMasterKey(null);
        }

        file = new File(context.getApplicationContext().getFilesDir(), "reports.txt");
    }

    public Observable<Report> getReports() {
        // Sorted ascending, e.g. stored timestamps 30, 10, 20 come out as 10, 20, 30; toList then
        // gathers them into one list so that emptiness can be checked.
        return Observable.fromCallable(this::readReportsFromFile)
                .flatMapIterable(reports -> reports)
                .sorted((report, report2) -> Long.compare(report.getTimestamp(), report2.getTimestamp()))
                .toList()
                .flatMap(reports -> {
                    // Each database row is appended to the file through addReport and then
                    // emitted; a failing query gives no rows.
                    if (reports == null || reports.isEmpty()) {
                        // nothing in the file yet: migrate the reports from the database
                        return getDbReports()
                                .onErrorResumeNext(Observable.empty())
                                .flatMap(this::addReport);
                    } else {
                        return Observable.from(reports);
                    }
                }).doOnNext(report -> {
                    // Runs for every emitted report, whether it was read from the file or
                    // migrated, so each full read that yields anything deletes the whole database
                    // report table.
                    cleanDb();
                })
                .onErrorResumeNext(throwable -> {
                    // Only an IOException is swallowed as an empty result; any other error goes on
                    // to the subscriber.
                    if (throwable instanceof IOException) {
                        return Observable.empty();
                    } else {
                        return Observable.error(throwable);
                    }
                });
    }

    /**
     * Keeps the earliest count reports: count 2 over timestamps 10, 20, 30 gives 10 and 20. With
     * count 0 nothing is taken, the list is empty, and the database is queried with the same
     * count.
     */
    public Observable<Report> getReport(final int count) {
        return Observable.fromCallable(this::readReportsFromFile)
                .flatMapIterable(reports -> reports)
                .sorted((report, report2) -> Long.compare(report.getTimestamp(), report2.getTimestamp()))
                .take(count)
                .toList()
                .flatMap(reports -> {
                    if (reports == null || reports.isEmpty()) {
                        // Reads the database rows without copying them: only getReports() moves
                        // them all into the file and then deletes them.
                        return getDbReport(count)
                                .onErrorResumeNext(Observable.empty());
                    } else {
                        return Observable.from(reports);
                    }
                })
                .onErrorResumeNext(throwable -> {
                    if (throwable instanceof IOException) {
                        return Observable.empty();
                    } else {
                        return Observable.error(throwable);
                    }
                });
    }

    public Observable<Report> getReports(ReportRepository.DateLimit limit) {
        // The window is half-open: with start 100 and end 200, timestamps 100 and 199 pass but 200
        // does not; the database fallback uses the same bounds.
        return Observable.fromCallable(this::readReportsFromFile)
                .flatMapIterable(reports -> reports)
                .sorted((report, report2) -> Long.compare(report.getTimestamp(), report2.getTimestamp()))
                .filter(report -> report.getTimestamp() >= limit.startTime && report.getTimestamp() < limit.endTime)
                .toList()
                .flatMap(reports -> {
                    // This is also empty when the file has reports but none in range. The database
                    // is then queried for the same range; its rows stay there for getReports().
                    if (reports == null || reports.isEmpty()) {
                        return getDbReports(limit)
                                .onErrorResumeNext(Observable.empty());
                    } else {
                        return Observable.from(reports);
                    }
                })
                .onErrorResumeNext(throwable -> {
                    if (throwable instanceof IOException) {
                        return Observable.empty();
                    } else {
                        return Observable.error(throwable);
                    }
                });
    }

    /**
     * Deferred to subscription; each call rereads the whole file, appends one report and writes
     * the whole encrypted list back, then emits the report it was given.
     */
    public Observable<Report> addReport(Report report) {
        return Observable.fromCallable(() -> writeToFile(report));
    }

    /**
     * Clears only the file; rows in the database stay.
     */
    public void clean() {
        if (file != null) {
            FileUtil.clearFile(file.getAbsolutePath());
        }
    }

    private Report writeToFile(Report report) {
        if (file != null) {
            List<Report> reports = readReportsFromFile();
            // A null from the Gson parse is replaced with a fresh list so that add() has a target.
            if (reports == null || reports.isEmpty()) {
                reports = new ArrayList<>();
            }
            reports.add(report);
            // Old and new reports are serialized together and encrypted as one string before
            // writing.
            String json = mGson.toJson(reports);
            FileUtil.writeToFile(mEncryptionServices.encrypt(json, null), file.getAbsolutePath());
        }
        return report;
    }

    private List<Report> readReportsFromFile() {
        if (file != null) {
            String jsonString = FileUtil.readFromFile(file.getAbsolutePath());
            // A null or empty read counts as no reports, which sends each of the three reads to
            // the database fallback.
            if (jsonString != null && !jsonString.isEmpty()) {
                jsonString = mEncryptionServices.decrypt(jsonString, null);
                // TypeToken keeps the generic List<Report> type, which a class literal cannot
                // express, so Gson builds Report elements.
                Type itemsListType = new TypeToken<List<Report>>() {}.getType();
                return mGson.fromJson(jsonString, itemsListType);
            }
        }
        return new ArrayList<>();
    }

    private Observable<Report> getDbReports() {
        // defer builds the query only on subscription; rows come in timestamp order to match the
        // file, and any query error becomes an empty stream.
        return Observable.defer(() -> mDatabase.query(mDatabaseCompartment.query(ReportEntity.class).orderBy("timestamp ASC"))).map(ReportEntity::map)
                .onErrorResumeNext(throwable -> {
                    return Observable.empty();
                });
    }

    private Observable<Report> getDbReport(int count) {
        return Observable.defer(() -> mDatabase.query(mDatabaseCompartment.query(ReportEntity.class).orderBy("timestamp ASC").limit(count))).map(ReportEntity::map)
                .onErrorResumeNext(throwable -> {
                    return Observable.empty();
                });
    }

    private Observable<Report> getDbReports(ReportRepository.DateLimit limit) {
        // Passes the bounds as selection arguments, with the same inclusive start and exclusive
        // end as the file filter.
        return Observable.defer(() -> mDatabase.query(mDatabaseCompartment.query(ReportEntity.class).orderBy("timestamp ASC").withSelection("timestamp >= ? and timestamp < ?", String.valueOf(limit.startTime), String.valueOf(limit.endTime)))).map(ReportEntity::map)
                .onErrorResumeNext(throwable -> {
                    return Observable.empty();
                });
    }

    private void cleanDb() {
        // With a null selection every report row is deleted, not only the ones just migrated.
        mDatabaseCompartment.delete(ReportEntity.class, null);
    }
}
