/*
 * A medication with a name, a timestamp and a single-character label set separately.
 */
package ch.privavia.reflux.domain.beans;

public class Medication {

  private String mName;
  private char literal;
  private long mTimestamp;

	public Medication(String name, long timestamp) {
		mName = name;
		mTimestamp = timestamp;
	}

  public String getName() {
    // A null name is returned as an empty string.
    return mName == null ? "" : mName;
  }

  public char getLiteral() {
    return literal;
  }

  public void setLiteral(char literal) {
    this.literal = literal;
  }

  public long getTimestamp() {
    return mTimestamp;
  }

  @Override
  public String toString() {
    return "Medication{" +
        "mName='" + mName + '\'' +
        ", mTimestamp=" + mTimestamp +
        '}';
  }
}
