/*
 * Describes how the registry makes one value: the type it serves, whether it joins that type's set
 * instead of being its single provider, the dependencies checked when the registry is built, and a
 * factory called with the container. A Builder gathers these, then build() freezes them into a
 * component.
 */
package injection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

/**
 * Provides one value of a type, or one contribution to the type's set, made by a factory from
 * the container.
 */
public final class Component<T> {
    private final Class<T> type;
    private final boolean intoSet;
    private final List<Dependency> dependencies;
    private final Function<ComponentContainer, T> factory;

    private Component(Class<T> type, boolean intoSet, List<Dependency> dependencies, Function<ComponentContainer, T> factory) {
        this.type = type;
        this.intoSet = intoSet;
        // Copied, so adding to the builder after build() leaves this component unchanged.
        this.dependencies = Collections.unmodifiableList(new ArrayList<>(dependencies));
        this.factory = factory;
    }

    public static <T> Builder<T> builder(Class<T> type) {
        return new Builder<>(type, false);
    }

    public static <T> Builder<T> intoSetBuilder(Class<T> type) {
        return new Builder<>(type, true);
    }

    public static <T> Component<T> intoSet(T value, Class<T> type) {
        // The factory ignores the container and returns the given value itself on every call.
        return intoSetBuilder(type).factory(container -> value).build();
    }

    Class<T> getType() {
        return type;
    }

    boolean isIntoSet() {
        return intoSet;
    }

    List<Dependency> getDependencies() {
        return dependencies;
    }

    /**
     * Runs the factory with no caching here; ComponentRegistry stores the result, so each factory
     * runs at most once per registry.
     */
    T create(ComponentContainer container) {
        return factory.apply(container);
    }

    public static final class Builder<T> {
        private final Class<T> type;
        private final boolean intoSet;
        private final List<Dependency> dependencies = new ArrayList<>();
        private Function<ComponentContainer, T> factory;

        private Builder(Class<T> type, boolean intoSet) {
            this.type = type;
            this.intoSet = intoSet;
        }

        /**
         * Dependencies are only checked by ComponentRegistry's constructor; the factory must still
         * fetch them itself from the container it is given.
         */
        public Builder<T> add(Dependency dependency) {
            dependencies.add(dependency);
            return this;
        }

        public Builder<T> factory(Function<ComponentContainer, T> factory) {
            this.factory = factory;
            return this;
        }

        public Component<T> build() {
            return new Component<>(type, intoSet, dependencies, factory);
        }
    }
}
