/*
 * Abstract binding for one tour page. It holds the bindable TourPageViewModel;
 * ControlTourBindingImpl implements setModel, which stores that model and schedules a rebind of
 * the page's image and two texts.
 */
package ch.privavia.reflux.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ch.privavia.reflux.presentation.viewmodels.TourPageViewModel;

/**
 * One page of the tour: artwork, title and summary of its model.
 */
public abstract class ControlTourBinding extends ViewDataBinding {
  @Bindable
  protected TourPageViewModel mModel;

  protected ControlTourBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable TourPageViewModel model);
}
