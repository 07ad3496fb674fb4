/*
 * Keeps an editable copy of a report's food-habit bit set while the user toggles five checkboxes,
 * and writes it back only when save() is called. The constructor copies the report's current
 * value. Each public listener passes the current value, its own bit (16, 256, 4096, 65536 or
 * 1048576) and the checked state to FoodHelper.change, and keeps the result. No toggle reaches the
 * shared report until save(), so dropping the view model discards the edits.
 */
package ch.privavia.reflux.presentation.viewmodels;

import ch.privavia.reflux.domain.beans.Report;
import ch.privavia.reflux.domain.utils.FoodHelper;
import ch.privavia.reflux.presentation.views.FoodHabitsHeaderLayout;

import javax.inject.Inject;

public class FoodHabitsViewModel {

    /**
     * Overwritten by the constructor with the report's value, so -1 is only seen before
     * construction finishes.
     */
    private int mFoodHabits = -1;

    private Report mReport;

    public final FoodHabitsHeaderLayout.OnCheckedChangeListener sugarListener = new FoodHabitsHeaderLayout.OnCheckedChangeListener() {
        @Override
        public void onCheckedChange(FoodHabitsHeaderLayout view, boolean isChecked) {
            // Each listener owns a distinct bit, so toggling one checkbox leaves the other four
            // bits as they were.
            mFoodHabits = FoodHelper.change(mFoodHabits, 16, isChecked);
        }
    };

    public final FoodHabitsHeaderLayout.OnCheckedChangeListener fattyListener = new FoodHabitsHeaderLayout.OnCheckedChangeListener() {
        @Override
        public void onCheckedChange(FoodHabitsHeaderLayout view, boolean isChecked) {
            mFoodHabits = FoodHelper.change(mFoodHabits, 256, isChecked);
        }
    };

    public final FoodHabitsHeaderLayout.OnCheckedChangeListener indigestiveListener = new FoodHabitsHeaderLayout.OnCheckedChangeListener() {
        @Override
        public void onCheckedChange(FoodHabitsHeaderLayout view, boolean isChecked) {
            mFoodHabits = FoodHelper.change(mFoodHabits, 4096, isChecked);
        }
    };

    public final FoodHabitsHeaderLayout.OnCheckedChangeListener caffeineListener = new FoodHabitsHeaderLayout.OnCheckedChangeListener() {
        @Override
        public void onCheckedChange(FoodHabitsHeaderLayout view, boolean isChecked) {
            mFoodHabits = FoodHelper.change(mFoodHabits, 65536, isChecked);
        }
    };

    public final FoodHabitsHeaderLayout.OnCheckedChangeListener alcoholListener = new FoodHabitsHeaderLayout.OnCheckedChangeListener() {
        @Override
        public void onCheckedChange(FoodHabitsHeaderLayout view, boolean isChecked) {
            mFoodHabits = FoodHelper.change(mFoodHabits, 1048576, isChecked);
        }
    };

    @Inject
    public FoodHabitsViewModel(Report report) {
        mReport = report;
        mFoodHabits = report.getFoodHabits();
    }

    public int getFoodHabits() {
        return mFoodHabits;
    }

    /**
     * The only point where the local edits are copied into the shared Report; callers must invoke
     * it to keep the user's choices.
     */
    public void save() {
        mReport.setFoodHabits(mFoodHabits);
    }

}
