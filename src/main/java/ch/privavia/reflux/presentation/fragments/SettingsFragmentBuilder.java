package ch.privavia.reflux.presentation.fragments;

import android.os.Bundle;

/**
 * Builder for {@link ch.privavia.reflux.presentation.fragments.SettingsFragment}.
 */
public final class SettingsFragmentBuilder {
    /**
     * Every fragment built by this builder gets this same Bundle object, so two builds share one
     * arguments instance.
     */
    private final Bundle mArguments = new Bundle();

    /**
     * The key written here must match the key read in injectArguments.
     */
    public SettingsFragmentBuilder(int openSection) {
        mArguments.putInt("openSection", openSection);
    }

    /**
     * Creates a new instance of {@link ch.privavia.reflux.presentation.fragments.SettingsFragment} and sets the arguments required to create it.
     */
    public static SettingsFragment newSettingsFragment(int openSection) {
        return new SettingsFragmentBuilder(openSection).build();
    }

    /**
     * Injects the openSection field with the value from the bundle arguments.
     */
    public static void injectArguments(SettingsFragment target) {
        // Fails loudly instead of leaving openSection unset when the fragment was created without
        // arguments.
        Bundle args = target.getArguments();
        if (args == null) {
            throw new IllegalStateException(
                "No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? "
            );
        }

        // Checked separately because getInt would return 0 for a missing key, which would pass as
        // a real section.
        if (!args.containsKey("openSection")) {
            throw new IllegalStateException("required argument openSection is not set");
        }
        target.openSection = args.getInt("openSection");
    }

    /**
     * Creates the fragment with arguments set from this builder.
     */
    public ch.privavia.reflux.presentation.fragments.SettingsFragment build() {
        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(mArguments);
        return fragment;
    }

    /**
     * Sets the {@link ch.privavia.reflux.presentation.fragments.SettingsFragment} constructed with this builder to {@code fragment} and also returns it.
     */
    public <F extends SettingsFragment> F build(F fragment) {
        // Gives a subclass instance the same arguments and returns that instance.
        fragment.setArguments(mArguments);
        return fragment;
    }
}
