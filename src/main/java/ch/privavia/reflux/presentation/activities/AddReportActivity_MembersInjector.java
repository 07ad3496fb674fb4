/*
 * Fills the two injected fields of AddReportActivity, the report interactor and the questions view
 * model, from providers given at creation; the component calls injectMembers from the activity's
 * onCreate. The static helpers each set one field from a provider.
 */
package ch.privavia.reflux.presentation.activities;

import ch.privavia.reflux.domain.interactors.PutReportInteractor;
import ch.privavia.reflux.presentation.viewmodels.QuestionsViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddReportActivity_MembersInjector implements MembersInjector<AddReportActivity> {
  private final Provider<PutReportInteractor> mPutReportInteractorProvider;

  private final Provider<QuestionsViewModel> mViewModelProvider;

  public AddReportActivity_MembersInjector(
      Provider<PutReportInteractor> mPutReportInteractorProvider,
      Provider<QuestionsViewModel> mViewModelProvider) {
    this.mPutReportInteractorProvider = mPutReportInteractorProvider;
    this.mViewModelProvider = mViewModelProvider;
  }

  public static MembersInjector<AddReportActivity> create(
      Provider<PutReportInteractor> mPutReportInteractorProvider,
      Provider<QuestionsViewModel> mViewModelProvider) {
    return new AddReportActivity_MembersInjector(
        mPutReportInteractorProvider, mViewModelProvider);
  }

  @Override
  public void injectMembers(AddReportActivity instance) {
    // A null activity fails at once with NullPointerException, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again; whether the same instance comes back depends on how each
    // provider is scoped.
    instance.mPutReportInteractor = mPutReportInteractorProvider.get();
    instance.mViewModel = mViewModelProvider.get();
  }

  public static void injectMPutReportInteractor(
      AddReportActivity instance, Provider<PutReportInteractor> mPutReportInteractorProvider) {
    instance.mPutReportInteractor = mPutReportInteractorProvider.get();
  }

  public static void injectMViewModel(
      AddReportActivity instance, Provider<QuestionsViewModel> mViewModelProvider) {
    instance.mViewModel = mViewModelProvider.get();
  }
}
