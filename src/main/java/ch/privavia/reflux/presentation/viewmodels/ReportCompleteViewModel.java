/*
 * Turns a remaining-days count into the text and progress values for the report-completion screen.
 * The constructor loads three string resources and starts mSummary as the raw format text. start()
 * subscribes a new observer; for each count it computes mDaysGone against a fixed interval of 10,
 * picks the finish, one-day or formatted text, marks the summary visible, and refreshes every
 * binding. stop() unsubscribes.
 */
package ch.privavia.reflux.presentation.viewmodels;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import ch.privavia.reflux.R;
import ch.privavia.reflux.domain.interactors.GetRemainingDaysInteractor;

import javax.inject.Inject;

import rx.Observer;

import timber.log.Timber;

/**
 * Report complete view model that manages the summary calculations.
 */
public class ReportCompleteViewModel extends BaseObservable {

    private GetRemainingDaysInteractor mGetRemainingDaysInteractor;
    private String mSummary;
    private String mSummaryFinish;
    private String mSummaryOneDayLeft;
    private String mSummaryFormat;

    private boolean mSummaryVisible;
    private int mDaysGone;
    /**
     * Fixed at 10, so getDaysGone equals 10 minus the remaining days: 3 remaining gives 7, a
     * negative count gives more than 10, and more than 10 remaining gives a negative value.
     */
    private int mInterval = 10;

    @Inject
    public ReportCompleteViewModel(Context context, GetRemainingDaysInteractor interactor) {
        mGetRemainingDaysInteractor = interactor;
        mSummaryFormat = context.getString(R.string.REPORT_PROGRESS_TEXT);
        mSummaryFinish = context.getString(R.string.REPORT_PROGRESS_TEXT_FINISH);
        mSummaryOneDayLeft = context.getString(R.string.REPORT_PROGRESS_TEXT_1_DAY_LEFT);
        // Until the first count arrives, the summary holds the unformatted text, but
        // mSummaryVisible is false so it stays hidden.
        mSummary = mSummaryFormat;
    }

    public void start() {
        Observer<Integer> observer = new Observer<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, null);
            }

            @Override
            public void onNext(Integer remainingDays) {
                mDaysGone = mInterval - remainingDays;

                // A count of 0 or less uses the finish text and exactly 1 uses the one-day text;
                // otherwise, for example, 4 is formatted into the template as the string "4".
                if (remainingDays <= 0) {
                    mSummary = mSummaryFinish;
                } else if (remainingDays == 1) {
                    mSummary = mSummaryOneDayLeft;
                } else {
                    mSummary = String.format(mSummaryFormat, String.valueOf(remainingDays));
                }
                mSummaryVisible = true;

                // A full refresh is needed because the summary, its visibility and the days gone
                // all change together.
                notifyChange();
            }
        };
        mGetRemainingDaysInteractor.subscribe(observer);
    }

    public void stop() {
        mGetRemainingDaysInteractor.unsubscribe();
    }

    @Bindable
    public String getSummary() {
        return mSummary;
    }

    @Bindable
    public boolean getSummaryVisible() {
        return mSummaryVisible;
    }

    @Bindable
    public int getDaysGone() {
        return mDaysGone;
    }

    @Bindable
    public int getInterval() {
        return mInterval;
    }

}
