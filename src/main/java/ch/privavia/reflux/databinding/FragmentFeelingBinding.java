/*
 * Abstract binding for the feeling screen. It exposes the root ObservableScrollView as a public
 * field and holds the bindable HowFeelingViewModel, which FragmentFeelingBindingImpl sets through
 * setModel.
 */
package ch.privavia.reflux.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ch.privavia.reflux.presentation.viewmodels.HowFeelingViewModel;
import ch.privavia.reflux.presentation.views.ObservableScrollView;

/**
 * fragment_feeling: the scroll view at its root, and the model.
 */
public abstract class FragmentFeelingBinding extends ViewDataBinding {
  @NonNull
  public final ObservableScrollView scrollView;

  @Bindable
  protected HowFeelingViewModel mModel;

  /**
   * FragmentFeelingBindingImpl passes slot 0 of its mapped views here, which is the layout's root.
   */
  protected FragmentFeelingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ObservableScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
  }

  public abstract void setModel(@Nullable HowFeelingViewModel model);
}
