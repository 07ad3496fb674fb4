/*
 * Binds a ReportCompleteViewModel to three views: a LinearLayout root, a CircleProgressBar whose
 * maximum and finish come from the model, and a summary TextView. setModel sets bit 0x1,
 * onChangeModel sets one bit from 0x2 to 0x10 per observed property, and invalidateAll sets 0x20,
 * each followed by a rebind request. executeBindings then reads only the matching model values and
 * updates the matching views.
 */
package ch.privavia.reflux.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FragmentReportCompleteBindingImpl extends FragmentReportCompleteBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final ch.privavia.reflux.presentation.views.CircleProgressBar mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    private long mDirtyFlags = -1L;

    public FragmentReportCompleteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 views: the LinearLayout at slot 0, the progress bar at 1 and the
        // TextView at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentReportCompleteBindingImpl(DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // One observable slot, index 0, is reserved for the model and is filled by
        // updateRegistration(0, ...) in setModel.
        super(bindingComponent,
                root,
                1);
        mboundView0 = (android.widget.LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (ch.privavia.reflux.presentation.views.CircleProgressBar) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (android.widget.TextView) bindings[2];
        mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the bit just above the five property bits, and every mask in
                // executeBindings contains it, so this forces a full bind.
                mDirtyFlags = 0x20L;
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
        // As in the questions binding, only variable id 27 is accepted; any other id returns
        // false.
        if (27 == variableId) {
            setModel((ch.privavia.reflux.presentation.viewmodels.ReportCompleteViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setModel(@Nullable ch.privavia.reflux.presentation.viewmodels.ReportCompleteViewModel Model) {
        // Moves slot 0's listener to the new model, so its property changes come back through
        // onFieldChange; a null model stops observation.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((ch.privavia.reflux.presentation.viewmodels.ReportCompleteViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(ch.privavia.reflux.presentation.viewmodels.ReportCompleteViewModel Model, int fieldId) {
        // Field id 0 marks the whole model as changed. The other ids map one-to-one: 24 to 0x2
        // (interval), 10 to 0x4 (days gone), 33 to 0x8 (summary text) and 34 to 0x10 (summary
        // visibility). Any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot and clear happen under the lock, so changes made during a bind set bits for
        // the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelInterval = 0;
        java.lang.String modelSummary = null;
        int modelDaysGone = 0;
        boolean modelSummaryVisible = false;
        ch.privavia.reflux.presentation.viewmodels.ReportCompleteViewModel model = mModel;
        int modelSummaryVisibleVISIBLE4 = 0;

        // 0x3f covers all six bits; if none is set, nothing is read from the model.
        if ((dirtyFlags & 0x3fL) != 0) {


            if (((dirtyFlags & 0x29L) != 0)) {

                    if (model != null) {
                        // read model.getSummary()
                        modelSummary = model.getSummary();
                    }
            }
            if (((dirtyFlags & 0x25L) != 0)) {

                    if (model != null) {
                        // read model.getDaysGone()
                        modelDaysGone = model.getDaysGone();
                    }
            }
            // Field id 34 (0x10) triggers this read. false, or a null model, gives INVISIBLE
            // rather than GONE, so the summary keeps its space in the layout when hidden.
            if (((dirtyFlags & 0x31L) != 0)) {

                    if (model != null) {
                        // read model.getSummaryVisible()
                        modelSummaryVisible = model.getSummaryVisible();
                    }
                if((dirtyFlags & 0x31L) != 0) {
                    if(modelSummaryVisible) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }



                    // read (model.getSummaryVisible()) ? (View.VISIBLE) : (View.INVISIBLE)
                    modelSummaryVisibleVISIBLE4 = ((modelSummaryVisible) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if (((dirtyFlags & 0x23L) != 0)) {

                    if (model != null) {
                        // read model.getInterval()
                        modelInterval = model.getInterval();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x23L) != 0) {

            // Field id 24 sets 0x2, which matches only 0x23, so a change in interval updates just
            // the bar's maximum. Without a model the maximum is 0.
            this.mboundView1.setMaxProgress(modelInterval);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // Field id 10 sets 0x4, which matches only 0x25, so setProgressFinish gets
            // getDaysGone, or 0 without a model.
            this.mboundView1.setProgressFinish(modelDaysGone);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // Field id 33 (0x8) is the only property change that rewrites the summary text; a null
            // model sets null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelSummary);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.mboundView2.setVisibility(modelSummaryVisibleVISIBLE4);
        }
    }
}
