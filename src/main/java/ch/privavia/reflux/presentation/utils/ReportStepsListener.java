/*
 * Callback contract for moving through the report flow, with eight step codes numbered 1 to 8.
 */
package ch.privavia.reflux.presentation.utils;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface ReportStepsListener {


    /**
     * The IntDef is kept only in source, so just lint checks that annotated step arguments are one
     * of these constants; at runtime any int passes.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({STEP_HOW_FEELING, STEP_SELECT_SYMPTOMS, STEP_SYMPTOMS, STEP_QUESTIONS_ANSWER, STEP_QUESTIONS, STEP_SETUP_TREATMENT, STEP_SETUP_FOOD_HABITS, STEP_REPORT})
    @interface Steps {
    }

    int STEP_HOW_FEELING = 1;
    int STEP_SELECT_SYMPTOMS = 2;
    int STEP_SYMPTOMS = 3;
    int STEP_QUESTIONS_ANSWER = 4;
    int STEP_QUESTIONS = 5;
    int STEP_SETUP_TREATMENT = 6;
    int STEP_SETUP_FOOD_HABITS = 7;
    int STEP_REPORT = 8;

    void onStepCompleted(@ReportStepsListener.Steps int step);

    void goToStep(@ReportStepsListener.Steps int step);
}
