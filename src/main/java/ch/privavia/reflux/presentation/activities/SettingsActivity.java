/*
 * Drawer screen for settings that can be opened at a chosen section. run packs the section into
 * the launch intent, and onCreate reads it back and passes it to the settings fragment. The
 * settings menu entry is selected once in onCreate rather than on each resume.
 */
package ch.privavia.reflux.presentation.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.IntDef;

import ch.privavia.reflux.R;
import ch.privavia.reflux.presentation.fragments.SettingsFragmentBuilder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SettingsActivity extends DrawerActivity {

    private static final String KEY_SECTION = "section";

    /**
     * Source-only retention means the annotation only lets lint check that callers pass one of the
     * four constants, and leaves no trace at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({NONE, MEDICATION, PROFILE, REMINDER})
    public @interface Section {
    }

    public static final int NONE = 0;
    public static final int MEDICATION = 1;
    public static final int PROFILE = 2;
    public static final int REMINDER = 3;

    public static void run(Context context, @Section int section) {
        Intent intent = new Intent(context, SettingsActivity.class);
        intent.putExtra(KEY_SECTION, section);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSelectedMenuItem(R.id.menu_settings);

        if (savedInstanceState == null) {
            // If the intent carries no section extra, for example when the screen is launched
            // without run, the value falls back to NONE.
            addContentFragment(
                    SettingsFragmentBuilder.newSettingsFragment(
                            getIntent().getIntExtra(KEY_SECTION, NONE)
                    ),
                    false
            );
        }
    }
}
