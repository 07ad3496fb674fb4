/*
 * Reacts to the outcome of an Rx check that only signals completion or error and carries no
 * values. Completion opens the add-report screen and closes the hosting activity. Any error,
 * whatever its type, shows a dialog whose text depends on whether ReportHelper counts the current
 * time as night, and confirming that dialog returns to the dashboard.
 */
package ch.privavia.reflux.presentation.utils;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import ch.privavia.reflux.R;
import ch.privavia.reflux.domain.utils.ReportHelper;
import ch.privavia.reflux.presentation.activities.AddReportActivity;
import ch.privavia.reflux.presentation.activities.DashboardActivity;

import java.util.Calendar;

import javax.inject.Inject;

import rx.Observer;

public class CheckAbilityForReportObserver implements Observer<Void> {

    private Activity mActivity;

    @Inject
    public CheckAbilityForReportObserver(Activity activity) {
        mActivity = activity;
    }


    @Override
    public void onCompleted() {
        AddReportActivity.run(mActivity);
        // Finishing right after the launch keeps this screen off the back stack, so going back
        // from the new report does not land here.
        mActivity.finish();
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
                .setPositiveButton(R.string.GENERAL_BTN_OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The error itself is never inspected; only the current time chooses the
                        // message.
                        DashboardActivity.runAsSingle(mActivity);
                    }
                })
                .show();
    }

    @Override
    public void onNext(Void aVoid) {
    }
}
