/*
 * String helpers with locale-independent casing, plus a shared UTF-8 charset.
 */
package app.sentry;

import java.nio.charset.Charset;
import java.util.Locale;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.Internal
public final class StringUtils {

  public static final Charset UTF8 = Charset.forName("UTF-8");

  public static String capitalize(String str) {
    if (str == null || str.isEmpty()) {
      return str;
    }

    // Example: "hELLO" becomes "Hello"; Locale.ROOT keeps the result the same under every default
    // locale.
    return str.substring(0, 1).toUpperCase(Locale.ROOT) + str.substring(1).toLowerCase(Locale.ROOT);
  }

  public static String unquote(final String value) {
    // Example: "\"ab\"" becomes ab, while a lone quote has length 1 and is returned as is.
    return value != null && value.length() > 1 && value.startsWith("\"") && value.endsWith("\"") ? value.substring(1, value.length() - 1) : value;
  }
}
