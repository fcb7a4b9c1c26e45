/*
 * Holds one shared, lock-guarded set of feature entries that callers add to and read as snapshots.
 */
package app.components;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The process-wide features registered at run time, in registration order.
 */
public final class FeatureSource {
    private static final FeatureSource INSTANCE = new FeatureSource();
    private final Set<FeatureEntry> features = new LinkedHashSet<>();

    private FeatureSource() {
    }

    public static FeatureSource getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String name, String version) {
        // Entries compare by identity, so registering the same name and version twice keeps both
        // entries.
        features.add(FeatureEntry.create(name, version));
    }

    public synchronized Set<FeatureEntry> getFeatures() {
        // Copies under the lock, so registrations made later do not show in a set already
        // returned.
        return Collections.unmodifiableSet(new LinkedHashSet<>(features));
    }
}
