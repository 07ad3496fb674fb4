/*
 * Builds InfoFragment instances by storing the three required values in an argument Bundle under
 * fixed keys, and reads them back onto the fragment's fields through injectArguments. The keys
 * written in the constructor must match the keys checked in injectArguments. A fragment created
 * without these arguments fails there with an IllegalStateException instead of running with empty
 * values.
 */
package ch.privavia.reflux.presentation.fragments;

import android.os.Bundle;

public final class InfoFragmentBuilder {

    /**
     * Both build methods pass this one Bundle to setArguments.
     */
    private final Bundle mArguments = new Bundle();

    public InfoFragmentBuilder(int backgroundResId, int contentLayoutId, String title) {
        mArguments.putInt("backgroundResId", backgroundResId);
        mArguments.putInt("contentLayoutId", contentLayoutId);
        mArguments.putString("title", title);
    }

    /**
     * Create a new instance of InfoFragment.
     */
    public static InfoFragment newInfoFragment(int backgroundResId, int contentLayoutId, String title) {
        return new InfoFragmentBuilder(backgroundResId, contentLayoutId, title).build();
    }

    /**
     * Each key is checked with containsKey before it is read, because getInt returns 0 for a
     * missing key and could not signal that it is absent; the order of the checks decides which
     * missing argument is reported first.
     */
    public static final void injectArguments(InfoFragment fragment) {
        Bundle args = fragment.getArguments();

        if (args == null) {
            throw new IllegalStateException(
                    "No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        }

        if (!args.containsKey("backgroundResId")) {
            throw new IllegalStateException("required argument backgroundResId is not set");
        }
        fragment.mBackgroundResId = args.getInt("backgroundResId");
        if (!args.containsKey("title")) {
            throw new IllegalStateException("required argument title is not set");
        }
        fragment.mTitle = args.getString("title");
        if (!args.containsKey("contentLayoutId")) {
            throw new IllegalStateException("required argument contentLayoutId is not set");
        }
        fragment.mContentLayoutId = args.getInt("contentLayoutId");
    }

    /**
     * Create the Fragment instance.
     */
    public InfoFragment build() {
        InfoFragment fragment = new InfoFragment();
        fragment.setArguments(mArguments);
        return fragment;
    }

    /**
     * Set the arguments on the passed fragment.
     */
    public <F extends InfoFragment> F build(F fragment) {
        // Lets the caller supply an existing InfoFragment or a subclass and get it back typed as
        // F, with the same arguments attached.
        fragment.setArguments(mArguments);
        return fragment;
    }
}
