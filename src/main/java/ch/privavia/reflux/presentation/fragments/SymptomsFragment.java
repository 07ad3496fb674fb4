/*
 * Shows the symptoms step of adding a report. The fragment injects its dependencies from the host
 * activity's AddReportActivityComponent and binds SymptomsViewModel to the inflated layout. It
 * offers a next menu item whose visibility depends on the shared Report's stomach and chest
 * symptom values. Selecting next reports STEP_SYMPTOMS to the ReportStepsListener. Injection in
 * onCreate must finish before onCreateView, which reads mViewModel.
 */
package ch.privavia.reflux.presentation.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import ch.privavia.reflux.R;
import ch.privavia.reflux.databinding.FragmentSymptomsBinding;
import ch.privavia.reflux.di.Injector;
import ch.privavia.reflux.domain.beans.Report;
import ch.privavia.reflux.presentation.activities.AddReportActivityComponent;
import ch.privavia.reflux.presentation.utils.ReportStepsListener;
import ch.privavia.reflux.presentation.viewmodels.SymptomsViewModel;

import javax.inject.Inject;

/**
 * The type Symptoms fragment.
 */
public class SymptomsFragment extends Fragment {

    @Inject
    ReportStepsListener mStepsListener;

    @Inject
    Report mReport;

    @Inject
    SymptomsViewModel mViewModel;

    /**
     * New instance symptoms fragment.
     *
     * @return the symptoms fragment
     */
    public static SymptomsFragment newInstance() {
        SymptomsFragment fragment = new SymptomsFragment();

        return fragment;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu and onPrepareOptionsMenu are not
        // invoked, so next would never appear.
        setHasOptionsMenu(true);

        // The host activity must expose an AddReportActivityComponent; the Report injected here is
        // the one the menu check reads.
        Injector.getComponent(getActivity(), AddReportActivityComponent.class).inject(this);
    }

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {

        FragmentSymptomsBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_symptoms, container, false);
        binding.setModel(mViewModel);

        return binding.getRoot();
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.symptoms, menu);
    }

    @Override public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.next);
        // The guard skips the check when the menu holds no item with id next.
        if(item != null){
            // Next shows only if at least one value exceeds 1 and neither equals Report.CHECKED;
            // stomach 2 with chest 0 shows it unless either is CHECKED, while stomach 1 with chest
            // 1 hides it.
            item.setVisible((mReport.getStomachSymptoms() > 1 || mReport.getChestSymptoms() > 1)
                    && mReport.getStomachSymptoms() != Report.CHECKED && mReport.getChestSymptoms() != Report.CHECKED);
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.next:
                // Returning true marks the selection as handled so it is not passed on.
                mStepsListener.onStepCompleted(ReportStepsListener.STEP_SYMPTOMS);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
