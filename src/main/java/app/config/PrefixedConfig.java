/*
 * Reads settings from a Properties object under a fixed key prefix. getProperty joins the prefix
 * and the key, then unquotes the stored value. getTags collects each string entry whose key starts
 * with the prefix plus "tags.", keyed by the rest of the key, with its value unquoted.
 */
package app.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.sentry.Preconditions;
import app.sentry.StringUtils;
import app.util.StringBuilders;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public abstract class PrefixedConfig implements ConfigSource {

    public final String prefix;
    public final Properties properties;

    public PrefixedConfig(@Nullable String prefix, @NonNull Properties props) {
        this.prefix = prefix;
        Preconditions.requireNonNull("properties are required", props);
        properties = props;
    }

    @NonNull
    @Override
    public final Map getTags() {
        final String tagPrefix = StringBuilders.concat(new StringBuilder(), prefix, "tags.");
        final Map tags = new HashMap<String, String>();

        for (Map.Entry<Object, Object> entry : properties.entrySet()) {
            // Entries put through the Map interface can be of other types; those are skipped
            // rather than cast.
            if (!(entry.getKey() instanceof String) || !(entry.getValue() instanceof String)) {
                continue;
            }

            final String key = (String) entry.getKey();
            if (key.startsWith(tagPrefix)) {
                final String value = StringUtils.unquote((String) entry.getValue());
                // For example, with the prefix "sentry.", the key "sentry.tags.env" yields the tag
                // name "env".
                final String tagName = key.substring(tagPrefix.length());
                tags.put(tagName, value);
            }
        }

        return tags;
    }

    @Nullable
    @Override
    public final String getProperty(@NonNull String key) {
        final String effectiveKey = StringBuilders.concat(new StringBuilder(), prefix, key);
        return StringUtils.unquote(properties.getProperty(effectiveKey));
    }
}
