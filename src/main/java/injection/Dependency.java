package injection;

/**
 * What a component needs from the container: one value of a type, or the set of a type's
 * contributions (which may be empty).
 */
public final class Dependency {
    private final Class<?> type;
    private final boolean set;

    private Dependency(Class<?> type, boolean set) {
        this.type = type;
        this.set = set;
    }

    public static Dependency required(Class<?> type) {
        return new Dependency(type, false);
    }

    public static Dependency setOf(Class<?> type) {
        return new Dependency(type, true);
    }

    Class<?> getType() {
        return type;
    }

    boolean isSet() {
        return set;
    }
}
