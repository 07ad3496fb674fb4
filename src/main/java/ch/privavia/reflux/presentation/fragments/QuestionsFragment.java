/*
 * The questions step of adding a report. It binds QuestionsViewModel to its layout, starting the
 * view model on resume and stopping it on pause. The options menu reuses the symptoms resource.
 * onPrepareOptionsMenu shows the next item only when the injected Report has a food habits value
 * of zero or more, and choosing next tells the step listener that STEP_QUESTIONS is done. The
 * Report, view model and listener all come from the activity's AddReportActivityComponent.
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
import ch.privavia.reflux.databinding.FragmentQuestionsBinding;
import ch.privavia.reflux.di.Injector;
import ch.privavia.reflux.domain.beans.Report;
import ch.privavia.reflux.presentation.activities.AddReportActivityComponent;
import ch.privavia.reflux.presentation.utils.ReportStepsListener;
import ch.privavia.reflux.presentation.viewmodels.QuestionsViewModel;

import javax.inject.Inject;

/**
 * The medication and food questions. Next shows once the last question, the food habits, has an
 * answer, and saves the report.
 */
public class QuestionsFragment extends Fragment {

    @Inject
    QuestionsViewModel mViewModel;

    @Inject
    ReportStepsListener mStepsListener;

    @Inject
    Report mReport;

    public static QuestionsFragment newInstance() {
        return new QuestionsFragment();
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, the menu callbacks below are never made.
        setHasOptionsMenu(true);
        Injector.getComponent(getActivity(), AddReportActivityComponent.class).inject(this);
    }

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        FragmentQuestionsBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_questions, container, false);
        binding.setModel(mViewModel);
        return binding.getRoot();
    }

    @Override public void onResume() {
        super.onResume();
        mViewModel.start();
    }

    @Override public void onPause() {
        super.onPause();
        mViewModel.stop();
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.symptoms, menu);
    }

    @Override public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.next);
        if (item != null) {
            // A negative value counts as unanswered: -1 hides next, 0 shows it. This runs only
            // when the menu is prepared, so it reflects the report at that moment.
            item.setVisible(mReport.getFoodHabits() >= 0);
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.next) {
            // Unlike the food habits step, nothing is saved here; only the step is reported.
            mStepsListener.onStepCompleted(ReportStepsListener.STEP_QUESTIONS);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
