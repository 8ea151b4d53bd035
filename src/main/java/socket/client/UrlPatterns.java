package socket.client;

import java.util.regex.Pattern;

public final class UrlPatterns {
    public static final Pattern schemePattern = Pattern.compile("^http|ws$");
    /**
     * Matches only the whole strings "https" or "wss".
     */
    public static final Pattern secureSchemePattern = Pattern.compile("^(http|ws)s$");
}
