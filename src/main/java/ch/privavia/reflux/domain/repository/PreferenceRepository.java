/*
 * Declares getters and setters for the first and last report timestamps, stored as long values.
 */
package ch.privavia.reflux.domain.repository;

import com.cocosw.favor.AllFavor;

@AllFavor
public interface PreferenceRepository {

    long getFirstReportDate();
    void putFirstReportDate(long timestamp);

    long getLastReportDate();
    void setLastReportDate(long timestamp);

}
