/*
 * Creates a HowFeelingViewModel on each get() by pulling a Context, a GetUserInteractor, a Report
 * and a ReportStepsListener from their providers. The providers are stored at construction but not
 * resolved until get(), so each call asks them again and receives whatever their scope returns.
 * create() only forwards to the constructor.
 */
package ch.privavia.reflux.presentation.viewmodels;

import android.content.Context;

import ch.privavia.reflux.domain.beans.Report;
import ch.privavia.reflux.domain.interactors.GetUserInteractor;
import ch.privavia.reflux.presentation.utils.ReportStepsListener;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HowFeelingViewModel_Factory implements Factory<HowFeelingViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<GetUserInteractor> getUserInteractorProvider;

  private final Provider<Report> reportProvider;

  private final Provider<ReportStepsListener> stepsListenerProvider;

  public HowFeelingViewModel_Factory(Provider<Context> contextProvider, 
      Provider<GetUserInteractor> getUserInteractorProvider, 
      Provider<Report> reportProvider, 
      Provider<ReportStepsListener> stepsListenerProvider) {  
    this.contextProvider = contextProvider;
    this.getUserInteractorProvider = getUserInteractorProvider;
    this.reportProvider = reportProvider;
    this.stepsListenerProvider = stepsListenerProvider;
  }

  @Override
  public HowFeelingViewModel get() {  
    // The arguments must stay in the same order as the view model constructor's parameters, which
    // is context, interactor, report, steps listener.
    return new HowFeelingViewModel(
        contextProvider.get(), 
        getUserInteractorProvider.get(), 
        reportProvider.get(), 
        stepsListenerProvider.get());
  }

  public static Factory<HowFeelingViewModel> create(Provider<Context> contextProvider, Provider<GetUserInteractor> getUserInteractorProvider, Provider<Report> reportProvider, Provider<ReportStepsListener> stepsListenerProvider) {  
    return new HowFeelingViewModel_Factory(contextProvider, getUserInteractorProvider, reportProvider, stepsListenerProvider);
  }
}
