/*
 * Sends a report by email: it loads the user, then the dashboard data, makes sure it may write
 * external storage, builds the report through ReportGenerator and starts an ACTION_SEND intent
 * with the resulting file. Control passes through two RxJava observers: the user observer starts
 * the dashboard load only for a non-empty email, and the dashboard observer either generates the
 * report or requests permissions. A permission request pauses the fragment, so
 * onRequestPermissionsResult only records the grant and the following onResume completes the flow.
 * mWaitForPermission is saved across recreation so that this resume knows it is returning from the
 * dialog. Outcomes are reported to the drawer activity listener as done or canceled.
 */
package ch.privavia.reflux.presentation.fragments;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import ch.privavia.reflux.R;
import ch.privavia.reflux.di.Injector;
import ch.privavia.reflux.domain.beans.DashboardData;
import ch.privavia.reflux.domain.beans.User;
import ch.privavia.reflux.domain.interactors.GetDashboardDataInteractor;
import ch.privavia.reflux.domain.interactors.GetUserInteractor;
import ch.privavia.reflux.presentation.activities.DrawerActivityComponent;
import ch.privavia.reflux.presentation.activities.DrawerActivityListener;
import ch.privavia.reflux.presentation.activities.SettingsActivity;
import ch.privavia.reflux.presentation.utils.ReportGenerator;

import javax.inject.Inject;

import rx.Observer;

import timber.log.Timber;

public class SendReportFragment extends Fragment {

    public static SendReportFragment newInstance() {
        return new SendReportFragment();
    }

    /**
     * Identifies this fragment's permission request in onRequestPermissionsResult; other codes go
     * to the superclass.
     */
    public static final int PERMISSIONS_REQUEST_CODE = 101;

    @Inject
    GetUserInteractor mGetUserInteractor;

    @Inject
    GetDashboardDataInteractor mGetDashboardDataInteractor;

    @Inject
    DrawerActivityListener mListener;

    @Inject
    ReportGenerator mReportGenerator;

    /**
     * True while a permission request is in flight; package-private, saved under
     * "waitForPermission" and restored in onCreate.
     */
    boolean mWaitForPermission;

    /**
     * Cached by the dashboard observer so that the resume after the permission dialog can still
     * generate the report; it is not saved, so it is null after recreation.
     */
    private DashboardData mDashboardData;
    /**
     * Supplies the name and email to generateReport; not saved, so it is null after recreation
     * until the user is loaded again.
     */
    private User mUser;
    /**
     * Written only by onRequestPermissionsResult and false until a result arrives.
     */
    private boolean mPermissionGranted;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Injection must come before onResume, which uses the interactors and the listener.
        Injector.getComponent(getActivity(), DrawerActivityComponent.class).inject(this);

        restoreInstanceState(this, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The permission dialog pauses and resumes the fragment. When the flag is set, this resume
        // handles the result that onRequestPermissionsResult has already recorded, instead of
        // reloading the user. After a recreation the user and the data are gone, so a granted
        // permission reloads them and the flow then finds storage writable.
        if (!mWaitForPermission || (mPermissionGranted && mUser == null)) {
            mGetUserInteractor.subscribe(mUserObserver);
        } else {
            if (mPermissionGranted) {
                generateReport(mDashboardData);
            } else {
                showError();
            }

            // Reports done on both branches, even when permission was denied and only the error
            // toast was shown.
            mListener.onSendReportDone();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveInstanceState(this, outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops both subscriptions so the observers are not called while paused; onResume
        // subscribes to the user again unless it is handling a permission result.
        mGetUserInteractor.unsubscribe();
        mGetDashboardDataInteractor.unsubscribe();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            // Only the first result counts, which is the write permission since it comes first in
            // the requested array; an empty result array, as with an interrupted request, counts
            // as denied.
            mPermissionGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            // Returns without acting on the result; the resume that follows the dialog reads the
            // flag.
            return;
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void showError() {
        Toast.makeText(getContext(), R.string.ERROR_MESSAGE_CANT_SEND_MAIL, Toast.LENGTH_LONG).show();
    }

    private Observer<User> mUserObserver = new Observer<User>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // Failures to load the user are only logged; the flow is then canceled.
            Timber.e(e, null);
            mListener.onSendReportCanceled();
        }

        @Override
        public void onNext(User user) {
            mUser = user;
            // An empty email cannot be addressed, so the user is asked to open the profile
            // settings; YES opens them without calling the listener, while NO cancels the flow.
            if (user.getEmail().length() > 0) {
                mGetDashboardDataInteractor.subscribe(mGetDashboardDataObserver);
            } else {
                // Not cancelable, so the dialog can only be closed through one of its two buttons.
                new AlertDialog.Builder(getActivity())
                        .setMessage(R.string.ERROR_MESSAGE_EMPTY_MAIL)
                        .setCancelable(false)
                        .setPositiveButton(R.string.GENERAL_YES, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // open the profile section of the settings
                                SettingsActivity.run(getActivity(), SettingsActivity.PROFILE);
                            }
                        })
                        .setNegativeButton(R.string.GENERAL_NO, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mListener.onSendReportCanceled();
                            }
                        })
                        .show();
            }
        }
    };

    private Observer<DashboardData> mGetDashboardDataObserver = new Observer<DashboardData>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            Timber.e(e, null);
            mListener.onSendReportCanceled();
        }

        @Override
        public void onNext(DashboardData dashboardData) {
            // Results that arrive after the fragment is detached are dropped, since the permission
            // check and requestPermissions need an attached fragment.
            if (!isAdded()) {
                return;
            }

            mDashboardData = dashboardData;

            boolean canWriteExternal = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

            if (!canWriteExternal) {
                // Set before requesting so that the resume after the dialog takes the result
                // branch instead of reloading the user.
                mWaitForPermission = true;
                String[] permissions = new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                };
                // Requests read and write access together; only the first result, the write grant,
                // is checked.
                requestPermissions(permissions, PERMISSIONS_REQUEST_CODE);
            } else {
                // The listener is told done before generation starts; a failure in generateReport
                // then shows only a toast.
                mListener.onSendReportDone();
                generateReport(dashboardData);
            }
        }
    };

    private void generateReport(DashboardData data) {
        // A null uri means no report file was produced; that case and a failing startActivity both
        // end in the same error toast.
        Uri uri = mReportGenerator.generate(data, mUser.getName());

        if (uri != null) {
            try {

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.setType("application/pdf");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mUser.getEmail()});
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.MAIL_SUBJECT));
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // Lets the receiving app read the attached uri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                getActivity().startActivity(intent);
            } catch (Exception e) {
                Timber.e(e, null);

                showError();
            }
        } else {
            showError();
        }
    }

    private static void saveInstanceState(SendReportFragment instance, Bundle outState) {
        // Only the waiting flag survives recreation; the user is reloaded by onResume and the
        // grant flag is set again by the permission result.
        outState.putBoolean("waitForPermission", instance.mWaitForPermission);
    }

    private static void restoreInstanceState(SendReportFragment instance, Bundle savedInstanceState) {
        // Null on first creation, which leaves the flag false.
        if (savedInstanceState == null) {
            return;
        }

        instance.mWaitForPermission = savedInstanceState.getBoolean("waitForPermission");
    }
}
