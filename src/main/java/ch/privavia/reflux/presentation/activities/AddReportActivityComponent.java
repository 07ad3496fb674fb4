/*
 * Dagger component for the report survey, sharing the activity scope with AddReportActivity. It
 * takes repositories and context from AppComponent, and the report and step listener from
 * AddReportModule. Each inject method fills the injected fields of the activity or of one survey
 * fragment.
 */
package ch.privavia.reflux.presentation.activities;

import ch.privavia.reflux.AppComponent;
import ch.privavia.reflux.di.ActivityModule;
import ch.privavia.reflux.di.ActivityScope;
import ch.privavia.reflux.di.AddReportModule;
import ch.privavia.reflux.presentation.fragments.FoodHabitsFragment;
import ch.privavia.reflux.presentation.fragments.HowFeelingFragment;
import ch.privavia.reflux.presentation.fragments.QuestionsFragment;
import ch.privavia.reflux.presentation.fragments.ReportCompleteFragment;
import ch.privavia.reflux.presentation.fragments.SymptomsFragment;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = {AddReportModule.class, ActivityModule
        .class})
public interface AddReportActivityComponent {
    void inject(AddReportActivity addReportActivity);
    void inject(FoodHabitsFragment foodHabitsFragment);
    void inject(HowFeelingFragment howFeelingFragment);
    void inject(QuestionsFragment questionsFragment);
    void inject(ReportCompleteFragment reportCompleteFragment);
    void inject(SymptomsFragment symptomsFragment);
}
