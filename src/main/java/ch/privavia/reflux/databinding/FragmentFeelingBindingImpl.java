/*
 * Binds a HowFeelingViewModel to the feeling screen: a greeting text, a loading bar and three
 * answer buttons. setModel sets bit 0x4. The model's greetingText and hasLoading are watched
 * through slots 0 and 1, and their changes arrive in onFieldChange, which sets bits 0x1 and 0x2.
 * executeBindings takes and clears the bits, re-registers the slots whose field or model changed,
 * and updates only the views whose bits are set. The three listeners are read only when the model
 * bit or a full rebind is pending.
 */
package ch.privavia.reflux.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ch.privavia.reflux.presentation.viewmodels.HowFeelingViewModel;
import ch.privavia.reflux.presentation.views.ObservableScrollView;
import ch.privavia.reflux.utils.ObservableString;

/**
 * Dirty bits: 0x1 greetingText, 0x2 hasLoading, 0x4 model, 0x8 full rebind. The model itself is
 * not observable; only its two observable fields are registered, as slots 0 and 1.
 */
public class FragmentFeelingBindingImpl extends FragmentFeelingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final ProgressBar mboundView2;
    @NonNull
    private final Button mboundView3;
    @NonNull
    private final Button mboundView4;
    @NonNull
    private final Button mboundView5;
    private long mDirtyFlags = -1L;

    public FragmentFeelingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views are mapped: slot 0 is the scroll view and slots 1 to 5 are the bound children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentFeelingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observable slots: 0 for greetingText and 1 for hasLoading.
        super(bindingComponent, root, 2
            , (ObservableScrollView) bindings[0]
            );
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (Button) bindings[5];
        this.mboundView5.setTag(null);
        // The scroll view arrives through the superclass constructor, so its tag is cleared here
        // after the child views.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit. Each mask in executeBindings (0xd, 0xe, 0xc)
                // includes it, so this pass sets all five views.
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
        // 27 is the model variable's id, the same id setModel passes to notifyPropertyChanged.
        if (27 == variableId) {
            setModel((HowFeelingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable HowFeelingViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings; an unknown slot
        // reports no change, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeModelGreetingText((ObservableString) object, fieldId);
            case 1 :
                return onChangeModelHasLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelGreetingText(ObservableString ModelGreetingText, int fieldId) {
        // fieldId 0 is the whole-object change an observable reports when its value is set; any
        // other id returns false and leaves the bits alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHasLoading(ObservableBoolean ModelHasLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        HowFeelingViewModel model = mModel;
        ObservableString modelGreetingText = null;
        ObservableBoolean modelHasLoading = null;
        boolean modelHasLoadingGet = false;
        View.OnClickListener modelPositiveListener = null;
        View.OnClickListener modelNeutralListener = null;
        View.OnClickListener modelNegativeListener = null;

        // 0xd is the greeting bit 0x1, the model bit 0x4 and the full-rebind bit 0x8. A hasLoading
        // change alone (0x2) skips this block and leaves the greeting untouched.
        if ((dirtyFlags & 0xdL) != 0) {
                if (model != null) {
                    modelGreetingText = model.greetingText;
                }
                // updateRegistration moves slot 0's listener from the old observable to the
                // current one. With no model it gets null, so slot 0 watches nothing.
                updateRegistration(0, modelGreetingText);
        }
        if ((dirtyFlags & 0xeL) != 0) {
                if (model != null) {
                    modelHasLoading = model.hasLoading;
                }
                updateRegistration(1, modelHasLoading);

                // With no model or no hasLoading field, modelHasLoadingGet stays false and the bar
                // below is hidden.
                if (modelHasLoading != null) {
                    modelHasLoadingGet = modelHasLoading.get();
                }
        }
        // 0xc is the model bit 0x4 and the full-rebind bit 0x8 only, so changes to greetingText or
        // hasLoading never re-read the listeners.
        if ((dirtyFlags & 0xcL) != 0) {
                if (model != null) {
                    modelPositiveListener = model.positiveListener;
                    modelNeutralListener = model.neutralListener;
                    modelNegativeListener = model.negativeListener;
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // ObservableString.convert receives null here when there is no model.
            TextViewBindingAdapter.setText(this.mboundView1, ObservableString.convert(modelGreetingText));
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // GONE rather than INVISIBLE, so the bar takes no space while nothing loads.
            this.mboundView2.setVisibility(modelHasLoadingGet ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // A null model passes null listeners, which removes the buttons' click handlers.
            this.mboundView3.setOnClickListener(modelPositiveListener);
            this.mboundView4.setOnClickListener(modelNeutralListener);
            this.mboundView5.setOnClickListener(modelNegativeListener);
        }
    }
}
