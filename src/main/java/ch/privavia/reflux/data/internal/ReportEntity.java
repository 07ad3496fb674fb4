/*
 * Flat row form of a report for Cupboard storage, with static map methods that convert to and from
 * the domain Report. Both conversions copy field by field; the one change is the medication flag,
 * which is kept as an int here and turned into a boolean on the way to Report.
 */
package ch.privavia.reflux.data.internal;

import ch.privavia.reflux.domain.beans.Report;

public class ReportEntity {

    /**
     * Boxed so it can be null; neither map method copies it, so ids never reach Report and a newly
     * mapped entity starts with a null id.
     */
    public Long _id;
    public long timestamp;
    public int feeling;
    public int stomachSymptoms;
    public int chestSymptoms;
    public int didTakeMedication;
    public String medicationName;
    public String medicationDosage;
    public int dosage;
    public int combineWithMeal;
    public int hasPrescriptionFreeMedication;
    public int foodHabits;

    public static Report map(ReportEntity entity) {
        // The timestamp goes in through the Report constructor; every other field is set
        // afterwards.
        Report report = new Report(entity.timestamp);
        report.setFeeling(entity.feeling);
        report.setStomachSymptoms(entity.stomachSymptoms);
        report.setChestSymptoms(entity.chestSymptoms);
        // Only a value equal to Report.CHECKED gives true; every other int gives false.
        report.setDidTakeMedication(entity.didTakeMedication == Report.CHECKED);
        report.setMedicationName(entity.medicationName);
        report.setMedicationDosage(entity.medicationDosage);
        report.setDosage(entity.dosage);
        report.setCombineWithMeal(entity.combineWithMeal);
        report.setHasPrescriptionFreeMedication(entity.hasPrescriptionFreeMedication);
        report.setFoodHabits(entity.foodHabits);
        return report;
    }

    public static ReportEntity map(Report report) {
        ReportEntity entity = new ReportEntity();
        entity.timestamp = report.getTimestamp();
        entity.feeling = report.getFeeling();
        entity.stomachSymptoms = report.getStomachSymptoms();
        entity.chestSymptoms = report.getChestSymptoms();
        entity.didTakeMedication = report.getDidTakeMedication();
        entity.medicationName = report.getMedicationName();
        entity.medicationDosage = report.getMedicationDosage();
        entity.dosage = report.getDosage();
        entity.combineWithMeal = report.getCombineWithMeal();
        entity.hasPrescriptionFreeMedication = report.getHasPrescriptionFreeMedication();
        entity.foodHabits = report.getFoodHabits();
        return entity;
    }
}
