/*
 * Builds a greeting based on the time of day for the report's first step and records how the user
 * feels. start() subscribes to the user interactor. When a User arrives, onNext builds the
 * greeting from the hour of the report's timestamp and the user's name, publishes it to
 * greetingText and clears hasLoading. Each of the three click listeners stores one feeling
 * constant on the shared report and tells the steps listener that STEP_HOW_FEELING is complete.
 * stop() ends the subscription that start() opened.
 */
package ch.privavia.reflux.presentation.viewmodels;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;

import ch.privavia.reflux.R;
import ch.privavia.reflux.domain.beans.Report;
import ch.privavia.reflux.domain.beans.User;
import ch.privavia.reflux.domain.interactors.GetUserInteractor;
import ch.privavia.reflux.presentation.utils.ReportStepsListener;
import ch.privavia.reflux.utils.ObservableString;

import java.util.Calendar;

import javax.inject.Inject;

import rx.Observer;

import timber.log.Timber;

public class HowFeelingViewModel {

    private Resources mResources;
    private GetUserInteractor mGetUserInteractor;
    private Report mReport;
    private ReportStepsListener mStepsListener;

    public final ObservableString greetingText = new ObservableString();
    /**
     * Starts true so a loading state shows until the first User arrives; onError only logs, so
     * after a failure this stays true.
     */
    public final ObservableBoolean hasLoading = new ObservableBoolean(true);

    private Observer<User> mGetUserObserver = new Observer<User>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            Timber.e(e, "HowFeelingViewModel");
        }

        @Override
        public void onNext(User user) {
            String name = user.getName();
            Calendar cal = Calendar.getInstance();
            // The report's timestamp is used rather than the current time, read in the default
            // time zone returned by Calendar.getInstance().
            cal.setTimeInMillis(mReport.getTimestamp());
            int timeOfDay = cal.get(Calendar.HOUR_OF_DAY);
            StringBuilder sb = new StringBuilder();

            // Hours 0–5 and 11–16 get the plain greeting, 6–10 the morning one, and 17–23 the
            // evening one; for example, hour 14 gives the plain greeting.
            if (timeOfDay >= 0 && timeOfDay < 6 || timeOfDay >= 11 && timeOfDay < 17) {
                sb.append(mResources.getString(R.string.REPORT_GREETINGS_HELLO));
            } else if (timeOfDay >= 6 && timeOfDay < 11) {
                sb.append(mResources.getString(R.string.REPORT_GREETINGS_MORNING));
            } else {
                sb.append(mResources.getString(R.string.REPORT_GREETINGS_EVENING));
            }

            // A null or empty name drops the comma and name, leaving only the greeting followed by
            // "!" and a newline.
            if (!TextUtils.isEmpty(name)) {
                sb.append(", ");
                sb.append(name);
            }
            sb.append("!\n");

            // The question splits at 14:00, independently of the greeting: hour 14 gets the plain
            // greeting but the evening question, and hour 10 gets the morning greeting and the
            // morning question.
            if (timeOfDay >= 0 && timeOfDay < 6 || timeOfDay >= 6 && timeOfDay < 14) {
                sb.append(mResources.getString(R.string.REPORT_CONDITION_QUESTION_MORNING));
            } else {
                sb.append(mResources.getString(R.string.REPORT_CONDITION_QUESTION_EVENING));
            }

            greetingText.set(sb.toString());

            hasLoading.set(false);
        }
    };

    public final View.OnClickListener positiveListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mReport.setFeeling(Report.FEEL_GOOD);
            mStepsListener.onStepCompleted(ReportStepsListener.STEP_HOW_FEELING);
        }
    };

    public final View.OnClickListener neutralListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mReport.setFeeling(Report.FEEL_NORMAL);
            mStepsListener.onStepCompleted(ReportStepsListener.STEP_HOW_FEELING);
        }
    };

    public final View.OnClickListener negativeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mReport.setFeeling(Report.FEEL_BAD);
            mStepsListener.onStepCompleted(ReportStepsListener.STEP_HOW_FEELING);
        }
    };

    @Inject
    public HowFeelingViewModel(Context context, GetUserInteractor getUserInteractor,
                               Report report, ReportStepsListener stepsListener) {
        mGetUserInteractor = getUserInteractor;
        mReport = report;
        mStepsListener = stepsListener;
        // Only the Resources are kept, not the Context itself.
        mResources = context.getResources();
    }

    public void start() {
        mGetUserInteractor.subscribe(mGetUserObserver);
    }

    public void stop() {
        mGetUserInteractor.unsubscribe();
    }

}
