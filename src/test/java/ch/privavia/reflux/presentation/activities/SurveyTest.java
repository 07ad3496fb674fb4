/*
 * Walks AddReportActivity's report survey step by step: the feeling buttons, taps on the
 * SymptomsFeelView body drawings and the QuestionControl answers. Along the way it checks which
 * fragment shows, when the toolbar's next item is visible and what the report holds. Each test
 * gets a fresh activity from the field initializer, started for a timestamp one minute before the
 * test. Helpers find the current fragment in fragment_container and its views with Views.all, and
 * work started by each step is flushed with ImmediateIo.idle() before the next read.
 */
package ch.privavia.reflux.presentation.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import ch.privavia.reflux.App;
import ch.privavia.reflux.ImmediateIo;
import ch.privavia.reflux.R;
import ch.privavia.reflux.Views;
import ch.privavia.reflux.domain.beans.Report;
import ch.privavia.reflux.presentation.fragments.HowFeelingFragment;
import ch.privavia.reflux.presentation.fragments.QuestionsFragment;
import ch.privavia.reflux.presentation.fragments.SymptomsFragment;
import ch.privavia.reflux.presentation.views.QuestionControl;
import ch.privavia.reflux.presentation.views.SymptomsFeelView;

import java.time.Duration;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SurveyTest {

    @Rule
    public ImmediateIo io = new ImmediateIo();

    private final App app = (App) RuntimeEnvironment.getApplication();
    /**
     * Set one minute in the past; the first test checks that this exact value becomes the saved
     * report's timestamp.
     */
    private final long time = System.currentTimeMillis() - 60_000;
    /**
     * Built once per test, since JUnit creates a new instance for each test method.
     */
    private final AddReportActivity activity = Robolectric.buildActivity(AddReportActivity.class,
            AddReportActivity.getIntent(app, time)).setup().get();

    @Test
    public void aFullSurveySavesItsReportAndReturnsToTheDashboard() {
        feeling(R.string.REPORT_FEELING_BAD);
        List<SymptomsFeelView> body = Views.all(content(), SymptomsFeelView.class);
        // Two taps on the first body drawing choose its symptom: one at its middle and one near
        // its left edge, at 2% of its width. After them next is visible, and the saved chest
        // symptom is DULL.
        tap(body.get(0), 0.5f);
        tap(body.get(0), 0.02f);
        assertTrue(next().isVisible());
        shadowOf(activity).clickMenuItem(R.id.next);
        ImmediateIo.idle();

        List<QuestionControl> questions = Views.all(content(), QuestionControl.class);
        // Answering questions 0 and 3 is not enough; next stays hidden until question 4 is
        // answered too.
        Views.answer(questions.get(0), 0);
        Views.answer(questions.get(3), 0);
        assertFalse(next().isVisible());
        Views.answer(questions.get(4), 0);
        ImmediateIo.idle();
        assertTrue(next().isVisible());
        shadowOf(activity).clickMenuItem(R.id.next);
        // The main looper is advanced three seconds so the work posted after the last next runs.
        // Only after that are the saved report and the started dashboard read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Report saved = app.getComponent().reportRepository().getReports().toBlocking().single();
        assertEquals(time, saved.getTimestamp());
        assertEquals(Report.FEEL_BAD, saved.getFeeling());
        assertEquals(Report.DULL, saved.getChestSymptoms());
        // With the answers given, medication taken is 0, dosage is DOSAGE_ZERO, and the meal and
        // prescription-free fields stay at their unselected values.
        assertEquals(0, saved.getDidTakeMedication());
        assertEquals(Report.DOSAGE_ZERO, saved.getDosage());
        assertEquals(Report.MEAL_NOT_SELECTED, saved.getCombineWithMeal());
        assertEquals(Report.NOT_CHECKED, saved.getHasPrescriptionFreeMedication());
        assertEquals(0, saved.getFoodHabits());
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGoodFeelingSkipsTheSymptoms() {
        // A good feeling goes straight to the questions, skipping the symptoms step.
        feeling(R.string.REPORT_FEELING_GOOD);
        assertTrue(current() instanceof QuestionsFragment);
    }

    @Test
    public void nextShowsOnlyForDullOrBurningSymptoms() {
        feeling(R.string.REPORT_FEELING_OK);
        assertTrue(current() instanceof SymptomsFragment);
        List<SymptomsFeelView> body = Views.all(content(), SymptomsFeelView.class);
        assertFalse(next().isVisible());
        // On the second drawing, a middle tap leaves next hidden and a tap at 98% of its width
        // shows it. A middle tap on the first drawing then hides it again.
        tap(body.get(1), 0.5f);
        assertFalse(next().isVisible());
        tap(body.get(1), 0.98f);
        assertTrue(next().isVisible());
        tap(body.get(0), 0.5f);
        assertFalse(next().isVisible());
    }

    @Test
    public void goingBackToAnEarlierStepClearsTheLaterAnswers() {
        feeling(R.string.REPORT_FEELING_GOOD);
        List<QuestionControl> questions = Views.all(content(), QuestionControl.class);
        Views.answer(questions.get(0), 0);
        // Answer 1 to question 3 sets prescription-free medication to CHECKED, so the reset below
        // has something to clear.
        Views.answer(questions.get(3), 1);
        assertEquals(Report.CHECKED, activity.mReport.getHasPrescriptionFreeMedication());

        // Going to step 3 keeps the feeling but resets the later fields to -1 or to their
        // not-selected values.
        activity.goToStep(3);
        ImmediateIo.idle();
        assertEquals(Report.FEEL_GOOD, activity.mReport.getFeeling());
        assertEquals(-1, activity.mReport.getDidTakeMedication());
        assertEquals(Report.DOSAGE_NOT_SELECTED, activity.mReport.getDosage());
        assertEquals(Report.MEAL_NOT_SELECTED, activity.mReport.getCombineWithMeal());
        assertEquals(-1, activity.mReport.getHasPrescriptionFreeMedication());

        // The first TextView on that step leads back to the feeling step. Afterwards the feeling
        // reads FEEL_NORMAL and the meal stays unselected.
        Views.all(content(), TextView.class).get(0).performClick();
        ImmediateIo.idle();
        assertTrue(current() instanceof HowFeelingFragment);
        assertEquals(Report.FEEL_NORMAL, activity.mReport.getFeeling());
        assertEquals(Report.MEAL_NOT_SELECTED, activity.mReport.getCombineWithMeal());
    }

    /**
     * Clicks each button whose label equals the given string. It idles first because the activity
     * is built in a field initializer with no idle of its own.
     */
    private void feeling(int answer) {
        ImmediateIo.idle();
        for (Button button : Views.all(content(), Button.class)) {
            if (button.getText().toString().equals(app.getString(answer))) {
                button.performClick();
            }
        }
        ImmediateIo.idle();
    }

    /**
     * A tap on the body at the given share of its width.
     */
    private void tap(SymptomsFeelView view, float x) {
        // The event position is the view's screen position plus a share of its size. For a view at
        // x 10 that is 200 wide, x = 0.5 gives 10 + 100 = 110, taken at half the view's height. A
        // down and an up 10 ms apart make one tap.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float rawX = location[0] + view.getWidth() * x;
        float rawY = location[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, rawX, rawY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, rawX, rawY, 0));
        ImmediateIo.idle();
    }

    /**
     * Idles before reading so the item's visibility reflects the last step.
     */
    private android.view.MenuItem next() {
        ImmediateIo.idle();
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.next);
    }

    /**
     * The fragment currently in fragment_container, which is the survey step being shown.
     */
    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private View content() {
        return current().getView();
    }
}
