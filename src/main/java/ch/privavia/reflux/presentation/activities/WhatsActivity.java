/*
 * Drawer screen explaining reflux, using the shared info fragment with the reflux background,
 * content layout and title, and the what's-reflux drawer entry is reselected each time the screen
 * resumes.
 */
package ch.privavia.reflux.presentation.activities;

import android.os.Bundle;

import ch.privavia.reflux.R;
import ch.privavia.reflux.presentation.fragments.InfoFragmentBuilder;

public class WhatsActivity extends DrawerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Guarded so that recreation after a configuration change does not add a second copy of
        // the fragment.
        if (savedInstanceState == null) {
            addContentFragment(
                    InfoFragmentBuilder.newInfoFragment(
                            R.drawable.bg_whats_reflux,
                            R.layout.include_whats_reflux_content,
                            getString(R.string.REFLUX_INFO_WHAT)
                    ),
                    false
            );
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setSelectedMenuItem(R.id.menu_whats_reflux);
    }
}
