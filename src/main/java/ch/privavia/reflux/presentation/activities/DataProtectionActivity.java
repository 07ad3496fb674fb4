/*
 * Shows DataProtectionFragment in the drawer shell and sends the back key first to the fragment's
 * own back navigation, finishing the activity only when the fragment cannot go back.
 */
package ch.privavia.reflux.presentation.activities;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import ch.privavia.reflux.R;
import ch.privavia.reflux.presentation.fragments.DataProtectionFragment;

public class DataProtectionActivity extends DrawerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added only on first creation; after recreation the fragment manager restores it under
        // the same tag.
        if (savedInstanceState == null) {
            Fragment fragment = DataProtectionFragment.newInstance();
            addContentFragment(fragment, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setSelectedMenuItem(R.id.menu_data_protection);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down events are handled here; other actions and other keys fall through to
        // super.
        if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
            //noinspection SwitchStatementWithoutDefaultBranch
            switch (keyCode) {
                // Override back button behaviour
                case KeyEvent.KEYCODE_BACK:
                    // Looks the fragment up by the tag addContentFragment gave it. A missing
                    // fragment is treated like one that cannot go back.
                    DataProtectionFragment fragment = (DataProtectionFragment)
                            getSupportFragmentManager()
                                    .findFragmentByTag(DataProtectionFragment.class.getCanonicalName());
                    boolean canGoBack = fragment != null && fragment.canGoBack();
                    if (canGoBack) {
                        fragment.goBack();
                    } else {
                        finish();
                    }
                    // Returning true consumes the back key, so the default handling in super never
                    // runs.
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
