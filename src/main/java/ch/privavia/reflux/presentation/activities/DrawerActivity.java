/*
 * Base activity for every drawer screen. onCreate lazily builds the DrawerActivityComponent,
 * injects itself, inflates the shared layout and wires the navigation menu: listed items start
 * their activity once the drawer closes, the send-report item opens SendReportFragment on the back
 * stack through the listener, and tapping the header runs the report-date check. Subclasses add
 * their content through addContentFragment or replaceContentFragment and call setSelectedMenuItem
 * in onResume. The listener passed into the component is this activity's own field, so fragments
 * that call it act on this activity's back stack.
 */
package ch.privavia.reflux.presentation.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import ch.privavia.reflux.App;
import ch.privavia.reflux.R;
import ch.privavia.reflux.di.ActivityModule;
import ch.privavia.reflux.di.ActivityScope;
import ch.privavia.reflux.di.DrawerActivityModule;
import ch.privavia.reflux.di.HasComponent;
import ch.privavia.reflux.domain.interactors.CheckAbilityForReportDateInteractor;
import ch.privavia.reflux.presentation.fragments.SendReportFragment;
import ch.privavia.reflux.presentation.utils.CheckLastReportTimeObserver;
import ch.privavia.reflux.presentation.views.BetterDrawerLayout;

import com.google.android.material.navigation.NavigationView;

import javax.inject.Inject;

@ActivityScope
public class DrawerActivity extends AppCompatActivity
        implements HasComponent<DrawerActivityComponent> {

    /**
     * Static and shared by all instances; it holds eight entries. A selected id that is missing
     * from it starts nothing.
     */
    private static final SparseArray<Class> sMenuItemsToActivityMap = new SparseArray<>(8);

    @Inject
    CheckAbilityForReportDateInteractor mCheckAbilityForReportDateInteractor;

    @Inject
    CheckLastReportTimeObserver mCheckLastReportTimeObserver;

    private BetterDrawerLayout mDrawerLayout;

    private NavigationView mNavigationView;

    /**
     * Stays 0 until a subclass calls setSelectedMenuItem, so before that no tap counts as
     * re-selecting the current item.
     */
    private int mCurrentMenuItem;

    private DrawerActivityComponent mComponent;

    /**
     * Cancel and done both pop the back stack, undoing the back-stack entry that
     * onSendReportNeeded adds.
     */
    private DrawerActivityListener mListener = new DrawerActivityListener() {

        @Override
        public void onSendReportNeeded() {
            SendReportFragment fragment = SendReportFragment.newInstance();
            addContentFragment(fragment, true);
        }

        @Override
        public void onSendReportCanceled() {
            getSupportFragmentManager().popBackStack();
        }

        @Override
        public void onSendReportDone() {
            getSupportFragmentManager().popBackStack();
        }

    };

    static {
        sMenuItemsToActivityMap.put(R.id.menu_dashboard, DashboardActivity.class);
        sMenuItemsToActivityMap.put(R.id.menu_whats_reflux, WhatsActivity.class);
        sMenuItemsToActivityMap.put(R.id.menu_nutrition_tips, NutritionTipsActivity.class);
        sMenuItemsToActivityMap.put(R.id.menu_behaviour_tips, BehaviourTipsActivity.class);
        sMenuItemsToActivityMap.put(R.id.menu_tour, TourActivity.class);
        sMenuItemsToActivityMap.put(R.id.menu_settings, SettingsActivity.class);
        sMenuItemsToActivityMap.put(R.id.menu_data_protection, DataProtectionActivity.class);
        sMenuItemsToActivityMap.put(R.id.menu_imprint, ImprintActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView. Building the component needs mListener, which is already set
        // because field initializers run before onCreate.
        getComponent().inject(this);

        setContentView(R.layout.activity_base);

        mDrawerLayout = findViewById(R.id.drawer);

        mNavigationView = findViewById(R.id.navigation_view);

        mNavigationView.setNavigationItemSelectedListener(item -> {
            int itemId = item.getItemId();
            // Only close the drawer if menu item is already checked
            if (itemId == mCurrentMenuItem) {
                mDrawerLayout.closeDrawers();
                return true;
            }

            // Then if we want to send report
            if (itemId == R.id.menu_send_report) {
                // The listener runs only after the close animation ends, through the
                // BetterDrawerLayout callback.
                mDrawerLayout.closeDrawer()
                        .doOnClosed(() -> mListener.onSendReportNeeded());
            } else {
                mDrawerLayout.closeDrawer()
                        .doOnClosed(() -> {
                            Class<?> activityToRun = sMenuItemsToActivityMap.get(itemId);
                            if (activityToRun != null) {
                                Intent intent = new Intent(DrawerActivity.this, activityToRun);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                // The dashboard stays on the stack under the new screen, while any
                                // other drawer screen finishes itself, so these screens do not
                                // pile up.
                                if (DrawerActivity.this.getClass() != DashboardActivity.class) {
                                    finish();
                                }
                            }
                        });
            }
            return true;
        });

        // Tapping the header closes the drawer, then subscribes the last-report-time observer to
        // the date check for the current time.
        View headerView = mNavigationView.getHeaderView(0);
        if (headerView != null) {
            headerView.setOnClickListener(view -> {
                mDrawerLayout.closeDrawer()
                        .doOnClosed(() -> mCheckAbilityForReportDateInteractor
                                .subscribe(mCheckLastReportTimeObserver, System.currentTimeMillis()));

            });
        }
    }

    /**
     * The tag is the fragment's canonical class name, which subclasses use to find the fragment
     * again. add keeps existing fragments in the container, while replaceContentFragment below
     * removes them.
     */
    protected void addContentFragment(Fragment fragment, boolean addToBackStack) {
        String tag = fragment.getClass().getCanonicalName();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

    protected void replaceContentFragment(Fragment fragment, boolean addToBackStack) {
        String tag = fragment.getClass().getCanonicalName();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

    protected void setSelectedMenuItem(int itemId) {
        mCurrentMenuItem = itemId;
        mNavigationView.setCheckedItem(itemId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //noinspection SimplifiableIfStatement
        if (item.getItemId() == android.R.id.home) {
            // The home button opens the drawer from the start edge.
            mDrawerLayout.openDrawer(Gravity.START);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Built on the first call, which happens during onCreate, and reused for the rest of this
     * activity instance, so fragments calling it get the same scoped objects.
     */
    @Override
    public DrawerActivityComponent getComponent() {
        if (mComponent == null) {
            mComponent = DaggerDrawerActivityComponent.builder()
                    .appComponent(App.get().getComponent())
                    .activityModule(new ActivityModule(this))
                    .drawerActivityModule(new DrawerActivityModule(mListener))
                    .build();
        }
        return mComponent;
    }

}
