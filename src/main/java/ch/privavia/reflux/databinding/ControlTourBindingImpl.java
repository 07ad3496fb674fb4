/*
 * Binds a TourPageViewModel to a tour page's LinearLayout root, its image and its two text views.
 * setModel and invalidateAll each set a dirty bit and request a rebind. executeBindings later
 * takes the bits and clears them under the lock; if either bit is set, it copies the artwork,
 * title and summary into the views. The model is never observed, so a page shows changed values
 * only after setModel is called again.
 */
package ch.privavia.reflux.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ch.privavia.reflux.presentation.viewmodels.TourPageViewModel;

/**
 * Dirty bits: 0x1 model, 0x2 full rebind. The page model is a plain value, so nothing is
 * registered for changes.
 */
public class ControlTourBindingImpl extends ControlTourBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    /**
     * All bits start set, so hasPendingBindings is true from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ControlTourBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array with the layout's bound views; the private
        // constructor casts each slot to its view type by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ControlTourBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // The full-rebind bit makes the first pass fill all three views even if no model is ever
        // set; with a null model they get a null drawable and null texts.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the model variable's id, the same id setModel passes to notifyPropertyChanged; any
        // other id returns false and the value is ignored.
        if (27 == variableId) {
            setModel((TourPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable TourPageViewModel Model) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing in one synchronized block means a setModel during the pass sets
            // its bit again and causes another pass instead of being lost.
            mDirtyFlags = 0;
        }
        TourPageViewModel model = mModel;
        Drawable modelArtwork = null;
        String modelTitle = null;
        String modelSummary = null;

        // 0x3 covers the model bit and the full-rebind bit: 0x1 after setModel or 0x2 after
        // invalidateAll both pass, while 0 skips every view update.
        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    modelArtwork = model.getArtwork();
                    modelTitle = model.getTitle();
                    modelSummary = model.getSummary();
                }
            ImageViewBindingAdapter.setImageDrawable(this.mboundView1, modelArtwork);
            TextViewBindingAdapter.setText(this.mboundView2, modelTitle);
            TextViewBindingAdapter.setText(this.mboundView3, modelSummary);
        }
    }
}
