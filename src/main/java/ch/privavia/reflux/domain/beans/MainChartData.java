/*
 * Carries the data for the main chart in one object: a series matrix, one day value and one night
 * value for the previous and the next period, and a report count. It can be built empty and filled
 * by setters, or built all at once with the six-argument constructor.
 */
package ch.privavia.reflux.domain.beans;

import java.util.Arrays;

public class MainChartData {
  /**
   * Stored as given, both here and in setData, so later changes to the caller's array show through
   * this object.
   */
  private float[][] data;
  private float prevPeriodDayValue;
  private float prevPeriodNightValue;
  private float nextPeriodDayValue;
  private float nextPeriodNightValue;
  private int reportCount;

  public MainChartData() {}

  /**
   * The arguments are assigned in order to the six fields. Arguments of the same type, such as the
   * four float values, must not be swapped.
   */
  public MainChartData(float[][] data, float prevPeriodDayValue, float prevPeriodNightValue, float nextPeriodDayValue, float nextPeriodNightValue, int reportCount) {
    this.data = data;
    this.prevPeriodDayValue = prevPeriodDayValue;
    this.prevPeriodNightValue = prevPeriodNightValue;
    this.nextPeriodDayValue = nextPeriodDayValue;
    this.nextPeriodNightValue = nextPeriodNightValue;
    this.reportCount = reportCount;
  }

  public float[][] getData() {
    return data;
  }

  public void setData(float[][] data) {
    this.data = data;
  }

  public float getPrevPeriodDayValue() {
    return prevPeriodDayValue;
  }

  public void setPrevPeriodDayValue(float prevPeriodDayValue) {
    this.prevPeriodDayValue = prevPeriodDayValue;
  }

  public float getPrevPeriodNightValue() {
    return prevPeriodNightValue;
  }

  public void setPrevPeriodNightValue(float prevPeriodNightValue) {
    this.prevPeriodNightValue = prevPeriodNightValue;
  }

  public float getNextPeriodDayValue() {
    return nextPeriodDayValue;
  }

  public void setNextPeriodDayValue(float nextPeriodDayValue) {
    this.nextPeriodDayValue = nextPeriodDayValue;
  }

  public float getNextPeriodNightValue() {
    return nextPeriodNightValue;
  }

  public void setNextPeriodNightValue(float nextPeriodNightValue) {
    this.nextPeriodNightValue = nextPeriodNightValue;
  }

  public int getReportCount() {
    return reportCount;
  }

  public void setReportCount(int reportCount) {
    this.reportCount = reportCount;
  }

  @Override
  public String toString() {
    return "MainChartData{" +
        "data=" + Arrays.toString(data) +
        ", prevPeriodDayValue=" + prevPeriodDayValue +
        ", prevPeriodNightValue=" + prevPeriodNightValue +
        ", nextPeriodDayValue=" + nextPeriodDayValue +
        ", nextPeriodNightValue=" + nextPeriodNightValue +
        ", reportCount=" + reportCount +
        '}';
  }
}
