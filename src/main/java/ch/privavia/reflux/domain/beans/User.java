/*
 * Holds a user's profile: name, email, medication name and dosage, and morning and evening
 * reminder times. The string getters turn null into an empty string. equals and hashCode cover all
 * six fields, so two users are equal only when every field matches.
 */
package ch.privavia.reflux.domain.beans;

import java.util.Date;

public class User {

  private String mName;
  private String mEmail;
  private String mMedicationName;
  private String mMedicationDosage;
  private Date mMorningReminder;
  private Date mEveningReminder;

  /**
   * Returns "" for a null name. The other string getters below do the same.
   */
  public String getName() {
    return mName == null ? "" : mName;
  }

  public void setName(String name) {
    mName = name;
  }

  public String getEmail() {
    return mEmail == null ? "" : mEmail;
  }

  public void setEmail(String email) {
    mEmail = email;
  }

  public String getMedicationName() {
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

  public Date getMorningReminder() {
    return mMorningReminder;
  }

  public void setMorningReminder(Date morningReminder) {
    mMorningReminder = morningReminder;
  }

  public Date getEveningReminder() {
    return mEveningReminder;
  }

  public void setEveningReminder(Date eveningReminder) {
    mEveningReminder = eveningReminder;
  }

  @Override
  public boolean equals(Object o) {
    // Instances of a different class, including subclasses, are never equal because getClass is
    // compared, not instanceof.
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    User user = (User) o;

    // Each field is compared with null handled on both sides. equals reads the raw fields rather
    // than the getters, so a null name and an empty name count as different even though getName
    // returns "" for both.
    if (mName != null ? !mName.equals(user.mName) : user.mName != null) return false;
    if (mEmail != null ? !mEmail.equals(user.mEmail) : user.mEmail != null) return false;
    if (mMedicationName != null ? !mMedicationName.equals(user.mMedicationName) : user.mMedicationName != null)
      return false;
    if (mMedicationDosage != null ? !mMedicationDosage.equals(user.mMedicationDosage) : user.mMedicationDosage != null)
      return false;
    if (mMorningReminder != null ? !mMorningReminder.equals(user.mMorningReminder) : user.mMorningReminder != null)
      return false;
    return mEveningReminder != null ? mEveningReminder.equals(user.mEveningReminder) : user.mEveningReminder == null;

  }

  @Override
  public int hashCode() {
    // Uses the same six fields as equals and gives 0 for each null field, so equal users get equal
    // hash codes. Each step multiplies the running result by 31 before adding the next field's
    // hash.
    int result = mName != null ? mName.hashCode() : 0;
    result = 31 * result + (mEmail != null ? mEmail.hashCode() : 0);
    result = 31 * result + (mMedicationName != null ? mMedicationName.hashCode() : 0);
    result = 31 * result + (mMedicationDosage != null ? mMedicationDosage.hashCode() : 0);
    result = 31 * result + (mMorningReminder != null ? mMorningReminder.hashCode() : 0);
    result = 31 * result + (mEveningReminder != null ? mEveningReminder.hashCode() : 0);
    return result;
  }
}
