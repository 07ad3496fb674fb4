/*
 * Tests the stores through the app's own component. Reports and the user written through
 * interactors are read back equal, while the raw reports file holds neither the medication name
 * nor a brace. Reports come back by time range and by count in time order, rows of the old
 * Cupboard SQLite table move into the file on a full read, and clearing empties reports, user and
 * the last-report preference. The ImmediateIo rule runs RxJava IO work on the test thread, and
 * Robolectric gives each test a new application.
 */
package ch.privavia.reflux.data;

import static nl.qbusict.cupboard.CupboardFactory.cupboard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ch.privavia.reflux.App;
import ch.privavia.reflux.AppComponent;
import ch.privavia.reflux.ImmediateIo;
import ch.privavia.reflux.data.internal.ReportEntity;
import ch.privavia.reflux.domain.beans.Report;
import ch.privavia.reflux.domain.beans.User;
import ch.privavia.reflux.domain.interactors.ClearDataInteractor;
import ch.privavia.reflux.domain.interactors.GetUserInteractor;
import ch.privavia.reflux.domain.interactors.PutReportInteractor;
import ch.privavia.reflux.domain.interactors.PutUserInteractor;
import ch.privavia.reflux.domain.repository.ReportRepository;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    @Rule
    public ImmediateIo io = new ImmediateIo();

    private final App app = (App) RuntimeEnvironment.getApplication();
    private final AppComponent component = app.getComponent();

    @Test
    public void reportsAndTheUserAreStoredEncryptedAndReadBack() throws Exception {
        Report report = report(1_000_000L, Report.FEEL_BAD);
        report.setMedicationName("Pantoprazol");
        PutReportInteractor putReport =
                new PutReportInteractor(component.reportRepository(), component.preferenceRepository());
        // A TestSubscriber takes the result so the put runs; its events are not checked.
        putReport.subscribe(new TestSubscriber<>(), report);
        User user = new User();
        user.setName("Anna");
        user.setEmail("anna@example.org");
        new PutUserInteractor(app, component.userRepository()).subscribe(new TestSubscriber<>(), user);
        // Runs what the interactors handed to the main thread before the reads below.
        ImmediateIo.idle();

        List<Report> stored = reports(component.reportRepository().getReports());
        assertEquals(1, stored.size());
        assertEquals(Report.FEEL_BAD, stored.get(0).getFeeling());
        assertEquals("Pantoprazol", stored.get(0).getMedicationName());
        // Putting a report through the interactor also records its timestamp as the last report
        // date.
        assertEquals(1_000_000L, component.preferenceRepository().getLastReportDate());
        TestSubscriber<User> read = new TestSubscriber<>();
        new GetUserInteractor(component.userRepository()).subscribe(read);
        ImmediateIo.idle();
        // Compared with equals, so every field User compares must survive the round trip.
        assertEquals(user, read.getOnNextEvents().get(0));

        // Reads reports.txt as raw bytes; neither the medication name nor a '{' may appear in it.
        String file = new String(Files.readAllBytes(new File(app.getFilesDir(), "reports.txt").toPath()));
        assertFalse(file.contains("Pantoprazol"));
        assertFalse(file.contains("{"));
    }

    @Test
    public void readsByTimeRangeAndByCountKeepTheOldest() {
        // Stored out of time order on purpose: 5000, 1000, 9000, 2000.
        for (long time : new long[]{5_000L, 1_000L, 9_000L, 2_000L}) {
            component.reportRepository().putReport(report(time, Report.FEEL_GOOD)).subscribe();
        }
        ReportRepository repository = component.reportRepository();

        // The range 2000 to 9000 gives 2000 and 5000 but not 9000, so the lower end is included
        // and the upper end is not.
        assertEquals(List.of(2_000L, 5_000L),
                times(repository.getReports(new ReportRepository.DateLimit(2_000L, 9_000L))));
        // A count of 3 gives the three oldest, 1000, 2000 and 5000, and not the newest.
        assertEquals(List.of(1_000L, 2_000L, 5_000L), times(repository.getReports(3)));
        // Without a limit all four come back sorted by time.
        assertEquals(List.of(1_000L, 2_000L, 5_000L, 9_000L), times(repository.getReports()));
    }

    @Test
    public void reportsOfTheOldTableMoveIntoTheFileOnTheFirstFullRead() {
        // Writes two reports straight into the old SQLite table, around the repository.
        CupboardSQLiteOpenHelper helper = new CupboardSQLiteOpenHelper(app);
        cupboard().withDatabase(helper.getWritableDatabase()).put(ReportEntity.map(report(3_000L, Report.FEEL_NORMAL)));
        cupboard().withDatabase(helper.getWritableDatabase()).put(ReportEntity.map(report(4_000L, Report.FEEL_BAD)));

        // A counted read already sees the oldest table row, 3000.
        assertEquals(List.of(3_000L), times(component.reportRepository().getReports(1)));
        assertEquals(List.of(3_000L, 4_000L), times(component.reportRepository().getReports()));
        // After the full read the old table has no rows left.
        assertEquals(0, cupboard().withDatabase(helper.getWritableDatabase()).query(ReportEntity.class).list().size());
        // A second full read gives the same two reports from the file alone, so the move neither
        // lost nor doubled them.
        assertEquals(List.of(3_000L, 4_000L), times(component.reportRepository().getReports()));
    }

    @Test
    public void clearingDataEmptiesReportsUserAndPreferences() {
        component.reportRepository().putReport(report(1_000L, Report.FEEL_GOOD)).subscribe();
        User user = new User();
        user.setName("Anna");
        component.userRepository().putUser(user).subscribe();
        // Set directly so that clearing can be seen to bring it back to 0.
        component.preferenceRepository().setLastReportDate(1_000L);

        new ClearDataInteractor(component.userRepository(), component.reportRepository(),
                component.sharedPreferences()).subscribe(new TestSubscriber<>());
        ImmediateIo.idle();

        assertTrue(reports(component.reportRepository().getReports()).isEmpty());
        TestSubscriber<User> read = new TestSubscriber<>();
        component.userRepository().getUser().subscribe(read);
        // An empty user store emits no user at all, not a null or blank one.
        assertTrue(read.getOnNextEvents().isEmpty());
        assertEquals(0L, component.preferenceRepository().getLastReportDate());
    }

    /**
     * A report with only its timestamp and feeling set; package-private so other tests of this
     * package can build reports the same way.
     */
    static Report report(long time, int feeling) {
        Report report = new Report(time);
        report.setFeeling(feeling);
        return report;
    }

    /**
     * Blocks until the observable completes and collects all it emitted.
     */
    private static List<Report> reports(rx.Observable<Report> reports) {
        return reports.toList().toBlocking().single();
    }

    private static List<Long> times(rx.Observable<Report> reports) {
        List<Long> times = new ArrayList<>();
        for (Report report : reports(reports)) {
            times.add(report.getTimestamp());
        }
        return times;
    }
}
