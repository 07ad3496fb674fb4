/*
 * Binds the settings screen layout to a SettingsViewModel and to a click listener for clearing
 * data, and exposes the layout's views that carry ids as final fields. Every static inflate and
 * bind overload ends in the ViewDataBinding base class with the fixed layout
 * R.layout.fragment_settings, so the data binding runtime chooses the concrete binding object
 * returned for that layout. Callers pass values in through the abstract setters. The getters read
 * back the protected fields that FragmentSettingsBindingImpl's setters store.
 */
package ch.privavia.reflux.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.privavia.reflux.R;
import ch.privavia.reflux.presentation.viewmodels.SettingsViewModel;
import ch.privavia.reflux.presentation.views.ExpandableLayout;
import ch.privavia.reflux.presentation.views.SettingsItemHeaderView;

import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Subclasses must supply setModel and setClearDataListener; the view fields are final, so they are
 * filled once in the constructor and never reassigned.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout medicationData;

  @NonNull
  public final ExpandableLayout medicationExpandableLayout;

  @NonNull
  public final SettingsItemHeaderView medicationHeader;

  @NonNull
  public final LinearLayout myDataData;

  @NonNull
  public final SettingsItemHeaderView myDataHeader;

  @NonNull
  public final LinearLayout myProfileData;

  @NonNull
  public final MaterialEditText myProfileEmail;

  @NonNull
  public final ExpandableLayout myProfileExpandableLayout;

  @NonNull
  public final SettingsItemHeaderView myProfileHeader;

  @NonNull
  public final ExpandableLayout myRemindersExpandableLayout;

  @NonNull
  public final LinearLayout remindersData;

  @NonNull
  public final SettingsItemHeaderView remindersHeader;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected SettingsViewModel mModel;

  @Bindable
  protected View.OnClickListener mClearDataListener;

  /**
   * Every view arrives already located by the caller; _localFieldCount is the number of observable
   * registration slots the base class reserves, which FragmentSettingsBindingImpl passes as 6.
   */
  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout medicationData, ExpandableLayout medicationExpandableLayout,
      SettingsItemHeaderView medicationHeader, LinearLayout myDataData,
      SettingsItemHeaderView myDataHeader, LinearLayout myProfileData,
      MaterialEditText myProfileEmail, ExpandableLayout myProfileExpandableLayout,
      SettingsItemHeaderView myProfileHeader, ExpandableLayout myRemindersExpandableLayout,
      LinearLayout remindersData, SettingsItemHeaderView remindersHeader, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.medicationData = medicationData;
    this.medicationExpandableLayout = medicationExpandableLayout;
    this.medicationHeader = medicationHeader;
    this.myDataData = myDataData;
    this.myDataHeader = myDataHeader;
    this.myProfileData = myProfileData;
    this.myProfileEmail = myProfileEmail;
    this.myProfileExpandableLayout = myProfileExpandableLayout;
    this.myProfileHeader = myProfileHeader;
    this.myRemindersExpandableLayout = myRemindersExpandableLayout;
    this.remindersData = remindersData;
    this.remindersHeader = remindersHeader;
    this.toolbar = toolbar;
  }

  public abstract void setModel(@Nullable SettingsViewModel model);

  /**
   * Returns the last value passed to setModel, or null before any call.
   */
  @Nullable
  public SettingsViewModel getModel() {
    return mModel;
  }

  public abstract void setClearDataListener(@Nullable View.OnClickListener clearDataListener);

  @Nullable
  public View.OnClickListener getClearDataListener() {
    return mClearDataListener;
  }

  /**
   * Falls back to the default DataBindingComponent; with attachToRoot true the inflated layout is
   * added to root, otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_settings and returns its binding typed by the
    // explicit type argument, which is why the unchecked warning is suppressed.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the layout root's parent-dependent layout
   * parameters are not resolved here.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_settings layout, because the layout id
   * passed on is fixed.
   */
  public static FragmentSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the data binding runtime returning the binding registered for
    // R.layout.fragment_settings.
    return (FragmentSettingsBinding)bind(component, view, R.layout.fragment_settings);
  }
}
