/*
 * Holds the aggregated figures for one dashboard period: a date range, day and night report
 * series, per-category counters for feeling, dosage, meal timing and symptoms, and a tally of
 * influencer occurrences. Callers fill it through setters and addInfluencers/addReportDate, then
 * read it back for display. getMainData pairs the day and night series into one two-row array and
 * caches it on first use. getName maps an influencer key to its string resource so the tally keys
 * can be labelled.
 */
package ch.privavia.reflux.domain.beans;

import android.util.SparseIntArray;

import androidx.annotation.IntDef;
import androidx.annotation.StringRes;

import ch.privavia.reflux.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class DashboardData {

  /**
   * The influencer keys run from 1 to 6. They are used both as keys of mInfluencers and as the
   * switch cases in getName, so a new key must be added in both places and to the IntDef below.
   */
  public static final int PRESCRIPTION_FREE_MEDICATION = 1;
  public static final int SUGAR_CONTAINING_FOODS = 2;
  public static final int FATTY_FOODS = 3;
  public static final int INDIGESTIBLE_FOODS = 4;
  public static final int CAFFEINE_FREE_BEVERAGES = 5;
  public static final int ALCOHOL = 6;

  @IntDef({PRESCRIPTION_FREE_MEDICATION, SUGAR_CONTAINING_FOODS, FATTY_FOODS, INDIGESTIBLE_FOODS, CAFFEINE_FREE_BEVERAGES, ALCOHOL})
  @Retention(RetentionPolicy.SOURCE)
  public @interface Influencers {}

  private Date mStartDate;
  private Date mEndDate;
  /**
   * Both series start as empty arrays rather than null, so getMainData and toString work even if
   * no report was ever set.
   */
  private float[] mDayReport = new float[]{};
  private float[] mNightReport = new float[]{};
  /**
   * Built lazily by getMainData from whatever the two series held at that moment.
   */
  private float[][] mMainData;
  private int mFeelingGood;
  private int mFeelingNormal;
  private int mFeelingBad;
  private int mDosageDefault;
  private int mDosageZero;
  private int mDosageHalf;
  private int mDosageDouble;
  private int mIntakeBefore;
  private int mIntakeDuring;
  private int mIntakeAfter;
  private int mIntakeWithout;

  private int mSymptomsChest;
  private int mSymptomsStomach;
  private int mSymptomsDull;
  private int mSymptomsBurning;

  /**
   * Maps each influencer key to the number of times it was added. Keys that were never added are
   * absent, not zero.
   */
  private SparseIntArray mInfluencers = new SparseIntArray();

  private int[] mPrescriptionsFreeDays;
  private Medication[] mMedications;
  /**
   * Starts as an empty list so addReportDate works at once. setReportDates replaces it with the
   * caller's own list, and later appends go into that list.
   */
  private List<Date> reportDates = new ArrayList<>();

  public List<Date> getReportDates() {
    return reportDates;
  }

  public void setReportDates(List<Date> reportDates) {
    this.reportDates = reportDates;
  }

  public void addReportDate(Date date) {
    this.reportDates.add(date);
  }

  public Date getStartDate() {
    return mStartDate;
  }

  public void setStartDate(Date startDate) {
    mStartDate = startDate;
  }

  public Date getEndDate() {
    return mEndDate;
  }

  public void setEndDate(Date endDate) {
    mEndDate = endDate;
  }

  public void setDayReport(float[] dayReport) {
    mDayReport = dayReport;
  }

  public void setNightReport(float[] nightReport) {
    mNightReport = nightReport;
  }

  /**
   * Set both series before the first call. After that the cached pair is returned, and later calls
   * to setDayReport or setNightReport do not change it. Row 0 is the day series and row 1 is the
   * night series.
   */
  public float[][] getMainData() {
    if (mMainData == null) {
      mMainData = new float[][]{mDayReport, mNightReport};
    }
    return mMainData;
  }

  public int getFeelingGood() {
    return mFeelingGood;
  }

  public void setFeelingGood(int feelingGood) {
    mFeelingGood = feelingGood;
  }

  public int getFeelingNormal() {
    return mFeelingNormal;
  }

  public void setFeelingNormal(int feelingNormal) {
    mFeelingNormal = feelingNormal;
  }

  public int getFeelingBad() {
    return mFeelingBad;
  }

  public void setFeelingBad(int feelingBad) {
    mFeelingBad = feelingBad;
  }

  public int getDosageDefault() {
    return mDosageDefault;
  }

  public void setDosageDefault(int dosageDefault) {
    mDosageDefault = dosageDefault;
  }

  public int getDosageZero() {
    return mDosageZero;
  }

  public void setDosageZero(int dosageZero) {
    mDosageZero = dosageZero;
  }

  public int getDosageHalf() {
    return mDosageHalf;
  }

  public void setDosageHalf(int dosageHalf) {
    mDosageHalf = dosageHalf;
  }

  public int getDosageDouble() {
    return mDosageDouble;
  }

  public void setDosageDouble(int dosageDouble) {
    mDosageDouble = dosageDouble;
  }

  public int getIntakeBefore() {
    return mIntakeBefore;
  }

  public void setIntakeBefore(int intakeBefore) {
    mIntakeBefore = intakeBefore;
  }

  public int getIntakeDuring() {
    return mIntakeDuring;
  }

  public void setIntakeDuring(int intakeDuring) {
    mIntakeDuring = intakeDuring;
  }

  public int getIntakeAfter() {
    return mIntakeAfter;
  }

  public void setIntakeAfter(int intakeAfter) {
    mIntakeAfter = intakeAfter;
  }

  public int getIntakeWithout() {
    return mIntakeWithout;
  }

  public void setIntakeWithout(int intakeWithout) {
    mIntakeWithout = intakeWithout;
  }

  public int getSymptomsChest() {
    return mSymptomsChest;
  }

  public void setSymptomsChest(int symptomsChest) {
    mSymptomsChest = symptomsChest;
  }

  public int getSymptomsStomach() {
    return mSymptomsStomach;
  }

  public void setSymptomsStomach(int symptomsStomach) {
    mSymptomsStomach = symptomsStomach;
  }

  public int getSymptomsDull() {
    return mSymptomsDull;
  }

  public void setSymptomsDull(int symptomsDull) {
    mSymptomsDull = symptomsDull;
  }

  public int getSymptomsBurning() {
    return mSymptomsBurning;
  }

  public void setSymptomsBurning(int symptomsBurning) {
    mSymptomsBurning = symptomsBurning;
  }

  public void addInfluencers(@Influencers int influencer) {
    int key = influencer;
    // get with default 0 makes the first add store 1. For example, adding ALCOHOL twice leaves key
    // 6 mapped to 2.
    mInfluencers.put(key, mInfluencers.get(key, 0) + 1);
  }

  /**
   * Returns the live map, so changes made by the caller alter this object's tally.
   */
  public SparseIntArray getInfluencers() {
    return mInfluencers;
  }

  public int[] getPrescriptionsFreeDays() {
    // When no array was set, a new one-element array {0} is returned on each call instead of null.
    return mPrescriptionsFreeDays == null ? new int[]{0} : mPrescriptionsFreeDays;
  }

  public void setPrescriptionsFreeDays(int[] prescriptionsFreeDays) {
    mPrescriptionsFreeDays = prescriptionsFreeDays;
  }

  public Medication[] getMedications() {
    // When nothing was set, a new empty array is returned, so callers can iterate without a null
    // check.
    return mMedications == null ? new Medication[]{} : mMedications;
  }

  public void setMedications(Medication[] medications) {
    mMedications = medications;
  }

  @Override
  public String toString() {
    return "DashboardData{" +
        "mStartDate=" + mStartDate +
        ", mEndDate=" + mEndDate +
        ", mDayReport=" + Arrays.toString(mDayReport) +
        ", mNightReport=" + Arrays.toString(mNightReport) +
        ", mMainData=" + Arrays.toString(mMainData) +
        ", mFeelingGood=" + mFeelingGood +
        ", mFeelingNormal=" + mFeelingNormal +
        ", mFeelingBad=" + mFeelingBad +
        ", mDosageDefault=" + mDosageDefault +
        ", mDosageZero=" + mDosageZero +
        ", mDosageHalf=" + mDosageHalf +
        ", mDosageDouble=" + mDosageDouble +
        ", mIntakeBefore=" + mIntakeBefore +
        ", mIntakeDuring=" + mIntakeDuring +
        ", mIntakeAfter=" + mIntakeAfter +
        ", mIntakeWithout=" + mIntakeWithout +
        ", mSymptomsChest=" + mSymptomsChest +
        ", mSymptomsStomach=" + mSymptomsStomach +
        ", mSymptomsDull=" + mSymptomsDull +
        ", mSymptomsBurning=" + mSymptomsBurning +
        ", mPrescriptionsFreeDays=" + Arrays.toString(mPrescriptionsFreeDays) +
        ", mMedications" + Arrays.toString(mMedications) +
        ", mInfluencers " + mInfluencers.toString() +
        '}';
  }

  @StringRes
  public static int getName(@Influencers int key) {
    // Each of the six Influencers keys maps to one string resource. Any other int falls through to
    // -1.
    switch (key) {
      case PRESCRIPTION_FREE_MEDICATION:
        return R.string.DASHBOARD_PRESCRIPTION;
      case SUGAR_CONTAINING_FOODS:
        return R.string.DASHBOARD_HABITS_SUGAR;
      case FATTY_FOODS:
        return R.string.DASHBOARD_HABITS_FATTY;
      case INDIGESTIBLE_FOODS:
        return R.string.HABITS_INDIGESTIVE;
      case CAFFEINE_FREE_BEVERAGES:
        return R.string.HABITS_CAFFEINE;
      case ALCOHOL:
        return R.string.HABITS_ACOHOL;
    }
    return -1;
  }
}
