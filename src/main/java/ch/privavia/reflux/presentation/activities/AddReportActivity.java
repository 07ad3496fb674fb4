/*
 * Runs the multi-step report survey. One activity holds a single Report and swaps fragments in one
 * container as each step finishes. Fragments report their progress through the ReportStepsListener
 * callbacks onStepCompleted and goToStep. These pick the next fragment, reset parts of the report
 * when going back, and save the report through PutReportInteractor after the questions step. The
 * same Report object reaches the fragments through AddReportModule in a lazily built component, so
 * it must be set before that component is first built and only changed in place afterwards. The
 * report survives recreation as a Parcelable in the saved state.
 */
package ch.privavia.reflux.presentation.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ch.privavia.reflux.App;
import ch.privavia.reflux.BR;
import ch.privavia.reflux.R;
import ch.privavia.reflux.di.ActivityModule;
import ch.privavia.reflux.di.ActivityScope;
import ch.privavia.reflux.di.AddReportModule;
import ch.privavia.reflux.di.HasComponent;
import ch.privavia.reflux.domain.beans.Report;
import ch.privavia.reflux.domain.interactors.PutReportInteractor;
import ch.privavia.reflux.domain.utils.ReportHelper;
import ch.privavia.reflux.presentation.fragments.FoodHabitsFragment;
import ch.privavia.reflux.presentation.fragments.HowFeelingFragment;
import ch.privavia.reflux.presentation.fragments.QuestionsFragment;
import ch.privavia.reflux.presentation.fragments.ReportCompleteFragment;
import ch.privavia.reflux.presentation.fragments.SymptomsFragment;
import ch.privavia.reflux.presentation.utils.ReportStepsListener;
import ch.privavia.reflux.presentation.viewmodels.QuestionsViewModel;

import com.flurry.android.FlurryAgent;

import java.util.Calendar;

import javax.inject.Inject;

import rx.Subscriber;

import timber.log.Timber;

@ActivityScope
public class AddReportActivity extends AppCompatActivity implements
        HasComponent<AddReportActivityComponent>, ReportStepsListener {

    /**
     * Name of the timed analytics event that starts in onCreate and ends when the STEP_REPORT step
     * completes.
     */
    private static final String EVENT_SURVEY_DURATION = "Survey duration";

    /**
     * Intent extra that carries the report time in milliseconds; it is absent when no positive
     * time was given.
     */
    private static final String KEY_TIME = "time";
    private AddReportActivityComponent mComponent;

    @Inject PutReportInteractor mPutReportInteractor;
    @Inject QuestionsViewModel mViewModel;

    /**
     * Shared with the fragments through the component; assigning a new object after getComponent
     * has run would leave them holding the old one.
     */
    Report mReport;

    /**
     * Passes -1, so getIntent adds no time extra and initReport falls back to the current time.
     */
    public static void run(Context context) {
        context.startActivity(getIntent(context, -1));
    }

    public static void run(Context context, long time) {
        context.startActivity(getIntent(context, time));
    }

    public static Intent getIntent(Context context, long time) {
        Intent intent = new Intent(context, AddReportActivity.class);
        // Zero or negative times are left out, so for example run(context, 0) behaves like
        // run(context).
        if (time > 0) {
            intent.putExtra(KEY_TIME, time);
        }

        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        // init data
        initReport();
        restoreInstanceState(this, savedInstanceState);

        super.onCreate(savedInstanceState);

        // setup di
        getComponent().inject(this);

        setContentView(R.layout.activity_add_report);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Food habits is the only screen pushed onto the back stack (see goToStep), so
        // up-navigation pops back to the previous step from there and leaves the survey from
        // anywhere else.
        toolbar.setNavigationOnClickListener(v -> {
            if (getSupportFragmentManager().findFragmentById(R.id
                    .fragment_container) instanceof FoodHabitsFragment) {
                getSupportFragmentManager().popBackStack();

            } else {
                finish();
            }
        });

        // On recreation the fragment manager restores the current step itself; adding it here
        // again would stack a second first-step fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container,
                    HowFeelingFragment.newInstance()).commit();
        }

        // The true flag makes this a timed event that runs until endTimedEvent is called in
        // onStepCompleted.
        FlurryAgent.logEvent(EVENT_SURVEY_DURATION, true);
    }

    /**
     * Keeps the requested time only when ReportHelper.hasOneDay accepts it against now, otherwise
     * dates the report now; with no extra, both calendars hold the current time.
     */
    private void initReport() {
        Calendar today = Calendar.getInstance();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getIntent().getLongExtra(KEY_TIME, System.currentTimeMillis()));

        if (ReportHelper.hasOneDay(today, calendar)) {
            mReport = new Report(calendar.getTimeInMillis());

        } else {
            mReport = new Report(today.getTimeInMillis());
        }
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        saveInstanceState(this, outState);
    }

    /**
     * Built once and cached, capturing mReport and this activity, as the steps listener, in
     * AddReportModule.
     */
    @Override public AddReportActivityComponent getComponent() {
        if (mComponent == null) {
            mComponent = DaggerAddReportActivityComponent.builder()
                    .appComponent(App.get().getComponent())
                    .activityModule(new ActivityModule(this))
                    .addReportModule(new AddReportModule(mReport, this))
                    .build();
        }

        return mComponent;
    }

    /**
     * Forward flow: how-feeling leads to symptoms or straight to questions, questions saves the
     * report and shows the completion screen, and the report step ends the analytics event and
     * opens the dashboard. These replacements are not added to the back stack, so system back does
     * not revisit earlier steps.
     */
    @Override public void onStepCompleted(int step) {
        switch (step) {
            case STEP_HOW_FEELING:
                // A good feeling skips the symptoms screen.
                if (mReport.getFeeling() == Report.FEEL_GOOD) {
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragment_container, QuestionsFragment.newInstance())
                            .commit();

                } else {
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragment_container, SymptomsFragment.newInstance())
                            .commit();
                }
                break;
            case STEP_SYMPTOMS:
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, QuestionsFragment.newInstance())
                        .commit();
                break;
            case STEP_SELECT_SYMPTOMS:
            // These steps only change menu state, so the options menu is rebuilt.
            case STEP_QUESTIONS_ANSWER:
                supportInvalidateOptionsMenu();
                break;
            case STEP_QUESTIONS:
                // Defaults are filled in before saving; the save runs through the interactor while
                // the completion screen is shown at once, without waiting for the result.
                mReport.updateDefaults();
                mPutReportInteractor.subscribe(mReportSubscriber, mReport);

                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, ReportCompleteFragment.newInstance())
                        .commit();
                break;
            case STEP_SETUP_FOOD_HABITS:
                // Finishing food habits setup pops the back-stack entry added in goToStep and
                // returns to the step underneath.
                getSupportFragmentManager().popBackStack();
                supportInvalidateOptionsMenu();
                break;
            case STEP_REPORT:
                FlurryAgent.endTimedEvent(EVENT_SURVEY_DURATION);

                DashboardActivity.runAsSingle(this);
                break;
        }
    }

    /**
     * Backward jumps: clear and clearToSymptoms reset the same Report instance rather than
     * creating a new one, so the fragments' references stay valid.
     */
    @Override public void goToStep(int step) {
        switch (step) {
            case STEP_HOW_FEELING:
                mReport.clear();
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, HowFeelingFragment.newInstance())
                        .commit();
                break;
            case STEP_SELECT_SYMPTOMS:
            case STEP_SYMPTOMS:
                mReport.clearToSymptoms();
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, SymptomsFragment.newInstance())
                        .commit();
                break;
            case STEP_SETUP_FOOD_HABITS:
                // Added to the back stack so that the toolbar's up button and completion of
                // STEP_SETUP_FOOD_HABITS can pop back to the current step.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, FoodHabitsFragment.newInstance())
                        .addToBackStack(null)
                        .commit();
                break;
            case STEP_SETUP_TREATMENT:
                // Asks whether to track treatment. No records that no medication was taken and
                // notifies the bound didTakeMedicationAnswer property so the questions view
                // updates; Yes opens the medication settings page.
                new AlertDialog.Builder(this)
                        .setMessage(R.string.REPORT_SURVEY_TRACK_ALERT)
                        .setNegativeButton(R.string.GENERAL_NO, new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {
                                mReport.setDidTakeMedication(false);
                                mViewModel.notifyPropertyChanged(BR.didTakeMedicationAnswer);
                            }
                        })
                        .setPositiveButton(R.string.GENERAL_YES, new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {
                                SettingsActivity.run(AddReportActivity.this, SettingsActivity.MEDICATION);
                            }
                        })
                        .show();
                break;
        }
    }

    private static void saveInstanceState(AddReportActivity activity, Bundle outState) {
        // The "report" key must match the one read in restoreInstanceState.
        outState.putParcelable("report", activity.mReport);
    }

    private static void restoreInstanceState(AddReportActivity activity, Bundle savedInstanceState) {
        // On a fresh start the report from initReport is kept.
        if (savedInstanceState == null) {
            return;
        }

        activity.mReport = savedInstanceState.getParcelable("report");
    }

    /**
     * Save results are not used and errors are only logged, so a failed save is not shown to the
     * user.
     */
    private final Subscriber<Report> mReportSubscriber = new Subscriber<Report>() {
        @Override public void onCompleted() {}

        @Override public void onError(Throwable e) {
            Timber.e(e, null);
        }

        @Override public void onNext(Report report) {}
    };
}
