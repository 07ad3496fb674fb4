/*
 * Holds fixed integer ids for named properties, numbered densely from 0 to 40 in alphabetical
 * order of their names, so every name maps to a distinct small int that callers can compare or
 * switch on.
 */
package ch.privavia.reflux;

public class BR {
  /**
   * _all takes 0, ahead of the named ids that run 1 to 40 with no gaps; code should refer to these
   * constants by name rather than by their literal numbers.
   */
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int addReportListener = 2;

  public static final int background = 3;

  public static final int canEditFoodHabits = 4;

  public static final int chestSymptomsState = 5;

  public static final int clearDataListener = 6;

  public static final int combineWithMealAnswer = 7;

  public static final int combineWithMealVisible = 8;

  public static final int conditionVisible = 9;

  public static final int daysGone = 10;

  public static final int didTakeMedicationAnswer = 11;

  public static final int dosageAnswer = 12;

  public static final int dosageData = 13;

  public static final int dosageVisible = 14;

  public static final int feelingData = 15;

  public static final int foodHabitsAnswer = 16;

  public static final int foodHabitsVisible = 17;

  public static final int hasDosageVisible = 18;

  public static final int hasPrescriptionMedicationVisible = 19;

  public static final int influencers = 20;

  public static final int influencersVisible = 21;

  public static final int intakeData = 22;

  public static final int intakeVisible = 23;

  public static final int interval = 24;

  public static final int listener = 25;

  public static final int medication = 26;

  public static final int model = 27;

  public static final int prescriptionFreeAnswer = 28;

  public static final int prescriptionFreeMedicationVisible = 29;

  public static final int secondStepVisible = 30;

  public static final int sendReportListener = 31;

  public static final int stomachSymptomsState = 32;

  public static final int summary = 33;

  public static final int summaryVisible = 34;

  public static final int symptomsBurning = 35;

  public static final int symptomsChest = 36;

  public static final int symptomsDull = 37;

  public static final int symptomsStomach = 38;

  public static final int symptomsVisible = 39;

  public static final int title = 40;
}
