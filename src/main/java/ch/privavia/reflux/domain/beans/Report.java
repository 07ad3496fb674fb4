/*
 * Records one symptom report as a set of int-coded answers and can be passed between Android
 * components as a Parcelable. The int constants and IntDef groups set the allowed values for
 * feeling, dosage, meal timing and food flags. clear and clearToSymptoms reset answers to their
 * unset markers, and updateDefaults fills in the dosage answer before the report is used. The
 * Parcel constructor and writeToParcel must handle the same fields in the same order.
 */
package ch.privavia.reflux.domain.beans;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Report implements Parcelable {

	@IntDef({FEEL_BAD, FEEL_NORMAL, FEEL_GOOD})
	@Retention(RetentionPolicy.SOURCE)
	public @interface Feeling {
	}

	public static final int FEEL_BAD = -1;
	public static final int FEEL_NORMAL = 0;
	public static final int FEEL_GOOD = 1;

	@IntDef({DOSAGE_NOT_SELECTED, DOSAGE_DEFAULT, DOSAGE_ZERO, DOSAGE_HALF, DOSAGE_DOUBLE})
	@Retention(RetentionPolicy.SOURCE)
	public @interface Dosage {}

	/**
	 * Both NOT_SELECTED markers are -1. The selectable dosage and meal values start at 1.
	 */
	public static final int DOSAGE_NOT_SELECTED = -1;
	public static final int DOSAGE_DEFAULT = 1;
	public static final int DOSAGE_ZERO = 2;
	public static final int DOSAGE_HALF = 3;
	public static final int DOSAGE_DOUBLE = 4;

	@IntDef({MEAL_NOT_SELECTED, MEAL_BEFORE, MEAL_DURING, MEAL_AFTER, MEAL_WITHOUT})
	@Retention(RetentionPolicy.SOURCE)
	public @interface Meal {}

	public static final int MEAL_NOT_SELECTED = -1;
	public static final int MEAL_BEFORE = 1;
	public static final int MEAL_DURING = 2;
	public static final int MEAL_AFTER = 3;
	public static final int MEAL_WITHOUT = 4;

	/**
	 * CHECKED and NOT_CHECKED are also the values setDidTakeMedication stores for true and false.
	 */
	public static final int NOT_CHECKED = 0;
	public static final int CHECKED = 1;

	public static final int FLAG_CHECKED = 1;
	// shift by 4 on each flag starting with 1
	public static final int FLAG_FOOD_FATTY = 0x100;
	public static final int FLAG_FOOD_SUGAR = 0x10;
	public static final int FLAG_FOOD_INDIGESTIVE = 0x1000;
	public static final int FLAG_FOOD_CAFFEINE = 0x10000;
	/**
	 * Flags can be combined with bitwise OR. For example, fatty plus alcohol is 0x100 | 0x100000 =
	 * 0x100100.
	 */
	public static final int FLAG_FOOD_ALCOHOL = 0x100000;

	private static final SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm dd-MM", Locale.getDefault());

	private long mTimestamp = -1; // -1 for unset
	@Feeling
	private int mFeeling;
	public static final int BURNING = 3;
	public static final int DULL = 2;
  private int mStomachSymptoms; // 1..3 or 0 for not selected
  private int mChestSymptoms; // 1..3 or 0 for not selected
  private int mDidTakeMedication = -1; // -1 for unset; 0 for false; 1 for true
  private String mMedicationName;
  private String mMedicationDosage;
  @Dosage
  private int mDosage = DOSAGE_NOT_SELECTED;
  @Meal
  private int mCombineWithMeal = MEAL_NOT_SELECTED;
  private int mHasPrescriptionFreeMedication = -1;
  private int mFoodHabits = -1; // bit mask -> 1 for true
  /**
   * Rebuilds a report by reading the parcel through the protected constructor.
   */
  public static final Creator<Report> CREATOR = new Creator<Report>() {
    @Override
    public Report createFromParcel(Parcel in) {
      return new Report(in);
    }

    @Override
    public Report[] newArray(int size) {
      return new Report[size];
    }
  };

  public Report(long timestamp) {
    mTimestamp = timestamp;
  }

  /**
   * Reads the fields in exactly the order writeToParcel writes them: a long, then three ints, two
   * strings and four ints. Any change to one method must be made in the other too.
   */
  protected Report(Parcel in) {
    mTimestamp = in.readLong();
    mFeeling = in.readInt();
    mStomachSymptoms = in.readInt();
    mChestSymptoms = in.readInt();
    mDidTakeMedication = in.readInt();
    mMedicationName = in.readString();
    mMedicationDosage = in.readString();
    mDosage = in.readInt();
    mCombineWithMeal = in.readInt();
    mHasPrescriptionFreeMedication = in.readInt();
    mFoodHabits = in.readInt();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(mTimestamp);
    dest.writeInt(mFeeling);
    dest.writeInt(mStomachSymptoms);
    dest.writeInt(mChestSymptoms);
    dest.writeInt(mDidTakeMedication);
    dest.writeString(mMedicationName);
    dest.writeString(mMedicationDosage);
    dest.writeInt(mDosage);
    dest.writeInt(mCombineWithMeal);
    dest.writeInt(mHasPrescriptionFreeMedication);
    dest.writeInt(mFoodHabits);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public long getTimestamp() {
    return mTimestamp;
  }

  public int getFeeling() {
    return mFeeling;
  }

  public void setTimestamp(long timestamp) {
    mTimestamp = timestamp;
  }

  public void setFeeling(@Feeling int feeling) {
    mFeeling = feeling;
  }

  public int getStomachSymptoms() {
    return mStomachSymptoms;
  }

  public void setStomachSymptoms(int stomachSymptoms) {
    mStomachSymptoms = stomachSymptoms;
  }

  public int getChestSymptoms() {
    return mChestSymptoms;
  }

  public void setChestSymptoms(int chestSymptoms) {
    mChestSymptoms = chestSymptoms;
  }

  public String getMedicationName() {
    // A null name is returned as an empty string. The same applies to the dosage getter below.
    return mMedicationName == null ? "" : mMedicationName;
  }

  public void setMedicationName(String medicationName) {
    mMedicationName = medicationName;
  }

  public String getMedicationDosage() {
    return mMedicationDosage == null ? "" : mMedicationDosage;
  }

  public void setMedicationDosage(String medicationDosage) {
    mMedicationDosage = medicationDosage;
  }

	/**
	 * sets dosage
	 * @param dosage see {@link Report#DOSAGE_DEFAULT} or {@link Report#DOSAGE_NOT_SELECTED} if not checked
	 */
	public void setDosage(@Dosage int dosage) {
    mDosage = dosage;
  }

	/**
	 * sets the meal for the combine with meal checkbox
	 * @param meal see {@link Report#MEAL_BEFORE} or {@link Report#MEAL_NOT_SELECTED} if not checked
	 */
	public void setCombineWithMeal(@Meal int meal) {
    mCombineWithMeal = meal;
  }

	/**
	 * does user has prescription free medication
	 * @param hasPrescriptionFreeMedication see {@link Report#CHECKED} or {@link Report#NOT_CHECKED} if not checked
	 */
	public void setHasPrescriptionFreeMedication(int hasPrescriptionFreeMedication) {
    mHasPrescriptionFreeMedication = hasPrescriptionFreeMedication;
  }

  public int getDosage() {
    return mDosage;
  }

  public int getCombineWithMeal() {
    return mCombineWithMeal;
  }

  public int getHasPrescriptionFreeMedication() {
    return mHasPrescriptionFreeMedication;
  }

  public int getFoodHabits() {
    return mFoodHabits;
  }

	/**
	 * sets new food habits based on the bitmask
	 * @param foodHabits see {@link Report#FLAG_FOOD_FATTY}, {@link Report#FLAG_FOOD_ALCOHOL}, {@link Report#FLAG_FOOD_CAFFEINE}, {@link Report#FLAG_FOOD_SUGAR} or {@link Report#FLAG_FOOD_INDIGESTIVE}
	 */
	public void setFoodHabits(int foodHabits) {
    mFoodHabits = foodHabits;
  }

  public int getDidTakeMedication() {
    return mDidTakeMedication;
  }

  public void setDidTakeMedication(boolean didTakeMedication) {
    // A boolean becomes 1 or 0. Only clear and clearToSymptoms restore the unset marker -1.
    mDidTakeMedication = didTakeMedication ? CHECKED : NOT_CHECKED;
  }

	public void clear() {
    // NOT_CHECKED is 0, the same value as FEEL_NORMAL, so after clear the feeling reads as normal.
    mFeeling = NOT_CHECKED;
    mStomachSymptoms = NOT_CHECKED;
    mChestSymptoms = NOT_CHECKED;
    mDidTakeMedication = -1;
    mMedicationName = null;
    mMedicationDosage = null;
    mDosage = DOSAGE_NOT_SELECTED;
    mCombineWithMeal = MEAL_NOT_SELECTED;
    mHasPrescriptionFreeMedication = -1;
    mFoodHabits = -1;
  }

  /**
   * Resets the same fields as clear except feeling and both symptom answers, so the symptoms
   * already given are kept.
   */
  public void clearToSymptoms() {
    mDidTakeMedication = -1;
    mMedicationName = null;
    mMedicationDosage = null;
    mDosage = DOSAGE_NOT_SELECTED;
    mCombineWithMeal = MEAL_NOT_SELECTED;
    mHasPrescriptionFreeMedication = -1;
    mFoodHabits = -1;
  }

  public void updateDefaults() {
    // The order of these two checks matters. An unselected dosage becomes DOSAGE_ZERO first, so
    // the second check then also resets the meal. For example, -1 gives dosage 2 and meal -1.
    if (mDosage == DOSAGE_NOT_SELECTED) {
      mDosage = DOSAGE_ZERO;
    }
    if (mDosage == DOSAGE_ZERO) {
      mCombineWithMeal = MEAL_NOT_SELECTED;
    }
  }


  @Override
  public String toString() {
    return "Report{" +
        "mTime=" + sDateFormat.format(new Date(mTimestamp)) +
        ", timestamp=" + mTimestamp +
        ", mFeeling=" + mFeeling +
        ", mStomachSymptoms=" + mStomachSymptoms +
        ", mChestSymptoms=" + mChestSymptoms +
        ", mDidTakeMedication=" + mDidTakeMedication +
        ", mMedicationName='" + mMedicationName + '\'' +
        ", mMedicationDosage='" + mMedicationDosage + '\'' +
        ", mDosage=" + mDosage +
        ", mCombineWithMeal=" + mCombineWithMeal +
        ", mHasPrescriptionFreeMedication=" + mHasPrescriptionFreeMedication +
        ", mFoodHabits=" + String.format("%#x", mFoodHabits) +
        '}';
  }

}
