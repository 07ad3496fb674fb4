/*
 * Drives the questions step of a report: prescription medication, dosage, meal timing,
 * prescription-free medication and food habits, plus summaries that link back to earlier steps.
 * start() shows loading and subscribes for the User; onNext copies the user's medication name and
 * dosage into the shared report and refreshes every binding. Each QuestionControl listener maps
 * the control's integer answer to a Report constant, writes it, and then either moves the steps
 * listener to another step or notifies the bindings that depend on it. The @Bindable getters map
 * report state back to answer indices, using -1 for unanswered, and decide which questions show,
 * so later questions appear as earlier ones are answered.
 */
package ch.privavia.reflux.presentation.viewmodels;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import ch.privavia.reflux.App;
import ch.privavia.reflux.BR;
import ch.privavia.reflux.di.ActivityScope;
import ch.privavia.reflux.domain.beans.Report;
import ch.privavia.reflux.domain.beans.User;
import ch.privavia.reflux.domain.interactors.GetUserInteractor;
import ch.privavia.reflux.domain.utils.FoodHelper;
import ch.privavia.reflux.presentation.utils.ReportStepsListener;
import ch.privavia.reflux.presentation.utils.ReportUtils;
import ch.privavia.reflux.presentation.views.QuestionControl;

import javax.inject.Inject;

import rx.Observer;

import timber.log.Timber;

@ActivityScope
public class QuestionsViewModel extends BaseObservable {

    private GetUserInteractor mGetUserInteractor;
    private Report mReport;
    private ReportStepsListener mStepsListener;
    /**
     * Stays null until the first onNext, so both medication-visibility getters return false until
     * the user loads.
     */
    private User mUser;

    public final ObservableBoolean hasLoading = new ObservableBoolean();

    private final Observer<User> mGetUserObserver = new Observer<User>() {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            Timber.e(e, null);
        }

        @Override
        public void onNext(User user) {
            mUser = user;
            mReport.setMedicationName(user.getMedicationName());
            mReport.setMedicationDosage(user.getMedicationDosage());

            // With no medication name, any medication answer other than -1 is reset through
            // setDidTakeMedication(false).
            if (TextUtils.isEmpty(mReport.getMedicationName()) && mReport.getDidTakeMedication() != -1) {
                mReport.setDidTakeMedication(false);
            }

            hasLoading.set(false);
            // A full notifyChange is needed because the new user data changes several unrelated
            // getters, including both visibility checks that read mUser.
            notifyChange();
        }
    };

    public final View.OnClickListener firstStepListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mStepsListener.goToStep(ReportStepsListener.STEP_HOW_FEELING);
        }
    };

    public final View.OnClickListener secondStepListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mStepsListener.goToStep(ReportStepsListener.STEP_SELECT_SYMPTOMS);
        }
    };

    public final QuestionControl.OnCheckedChangeListener hasTakeMedicineListener = new QuestionControl.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(QuestionControl view, int answer) {
            // Returning early when the stored value equals the answer stops a repeated "yes" from
            // opening the treatment step again.
            if (mReport.getDidTakeMedication() == answer) {
                return;
            }

            mReport.setDidTakeMedication(answer == 1);

            if (answer == 1) {
                mStepsListener.goToStep(ReportStepsListener.STEP_SETUP_TREATMENT);
            } else {
                // A zero dosage hides the meal question and, when a medication name exists, shows
                // the prescription-free question.
                mReport.setDosage(Report.DOSAGE_ZERO);
            }

            // Only this property is refreshed here; other getters that read the medication answer
            // update on the next full notifyChange.
            notifyPropertyChanged(BR.prescriptionFreeMedicationVisible);
        }
    };

    public final QuestionControl.OnCheckedChangeListener hasTakeFreeMedicineListener = new QuestionControl.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(QuestionControl view, int answer) {
            mReport.setHasPrescriptionFreeMedication(answer);
            // getFoodHabitsVisible reads the prescription-free answer, so the food-habits question
            // appears once it is answered.
            notifyPropertyChanged(BR.foodHabitsVisible);
        }
    };

    public final QuestionControl.OnCheckedChangeListener dosageListener = new QuestionControl.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(QuestionControl view, int answer) {
            // Answer 3 maps to double, 2 to default, 1 to half and 0 to zero, mirroring
            // getDosageAnswer; any other value leaves the dosage unchanged but still refreshes.
            switch (answer) {
                case 3:
                    mReport.setDosage(Report.DOSAGE_DOUBLE);
                    break;

                case 2:
                    mReport.setDosage(Report.DOSAGE_DEFAULT);
                    break;

                case 1:
                    mReport.setDosage(Report.DOSAGE_HALF);
                    break;

                case 0:
                    mReport.setDosage(Report.DOSAGE_ZERO);
                    break;
            }
            // A full refresh is used because the dosage feeds getDosageAnswer,
            // getCombineWithMealVisible and getPrescriptionFreeMedicationVisible.
            notifyChange();
        }
    };

    public final QuestionControl.OnCheckedChangeListener combineWithMealListener = new QuestionControl.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(QuestionControl view, int answer) {
            // Answer 3 maps to without, 2 to after, 1 to during and 0 to before, which is the
            // inverse of getCombineWithMealAnswer.
            switch (answer) {
                case 3:
                    mReport.setCombineWithMeal(Report.MEAL_WITHOUT);
                    break;

                case 2:
                    mReport.setCombineWithMeal(Report.MEAL_AFTER);
                    break;

                case 1:
                    mReport.setCombineWithMeal(Report.MEAL_DURING);
                    break;

                case 0:
                    mReport.setCombineWithMeal(Report.MEAL_BEFORE);
                    break;
            }
            notifyPropertyChanged(BR.prescriptionFreeMedicationVisible);
        }
    };

    public final QuestionControl.OnCheckedChangeListener foodHabitsListener = new QuestionControl.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(QuestionControl view, int answer) {
            // "No" (0) stores an empty set and completes the questions step; any other answer
            // opens food-habits setup, and only answer 1 also sets FLAG_CHECKED.
            if (answer == 0) {
                mReport.setFoodHabits(0);
                mStepsListener.onStepCompleted(ReportStepsListener.STEP_QUESTIONS_ANSWER);
            } else {
                if (answer == 1) {
                    // Clamps an unset -1, whose bits are all set in two's complement, to 0, so the
                    // flag is applied to an empty set; for example, -1 becomes 0 before
                    // FLAG_CHECKED is added.
                    int foodHabits = Math.max(0, mReport.getFoodHabits());
                    foodHabits = FoodHelper.change(foodHabits, Report.FLAG_CHECKED, true);
                    mReport.setFoodHabits(foodHabits);
                }
                mStepsListener.goToStep(ReportStepsListener.STEP_SETUP_FOOD_HABITS);
            }
        }
    };

    @Inject
    public QuestionsViewModel(GetUserInteractor getUserInteractor, Report report, ReportStepsListener stepsListener) {
        mGetUserInteractor = getUserInteractor;
        mReport = report;
        mStepsListener = stepsListener;
    }

    public void start() {
        // The field defaults to false, so loading is switched on here for each subscription.
        hasLoading.set(true);
        mGetUserInteractor.subscribe(mGetUserObserver);
    }

    public void stop() {
        mGetUserInteractor.unsubscribe();
    }

    public String getFirstStepSummary() {
        // Resources come from the application object, not from an injected Context.
        return ReportUtils.getHowFeelingsSummary(App.get().getResources(), mReport);
    }

    public String getSecondStepSummary() {
        return ReportUtils.getSymptomsSummary(App.get().getResources(), mReport);
    }

    @Bindable
    public boolean getCanEditFoodHabits() {
        // A positive value means habits were chosen; 0 means "no", and a negative value means
        // unanswered.
        return mReport.getFoodHabits() > 0;
    }

    @Bindable
    public int getFoodHabitsAnswer() {
        if (mReport.getFoodHabits() > 0) {
            return 1;
        } else if (mReport.getFoodHabits() == 0) {
            return 0;
        }
        return -1;
    }

    @Bindable
    public int getPrescriptionFreeAnswer() {
        // A negative value gives -1 (unanswered), Report.CHECKED gives 1, and any other
        // non-negative value gives 0.
        return mReport.getHasPrescriptionFreeMedication() > -1 ? (mReport.getHasPrescriptionFreeMedication() == Report.CHECKED ? 1 : 0) : -1;
    }

    @Bindable
    public int getCombineWithMealAnswer() {
        switch (mReport.getCombineWithMeal()) {
            case Report.MEAL_WITHOUT:
                return 3;

            case Report.MEAL_AFTER:
                return 2;

            case Report.MEAL_DURING:
                return 1;

            case Report.MEAL_BEFORE:
                return 0;
        }
        return -1;
    }

    @Bindable
    public boolean getCombineWithMealVisible() {
        // The meal question shows only after a dosage other than zero has been chosen.
        return mReport.getDosage() != Report.DOSAGE_NOT_SELECTED && mReport.getDosage() != Report.DOSAGE_ZERO;
    }

    @Bindable
    public int getDosageAnswer() {
        switch (mReport.getDosage()) {
            case Report.DOSAGE_DOUBLE:
                return 3;

            case Report.DOSAGE_HALF:
                return 1;

            case Report.DOSAGE_ZERO:
                return 0;

            case Report.DOSAGE_DEFAULT:
                return 2;
        }
        return -1;
    }

    @Bindable
    public int getDidTakeMedicationAnswer() {
        // Report.CHECKED gives 1, Report.NOT_CHECKED gives 0, and anything else counts as
        // unanswered.
        return mReport.getDidTakeMedication() == Report.CHECKED ? 1 : (mReport.getDidTakeMedication() == Report.NOT_CHECKED ? 0 : -1);
    }

    @Bindable
    public boolean getHasPrescriptionMedicationVisible() {
        // Once the user is loaded, this and getHasDosageVisible are complementary: a user without
        // a medication name gets the yes/no question, and a user with one gets the dosage
        // question.
        return mUser != null && TextUtils.isEmpty(mUser.getMedicationName());
    }

    @Bindable
    public boolean getHasDosageVisible() {
        return mUser != null && !TextUtils.isEmpty(mUser.getMedicationName());
    }

    @Bindable
    public String getMedication() {
        String medication = mReport.getMedicationName();
        if (medication.length() <= 0) {
            return "";
        }
        return medication;
    }

    @Bindable
    public boolean getPrescriptionFreeMedicationVisible() {
        // The first clause covers a user without a named medication who has answered yes or no;
        // the other three cover a user with a medication who chose zero dosage, chose a meal
        // timing, or has already answered the prescription-free question, which keeps the question
        // visible once answered.
        return TextUtils.isEmpty(mReport.getMedicationName()) && mReport.getDidTakeMedication() > -1 ||
                !TextUtils.isEmpty(mReport.getMedicationName()) && mReport.getDosage() == Report.DOSAGE_ZERO ||
                !TextUtils.isEmpty(mReport.getMedicationName()) && mReport.getCombineWithMeal() != Report.MEAL_NOT_SELECTED ||
                !TextUtils.isEmpty(mReport.getMedicationName()) && mReport.getHasPrescriptionFreeMedication() > -1;
    }

    @Bindable
    public boolean getSecondStepVisible() {
        // The link back to symptoms appears only when at least one stomach or chest symptom value
        // is positive.
        return mReport.getStomachSymptoms() > 0 || mReport.getChestSymptoms() > 0;
    }

    @Bindable
    public boolean getFoodHabitsVisible() {
        // Any answer of 0 or above reveals the food-habits question; the unanswered -1 keeps it
        // hidden.
        return mReport.getHasPrescriptionFreeMedication() >= 0;
    }

}
