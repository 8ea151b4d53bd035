/*
 * Reads JVM system properties whose keys start with "sentry.", through the shared prefixed lookup.
 */
package app.config;

public final class SystemPropertiesConfig extends PrefixedConfig {

    public SystemPropertiesConfig() {
        super("sentry.", System.getProperties());
    }
}
