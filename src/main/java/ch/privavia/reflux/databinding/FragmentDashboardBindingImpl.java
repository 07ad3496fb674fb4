/*
 * Binds a dashboard layout's views to a DashboardViewModel and two click listeners, redrawing only
 * what changed by tracking pending changes as bits in one long mask. Setters and observable
 * callbacks OR a bit into mDirtyFlags while holding this object's lock, and then ask
 * ViewDataBinding for a rebind. executeBindings takes a copy of the mask and clears it. It reads
 * only the model values whose bits are set, moves the observable listeners to the model's current
 * fields under local ids 1 to 9, and then writes the values into the views. The constructor
 * collects 32 view slots from the inflated layout and calls invalidateAll, so the first pass
 * writes every view.
 */
package ch.privavia.reflux.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ch.privavia.reflux.R;
import ch.privavia.reflux.domain.beans.MainChartData;
import ch.privavia.reflux.domain.beans.Medication;
import ch.privavia.reflux.presentation.viewmodels.DashboardViewModel;
import ch.privavia.reflux.presentation.views.BarChart;
import ch.privavia.reflux.presentation.views.CustomImageButton;
import ch.privavia.reflux.presentation.views.DotView;
import ch.privavia.reflux.presentation.views.ExpandableLayout;
import ch.privavia.reflux.presentation.views.InfluencersView;
import ch.privavia.reflux.presentation.views.MainChart;
import ch.privavia.reflux.presentation.views.MedicationsLayout;
import ch.privavia.reflux.presentation.views.PieChart;
import ch.privavia.reflux.presentation.views.SymptomsTextView;
import ch.privavia.reflux.utils.ObservableString;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds to the superclass's named views the other bound views, stored as mboundView fields, plus
 * the mask of pending changes; the model and both listeners are stored in fields declared by the
 * superclass.
 */
public class FragmentDashboardBindingImpl extends FragmentDashboardBinding  {

    /**
     * The layout includes no other layouts, so mapBindings is given null for included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that have an id but no binding expression to fixed slots 28 to 31 of the bindings
     * array, so mapBindings puts the toolbar, overview title, expandable layout and image in the
     * slots the private constructor reads.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 28);
        sViewsWithIds.put(R.id.overview_title, 29);
        sViewsWithIds.put(R.id.expandable_layout, 30);
        sViewsWithIds.put(R.id.man, 31);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final View mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final View mboundView14;
    @NonNull
    private final TextView mboundView15;
    @NonNull
    private final View mboundView17;
    @NonNull
    private final TextView mboundView18;
    @NonNull
    private final RelativeLayout mboundView19;
    @NonNull
    private final SymptomsTextView mboundView23;
    @NonNull
    private final View mboundView24;
    @NonNull
    private final TextView mboundView25;
    @NonNull
    private final InfluencersView mboundView26;
    @NonNull
    private final Button mboundView27;
    /**
     * Receives model.drawLegendListener as its click listener; the legend itself is drawn by
     * mainChart from drawLegend.
     */
    @NonNull
    private final CustomImageButton mboundView6;
    @NonNull
    private final DotView mboundView7;
    @NonNull
    private final MedicationsLayout mboundView8;
    /**
     * Shown and hidden together with conditionsChart, from the model's conditionVisible value.
     */
    @NonNull
    private final TextView mboundView9;
    // variables
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree and fills a 32-slot array. Views with binding
     * expressions are found by their layout tags, and the four views listed in sViewsWithIds are
     * found by their ids.
     */
    public FragmentDashboardBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 10 to the superclass as the number of observable local fields, which matches ids 0 to
     * 9 used by updateRegistration and onFieldChange. It then takes the 15 named views from their
     * slots and the remaining bound views into the mboundView fields.
     */
    private FragmentDashboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 10
            , (ImageButton) bindings[2]
            , (ImageButton) bindings[5]
            , (BarChart) bindings[20]
            , (PieChart) bindings[10]
            , (PieChart) bindings[13]
            , (SymptomsTextView) bindings[22]
            , (ExpandableLayout) bindings[30]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (MainChart) bindings[1]
            , (ImageView) bindings[31]
            , (TextView) bindings[29]
            , (BarChart) bindings[21]
            , (PieChart) bindings[16]
            , (Toolbar) bindings[28]
            );
        // Clears the layout tags that mapBindings used to locate each bound view, so the views
        // carry no binding marker from here on.
        this.btnLeftArrow.setTag(null);
        this.btnRightArrow.setTag(null);
        this.chestChart.setTag(null);
        this.conditionsChart.setTag(null);
        this.dosageChart.setTag(null);
        this.dullText.setTag(null);
        this.lblEndDate.setTag(null);
        this.lblStartDate.setTag(null);
        this.mainChart.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (View) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (View) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (RelativeLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView23 = (SymptomsTextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (View) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (InfluencersView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (Button) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView6 = (CustomImageButton) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (DotView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (MedicationsLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.stomachChart.setTag(null);
        this.timeToIntakeChart.setTag(null);
        // Associates this binding with the root view, so a later lookup of a binding by its root
        // finds this object.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pass writes every view even before
        // a model is set; with a null model the views get defaults such as GONE and null data.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every guard in executeBindings includes bit 0x2000000, so this single bit makes every
        // block run. Bits that were already pending are replaced, because the full pass covers
        // them.
        synchronized(this) {
                mDirtyFlags = 0x2000000L;
        }
        // Schedules executeBindings instead of running it now, so several changes in a row are
        // merged into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means some view still shows old data; this layout has no child bindings, so
        // the mask alone decides the answer.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends a variable id to its typed setter. A value of the wrong type throws ClassCastException
     * from the cast, and an id this layout doesn't declare gives false, so the caller can see that
     * nothing was set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27: model, 31: sendReportListener, 2: addReportListener
        if (27 == variableId) {
            setModel((DashboardViewModel) variable);
        }
        else if (31 == variableId) {
            setSendReportListener((View.OnClickListener) variable);
        }
        else if (2 == variableId) {
            setAddReportListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable DashboardViewModel Model) {
        // Registers a listener on the new model as local field 0, so its property changes come
        // back through onFieldChange case 0. Any earlier model's registration is dropped.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is part of every guard in executeBindings, so setting a new model re-reads
            // every value and re-registers every observable field of the new model.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its model variable changed, and then schedules the
        // rebind.
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setSendReportListener(@Nullable View.OnClickListener SendReportListener) {
        // Listeners are kept as plain references with no observable registration; bit 0x400 later
        // selects only the report-button click block, not its label.
        this.mSendReportListener = SendReportListener;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setAddReportListener(@Nullable View.OnClickListener AddReportListener) {
        // Bit 0x800 selects the same report-button block as the send listener's bit, because
        // either listener may be the one attached, depending on canSendReport.
        this.mAddReportListener = AddReportListener;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Sends a change from an observed object to the handler for the local id it was registered
     * under in updateRegistration. A true result means a bit was set and a rebind is needed; ids
     * with no case return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((DashboardViewModel) object, fieldId);
            case 1 :
                return onChangeModelDrawLegend((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelPrescriptionsFreeDays((ObservableField<int[]>) object, fieldId);
            case 3 :
                return onChangeModelFormattedStartDate((ObservableString) object, fieldId);
            case 4 :
                return onChangeModelMedications((ObservableField<Medication[]>) object, fieldId);
            case 5 :
                return onChangeModelFormattedEndDate((ObservableString) object, fieldId);
            case 6 :
                return onChangeModelCanSwitchToRight((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeModelMainChartData((ObservableField<MainChartData>) object, fieldId);
            case 8 :
                return onChangeModelCanSendReport((ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeModelCanSwitchToLeft((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 signals that the whole model changed and sets bit 0x1, which re-reads everything.
     * Each other id listed here sets one bit that selects only the blocks for that property. For
     * example, fieldId 20 (influencers) sets 0x1000000, which only the guard 0x3000001 tests. Ids
     * not listed return false and cause no rebind.
     */
    private boolean onChangeModel(DashboardViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 9) {
            // model.conditionVisible
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 15) {
            // model.feelingData
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 14) {
            // model.dosageVisible
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 13) {
            // model.dosageData
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 23) {
            // model.intakeVisible
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 22) {
            // model.intakeData
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 39) {
            // model.symptomsVisible
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 36) {
            // model.symptomsChest
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 38) {
            // model.symptomsStomach
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 37) {
            // model.symptomsDull
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 35) {
            // model.symptomsBurning
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 21) {
            // model.influencersVisible
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == 20) {
            // model.influencers
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each observable field of the model has its own handler; only fieldId 0, meaning the held
     * value itself changed, sets the bit, and any other id is ignored.
     */
    private boolean onChangeModelDrawLegend(ObservableBoolean ModelDrawLegend, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 selects only the block that re-reads the free-day array and the setDots call on
     * mboundView7.
     */
    private boolean onChangeModelPrescriptionsFreeDays(ObservableField<int[]> ModelPrescriptionsFreeDays, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFormattedStartDate(ObservableString ModelFormattedStartDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMedications(ObservableField<Medication[]> ModelMedications, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFormattedEndDate(ObservableString ModelFormattedEndDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCanSwitchToRight(ObservableBoolean ModelCanSwitchToRight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 re-reads mainChartData and passes it to mainChart.setData; the legend and
     * medication calls on the same chart have their own bits.
     */
    private boolean onChangeModelMainChartData(ObservableField<MainChartData> ModelMainChartData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 is tested both by the narrow label guard 0x2000101 and by the wider click guard
     * 0x2000d01, so a change to canSendReport updates both the button text and its listener.
     */
    private boolean onChangeModelCanSendReport(ObservableBoolean ModelCanSendReport, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCanSwitchToLeft(ObservableBoolean ModelCanSwitchToLeft, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads the model, computes each value whose guard matches the dirty bits, and then applies
     * them to the views in a second phase. Every value is computed before any view is touched.
     */
    @Override
    protected void executeBindings() {
        // The mask is copied and cleared while holding the lock, so a change that arrives during
        // this pass sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals, so a setter running on another thread can't switch
        // values halfway through the pass.
        DashboardViewModel model = mModel;
        View.OnClickListener sendReportListener = mSendReportListener;
        View.OnClickListener addReportListener = mAddReportListener;
        View.OnClickListener modelSwitchToLeftListener = null;
        View.OnClickListener modelDrawLegendListener = null;
        View.OnClickListener modelSwitchToRightListener = null;
        boolean modelSymptomsVisible = false;
        int modelSymptomsVisibleViewVISIBLEViewGONE = 0;
        boolean modelInfluencersVisible = false;
        int modelInfluencersVisibleViewVISIBLEViewGONE = 0;
        List<PieChart.PieItem> modelFeelingData = null;
        List<PieChart.PieItem> modelIntakeData = null;
        int modelSymptomsStomach = 0;
        ObservableBoolean modelDrawLegend = null;
        boolean modelDrawLegendGet = false;
        ObservableField<int[]> modelPrescriptionsFreeDays = null;
        int[] modelPrescriptionsFreeDaysGet = null;
        boolean modelIntakeVisible = false;
        int modelIntakeVisibleViewVISIBLEViewGONE = 0;
        ObservableString modelFormattedStartDate = null;
        ObservableField<Medication[]> modelMedications = null;
        Medication[] modelMedicationsGet = null;
        ObservableString modelFormattedEndDate = null;
        ArrayList<InfluencersView.Item> modelInfluencers = null;
        int modelSymptomsChest = 0;
        int modelSymptomsBurning = 0;
        int modelSymptomsDull = 0;
        List modelDosageData = null;
        boolean modelDosageVisible = false;
        int modelDosageVisibleViewVISIBLEViewGONE = 0;
        ObservableBoolean modelCanSwitchToRight = null;
        boolean modelCanSwitchToRightGet = false;
        int btnRightArrowVisibility = 0;
        boolean modelConditionsVisible = false;
        int modelConditionsVisibleViewVISIBLEViewGONE = 0;
        ObservableField<MainChartData> modelMainChartData = null;
        MainChartData modelMainChartDataGet = null;
        ObservableBoolean modelCanSendReport = null;
        boolean modelCanSendReportGet = false;
        String mboundView27AndroidStringDashboardSendReportMboundView27AndroidStringDashboardAddReport = null;
        ObservableBoolean modelCanSwitchToLeft = null;
        boolean modelCanSwitchToLeftGet = false;
        int btnLeftArrowVisibility = 0;

        // These listeners are plain model fields, not observables, so they are re-read only when
        // the model is replaced or everything is invalidated. Changing them on the same model has
        // no effect until then.
        if ((dirtyFlags & 0x2000001L) != 0) {
                if (model != null) {
                    // read model.switchToLeftListener
                    modelSwitchToLeftListener = model.switchToLeftListener;
                    // read model.drawLegendListener
                    modelDrawLegendListener = model.drawLegendListener;
                    // read model.switchToRightListener
                    modelSwitchToRightListener = model.switchToRightListener;
                }
        }
        // When the model is null, the default false stays and the symptoms views become GONE.
        if ((dirtyFlags & 0x2040001L) != 0) {
                if (model != null) {
                    // read model.symptomsVisible
                    modelSymptomsVisible = model.getSymptomsVisible();
                }
            // These branch bits are set only on the local copy, so they never reach mDirtyFlags.
            if((dirtyFlags & 0x2040001L) != 0) {
                if(modelSymptomsVisible) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                }
            }

                // read model.symptomsVisible ? View.VISIBLE : View.GONE
                modelSymptomsVisibleViewVISIBLEViewGONE = ((modelSymptomsVisible) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x2800001L) != 0) {
                if (model != null) {
                    // read model.influencersVisible
                    modelInfluencersVisible = model.getInfluencersVisible();
                }
            if((dirtyFlags & 0x2800001L) != 0) {
                if(modelInfluencersVisible) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }

                // read model.influencersVisible ? View.VISIBLE : View.GONE
                modelInfluencersVisibleViewVISIBLEViewGONE = ((modelInfluencersVisible) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x2002001L) != 0) {
                if (model != null) {
                    // read model.feelingData
                    modelFeelingData = model.getFeelingData();
                }
        }
        if ((dirtyFlags & 0x2020001L) != 0) {
                if (model != null) {
                    // read model.intakeData
                    modelIntakeData = model.getIntakeData();
                }
        }
        if ((dirtyFlags & 0x2100001L) != 0) {
                if (model != null) {
                    // read model.symptomsStomach
                    modelSymptomsStomach = model.getSymptomsStomach();
                }
        }
        // updateRegistration moves listener slot 1 to the model's current drawLegend field. If the
        // model is null it passes null, which drops the old registration. Either way, later
        // changes to the field arrive as bit 0x2.
        if ((dirtyFlags & 0x2000003L) != 0) {
                if (model != null) {
                    // read model.drawLegend
                    modelDrawLegend = model.drawLegend;
                }
                updateRegistration(1, modelDrawLegend);


                if (modelDrawLegend != null) {
                    // read model.drawLegend.get()
                    modelDrawLegendGet = modelDrawLegend.get();
                }
        }
        // Slot 2 follows prescriptionsFreeDays; a null model or null field leaves the array null,
        // and that null is passed to setDots.
        if ((dirtyFlags & 0x2000005L) != 0) {
                if (model != null) {
                    // read model.prescriptionsFreeDays
                    modelPrescriptionsFreeDays = model.prescriptionsFreeDays;
                }
                updateRegistration(2, modelPrescriptionsFreeDays);


                if (modelPrescriptionsFreeDays != null) {
                    // read model.prescriptionsFreeDays.get()
                    modelPrescriptionsFreeDaysGet = modelPrescriptionsFreeDays.get();
                }
        }
        if ((dirtyFlags & 0x2010001L) != 0) {
                if (model != null) {
                    // read model.intakeVisible
                    modelIntakeVisible = model.getIntakeVisible();
                }
            if((dirtyFlags & 0x2010001L) != 0) {
                if(modelIntakeVisible) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }

                // read model.intakeVisible ? View.VISIBLE : View.GONE
                modelIntakeVisibleViewVISIBLEViewGONE = ((modelIntakeVisible) ? (View.VISIBLE) : (View.GONE));
        }
        // Only the observable itself is registered here; its text is taken by
        // ObservableString.convert when lblStartDate is written.
        if ((dirtyFlags & 0x2000009L) != 0) {
                if (model != null) {
                    // read model.formattedStartDate
                    modelFormattedStartDate = model.formattedStartDate;
                }
                updateRegistration(3, modelFormattedStartDate);
        }
        if ((dirtyFlags & 0x2000011L) != 0) {
                if (model != null) {
                    // read model.medications
                    modelMedications = model.medications;
                }
                updateRegistration(4, modelMedications);


                if (modelMedications != null) {
                    // read model.medications.get()
                    modelMedicationsGet = modelMedications.get();
                }
        }
        if ((dirtyFlags & 0x2000021L) != 0) {
                if (model != null) {
                    // read model.formattedEndDate
                    modelFormattedEndDate = model.formattedEndDate;
                }
                updateRegistration(5, modelFormattedEndDate);
        }
        // The guard includes bit 0x1000000, which onChangeModel sets for fieldId 20, so a change
        // to the influencer list refreshes the items without touching their visibility.
        if ((dirtyFlags & 0x3000001L) != 0) {
                if (model != null) {
                    // read model.influencers
                    modelInfluencers = model.getInfluencers();
                }
        }
        if ((dirtyFlags & 0x2080001L) != 0) {
                if (model != null) {
                    // read model.symptomsChest
                    modelSymptomsChest = model.getSymptomsChest();
                }
        }
        if ((dirtyFlags & 0x2400001L) != 0) {
                if (model != null) {
                    // read model.symptomsBurning
                    modelSymptomsBurning = model.getSymptomsBurning();
                }
        }
        if ((dirtyFlags & 0x2200001L) != 0) {
                if (model != null) {
                    // read model.symptomsDull
                    modelSymptomsDull = model.getSymptomsDull();
                }
        }
        if ((dirtyFlags & 0x2008001L) != 0) {
                if (model != null) {
                    // read model.dosageData
                    modelDosageData = model.getDosageData();
                }
        }
        if ((dirtyFlags & 0x2004001L) != 0) {
                if (model != null) {
                    // read model.dosageVisible
                    modelDosageVisible = model.getDosageVisible();
                }
            if((dirtyFlags & 0x2004001L) != 0) {
                if(modelDosageVisible) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }

                // read model.dosageVisible ? View.VISIBLE : View.GONE
                modelDosageVisibleViewVISIBLEViewGONE = ((modelDosageVisible) ? (View.VISIBLE) : (View.GONE));
        }
        // Slot 6 follows canSwitchToRight. The arrow becomes INVISIBLE rather than GONE, so it
        // keeps its space and the date labels beside it don't move.
        if ((dirtyFlags & 0x2000041L) != 0) {
                if (model != null) {
                    // read model.canSwitchToRight
                    modelCanSwitchToRight = model.canSwitchToRight;
                }
                updateRegistration(6, modelCanSwitchToRight);


                if (modelCanSwitchToRight != null) {
                    // read model.canSwitchToRight.get()
                    modelCanSwitchToRightGet = modelCanSwitchToRight.get();
                }
            if((dirtyFlags & 0x2000041L) != 0) {
                if(modelCanSwitchToRightGet) {
                        dirtyFlags |= 0x8000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000000L;
                }
            }

                // read model.canSwitchToRight.get() ? View.VISIBLE : View.INVISIBLE
                btnRightArrowVisibility = ((modelCanSwitchToRightGet) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        if ((dirtyFlags & 0x2001001L) != 0) {
                if (model != null) {
                    // read model.conditionVisible
                    modelConditionsVisible = model.getConditionVisible();
                }
            if((dirtyFlags & 0x2001001L) != 0) {
                if(modelConditionsVisible) {
                        dirtyFlags |= 0x80000000000L;
                }
                else {
                        dirtyFlags |= 0x40000000000L;
                }
            }

                // read model.conditionVisible ? View.VISIBLE : View.GONE
                modelConditionsVisibleViewVISIBLEViewGONE = ((modelConditionsVisible) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x2000081L) != 0) {
                if (model != null) {
                    // read model.mainChartData
                    modelMainChartData = model.mainChartData;
                }
                updateRegistration(7, modelMainChartData);


                if (modelMainChartData != null) {
                    // read model.mainChartData.get()
                    modelMainChartDataGet = modelMainChartData.get();
                }
        }
        // The guard adds the listener bits 0x400 and 0x800, so changing either listener re-reads
        // canSendReport to choose which one to attach. For example, setSendReportListener sets
        // 0x400: 0x400 & 0x2000d01 is not zero, so this block runs, but 0x400 & 0x2000101 is zero,
        // so the label string is not fetched again.
        if ((dirtyFlags & 0x2000d01L) != 0) {
                if (model != null) {
                    // read model.canSendReport
                    modelCanSendReport = model.canSendReport;
                }
                updateRegistration(8, modelCanSendReport);


                if (modelCanSendReport != null) {
                    // read model.canSendReport.get()
                    modelCanSendReportGet = modelCanSendReport.get();
                }
            if((dirtyFlags & 0x2000101L) != 0) {
                if(modelCanSendReportGet) {
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000L;
                }
            }
            if((dirtyFlags & 0x2000d01L) != 0) {
                if(modelCanSendReportGet) {
                        dirtyFlags |= 0x20000000000L;
                }
                else {
                        dirtyFlags |= 0x10000000000L;
                }
            }

            // The label comes from string resources on each pass where this guard matches:
            // DASHBOARD_SEND_REPORT when canSendReport is true, DASHBOARD_ADD_REPORT otherwise.
            if ((dirtyFlags & 0x2000101L) != 0) {
                // read model.canSendReport.get() ? @string/DASHBOARD_SEND_REPORT : @string/DASHBOARD_ADD_REPORT
                mboundView27AndroidStringDashboardSendReportMboundView27AndroidStringDashboardAddReport = ((modelCanSendReportGet) ? (mboundView27.getResources().getString(R.string.DASHBOARD_SEND_REPORT)) : (mboundView27.getResources().getString(R.string.DASHBOARD_ADD_REPORT)));
            }
        }
        // Slot 9 follows canSwitchToLeft; the left arrow uses INVISIBLE for false, just as the
        // right arrow does.
        if ((dirtyFlags & 0x2000201L) != 0) {
                if (model != null) {
                    // read model.canSwitchToLeft
                    modelCanSwitchToLeft = model.canSwitchToLeft;
                }
                updateRegistration(9, modelCanSwitchToLeft);


                if (modelCanSwitchToLeft != null) {
                    // read model.canSwitchToLeft.get()
                    modelCanSwitchToLeftGet = modelCanSwitchToLeft.get();
                }
            if((dirtyFlags & 0x2000201L) != 0) {
                if(modelCanSwitchToLeftGet) {
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                }
            }

                // read model.canSwitchToLeft.get() ? View.VISIBLE : View.INVISIBLE
                btnLeftArrowVisibility = ((modelCanSwitchToLeftGet) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        // read model.canSendReport.get() ? sendReportListener : addReportListener
        View.OnClickListener modelCanSendReportGetSendReportListenerAddReportListener = ((dirtyFlags & 0x2000d01L) != 0) ? ((modelCanSendReportGet) ? (sendReportListener) : (addReportListener)) : null;
        // batch finished
        if ((dirtyFlags & 0x2000001L) != 0) {
            // These three listeners are attached only when the model is replaced or everything is
            // invalidated, matching the guard under which they were read.
            this.btnLeftArrow.setOnClickListener(modelSwitchToLeftListener);
            this.btnRightArrow.setOnClickListener(modelSwitchToRightListener);
            this.mboundView6.setOnClickListener(modelDrawLegendListener);
        }
        if ((dirtyFlags & 0x2000201L) != 0) {
            this.btnLeftArrow.setVisibility(btnLeftArrowVisibility);
        }
        if ((dirtyFlags & 0x2000041L) != 0) {
            this.btnRightArrow.setVisibility(btnRightArrowVisibility);
        }
        // chestChart and stomachChart each take one int through setItem, while the other charts
        // take lists through setItems.
        if ((dirtyFlags & 0x2080001L) != 0) {
            this.chestChart.setItem(modelSymptomsChest);
        }
        // The conditions chart and mboundView9 share one visibility value, so they are shown and
        // hidden as a unit.
        if ((dirtyFlags & 0x2001001L) != 0) {
            this.conditionsChart.setVisibility(modelConditionsVisibleViewVISIBLEViewGONE);
            this.mboundView9.setVisibility(modelConditionsVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2002001L) != 0) {
            this.conditionsChart.setItems(modelFeelingData);
        }
        // The dosage chart and mboundView11 and mboundView12 share the dosageVisible value; their
        // data is set separately under bit 0x8000.
        if ((dirtyFlags & 0x2004001L) != 0) {
            this.dosageChart.setVisibility(modelDosageVisibleViewVISIBLEViewGONE);
            this.mboundView11.setVisibility(modelDosageVisibleViewVISIBLEViewGONE);
            this.mboundView12.setVisibility(modelDosageVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2008001L) != 0) {
            this.dosageChart.setItems(modelDosageData);
        }
        if ((dirtyFlags & 0x2200001L) != 0) {
            this.dullText.setValue(modelSymptomsDull);
        }
        if ((dirtyFlags & 0x2000021L) != 0) {
            // ObservableString.convert turns the registered observable into the text for the
            // label; the same call feeds lblStartDate.
            TextViewBindingAdapter.setText(this.lblEndDate, ObservableString.convert(modelFormattedEndDate));
        }
        if ((dirtyFlags & 0x2000009L) != 0) {
            TextViewBindingAdapter.setText(this.lblStartDate, ObservableString.convert(modelFormattedStartDate));
        }
        if ((dirtyFlags & 0x2000081L) != 0) {
            this.mainChart.setData(modelMainChartDataGet);
        }
        // drawLegend has its own bit 0x2, so switching the legend doesn't pass the chart data or
        // the medications to mainChart again.
        if ((dirtyFlags & 0x2000003L) != 0) {
            this.mainChart.setDrawLegend(modelDrawLegendGet);
        }
        // The same medications array goes to mainChart and to mboundView8 in one step, so both
        // show the same list.
        if ((dirtyFlags & 0x2000011L) != 0) {
            this.mainChart.setMedications(modelMedicationsGet);
            this.mboundView8.setMedications(modelMedicationsGet);
        }
        // The time-to-intake chart and its two companion views share one visibility value.
        if ((dirtyFlags & 0x2010001L) != 0) {
            this.mboundView14.setVisibility(modelIntakeVisibleViewVISIBLEViewGONE);
            this.mboundView15.setVisibility(modelIntakeVisibleViewVISIBLEViewGONE);
            this.timeToIntakeChart.setVisibility(modelIntakeVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2040001L) != 0) {
            this.mboundView17.setVisibility(modelSymptomsVisibleViewVISIBLEViewGONE);
            this.mboundView18.setVisibility(modelSymptomsVisibleViewVISIBLEViewGONE);
            this.mboundView19.setVisibility(modelSymptomsVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2400001L) != 0) {
            this.mboundView23.setValue(modelSymptomsBurning);
        }
        if ((dirtyFlags & 0x2800001L) != 0) {
            this.mboundView24.setVisibility(modelInfluencersVisibleViewVISIBLEViewGONE);
            this.mboundView25.setVisibility(modelInfluencersVisibleViewVISIBLEViewGONE);
            this.mboundView26.setVisibility(modelInfluencersVisibleViewVISIBLEViewGONE);
        }
        // The influencer items and the influencer visibility have separate bits, so either can
        // change without the other being written again.
        if ((dirtyFlags & 0x3000001L) != 0) {
            this.mboundView26.setItems(modelInfluencers);
        }
        // A click on the report button goes to sendReportListener when canSendReport is true and
        // to addReportListener otherwise; either may be null.
        if ((dirtyFlags & 0x2000d01L) != 0) {
            this.mboundView27.setOnClickListener(modelCanSendReportGetSendReportListenerAddReportListener);
        }
        if ((dirtyFlags & 0x2000101L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView27, mboundView27AndroidStringDashboardSendReportMboundView27AndroidStringDashboardAddReport);
        }
        // The free-day array is passed to mboundView7 as it is, including null when the model or
        // the field is null.
        if ((dirtyFlags & 0x2000005L) != 0) {
            this.mboundView7.setDots(modelPrescriptionsFreeDaysGet);
        }
        if ((dirtyFlags & 0x2100001L) != 0) {
            this.stomachChart.setItem(modelSymptomsStomach);
        }
        // The intake data is written whenever its bit or the model bit is set; when the model is
        // null, setItems receives null.
        if ((dirtyFlags & 0x2020001L) != 0) {
            this.timeToIntakeChart.setItems(modelIntakeData);
        }
    }
}
