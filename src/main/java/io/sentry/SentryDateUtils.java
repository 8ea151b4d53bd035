/*
 * Converts between Date values and timestamp text. It parses ISO strings and decimal-seconds
 * strings into Date, formats a Date as yyyy-MM-ddTHH:mm:ss.SSS with a zone suffix, and scales
 * milliseconds to seconds. Calendar work goes through IsoTimestamps.UTC, and parse failures become
 * IllegalArgumentException.
 */
package io.sentry;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import time.IsoTimestamps;

import org.jetbrains.annotations.ApiStatus;

/** Sentry's DateUtils. */
@ApiStatus.Internal
public final class SentryDateUtils {
    /**
     * A Date is an instant, so the calendar's zone does not change the value returned.
     */
    public static Date getCurrentDateTime() {
        return Calendar.getInstance(IsoTimestamps.UTC).getTime();
    }

    public static Date getDateTime(String isoDateTime) throws IllegalArgumentException {
        try {
            // Parsing starts at index 0. A ParseException is rethrown as IllegalArgumentException,
            // which carries the input text but not the cause.
            return IsoTimestamps.parse(isoDateTime, new ParsePosition(0));
        } catch (ParseException e) {
            throw new IllegalArgumentException("timestamp is not ISO format " + isoDateTime);
        }
    }

    /**
     * The string is read as seconds with a fraction: "1.2345" truncates to 1.234 and becomes 1234
     * ms. RoundingMode.DOWN truncates toward zero, so "-1.2345" gives -1234, and a null string
     * throws NullPointerException, which is not caught.
     */
    public static Date getDateTimeWithMillisPrecision(String millis) throws IllegalArgumentException {
        try {
            // validating the millis, it should be a number and no exceptions thrown if it's valid
            long longSeconds = new BigDecimal(millis).setScale(3, RoundingMode.DOWN).movePointRight(3).longValue();
            Calendar calendar = Calendar.getInstance(IsoTimestamps.UTC);
            calendar.setTimeInMillis(longSeconds);
            return calendar.getTime();
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("timestamp is not millis format " + millis);
        }
    }

    public static String getTimestamp(Date date) {
        Calendar utcCalendar = new GregorianCalendar(IsoTimestamps.UTC, Locale.US);
        utcCalendar.setTime(date);
        // 23 characters cover yyyy-MM-ddTHH:mm:ss.SSS, plus 1 for Z or 6 for a ±hh:mm offset.
        StringBuilder builder = new StringBuilder(23 + (IsoTimestamps.UTC.getRawOffset() == 0 ? 1 : 6));
        // The field numbers are Calendar constants: 1 year, 2 month, 5 day of month, 11 hour of
        // day, 12 minute, 13 second and 14 millisecond.
        IsoTimestamps.pad(builder, utcCalendar.get(1), 4);
        builder.append('-');
        // Calendar.MONTH is zero-based, so January (0) is written as 01.
        IsoTimestamps.pad(builder, utcCalendar.get(2) + 1, 2);
        builder.append('-');
        IsoTimestamps.pad(builder, utcCalendar.get(5), 2);
        builder.append('T');
        IsoTimestamps.pad(builder, utcCalendar.get(11), 2);
        builder.append(':');
        IsoTimestamps.pad(builder, utcCalendar.get(12), 2);
        builder.append(':');
        IsoTimestamps.pad(builder, utcCalendar.get(13), 2);
        builder.append('.');
        IsoTimestamps.pad(builder, utcCalendar.get(14), 3);
        int offset = IsoTimestamps.UTC.getOffset(utcCalendar.getTimeInMillis());
        if (offset != 0) {
            // The offset is in milliseconds. For example, -12600000 is -210 minutes, which gives
            // hours 3 and minutes 30 after abs, while the sign is taken from the offset itself,
            // producing -03:30.
            int hours = Math.abs((offset / 60000) / 60);
            int minutes = Math.abs((offset / 60000) % 60);
            builder.append(offset >= 0 ? '+' : '-');
            IsoTimestamps.pad(builder, hours, 2);
            builder.append(':');
            IsoTimestamps.pad(builder, minutes, 2);
        } else {
            builder.append('Z');
        }
        return builder.toString();
    }

    /**
     * For example, 1500 gives 1.5.
     */
    public static double millisToSeconds(double millis) {
        return millis / 1000.0d;
    }
}
