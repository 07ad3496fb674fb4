/*
 * The food habits step of adding a report. The view model, the shared Report and the step listener
 * are injected from the activity's AddReportActivityComponent, and the layout is bound to the view
 * model. The menu comes from the symptoms resource. Choosing its next item calls save on the view
 * model and then tells the listener that STEP_SETUP_FOOD_HABITS is done.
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
import ch.privavia.reflux.databinding.FragmentFoodHabitsBinding;
import ch.privavia.reflux.di.Injector;
import ch.privavia.reflux.domain.beans.Report;
import ch.privavia.reflux.presentation.activities.AddReportActivityComponent;
import ch.privavia.reflux.presentation.utils.ReportStepsListener;
import ch.privavia.reflux.presentation.viewmodels.FoodHabitsViewModel;

import javax.inject.Inject;

/**
 * Which food and drinks the person had. Next saves the choice into the report and returns to the
 * questions; leaving through the toolbar drops it.
 */
public class FoodHabitsFragment extends Fragment {

    @Inject
    Report mReport;

    @Inject
    ReportStepsListener mStepsListener;

    @Inject
    FoodHabitsViewModel mViewModel;

    public static FoodHabitsFragment newInstance() {
        return new FoodHabitsFragment();
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never called for
        // this fragment.
        setHasOptionsMenu(true);
        Injector.getComponent(getActivity(), AddReportActivityComponent.class).inject(this);
    }

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        FragmentFoodHabitsBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_food_habits, container, false);
        binding.setModel(mViewModel);
        return binding.getRoot();
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Only the next item is handled here; other items of this menu go to the superclass.
        inflater.inflate(R.menu.symptoms, menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.next) {
            // save runs before the step is reported, so whatever it writes is done before the
            // listener moves on.
            mViewModel.save();
            mStepsListener.onStepCompleted(ReportStepsListener.STEP_SETUP_FOOD_HABITS);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
