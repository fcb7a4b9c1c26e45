/*
 * Sorts components by kind and checks required dependencies up front, then builds and caches
 * values lazily. get and setOf share one lock and hand the registry itself to each factory, so a
 * factory can fetch what it depends on.
 */
package injection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The container built from a list of components. Each factory runs when its value is first asked
 * for, and only once; a set keeps its contributions in registration order.
 */
public final class ComponentRegistry implements ComponentContainer {
    /**
     * One provider per type: a later non-set component of the same type replaces an earlier one.
     */
    private final Map<Class<?>, Component<?>> singles = new HashMap<>();
    private final Map<Class<?>, List<Component<?>>> sets = new HashMap<>();
    private final Map<Class<?>, Object> values = new HashMap<>();
    private final Map<Class<?>, Set<?>> setValues = new HashMap<>();

    /**
     * Refuses a component whose required dependency no component provides.
     */
    public ComponentRegistry(List<Component<?>> components) {
        for (Component<?> component : components) {
            if (component.isIntoSet()) {
                sets.computeIfAbsent(component.getType(), type -> new ArrayList<>()).add(component);
            } else {
                singles.put(component.getType(), component);
            }
        }
        // A second pass runs after every component is sorted, so a dependency may be listed before
        // or after the component that uses it.
        for (Component<?> component : components) {
            for (Dependency dependency : component.getDependencies()) {
                // Set dependencies are never checked, since a type with no contributions yields an
                // empty set.
                if (!dependency.isSet() && !singles.containsKey(dependency.getType())) {
                    throw new IllegalArgumentException("A component of " + component.getType().getName()
                            + " requires " + dependency.getType().getName() + ", which no component provides");
                }
            }
        }
    }

    @Override
    public synchronized <T> T get(Class<T> type) {
        Component<?> component = singles.get(type);
        if (component == null) {
            throw new IllegalArgumentException("No component provides " + type.getName());
        }
        // containsKey rather than a null check, so a factory that returns null still runs only
        // once.
        if (!values.containsKey(type)) {
            values.put(type, component.create(this));
        }
        return type.cast(values.get(type));
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> Set<T> setOf(Class<T> type) {
        if (!setValues.containsKey(type)) {
            Set<T> set = new LinkedHashSet<>();
            // Factories run in contribution order; a value equal to an earlier one is dropped by
            // the set, and a type with no contributions caches an empty set.
            for (Component<?> component : sets.getOrDefault(type, Collections.emptyList())) {
                set.add(type.cast(component.create(this)));
            }
            setValues.put(type, Collections.unmodifiableSet(set));
        }
        return (Set<T>) setValues.get(type);
    }
}
