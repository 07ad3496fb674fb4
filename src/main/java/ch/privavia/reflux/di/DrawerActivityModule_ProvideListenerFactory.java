/*
 * Wraps DrawerActivityModule in a Factory whose get returns the module's listener. A null listener
 * fails at get time, not when the module is built, with a NullPointerException naming the
 * non-nullable provider rule. create builds the same factory as the constructor.
 */
package ch.privavia.reflux.di;

import ch.privavia.reflux.presentation.activities.DrawerActivityListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DrawerActivityModule_ProvideListenerFactory
    implements Factory<DrawerActivityListener> {
  private final DrawerActivityModule module;

  public DrawerActivityModule_ProvideListenerFactory(DrawerActivityModule module) {
    this.module = module;
  }

  @Override
  public DrawerActivityListener get() {
    return Preconditions.checkNotNull(
        module.provideListener(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DrawerActivityListener> create(DrawerActivityModule module) {
    return new DrawerActivityModule_ProvideListenerFactory(module);
  }
}
