/*
 * Turns server date texts into Date and formats them as solar Hijri text. parse normalizes the
 * separator and picks its pattern by length. format converts the Gregorian calendar fields through
 * toJalali, and formatDateTime appends hour and minute in the device's time zone.
 */
package app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Server dates ("yyyy-MM-dd" with an optional "THH:mm:ss" or " HH:mm:ss") shown as solar Hijri
 * dates, "yyyy/MM/dd", with the time for formatDateTime. A value that does not parse gives null,
 * which formats as an empty text.
 */
public final class DateFormatter {

    private DateFormatter() {
    }

    public static Date parse(String text) {
        if (text == null) return null;
        // Replacing 'T' with a space lets both time separators share one pattern. Any text longer
        // than 10 characters is taken to carry a time.
        String value = text.trim().replace('T', ' ');
        String pattern = value.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        try {
            // Anything past the 19 characters of date and seconds, such as fractional seconds, is
            // cut off before parsing.
            return new SimpleDateFormat(pattern, Locale.US).parse(value.length() > 19 ? value.substring(0, 19) : value);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String format(Date date) {
        if (date == null) return "";
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar.MONTH is zero-based. The +1 gives 1 to 12, which toJalali needs for its
        // daysBefore[gm - 1] lookup.
        int[] j = toJalali(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        return String.format(Locale.US, "%04d/%02d/%02d", j[0], j[1], j[2]);
    }

    public static String formatDateTime(Date date) {
        if (date == null) return "";
        return format(date) + " " + new SimpleDateFormat("HH:mm", Locale.US).format(date);
    }

    public static Date parseDate(String text) { return parse(text); }
    public static Date parseDateTime(String text) { return parse(text); }
    public static String formatDate(Date date) { return format(date); }

    /** Gregorian to solar Hijri (the arithmetic calendar conversion). */
    static int[] toJalali(int gy, int gm, int gd) {
        int[] daysBefore = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        // For months after February the leap count uses the next year, so this year's leap day is
        // included.
        int gy2 = gm > 2 ? gy + 1 : gy;
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + daysBefore[gm - 1];
        // 12053 days is one 33-year cycle and 1461 one 4-year cycle (4 × 365 + 1).
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        // The first six months have 31 days (186 = 6 × 31) and the rest have 30. For example, days
        // 200 gives month 7 + 14 / 30 = 7 and day 1 + 14 = 15.
        int jm = days < 186 ? 1 + (int) (days / 31) : 7 + (int) ((days - 186) / 30);
        int jd = 1 + (int) (days < 186 ? days % 31 : (days - 186) % 30);
        return new int[]{(int) jy, jm, jd};
    }
}
