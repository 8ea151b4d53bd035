/*
 * Combines several config sources in list order. A property lookup returns the first non-null
 * value, so earlier sources win. Tags are merged from every source, and later sources overwrite
 * earlier ones for the same key. The idle timeout and proxy port are read through the same lookup,
 * with parsing or a default applied.
 */
package app.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CompositeConfig implements ConfigSource {

    @NonNull
    public final List<ConfigSource> sources;

    public CompositeConfig(@NonNull ArrayList<ConfigSource> sources) {
        // The list passed in is stored as it is, so later changes to it change the lookup order.
        this.sources = sources;
    }

    @NonNull
    @Override
    public final Map getTags() {
        // ConcurrentHashMap rejects null keys and values, so a source whose tag map holds a null
        // makes putAll throw NullPointerException.
        final Map tags = new ConcurrentHashMap<String, String>();
        for (ConfigSource configSource : sources) {
            tags.putAll(configSource.getTags());
        }

        return tags;
    }

    @Nullable
    public final Long getIdleTimeout() {
        final String idleTimeout = getProperty("idle-timeout");

        if (idleTimeout != null) {
            try {
                // For example, "30000" gives 30000L, while "30s" fails to parse and gives null,
                // the same as an absent property.
                return Long.valueOf(idleTimeout);
            } catch (NumberFormatException e) {
                return null;
            }
        }

        return null;
    }

    @NonNull
    public final String getProxyPort() {
        final String proxyPort = getProperty("proxy.port");
        return proxyPort == null ? "80" : proxyPort;
    }

    @Nullable
    @Override
    public final String getProperty(@NonNull String key) {
        String value;

        for (ConfigSource configSource : sources) {
            value = configSource.getProperty(key);
            if (value != null) {
                return value;
            }
        }

        return null;
    }
}
