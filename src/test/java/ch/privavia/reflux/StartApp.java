package ch.privavia.reflux;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import ch.privavia.reflux.domain.beans.Report;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app as Android would: Robolectric creates the App of the manifest, then this starts
 * the manifest's launcher activity, prints the texts its window shows and draws it to
 * target/start.png. Run with: mvn test -Dtest=StartApp (it is not part of the test suite);
 * -Dreport.days=N first stores a morning and an evening report for each of the last N days.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        App context = (App) RuntimeEnvironment.getApplication();
        storeReports(context, Integer.getInteger("report.days", 0));
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        View window = Robolectric.buildActivity(launcher.asSubclass(android.app.Activity.class), launch)
                .setup().get().getWindow().getDecorView();
        // the app loads its data on background threads and shows it on the main one, animated
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            if (i == 10) {
                // what Android's ViewRootImpl does on drawing the first frame, after the drawer's
                // list has laid out; Robolectric draws no frames, so the charts never hear of it
                ReflectionHelpers.callInstanceMethod(window.getViewTreeObserver(), "dispatchOnScrollChanged");
            }
        }
        printTexts(window);
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("window drawn to " + png.getAbsolutePath());
    }

    private static void storeReports(App app, int days) {
        Calendar calendar = Calendar.getInstance();
        for (int day = days; day >= 1; day--) {
            for (int hour : new int[]{8, 20}) {
                calendar.setTimeInMillis(System.currentTimeMillis());
                calendar.add(Calendar.DAY_OF_MONTH, -day);
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                Report report = new Report(calendar.getTimeInMillis());
                report.setFeeling(day % 3 - 1);
                report.setDosage(Report.DOSAGE_DEFAULT + day % 4);
                report.setCombineWithMeal(Report.MEAL_BEFORE + hour % 3);
                report.setChestSymptoms(day % 2 == 0 ? Report.BURNING : Report.DULL);
                report.setMedicationName(day > days / 2 ? "Pantoprazol" : "Esomeprazol");
                report.setFoodHabits(day % 2 == 0 ? Report.FLAG_FOOD_FATTY : Report.FLAG_FOOD_ALCOHOL);
                report.setHasPrescriptionFreeMedication(day % 3 == 0 ? Report.CHECKED : Report.NOT_CHECKED);
                app.getComponent().reportRepository().putReport(report).toBlocking().single();
            }
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
