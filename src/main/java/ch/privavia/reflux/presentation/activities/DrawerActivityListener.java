package ch.privavia.reflux.presentation.activities;

/**
 * Send-report flow callbacks. DrawerActivity adds the send-report fragment when one is needed and
 * pops the back stack on cancel or done.
 */
public interface DrawerActivityListener {

    /**
     * User wants to send report
     */
    void onSendReportNeeded();

    void onSendReportCanceled();

    void onSendReportDone();

}
