/*
 * Settings screen built on a data-bound layout backed by a SettingsViewModel, which can open one
 * expandable section chosen by the openSection argument. Dependencies come from
 * DrawerActivityComponent and openSection from FragmentArgs in onCreate, before the options menu
 * and the layout use them. The view model is started on resume and stopped on pause. The
 * clear-data button asks for confirmation, runs ClearDataInteractor, and on completion restarts
 * the view model and shows a toast.
 */
package ch.privavia.reflux.presentation.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import ch.privavia.reflux.R;
import ch.privavia.reflux.databinding.FragmentSettingsBinding;
import ch.privavia.reflux.di.Injector;
import ch.privavia.reflux.domain.interactors.ClearDataInteractor;
import ch.privavia.reflux.presentation.activities.DrawerActivityComponent;
import ch.privavia.reflux.presentation.activities.SettingsActivity;
import ch.privavia.reflux.presentation.viewmodels.SettingsViewModel;

import com.hannesdorfmann.fragmentargs.FragmentArgs;

import javax.inject.Inject;

import rx.Observer;

import timber.log.Timber;

public class SettingsFragment extends Fragment {

    @Inject
    ClearDataInteractor mClearDataInteractor;

    /**
     * Section to expand on open; package-private so the argument injector can set it. A positive
     * value also enables the Done menu.
     */
    int openSection;

    @Inject
    SettingsViewModel mViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come first, since onCreateView binds mViewModel and the clear listener
        // uses mClearDataInteractor.
        Injector.getComponent(getActivity(), DrawerActivityComponent.class).inject(this);

        FragmentArgs.inject(this);

        // The Done menu appears only when a section was requested; openSection 0 leaves the menu
        // off.
        setHasOptionsMenu(openSection > 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        FragmentSettingsBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false);

        binding.setModel(mViewModel);
        binding.setClearDataListener(mClearListener);

        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.toolbar);

        // 1: medication, 2: profile, 3: reminders
        switch (openSection) {
            // Besides expanding the profile section, focuses the email field so the address can be
            // entered at once.
            case SettingsActivity.PROFILE:
                binding.myProfileExpandableLayout.toggle();
                binding.myProfileEmail.requestFocus();
                break;
            case SettingsActivity.MEDICATION:
                binding.medicationExpandableLayout.toggle();
                break;
            case SettingsActivity.REMINDER:
                binding.myRemindersExpandableLayout.toggle();
                break;
        }

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        mViewModel.start();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.settings, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.done) {
            // Done closes the hosting activity rather than only this fragment.
            getActivity().finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with start in onResume, so the view model runs only while the screen is in the
        // foreground.
        mViewModel.stop();
    }

    private final View.OnClickListener mClearListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            new AlertDialog.Builder(getContext())
                    .setMessage(R.string.SETTINGS_ALERT_DELETE_DATA_CHECK)
                    .setPositiveButton(R.string.GENERAL_YES, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Clearing starts only after YES; NO, with a null listener, just
                            // dismisses the dialog.
                            mClearDataInteractor.subscribe(mClearDataObserver);
                        }
                    })
                    .setNegativeButton(R.string.GENERAL_NO, null)
                    .show();
        }
    };

    private final Observer<Void> mClearDataObserver = new Observer<Void>() {
        @Override
        public void onCompleted() {
            // The null checks guard a completion that arrives after the fragment is gone;
            // getActivity returns null once it is detached.
            if (mViewModel != null) {
                mViewModel.restart();
            }

            if (getActivity() != null) {
                Toast.makeText(getActivity(), R.string.SETTINGS_ALERT_CLEARED, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(Throwable e) {
            // Errors are only logged; the user sees no message and the view model is not
            // restarted.
            Timber.e(e, null);
        }

        @Override
        public void onNext(Void aVoid) {
        }
    };
}
