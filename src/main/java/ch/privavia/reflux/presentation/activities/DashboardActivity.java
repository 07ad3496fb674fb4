/*
 * Dashboard screen: it hosts DashboardFragment inside the drawer shell and can be launched with a
 * request to add a report at a given time. On start it opens a Branch session with the current
 * intent's data and logs either the referring parameters or the error. On first launch after
 * install it also starts the tour once. onPostResume acts on the add-report request at most once
 * per session, and saved instance state carries that flag across recreation.
 */
package ch.privavia.reflux.presentation.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ch.privavia.reflux.R;
import ch.privavia.reflux.presentation.fragments.DashboardFragment;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import jonathanfinerty.once.Once;

import org.json.JSONObject;

import timber.log.Timber;

public class DashboardActivity extends DrawerActivity {

    /**
     * Extra keys read back in onPostResume: a boolean add-report flag and a time in milliseconds.
     */
    private static final String KEY_ADD_REPORT = "add_report";

    private static final String KEY_TIME = "time";

    /**
     * Tag for the Once library that marks the tour as already shown.
     */
    private static final String SHOW_TOUR = "show_tour";

    private DashboardFragment mDashboardFragment;

    /**
     * Set once the add-report extra has been handled, and saved under "reportAddedInThisSession"
     * so that a recreated activity with the same intent does not add the report a second time.
     */
    boolean mReportAddedInThisSession;

    public static Intent getIntent(Context context, boolean addReport, long time) {
        Intent intent = new Intent(context, DashboardActivity.class);
        intent.putExtra(KEY_ADD_REPORT, addReport);
        intent.putExtra(KEY_TIME, time);
        return intent;
    }

    /**
     * Carries no KEY_ADD_REPORT extra, so onPostResume does not add a report for this launch.
     */
    public static void runAsSingle(Context context) {
        Intent intent = new Intent(context, DashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Reads getIntent(), which onNewIntent keeps pointing at the latest delivered intent.
        Branch.getInstance().initSession(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject referringParams, BranchError error) {
                if (error == null) {
                    Timber.i(referringParams.toString());
                } else {
                    Timber.i(error.getMessage());
                }
            }
        }, this.getIntent().getData(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Without this, getIntent() would keep returning the intent that first created the
        // activity, and onStart and onPostResume would miss newer extras and data.
        setIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores the flag before anything else in onCreate can depend on it.
        restoreInstanceState(this, savedInstanceState);

        // The tour runs only when this tag has not been marked for the current install, and it is
        // marked right after launching so later creations skip it.
        if (!Once.beenDone(Once.THIS_APP_INSTALL,
                SHOW_TOUR)) {
            TourActivity.run(this);
            Once.markDone(SHOW_TOUR);
        }

        // On recreation the fragment manager has already restored the fragment, so it is looked up
        // by the canonical-name tag that addContentFragment used. If nothing is found, the field
        // stays null.
        if (savedInstanceState == null) {
            mDashboardFragment = DashboardFragment.newInstance();
            addContentFragment(mDashboardFragment, false);
        } else {
            mDashboardFragment = (DashboardFragment) getSupportFragmentManager()
                    .findFragmentByTag(DashboardFragment.class.getCanonicalName());
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // If we were granted with intent to add new report
        Intent intent = getIntent();
        // All three conditions must hold: the intent asks for a report, the fragment exists, and
        // no report has been added yet in this session.
        if (intent.getBooleanExtra(KEY_ADD_REPORT, false) && mDashboardFragment != null &&
                !mReportAddedInThisSession) {
            mReportAddedInThisSession = true;
            // If the time extra is missing, the current time is used.
            long time = intent.getLongExtra(KEY_TIME, System.currentTimeMillis());
            mDashboardFragment.addReport(time);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the dashboard as current, so tapping its drawer item again only closes the drawer.
        setSelectedMenuItem(R.id.menu_dashboard);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveInstanceState(this, outState);
    }

    private static void saveInstanceState(DashboardActivity activity, Bundle outState) {
        outState.putBoolean("reportAddedInThisSession", activity.mReportAddedInThisSession);
    }

    private static void restoreInstanceState(DashboardActivity activity, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        activity.mReportAddedInThisSession = savedInstanceState.getBoolean("reportAddedInThisSession");
    }

}
