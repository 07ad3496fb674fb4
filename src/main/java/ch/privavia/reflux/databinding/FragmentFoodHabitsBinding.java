/*
 * Abstract binding for the food habits layout, which has no views with an id. It only holds the
 * bindable FoodHabitsViewModel, which FoodHabitsFragment passes to setModel right after inflating.
 */
package ch.privavia.reflux.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ch.privavia.reflux.presentation.viewmodels.FoodHabitsViewModel;

/**
 * fragment_food_habits has no views with an id; only the model is bound.
 */
public abstract class FragmentFoodHabitsBinding extends ViewDataBinding {
  @Bindable
  protected FoodHabitsViewModel mModel;

  protected FragmentFoodHabitsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable FoodHabitsViewModel model);
}
