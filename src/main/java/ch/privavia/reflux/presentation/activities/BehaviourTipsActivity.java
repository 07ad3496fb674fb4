/*
 * Shows the behaviour tips information screen inside the drawer layout and marks its menu entry.
 */
package ch.privavia.reflux.presentation.activities;

import android.os.Bundle;

import ch.privavia.reflux.R;
import ch.privavia.reflux.presentation.fragments.InfoFragmentBuilder;

public class BehaviourTipsActivity extends DrawerActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only on first creation; a restored fragment would otherwise be added twice.
        if (savedInstanceState == null) {
            addContentFragment(InfoFragmentBuilder.newInfoFragment(
                    R.drawable.bg_behaviour_tips, R.layout.include_behaviour_tips_content,
                    getString(R.string.INFO_BEHAVIOUR_TIPS)), false);
        }
    }

    @Override protected void onResume() {
        super.onResume();

        // Set on every resume so the drawer highlight matches this screen after returning from
        // another one.
        setSelectedMenuItem(R.id.menu_behaviour_tips);
    }
}
