/*
 * Drawer screen that hosts the app tour: run starts it from any context, onCreate adds the tour
 * fragment once, and onResume marks the tour entry in the drawer menu.
 */
package ch.privavia.reflux.presentation.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ch.privavia.reflux.R;
import ch.privavia.reflux.presentation.fragments.TourFragment;

public class TourActivity extends DrawerActivity {

    public static void run(Context context) {
        context.startActivity(new Intent(context, TourActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fresh starts only, because a restored activity already has its fragment back.
        if (savedInstanceState == null) {
            addContentFragment(TourFragment.newInstance(), false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setSelectedMenuItem(R.id.menu_tour);
    }
}
