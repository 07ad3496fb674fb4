/*
 * Binds a FoodHabitsViewModel to five FoodHabitsHeaderLayout rows inside a ScrollView. Each row
 * gets one of the model's five listener fields and a checked state, which comes from
 * FoodHelper.hasMask applied to the model's getFoodHabits() value with a fixed mask per row.
 * setModel and invalidateAll record what changed in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those flags under the instance lock and pushes the values
 * onto the views. The flags are the only state shared between the setters and the binding pass, so
 * a setter must mark a bit before requesting the rebind, or the pass finds nothing to do.
 */
package ch.privavia.reflux.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentFoodHabitsBindingImpl extends FragmentFoodHabitsBinding {

    /**
     * Both static tables are null, so no view is looked up by id here; the constructor asks
     * mapBindings for six slots, all found through their tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final ch.privavia.reflux.presentation.views.FoodHabitsHeaderLayout mboundView1;
    @NonNull
    private final ch.privavia.reflux.presentation.views.FoodHabitsHeaderLayout mboundView2;
    @NonNull
    private final ch.privavia.reflux.presentation.views.FoodHabitsHeaderLayout mboundView3;
    @NonNull
    private final ch.privavia.reflux.presentation.views.FoodHabitsHeaderLayout mboundView4;
    @NonNull
    private final ch.privavia.reflux.presentation.views.FoodHabitsHeaderLayout mboundView5;
    // 0x1: model changed, 0x2: full rebind
    private long mDirtyFlags = -1L;

    public FragmentFoodHabitsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The public constructor gathers the six views into an array indexed by slot and hands it
        // on; the private constructor casts slot 0 to the ScrollView and slots 1 to 5 to the
        // header rows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentFoodHabitsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Each tag is cleared once its view is resolved, and setRootTag then ties this binding to
        // the root view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ch.privavia.reflux.presentation.views.FoodHabitsHeaderLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ch.privavia.reflux.presentation.views.FoodHabitsHeaderLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ch.privavia.reflux.presentation.views.FoodHabitsHeaderLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ch.privavia.reflux.presentation.views.FoodHabitsHeaderLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ch.privavia.reflux.presentation.views.FoodHabitsHeaderLayout) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // invalidateAll runs last, so the first pass binds every row only after all view fields
        // are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any id other than the model's leaves the binding untouched and returns false, so the caller
     * knows the variable is not part of this layout.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the id of the "model" variable
        if (27 == variableId) {
            setModel((ch.privavia.reflux.presentation.viewmodels.FoodHabitsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable ch.privavia.reflux.presentation.viewmodels.FoodHabitsViewModel Model) {
        // The field is written before the flag so the requested rebind reads the new model; a null
        // model is accepted and later binds null listeners to all five rows.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step, so a setter that runs during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxModelFoodHabitsGetFoodHabitsFoodHelperHasMaskOne = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelFoodHabitsGetFoodHabitsFoodHelperHasMaskFive = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelFoodHabitsGetFoodHabitsFoodHelperHasMaskFour = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelFoodHabitsGetFoodHabitsFoodHelperHasMaskThree = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelFoodHabitsGetFoodHabitsFoodHelperHasMaskTwo = false;
        // The model is read once into a local, so the whole pass works on one instance even if
        // setModel runs meanwhile.
        ch.privavia.reflux.presentation.viewmodels.FoodHabitsViewModel Model = mModel;
        int androidxDatabindingViewDataBindingSafeUnboxModelFoodHabits1 = 0;
        ch.privavia.reflux.presentation.views.FoodHabitsHeaderLayout.OnCheckedChangeListener modelCaffeineListener = null;
        ch.privavia.reflux.presentation.views.FoodHabitsHeaderLayout.OnCheckedChangeListener modelFattyListener = null;
        ch.privavia.reflux.presentation.views.FoodHabitsHeaderLayout.OnCheckedChangeListener modelIndigestiveListener = null;
        ch.privavia.reflux.presentation.views.FoodHabitsHeaderLayout.OnCheckedChangeListener modelAlcoholListener = null;
        ch.privavia.reflux.presentation.views.FoodHabitsHeaderLayout.OnCheckedChangeListener modelSugarListener = null;

        // The model bit (0x1) and the full-rebind bit (0x2) both lead here; for example, after
        // setModel the flags are 0x1, and 0x1 & 0x3 is nonzero, so every value is recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model, the habits value stays 0 and all five listeners stay null, so
                // each row loses its listener and gets hasMask(0, mask) as its checked state.
                if (Model != null) {
                    // read model.caffeineListener
                    modelCaffeineListener = Model.caffeineListener;
                    // read model.foodHabits
                    androidxDatabindingViewDataBindingSafeUnboxModelFoodHabits1 = Model.getFoodHabits();
                    // read model.fattyListener
                    modelFattyListener = Model.fattyListener;
                    // read model.indigestiveListener
                    modelIndigestiveListener = Model.indigestiveListener;
                    // read model.alcoholListener
                    modelAlcoholListener = Model.alcoholListener;
                    // read model.sugarListener
                    modelSugarListener = Model.sugarListener;
                }
            // All five rows test the same habits value, each with its own mask: row 1 uses 16, row
            // 2 0x100, row 3 4096, row 4 65536 and row 5 1048576, as paired in the calls below.
            androidxDatabindingViewDataBindingSafeUnboxModelFoodHabitsGetFoodHabitsFoodHelperHasMaskOne = ch.privavia.reflux.domain.utils.FoodHelper.hasMask(androidxDatabindingViewDataBindingSafeUnboxModelFoodHabits1, 0x100);
            androidxDatabindingViewDataBindingSafeUnboxModelFoodHabitsGetFoodHabitsFoodHelperHasMaskFour = ch.privavia.reflux.domain.utils.FoodHelper.hasMask(androidxDatabindingViewDataBindingSafeUnboxModelFoodHabits1, 4096);
            androidxDatabindingViewDataBindingSafeUnboxModelFoodHabitsGetFoodHabitsFoodHelperHasMaskThree = ch.privavia.reflux.domain.utils.FoodHelper.hasMask(androidxDatabindingViewDataBindingSafeUnboxModelFoodHabits1, 16);
            androidxDatabindingViewDataBindingSafeUnboxModelFoodHabitsGetFoodHabitsFoodHelperHasMaskTwo = ch.privavia.reflux.domain.utils.FoodHelper.hasMask(androidxDatabindingViewDataBindingSafeUnboxModelFoodHabits1, 65536);
            androidxDatabindingViewDataBindingSafeUnboxModelFoodHabitsGetFoodHabitsFoodHelperHasMaskFive = ch.privavia.reflux.domain.utils.FoodHelper.hasMask(androidxDatabindingViewDataBindingSafeUnboxModelFoodHabits1, 1048576);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Each row gets its listener before its checked state, so if setChecked notifies a
            // listener, it reaches the current model's listener rather than an earlier one.
            this.mboundView1.setOnCheckedChangeListener(modelSugarListener);
            this.mboundView1.setChecked(androidxDatabindingViewDataBindingSafeUnboxModelFoodHabitsGetFoodHabitsFoodHelperHasMaskThree);
            this.mboundView2.setOnCheckedChangeListener(modelFattyListener);
            this.mboundView2.setChecked(androidxDatabindingViewDataBindingSafeUnboxModelFoodHabitsGetFoodHabitsFoodHelperHasMaskOne);
            this.mboundView3.setOnCheckedChangeListener(modelIndigestiveListener);
            this.mboundView3.setChecked(androidxDatabindingViewDataBindingSafeUnboxModelFoodHabitsGetFoodHabitsFoodHelperHasMaskFour);
            this.mboundView4.setOnCheckedChangeListener(modelCaffeineListener);
            this.mboundView4.setChecked(androidxDatabindingViewDataBindingSafeUnboxModelFoodHabitsGetFoodHabitsFoodHelperHasMaskTwo);
            this.mboundView5.setOnCheckedChangeListener(modelAlcoholListener);
            this.mboundView5.setChecked(androidxDatabindingViewDataBindingSafeUnboxModelFoodHabitsGetFoodHabitsFoodHelperHasMaskFive);
        }
    }
}
