/*
 * Builds a QuestionsViewModel on each get() by pulling its three constructor dependencies from
 * providers, then passing the new instance through MembersInjectors.injectMembers with the stored
 * MembersInjector. The member injector fills any injected fields or methods after the constructor
 * returns. Provider values are fetched again on every get(), so reuse of a Report or interactor
 * depends only on the providers. create() forwards its arguments unchanged to the constructor.
 */
package ch.privavia.reflux.presentation.viewmodels;

import ch.privavia.reflux.domain.beans.Report;
import ch.privavia.reflux.domain.interactors.GetUserInteractor;
import ch.privavia.reflux.presentation.utils.ReportStepsListener;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class QuestionsViewModel_Factory implements Factory<QuestionsViewModel> {
  private final MembersInjector<QuestionsViewModel> questionsViewModelMembersInjector;

  private final Provider<GetUserInteractor> getUserInteractorProvider;

  private final Provider<Report> reportProvider;

  private final Provider<ReportStepsListener> stepsListenerProvider;

  public QuestionsViewModel_Factory(MembersInjector<QuestionsViewModel> questionsViewModelMembersInjector, 
      Provider<GetUserInteractor> getUserInteractorProvider, 
      Provider<Report> reportProvider, 
      Provider<ReportStepsListener> stepsListenerProvider) {  
    this.questionsViewModelMembersInjector = questionsViewModelMembersInjector;
    this.getUserInteractorProvider = getUserInteractorProvider;
    this.reportProvider = reportProvider;
    this.stepsListenerProvider = stepsListenerProvider;
  }

  @Override
  public QuestionsViewModel get() {  
    // The constructor runs before member injection, so any member-injected values are not yet set
    // while the constructor body runs.
    return MembersInjectors.injectMembers(questionsViewModelMembersInjector, new QuestionsViewModel(
        getUserInteractorProvider.get(), 
        reportProvider.get(), 
        stepsListenerProvider.get()));
  }

  public static Factory<QuestionsViewModel> create(MembersInjector<QuestionsViewModel> questionsViewModelMembersInjector, Provider<GetUserInteractor> getUserInteractorProvider, Provider<Report> reportProvider, Provider<ReportStepsListener> stepsListenerProvider) {  
    return new QuestionsViewModel_Factory(questionsViewModelMembersInjector, getUserInteractorProvider, reportProvider, stepsListenerProvider);
  }
}
