package ch.privavia.reflux.utils;

import android.content.Context;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class DateUtils {

  /**
   * Gets the number of days between the local calendar dates of two dates.
   *
   * @param d1 One date
   * @param d2 Another date
   * @return The number of days between the calendar dates of the two dates
   */
  public static int getDaysBetween(Date d1, Date d2) {
    DateTime start = new DateTime(d1);
    DateTime end = new DateTime(d2);
    // Only calendar dates count, so 23:00 to 01:00 the next day is 1 day. If d2 is before d1, the
    // result is negative.
    Days days = Days.daysBetween(start.toLocalDate(), end.toLocalDate());

    return days.getDays();
  }

  public enum LengthType {
    LONG, MEDIUM, SHORT;
  }

  /**
   * Creates and returns a viable date format depending on the context and type of date.
   */
  public static DateFormat createDateFormat(Context context, LengthType type) {
    Locale locale = context.getResources().getConfiguration().locale;
    String dateFormatType;
    switch (type) {
      case SHORT:
        dateFormatType = "dd MMM";
        break;
      case LONG:
        dateFormatType = "dd MMMM yyyy";
        break;

      case MEDIUM:
      // MEDIUM and any other constant share this pattern.
      default:
        dateFormatType = "dd MMMM";
        break;
    }
    // In German a dot follows the day number, so "dd MMMM yyyy" becomes "dd. MMMM yyyy".
    if (locale.getLanguage().equals("de")) {
      dateFormatType = dateFormatType.replace("dd", "dd.");
    }

    DateFormat dateFormat;
    // Only German and French use their own month names. Every other language gets English ones.
    if (locale.getLanguage().equals("de") || locale.getLanguage().equals("fr")) {
      dateFormat = new SimpleDateFormat(dateFormatType, locale);
    } else {
      dateFormat = new SimpleDateFormat(dateFormatType, Locale.ENGLISH);
    }
    return dateFormat;
  }

}
