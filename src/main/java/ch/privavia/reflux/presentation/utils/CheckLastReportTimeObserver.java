/*
 * Handles completion or error of an Rx check made before a report is added, and ignores emitted
 * items. The report time defaults to the moment of construction. setReportTime replaces it, and
 * only takes effect if called before completion arrives. On completion ReportHelper checks the
 * time: an allowed time opens the add-report screen directly, otherwise a dialog lets the user
 * continue anyway or open the reminder settings. Errors show a day or night message with a
 * dismiss-only button.
 */
package ch.privavia.reflux.presentation.utils;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import ch.privavia.reflux.R;
import ch.privavia.reflux.domain.utils.ReportHelper;
import ch.privavia.reflux.presentation.activities.AddReportActivity;
import ch.privavia.reflux.presentation.activities.SettingsActivity;

import java.util.Calendar;

import javax.inject.Inject;

import rx.Observer;

public class CheckLastReportTimeObserver implements Observer<Void> {

    private Activity mActivity;
    private long mReportTime = System.currentTimeMillis();

    @Inject
    public CheckLastReportTimeObserver(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onCompleted() {
        if (ReportHelper.isNotEarlierReport(mReportTime)) {
            AddReportActivity.run(mActivity, mReportTime);
        } else {
            // Both dialog buttons leave this screen: OK still adds the report with the same time,
            // the other button opens settings at the reminder section.
            new AlertDialog.Builder(mActivity)
                    .setMessage(R.string.REPORT_DAY_LIMITATION_ALERT)
                    .setPositiveButton(R.string.GENERAL_BTN_OK, (di, i) -> AddReportActivity.run(mActivity, mReportTime))
                    .setNegativeButton(R.string.REPORT_SET_ALERT, (di, i) -> SettingsActivity.run(mActivity, SettingsActivity.REMINDER))
                    .show();
        }
    }

    @Override
    public void onError(Throwable error) {
        final Calendar cal = Calendar.getInstance();
        final String message;

        if (ReportHelper.hasNight(cal)) {
            message = mActivity.getString(R.string.ERROR_MESSAGE_NIGHT_REPORT_CREATED);
        } else {
            message = mActivity.getString(R.string.ERROR_MESSAGE_DAY_REPORT_CREATED);
        }

        new AlertDialog.Builder(mActivity)
                .setMessage(message)
                .setPositiveButton(R.string.GENERAL_BTN_OK, null)
                .show();
    }

    @Override
    public void onNext(Void aVoid) {
    }

    public void setReportTime(long reportTime) {
        mReportTime = reportTime;
    }
}
