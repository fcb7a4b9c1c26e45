/*
 * Builds Firebase component definitions that each add one FeatureEntry, a name and version pair,
 * to a set gathered by the component container. createSimple fixes the version when the component
 * is built. createWithContext declares a required Context dependency and works out the version
 * only when the container runs the factory, by passing that Context to a caller-supplied
 * NameResolver.
 */
package app.components;

import com.google.firebase.components.Dependency;

import android.content.Context;

public abstract class ComponentFactories {

    /**
     * Turns the object the container hands over into a version string; createWithContext only ever
     * passes it the Context instance.
     */
    public interface NameResolver {
        String resolve(Object obj);
    }

    public static com.google.firebase.components.Component createSimple(final String featureName, final String featureVersion) {
        return com.google.firebase.components.Component.intoSet(FeatureEntry.create(featureName, featureVersion), FeatureEntry.class);
    }

    public static com.google.firebase.components.Component createWithContext(final String featureName, final NameResolver nameResolver) {
        return com.google.firebase.components.Component.intoSetBuilder(FeatureEntry.class).add(Dependency.required(Context.class)).factory(container -> {
            return resolveFromContext(featureName, nameResolver, container);
        }).build();
    }

    private static FeatureEntry resolveFromContext(String featureName, NameResolver nameResolver, com.google.firebase.components.ComponentContainer container) {
        return FeatureEntry.create(featureName, nameResolver.resolve(container.get(Context.class)));
    }
}
