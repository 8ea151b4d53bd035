/*
 * Copies a map into a new ConcurrentHashMap, and a null source gives null.
 */
package app.sentry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.Internal
public final class MapUtils {
  /**
   * ConcurrentHashMap rejects null keys and values, so a source holding either makes this copy
   * throw NullPointerException.
   */
  public static <K, V> ConcurrentHashMap<K, V> copyToConcurrentMap(Map<K, V> source) {
    return source != null ? new ConcurrentHashMap<>(source) : null;
  }
}
