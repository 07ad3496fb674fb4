/*
 * Builds the object graph for the report survey. The builder requires AddReportModule and
 * AppComponent; initialize then wires one provider per dependency, each created from providers
 * assigned before it, and the inject methods hand each target to its members injector. The report
 * and the step listener come from AddReportModule, while repositories and context are read from
 * AppComponent on every request. Only the questions view model is scoped, so one instance is
 * shared within a component; the other view models and interactors are created fresh on each
 * injection.
 */
package ch.privavia.reflux.presentation.activities;

import android.content.Context;

import ch.privavia.reflux.AppComponent;
import ch.privavia.reflux.di.ActivityModule;
import ch.privavia.reflux.di.AddReportModule;
import ch.privavia.reflux.di.AddReportModule_ProvideReportFactory;
import ch.privavia.reflux.di.AddReportModule_ProvideStepsListenerFactory;
import ch.privavia.reflux.domain.beans.Report;
import ch.privavia.reflux.domain.interactors.GetDashboardDataInteractor;
import ch.privavia.reflux.domain.interactors.GetDashboardDataInteractor_Factory;
import ch.privavia.reflux.domain.interactors.GetRemainingDaysInteractor;
import ch.privavia.reflux.domain.interactors.GetRemainingDaysInteractor_Factory;
import ch.privavia.reflux.domain.interactors.GetUserInteractor;
import ch.privavia.reflux.domain.interactors.GetUserInteractor_Factory;
import ch.privavia.reflux.domain.interactors.PutReportInteractor;
import ch.privavia.reflux.domain.interactors.PutReportInteractor_Factory;
import ch.privavia.reflux.domain.repository.PreferenceRepository;
import ch.privavia.reflux.domain.repository.ReportRepository;
import ch.privavia.reflux.domain.repository.UserRepository;
import ch.privavia.reflux.presentation.fragments.FoodHabitsFragment;
import ch.privavia.reflux.presentation.fragments.FoodHabitsFragment_MembersInjector;
import ch.privavia.reflux.presentation.fragments.HowFeelingFragment;
import ch.privavia.reflux.presentation.fragments.HowFeelingFragment_MembersInjector;
import ch.privavia.reflux.presentation.fragments.QuestionsFragment;
import ch.privavia.reflux.presentation.fragments.QuestionsFragment_MembersInjector;
import ch.privavia.reflux.presentation.fragments.ReportCompleteFragment;
import ch.privavia.reflux.presentation.fragments.ReportCompleteFragment_MembersInjector;
import ch.privavia.reflux.presentation.fragments.SymptomsFragment;
import ch.privavia.reflux.presentation.fragments.SymptomsFragment_MembersInjector;
import ch.privavia.reflux.presentation.utils.ReportStepsListener;
import ch.privavia.reflux.presentation.viewmodels.FoodHabitsViewModel;
import ch.privavia.reflux.presentation.viewmodels.FoodHabitsViewModel_Factory;
import ch.privavia.reflux.presentation.viewmodels.HowFeelingViewModel;
import ch.privavia.reflux.presentation.viewmodels.HowFeelingViewModel_Factory;
import ch.privavia.reflux.presentation.viewmodels.QuestionsViewModel;
import ch.privavia.reflux.presentation.viewmodels.QuestionsViewModel_Factory;
import ch.privavia.reflux.presentation.viewmodels.ReportCompleteViewModel;
import ch.privavia.reflux.presentation.viewmodels.ReportCompleteViewModel_Factory;
import ch.privavia.reflux.presentation.viewmodels.SymptomsViewModel;
import ch.privavia.reflux.presentation.viewmodels.SymptomsViewModel_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerAddReportActivityComponent implements AddReportActivityComponent {
  /**
   * These providers and injectors are assigned once in initialize and never reassigned.
   */
  private Provider<GetDashboardDataInteractor> getDashboardDataInteractorProvider;

  private Provider<GetRemainingDaysInteractor> getRemainingDaysInteractorProvider;

  private MembersInjector<SymptomsFragment> symptomsFragmentMembersInjector;

  private Provider<SymptomsViewModel> symptomsViewModelProvider;

  private Provider<GetUserInteractor> getUserInteractorProvider;

  private Provider<FoodHabitsViewModel> foodHabitsViewModelProvider;

  private MembersInjector<FoodHabitsFragment> foodHabitsFragmentMembersInjector;

  private Provider<ReportStepsListener> provideStepsListenerProvider;

  private Provider<Report> provideReportProvider;

  private Provider<PutReportInteractor> putReportInteractorProvider;

  private Provider<HowFeelingViewModel> howFeelingViewModelProvider;

  private MembersInjector<HowFeelingFragment> howFeelingFragmentMembersInjector;

  private Provider<ReportRepository> reportRepositoryProvider;

  private Provider<PreferenceRepository> preferenceRepositoryProvider;

  private MembersInjector<AddReportActivity> addReportActivityMembersInjector;

  private Provider<QuestionsViewModel> questionsViewModelProvider;

  private Provider<ReportCompleteViewModel> reportCompleteViewModelProvider;

  private MembersInjector<ReportCompleteFragment> reportCompleteFragmentMembersInjector;

  private MembersInjector<QuestionsFragment> questionsFragmentMembersInjector;

  private Provider<Context> contextProvider;

  private Provider<UserRepository> userRepositoryProvider;

  /**
   * Private; instances come only from Builder.build, which has already checked both required
   * inputs.
   */
  private DaggerAddReportActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each factory receives provider objects when it is created, so a
   * provider must be assigned before any line that passes it on, or the dependent would hold null.
   */
  private void initialize(final Builder builder) {

    // Both module-backed providers come first because nearly every view model and injector below
    // depends on the report or the step listener.
    this.provideReportProvider = AddReportModule_ProvideReportFactory.create(builder.addReportModule);

    this.provideStepsListenerProvider = AddReportModule_ProvideStepsListenerFactory.create(builder.addReportModule);

    // Unscoped, so each food habits injection gets a new view model around the same report.
    this.foodHabitsViewModelProvider = FoodHabitsViewModel_Factory.create(provideReportProvider);

    this.foodHabitsFragmentMembersInjector = FoodHabitsFragment_MembersInjector.create(
        provideReportProvider, provideStepsListenerProvider, foodHabitsViewModelProvider);

    // The no-op members injector means the view model has no fields to fill after construction.
    this.symptomsViewModelProvider =
        SymptomsViewModel_Factory.create(
            MembersInjectors.<SymptomsViewModel>noOp(),
            provideReportProvider,
            provideStepsListenerProvider);

    this.symptomsFragmentMembersInjector =
        SymptomsFragment_MembersInjector.create(
            symptomsViewModelProvider, provideReportProvider, provideStepsListenerProvider);

    // Asks AppComponent on every get and turns a null result into a NullPointerException with this
    // message instead of passing null on.
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          // Copied from the builder when the factory is created, so later changes to the builder
          // do not affect it.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getUserInteractorProvider =
        GetUserInteractor_Factory.create(
            MembersInjectors.<GetUserInteractor>noOp(), userRepositoryProvider);

    // ScopedProvider keeps the first view model it creates for the lifetime of this component, so
    // the activity's mViewModel and QuestionsFragment get the same object. This is why the
    // activity's notifyPropertyChanged in the treatment dialog reaches the view model the fragment
    // holds.
    this.questionsViewModelProvider =
        ScopedProvider.create(
            QuestionsViewModel_Factory.create(
                MembersInjectors.<QuestionsViewModel>noOp(),
                getUserInteractorProvider,
                provideReportProvider,
                provideStepsListenerProvider));

    this.questionsFragmentMembersInjector =
        QuestionsFragment_MembersInjector.create(
            questionsViewModelProvider, provideStepsListenerProvider, provideReportProvider);

    // Context from the application component, used by the how-feeling and report-complete view
    // models.
    this.contextProvider =
        new Factory<Context>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                appComponent.context(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.howFeelingViewModelProvider =
        HowFeelingViewModel_Factory.create(
            contextProvider,
            getUserInteractorProvider,
            provideReportProvider,
            provideStepsListenerProvider);

    this.howFeelingFragmentMembersInjector =
        HowFeelingFragment_MembersInjector.create(howFeelingViewModelProvider);

    this.reportRepositoryProvider =
        new Factory<ReportRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ReportRepository get() {
            return Preconditions.checkNotNull(
                appComponent.reportRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.preferenceRepositoryProvider =
        new Factory<PreferenceRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public PreferenceRepository get() {
            return Preconditions.checkNotNull(
                appComponent.preferenceRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Unscoped: the activity receives its own interactor, built from the report and preference
    // repositories.
    this.putReportInteractorProvider =
        PutReportInteractor_Factory.create(
            MembersInjectors.<PutReportInteractor>noOp(),
            reportRepositoryProvider,
            preferenceRepositoryProvider);

    // Shares questionsViewModelProvider with the questions fragment injector above.
    this.addReportActivityMembersInjector =
        AddReportActivity_MembersInjector.create(putReportInteractorProvider, questionsViewModelProvider);

    this.getDashboardDataInteractorProvider =
        GetDashboardDataInteractor_Factory.create(
            MembersInjectors.<GetDashboardDataInteractor>noOp(), reportRepositoryProvider);

    // The remaining-days interactor gets a fresh dashboard-data interactor each time it is
    // created.
    this.getRemainingDaysInteractorProvider =
        GetRemainingDaysInteractor_Factory.create(
            MembersInjectors.<GetRemainingDaysInteractor>noOp(), getDashboardDataInteractorProvider);

    this.reportCompleteViewModelProvider =
        ReportCompleteViewModel_Factory.create(
            MembersInjectors.<ReportCompleteViewModel>noOp(),
            contextProvider,
            getRemainingDaysInteractorProvider);

    // Comes last because it needs both the step listener and the report-complete view model
    // prepared above.
    this.reportCompleteFragmentMembersInjector =
        ReportCompleteFragment_MembersInjector.create(
            provideStepsListenerProvider, reportCompleteViewModelProvider);
  }

  /**
   * Each inject method only forwards to the injector prepared in initialize, which the constructor
   * has already run.
   */
  @Override
  public void inject(FoodHabitsFragment foodHabitsFragment) {
    foodHabitsFragmentMembersInjector.injectMembers(foodHabitsFragment);
  }

  @Override
  public void inject(SymptomsFragment symptomsFragment) {
    symptomsFragmentMembersInjector.injectMembers(symptomsFragment);
  }

  @Override
  public void inject(QuestionsFragment questionsFragment) {
    questionsFragmentMembersInjector.injectMembers(questionsFragment);
  }

  @Override
  public void inject(HowFeelingFragment howFeelingFragment) {
    howFeelingFragmentMembersInjector.injectMembers(howFeelingFragment);
  }

  @Override
  public void inject(AddReportActivity addReportActivity) {
    addReportActivityMembersInjector.injectMembers(addReportActivity);
  }

  @Override
  public void inject(ReportCompleteFragment reportCompleteFragment) {
    reportCompleteFragmentMembersInjector.injectMembers(reportCompleteFragment);
  }

  public static final class Builder {
    private AddReportModule addReportModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both required inputs are checked here, so a missing one surfaces as an IllegalStateException
     * naming the class; the setters separately reject null.
     */
    public AddReportActivityComponent build() {
      if (addReportModule == null) {
        throw new IllegalStateException(
            AddReportModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAddReportActivityComponent(this);
    }

    public Builder addReportModule(AddReportModule addReportModule) {
      // A null argument throws at once, so build only finds the module missing if this setter was
      // never called.
      this.addReportModule = Preconditions.checkNotNull(addReportModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // Checks the argument but keeps nothing; the component is built without it.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Required; its accessors back the repository and context providers.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
