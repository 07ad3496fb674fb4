package ch.privavia.reflux.presentation.viewmodels;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import ch.privavia.reflux.App;
import ch.privavia.reflux.domain.beans.Report;
import ch.privavia.reflux.presentation.utils.ReportStepsListener;
import ch.privavia.reflux.presentation.utils.ReportUtils;
import ch.privavia.reflux.presentation.views.SymptomsFeelView;

import javax.inject.Inject;

/**
 * Binds the stomach and chest symptom choices to the shared report and reports step progress.
 */
public class SymptomsViewModel extends BaseObservable {

  public final SymptomsFeelView.Listener stomachListener = new SymptomsFeelView.Listener() {
    // Only states 0 to 3 are stored. Any other value leaves the report unchanged but still
    // completes step 2.
    @Override public void onCheckedChanged(int state) {
      switch (state) {
        case 0:
          mReport.setStomachSymptoms(0);
          break;
        case 1:
          mReport.setStomachSymptoms(1);
          break;
        case 2:
          mReport.setStomachSymptoms(2);
          break;
        case 3:
          mReport.setStomachSymptoms(3);
          break;
      }
      mStepsListener.onStepCompleted(2);
    }
  };

  public final SymptomsFeelView.Listener chestListener = new SymptomsFeelView.Listener() {
    @Override public void onCheckedChanged(int state) {
      switch (state) {
        case 0:
          mReport.setChestSymptoms(0);
          break;
        case 1:
          mReport.setChestSymptoms(1);
          break;
        case 2:
          mReport.setChestSymptoms(2);
          break;
        case 3:
          mReport.setChestSymptoms(3);
          break;
      }
      mStepsListener.onStepCompleted(2);
    }
  };

  /**
   * The back button always returns to step 1, whatever the current state is.
   */
  public final View.OnClickListener backListener = new View.OnClickListener() {
    @Override public void onClick(View view) {
      mStepsListener.goToStep(1);
    }
  };

  public final String title;

  private final Report mReport;
  private final ReportStepsListener mStepsListener;

  @Inject
  public SymptomsViewModel(Report report, ReportStepsListener stepsListener) {
    mReport = report;
    mStepsListener = stepsListener;
    // The title is computed once here. Later edits to the report do not update it.
    title = ReportUtils.getHowFeelingsSummary(App.get().getResources(), report);
  }

  @Bindable
  public int getStomachSymptomsState() {
    return getSymptomsState(mReport.getStomachSymptoms());
  }

  @Bindable
  public int getChestSymptomsState() {
    return getSymptomsState(mReport.getChestSymptoms());
  }

  /**
   * Maps the stored value onto the view's 0 to 3 range. Anything outside 1 to 3, including
   * negatives, shows as 0.
   */
  private int getSymptomsState(int state) {
    switch (state) {
      case 1:
        return 1;
      case 2:
        return 2;
      case 3:
        return 3;
    }
    return 0;
  }
}
