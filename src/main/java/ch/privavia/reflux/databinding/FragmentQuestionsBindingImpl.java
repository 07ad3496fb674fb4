/*
 * Binds a QuestionsViewModel to the questionnaire layout, which has an AutoScrollView root, two
 * clickable step-summary TextViews and five QuestionControl answer views. Changes are recorded in
 * mDirtyFlags: setModel sets 0x1, onChangeModel sets one bit from 0x2 to 0x2000 per observed
 * property, and invalidateAll sets 0x4000. Each of these then leads to a rebind. executeBindings
 * takes a snapshot of those bits and clears them, reads from the model only the values whose mask
 * matches, and then calls the matching view setters with the same masks. A model must be supplied
 * through setModel or setVariable; while it is null, every read falls back to null, 0 or false, so
 * the answer views end up GONE.
 */
package ch.privavia.reflux.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import ch.privavia.reflux.R;

public class FragmentQuestionsBindingImpl extends FragmentQuestionsBinding  {

    /**
     * Both are handed to mapBindings as null, so the views come only from the tagged positions
     * counted in the constructor and not from included layouts or id lookups.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final ch.privavia.reflux.presentation.views.QuestionControl mboundView3;
    @NonNull
    private final ch.privavia.reflux.presentation.views.QuestionControl mboundView4;
    @NonNull
    private final ch.privavia.reflux.presentation.views.QuestionControl mboundView5;
    @NonNull
    private final ch.privavia.reflux.presentation.views.QuestionControl mboundView6;
    @NonNull
    private final ch.privavia.reflux.presentation.views.QuestionControl mboundView7;
    // variables
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and returns an 8-slot array: slot 0 is the AutoScrollView and slots 1
     * to 7 are the views stored in mboundView1 to mboundView7.
     */
    public FragmentQuestionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentQuestionsBindingImpl(DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The 1 reserves one observable slot, index 0, which setModel fills through
        // updateRegistration(0, ...) and onFieldChange reads back; bindings[0] becomes the
        // inherited scrollView field.
        super(bindingComponent,
                root,
                1,
                (ch.privavia.reflux.presentation.views.AutoScrollView) bindings[0]);
        // Each captured view has its lookup tag cleared right after the cast, so the tag used to
        // locate it does not stay on the view.
        mboundView1 = (android.widget.TextView) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (android.widget.TextView) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (ch.privavia.reflux.presentation.views.QuestionControl) bindings[3];
        mboundView3.setTag(null);
        mboundView4 = (ch.privavia.reflux.presentation.views.QuestionControl) bindings[4];
        mboundView4.setTag(null);
        mboundView5 = (ch.privavia.reflux.presentation.views.QuestionControl) bindings[5];
        mboundView5.setTag(null);
        mboundView6 = (ch.privavia.reflux.presentation.views.QuestionControl) bindings[6];
        mboundView6.setTag(null);
        mboundView7 = (ch.privavia.reflux.presentation.views.QuestionControl) bindings[7];
        mboundView7.setTag(null);
        scrollView.setTag(null);
        // Attaches this binding to root so that the binding can later be found again from the
        // view.
        setRootTag(root);
        // Schedules the first full bind, so the views receive values without waiting for any
        // property change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4000 sits just above the 14 property bits 0x1 to 0x2000, and every mask in
                // executeBindings includes it, so this single bit forces every read and every
                // setter. Plain assignment is enough because it covers any bits already pending.
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from the moment setModel, onChangeModel or invalidateAll sets a bit until
            // executeBindings copies and zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 27 is accepted, and the argument is cast to QuestionsViewModel. Any
        // other id returns false and leaves the binding unchanged.
        if (27 == variableId) {
            setModel((ch.privavia.reflux.presentation.viewmodels.QuestionsViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setModel(@Nullable ch.privavia.reflux.presentation.viewmodels.QuestionsViewModel Model) {
        // Moves observable slot 0 to the new model, so the new model's property notifications
        // reach onFieldChange with localFieldId 0; passing null leaves nothing observed.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is part of every mask in executeBindings, so replacing the model re-reads
            // all properties, listeners and summaries.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that variable 27 changed, then requests the rebind
        // that will consume bit 0x1.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so any other slot returns false and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((ch.privavia.reflux.presentation.viewmodels.QuestionsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(ch.privavia.reflux.presentation.viewmodels.QuestionsViewModel Model, int fieldId) {
        // Field id 0 sets the same bit as a new model, so every value is refreshed. Each other
        // recognised id sets exactly one bit, and that bit appears in only one or two masks. For
        // example, id 19 sets 0x8, which matches only 0x4009, so just
        // getHasPrescriptionMedicationVisible is re-read and only mboundView3's visibility
        // changes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        // An unrecognised field id returns false, so a change to an unbound property requests no
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change that arrives during this
        // pass sets fresh bits and is picked up by the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when model is null: no listeners or text,
        // answer 0, and false visibility, which later becomes GONE.
        boolean modelCombineWithMealVisible = false;
        android.view.View.OnClickListener modelSecondStepListener = null;
        int modelPrescriptionFreeAnswer = 0;
        boolean modelHasPrescriptionMedicationVisible = false;
        java.lang.String modelMedication = null;
        boolean modelSecondStepVisible = false;
        int modelDosageAnswer = 0;
        java.lang.String modelSecondStepSummary = null;
        ch.privavia.reflux.presentation.views.QuestionControl.OnCheckedChangeListener modelDosageListener = null;
        int modelFoodHabitsAnswer = 0;
        java.lang.String modelFirstStepSummary = null;
        boolean modelCanEditFoodHabits = false;
        boolean modelHasDosageVisible = false;
        ch.privavia.reflux.presentation.views.QuestionControl.OnCheckedChangeListener modelHasTakeFreeMedicineListener = null;
        ch.privavia.reflux.presentation.views.QuestionControl.OnCheckedChangeListener modelCombineWithMealListener = null;
        ch.privavia.reflux.presentation.viewmodels.QuestionsViewModel model = mModel;
        int modelCombineWithMealVisibleModelCombineWithMealVisible = 0;
        int modelSecondStepVisibleModelSecondStepVisible = 0;
        int modelHasPrescriptionMedicationVisibleModelHasPrescriptionMedicationVisible = 0;
        java.lang.String mboundView4AndroidStringReportSurveyDosageModelMedication = null;
        int modelHasDosageVisibleModelHasDosageVisible = 0;
        ch.privavia.reflux.presentation.views.QuestionControl.OnCheckedChangeListener modelHasTakeMedicineListener = null;
        int modelCombineWithMealAnswer = 0;
        int modelDidTakeMedicationAnswer = 0;
        int modelCanEditFoodHabitsInt3Int2 = 0;
        boolean modelFoodHabitsVisible = false;
        int modelFoodHabitsVisibleModelFoodHabitsVisible = 0;
        boolean modelPrescriptionFreeMedicationVisible = false;
        int modelHasFreeMedicationVisibleModelHasFreeMedicationVisible = 0;
        ch.privavia.reflux.presentation.views.QuestionControl.OnCheckedChangeListener modelFoodHabitsListener = null;
        android.view.View.OnClickListener modelFirstStepListener = null;

        // 0x7fff covers all 15 bits from 0x1 to 0x4000; if none of them is set, the whole read
        // phase is skipped.
        if ((dirtyFlags & 0x7fffL) != 0) {


            // The seven listeners and both summaries have no property bit of their own, so only a
            // new model (0x1) or invalidateAll (0x4000) re-reads them. Replacing a listener field
            // on the same model reaches the views only after one of those two happens.
            if (((dirtyFlags & 0x4001L) != 0)) {

                    if (model != null) {
                        // read model.dosageListener
                        modelDosageListener = model.dosageListener;
                        // read model.getFirstStepSummary()
                        modelFirstStepSummary = model.getFirstStepSummary();
                        // read model.secondStepListener
                        modelSecondStepListener = model.secondStepListener;
                        // read model.hasTakeFreeMedicineListener
                        modelHasTakeFreeMedicineListener = model.hasTakeFreeMedicineListener;
                        // read model.combineWithMealListener
                        modelCombineWithMealListener = model.combineWithMealListener;
                        // read model.hasTakeMedicineListener
                        modelHasTakeMedicineListener = model.hasTakeMedicineListener;
                        // read model.foodHabitsListener
                        modelFoodHabitsListener = model.foodHabitsListener;
                        // read model.firstStepListener
                        modelFirstStepListener = model.firstStepListener;
                        // read model.getSecondStepSummary()
                        modelSecondStepSummary = model.getSecondStepSummary();
                    }
            }
            if (((dirtyFlags & 0x4005L) != 0)) {

                    if (model != null) {
                        // read model.getDidTakeMedicationAnswer()
                        modelDidTakeMedicationAnswer = model.getDidTakeMedicationAnswer();
                    }
            }
            // Field id 19 (0x8) triggers this read, and true maps to VISIBLE while false maps to
            // GONE, so a hidden question also gives up its space in the scroll view.
            if (((dirtyFlags & 0x4009L) != 0)) {

                    if (model != null) {
                        // read model.getHasPrescriptionMedicationVisible()
                        modelHasPrescriptionMedicationVisible = model.getHasPrescriptionMedicationVisible();
                    }
                if((dirtyFlags & 0x4009L) != 0) {
                    if(modelHasPrescriptionMedicationVisible) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                // read !model.getHasPrescriptionMedicationVisible()


                modelHasPrescriptionMedicationVisibleModelHasPrescriptionMedicationVisible = ((modelHasPrescriptionMedicationVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Field id 30 sets 0x2, and the resulting VISIBLE or GONE is applied only to
            // mboundView2, the second step summary.
            if (((dirtyFlags & 0x4003L) != 0)) {

                    if (model != null) {
                        // read model.getSecondStepVisible()
                        modelSecondStepVisible = model.getSecondStepVisible();
                    }
                if((dirtyFlags & 0x4003L) != 0) {
                    if(modelSecondStepVisible) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                // read !model.getSecondStepVisible()


                modelSecondStepVisibleModelSecondStepVisible = ((modelSecondStepVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Field id 26 (0x20) refreshes the question text of mboundView4. The text is
            // REPORT_SURVEY_DOSAGE formatted with the medication as its argument.
            if (((dirtyFlags & 0x4021L) != 0)) {

                    if (model != null) {
                        // read model.getMedication()
                        modelMedication = model.getMedication();
                    }


                    // This line runs even when model is null, in which case the format argument
                    // passed is null.
                    mboundView4AndroidStringReportSurveyDosageModelMedication = mboundView4.getResources().getString(R.string.REPORT_SURVEY_DOSAGE, modelMedication);
            }
            // Field id 4 sets 0x2000, which appears only in this mask. The result is 3 visible
            // answers when getCanEditFoodHabits is true and 2 otherwise, and 2 when model is null.
            if (((dirtyFlags & 0x6001L) != 0)) {

                    if (model != null) {
                        // read model.getCanEditFoodHabits()
                        modelCanEditFoodHabits = model.getCanEditFoodHabits();
                    }
                if((dirtyFlags & 0x6001L) != 0) {
                    if(modelCanEditFoodHabits) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }



                    // read (model.getCanEditFoodHabits()) ? (3) : (2)
                    modelCanEditFoodHabitsInt3Int2 = ((modelCanEditFoodHabits) ? (3) : (2));
            }
            // Field id 7 maps to 0x100, so only mboundView5's checked answer is refreshed.
            if (((dirtyFlags & 0x4101L) != 0)) {

                    if (model != null) {
                        // read model.getCombineWithMealAnswer()
                        modelCombineWithMealAnswer = model.getCombineWithMealAnswer();
                    }
            }
            if (((dirtyFlags & 0x4011L) != 0)) {

                    if (model != null) {
                        // read model.getDosageAnswer()
                        modelDosageAnswer = model.getDosageAnswer();
                    }
            }
            // Field id 18 (0x40) decides whether mboundView4, the dosage question, is VISIBLE or
            // GONE.
            if (((dirtyFlags & 0x4041L) != 0)) {

                    if (model != null) {
                        // read model.getHasDosageVisible()
                        modelHasDosageVisible = model.getHasDosageVisible();
                    }
                if((dirtyFlags & 0x4041L) != 0) {
                    if(modelHasDosageVisible) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }


                // read !model.getHasDosageVisible()


                modelHasDosageVisibleModelHasDosageVisible = ((modelHasDosageVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Field id 28 (0x400) feeds mboundView6's checked answer.
            if (((dirtyFlags & 0x4401L) != 0)) {

                    if (model != null) {
                        // read model.getPrescriptionFreeAnswer()
                        modelPrescriptionFreeAnswer = model.getPrescriptionFreeAnswer();
                    }
            }
            if (((dirtyFlags & 0x5001L) != 0)) {

                    if (model != null) {
                        // read model.getFoodHabitsAnswer()
                        modelFoodHabitsAnswer = model.getFoodHabitsAnswer();
                    }
            }
            // Field id 17 (0x800) controls mboundView7's visibility, using the same VISIBLE/GONE
            // mapping as the other questions.
            if (((dirtyFlags & 0x4801L) != 0)) {

                    if (model != null) {
                        // read model.getFoodHabitsVisible()
                        modelFoodHabitsVisible = model.getFoodHabitsVisible();
                    }
                if((dirtyFlags & 0x4801L) != 0) {
                    if(modelFoodHabitsVisible) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }


                // read model.getFoodHabitsVisible()


                modelFoodHabitsVisibleModelFoodHabitsVisible = ((modelFoodHabitsVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Field id 29 (0x200) reads getPrescriptionFreeMedicationVisible, and the VISIBLE/GONE
            // result is applied to mboundView6.
            if (((dirtyFlags & 0x4201L) != 0)) {

                    if (model != null) {
                        // read model.getPrescriptionFreeMedicationVisible()
                        modelPrescriptionFreeMedicationVisible = model.getPrescriptionFreeMedicationVisible();
                    }
                if((dirtyFlags & 0x4201L) != 0) {
                    if(modelPrescriptionFreeMedicationVisible) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                // read !model.getPrescriptionFreeMedicationVisible()


                modelHasFreeMedicationVisibleModelHasFreeMedicationVisible = ((modelPrescriptionFreeMedicationVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Field id 8 (0x80) decides whether mboundView5 is shown.
            if (((dirtyFlags & 0x4081L) != 0)) {

                    if (model != null) {
                        // read model.getCombineWithMealVisible()
                        modelCombineWithMealVisible = model.getCombineWithMealVisible();
                    }
                if((dirtyFlags & 0x4081L) != 0) {
                    if(modelCombineWithMealVisible) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                // read !model.getCombineWithMealVisible()


                modelCombineWithMealVisibleModelCombineWithMealVisible = ((modelCombineWithMealVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x4001L) != 0) {

            // The apply phase reuses the read-phase masks, so a setter runs only when its value
            // was just read. For example, field id 12 sets 0x10, and the only call it causes is
            // mboundView4.setCheckedId with getDosageAnswer.
            this.mboundView1.setOnClickListener(modelFirstStepListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelFirstStepSummary);
            this.mboundView2.setOnClickListener(modelSecondStepListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelSecondStepSummary);
            this.mboundView3.setOnCheckedChangeListener(modelHasTakeMedicineListener);
            this.mboundView4.setOnCheckedChangeListener(modelDosageListener);
            this.mboundView5.setOnCheckedChangeListener(modelCombineWithMealListener);
            this.mboundView6.setOnCheckedChangeListener(modelHasTakeFreeMedicineListener);
            this.mboundView7.setOnCheckedChangeListener(modelFoodHabitsListener);
        }
        if ((dirtyFlags & 0x4003L) != 0) {

            this.mboundView2.setVisibility(modelSecondStepVisibleModelSecondStepVisible);
        }
        if ((dirtyFlags & 0x4005L) != 0) {

            // Field id 11 (0x4) reaches only this call, which passes the model's int answer, or 0
            // without a model, to mboundView3.
            this.mboundView3.setCheckedId(modelDidTakeMedicationAnswer);
        }
        if ((dirtyFlags & 0x4009L) != 0) {

            this.mboundView3.setVisibility(modelHasPrescriptionMedicationVisibleModelHasPrescriptionMedicationVisible);
        }
        if ((dirtyFlags & 0x4011L) != 0) {

            this.mboundView4.setCheckedId(modelDosageAnswer);
        }
        if ((dirtyFlags & 0x4021L) != 0) {

            this.mboundView4.setQuestion(mboundView4AndroidStringReportSurveyDosageModelMedication);
        }
        if ((dirtyFlags & 0x4041L) != 0) {

            this.mboundView4.setVisibility(modelHasDosageVisibleModelHasDosageVisible);
        }
        if ((dirtyFlags & 0x4081L) != 0) {

            this.mboundView5.setVisibility(modelCombineWithMealVisibleModelCombineWithMealVisible);
        }
        if ((dirtyFlags & 0x4101L) != 0) {

            this.mboundView5.setCheckedId(modelCombineWithMealAnswer);
        }
        if ((dirtyFlags & 0x4201L) != 0) {

            this.mboundView6.setVisibility(modelHasFreeMedicationVisibleModelHasFreeMedicationVisible);
        }
        if ((dirtyFlags & 0x4401L) != 0) {

            this.mboundView6.setCheckedId(modelPrescriptionFreeAnswer);
        }
        if ((dirtyFlags & 0x4801L) != 0) {

            this.mboundView7.setVisibility(modelFoodHabitsVisibleModelFoodHabitsVisible);
        }
        if ((dirtyFlags & 0x5001L) != 0) {

            // Field id 16 (0x1000) refreshes only the selected food-habits answer, not how many
            // answers are shown.
            this.mboundView7.setCheckedId(modelFoodHabitsAnswer);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            // Gets 3 or 2 from the 0x6001 block, which limits how many answers mboundView7 offers.
            this.mboundView7.setVisibleAnswersCount(modelCanEditFoodHabitsInt3Int2);
        }
    }
}
