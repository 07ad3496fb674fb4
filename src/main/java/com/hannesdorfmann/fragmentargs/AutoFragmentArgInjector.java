package com.hannesdorfmann.fragmentargs;

import ch.privavia.reflux.presentation.fragments.InfoFragment;
import ch.privavia.reflux.presentation.fragments.InfoFragmentBuilder;
import ch.privavia.reflux.presentation.fragments.SettingsFragment;
import ch.privavia.reflux.presentation.fragments.SettingsFragmentBuilder;

/**
 * FragmentArgs.inject loads this class by name and hands each fragment to the builder of its
 * class.
 */
public final class AutoFragmentArgInjector implements FragmentArgsInjector {

  @Override
  public void inject(Object target) {
    if (target instanceof InfoFragment) {
      InfoFragmentBuilder.injectArguments((InfoFragment) target);
    } else if (target instanceof SettingsFragment) {
      SettingsFragmentBuilder.injectArguments((SettingsFragment) target);
    }
  }
}
