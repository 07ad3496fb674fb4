/*
 * Checks the navigation drawer shared by the DrawerActivity screens, the first-run tour, the info
 * pages and the data-protection web page under Robolectric. Activities are built and set up
 * through start, and drawer items are picked through select, which opens the drawer, fires the
 * menu action and closes it again. Started activities are read from the application's shadow.
 * select clears earlier started intents first, so each check sees only what its own selection
 * started.
 */
package ch.privavia.reflux.presentation.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.viewpager.widget.ViewPager;

import ch.privavia.reflux.App;
import ch.privavia.reflux.ImmediateIo;
import ch.privavia.reflux.R;
import ch.privavia.reflux.Views;
import ch.privavia.reflux.presentation.views.BetterDrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    @Rule
    public ImmediateIo io = new ImmediateIo();

    private final App app = (App) RuntimeEnvironment.getApplication();

    @Test
    public void theDrawerOpensEachScreenAndTheCurrentOneOnlyCloses() {
        DashboardActivity dashboard = start(DashboardActivity.class);
        // Each screen marks its own drawer item as checked, and picking that same item starts
        // nothing.
        assertEquals(R.id.menu_dashboard, navigation(dashboard).getCheckedItem().getItemId());

        select(dashboard, R.id.menu_dashboard);
        assertNull(shadowOf(app).getNextStartedActivity());

        select(dashboard, R.id.menu_settings);
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        // The flags equal FLAG_ACTIVITY_CLEAR_TOP alone. The dashboard stays open while Settings
        // starts, whereas the info screen below finishes when it moves on to the imprint.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, settings.getFlags());
        assertFalse(dashboard.isFinishing());

        WhatsActivity whats = start(WhatsActivity.class);
        assertEquals(R.id.menu_whats_reflux, navigation(whats).getCheckedItem().getItemId());
        select(whats, R.id.menu_imprint);
        assertEquals(ImprintActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(whats.isFinishing());
    }

    @Test
    public void theTourPagesToItsLastPageWhoseButtonStartsTheSurvey() {
        // The first dashboard start launches the tour; a second start in the same test launches
        // nothing.
        DashboardActivity first = start(DashboardActivity.class);
        assertEquals(TourActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        start(DashboardActivity.class);
        assertNull(shadowOf(app).getNextStartedActivity());

        TourActivity tour = start(TourActivity.class);
        ViewPager pager = tour.findViewById(R.id.pager);
        // The first button in the tour's content changes its label and action with the page.
        Button button = Views.all(tour.findViewById(R.id.fragment_container), Button.class).get(0);
        // Three presses of next move the pager to pages 1, 2 and 3. On the last page (index 3, the
        // fourth) the same button reads start.
        for (int page = 1; page < 4; page++) {
            assertEquals(app.getString(R.string.GENERAL_BTN_NEXT), button.getText().toString());
            button.performClick();
            assertEquals(page, pager.getCurrentItem());
        }
        assertEquals(app.getString(R.string.GENERAL_BTN_START), button.getText().toString());

        // Start opens AddReportActivity and finishes the tour, while the dashboard under it keeps
        // running.
        button.performClick();
        ImmediateIo.idle();
        assertEquals(AddReportActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tour.isFinishing());
        assertFalse(first.isFinishing());
    }

    @Test
    public void eachInfoPageShowsItsTitlePictureAndText() {
        assertInfoPage(start(WhatsActivity.class), R.string.REFLUX_INFO_WHAT, R.string.INFO_WHAT_TEXT);
        assertInfoPage(start(NutritionTipsActivity.class), R.string.INFO_NUTRITION_TIPS, R.string.INFO_NUTRITION_TEXT);
        assertInfoPage(start(BehaviourTipsActivity.class), R.string.INFO_BEHAVIOUR_TIPS, R.string.INFO_BEHAVIOUR_TEXT);
        // The imprint is only checked for its text, with no title or picture check.
        assertTrue(texts(start(ImprintActivity.class)).contains(app.getString(R.string.IMPRINT_TEXT)));
    }

    @Test
    public void dataProtectionLoadsItsPageSurvivesAPhoneLinkWithoutAppAndBackStepsBackInIt() {
        DataProtectionActivity activity = start(DataProtectionActivity.class);
        WebView page = activity.findViewById(R.id.webview);
        assertEquals(app.getString(R.string.PRIVACY_POLICE_LINK), shadowOf(page).getLastLoadedUrl());
        // checkActivities(true) makes Robolectric fail when an intent is started that no activity
        // resolves. The tel: link below is therefore a phone link with no app to open it, and the
        // web client must still report it as handled.
        shadowOf(app).checkActivities(true);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "tel:+41441234567"));

        // Back steps back in the page while the page can go back, once per key press. It only
        // finishes the activity when the page has no history.
        shadowOf(page).setCanGoBack(true);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        shadowOf(page).setCanGoBack(false);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    /**
     * Passes when the screen's texts contain both the title and the body string and the first
     * ImageView in the info layout has a drawable.
     */
    private void assertInfoPage(DrawerActivity activity, int title, int text) {
        String shown = texts(activity);
        assertTrue(shown.contains(app.getString(title)));
        assertTrue(shown.contains(app.getString(text)));
        assertNotNull(Views.all(activity.findViewById(R.id.info_layout), ImageView.class).get(0).getDrawable());
    }

    /**
     * Joins the text of every TextView under the fragment container, one per line, so a contains
     * check finds a string wherever it sits.
     */
    private static String texts(DrawerActivity activity) {
        StringBuilder texts = new StringBuilder();
        for (TextView text : Views.all(activity.findViewById(R.id.fragment_container), TextView.class)) {
            texts.append(text.getText()).append('\n');
        }
        return texts.toString();
    }

    /**
     * Builds and sets up the given screen, then idles pending work so its content is ready.
     */
    private <T extends DrawerActivity> T start(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        ImmediateIo.idle();
        return activity;
    }

    private static NavigationView navigation(DrawerActivity activity) {
        return activity.findViewById(R.id.navigation_view);
    }

    /**
     * Picks an item of the open drawer, which then closes.
     */
    private static void select(DrawerActivity activity, int item) {
        // Earlier started intents are cleared so the caller's next read returns only what this
        // selection starts, or null.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        BetterDrawerLayout drawer = activity.findViewById(R.id.drawer);
        // Passing false skips the animation, so the drawer opens and closes at once.
        drawer.openDrawer(GravityCompat.START, false);
        navigation(activity).getMenu().performIdentifierAction(item, 0);
        drawer.closeDrawer(GravityCompat.START, false);
        ImmediateIo.idle();
    }
}
