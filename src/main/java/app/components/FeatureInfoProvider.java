/*
 * Describes the registered features as one space-separated string of "name/version" pairs. The
 * component asks the container for every FeatureEntry contributed to the set. The constructor
 * formats those entries once and caches the result. describe then appends whatever FeatureSource
 * reports, which it reads again on each call.
 */
package app.components;

import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class FeatureInfoProvider implements FeatureDescriber {
    /**
     * Snapshot formatted in the constructor; describe never reformats the injected set.
     */
    private final String entries;
    private final FeatureSource source;

    FeatureInfoProvider(Set<FeatureEntry> featureEntries, FeatureSource featureSource) {
        this.entries = formatEntries(featureEntries);
        this.source = featureSource;
    }

    public static com.google.firebase.components.Component component() {
        return com.google.firebase.components.Component.builder(FeatureDescriber.class).add(Dependency.setOf(FeatureEntry.class)).factory(container -> {
            return create(container);
        }).build();
    }

    private static FeatureDescriber create(com.google.firebase.components.ComponentContainer container) {
        return new FeatureInfoProvider(container.setOf(FeatureEntry.class), FeatureSource.getInstance());
    }

    // Joins the entries as "name/version", separated by single spaces.
    private static String formatEntries(Set<FeatureEntry> featureEntries) {
        StringBuilder builder = new StringBuilder();
        Iterator<FeatureEntry> it = featureEntries.iterator();
        while (it.hasNext()) {
            FeatureEntry featureEntry = it.next();
            builder.append(featureEntry.getName());
            builder.append('/');
            builder.append(featureEntry.getVersion());
            // The separator goes only between items, so an empty set gives "" and a single entry
            // has no trailing space.
            if (it.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    @Override
    public String describe() {
        // The check keeps a dangling space off the end when the source has nothing; for example,
        // entries "a/1" plus source {b/2} give "a/1 b/2".
        if (this.source.getFeatures().isEmpty()) {
            return this.entries;
        }
        return this.entries + ' ' + formatEntries(this.source.getFeatures());
    }
}
