/*
 * Shows the completion screen of the add-report flow and hands control back to the steps listener,
 * either when the user taps anywhere on it or 2.5 seconds after it resumes. Its dependencies come
 * from the activity's AddReportActivityComponent in onCreate. The delayed callback is posted on
 * the window's decor view in onResume and removed in onPause and on tap, so a pending timeout does
 * not also report the step after a tap or while the screen is away. The view model is started once
 * the view exists and stopped when the view is destroyed.
 */
package ch.privavia.reflux.presentation.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import ch.privavia.reflux.R;
import ch.privavia.reflux.databinding.FragmentReportCompleteBinding;
import ch.privavia.reflux.di.Injector;
import ch.privavia.reflux.presentation.activities.AddReportActivityComponent;
import ch.privavia.reflux.presentation.utils.ReportStepsListener;
import ch.privavia.reflux.presentation.viewmodels.ReportCompleteViewModel;

import javax.inject.Inject;

public class ReportCompleteFragment extends Fragment {

    public static ReportCompleteFragment newInstance() {
        return new ReportCompleteFragment();
    }

    @Inject
    ReportStepsListener mStepsListener;

    @Inject
    ReportCompleteViewModel mViewModel;

    /**
     * Reports STEP_REPORT; it is held in one field so the same instance can be passed to both
     * postDelayed and removeCallbacks.
     */
    private final Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            mStepsListener.onStepCompleted(ReportStepsListener.STEP_REPORT);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before onCreateView, which binds mViewModel and registers a click listener that
        // uses mStepsListener.
        AddReportActivityComponent component = Injector.getComponent(getActivity(), AddReportActivityComponent.class);

        component.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentReportCompleteBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_report_complete, container, false);

        binding.setModel(mViewModel);

        View root = binding.getRoot();

        root.setOnClickListener(v -> {
            // Cancels the pending timeout first so the tap does not lead to a second
            // onStepCompleted call.
            getActivity().getWindow().getDecorView().removeCallbacks(mHideRunnable);
            mStepsListener.onStepCompleted(ReportStepsListener.STEP_REPORT);
        });

        // The completion screen is shown without the activity's action bar; it is null when the
        // activity has none.
        ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();

        if (actionBar != null) {
            actionBar.hide();
        }

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Started here rather than in onCreate so the binding already holds the model; it is
        // paired with stop in onDestroyView.
        mViewModel.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        Activity activity = getActivity();
        View decorView = activity.getWindow().getDecorView();
        // 2500 ms. Reposted on every resume and removed in onPause, so returning to the screen
        // starts the full delay again.
        decorView.postDelayed(mHideRunnable, 2500);
    }

    @Override
    public void onPause() {
        super.onPause();
        View decorView = getActivity().getWindow().getDecorView();
        decorView.removeCallbacks(mHideRunnable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewModel.stop();
    }
}
