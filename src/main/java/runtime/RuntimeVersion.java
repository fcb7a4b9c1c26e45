/*
 * Holds one fixed version value and formats it as dotted numbers.
 */
package runtime;

/**
 * The version of this runtime, as major.minor.patch.
 */
public final class RuntimeVersion {
    public static final RuntimeVersion CURRENT = new RuntimeVersion(1, 0, 0);
    private final int major;
    private final int minor;
    private final int patch;

    private RuntimeVersion(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    @Override
    public String toString() {
        // For CURRENT this gives 1.0.0.
        return major + "." + minor + "." + patch;
    }
}
