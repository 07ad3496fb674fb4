/*
 * Binds the symptoms layout to a single SymptomsViewModel variable and exposes no views as fields.
 * Every static inflate and bind overload passes R.layout.fragment_symptoms to the ViewDataBinding
 * base class and uses the default DataBindingUtil component when none is given. getModel reads
 * back the field that the setter in FragmentSymptomsBindingImpl stores.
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
import ch.privavia.reflux.presentation.viewmodels.SymptomsViewModel;

public abstract class FragmentSymptomsBinding extends ViewDataBinding {
  @Bindable
  protected SymptomsViewModel mModel;

  /**
   * _localFieldCount is the number of observable slots; FragmentSymptomsBindingImpl passes 1, used
   * for the model itself.
   */
  protected FragmentSymptomsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable SymptomsViewModel model);

  @Nullable
  public SymptomsViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentSymptomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentSymptomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSymptomsBinding>inflateInternal(inflater, R.layout.fragment_symptoms, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSymptomsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentSymptomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSymptomsBinding>inflateInternal(inflater, R.layout.fragment_symptoms, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_symptoms layout, since that layout id is
   * passed on unchanged.
   */
  public static FragmentSymptomsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSymptomsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSymptomsBinding)bind(component, view, R.layout.fragment_symptoms);
  }
}
