/*
 * Has no members; its constructor executes throw null, so creating an instance always ends in
 * NullPointerException.
 */
package app.config;

public final class ConfigHelper {

    public ConfigHelper() {
        // Prevents instantiation
        throw null;
    }
}
