/*
 * Uses the supplied Properties directly as a config source, passing an empty prefix to the shared
 * prefixed lookup.
 */
package app.config;

import androidx.annotation.NonNull;

import java.util.Properties;

public final class PropertiesConfig extends PrefixedConfig {

    public PropertiesConfig(@NonNull Properties properties) {
        super("", properties);
    }
}
