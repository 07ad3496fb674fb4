/*
 * Concrete binding for the settings layout: it maps the inflated views into fields, records which
 * inputs changed as bits in mDirtyFlags, and on each rebind pushes only the changed values into
 * the views. The model contributes six observable fields, each watched in its own registration
 * slot 0 to 5: morning reminder, name, medication dosage, medication name, evening reminder and
 * email. A change in slot n sets bit 1<<n, setModel sets 0x40, setClearDataListener sets 0x80 and
 * invalidateAll sets 0x100. The setters and field callbacks only mark bits and request a rebind.
 * executeBindings then swaps the flags out under the lock and tests one mask per view.
 */
package ch.privavia.reflux.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ch.privavia.reflux.R;

public class FragmentSettingsBindingImpl extends FragmentSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.my_profile_expandable_layout, 9);
        sViewsWithIds.put(R.id.my_profile_header, 10);
        sViewsWithIds.put(R.id.my_profile_data, 11);
        sViewsWithIds.put(R.id.medication_expandable_layout, 12);
        sViewsWithIds.put(R.id.medication_header, 13);
        sViewsWithIds.put(R.id.medication_data, 14);
        sViewsWithIds.put(R.id.my_reminders_expandable_layout, 15);
        sViewsWithIds.put(R.id.reminders_header, 16);
        sViewsWithIds.put(R.id.reminders_data, 17);
        sViewsWithIds.put(R.id.my_data_header, 18);
        sViewsWithIds.put(R.id.my_data_data, 19);
    }
    /**
     * Bound views at indices 0, 1 and 3 to 7 that receive values in executeBindings; index 2 is
     * passed to the superclass as myProfileEmail instead.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.rengwuxian.materialedittext.MaterialEditText mboundView1;
    @NonNull
    private final com.rengwuxian.materialedittext.MaterialEditText mboundView3;
    @NonNull
    private final com.rengwuxian.materialedittext.MaterialEditText mboundView4;
    @NonNull
    private final ch.privavia.reflux.presentation.views.DateEditView mboundView5;
    @NonNull
    private final ch.privavia.reflux.presentation.views.DateEditView mboundView6;
    @NonNull
    private final android.widget.Button mboundView7;

    public FragmentSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the size of the bindings array, one entry per view index 0 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 reserves one registration slot for each model field that executeBindings watches, ids
        // 0 to 5.
        super(bindingComponent, root, 6
            , (android.widget.LinearLayout) bindings[14]
            , (ch.privavia.reflux.presentation.views.ExpandableLayout) bindings[12]
            , (ch.privavia.reflux.presentation.views.SettingsItemHeaderView) bindings[13]
            , (android.widget.LinearLayout) bindings[19]
            , (ch.privavia.reflux.presentation.views.SettingsItemHeaderView) bindings[18]
            , (android.widget.LinearLayout) bindings[11]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[2]
            , (ch.privavia.reflux.presentation.views.ExpandableLayout) bindings[9]
            , (ch.privavia.reflux.presentation.views.SettingsItemHeaderView) bindings[10]
            , (ch.privavia.reflux.presentation.views.ExpandableLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
            , (ch.privavia.reflux.presentation.views.SettingsItemHeaderView) bindings[16]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.rengwuxian.materialedittext.MaterialEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (com.rengwuxian.materialedittext.MaterialEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.rengwuxian.materialedittext.MaterialEditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ch.privavia.reflux.presentation.views.DateEditView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ch.privavia.reflux.presentation.views.DateEditView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.Button) bindings[7];
        this.mboundView7.setTag(null);
        this.myProfileEmail.setTag(null);
        // Stores this binding on the root view so a later lookup on the same view finds it.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 lies in every mask executeBindings tests (0x17f, 0x141 to 0x160 and
                // 0x180), so a full rebind re-reads all model fields and reapplies the listener;
                // plain assignment is enough because this one bit already covers all the others.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so a caller can tell an ignored
        // variable from one that was applied.
        boolean variableSet = true;
        // 27 = model
        if (27 == variableId) {
            setModel((ch.privavia.reflux.presentation.viewmodels.SettingsViewModel) variable);
        }
        // 6 = clearDataListener
        else if (6 == variableId) {
            setClearDataListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable ch.privavia.reflux.presentation.viewmodels.SettingsViewModel Model) {
        // The field is stored before the flag is raised so the next executeBindings reads the new
        // model.
        this.mModel = Model;
        synchronized(this) {
            // 0x40 falls in all six per-field masks but not in 0x180, so a new model re-reads and
            // re-registers every observable field and leaves the clear button's listener
            // untouched.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setClearDataListener(@Nullable android.view.View.OnClickListener ClearDataListener) {
        this.mClearDataListener = ClearDataListener;
        synchronized(this) {
            // 0x80 is tested only by mask 0x180, so only the Button's click listener is reapplied.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateRegistration; returning
        // true tells the base class a rebind is needed, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelMorningReminder((ch.privavia.reflux.utils.ObservableDate) object, fieldId);
            case 1 :
                return onChangeModelName((ch.privavia.reflux.utils.ObservableString) object, fieldId);
            case 2 :
                return onChangeModelMedicationDosage((ch.privavia.reflux.utils.ObservableString) object, fieldId);
            case 3 :
                return onChangeModelMedicationName((ch.privavia.reflux.utils.ObservableString) object, fieldId);
            case 4 :
                return onChangeModelEveningReminder((ch.privavia.reflux.utils.ObservableDate) object, fieldId);
            case 5 :
                return onChangeModelEmail((ch.privavia.reflux.utils.ObservableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelMorningReminder(ch.privavia.reflux.utils.ObservableDate ModelMorningReminder, int fieldId) {
        // Only field id 0 marks the reminder dirty; any other id reported by the observable is
        // ignored and returns false, and the other five handlers follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelName(ch.privavia.reflux.utils.ObservableString ModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMedicationDosage(ch.privavia.reflux.utils.ObservableString ModelMedicationDosage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMedicationName(ch.privavia.reflux.utils.ObservableString ModelMedicationName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEveningReminder(ch.privavia.reflux.utils.ObservableDate ModelEveningReminder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEmail(ch.privavia.reflux.utils.ObservableString ModelEmail, int fieldId) {
        // For example, with flags 0x20 the 0x17f test passes, only the 0x160 branch re-reads
        // model.email and re-registers slot 5, and among the view updates only myProfileEmail is
        // rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means that changes arriving during this
        // pass set fresh bits for the next pass rather than being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ch.privavia.reflux.presentation.viewmodels.SettingsViewModel model = mModel;
        ch.privavia.reflux.utils.ObservableDate modelMorningReminder = null;
        ch.privavia.reflux.utils.ObservableString modelName = null;
        ch.privavia.reflux.utils.ObservableString modelMedicationDosage = null;
        ch.privavia.reflux.utils.ObservableString modelMedicationName = null;
        ch.privavia.reflux.utils.ObservableDate modelEveningReminder = null;
        ch.privavia.reflux.utils.ObservableString modelEmail = null;
        android.view.View.OnClickListener clearDataListener = mClearDataListener;

        // 0x17f is every bit except the listener's 0x80, so a change to the listener alone skips
        // reading the model.
        if ((dirtyFlags & 0x17fL) != 0) {

            if ((dirtyFlags & 0x141L) != 0) {
                // With a null model the field stays null, the registration below drops the slot's
                // observer and the view is bound with null.
                if (model != null) {
                    // read model.morningReminder
                    modelMorningReminder = model.morningReminder;
                }
                // Re-registering moves the slot-0 observer to the current morningReminder object,
                // so changes made to a replaced ObservableDate no longer reach onFieldChange.
                updateRegistration(0, modelMorningReminder);
            }
            if ((dirtyFlags & 0x142L) != 0) {
                if (model != null) {
                    // read model.name
                    modelName = model.name;
                }
                updateRegistration(1, modelName);
            }
            if ((dirtyFlags & 0x144L) != 0) {
                if (model != null) {
                    // read model.medicationDosage
                    modelMedicationDosage = model.medicationDosage;
                }
                updateRegistration(2, modelMedicationDosage);
            }
            if ((dirtyFlags & 0x148L) != 0) {
                if (model != null) {
                    // read model.medicationName
                    modelMedicationName = model.medicationName;
                }
                updateRegistration(3, modelMedicationName);
            }
            if ((dirtyFlags & 0x150L) != 0) {
                if (model != null) {
                    // read model.eveningReminder
                    modelEveningReminder = model.eveningReminder;
                }
                updateRegistration(4, modelEveningReminder);
            }
            if ((dirtyFlags & 0x160L) != 0) {
                if (model != null) {
                    // read model.email
                    modelEmail = model.email;
                }
                updateRegistration(5, modelEmail);
            }
        }
        if ((dirtyFlags & 0x141L) != 0) {

            // Each view update uses the same mask as its read above, so a view is only touched
            // after its value has been re-read.
            this.mboundView5.setValue(modelMorningReminder);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            ch.privavia.reflux.utils.ObservableString.bindEditText(this.mboundView1, modelName);
        }
        // mboundView3 shows the medication name (bit 0x8) and mboundView4 the dosage (bit 0x4), so
        // the two masks appear in swapped order relative to their reads.
        if ((dirtyFlags & 0x148L) != 0) {

            ch.privavia.reflux.utils.ObservableString.bindEditText(this.mboundView3, modelMedicationName);
        }
        if ((dirtyFlags & 0x144L) != 0) {

            ch.privavia.reflux.utils.ObservableString.bindEditText(this.mboundView4, modelMedicationDosage);
        }
        if ((dirtyFlags & 0x150L) != 0) {

            this.mboundView6.setValue(modelEveningReminder);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // clearDataListener was read from the field at the start of the pass, so a null value
            // removes any earlier click listener from the Button.
            this.mboundView7.setOnClickListener(clearDataListener);
        }
        if ((dirtyFlags & 0x160L) != 0) {

            ch.privavia.reflux.utils.ObservableString.bindEditText(this.myProfileEmail, modelEmail);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x100.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
