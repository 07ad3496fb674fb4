/*
 * Shows the dashboard and starts new reports from it. onCreate injects the view model, the
 * report-date interactor, its observer and the drawer listener from the activity's
 * DrawerActivityComponent. onCreateView binds them to the layout, and onResume and onPause start
 * and stop the view model. addReport gives the observer the time and then subscribes it to the
 * interactor for that time; onDestroy unsubscribes.
 */
package ch.privavia.reflux.presentation.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import ch.privavia.reflux.R;
import ch.privavia.reflux.databinding.FragmentDashboardBinding;
import ch.privavia.reflux.di.Injector;
import ch.privavia.reflux.domain.interactors.CheckAbilityForReportDateInteractor;
import ch.privavia.reflux.presentation.activities.DrawerActivityComponent;
import ch.privavia.reflux.presentation.activities.DrawerActivityListener;
import ch.privavia.reflux.presentation.utils.CheckLastReportTimeObserver;
import ch.privavia.reflux.presentation.viewmodels.DashboardViewModel;

import javax.inject.Inject;

/**
 * The dashboard: the stored reports in charts, and the button that adds or sends a report.
 */
public class DashboardFragment extends Fragment {

    @Inject
    DashboardViewModel mViewModel;

    @Inject
    CheckAbilityForReportDateInteractor mCheckAbilityForReportDateInteractor;

    @Inject
    CheckLastReportTimeObserver mObserver;

    @Inject
    DrawerActivityListener mListener;

    public static DashboardFragment newInstance() {
        return new DashboardFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs here, before onCreateView reads the fields, and needs a host activity
        // that provides a DrawerActivityComponent.
        Injector.getComponent(getActivity(), DrawerActivityComponent.class).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FragmentDashboardBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard, container, false);
        binding.setModel(mViewModel);
        // The time is taken at each click, not when the view is built.
        binding.setAddReportListener(v -> addReport(System.currentTimeMillis()));
        binding.setSendReportListener(v -> mListener.onSendReportNeeded());
        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.toolbar);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        mViewModel.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        mViewModel.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscription outlives onPause, so a check started before the screen is left stays
        // subscribed until here.
        mCheckAbilityForReportDateInteractor.unsubscribe();
    }

    /**
     * Opens the survey for the given time unless its half-day already has a report.
     */
    public void addReport(long time) {
        // The time is set before subscribing, so the observer already holds it when the interactor
        // calls back.
        mObserver.setReportTime(time);
        mCheckAbilityForReportDateInteractor.subscribe(mObserver, time);
    }
}
