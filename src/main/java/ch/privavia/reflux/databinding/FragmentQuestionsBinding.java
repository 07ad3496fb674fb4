/*
 * Declares the binding type for the fragment_questions layout: it exposes one AutoScrollView as a
 * public field, holds the bindable QuestionsViewModel, and provides static inflate and bind
 * factories. setModel is abstract and left to the concrete subclass. getModel returns whatever
 * model was last stored, or null before any model is set.
 */
package ch.privavia.reflux.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.privavia.reflux.R;

@SuppressWarnings("unchecked")
public abstract class FragmentQuestionsBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor from the view the subclass resolved.
     */
    @NonNull
    public final ch.privavia.reflux.presentation.views.AutoScrollView scrollView;

    @Bindable
    protected ch.privavia.reflux.presentation.viewmodels.QuestionsViewModel mModel;

    protected FragmentQuestionsBinding(Object _bindingComponent, View _root, int _localFieldCount, ch.privavia.reflux.presentation.views.AutoScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollView = scrollView;
    }
    public abstract void setModel(@Nullable ch.privavia.reflux.presentation.viewmodels.QuestionsViewModel Model);
    @Nullable
    public ch.privavia.reflux.presentation.viewmodels.QuestionsViewModel getModel() {
        return mModel;
    }
    @NonNull
    public static FragmentQuestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component fall back to DataBindingUtil's default component and
        // then delegate to the deprecated overloads that take one explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentQuestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentQuestionsBinding>inflateInternal(inflater, R.layout.fragment_questions, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentQuestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must attach the returned
        // root view itself.
        return ViewDataBinding.<FragmentQuestionsBinding>inflateInternal(inflater, R.layout.fragment_questions, null, false, component);
    }
    @NonNull
    public static FragmentQuestionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentQuestionsBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from fragment_questions rather than inflating a new one.
        return (FragmentQuestionsBinding)bind(component, view, R.layout.fragment_questions);
    }
}
