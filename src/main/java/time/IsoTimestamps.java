package time;

import io.sentry.vendor.gson.internal.bind.util.ISO8601Utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;
import java.util.TimeZone;

/** ISO 8601 time stamps for io.sentry.SentryDateUtils: Sentry's own ISO8601Utils, and its zero padding. */
public final class IsoTimestamps {

    public static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    private IsoTimestamps() {
    }

    public static Date parse(String date, ParsePosition position) throws ParseException {
        return ISO8601Utils.parse(date, position);
    }

    /** Appends value with leading zeros up to length digits. */
    public static void pad(StringBuilder builder, int value, int length) {
        String digits = Integer.toString(value);
        for (int i = digits.length(); i < length; i++) {
            builder.append('0');
        }
        builder.append(digits);
    }
}
