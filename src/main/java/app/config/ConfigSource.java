/*
 * Contract for a config source: a map of tags plus a lookup of one property by key that may return
 * null.
 */
package app.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public interface ConfigSource {

    @NonNull
    Map getTags();

    @Nullable
    String getProperty(@NonNull String key);
}
