/*
 * Supplies a report and a steps listener to Dagger: the constructor stores both, and each provider
 * method returns the stored instance, so every injection from one module shares the same objects.
 */
package ch.privavia.reflux.di;

import ch.privavia.reflux.domain.beans.Report;
import ch.privavia.reflux.presentation.utils.ReportStepsListener;

import dagger.Provides;

@dagger.Module
@ActivityScope
public class AddReportModule {

    private Report mReport;
    private ReportStepsListener mStepsListener;

    public AddReportModule(Report report, ReportStepsListener stepsListener) {
        this.mReport = report;
        this.mStepsListener = stepsListener;
    }


    @Provides
    public ReportStepsListener provideStepsListener(){
        return mStepsListener;
    }

    @Provides
    public Report provideReport(){
        return mReport;
    }
}
