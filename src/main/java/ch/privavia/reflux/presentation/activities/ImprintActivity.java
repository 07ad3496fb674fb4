/*
 * Drawer screen for the imprint: it adds an ImprintFragment on first creation and marks the
 * imprint menu entry on every resume.
 */
package ch.privavia.reflux.presentation.activities;

import android.os.Bundle;

import ch.privavia.reflux.R;
import ch.privavia.reflux.presentation.fragments.ImprintFragment;

public class ImprintActivity extends DrawerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only on a fresh start, because after recreation the fragment manager restores the
        // fragment that is already there.
        if (savedInstanceState == null) {
            addContentFragment(ImprintFragment.newInstance(), false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setSelectedMenuItem(R.id.menu_imprint);
    }
}
