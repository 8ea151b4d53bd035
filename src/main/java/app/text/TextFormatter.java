package app.text;

/**
 * Digits for display and for input. format shows ASCII digits as Persian ones; normalize turns
 * Persian and Arabic digits back into ASCII before a value is checked or sent.
 */
public final class TextFormatter {

    private static final String PERSIAN = "۰۱۲۳۴۵۶۷۸۹";
    private static final String ARABIC = "٠١٢٣٤٥٦٧٨٩";

    private TextFormatter() {
    }

    public static String format(String text) {
        if (text == null) return "";
        StringBuilder out = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            out.append(c >= '0' && c <= '9' ? PERSIAN.charAt(c - '0') : c);
        }
        return out.toString();
    }

    public static String normalize(String text) {
        if (text == null) return "";
        StringBuilder out = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            int p = PERSIAN.indexOf(c), a = ARABIC.indexOf(c);
            out.append(p >= 0 ? (char) ('0' + p) : a >= 0 ? (char) ('0' + a) : c);
        }
        return out.toString();
    }

    /** Groups the digits of a number by thousands: 1250000 gives 1,250,000. */
    public static String addSeparators(String number) {
        String digits = normalize(number);
        if (!digits.matches("-?[0-9]+")) return digits;
        return String.format(java.util.Locale.US, "%,d", Long.parseLong(digits));
    }

    /** Digits only (Persian digits count too). */
    public static boolean isNumber(String text) {
        return text != null && normalize(text).matches("[0-9]+");
    }

    /** A time "HH:mm:ss" shown as "HH:mm" in Persian digits. */
    public static String formatTime(String time) {
        if (time == null) return "";
        return format(time.length() > 5 ? time.substring(0, 5) : time);
    }

    /** True when the text holds a digit, so a time value is set. */
    public static boolean isSet(String text) { return isNumber(text); }

    public static String formatText(String text) { return format(text); }
    public static String formatNumber(String number) { return addSeparators(number); }
    public static String toEnglishDigits(String text) { return normalize(text); }
    public static boolean isNumeric(String text) { return isNumber(text); }
    public static boolean isValidSearch(String text) { return isNumber(text); }
}
