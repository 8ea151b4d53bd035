package app.util;

/** The appends of a string concatenation (app.config.PrefixedConfig). */
public final class StringBuilders {

    private StringBuilders() {
    }

    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
