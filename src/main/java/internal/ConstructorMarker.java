package internal;

/**
 * Marks a constructor as the one generated for a companion; never instantiated.
 */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
