/*
 * Lookup a factory uses: one value by type, or all contributions of a type.
 */
package injection;

import java.util.Set;

public interface ComponentContainer {
    <T> T get(Class<T> type);

    <T> Set<T> setOf(Class<T> type);
}
