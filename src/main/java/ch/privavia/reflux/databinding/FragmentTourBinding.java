/*
 * Holds the tour layout's views (the Next button, a page indicator, a ViewPager and a toolbar)
 * plus two layout variables, a TourPageAdapter and a click listener. Every inflate and bind
 * overload passes R.layout.fragment_tour to the ViewDataBinding base class and uses the default
 * DataBindingUtil component when none is given. The setters are abstract. The getters only read
 * the protected fields, which this class itself never assigns.
 */
package ch.privavia.reflux.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import ch.privavia.reflux.R;
import ch.privavia.reflux.presentation.adapters.TourPageAdapter;

import com.davidpacioianu.inkpageindicator.InkPageIndicator;

public abstract class FragmentTourBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonNext;

  @NonNull
  public final InkPageIndicator indicator;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected TourPageAdapter mAdapter;

  @Bindable
  protected View.OnClickListener mListener;

  /**
   * The views arrive already located and are kept in final fields that are never reassigned.
   */
  protected FragmentTourBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonNext, InkPageIndicator indicator, ViewPager pager, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonNext = buttonNext;
    this.indicator = indicator;
    this.pager = pager;
    this.toolbar = toolbar;
  }

  public abstract void setAdapter(@Nullable TourPageAdapter adapter);

  @Nullable
  public TourPageAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setListener(@Nullable View.OnClickListener listener);

  @Nullable
  public View.OnClickListener getListener() {
    return mListener;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters for the inflated layout.
   */
  @NonNull
  public static FragmentTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTourBinding>inflateInternal(inflater, R.layout.fragment_tour, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTourBinding>inflateInternal(inflater, R.layout.fragment_tour, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_tour layout, because that layout id is
   * passed on unchanged.
   */
  public static FragmentTourBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTourBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the data binding runtime returning the binding registered for
    // R.layout.fragment_tour.
    return (FragmentTourBinding)bind(component, view, R.layout.fragment_tour);
  }
}
