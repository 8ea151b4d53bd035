/*
 * Turns a comma-separated property into a list of strings, or an empty list when the key is
 * absent.
 */
package app.config;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ConfigLists {

    @NonNull
    public static List getListProperty(@NonNull ConfigSource configSource,
                                          @NonNull String key) {
        List<String> result;

        String prop = configSource.getProperty(key);

        if (prop != null) {
            // The pieces are not trimmed, and trailing empties are dropped: "a, b," gives "a" and
            // " b". The resulting list has a fixed size.
            result = Arrays.asList(prop.split(","));
        } else {
            result = Collections.emptyList();
        }

        return result;
    }
}
