/*
 * Concrete symptoms binding: it holds four bound views, watches the SymptomsViewModel itself as an
 * observable in slot 0, and refreshes the views from it on rebind. The dirty bits are 0x1 for a
 * new model or a whole-object change, 0x2 for property id 5, 0x4 for property id 32 and 0x8 for
 * invalidateAll. executeBindings reads only what the set bits require: the title and listeners
 * under mask 0x9, the chest state under 0xb and the stomach state under 0xd.
 */
package ch.privavia.reflux.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentSymptomsBindingImpl extends FragmentSymptomsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is reached by id alone, so the bindings array holds only the four bound views.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final ch.privavia.reflux.presentation.views.SymptomsFeelView mboundView2;
    @NonNull
    private final ch.privavia.reflux.presentation.views.SymptomsFeelView mboundView3;

    public FragmentSymptomsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is one entry for each bound view, indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSymptomsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single registration slot holds the view model.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ch.privavia.reflux.presentation.views.SymptomsFeelView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ch.privavia.reflux.presentation.views.SymptomsFeelView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in every mask executeBindings tests (0xf, 0x9, 0xb and 0xd), which
                // forces a full refresh.
                mDirtyFlags = 0x8L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 = model
        if (27 == variableId) {
            setModel((ch.privavia.reflux.presentation.viewmodels.SymptomsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable ch.privavia.reflux.presentation.viewmodels.SymptomsViewModel Model) {
        // Registering before storing routes property changes from the new model to onFieldChange
        // through slot 0 and stops those from the previous model; a null model simply drops the
        // registration.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // 0x1 lies in masks 0x9, 0xb and 0xd, so a new model refreshes the title, the
            // listeners and both checked states.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((ch.privavia.reflux.presentation.viewmodels.SymptomsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(ch.privavia.reflux.presentation.viewmodels.SymptomsViewModel Model, int fieldId) {
        // A change reported with field id 0 is treated like a new model and refreshes everything.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // property driving the chest checked state
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // property driving the stomach checked state
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String model_title = null;
        ch.privavia.reflux.presentation.viewmodels.SymptomsViewModel model = mModel;
        android.view.View.OnClickListener modelBackListener = null;
        ch.privavia.reflux.presentation.views.SymptomsFeelView.Listener modelChestListener = null;
        int chestSymptomsState = 0;
        int stomachSymptomsState = 0;
        ch.privavia.reflux.presentation.views.SymptomsFeelView.Listener modelStomachListener = null;

        // For example, after a chest property change the flags are 0x2: the 0xf test passes, 0x9
        // fails, 0xb passes and 0xd fails, so only getChestSymptomsState is read and only
        // mboundView2 is updated.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0x9L) != 0) {
                // With a null model the title and listeners stay null and both states stay 0, and
                // the views are bound with those values.
                if (model != null) {
                    // read model.title
                    model_title = model.title;
                    // read model.backListener
                    modelBackListener = model.backListener;
                    // read model.chestListener
                    modelChestListener = model.chestListener;
                    // read model.stomachListener
                    modelStomachListener = model.stomachListener;
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (model != null) {
                    // read model.getChestSymptomsState()
                    chestSymptomsState = model.getChestSymptomsState();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (model != null) {
                    // read model.getStomachSymptomsState()
                    stomachSymptomsState = model.getStomachSymptomsState();
                }
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The title TextView also serves as the back control and takes the model's
            // backListener.
            this.mboundView1.setOnClickListener(modelBackListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, model_title);
            this.mboundView2.setListener(modelChestListener);
            this.mboundView3.setListener(modelStomachListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.mboundView2.setCheckedState(chestSymptomsState);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.mboundView3.setCheckedState(stomachSymptomsState);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
