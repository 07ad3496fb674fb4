/*
 * Adapts AddReportModule to a Factory for the steps listener; get does no caching and simply
 * forwards to provideStepsListener.
 */
package ch.privavia.reflux.di;

import ch.privavia.reflux.presentation.utils.ReportStepsListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddReportModule_ProvideStepsListenerFactory
    implements Factory<ReportStepsListener> {
  private final AddReportModule module;

  public AddReportModule_ProvideStepsListenerFactory(AddReportModule module) {
    this.module = module;
  }

  @Override
  public ReportStepsListener get() {
    // A null listener given to the module's constructor surfaces here as a NullPointerException on
    // each get.
    return Preconditions.checkNotNull(
        module.provideStepsListener(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReportStepsListener> create(AddReportModule module) {
    return new AddReportModule_ProvideStepsListenerFactory(module);
  }
}
