/*
 * Binds the symptom step of a report. Two listeners copy the stomach and chest selections from
 * SymptomsFeelView states into the shared Report and tell the steps listener that the step is
 * done, while the two bindable getters map the report's values back into view states. The back
 * listener returns to the how-feeling step, and the title summarises that earlier answer.
 */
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

public class SymptomsViewModel extends BaseObservable {

  /**
   * Any state change, including a change back to not checked, signals the step as completed; a
   * state outside the four cases leaves the report unchanged but still signals.
   */
  public final SymptomsFeelView.Listener stomachListener = new SymptomsFeelView.Listener() {
    @Override public void onCheckedChanged(int state) {
      switch (state) {
        case SymptomsFeelView.NOT_CHECKED:
          mReport.setStomachSymptoms(Report.NOT_CHECKED);
          break;
        case SymptomsFeelView.CHECKED:
          mReport.setStomachSymptoms(Report.CHECKED);
          break;
        case SymptomsFeelView.DULL_CHECKED:
          mReport.setStomachSymptoms(Report.DULL);
          break;
        case SymptomsFeelView.BURNING_CHECKED:
          mReport.setStomachSymptoms(Report.BURNING);
          break;
      }
      mStepsListener.onStepCompleted(ReportStepsListener.STEP_SELECT_SYMPTOMS);
    }
  };

  /**
   * Same mapping as for the stomach, written to the chest field of the report.
   */
  public final SymptomsFeelView.Listener chestListener = new SymptomsFeelView.Listener() {
    @Override public void onCheckedChanged(int state) {
      switch (state) {
        case SymptomsFeelView.NOT_CHECKED:
          mReport.setChestSymptoms(Report.NOT_CHECKED);
          break;
        case SymptomsFeelView.CHECKED:
          mReport.setChestSymptoms(Report.CHECKED);
          break;
        case SymptomsFeelView.DULL_CHECKED:
          mReport.setChestSymptoms(Report.DULL);
          break;
        case SymptomsFeelView.BURNING_CHECKED:
          mReport.setChestSymptoms(Report.BURNING);
          break;
      }
      mStepsListener.onStepCompleted(ReportStepsListener.STEP_SELECT_SYMPTOMS);
    }
  };

  public final View.OnClickListener backListener = new View.OnClickListener() {
    @Override public void onClick(View view) {
      mStepsListener.goToStep(ReportStepsListener.STEP_HOW_FEELING);
    }
  };

  public final String title;

  private final Report mReport;
  private final ReportStepsListener mStepsListener;

  @Inject
  public SymptomsViewModel(Report report, ReportStepsListener stepsListener) {
    mReport = report;
    mStepsListener = stepsListener;
    // Computed once here from the report, so later changes to the report do not change the title.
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
   * Reverses the listeners' mapping: for example Report.DULL becomes DULL_CHECKED, while
   * Report.NOT_CHECKED and any unknown value fall through to NOT_CHECKED.
   */
  private int getSymptomsState(int state) {
    switch (state) {
      case Report.CHECKED:
        return SymptomsFeelView.CHECKED;
      case Report.DULL:
        return SymptomsFeelView.DULL_CHECKED;
      case Report.BURNING:
        return SymptomsFeelView.BURNING_CHECKED;
    }
    return SymptomsFeelView.NOT_CHECKED;
  }
}
