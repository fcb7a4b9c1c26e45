/*
 * Immutable name-and-version pair, made only through create.
 */
package app.components;

/**
 * A feature's name and version.
 */
public final class FeatureEntry {
    private final String name;
    private final String version;

    private FeatureEntry(String name, String version) {
        this.name = name;
        this.version = version;
    }

    /**
     * Makes a fresh entry on each call; equals is inherited from Object, so two entries with the
     * same name and version stay distinct in a set.
     */
    public static FeatureEntry create(String name, String version) {
        return new FeatureEntry(name, version);
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
